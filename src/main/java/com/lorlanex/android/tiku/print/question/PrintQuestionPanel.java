/*
 * Renders one question as a print-page panel: a type label, the stem content, an option panel, an
 * analysis section, and check and selected views driven by setSelected. setModel runs the flow. It
 * stores the wrapper, sets the content view's question id and the type label, then builds the
 * ContentProxy, configures the options and binds the content. Each later step reads the stored
 * question, so this order matters. Only the topic at index 0 is used, because index never changes
 * in this class. Event hooks and touch interception let a host page control the panel.
 */
package com.lorlanex.android.tiku.print.question;

import databinding.PrintQuestionPanelBinding;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.lorsato.utils.ListUtils;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.common.ui.question.ImageTextView;
import com.lorlanex.android.tiku.common.ui.question.OptionPanel;
import com.lorlanex.android.tiku.common.ui.question.SolutionAnalysisLayout;
import com.lorlanex.android.tiku.model.ContentProxy;
import com.lorlanex.android.tiku.model.QType;
import com.lorlanex.android.tiku.model.Question;
import com.lorlanex.android.tiku.model.TopicAnswer;
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper;
import com.lorlanex.android.tiku.theme.Themeable;
import com.lorlanex.android.tiku.theme.ThemePlugin;
import com.lorlanex.android.tiku.utils.StringUtils;
import com.yy.android.educommon.log.Logger;

