package com.lorlanex.android.tiku.common.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lorlanex.android.tiku.R;

/**
 * A question panel's answer and analysis block (rlytAnswerAnalysisLayout): its statistics and
 * analysis part shows and hides with it, so that part counts as visible (QuestionPanel.getShareBitmap
 * screenshots it then) only while the block is shown, not on a case stem's panel, which hides it.
 */
public class AnswerAnalysisLayout extends LinearLayout {

    public AnswerAnalysisLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        View statisticAnalysis = findViewById(R.id.statistic_analysis_container);
        if (statisticAnalysis != null) {
            statisticAnalysis.setVisibility(visibility);
        }
    }
}
