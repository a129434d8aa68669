/*
 * Fetches one message of the message center and shows it. start passes the message id as an extra.
 * onCreate reads it and requests the body on an IO thread, and showMessage puts the first returned
 * message's title and body into the layout on the main thread. The request is held in a
 * CompositeDisposable that onDestroy disposes.
 */
package com.lorlanex.android.tiku.msgcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.msgcenter.HQMessage;
import com.velrono.data.server.msgcenter.MessageListRes;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.yy.android.educommon.log.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * One message of the message center: its title and body.
 */
public class MessageDetailActivity extends AppCompatActivity {

    /**
     * Key of the long message id, which start writes and onCreate reads.
     */
    private static final String EXTRA_MESSAGE_ID = "extra_message_id";

    private final CompositeDisposable disposables = new CompositeDisposable();

    public static void start(Context context, long messageId) {
        Intent intent = new Intent(context, MessageDetailActivity.class).putExtra(EXTRA_MESSAGE_ID, messageId);
        // On Android, starting an activity from a context that isn't an Activity, such as the
        // application, needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        // A missing extra yields 0, and that value is still sent as the id.
        long id = getIntent().getLongExtra(EXTRA_MESSAGE_ID, 0);
        // Failures are only logged, so the page keeps the layout's own text.
        disposables.add(DataApiFactory.getInstance().getMsgCenterApi()
                .queryMsgBodyObservable(id, UserHelper.getUserId(), UserHelper.getAuthorization())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showMessage, e -> Logger.e(this, "queryMsgBody", e)));
    }

    @Override
    protected void onDestroy() {
        // Disposing first keeps a late reply from writing into a destroyed activity's views.
        disposables.dispose();
        super.onDestroy();
    }

    private void showMessage(MessageListRes res) {
        // A null, unsuccessful or empty reply returns without touching the views.
        if (res == null || !res.isSuccessful() || res.data == null || res.data.isEmpty()) {
            return;
        }
        // Only the first message of the returned list is shown. Any others are ignored.
        HQMessage message = res.data.get(0);
        ((TextView) findViewById(R.id.message_title)).setText(message.title);
        ((TextView) findViewById(R.id.message_body)).setText(message.body);
    }
}
