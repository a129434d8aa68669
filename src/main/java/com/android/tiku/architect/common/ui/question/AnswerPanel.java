/*
 * Fills one topic's page of a question: the stem, the answer widgets for its qtype and, in review
 * mode, the right answer, the user's answer, statistics and analysis. setModel is the entry point
 * and must come first; it hands the QuestionWrapper to BasePanel, picks the topic at the given
 * index, then runs the header index, the option setup and render in that order. The wrapper's
 * isShowAnswer flag chooses between answering (0) and review (1). onBottomShowAnswer reruns the
 * option setup when its question id matches the model's. Answer text is cached in ContentProxy
 * fields on the topic and on TopicAnswer objects, so once a proxy exists later calls show it
 * instead of rebuilding the text.
 */
package com.android.tiku.architect.common.ui.question;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.android.tiku.architect.R;
import com.android.tiku.architect.dataconverter.ExerciseDataConverter;
import com.android.tiku.architect.model.ContentProxy;
import com.android.tiku.architect.model.Question;
import com.android.tiku.architect.model.TopicAnswer;
import com.android.tiku.architect.model.UserQuestionAnswerStatistics;
import com.android.tiku.architect.model.wrapper.QuestionWrapper;
import com.android.tiku.architect.storage.sp.EduPrefStore;
import com.android.tiku.architect.theme.ThemePlugin;
import com.android.tiku.architect.utils.StringUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 展示单道题目的各项答题信息
 *
 */
public class AnswerPanel extends BasePanel implements Serializable {
    private ViewPager mVp;
    private Question.Topic topic;        //单一题目
    /**
     * Position of this topic in topic_list; it also indexes mModel.answers and is shown as index +
     * 1 in the header.
     */
    private int index;
    private ContentProxy mContentProxy;

    public AnswerPanel(Context context) {
        super(context);
    }

    public AnswerPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnswerPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Order matters: topic must be picked before the three calls below, which all read it; an
     * index outside topic_list throws here.
     */
    public void setModel(QuestionWrapper model, int index, ViewPager viewPager) {
        super.setModel(model, viewPager);
        this.mVp = viewPager;
        this.index = index;
        topic = mQuestion.topic_list.get(index);
        initHeaderQuestionIndex();
        initOptions();
        render();
    }

    /**
     * qtype 0–3 use the option panel, 4 the blank panel, 5 and 6 the case view; any other value
     * leaves all three untouched but still runs the review part below.
     */
    private void initOptions() {
        if (topic == null) {
            return;
        }
        initAnalysis(topic);
        switch (topic.qtype) {
            case 0:
            case 1:
            case 2:
            case 3:
                llytBlankPanel.setVisibility(GONE);
                llytCaseView.setVisibility(GONE);
                // In answering mode the option panel gets the user's stored answer for this index;
                // in review mode it gets the TopicAnswer that initAnalysis saved under topic.id.
                if (mModel.isShowAnswer == 0) {
                    llytOptionPanel.setData(topic, mModel.answers.get(index), mVp);
                } else {
                    llytOptionPanel.setModel(topic, mModel.topicAnswers.get(topic.id), true, mVp);
                }
                break;
            case 4:
                llytOptionPanel.setVisibility(GONE);
                llytCaseView.setVisibility(GONE);
                llytBlankPanel.setData(topic.option_list, mModel, index);
                break;
            case 5:
            case 6:
                llytOptionPanel.setVisibility(GONE);
                llytBlankPanel.setVisibility(GONE);
                indexDivider.setVisibility(GONE);
                if (mModel.isShowAnswer == 0) {
                    llytCaseView.setData(mModel.answers.get(index));
                } else {
                    // In review mode the case view is hidden and disabled; the user's text is
                    // shown by showCaseUserAnswer in llytShortUserAnswer instead.
                    llytCaseView.setVisibility(GONE);
                    llytCaseView.setEnable(false);
                }
                break;
        }
        if (mModel.isShowAnswer == 1) {
            commentHeader.setVisibility(VISIBLE);
            showQuestionComment();          //显示题目信息

            showAnswerAndSolution(topic);   //显示答案 & 解析
            // The user's choice is hidden when the wrapper says not to show the user's result.
            if (!mModel.isShowUserAnswerResult) {
                llytSolutionChoiceAnswer.hideUserAnswer();
            }
        } else {
            commentHeader.setVisibility(GONE);
        }
    }

