package com.lorlanex.android.tiku.common.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlanex.android.tiku.model.ContentProxy;
import com.lorlanex.android.tiku.model.KnowledgePoint;
import com.lorlanex.android.tiku.model.Question;
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper;
import com.lorlanex.android.tiku.utils.StringUtils;

import java.util.List;

/**
 * The text analysis of a topic in a solution. The older layout's image, video, audio and
 * knowledge sections wait for their classes (README, qbank-practice).
 */
public class SolutionAnalysisLayout extends LinearLayout {

    private final TextView mTitleView;
    private final ImageTextView mTextView;
    private final TextView mKnowledgesView;

    public SolutionAnalysisLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTitleView = new TextView(context);
        mTitleView.setText("解析");
        addView(mTitleView);
        mTextView = new ImageTextView(context);
        addView(mTextView);
        mKnowledgesView = new TextView(context);
        mKnowledgesView.setVisibility(GONE);
        addView(mKnowledgesView);
    }

    public void setModel(Question.Topic topic, QuestionWrapper wrapper, String boxId, int qlevel, int paperTextAnalyseConfig) {
        if (wrapper == null || topic == null) {
            return;
        }
        // An empty analysis is shown as "none", so this section is never blank.
        String txt = StringUtils.isEmpty(topic.analysis_text) ? "无" : topic.analysis_text;
        new ContentProxy(txt).setView(mTextView);
    }

    /** 知识点: the question's knowledge points (KnowledgesProxy loads them); none hides the line. */
    public void showKnowledges(List<KnowledgePoint> knowledges) {
        if (knowledges == null || knowledges.isEmpty()) {
            mKnowledgesView.setVisibility(GONE);
            return;
        }
        StringBuilder names = new StringBuilder("知识点：");
        for (int i = 0; i < knowledges.size(); i++) {
            names.append(i == 0 ? "" : "、").append(knowledges.get(i).name);
        }
        mKnowledgesView.setText(names);
        mKnowledgesView.setVisibility(VISIBLE);
    }
}
