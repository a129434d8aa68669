/*
 * Shows the correct answer and the analysis for the first topic of a question wrapper. The
 * constructors inflate a layout straight into this panel and look up its three text views;
 * setModel then picks a display path by the topic's qtype and ends, whenever a topic exists, by
 * showing the analysis. The answer and analysis content objects are cached on the topic itself, so
 * a later setModel with the same topic reuses the ones built first instead of rebuilding them.
 */
package com.lorlanex.android.tiku.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.common.ui.question.SolutionChoiceTextView;
import com.lorlanex.android.tiku.common.ui.question.SolutionShortAnswerTextView;
import com.lorlanex.android.tiku.model.ContentProxy;
import com.lorlanex.android.tiku.model.Question;
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper;
import com.lorlanex.android.tiku.utils.StringUtils;

import java.util.List;

public class QRAnalysisPanel extends LinearLayout {
    private SolutionChoiceTextView tvRightAnswer;
    private SolutionShortAnswerTextView tvAnalysis;
    private SolutionShortAnswerTextView tvShortRightAnswer;

    private QuestionWrapper mQuestionWrapper;
    /**
     * Assigned only in setModel and read by every show method, so those methods depend on setModel
     * having set it first.
     */
    private Question.Topic mTopic;

    public QRAnalysisPanel(Context context) {
        super(context);

        init(context);
    }

    public QRAnalysisPanel(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public QRAnalysisPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void bindView(View parent) {
        tvRightAnswer = (SolutionChoiceTextView) parent.findViewById(R.id.qr_solution_right_answer_panel);
        tvShortRightAnswer = (SolutionShortAnswerTextView) parent.findViewById(R.id.qr_solution_short_answer_panel);
        tvAnalysis = (SolutionShortAnswerTextView) parent.findViewById(R.id.tv_analysis);
    }

    private void init(Context context) {
        // With attachToRoot true the layout's children become children of this panel, which is why
        // bindView searches this.
        LayoutInflater.from(context).inflate(R.layout.qr_sub_solution_panel, this, true);

        bindView(this);

        setOrientation(VERTICAL);
    }

    /**
     * Reached for qtype 0 through 3; it swaps visibility so only the choice answer view is
     * showing.
     */
    private void showChoiceAnswer() {
        tvShortRightAnswer.setVisibility(View.GONE);
        tvRightAnswer.setVisibility(View.VISIBLE);
        tvRightAnswer.setTitle(getResources().getString(R.string.question_right_answer));

        // 题型 3 为判断题
        if (mTopic.qtype == 3) {
            // For qtype 3, an answer_option other than "A" or "B" leaves the view's text as it
            // was.
            showJudging(mTopic.answer_option, tvRightAnswer);
        } else {
            // Separators are dropped from multi-letter answers, e.g. "A,C" is shown as "AC".
            String answerStr = mTopic.answer_option.replace(",", "");
            tvRightAnswer.setText(answerStr);
        }
    }

    private void showCompletionAnswer() {
        tvRightAnswer.setVisibility(View.GONE);
        tvShortRightAnswer.setVisibility(View.VISIBLE);
        tvShortRightAnswer.setTitle(getResources().getString(R.string.question_right_answer));

        // Joins option contents with ";" only between items, e.g. contents "x", "y", "z" give
        // "x;y;z" and an empty list gives "".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mTopic.option_list.size(); i++) {
            sb.append(mTopic.option_list.get(i).content);
            if (i < mTopic.option_list.size() - 1) {
                sb.append(";");
            }
        }

        // The join above runs on every call, but its result is used only when no proxy exists yet;
        // an existing proxy keeps its earlier text.
        if (mTopic.answerProxy == null) {
            mTopic.answerProxy = new ContentProxy(sb.toString());
        }
        tvShortRightAnswer.setText(mTopic.answerProxy);
    }

    /**
     * Calls equals on m, so m must not be null.
     */
    private void showJudging(String m, SolutionChoiceTextView view) {
        if (m.equals("A")) {
            view.setText("对");
        } else if (m.equals("B")) {
            view.setText("错");
        }
    }

    private void showTextAnalysis() {
        if (mTopic.analysisTextProxy == null) {
            String dataStr;
            // An empty analysis is replaced by a placeholder string resource, so the analysis view
            // never receives an empty proxy.
            if (StringUtils.isEmpty(mTopic.analysis_text)) {
                dataStr = getResources().getString(R.string.empty_data_analysis);
            } else {
                dataStr = mTopic.analysis_text;
            }
            mTopic.analysisTextProxy = new ContentProxy(dataStr);
        }
        tvAnalysis.setTitle(getResources().getString(R.string.question_analysis));
        tvAnalysis.setText(mTopic.analysisTextProxy);
    }

    /**
     * The wrapper and its question are dereferenced without checks, so both must be non-null; an
     * empty or null topic list returns before touching any view, leaving the previous display.
     */
    public void setModel(QuestionWrapper questionWrapper) {
        mQuestionWrapper = questionWrapper;

        List<Question.Topic> topics = mQuestionWrapper.question.topic_list;

        if (topics == null || topics.size() == 0) {
            return;
        }

        Question.Topic topic  = mQuestionWrapper.question.topic_list.get(0);
        mTopic = topic;
        // A qtype outside 0 to 6 matches no case, so both answer views keep their earlier
        // visibility while the analysis is still refreshed.
        switch (mTopic.qtype) {
            case 0:
            case 1:
            case 2:
            case 3:
                showChoiceAnswer();
                break;
            case 4:
                showCompletionAnswer();
                break;
            case 5:
            case 6:
                tvRightAnswer.setVisibility(View.GONE);
                tvShortRightAnswer.setVisibility(GONE);
                break;
        }
        showTextAnalysis();
    }
}
