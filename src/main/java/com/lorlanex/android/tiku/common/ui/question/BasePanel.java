/*
 * Base panel for a question page: it inflates the shared question layout into itself, copies its
 * child views into fields and wires the report, share and show-answer buttons. The constructor
 * registers the panel with the default EventBus, and onDetachedFromWindow unregisters it. While
 * registered, show-answer events arrive through onEventMainThread and go to empty hooks that
 * subclasses override; the in-panel show-answer button uses the onShowAnswer hook in the same way.
 * setModel supplies the wrapper whose questionId the report and share clicks pass to the listener
 * set by setQuestionEventListener.
 */
package com.lorlanex.android.tiku.common.ui.question;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.activity.solution.EstimateScoreHost;
import com.lorlanex.android.tiku.common.base.delegate.QuestionEventListener;
import com.lorlanex.android.tiku.databinding.LayoutQuestionPanelBinding;
import com.lorlanex.android.tiku.model.Banner;
import com.lorlanex.android.tiku.model.Question;
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper;

import de.greenrobot.event.EventBus;
import events.BottomAnswerEvent;

public abstract class BasePanel extends QuestionCommentPanel implements EstimateScoreHost {

    /**
     * Integer codes for question kinds: four choice-style kinds take 0 to 3, then completion,
     * short answer and case take 4 to 6.
     */
    public static final int TYPE_SINGLE_CHOICE = 0;
    public static final int TYPE_MULT_CHOICE = 1;
    public static final int TYPE_INDEFINITE_TERM_CHOICE = 2;
    public static final int TYPE_JUDGING = 3;

    public static final int TYPE_COMPLETION = 4;
    public static final int TYPE_SHORT_ANSWER = 5;

    public static final int TYPE_CASE = 6;

    /**
     * Set together by setModel; both stay null until a non-null model arrives.
     */
    QuestionWrapper mModel;
    Question mQuestion;
    LayoutInflater mLayoutInflater;

    LayoutQuestionPanelBinding mBinding;
    QuestionIndex headerQuestionIndex;
    ImageTextView itvStatement;
    View topicPanel;
    OptionPanel mOptionPanel;
    BOptionPanel mBOptionPanel;
    BlankPanel mBlankPanel;
    CaseView mCaseView;
    TextView mShowAnswerTv;
    SolutionChoiceAnswerView mSolutionChoiceAnswerView;
    SolutionBlankAnswerView mSolutionBlankAnswerView;
    SolutionStatisticLayout mStatisticView;
    SolutionAnalysisLayout mAnalysisView;
    LinearLayout rlytAnswerAnalysisLayout;
    View statisticAnalysisContainer;
    TextView tvErrorRecovery;
    TextView tvRectify;
    TextView tvShareToFriend;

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
        // Every constructor path registers here, and only onDetachedFromWindow undoes it. EventBus
        // finds onEventMainThread below as the subscriber method.
        EventBus.getDefault().register(this);
        mLayoutInflater = LayoutInflater.from(context);
        // Inflates the panel layout with this view as parent. The assignments that follow only
        // copy references out of the binding.
        mBinding = LayoutQuestionPanelBinding.inflate(mLayoutInflater, this);
        headerQuestionIndex = mBinding.qiHeader;
        itvStatement = mBinding.itvStatement;
        topicPanel = mBinding.topicPanel;
        mOptionPanel = mBinding.llytOptionPanel;
        mBOptionPanel = mBinding.llytBOptionPanel;
        mBlankPanel = mBinding.llytBlankPanel;
        mCaseView = mBinding.llytCaseView;
        mShowAnswerTv = mBinding.tvShowAnswer;
        mSolutionChoiceAnswerView = mBinding.llytSolutionChoiceAnswer;
        mSolutionBlankAnswerView = mBinding.llytSolutionBlankAnswer;
        mStatisticView = mBinding.llytStatistic;
        mAnalysisView = mBinding.llytAnalysis;
        rlytAnswerAnalysisLayout = mBinding.rlytAnswerAnalysisLayout;
        statisticAnalysisContainer = mBinding.statisticAnalysisContainer;
        tvErrorRecovery = mBinding.tvErrorRecovery;
        tvRectify = mBinding.tvRectify;
        tvShareToFriend = mBinding.tvShareToFriend;

