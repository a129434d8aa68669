/*
 * Header row for a question showing its title and its position as an index plus "/count", inflated
 * from question_index and bound with ButterKnife. Colors depend on two fields: in exercise mode,
 * or when nothing was chosen (-1), the normal themed colors apply; otherwise a correct result (2)
 * or a wrong or partial one (0, 1) tints the row and turns the text white. setStatus stores the
 * result but recolors only outside exercise mode, so setIsExercise(false) has to come before
 * setStatus for the result colors to show.
 */
package com.lorlanex.android.tiku.common.ui.question;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.theme.Themeable;
import com.lorlanex.android.tiku.theme.ThemePlugin;
import android.text.TextUtils;

public class QuestionIndex extends RelativeLayout implements Themeable {

    @BindView(R.id.tv_exercise_question_count)
    TextView           tvExerciseQuestionCount;
    @BindView(R.id.tv_exercise_question_index)
    TextView           tvExerciseQuestionIndex;
    @BindView(R.id.tv_exercise_title)
    TextView           tvExerciseTitle;
    @BindView(R.id.v_divider_bottom)
    View               vDividerBottom;
    @BindView(R.id.v_divider_top)
    View               vDividerTop;
    private int       isRight   = 0;                        // -1 未选择选项答案，0 错误，1 部分正确，2 正确
    /**
     * Starts true, so new rows use the normal colors until switched off.
     */
    private boolean isExercise = true;


    public QuestionIndex(Context context) {
        super(context);
        init(context);
    }

    public QuestionIndex(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QuestionIndex(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Views are attached to this layout first, then bound, then themed, because applyTheme
        // uses the bound fields.
        LayoutInflater.from(context).inflate(R.layout.question_index, this, true);
        ButterKnife.bind(this);
        applyTheme();
    }

    public void setStatus(int isRight) {
        this.isRight = isRight;
        // The switch has only a default branch, so it runs for every value.
        switch (isRight) {
            default:
                if (!isExercise) {
                    refreshTitleBackground();
                }
        }
    }

    /**
     * Does not recolor by itself; the colors change on the next setStatus, refreshTitleBackground
     * or applyTheme.
     */
    public void setIsExercise(boolean isExercise) {
        this.isExercise = isExercise;
    }

    /**
     * 设置题目标题或者题干内容
     * 有可能是题目标题，或者题干
     *
     * @param title
     */
    public void setTitle(String title) {
        tvExerciseTitle.setText(title);
    }

    /**
     * 设置题目标题背景及颜色
     */
    public void refreshTitleBackground() {
        updateTitleColor();
    }

    public void setIndex(int index, int count) {
        // Index 0 with count 0 hides both views. A later non-zero call makes them visible again.
        if (index == 0 && count == 0) {
            tvExerciseQuestionIndex.setVisibility(View.GONE);
            tvExerciseQuestionCount.setVisibility(View.GONE);
            return;
        }
        tvExerciseQuestionIndex.setVisibility(View.VISIBLE);
        tvExerciseQuestionCount.setVisibility(View.VISIBLE);
        tvExerciseQuestionIndex.setText(String.valueOf(index));
        tvExerciseQuestionCount.setText("/" + count);
    }

    /**
     * Unlike the int overload, this one never sets the views back to visible after an empty call
     * hid them.
     */
    public void setIndex(String topicIndex, int topicCount) {
        if (TextUtils.isEmpty(topicIndex) && topicCount == 0) {
            tvExerciseQuestionIndex.setVisibility(View.GONE);
            tvExerciseQuestionCount.setVisibility(View.GONE);
            return;
        }
        tvExerciseQuestionIndex.setText(topicIndex);
        tvExerciseQuestionCount.setText("/" + topicCount);
    }

    @Override
    public void applyTheme() {
        getThemePlugin().applyResource(vDividerBottom, R.color.night_divider);
        getThemePlugin().applyResource(vDividerTop, R.color.night_divider);
        updateTitleColor();
    }

    private void updateTitleColor() {
        // Exercise mode overrides any result, so a graded answer still shows the normal colors
        // there.
        if (isExercise || isRight == -1) {
            getThemePlugin().applyResource(this, R.color.themed_main_item_selector_normal);
            getThemePlugin().applyResource(tvExerciseTitle, R.color.textLightColorAppearance);
            getThemePlugin().applyResource(tvExerciseQuestionIndex, R.color.theme_red);
            getThemePlugin().applyResource(tvExerciseQuestionCount, R.color.night_header_text_color);
        } else {
            // 练习中显示提交答案后的各种背景色
            if (isRight == 2) {
                getThemePlugin().applyResource(this, R.color.correct_answer_color);
                tvExerciseTitle.setTextColor(Color.WHITE);
                tvExerciseQuestionIndex.setTextColor(Color.WHITE);
                tvExerciseQuestionCount.setTextColor(Color.WHITE);
            } else if (isRight == 0 || isRight == 1) {
                getThemePlugin().applyResource(this, R.color.wrong_answer_color);
                tvExerciseTitle.setTextColor(Color.WHITE);
                tvExerciseQuestionIndex.setTextColor(Color.WHITE);
                tvExerciseQuestionCount.setTextColor(Color.WHITE);
            }
        }
    }

    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }

    @Override
    public boolean isThemeEnable() {
        return true;
    }

}
