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
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import de.greenrobot.event.EventBus;

public abstract class BasePanel extends QuestionCommentPanel {

    public static final int TYPE_SINGLE_CHOICE = 0;
    public static final int TYPE_MULT_CHOICE = 1;
    public static final int TYPE_INDEFINITE_TERM_CHOICE = 2;
    public static final int TYPE_JUDGING = 3;

    public static final int TYPE_COMPLETION = 4;
    public static final int TYPE_SHORT_ANSWER = 5;

    public static final int TYPE_CASE = 6;

    QuestionWrapper mModel;
    Question mQuestion;
    LayoutInflater mLayoutInflater;

    @BindView(R.id.qi_header)
    QuestionIndex headerQuestionIndex;
    @BindView(R.id.itvStatement)
    ImageTextView itvStatement;
    @BindView(R.id.llytOptionPanel)
    OptionPanel llytOptionPanel;
    @BindView(R.id.llytBlankPanel)
    BlankPanel llytBlankPanel;
    @BindView(R.id.llytCaseView)
    CaseView llytCaseView;
    @BindView(R.id.indexDivider)
    View indexDivider;
    @BindView(R.id.llytSolutionChoiceAnswer)
    SolutionChoiceAnswerView llytSolutionChoiceAnswer;
    @BindView(R.id.llytShortRightAnswer)
    SolutionShortAnswerTextView llytShortRightAnswer;
    @BindView(R.id.llytShortUserAnswer)
    SolutionShortAnswerTextView llytShortUserAnswer;
    @BindView(R.id.llytStatistic)
    SolutionParagraphTextView llytStatistic;
    @BindView(R.id.llytAnalysis)
    SolutionAnalysisLayout llytAnalysis;
    @BindView(R.id.rlytAnswerAnalysisLayout)
    LinearLayout rlytAnswerAnalysisLayout;
    @BindView(R.id.tvRectify)
    TextView tvRectify;
    @BindView(R.id.tvShareToFriend)
    TextView tvShareToFriend;
    @BindView(R.id.divider_statistic)
    View divider_statistic;
    @BindView(R.id.divider_answer)
    View divider_answer;

    public BasePanel(Context context) {
        this(context, null);
    }

    public BasePanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        EventBus.a().a(this);
        ButterKnife.bind(this);

        tvRectify.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mQuestionEventListener != null) {
                    mQuestionEventListener.onRectify(mModel.questionId);
                }
            }
        });
        tvShareToFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mQuestionEventListener != null) {
                    mQuestionEventListener.onShareToFriend(mModel.questionId);
                }
            }
        });

        llytStatistic.setIcon(2131558675);

        applyTheme();
    }

    public void setModel(QuestionWrapper model, ViewPager viewPagerParent) {
        if (model == null) {
            Log.w(getClass().getSimpleName(), "question panel model is null");
            return;
        }
        mModel = model;
        mQuestion = mModel.question;
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.a().b(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected int getHeadViewLayoutId() {
        return R.layout.header_basepanel_layout;
    }

    @Override
    protected long getQuestionId() {
        return mModel != null ? mModel.questionId : 0;
    }

    public void onEventMainThread(QuestionMessage questionMessage) {
        switch (questionMessage.type) {
            case more_auto_show_answer:
                onMoreAutoShowAnswer();
                break;
            case bottom_show_answer:
                onBottomShowAnswer((Long) questionMessage.get("qId"));
                break;
            default:
                break;
        }
    }

    public void onBottomShowAnswer(long qid) {
    }

    public void onMoreAutoShowAnswer() {
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        if (headerQuestionIndex != null) {
            headerQuestionIndex.applyTheme();
        }
        if (llytCaseView != null) {
            llytCaseView.applyTheme();
        }
        if (itvStatement != null) {
            itvStatement.applyTheme();
        }
        getThemePlugin().applyColor(divider_statistic, R.color.division_line);
        getThemePlugin().applyColor(divider_answer, R.color.division_line);
    }

    private IQuestionEventListener mQuestionEventListener;

    public void setQuestionEventListener(IQuestionEventListener questionEventListener) {
        mQuestionEventListener = questionEventListener;
    }
}
