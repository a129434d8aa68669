/*
 * Opens an exam's channel page. start puts the exam id into the intent. onCreate reads the id
 * back, titles the page with the session's category name for that id, and hosts the exam channel
 * fragment in a frame built in code.
 */
package com.zaltenex.newclass.mall.examchannel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.tiku.ui.live.TikuExamChannelFragment;

import session.UserSession;

/** An exam's channel page (the web's course channel link): hosts the app's exam channel fragment. */
public class ExamChannelActivity extends BaseActivity {

    public static void start(Context context, int examId, String belongPage, String belongSeat, String belongPosition, String source) {
        Intent intent = new Intent(context, ExamChannelActivity.class).putExtra("examId", examId);
        // A context that is not an activity, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(android.R.id.widget_frame);
        setContentView(root);
        // A missing extra gives exam id 0, and that 0 is used both for the title lookup and for
        // the fragment's arguments.
        int examId = getIntent().getIntExtra("examId", 0);
        setTitle(UserSession.getInstance().getCategoryName(examId));
        // The fragment is added only on a fresh create; after recreation the fragment manager
        // restores it, so adding it again would stack a second copy. commitNow adds it before
        // onCreate returns.
        if (savedInstanceState == null) {
            TikuExamChannelFragment fragment = new TikuExamChannelFragment();
            fragment.setArguments(ExamChannelFragment.args(examId));
            getSupportFragmentManager().beginTransaction().add(root.getId(), fragment).commitNow();
        }
    }
}
