/*
 * A vertical list of OptionView rows for one question topic, used in two modes. In answering mode
 * setData stores the topic, the Answer object and its selected indexes, builds or reuses rows with
 * this panel as click listener, and restores the saved selections; each click then updates
 * answerArray according to qtype and writes it back into the Answer through ExerciseDataConverter.
 * In analysis mode setModel marks each row correct, wrong, half right or unchecked by comparing
 * letter codes from the user's answer with the topic's answer_option, and clears click handling.
 * Rows are kept in mChildren and reused across topics, and surplus rows are hidden as GONE.
 */
package com.android.tiku.architect.common.ui.question;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.tiku.architect.R;
import com.android.tiku.architect.activity.BaseQuestionActivity;
import com.android.tiku.architect.dataconverter.ExerciseDataConverter;
import com.android.tiku.architect.model.Question;
import com.android.tiku.architect.model.TopicAnswer;
import com.android.tiku.architect.model.wrapper.QuestionWrapper;
import com.android.tiku.architect.theme.IThemable;
import com.android.tiku.architect.theme.ThemePlugin;
import com.android.tiku.architect.utils.LogUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OptionPanel extends LinearLayout implements View.OnClickListener, IThemable {

    public static final String TAG = "OptionPanel";

    private LayoutInflater mLayoutInflater;

    /**
     * Rows are created on the first call and reused afterwards. Outside analysis mode a later topic
     * must not have more options than the first, or mChildren.get(i) throws.
     */
    private List<OptionView> mChildren;

    /**
     * <pre>
     *     qtype = 0 单选
     *     qtype = 1 多选
     *     qtype = 2 不定项
     *     qtype = 3 判断
     *
     * </pre>
     */
    private int qtype;

    /**
     * The Answer object that onClick writes the selections into; it is set only by setData.
     */
    private QuestionWrapper.Answer answer;
    /**
     * The user's answer used in analysis mode; it is set only by setModel and may be null.
     */
    private TopicAnswer topicAnswer;
    private Question.Topic topic;

    /**
     * Zero-based indexes of the selected options, where 0 is A. setOptionState reads it, onClick
     * edits it, and each edit is written back into answer.
     */
    private List<Integer> answerArray;
    /**
     * Used only for the auto-advance after a single-choice or judging click.
     */
    private ViewPager viewPager;

    public OptionPanel(Context context) {
        this(context, null);
    }

    public OptionPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OptionPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        setOrientation(VERTICAL);
        mLayoutInflater = LayoutInflater.from(context);
        mChildren = new ArrayList<>();
        applyTheme();
    }

    /**
     * 设置选项的model
     *
     * @param topic 题目
     * @param ans   答案对象
     */
    public void setData(Question.Topic topic, QuestionWrapper.Answer ans,ViewPager viewPager) {

        // A null topic, a null answer or an empty option list leaves the panel and every stored
        // field as they were.
        if (topic == null || ans == null || topic.option_list.size() == 0) {
            LogUtils.d(TAG, "options or answer is null");
            return;
        }
        this.topic = topic;
        this.answer = ans;
        this.qtype = ans.qtype;
        // The selections are kept as a separate index list that onClick edits and then writes back
        // into ans.
        this.answerArray = ExerciseDataConverter.toOptionIndexes(ans.optionAnswers);
        this.viewPager = viewPager;
        initView();
    }

    /**
     * 设置选项的数据模型（即界面展示不需要操作，其实就是用于答案解析）
     *
     * @param topic        题目
     * @param topicAnswer  用户答案
     * @param isAnalysis   是否是需要添加解析模型
     */
    public void setModel(Question.Topic topic, TopicAnswer topicAnswer, boolean isAnalysis,ViewPager viewPager) {
        // The fields are assigned before the null check, so a null topic clears the stored topic
        // but leaves the rows as they are; with isAnalysis false no rows are built or changed.
        this.topic = topic;
        this.topicAnswer = topicAnswer;
        this.viewPager = viewPager;
        if(null == topic){
            return;
        }

        if (isAnalysis) {
            analysisAnswerAndShow();
        }

    }

    private void analysisAnswerAndShow() {

        List<Question.Option> options = topic.option_list;
        // Splitting on commas turns "A,C" into {"A","C"}; the fixed-size list from Arrays.asList
        // is only read, through contains.
        String[] correctAnswers = topic.answer_option.split(",");
        List<String> userAnswers = topicAnswer == null ? null : topicAnswer.answer;
        List<String> correctList = Arrays.asList(correctAnswers);

        // In the first build each row gets a null listener, so tapping a row in analysis mode does
        // nothing.
        if (mChildren.size() == 0) {
            for (int i = 0; i < options.size(); i++) {
                OptionView optionView = (OptionView) mLayoutInflater.inflate(R.layout.option_layout, null);
                optionView.setModel(getAnalysisOptionWrapper(i, userAnswers, correctList), true);
                optionView.setOnClickListener(null);
                mChildren.add(optionView);
                addView(optionView);
            }
        } else {
            for (int i = 0; i < options.size(); i++) {
                // Unlike initView, analysis mode adds rows when this topic has more options than
                // the rows already built.
                if (i >= mChildren.size()) {
                    mChildren.add((OptionView) mLayoutInflater.inflate(R.layout.option_layout, null));
                    addView(mChildren.get(i));
                }
                OptionView optionView = mChildren.get(i);
                optionView.setModel(getAnalysisOptionWrapper(i, userAnswers, correctList), true);
                optionView.setOnClickListener(null);
                optionView.setVisibility(VISIBLE);
            }
            // Rows past the current option count are hidden rather than removed, so they can be
            // reused later.
            for (int i = options.size(); i < mChildren.size(); i++) {
                mChildren.get(i).setVisibility(GONE);
            }
        }

    }

    /**
     * Index i becomes its letter as char 65 + i, so 0 gives "A" and 3 gives "D". With no user
     * answer, letters in correctList are TRUE and the rest UNCHECK. Otherwise a correct letter the
     * user also chose becomes HALF_TRUE when is_right is 0 or 1, and an incorrect letter the user
     * chose becomes FALSE. Example: correct "A,C", user ["A","B"], is_right 1 gives A HALF_TRUE, B
     * FALSE, C TRUE, D UNCHECK.
     */
    private OptionWrapper getAnalysisOptionWrapper(int i, List<String> userAnswers, List<String> correctList) {
        OptionWrapper wrapper = new OptionWrapper();
        wrapper.qtype = topic.qtype;
        wrapper.index = i;
        String curChar = String.valueOf((char) (i + 65));
        if (userAnswers == null || userAnswers.size() == 0) {
            if (correctList.contains(curChar)) {
                wrapper.isRight = OptionView.ISRIGHT_TRUE;
            } else {
                wrapper.isRight = OptionView.ISRIGHT_UNCHECK;
            }
        } else {
            if (correctList.contains(curChar)) {
                wrapper.isRight = OptionView.ISRIGHT_TRUE;
                if ((topicAnswer.is_right == 0 || topicAnswer.is_right == 1) && userAnswers.contains(curChar)) {
                    wrapper.isRight = OptionView.ISRIGHT_HALF_TRUE;
                }
            } else {
                if (userAnswers.contains(curChar)){
                    wrapper.isRight = OptionView.ISRIGHT_FALSE;
                }else{
                    wrapper.isRight = OptionView.ISRIGHT_UNCHECK;
                }
            }
        }
        wrapper.option = topic.option_list.get(i);
        return wrapper;
    }


    /**
     * On the first call each row gets its position as its tag, which onClick reads back, and is
     * inserted at that position. Later calls reuse the rows in the same order and do not reset the
     * tags.
     */
    private void initView() {
        if (mChildren.size() == 0) {
            for (int i = 0; i < topic.option_list.size(); i++) {
                OptionView optionView = (OptionView) mLayoutInflater.inflate(R.layout.option_layout, null);
                OptionWrapper optionWrapper = getOptionWrapper(i);

                optionView.setTag(i);
                optionView.setOnClickListener(this);
                optionView.setModel(optionWrapper, false);
                optionView.setChecked(false);
                mChildren.add(optionView);
                addView(optionView, i);
            }
        } else {
            for (int i = 0; i < topic.option_list.size(); i++) {
                OptionView optionView = mChildren.get(i);
                OptionWrapper optionWrapper = getOptionWrapper(i);
                optionView.setOnClickListener(this);
                optionView.setModel(optionWrapper, false);
                optionView.setVisibility(VISIBLE);
            }
            for (int i = topic.option_list.size(); i < mChildren.size(); i++) {
                mChildren.get(i).setVisibility(GONE);
            }

        }
        // On API 24 and above, restoring the selections is posted 300 ms later; below that it runs
        // at once. setOptionState(true) clears every row before checking the saved indexes.
        if (Build.VERSION.SDK_INT >= 24) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setOptionState(true);
                }
            }, 300);
        } else {
            setOptionState(true);
        }


    }

    /**
     * 获取选项数据模型
     *
     * @param i 位置
     * @return 数据模型
     */
    private OptionWrapper getOptionWrapper(int i) {
        OptionWrapper wrapper = new OptionWrapper();
        wrapper.qtype = topic.qtype;
        wrapper.index = i;
        wrapper.isRight = OptionView.ISRIGHT_UNCHECK;
        wrapper.option = topic.option_list.get(i);
        return wrapper;
    }

    /**
     * 根据选择内容设置选项选中
     *
     * @param scale 已选选项的选中状态
     */
    private void setOptionState(boolean scale) {

        // Every row is cleared first, hidden ones too. Each saved index is then set to scale, so a
        // call with false, as onClick makes, leaves all rows unchecked. Every index in answerArray
        // must be below mChildren.size(), or get throws. Example: answerArray [0,2] with true
        // checks rows A and C.
        for (int i = 0; i < mChildren.size(); i++) {
            OptionView optionView = mChildren.get(i);
            optionView.setChecked(false);
        }
        if (answerArray != null && answerArray.size() > 0) {
            for (int i = 0; i < answerArray.size(); i++) {
                OptionView optionView = mChildren.get(answerArray.get(i));
                optionView.setChecked(scale);
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is passed to VdsAgent before any selection logic runs.
        VdsAgent.onClick(this, v);
        Log.i(TAG, "onClick: OptionPanel");
        v.getId();
        OptionView optionView = (OptionView) v;
        // The tag is the Integer position set in initView; unboxing it needs that tag to be
        // present.
        int index = (int) optionView.getTag();
        switch (qtype) {
            // Single choice and judging: tapping an unchecked row clears all rows and the list and
            // then selects only that row; tapping the row that is already checked changes nothing.
            // Either way the pager may then advance one page.
            case 0:
            case 3:
                if (!optionView.isChecked()) {
                    setOptionState(false);
                    answerArray.clear();
                    optionView.setChecked(true);
                    answerArray.add(index);
                }
                if (viewPager != null && BaseQuestionActivity.autoSwitchEnabled) {
                    int nextItem = viewPager.getCurrentItem() + 1;
                    // Example: with 5 pages and current item 4, nextItem is 5, which is not below
                    // 5, so the last page stays.
                    if (nextItem < viewPager.getAdapter().getCount()) {
                        viewPager.setCurrentItem(nextItem);
                    }
                }
                break;
            // Multiple choice toggles the tapped row on or off. The (Integer) cast makes remove
            // delete the value and not the position: with [0,2] and index 2 the list becomes [0],
            // while remove(2) would throw.
            case 1:
            case 2:
                if (optionView.isChecked()) {
                    optionView.setChecked(false);
                    answerArray.remove((Integer) index);
                } else {
                    optionView.setChecked(true);
                    answerArray.add(index);
                }
                break;
        }
        // This write-back runs after every click, including a retap in single choice that changed
        // nothing; a qtype outside 0 to 3 leaves the list as it was but still writes it.
        ExerciseDataConverter.setOptionAnswers(answer, answerArray);
    }


    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }

    @Override
    public boolean isThemeEnable() {
        return true;
    }


    /**
     * Does nothing; init still calls it when the panel is created.
     */
    @Override
    public void applyTheme() {

    }
}
