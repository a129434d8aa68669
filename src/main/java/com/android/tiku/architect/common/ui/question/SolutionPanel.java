/*
 * Renders one topic of a solution wrapper as a read-only review view: a header with index and
 * correctness status, the statement, option or blank panels, the correct and user answers, answer
 * statistics and analysis. setModel stores the wrapper, topic index, mode, expand flag and box id,
 * then initQuestion decides between showing only the shared statement (top mode) and the topic's
 * full content. The full content goes through showQuestion or showAnswerAndSolution, which the
 * expand button also calls to switch between a statement-only view and an answered view. Content
 * proxies are cached on the model objects, so each one is built from text only the first time it
 * is needed.
 */
package com.android.tiku.architect.common.ui.question;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.R2;
import com.android.tiku.architect.common.base.delegate.IQuestionEventListener;
import com.android.tiku.architect.dataconverter.ExerciseDataConverter;
import com.android.tiku.architect.model.ContentProxy;
import com.android.tiku.architect.model.Question;
import com.android.tiku.architect.model.TopicAnswer;
import com.android.tiku.architect.model.UserQuestionAnswerStatistics;
import com.android.tiku.architect.model.wrapper.SolutionWrapper;
import com.android.tiku.architect.theme.IThemable;
import com.android.tiku.architect.theme.ThemePlugin;
import com.android.tiku.architect.utils.StringUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 题目面板显示,可显示得题类型有
 * <p>
 * 0单选,1多选,2不定向选择,3判断题,4填空题,5案例分析,6编程题
 * <p>
 * 可问答的题型有
 * 4填空题,5案例分析,6编程题
 */
public class SolutionPanel extends QuestionCommentPanel implements IThemable {

    /**
     * Values for mMode: MODE_TOP may show only the wrapper's shared statement, while MODE_BOTTOM
     * always shows the selected topic and keeps its statement proxy on that topic.
     */
    public static final int MODE_TOP = 0;
    public static final int MODE_BOTTOM = 1;
    /**
     * The bound views below are assigned when ButterKnife.bind runs in init, so they are null
     * before that call.
     */
    @BindView(R2.id.indexSolution)
    QuestionIndex indexSolution;
    @BindView(R2.id.itvStatement)
    ImageTextView itvStatement;
    @BindView(R2.id.llytSolutionChoicePanel)
    SolutionChoicePanel llytSolutionChoicePanel;//选择题面板
    @BindView(R2.id.llytSolutionBlankPanel)
    SolutionBlankPanel llytSolutionBlankPanel;//填空题面板
    @BindView(R2.id.llytSolutionChoiceAnswer)
    SolutionChoiceAnswerView llytSolutionChoiceAnswer;//选择后面答案
    @BindView(R2.id.llytShortRightAnswer)
    SolutionShortAnswerTextView llytShortRightAnswer;//短回答面板,正确答案
    @BindView(R2.id.llytShortUserAnswer)
    SolutionShortAnswerTextView llytShortUserAnswer;//短回答面板,用户答案
    @BindView(R2.id.llytStatistic)
    SolutionParagraphTextView llytStatistic;//统计信息
    @BindView(R2.id.llytAnalysis)
    SolutionAnalysisLayout llytAnalysis;//解析栏面板
    @BindView(R2.id.rlyt_answer_analysis_layout)
    LinearLayout rlytAnswerAnalysisLayout;//解析面板
    @BindView(R2.id.divider_index)
    View indexDivider;//indexsolution的divider
    @BindView(R2.id.btnExpand)
    CheckedTextView btnExpand;//收起与展开按钮
    @BindView(R2.id.tvRectify)
    TextView tvRectify;
    @BindView(R2.id.tvShareToFriend)
    TextView tvShareToFriend;
    @BindView(R2.id.divider_statistic)
    View divider_statistic;
    @BindView(R2.id.divider_answer)
    View divider_answer;
    /**
     * Proxy most recently attached to itvStatement; it is either the topic's or the wrapper's
     * cached proxy, depending on mMode.
     */
    private ContentProxy mContentProxy;
    private SolutionWrapper mModel;
    /**
     * Position of the displayed topic in mModel.topics; once setModel gets past its empty check,
     * every lookup uses it directly, so it must be a valid index.
     */
    private int mIndex;
    /**
     * Copied from mModel.showSolution in initQuestion; together with mShowExpand it decides
     * whether the answers start hidden.
     */
    private boolean showSolution = true;
    private int mMode;
    /**
     * Expand flag from setModel; only a true value makes the expand button visible and attaches
     * its click listener.
     */
    private boolean mShowExpand;
    private IQuestionEventListener mQuestionEventListener;
    /**
     * Box id passed on to the analysis layout.
     */
    private String mBoxId;

