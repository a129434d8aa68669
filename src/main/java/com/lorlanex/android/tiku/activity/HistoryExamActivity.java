package com.lorlanex.android.tiku.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The home page's past-paper entry: the past-paper list of HistoryTestExamActivity under the
 * entry's title.
 */
public class HistoryExamActivity extends HistoryTestExamActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewPager.setCurrentItem(1);
    }

    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, HistoryExamActivity.class);
        intent.putExtra("arrow_title", "历年真题");
        activity.startActivity(intent);
    }
}
