/*
 * Shows a topic's options as a vertical list of SolutionOptionView rows, one per option. setModel
 * keeps the existing rows when the option count is unchanged and clears them otherwise. It then
 * fills each row with an OptionWrapper, either plain (showOptions) or marked against the right and
 * user answers (analysisAnswerAndShow). children and the child views are added and cleared
 * together, so index i means option i, row i and letter A plus i. Each wrapper carries the qtype,
 * the index, an isRight mark and the option.
 */
package com.lorlanex.android.tiku.common.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lorlanex.android.tiku.model.Question;
import com.lorlanex.android.tiku.model.TopicAnswer;
import com.lorlanex.android.tiku.theme.Themeable;
import com.lorlanex.android.tiku.theme.ThemePlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 描述：解析选择题选项面板
 */

public class SolutionChoicePanel extends LinearLayout implements Themeable {

    /**
     * Holds the same rows, in the same order, as the child views; both are emptied together in
     * setModel.
     */
    private List<SolutionOptionView> children;

    private LayoutInflater mInflater;

    private Question.Topic topic;
    private TopicAnswer topicAnswer;

    private boolean showAnswer;

    public SolutionChoicePanel(Context context) {
        super(context);
        init(context);
    }

    public SolutionChoicePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SolutionChoicePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        children = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
    }

    /**
     * topic and topicAnswer are stored first because the wrapper builders read them. A null topic
     * returns before any row is touched.
     */
    public void setModel(Question.Topic topic, TopicAnswer topicAnswer, boolean showAnswer) {
        this.topic = topic;
        this.topicAnswer = topicAnswer;

        if (topic == null) {
            return;
        }
        // Rows are built again when the option count differs from the rows shown.
        if (children.size() != topic.option_list.size()) {
            // Example: 4 rows shown and a new topic with 2 options; both the list and the views
            // are emptied, and the build loop then inflates 2 new rows.
            children.clear();
            removeAllViews();
        }

        if (showAnswer) {
            analysisAnswerAndShow();
        } else {
            showOptions();
        }
    }

    private void showOptions() {

        List<Question.Option> optionList = topic.option_list;
        // Option views are built when there are none; later calls with the same option count
        // rebind them by index.
        if (children.size() == 0) {
            for (int i = 0; i < optionList.size(); i++) {
                // Inflated without a parent, so addView attaches the row with this layout's
                // default layout params.
                SolutionOptionView optionView = (SolutionOptionView) mInflater.inflate(2131493298, null);
                optionView.setModel(getOptionWrapper(i));
                children.add(optionView);
                addView(optionView);
            }
        } else {
            for (int i = 0; i < optionList.size(); i++) {
                // Reused rows are rebound by index; this relies on the count check in setModel
                // having matched the list size.
                children.get(i).setModel(getOptionWrapper(i));
            }
        }
    }

    /**
     * 分析答题情况
     */
    private void analysisAnswerAndShow() {
        List<Question.Option> optionList = topic.option_list;

        // Example: "A,C" splits into ["A","C"]. The list is only searched with contains.
        List<String> rights = Arrays.asList(topic.answer_option.split(","));//正确答案
        // A null topicAnswer gives null here, which the wrapper treats the same as an empty
        // answer.
        List<String> userAnswers = topicAnswer == null ? null : topicAnswer.answer;//用户答案

        if (children.size() == 0) {//未add过view
            for (int i = 0; i < optionList.size(); i++) {
                SolutionOptionView optionView = (SolutionOptionView) mInflater.inflate(2131493298, null);
                optionView.setModel(getAnalysisOptionWrapper(i, userAnswers, rights));

                children.add(optionView);
                addView(optionView);
            }
        } else {
            for (int i = 0; i < optionList.size(); i++) {
                children.get(i).setModel(getAnalysisOptionWrapper(i, userAnswers, rights));
            }
        }
    }

    private OptionWrapper getOptionWrapper(int position) {
        OptionWrapper wrapper = new OptionWrapper();
        wrapper.qtype = topic.qtype;
        wrapper.index = position;
        wrapper.isRight = -1;
        wrapper.option = topic.option_list.get(position);

        return wrapper;
    }

    private OptionWrapper getAnalysisOptionWrapper(int position, List<String> userAnswers, List<String> rights) {
        OptionWrapper wrapper = new OptionWrapper();
        wrapper.qtype = topic.qtype;
        wrapper.index = position;

        // Position maps to a letter by character code: 0 gives "A" and 2 gives "C".
        String answerLetter = String.valueOf((char) (65 + position));//选项名字

        // Example: rights [A,C], user answer [A,B], is_right 0 gives A 1, B 0, C 2 and D -1. With
        // no user answer, only the right letters are marked 2.
        if (userAnswers == null || userAnswers.size() == 0) {//该题未答
            //只显示正确选项
            if (rights.contains(answerLetter)) {
                wrapper.isRight = 2;
            }else{
                wrapper.isRight = -1;
            }
        } else {//显示所有选项
            if (rights.contains(answerLetter)) {
                wrapper.isRight = 2;
                // topicAnswer is non-null here because userAnswers came from it. A right option
                // the user picked is marked 1 only when is_right is 0 or 1; otherwise it stays 2.
                if ((topicAnswer.is_right == 0 || topicAnswer.is_right == 1) && userAnswers.contains(answerLetter)) {
                    wrapper.isRight = 1;
                }
            } else if (userAnswers.contains(answerLetter)) {
                wrapper.isRight = 0;
            } else {
                wrapper.isRight = -1;
            }
        }

        wrapper.option = topic.option_list.get(position);

        return wrapper;
    }

    /**
     * Empty, so a theme switch does not reach the option rows through this panel.
     */
    @Override
    public void applyTheme() {

    }

    @Override
    public boolean isThemeEnable() {
        return true;
    }

    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }
}