    /**
     * 获取答题卡信息
     *
     * @param topic
     */
    private void initAnalysis(Question.Topic topic) {

        if (mModel.isShowAnswer == 0) {
            //未提交答案
            rlytAnswerAnalysisLayout.setVisibility(GONE);
            return;
        }

        // The map is created lazily so the TopicAnswer built below has a place to be stored; the
        // show methods later look it up by topic.id.
        if (mModel.topicAnswers == null) {
            mModel.topicAnswers = new HashMap<>();
        }

        rlytAnswerAnalysisLayout.setVisibility(VISIBLE);

        TopicAnswer topicAnswer;
        // An existing TopicAnswer is reused, so a cached mContentProxy on it survives; its id,
        // question id and answer are overwritten on every call.
        if (mModel.topicAnswers.containsKey(topic.id)) {
            topicAnswer = mModel.topicAnswers.get(topic.id);
        } else {
            topicAnswer = new TopicAnswer();
        }

        topicAnswer.id = topic.id;
        topicAnswer.question_id = mModel.questionId;
        QuestionWrapper.Answer answer = mModel.answers.get(index);
        // Switches on the answer's qtype, not the topic's; a value outside 0–6 leaves
        // topicAnswer.answer as it was.
        switch (answer.qtype) {
            //单选 判断 多选 不确定项
            case 0:
            case 1:
            case 2:
            case 3:
                topicAnswer.answer = answer.optionAnswers;
                break;
            //简答 案例
            case 5:
            case 6:
                // Arrays.asList wraps the array without copying, so the list is fixed-size and
                // reflects later writes to blankAnswers.
                topicAnswer.answer = Arrays.asList(mModel.answers.get(index).blankAnswers);
                break;
            //填空
            case 4:
                topicAnswer.answer = Arrays.asList(answer.blankAnswers);
                break;
        }

        mModel.topicAnswers.put(topic.id, topicAnswer);

        //显示答案&解析
        showAnswerAndSolution(topic);
    }

    /**
     * Chooses the answer blocks by topic qtype: 0–3 show the choice answer, 4 the right and user
     * blanks, 5 only the user's text, 6 the right and user text; statistics and analysis follow
     * for every type.
     */
    private void showAnswerAndSolution(Question.Topic topic) {

        rlytAnswerAnalysisLayout.setVisibility(VISIBLE);
        switch (topic.qtype) {
            case 0:
            case 1:
            case 2:
            case 3:
                if (mModel.topicAnswers != null) {
                    llytSolutionChoiceAnswer.setModel(topic, mModel.topicAnswers.get(topic.id));
                } else {
                    llytSolutionChoiceAnswer.setModel(topic, null);
                }
                llytShortRightAnswer.setVisibility(GONE);
                llytShortUserAnswer.setVisibility(GONE);
                break;
            case 4:
                llytSolutionChoiceAnswer.setVisibility(GONE);
                showBlankRightAnswer(topic);
                if (mModel.topicAnswers != null) {
                    showBlankUserAnswer(mModel.topicAnswers.get(topic.id));
                } else {
                    llytShortUserAnswer.setVisibility(GONE);
                }
                break;
            case 5:
                llytShortRightAnswer.setVisibility(GONE);
                llytSolutionChoiceAnswer.setVisibility(GONE);
                if (mModel.topicAnswers != null) {
                    showCaseUserAnswer(mModel.topicAnswers.get(topic.id));
                } else {
                    llytShortUserAnswer.setVisibility(GONE);
                }
                break;
            case 6:
                llytSolutionChoiceAnswer.setVisibility(GONE);
                showCaseRightAnswer(topic);
                if (mModel.topicAnswers != null) {
                    showCaseUserAnswer(mModel.topicAnswers.get(topic.id));
                } else {
                    llytShortUserAnswer.setVisibility(GONE);
                }
                break;
        }
        showStatistic(topic);
        showAnalysis(topic);
    }

