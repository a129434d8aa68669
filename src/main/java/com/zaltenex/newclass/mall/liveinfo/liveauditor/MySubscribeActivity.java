/*
 * Shows LiveSubscribeListFragment in a FrameLayout built in code, under the title 我的预约. start
 * opens it from any Context.
 */
package com.zaltenex.newclass.mall.liveinfo.liveauditor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.lorlanex.android.platform.BaseActivity;

/**
 * The lives the user subscribed to (the live lecture hall's title bar opens it), by day, in
 * LiveSubscribeListFragment.
 */
public class MySubscribeActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MySubscribeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        // The fragment manager needs a container id. A fixed id also lets a restored fragment find
        // its container again after the activity is recreated.
        root.setId(android.R.id.widget_frame);
        setContentView(root);
        setTitle("我的预约");
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would show two.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(root.getId(), LiveSubscribeListFragment.newInstance()).commitNow();
        }
    }
}
