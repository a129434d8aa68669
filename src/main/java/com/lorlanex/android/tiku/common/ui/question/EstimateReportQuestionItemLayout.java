package com.lorlanex.android.tiku.common.ui.question;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlanex.android.tiku.estimatescore.data.entity.EstimateScoreInfo;

/**
 * One question type of the estimate report: its name and the score estimated of its total, with a
 * divider on its right unless it closes a row.
 */
public class EstimateReportQuestionItemLayout extends LinearLayout {

    private final TextView nameView;
    private final TextView scoreView;

    public EstimateReportQuestionItemLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        nameView = new TextView(context);
        scoreView = new TextView(context);
        addView(scoreView);
        addView(nameView);
    }

    public void setData(EstimateScoreInfo.QuestionTypeScore questionTypeScore, boolean showDivider) {
        nameView.setText(questionTypeScore.typeName);
        scoreView.setText(questionTypeScore.score + "/" + questionTypeScore.totalScore);
        setBackgroundColor(showDivider ? 0xFFF5F5F5 : 0xFFFFFFFF);
    }
}
