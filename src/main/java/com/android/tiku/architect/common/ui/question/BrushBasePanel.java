/*
 * Base for question panels that lay out a question's statement, options, answers, statistics and
 * analysis on top of QuestionCommentPanel. Construction binds the views, applies the theme, and
 * wires the rectify and share buttons to an optional IQuestionEventListener with the current
 * model's question id. setModel only stores the QuestionWrapper and its question, leaving the
 * filling of views to subclasses. While attached to a window the panel is registered on the
 * default EventBus, and two QuestionMessage types are forwarded to hook methods that are empty in
 * this class.
 */
package com.android.tiku.architect.common.ui.question;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.base.delegate.IQuestionEventListener;
import com.android.tiku.architect.common.message.QuestionMessage;
import com.android.tiku.architect.model.Question;
import com.android.tiku.architect.model.wrapper.QuestionWrapper;
import com.android.tiku.architect.theme.IThemable;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import de.greenrobot.event.EventBus;

/**
 * Abstract, so only subclasses are ever instantiated.
 */
public abstract class BrushBasePanel extends QuestionCommentPanel implements IThemable {

    /**
     * 题目类型
     * 单选
     * 多选
     * 不定向选择
     * 判断
     * 填空
     * 材料
     * 问答
     */
    public static final int TYPE_SINGLE_CHOICE = 0x00;
    /**
     * The codes do not follow the order of the list above: short answer is 0x05 and case is 0x06.
     */
    public static final int TYPE_MULT_CHOICE = 0x01;
    public static final int TYPE_INDEFINITE_TERM_CHOICE = 0x02;
    public static final int TYPE_JUDGING = 0x03;
    public static final int TYPE_COMPLETION = 0x04;
    public static final int TYPE_CASE = 0x06;
    public static final int TYPE_SHORT_ANSWER = 0x05;

    @BindView(R.id.headerQuestionIndex)
    QuestionIndex headerQuestionIndex;
    @BindView(R.id.itv_statement)
    ImageTextView itvStatement;
    @BindView(R.id.llyt_option_panel)
    public BrushOptionPanel llytOptionPanel;
    @BindView(R.id.llyt_blank_panel)
    BlankPanel llytBlankPanel;
    @BindView(R.id.llyt_case_view)
    CaseView llytCaseView;
    @BindView(R.id.indexDivider)

    View indexDivider;
    @BindView(R.id.indexDivider1)

    View indexDivider1;

    @BindView(R.id.llyt_solution_choice_answer)
    SolutionChoiceAnswerView llytSolutionChoiceAnswer;
    @BindView(R.id.llyt_right_answer)
    SolutionShortAnswerTextView llytShortRightAnswer;
    @BindView(R.id.llyt_user_answer)
    SolutionShortAnswerTextView llytShortUserAnswer;
    @BindView(R.id.llyt_statistic)
    SolutionParagraphTextView llytStatistic;
    @BindView(R.id.llyt_analysis)

    SolutionAnalysisLayout llytAnalysis;
    @BindView(R.id.rlyt_answer_analysis_layout)
    LinearLayout rlytAnswerAnalysisLayout;
    @BindView(R.id.text_ok)
    TextView text_ok;
    @BindView(R.id.tv_rectify)
    TextView tvRectify;
    @BindView(R.id.tv_share_to_friend)
    TextView tvShareToFriend;

    @BindView(R.id.divider_statistic)
    View divider_statistic;
    @BindView(R.id.divider_answer)
    View divider_answer;
    /**
     * Optional; both click handlers check it for null before calling it.
     */
    private IQuestionEventListener mQuestionEventListener;
    LayoutInflater mLayoutInflater;
    /**
     * Null until setModel receives a non-null model; getQuestionId returns 0 in that case.
     */
    QuestionWrapper mModel;
    Question mQuestion;

    public BrushBasePanel(Context context) {
        // Every constructor chains to the three-argument one, so init runs once on each
        // construction path.
        this(context, null);
    }

    public BrushBasePanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrushBasePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init calls applyTheme, so an override of applyTheme in a subclass runs during
        // construction, before that subclass's own fields are initialised.
        init(context);
    }

    private void init(Context context) {
        // Binding has to come first because applyTheme and the click setup below use
        // divider_statistic, divider_answer, tvRectify and tvShareToFriend.
        ButterKnife.bind(this);
        applyTheme();
        // Registered in onAttachedToWindow and unregistered in onDetachedFromWindow.
        tvRectify.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // The click is passed to VdsAgent before the panel handles it.
                VdsAgent.onClick(this, v);
                if (mQuestionEventListener != null) {
                    // mModel is read at click time, so after a later setModel the click reports
                    // the new question's id.
                    mQuestionEventListener.onRectify(mModel.questionId);
                }
            }
        });
        tvShareToFriend.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mQuestionEventListener != null) {
                    mQuestionEventListener.onShareToFriend(mModel.questionId);
                }
            }
        });

        llytStatistic.setIcon(R.drawable.icon_tiku_statistic);
    }

    public void setModel(QuestionWrapper model, ViewPager vp) {
        if (model == null) {
            Log.w(getClass().getSimpleName(), "question panel model is null");
            return;
        }
        // The pager argument is not stored; only the wrapper and its question are kept.
        mModel = model;
        mQuestion = model.question;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so bus events reach the panel only
        // while it is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters before the superclass detach, the reverse of the attach order.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    public void onEventMainThread(QuestionMessage msg) {
        // EventBus delivers this on the main thread; bottom_show_answer carries the question id in
        // extra "qId", unboxed here to long, more_auto_show_answer carries nothing, and all other
        // types are ignored.
        switch (msg.type) {

            case bottom_show_answer:
                onBottomShowAnswer((long) msg.getExtra("qId"));
                break;
            case more_auto_show_answer:
                onMoreAutoShowAnswer();
                break;
            default:
                break;
        }
    }

    /**
     * Empty here; it is called for every bottom_show_answer on the bus, whichever question qId
     * names, so any filtering by question is left to the override.
     */
    public void onBottomShowAnswer(long qId) {
    }

    public void onMoreAutoShowAnswer() {

    }

    @Override
    public void applyTheme() {
        // Superclass theming runs first, then both dividers get the item divider colour.
        super.applyTheme();
        getThemePlugin().applyBackground(divider_statistic, R.color.tiku_item_divider);
        getThemePlugin().applyBackground(divider_answer, R.color.tiku_item_divider);
    }

    public void setQuestionEventListener(IQuestionEventListener listener) {
        mQuestionEventListener = listener;
    }

    @Override
    protected long getQuestionId() {
        return mModel != null ? mModel.questionId : 0;
    }

    @Override
    protected int getHeadViewLayoutId() {
        // Tells QuestionCommentPanel which layout to use for its head view.
        return R.layout.view_comment_panel;
    }

}
