package com.lorlanex.android.tiku.common.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.model.Question;
import com.lorlanex.android.tiku.model.TopicAnswer;

import java.util.ArrayList;
import java.util.List;

/**
 * View包含所有选项;
 */
public class SolutionBlankPanel extends LinearLayout {
    /**
     * One row per option, in option_list order; rows are reused by index while the count stays.
     */
    private List<BlankView> children;
    private Question.Topic topic;
    private TopicAnswer topicAnswer;
    private LayoutInflater mLayoutInflater;

    public SolutionBlankPanel(Context context) {
        super(context);
        init(context);
    }

    public SolutionBlankPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SolutionBlankPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        mLayoutInflater = LayoutInflater.from(context);
        children = new ArrayList<>();
    }

    /**
     * answer nullable
     *
     * @param topic    显示题,此题有id
     * @param myAnswer 作答,可为空
     */
    public void setModel(Question.Topic topic, TopicAnswer myAnswer, boolean needShowAnswer) {
        // The fields are assigned before the null check, so a null topic clears them and renders
        // nothing.
        this.topic = topic;
        this.topicAnswer = myAnswer;
        if (this.topic == null) {
            return;
        }

        if (this.topicAnswer == null) {
            // With no answer given, a placeholder with is_right -1 and a null answer is used, so
            // rows show no answer.
            this.topicAnswer = new TopicAnswer();
            this.topicAnswer.id = topic.id;
            this.topicAnswer.is_right = -1;
            this.topicAnswer.answer = null;
        }
        // Rows are built again when the option count differs from the rows shown.
        if (children.size() != topic.option_list.size()) {
            children.clear();
            removeAllViews();
        }

        if (needShowAnswer) {
            analysisAnswerAndShow();
        } else {
            hideAnswer();
        }
    }

    private void analysisAnswerAndShow() {
        List<Question.Option> options = topic.option_list;
        List<String> answers = topicAnswer.answer;
        // Rows are created when there are none; later calls with the same option count reuse
        // them by index.
        if (this.children.size() == 0) {
            for (int i = 0; i < options.size(); i++) {
                // With a null root the item layout's own layout_ attributes are dropped, and
                // addView applies LinearLayout defaults.
                BlankView optionView = (BlankView) mLayoutInflater.inflate(R.layout.view_option_item_new, null);

                // Answers are paired with options by index and only when the counts match.
                // Example: 3 options with 2 answers sets no answers.
                if (answers != null && answers.size() == options.size()) {

                    optionView.setAnswer(answers.get(i));
                }
                optionView.setOption(options.get(i), i);
                optionView.setEnabled(false);
                children.add(optionView);
                addView(optionView);
            }
        } else {
            for (int i = 0; i < options.size(); i++) {
                BlankView optionView = this.children.get(i);
                // When the counts do not match, or nothing was answered, a reused row's answer is
                // cleared.
                if (answers != null && answers.size() == options.size()) {
                    optionView.setAnswer(answers.get(i));
                } else {
                    optionView.setAnswer(null);
                }
                optionView.setOption(options.get(i), i);
                optionView.setEnabled(false);
            }
        }
    }

    /**
     * Same create-or-reuse as analysisAnswerAndShow, except no answer is shown: reused rows are cleared.
     */
    private void hideAnswer() {
        List<Question.Option> options = topic.option_list;
        if (this.children.size() == 0) {
            for (int i = 0; i < options.size(); i++) {
                BlankView optionView = (BlankView) mLayoutInflater.inflate(R.layout.view_option_item_new, null);
                optionView.setOption(options.get(i), i);
                optionView.setEnabled(false);
                children.add(optionView);
                addView(optionView);
            }
        } else {
            for (int i = 0; i < options.size(); i++) {
                BlankView optionView = this.children.get(i);
                optionView.setAnswer(null);
                optionView.setOption(options.get(i), i);
                optionView.setEnabled(false);
            }
        }
    }
}
