/*
 * Shows the correct answer and the user's answer for a choice question, with a result text below.
 * init inflates the layout into this view, binds the three fields through ButterKnife, and themes
 * the result text. onFinishInflate sets the row titles and colors. setModel first reduces the
 * stored answer to an is_right state. It then picks one of three displays: unanswered (-1), state
 * 2, or any other state, which shows both answers. For qtype 3, answers A and B are shown as 对 and
 * 错 instead of letters.
 */
package com.lorlanex.android.tiku.common.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanex.android.tiku.model.Question;
import com.lorlanex.android.tiku.model.TopicAnswer;
import com.lorlanex.android.tiku.theme.Themeable;
import com.lorlanex.android.tiku.theme.ThemePlugin;

/**
 * 描述：选择答案
 */

public class SolutionChoiceAnswerView extends RelativeLayout implements Themeable {

    /**
     * These fields are filled by SolutionChoiceAnswerView_ViewBinding when ButterKnife.bind runs
     * in init.
     */
    @BindView(2131297131)
    SolutionChoiceTextView llytRightAnswer;
    @BindView(2131297141)
    SolutionChoiceTextView llytUserAnswer;
    @BindView(2131297711)
    TextView tvResult;

    /**
     * Both fields hold exactly what setModel received. The default TopicAnswer created for an
     * unanswered topic replaces only the parameter, so this field stays null in that case.
     */
    private Question.Topic topic;
    private TopicAnswer topicAnswer;

    public SolutionChoiceAnswerView(Context context) {
        super(context);
        init(context);
    }

    public SolutionChoiceAnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SolutionChoiceAnswerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflation must come before bind, because the binding looks the children up inside this
        // view. applyTheme comes after bind because it uses tvResult.
        LayoutInflater.from(context).inflate(2131493296, this, true);
        ButterKnife.bind(this);
        applyTheme();
    }

    @Override
    protected void onFinishInflate() {
        // LayoutInflater calls this only when the view comes from XML, so an instance built in
        // code gets no titles or colors from here.
        super.onFinishInflate();
        llytRightAnswer.setTitle(getResources().getString(2131689701));
        llytUserAnswer.setTitle(getResources().getString(2131689769));
        llytRightAnswer.setTextColor(2131100031);
        llytUserAnswer.setTextColor(2131100033);
    }

    public void setModel(Question.Topic topic, TopicAnswer topicAnswer) {
        this.topic = topic;
        this.topicAnswer = topicAnswer;

        // A null topic returns after storing the fields, leaving the previous texts on screen.
        if (topic == null) {
            return;
        }

        //该题未答
        if (topicAnswer == null) {
            topicAnswer = new TopicAnswer();
            topicAnswer.is_right = -1;
        } else {//答了
            // An empty answer list counts as unanswered. For example, answer [] with is_right 0
            // becomes -1. This writes into the caller's TopicAnswer object.
            if (topicAnswer.answer == null || topicAnswer.answer.size() == 0) {
                topicAnswer.is_right = -1;
            }
        }

        // Example: is_right -1 shows the right answer, shows the user row with a placeholder
        // string and clears the result. Example: is_right 2 shows a result string and hides the
        // user row. Any other value, such as 0 or 1, goes to the else branch.
        if (topicAnswer == null || topicAnswer.is_right == -1 || topicAnswer.is_right == 2) {
            if (topic.qtype == 3) {
                showJudging(topic.answer_option, llytRightAnswer);
            } else {
                // Commas are stripped so "A,C" displays as "AC".
                String answerOptions = topic.answer_option.replace(",", "");
                llytRightAnswer.setText(answerOptions);
            }
            if (topicAnswer == null || topicAnswer.is_right == -1) {
                llytUserAnswer.setVisibility(View.VISIBLE);
                llytUserAnswer.setText(getResources().getString(2131689690));
                tvResult.setText("");
            } else if (topicAnswer.is_right == 2) {
                tvResult.setText(getResources().getString(2131689775));
                llytUserAnswer.setVisibility(View.GONE);
            }
        } else {
            if (topic.qtype == 3) {
                showJudging(topic.answer_option, llytRightAnswer);
                // Only the first user answer is shown for qtype 3. The list has at least one entry
                // here, since empty lists were set to -1 above.
                showJudging(topicAnswer.answer.get(0), llytUserAnswer);
            } else {
                String answerOptions = topic.answer_option.replace(",", "");
                llytRightAnswer.setText(answerOptions);

                StringBuilder builder = new StringBuilder();
                // Letters are joined without separators, so ["A","C"] gives "AC", matching the
                // right-answer format.
                for (int i = 0; i < topicAnswer.answer.size(); i++) {
                    builder.append(topicAnswer.answer.get(i));
                }
                llytUserAnswer.setText(builder.toString());
            }
            tvResult.setText(getResources().getString(2131689776));
        }
    }

    public void hideUserAnswer() {
        // The null checks let this be called before binding or after unbind without throwing.
        if (llytUserAnswer != null) {
            llytUserAnswer.setVisibility(View.GONE);
        }
        if (tvResult != null) {
            tvResult.setVisibility(View.GONE);
        }
    }

    private void showJudging(String answer, SolutionChoiceTextView tv) {
        // Any value other than "A" or "B" leaves the view's text unchanged.
        if (answer.equals("A")) {
            tv.setText("对");
        } else if (answer.equals("B")) {
            tv.setText("错");
        }
    }

    @Override
    public void applyTheme() {
        ThemePlugin plugin = getThemePlugin();
        // Only the result text is themed; the two answer rows are not.
        plugin.applyTextColor(tvResult, 2131100054);
    }

    @Override
    public boolean isThemeEnable() {
        // Always true, so the theme plugin treats this view as themeable.
        return true;
    }

    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }
}