    /**
     * 显示填空题答案
     *
     * @param topic
     */
    private void showBlankRightAnswer(Question.Topic topic) {
        llytShortRightAnswer.setTitle(getResources().getString(R.string.questions_right_answer_string));
        StringBuilder builder = new StringBuilder();

        // Joins the blank contents with semicolons and no trailing one, e.g. contents A, B and C
        // give "A;B;C".
        for (int i = 0; i < topic.option_list.size(); i++) {
            builder.append(topic.option_list.get(i).content);
            if (i < (topic.option_list.size() - 1)) {
                builder.append(";");
            }
        }

        // The joined text is used only when the topic has no answerProxy yet; after that the
        // cached proxy is shown as is.
        if (topic.answerProxy == null) {
            topic.answerProxy = new ContentProxy(builder.toString());
        }
        llytShortRightAnswer.setText(topic.answerProxy);
    }

    /**
     * 显示填空用户回答结果
     *
     * @param topicAnswer
     */
    private void showBlankUserAnswer(TopicAnswer topicAnswer) {
        // Hidden when the wrapper hides the user's result or no TopicAnswer exists for the topic.
        if (!mModel.isShowUserAnswerResult || topicAnswer == null) {
            llytShortUserAnswer.setVisibility(View.GONE);
            return;
        }

        llytShortUserAnswer.setTitle(getResources().getString(R.string.questions_your_answer));
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < topicAnswer.answer.size(); i++) {
            builder.append(topicAnswer.answer.get(i));
            if (i < (topicAnswer.answer.size() - 1)) {
                builder.append(";");
            }
        }

        // When the joined text counts as empty for StringUtils.isEmpty, the unanswered resource
        // string is shown instead.
        if (StringUtils.isEmpty(builder.toString())) {
            builder.append(getResources().getString(R.string.questions_unanswered));
        }

        // Once a proxy is cached on the TopicAnswer, it is shown in place of the text built above.
        if (topicAnswer.mContentProxy == null) {
            topicAnswer.mContentProxy = new ContentProxy(builder.toString());
        }

