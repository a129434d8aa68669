/*
 * Builds the selection screen in code: a title, one start button for each subject box stored for
 * the current second category, and a skip button. A subject button opens its paper and closes this
 * screen. Skip either hands over to HomeNavigator.goHome or just closes, according to the
 * isJumpToHome extra given to start.
 */
package com.lorlanex.android.tiku.ui.assessment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.common.base.BaseActivity;
import com.lorlanex.android.tiku.storage.bean.QuestionBox;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;

import java.util.List;

import core.HomeNavigator;

/**
 * The entrance assessment offered after choosing the subjects: one button a chosen subject, which
 * opens that subject's assessment paper (EntranceAssessmentPaperActivity), and skip.
 */
public class EntranceAssessmentSelectActivity extends BaseActivity {

    /**
     * Read once from the intent in onCreate and passed on to the paper screen, so both screens end
     * the flow the same way.
     */
    private boolean isJumpToHome;

    public static void start(Context context, int position) {
        start(context, position, false);
    }

    public static void start(Context context, int position, boolean isJumpToHome) {
        Intent intent = new Intent(context, EntranceAssessmentSelectActivity.class);
        intent.putExtra("extra_position", position);
        intent.putExtra("extra_is_jump_to_home", isJumpToHome);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isJumpToHome = getIntent().getBooleanExtra("extra_is_jump_to_home", false);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(R.string.entrance_assessment_title);
        title.setTextSize(18);
        root.addView(title);
        // The stored category is a numeric string; the parsed id selects which subject boxes are
        // listed.
        int secondCategory = Integer.parseInt(AppPrefs.getInstance().getCurrentSecondCategory(this));
        List<QuestionBox> boxes = AppPrefs.getInstance().getEditSubjectBoxes(this, secondCategory);
        // With no stored boxes only the title and skip button are shown.
        if (boxes != null) {
            for (QuestionBox box : boxes) {
                Button button = new Button(this);
                button.setText(getString(R.string.entrance_assessment_start) + " " + box.getName());
                button.setOnClickListener(v -> openPaper(box));
                root.addView(button);
            }
        }
        Button skip = new Button(this);
        skip.setId(R.id.entrance_assessment_skip);
        skip.setText(R.string.entrance_assessment_skip);
        skip.setOnClickListener(v -> leave());
        root.addView(skip);
        setContentView(root);
    }

    private void openPaper(QuestionBox box) {
        EntranceAssessmentPaperActivity.start2(this, box.getCategory_id(), box.getId(), isJumpToHome);
        // Finishing here means going back from the paper does not return to this list.
        finish();
    }

    private void leave() {
        if (isJumpToHome) {
            // With isJumpToHome set, skip calls HomeNavigator.goHome instead of returning to the
            // screen that opened this one.
            HomeNavigator.goHome(this, true);
        } else {
            finish();
        }
    }
}