import events.EventMessage;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class PrintQuestionPanel extends FrameLayout implements Themeable {
    protected QuestionWrapper wrapper;
    protected Question question;
    protected ContentProxy contentProxy;
    /**
     * Topic position in question.topic_list used by every lookup. It stays 0 here, so only the
     * first topic is configured.
     */
    private int index = 0;

    protected PrintQuestionPanelBinding binding;
    ImageTextView contentView;
    OptionPanel optionPanel;
    SolutionAnalysisLayout solutionLayout;
    View analysisView;
    /**
     * When true, onInterceptTouchEvent takes every touch away from the child views.
     */
    private boolean interceptTouch = false;

    public static String getQuestionTypeName(int type) {
        return QType.getQuestionTypeString(type);
    }

    public PrintQuestionPanel(Context context) {
        this(context, null);
    }

    public PrintQuestionPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrintQuestionPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void bindViews() {
        // attachToRoot is true, so the layout becomes this FrameLayout's child and the
        // findViewById calls below resolve within it.
        binding = PrintQuestionPanelBinding.inflate(LayoutInflater.from(getContext()), this, true);
        View view = binding.getRoot();
        contentView = view.findViewById(R.id.question_content);
        optionPanel = view.findViewById(R.id.option_panel);
        solutionLayout = view.findViewById(R.id.solution_layout);
        analysisView = view.findViewById(R.id.layout_problem_analysis);
    }

    private void initView(Context context) {
        bindViews();
        contentView.setLineSpacing(0, 1.0f);
        // Forwards to onOptionShowAnswer, which is an empty hook in this class.
        optionPanel.setOnShowAnswerListener(new OptionPanel.OnShowAnswerListener() {
            @Override
            public void onShowAnswer() {
                onOptionShowAnswer();
            }
        });
        applyTheme();
    }

    @Override
    public boolean isThemeEnable() {
        return false;
    }

    @Override
    public void applyTheme() {
    }

    @Override
    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }

    public void setModel(final QuestionWrapper wrapper, ViewPager viewPager) {
        // A null wrapper or question is logged and ignored, leaving any earlier model in place.
        if (wrapper == null || wrapper.question == null) {
            Logger.log(this, "setModel: question panel model is null");
            return;
        }
        this.wrapper = wrapper;
        this.question = wrapper.question;
        contentView.setQid(wrapper.questionId);
        binding.questionTypeView.setText(question.getQuestionTypeString());
        initContentProxy();
        initOptions();
        refreshContent();
    }

    private void initOptions() {
        if (wrapper == null || wrapper.question == null) {
            Logger.log(this, "initOptions: question panel model is null");
            return;
        }
        List<Question.Topic> topic_list = question.topic_list;
        // Options are hidden when there is no topic, for multi questions, and for qtype 7 outside
        // sub-question mode. isSubQuestionMode returns false in this class, so here qtype 7 always
        // hides them.
        if (topic_list == null || topic_list.size() == 0 || isMultiQuestion() ||
                (!isSubQuestionMode() && question.qtype == 7)) {
            optionPanel.setVisibility(View.GONE);
        } else {
            Question.Topic topic = topic_list.get(index);
            // Runs first so that wrapper.topicAnswers holds this topic's entry before
            // setAnswerShowMode reads it below.
            updateTopicAnswer(topic);
            switch (topic.qtype) {
                case 0:
                case 1:
                case 2:
                case 3:
                    // Before the answer is shown, the panel gets the user's answer at this index
                    // and the wrapper's auto-switch and auto-show flags. Afterwards it is put into
                    // answer display mode with the computed TopicAnswer.
                    if (!isAnswerShown()) {
                        optionPanel.setAutoSwitch(wrapper.isAutoSwitch());
                        optionPanel.setData(topic,
                                wrapper.answers.get(index),
                                null,
                                wrapper.isAutoShowAnswer());
                    } else {
                        optionPanel.setAnswerShowMode(topic,
                                wrapper.topicAnswers.get(topic.id),
                                null);

                    }
                    break;
                // Types 4, 5 and 16 show no options. Types not listed leave the panel's visibility
                // unchanged.
                case 4:
                    optionPanel.setVisibility(GONE);
                    break;
                case 5:
                    optionPanel.setVisibility(GONE);
                    if (!isAnswerShown()) {
                        wrapper.isShowSolutionMode();
                    }
                    break;
                case 16:
                    optionPanel.setVisibility(GONE);
                    break;
            }
            // The analysis section appears only once the answer is shown and the wrapper type is
            // not 1. The panel background is then themed through bg_f4f6fa.
            if (isAnswerShown() && wrapper.getWrapperType() != 1 && !isMultiQuestion()) {
                analysisView.setVisibility(View.VISIBLE);
                getThemePlugin().applyBackgroundColor(this, R.attr.bg_f4f6fa);
            } else {
                analysisView.setVisibility(View.GONE);
            }
        }
    }

    private boolean isAnswerShown() {
        // True when either the wrapper-wide flag or the current topic's own flag asks for the
        // answer.
        return wrapper.isShowAnswer()
                || wrapper.question.topic_list.get(index).isShowAnswer();
    }

    private void updateTopicAnswer(Question.Topic topic) {
        // In solution mode, an existing non-empty answer map is kept as it is, so stored results
        // are not recomputed from local answers.
        if (wrapper.isShowSolutionMode() && wrapper.topicAnswers != null && wrapper.topicAnswers.size() > 0) {
            return;
        }
        if (isAnswerShown() && !isMultiQuestion()) {
            if (wrapper.topicAnswers == null) {
                wrapper.topicAnswers = new HashMap<Long, TopicAnswer>();
            }
            // Reuses the topic's existing entry so that fields set elsewhere survive. Only id,
            // question_id, answer and is_right are written here.
            TopicAnswer topicAnswer = wrapper.topicAnswers.containsKey(topic.id) ?
                    wrapper.topicAnswers.get(topic.id) :
                    new TopicAnswer();
            topicAnswer.id = topic.id;
            topicAnswer.question_id = wrapper.questionId;
            QuestionWrapper.Answer userAnswer = ListUtils.getOrNull(wrapper.answers, index);
            if (userAnswer != null) {
                // Types 0 to 3 and 16 take the option list by reference, so the sort below
                // reorders the user's own list too. Types 4 and 5 wrap the blank array in a
                // fixed-size list. A choice answer with no options leaves any earlier answer in
                // place.
                switch (userAnswer.qtype) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 16:
                        if (userAnswer.optionAnswers != null && userAnswer.optionAnswers.size() > 0) {
                            topicAnswer.answer = userAnswer.optionAnswers;
                        }
                        break;
                    case 4:
                    case 5:
                        topicAnswer.answer = Arrays.asList(userAnswer.blankAnswers);
                        break;
                }
            }
            wrapper.topicAnswers.put(topic.id, topicAnswer);
            // An entry with no answer gets is_right -1. Otherwise both sides are sorted and
            // compared as arrays, giving 2 on an exact match and 0 otherwise. For example, user
            // answer [C, A] sorts to [A, C], and answer_option "A,C" splits and sorts to [A, C],
            // so is_right becomes 2. An empty answer_option leaves is_right as it was.
            if (topicAnswer.answer == null || topicAnswer.answer.size() == 0) {
                topicAnswer.is_right = -1;
            } else {
                Collections.sort(topicAnswer.answer, new Comparator<String>() {
                    @Override
                    public int compare(String o1, String o2) {
                        // Null or empty strings compare as equal to anything, which keeps
                        // compareTo from being called on null.
                        if (TextUtils.isEmpty(o1) || TextUtils.isEmpty(o2)) {
                            return 0;
                        }
                        return o1.compareTo(o2);
                    }
                });
                String[] array = new String[topicAnswer.answer.size()];
                topicAnswer.answer.toArray(array);
                if (!TextUtils.isEmpty(topic.answer_option)) {
                    String[] answers = topic.answer_option.split("[,]");
                    Arrays.sort(answers);
                    if (Arrays.equals(array, answers)) {
                        topicAnswer.is_right = 2;
                    } else {
                        topicAnswer.is_right = 0;
                    }
                }
            }
        }
    }

    protected void initContentProxy() {
        // The proxy is cached on the Question, so every panel showing the same question shares it,
        // and the content choice below runs only once.
        if (question.contentProxy == null) {
            String content = null;
            // Multi questions use the shared stem. Types 5, 6 and 7 prefer the stem and fall back
            // to the first topic's content. Other types prefer the topic content and fall back to
            // the stem.
            if (question.is_multi != 0) {
                content = question.content;
            } else if (question.qtype == 5
                    || question.qtype == 6
                    || question.qtype == 7) {
                content = question.content;
                if (StringUtils.isEmpty(content) && question.topic_list != null && !question.topic_list.isEmpty()) {
                    content = question.topic_list.get(index).content;
                }
            } else {
                if (question.topic_list != null && !question.topic_list.isEmpty()) {
                    content = question.topic_list.get(index).content;
                } else {
                    content = question.content;
                }
            }

            this.question.contentProxy = new ContentProxy(content);
        }
        this.contentProxy = question.contentProxy;
    }

    protected boolean isMultiQuestion() {
        return question.isMulti();
    }

    public void refreshContent() {
        // Does nothing until setModel has built a proxy.
        if (contentProxy != null) {
            contentProxy.setView(contentView);
        }
    }

    protected void onOptionShowAnswer() {
    }

    public int getIndex() {
        return index;
    }

    protected long getQuestionId() {
        // Returns 0 before any model is set.
        return wrapper != null ? wrapper.questionId : 0;
    }

    public void onMoreAutoShowAnswer() {
    }

    protected boolean isSubQuestionMode() {
        return false;
    }

    public void onEventMainThread(EventMessage event) {
        switch (event.type) {
            case bottom_show_answer:
                // The event must carry a non-null Long under "qId", because unboxing null to long
                // throws a NullPointerException. All three handlers are empty in this class.
                onBottomShowAnswer((Long) event.get("qId"));
                break;
            case more_auto_show_answer:
                onMoreAutoShowAnswer();
                break;
            case show_case_view_answer:
                onShowCaseViewAnswer();
                break;
            default:
                break;
        }
    }

    private void onShowCaseViewAnswer() {
    }

    public void onBottomShowAnswer(long qId) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends the gesture to this panel's own onTouchEvent, so the options and
        // content inside can't be tapped.
        if (interceptTouch) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 是否拦截子view 的touch事件
     */
    public void setInterceptTouchEvent(boolean interceptTouch) {
        this.interceptTouch = interceptTouch;
    }

    @Override
    public void setSelected(boolean selected) {
        // Mirrors the state onto checkView as both checked and selected, and onto selectedView.
        super.setSelected(selected);
        binding.checkView.setChecked(selected);
        binding.checkView.setSelected(selected);
        binding.selectedView.setSelected(selected);
    }

}
