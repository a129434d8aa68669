package com.zaltenex.newclass.mall.liveinfo.liveauditor;

import android.content.Context;
import android.content.Intent;

/** The user's live subscriptions, opened from the live lecture hall's title bar. */
public class MySubscribeActivity extends com.lorlanex.android.platform.BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MySubscribeActivity.class));
    }
}
