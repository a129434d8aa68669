/*
 * Shows a question's statement and, for qualifying questions, the first topic's choice or blank
 * solution panel. setModel stores the question and calls initQuestion, which either shows the
 * first topic with its matching solution panel or hides both panels and shows the question's own
 * content. Statement text is held in a ContentProxy cached on the question, tagged by question
 * type and bound to the statement view.
 */
package com.lorlanex.android.tiku.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.common.ui.question.ImageTextView;
import com.lorlanex.android.tiku.common.ui.question.SolutionBlankPanel;
import com.lorlanex.android.tiku.common.ui.question.SolutionChoicePanel;
import com.lorlanex.android.tiku.dataconverter.QuestionDataConverter;
import com.lorlanex.android.tiku.model.ContentProxy;
import com.lorlanex.android.tiku.model.Question;
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper;
import com.lorlanex.android.tiku.utils.StringUtils;

import java.util.List;

public class QRQuestionPanel extends RelativeLayout {
    private Context mContext;
    private ImageTextView itvStatement;
    private View indexDivider;

    private SolutionChoicePanel llytSolutionChoicePanel;
    private SolutionBlankPanel llytSolutionBlankPanel;

    private QuestionWrapper mModel;
    private Question mQuestion;
    private ContentProxy mContentProxy;

    public QRQuestionPanel(Context context) {
        super(context);

        init(context);
    }

    public QRQuestionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public QRQuestionPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void bindView(View inflatedView) {
        itvStatement = (ImageTextView) inflatedView.findViewById(R.id.qr_itv_statement);
        indexDivider = inflatedView.findViewById(R.id.qr_index_divider);

        llytSolutionChoicePanel = (SolutionChoicePanel) inflatedView.findViewById(R.id.qr_solution_choice_panel);
        llytSolutionBlankPanel = (SolutionBlankPanel) inflatedView.findViewById(R.id.qr_solution_blank_panel);
    }

    private void init(Context context) {
        mContext = context;

        // With attachToRoot true, inflate returns the root, so root is this panel itself.
        View root = LayoutInflater.from(context).inflate(R.layout.qr_sub_content_panel, this, true);
        bindView(root);
    }

    /**
     * With no topics nothing is updated. Examples: a non-multi qtype 2 question takes the topic
     * path; a non-multi qtype 5 question with non-empty content hides both panels and shows its
     * content; a multi question always shows its own content.
     */
    private void initQuestion() {
        List<Question.Topic> topics = mQuestion.topic_list;

        if (null != topics && topics.size() > 0) {
            Question.Topic topic  = mQuestion.topic_list.get(0);

            // 题型 5、6 且有题干内容时显示题干，否则显示第一个小题
            if (!mQuestion.isMulti() && (mQuestion.qtype != 6 && mQuestion.qtype != 5
                    || StringUtils.isEmpty(mQuestion.content))) {
                showAnswerAndSolution(topic, topic.qtype);
                return;
            }

            llytSolutionChoicePanel.setVisibility(View.GONE);
            llytSolutionBlankPanel.setVisibility(View.GONE);
            showStatement(mQuestion.content);
        }
    }

    /**
     * Dispatches on the topic's qtype, not the question's; a value outside 0 to 6 matches no case,
     * so no statement or panel is updated.
     */
    private void showAnswerAndSolution(Question.Topic topic, int qtype) {
        switch (qtype) {
            case 0:
            case 1:
            case 2:
            case 3:
                showStatement(topic.content);
                llytSolutionBlankPanel.setVisibility(View.GONE);
                // The choice panel is given the model and the blank panel hidden; the case 4
                // branch does the reverse.
                llytSolutionChoicePanel.setModel(topic, null, true);
                break;
            case 4:
                showStatement(topic.content);
                llytSolutionChoicePanel.setVisibility(View.GONE);
                llytSolutionBlankPanel.setModel(topic, null, false);
                break;
            case 5:
            case 6:
                showStatement(topic.content);
                llytSolutionBlankPanel.setVisibility(View.GONE);
                llytSolutionChoicePanel.setVisibility(View.GONE);
                break;
        }
    }

    private void showStatement(String statement) {
        // The proxy is created only once per question, so the first statement passed wins; a later
        // call with different text, topic content or question content, still shows the cached
        // proxy.
        if (mQuestion.contentProxy == null) {
            mQuestion.contentProxy = new ContentProxy(statement);
        }
        mContentProxy = mQuestion.contentProxy;
        // The type tag is set on the view before the proxy is bound to it.
        itvStatement.setTag(QuestionDataConverter.getTypeTag(mQuestion.getQuestionTypeString()));
        mContentProxy.setView(itvStatement);
    }

    /**
     * A null wrapper or null question is ignored, leaving whatever was shown before.
     */
    public void setModel(QuestionWrapper questionWrapper) {
        if (questionWrapper != null && questionWrapper.question != null) {
            mQuestion = questionWrapper.question;
            initQuestion();
        }
    }

}