        llytShortUserAnswer.setText(topicAnswer.mContentProxy);
    }

    /**
     * 显示简答、案例题答案
     *
     * @param topic
     */
    private void showCaseRightAnswer(Question.Topic topic) {
        // Shows the topic's answer_option unchanged, cached in the same answerProxy field the
        // blank answer uses.
        llytShortRightAnswer.setTitle(getResources().getString(R.string.questions_right_answer_string));
        if (topic.answerProxy == null) {
            topic.answerProxy = new ContentProxy(topic.answer_option);
        }
        llytShortRightAnswer.setText(topic.answerProxy);
    }

    /**
     * 显示简答、案例答案
     *
     * @param topicAnswer
     */
    private void showCaseUserAnswer(TopicAnswer topicAnswer) {
        if (!mModel.isShowUserAnswerResult || topicAnswer == null) {
            llytShortUserAnswer.setVisibility(View.GONE);
            return;
        }

        llytShortUserAnswer.setTitle(getResources().getString(R.string.questions_your_answer));

        // Unlike the blank version, the text is built only when no proxy is cached yet.
        if (topicAnswer.mContentProxy == null) {
            StringBuilder builder = new StringBuilder();
            // With no answer list, answer_str is used; a null answer_str makes StringBuilder
            // append the text "null".
            if (topicAnswer.answer == null || topicAnswer.answer.size() == 0) {
                //没有answer列表时使用answer_str
                builder.append(topicAnswer.answer_str);
            } else {
                for (int i = 0; i < topicAnswer.answer.size(); i++) {
                    builder.append(topicAnswer.answer.get(i));
                    if (i < (topicAnswer.answer.size() - 1)) {
                        builder.append(";");
                    }
                }
            }
            if (StringUtils.isEmpty(builder.toString())) {
                builder.append(getResources().getString(R.string.questions_unanswered));
            }
            topicAnswer.mContentProxy = new ContentProxy(builder.toString());
        }

        llytShortUserAnswer.setText(topicAnswer.mContentProxy);
    }

    /**
     * Hidden unless statistics exist and hold an entry for this topic's id.
     */
    private void showStatistic(Question.Topic topic) {
        if (mModel.statistics == null) {
            llytStatistic.setVisibility(GONE);
            return;
        }

        UserQuestionAnswerStatistics statistic = mModel.statistics.get(topic.id);
        if (statistic == null) {
            llytStatistic.setVisibility(GONE);
            return;
        }

        llytStatistic.setTitle("统        计:");

        int times = statistic.answer_amount;

        String rightRate = statistic.right_answer_percent;

        // answer_amount 120, for example, gives "共被作答120次，正确率为" followed by right_answer_percent
        // unchanged.
        llytStatistic.setText("共被作答" + times + "次，正确率为" + rightRate);
    }

    private void showAnalysis(Question.Topic topic) {
        llytAnalysis.setModel(topic, mModel,
                EduPrefStore.a().l(getContext()));
    }


    /**
     * 点击查看答案事件通知自己
     * 如果当前的id与接收到的id相同的话
     * 则表明刷新本身的数据
     *
     * @param questionId
     */
    @Override
    public void onBottomShowAnswer(long questionId) {
        // Returns when no model is set or the id belongs to another question; a match rebuilds
        // only the options and answer blocks, not the stem or header.
        if (mModel == null || questionId != mModel.questionId) {
            return;
        }
        initOptions();
    }

    /**
     * 渲染UI逻辑
     */
    public void render() {

        // The stem is hidden when no topic is set, or for a single question (is_multi 0) of qtype
        // 5 whose content is empty.
        if (topic == null
                || (mModel.question.is_multi == 0 && mModel.question.qtype == 5 && StringUtils.isEmpty(mModel.question.content))) {
            itvStatement.setVisibility(View.GONE);
        } else {
            String statement = topic.content;
            // The topic's cached contentProxy is reused when present; a newly made proxy is held
            // in mContentProxy only and not stored back on the topic.
            mContentProxy = topic.contentProxy;
            if (mContentProxy == null) {
                mContentProxy = new ContentProxy(statement);
            }
            itvStatement.setTag(ExerciseDataConverter.a(topic.qtype));
            mContentProxy.setView(itvStatement);
        }
    }

    private void initHeaderQuestionIndex() {

        // Only multi questions show the header; e.g. startTopicIndex 3 and index 1 give the label
        // "3-2", shown with topicTotalCount.
        if (mModel.question.is_multi == 0) {
            headerQuestionIndex.setVisibility(GONE);
        } else {
            int startQuestionIndex = mModel.startTopicIndex;
            headerQuestionIndex.setIndex(startQuestionIndex + "-" + (index + 1),
                    mModel.topicTotalCount);
            headerQuestionIndex.setTitle(mModel.titleName);
        }
    }

    @Override
    public void applyTheme() {
        // BasePanel's theming runs first, so the divider and background colors set below are
        // applied after it.
        super.applyTheme();
        getThemePlugin().a(indexDivider, R.color.ui_14_descrip);
        getThemePlugin().a(this, R.color.ui_1_popwin_bg);
    }

    @Override
    public boolean isThemeEnable() {
        return true;
    }

    @Override
    public ThemePlugin getThemePlugin() {
        return ThemePlugin.a();
    }
}
