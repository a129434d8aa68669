/*
 * Stand-in for the maker's live platform module (not served; its live room is a whole player and
 * streaming client): the live room is a plain screen that names the class and says it can't be
 * joined here.
 */
package com.lorlanex.android.liveplatform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class LiveActivityProxy extends Activity {

    public static final String EXTRA_PARAMS = "live_params";

    public static Intent createIntent(Context context, LiveParams params) {
        Intent intent = new Intent(context, LiveActivityProxy.class).putExtra(EXTRA_PARAMS, params);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /** Enters the live room of the class. */
    public static void startLive(Context context, LiveParams params) {
        context.startActivity(createIntent(context, params));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LiveParams params = (LiveParams) getIntent().getSerializableExtra(EXTRA_PARAMS);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText((params == null ? "" : params.name + "\n") + "直播间暂不可用");
        setContentView(text);
    }
}
