package com.lorlanex.android.tiku.ui.monthly;

import android.content.Context;
import android.content.Intent;

import com.lorlanex.android.tiku.activity.PaperActivity;

/**
 * The paper of a monthly exam or a weekly test: the paper screen, headed with the entry's title;
 * with hasRecord the user's saved progress is taken up.
 */
public class MonthlyWeeklyPaperActivity extends PaperActivity {

    public static void start(Context context, long paperId, int paperType, boolean isPackagesPaper,
                             boolean hasRecord, String title) {
        Intent intent = new Intent(context, MonthlyWeeklyPaperActivity.class);
        intent.putExtra("paperId", paperId);
        intent.putExtra("paperType", paperType);
        intent.putExtra("isPackagesPaper", isPackagesPaper);
        intent.putExtra("extra_has_paper_exercise_record", hasRecord);
        intent.putExtra("extra_title", title);
        context.startActivity(intent);
    }
}
