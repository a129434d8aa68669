package com.lorlanex.android.tiku.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * The home page's past-paper entry: the past-paper list of HistoryTestExamActivity under the
 * entry's title.
 */
public class HistoryExamActivity extends HistoryTestExamActivity {

    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, HistoryExamActivity.class);
        intent.putExtra("arrow_title", "历年真题");
        activity.startActivity(intent);
    }
}
