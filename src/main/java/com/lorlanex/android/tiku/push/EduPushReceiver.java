package com.lorlanex.android.tiku.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the tap on a push notification that PushMessageHandler showed (its extras and link) and
 * hands it back to the handler, which opens the home and the link.
 */
public class EduPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String msgId = intent.getStringExtra("extra_msg_id");
        PushTracker.reportClicked(context, msgId, intent.getStringExtra("extra_push_id"));
        PushMessageHandler.onMessageClicked(context, intent.getDataString(),
                intent.getStringExtra("extra_msg_title"), intent.getStringExtra("extra_msg_content"),
                (PushMessageSfData) intent.getSerializableExtra("extra_msg_sf_data"), msgId);
    }
}