        tvRectify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads mModel.questionId, so a report click expects setModel to have stored a
                // model. With no listener set, the click does nothing.
                if (mQuestionEventListener != null) {
                    mQuestionEventListener.onCommitBug(mModel.questionId);
                }
            }
        });
        tvShareToFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same contract as the report click: the model must be set, and a missing listener
                // makes the click a no-op.
                if (mQuestionEventListener != null) {
                    mQuestionEventListener.onShareQuestion(mModel.questionId);
                }
            }
        });
        mShowAnswerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShowAnswer();
            }
        });

        // Runs last, so the header field assigned above is already available to the override.
        applyTheme();
    }

    public void setModel(QuestionWrapper model, ViewPager viewPagerParent) {
        // A null model is logged and ignored, which leaves any earlier model and question in
        // place.
        if (model == null) {
            Log.w(getClass().getSimpleName(), "question panel model is null");
            return;
        }
        mModel = model;
        mQuestion = mModel.question;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters before the view leaves the window, so the bus stops delivering events to a
        // detached panel.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected long getQuestionId() {
        // Returns 0 while no model has been set.
        return mModel != null ? mModel.questionId : 0;
    }

    /** Show-answer from the bottom bar and the more menu, which the question screens post. */
    public void onEventMainThread(BottomAnswerEvent questionMessage) {
        // Only two event types are handled; any other type reaches default and is ignored.
        switch (questionMessage.type) {
            case more_auto_show_answer:
                onMoreAutoShowAnswer();
                break;
            case bottom_show_answer:
                // The qId entry is cast to Long and unboxed into a long. A bottom_show_answer
                // event must therefore carry a non-null Long under that key, or this line throws.
                onBottomShowAnswer((Long) questionMessage.get("qId"));
                break;
            default:
                break;
        }
    }

    /**
     * Hooks left empty here for subclasses to override as needed. onShowAnswer is reached from the
     * panel's own show-answer button.
     */
    protected void onShowAnswer() {
    }

    public void onBottomShowAnswer(long qid) {
    }

    public void onMoreAutoShowAnswer() {
    }

    @Override
    public boolean isEstimateScoreType() {
        // Like OptionPanel: the first EstimateScoreHost among the ancestors answers.
        ViewParent parent = getParent();
        // Walks up from the direct parent. If no ancestor is a host, or the panel has no parent
        // yet, the answer is false.
        while (parent != null) {
            if (parent instanceof EstimateScoreHost) {
                return ((EstimateScoreHost) parent).isEstimateScoreType();
            }
            parent = parent.getParent();
        }
        return false;
    }

    public void showSolutionChoiceAnswer() {
        mSolutionChoiceAnswerView.setVisibility(View.VISIBLE);
    }

    public void hideSolutionChoiceAnswer() {
        mSolutionChoiceAnswerView.setVisibility(View.GONE);
    }

    public void hideSolutionBlankAnswer() {
        mSolutionBlankAnswerView.setVisibility(View.GONE);
    }

    public TextView getSuggestedAnswerTextView() {
        // Read straight from the binding, since no field caches this view.
        return mBinding.tvSuggestedAnswer;
    }

    /**
     * Shows the banner below the solution; a click opens it.
     */
    public void showAd(final Banner banner) {
        // Each call makes the ad visible and replaces its click listener, so a click opens the
        // banner from the latest call.
        ImageView adView = mBinding.ivAd;
        adView.setVisibility(View.VISIBLE);
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Banner.jumpByBanner(getContext(), banner, "做题页", "解析广告", "1");
            }
        });
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        // Guards calls made before init has assigned the header field.
        if (headerQuestionIndex != null) {
            headerQuestionIndex.applyTheme();
        }
    }

    /**
     * Null until setQuestionEventListener runs; the report and share clicks check for this.
     */
    private QuestionEventListener mQuestionEventListener;

    public void setQuestionEventListener(QuestionEventListener questionEventListener) {
        mQuestionEventListener = questionEventListener;
    }
}
