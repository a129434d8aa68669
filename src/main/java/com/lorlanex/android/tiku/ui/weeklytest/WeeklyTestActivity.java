package com.lorlanex.android.tiku.ui.weeklytest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.tiku.common.base.BaseActivity;

/** The weekly tests of the current exam; none are served here yet, so it shows the empty view. */
public class WeeklyTestActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, WeeklyTestActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoadingDataStatusView statusView = new LoadingDataStatusView(this);
        setContentView(statusView);
        statusView.showEmptyView();
    }
}