    public SolutionPanel(Context context) {
        super(context);
        init(context);
    }

    public SolutionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SolutionPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Binding must come before applyTheme and the listener setup, because both use the bound
     * views.
     */
    private void init(Context context) {
        ButterKnife.bind(this);
        applyTheme();
        tvRectify.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The listener is optional, so clicks do nothing until setQuestionEventListener
                // supplies one; the wrapper's qId is forwarded.
                if (mQuestionEventListener != null) {
                    mQuestionEventListener.a(mModel.qId);
                }
            }
        });

        tvShareToFriend.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Same null guard as the rectify button, and the same qId is forwarded to the
                // listener's other method.
                if (mQuestionEventListener != null) {
                    mQuestionEventListener.b(mModel.qId);
                }
            }
        });
    }

    /**
     * Switches the topic between the statement-only view and the answered view. The checked state
     * read before toggling picks the view: checked shows the question alone, unchecked shows
     * answers and solution, and then the state flips so the next click does the opposite.
     */
    private OnClickListener onBtnExpandClickListener = new OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            CheckedTextView btn = (CheckedTextView) v;
            if (btn.isChecked()) {
                showQuestion(mModel.topics.get(mIndex), mModel.topics.get(mIndex).qtype);
            } else {
                showAnswerAndSolution(mModel.topics.get(mIndex), mModel.topics.get(mIndex).qtype);
            }
            btn.setChecked(!btn.isChecked());
        }
    };

    @Override
    protected long getQuestionId() {
        // Returns 0 when no model has been set, so callers get a number even before setModel.
        return mModel != null ? mModel.qId : 0;
    }

    /**
     * All arguments are stored before the empty check, so a null or topic-less wrapper still
     * replaces the stored state but leaves the views as they were.
     */
    public void setModel(SolutionWrapper model, int index, int mode, boolean isExpand, String boxId) {
        mModel = model;
        mIndex = index;
        mMode = mode;
        mShowExpand = isExpand;
        mBoxId = boxId;
        if (mModel == null || mModel.topics == null || mModel.topics.size() == 0) {
            return;
        }
        // This method only ever shows the button; a false flag leaves its current visibility as it
        // is.
        if (mShowExpand) {
            btnExpand.setVisibility(VISIBLE);
            btnExpand.setOnClickListener(onBtnExpandClickListener);
        }
        initQuestion();
    }

    /**
     * Fills the header for the current topic with status, title and index. The status is the
     * stored is_right, or -1 when no answer is recorded for the topic id.
     */
    private void initHeaderIndex() {
        Question.Topic topic = mModel.topics.get(mIndex);
        TopicAnswer answer;
        // A missing map, an empty map or no entry for this topic id all fall back to a new answer
        // marked -1.
        if (mModel.topicAnswers == null || mModel.topicAnswers.size() == 0 || mModel.topicAnswers.get(topic.id) == null) {
            answer = new TopicAnswer();
            answer.is_right = -1;
        } else {
            answer = mModel.topicAnswers.get(topic.id);
        }
        // For blank-filling topics, an answer whose entries are all empty counts as unanswered:
        // ["", ""] sums to length 0, so is_right becomes -1. When the answer came from the map,
        // this writes into the stored TopicAnswer itself.
        if (topic.qtype == 4) {
            if (answer.answer.size() != 0) {
                int length = 0;
                for (String s : answer.answer) {
                    length += s.length();
                }
                if (length == 0) {
                    answer.is_right = -1;
                }
            } else {
                answer.is_right = -1;
            }
        }
        indexSolution.setIsExercise(false);
        indexSolution.setStatus(answer.is_right);
        indexSolution.setTitle(mModel.title);
        // Wrappers with several topics show a compound index, so wrapper index 3 with mIndex 1
        // gives "3-2"; otherwise the wrapper index is shown alone.
        if (mModel.is_multi == 1) {
            //有小题
            indexSolution.setIndex((mModel.index + "-" + (mIndex + 1)), mModel.total);
        } else {
            indexSolution.setIndex(mModel.index, mModel.total);
        }
    }

    /**
     * Picks what the panel shows from the mode and the wrapper's type.
     */
    private void initQuestion() {
        Question.Topic topic = mModel.topics.get(mIndex);
        showSolution = mModel.showSolution;
        if (mMode == MODE_TOP) {
            // In top mode, a wrapper with several topics shows only its shared content, with the
            // header, panels, expand button, answer area and comment header all hidden.
            if (mModel.is_multi == 1 || ((mModel.qtype == 6 || mModel.qtype == 5)
                    && !StringUtils.isEmpty(mModel.content))) {//案例分析和编程题,大题内容显示在题干处
                indexSolution.setVisibility(GONE);
                llytSolutionChoicePanel.setVisibility(GONE);
                llytSolutionBlankPanel.setVisibility(GONE);
                btnExpand.setVisibility(GONE);
                rlytAnswerAnalysisLayout.setVisibility(GONE);
                commentHeader.setVisibility(View.GONE);
                showStatement(mModel.content);
            } else {
                showQuestionContent(topic);
                commentHeader.setVisibility(View.VISIBLE);
            }
        } else if (mMode == MODE_BOTTOM) {
            showQuestionContent(topic);
            commentHeader.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Starts with the statement-only view only when the expand button is enabled and the wrapper
     * marks the solution as hidden; every other combination shows the answers straight away.
     * showQuestionComment runs first in both cases.
     */
    private void showQuestionContent(Question.Topic topic) {
        showQuestionComment();
        if (mShowExpand && !showSolution) {
            showQuestion(topic, topic.qtype);
        } else {
            showAnswerAndSolution(topic, topic.qtype);
        }
    }

    /**
     * Statement-only view: refreshes the header and hides the answer area. Choice and blank topics
     * get their panel with no user answer, types 5 and 6 update only the statement, and unknown
     * types update only the header.
     */
    private void showQuestion(Question.Topic topic, int qtype) {
        initHeaderIndex();
        rlytAnswerAnalysisLayout.setVisibility(View.GONE);
        switch (qtype) {
            case 0://0单选,1多选,2不定向选择,3判断题,4填空题,5案例分析,6编程题
            case 1:
            case 2:
            case 3:
                showStatement(topic.content);
                llytSolutionBlankPanel.setVisibility(GONE);
                llytSolutionChoicePanel.setModel(topic, null, false);
                break;
            case 4:
                showStatement(topic.content);
                llytSolutionChoicePanel.setVisibility(GONE);
                llytSolutionBlankPanel.setModel(topic, null, false);
                break;
            case 5:
                showStatement(topic.content);
                break;
            case 6:
                showStatement(topic.content);
                break;
            default:
        }
    }

    /**
     * Answered view: makes the answer area visible, fills the panel for qtype with the user's
     * answer looked up by topic id (null when the wrapper has no answer map), and hides panels of
     * other types. It then adds statistics and analysis for every type, unknown ones included.
     */
    private void showAnswerAndSolution(Question.Topic topic, int qtype) {
        initHeaderIndex();
        rlytAnswerAnalysisLayout.setVisibility(View.VISIBLE);
        switch (qtype) {
            case 0://0单选,1多选,2不定向选择,3判断题,4填空题,5案例分析,6编程题
            case 1:
            case 2:
            case 3:
                showStatement(topic.content);
                llytSolutionBlankPanel.setVisibility(GONE);
                if (mModel.topicAnswers != null) {
                    llytSolutionChoicePanel.setModel(topic, mModel.topicAnswers.get(topic.id), true);
                    llytSolutionChoiceAnswer.setModel(topic, mModel.topicAnswers.get(topic.id));
                } else {
                    llytSolutionChoicePanel.setModel(topic, null, true);
                    llytSolutionChoiceAnswer.setModel(topic, null);
                }
                llytShortRightAnswer.setVisibility(GONE);
                llytShortUserAnswer.setVisibility(GONE);
                break;
            case 4:
                showStatement(topic.content);
                llytSolutionChoicePanel.setVisibility(GONE);
                llytSolutionChoiceAnswer.setVisibility(GONE);
                showBlankRightAnswer(topic);
                if (mModel.topicAnswers != null) {
                    llytSolutionBlankPanel.setModel(topic, mModel.topicAnswers.get(topic.id), true);
                    showBlankUserAnswer(mModel.topicAnswers.get(topic.id));
                } else {
                    // With no recorded answers, the blank panel gets false as its last argument,
                    // unlike the answered path above, and no user-answer row is shown.
                    llytSolutionBlankPanel.setModel(topic, null, false);
                    llytShortUserAnswer.setVisibility(GONE);
                }
                break;
            // Case analysis hides the correct-answer row and shows only the user's answer;
            // programming topics below show both.
            case 5:
                showStatement(topic.content);
                llytSolutionBlankPanel.setVisibility(GONE);
                llytSolutionChoicePanel.setVisibility(GONE);
                llytShortRightAnswer.setVisibility(GONE);
                llytSolutionChoiceAnswer.setVisibility(GONE);
                if (mModel.topicAnswers != null) {
                    showCaseUserAnswer(mModel.topicAnswers.get(topic.id));
                } else {
                    llytShortUserAnswer.setVisibility(GONE);
                }
                break;
            case 6:
                showStatement(topic.content);
                llytSolutionBlankPanel.setVisibility(GONE);
                llytSolutionChoicePanel.setVisibility(GONE);
                llytSolutionChoiceAnswer.setVisibility(GONE);
                showCaseRightAnswer(topic);
                if (mModel.topicAnswers != null) {
                    showCaseUserAnswer(mModel.topicAnswers.get(topic.id));
                } else {
                    llytShortUserAnswer.setVisibility(GONE);
                }
                break;
            default:
                break;
        }
        showStatistic(topic);
        showAnalysis(topic);
    }

    /**
     * Joins the content of every option with ";" to form the correct answer, so options "x" and
     * "y" give "x;y". The proxy is cached on the topic, so later calls keep the first text, and
     * showCaseRightAnswer shares the same answerProxy field.
     */
    private void showBlankRightAnswer(Question.Topic topic) {
        llytShortRightAnswer.setTitle(getResources().getString(2131689701));
        StringBuilder answers = new StringBuilder();
        for (int i = 0; i < topic.option_list.size(); i++) {
            String answer = topic.option_list.get(i).content;
            answers.append(answer);
            if (i < topic.option_list.size() - 1) {
                answers.append(";");
            }
        }
        if (topic.answerProxy == null)
            topic.answerProxy = new ContentProxy(answers.toString());
        llytShortRightAnswer.setText(topic.answerProxy);
    }

    /**
     * A null answer hides the row. Otherwise the entries are joined with ";", and a fixed string
     * resource is appended when StringUtils.isNullString accepts the joined text. Only the first
     * call creates the proxy; text built later is discarded.
     */
    private void showBlankUserAnswer(TopicAnswer answer) {
        if (answer == null) {
            llytShortUserAnswer.setVisibility(GONE);
            return;
        }
        llytShortUserAnswer.setTitle(getResources().getString(2131689769));
        StringBuilder answers = new StringBuilder();
        for (int i = 0; i < answer.answer.size(); i++) {
            answers.append(answer.answer.get(i));
            if (i < answer.answer.size() - 1) {
                answers.append(";");
            }
        }
        if (StringUtils.isNullString(answers.toString())) {
            answers.append(getResources().getString(2131689751));
        }
        if (answer.mContentProxy == null) {
            answer.mContentProxy = new ContentProxy(answers.toString());
        }
        llytShortUserAnswer.setText(answer.mContentProxy);
    }

    /**
     * 显示问答的正确答案
     */
    private void showCaseRightAnswer(Question.Topic topic) {
        // Uses answer_option as the reference text and caches it in topic.answerProxy, as the
        // blank variant does.
        llytShortRightAnswer.setTitle(getResources().getString(2131689701));
        if (topic.answerProxy == null) {
            topic.answerProxy = new ContentProxy(topic.answer_option);
        }
        llytShortRightAnswer.setText(topic.answerProxy);
    }

    /**
     * 显示问答的用户答案
     */
    private void showCaseUserAnswer(TopicAnswer answer) {
        if (answer == null) {
            llytShortUserAnswer.setVisibility(GONE);
            return;
        }
        llytShortUserAnswer.setTitle(getResources().getString(2131689769));
        // The text is built only while no proxy is cached. A non-empty answer list wins and is
        // joined with ";", otherwise answer_str is used, and an empty result gets the same
        // fallback string resource as blank answers.
        if (answer.mContentProxy == null) {
            StringBuilder answers = new StringBuilder();
            if (answer.answer != null && answer.answer.size() != 0) {
                for (int i = 0; i < answer.answer.size(); i++) {
                    answers.append(answer.answer.get(i));
                    if (i < answer.answer.size() - 1) {
                        answers.append(";");
                    }
                }
            } else {
                answers.append(answer.answer_str);
            }
            if (StringUtils.isNullString(answers.toString())) {
                answers.append(getResources().getString(2131689751));
            }
            answer.mContentProxy = new ContentProxy(answers.toString());
        }
        llytShortUserAnswer.setText(answer.mContentProxy);
    }

    /**
     * 显示题干,底部模式用子题内容,否则用大题内容
     */
    private void showStatement(String content) {
        // The content argument is used only when no proxy is cached yet, so later calls keep
        // showing the first text. Bottom mode caches per topic and other modes cache on the
        // wrapper, so in top mode all topics share one statement proxy.
        if (mMode == MODE_BOTTOM) {
            if (mModel.topics.get(mIndex).contentProxy == null) {
                mModel.topics.get(mIndex).contentProxy = new ContentProxy(content);
            }
            mContentProxy = mModel.topics.get(mIndex).contentProxy;
        } else {
            if (mModel.mContentProxy == null) {
                mModel.mContentProxy = new ContentProxy(content);
            }
            mContentProxy = mModel.mContentProxy;
        }
        // The view tag is set from the wrapper's qtype before the proxy attaches itself to the
        // view.
        itvStatement.setTag(ExerciseDataConverter.a(mModel.qtype));
        mContentProxy.setView(itvStatement);
    }

    /**
     * 子题统计信息
     */
    private void showStatistic(Question.Topic topic) {
        // A missing statistics map hides the row, and so does a topic with no entry or no
        // percentage.
        if (mModel.statistics == null) {
            llytStatistic.setVisibility(GONE);
            return;
        }
        UserQuestionAnswerStatistics statistic = mModel.statistics.get(topic.id);
        if (statistic != null && statistic.right_answer_percent != null) {
            llytStatistic.setIcon(2131558675);
            llytStatistic.setTitle("统计:");
            // Builds "共被作答<n>次，正确率为<p>" and colours n and p. For 12 answers and "80%", begin is 4,
            // so 4..6 is coloured; end1 is 4+2+6 = 12, so 12..15 is coloured.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("共被作答");
            int begin = builder.length();
            builder.append(String.valueOf(statistic.answer_amount)).append("次，正确率为");
            int end1 = builder.length();
            builder.append(statistic.right_answer_percent);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#15d7a3")), begin, begin + String.valueOf(statistic.answer_amount).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#15d7a3")), end1, end1 + statistic.right_answer_percent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            llytStatistic.setText(builder);
        } else {
            llytStatistic.setVisibility(GONE);
        }
    }

    /**
     * 这个题的解析
     */
    private void showAnalysis(Question.Topic topic) {
        llytAnalysis.setModel(topic, mModel, mBoxId);
    }

    @Override
    protected int getHeadViewLayoutId() {
        return 2131493299;
    }

    @Override
    public void applyTheme() {
        // The parent themes itself first; then this panel's background, dividers and expand button
        // each get a theme resource.
        super.applyTheme();
        ThemePlugin themePlugin = getThemePlugin();
        themePlugin.a(this, 2131099688);
        themePlugin.a(indexDivider, 2131099919);
        themePlugin.a(btnExpand, 2131099932);
        themePlugin.a(divider_statistic, 2131099740);
        themePlugin.a(divider_answer, 2131099740);
    }

    @Override
    public boolean isThemeEnable() {
        return true;
    }

    @Override
    public ThemePlugin getThemePlugin() {
        return ThemePlugin.a();
    }

    /**
     * Both click listeners read this field on every click, so replacing or clearing it takes
     * effect at once.
     */
    public void setQuestionEventListener(IQuestionEventListener questionEventListener) {
        mQuestionEventListener = questionEventListener;
    }
}
