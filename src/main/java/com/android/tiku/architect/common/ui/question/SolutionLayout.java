/*
 * Fills the middle area of the solution page. A SolutionPanel goes in the top slot of
 * BaseQuestionLayout, and a BottomSolutionPanel goes in the bottom slot for questions with
 * sub-questions. setModel stores the wrapper and fragment, then init reuses or builds the panels
 * and passes them the environment, model and event listener, and last reapplies the theme. Each
 * panel is inflated at most once and kept across setModel calls. setiEnvironment must be called
 * before setModel, because the environment reaches the top panel only inside init.
 */
package com.android.tiku.architect.common.ui.question;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.android.tiku.architect.common.base.delegate.IQuestionEventListener;
import com.android.tiku.architect.common.ui.BaseQuestionLayout;
import com.android.tiku.architect.model.wrapper.SolutionWrapper;
import com.android.tiku.architect.net.request.base.IEnvironment;
import com.android.tiku.architect.utils.LogUtils;

/**
 * 描述：解析页面中间布局
 */
public class SolutionLayout extends BaseQuestionLayout {

    private final String TAG = "SolutionLayout";

    private SolutionWrapper mModel;

    private SolutionPanel mTopPanel;
    private BottomSolutionPanel mBottomPanel;
    /**
     * True only while mBottomPanel is attached as the bottom layout. It stops the same panel being
     * set again on every setModel, and it tells getQuestionPanel which panel to return.
     */
    private boolean mBottomShown;
    private Fragment fragment;
    private IQuestionEventListener mQuestionEventListener;
    private IEnvironment iEnvironment;

    public SolutionLayout(Context context) {
        super(context);
    }

    public SolutionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SolutionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setiEnvironment(IEnvironment iEnvironment) {
        this.iEnvironment = iEnvironment;
    }

    /**
     * The fragment is stored even when the wrapper is null. On a null wrapper, the panels keep
     * showing whatever they had before.
     */
    public void setModel(Fragment fragment, SolutionWrapper wrapper, boolean showAnswer, String qSource) {

        this.mModel = wrapper;

        this.fragment = fragment;

        if (mModel == null) {
            LogUtils.e(TAG, "solution layout solution wrapper is null");
            return;
        }
        init(showAnswer, qSource);
    }

    private void init(boolean showAnswer, String qSource) {
        // With no topics, nothing is updated and the theme is not reapplied.
        if (mModel.topics == null) {
            return;
        }

        if (mTopPanel == null) {
            // Inflated without a parent and then handed to setTopLayout; later calls reuse the
            // same instance.
            mTopPanel = (SolutionPanel) LayoutInflater.from(getContext()).inflate(2131493293, null);
            setTopLayout(mTopPanel);
        }

        mTopPanel.setiEnvironment(iEnvironment);
        mTopPanel.setModel(mModel, 0, 0, showAnswer, qSource);
        mTopPanel.setQuestionEventListener(mQuestionEventListener);

        int qtype = mModel.qtype;
        int is_multi = mModel.is_multi;
        // Example: is_multi 0 with qtype 6 skips this branch and takes the next one. Any other
        // is_multi value, such as 2, with a qtype other than 6 matches neither branch, so the
        // bottom slot stays as it was.
        if (is_multi == 0 && qtype != 6) { //简单题
            // Detaching clears the slot but keeps mBottomPanel for reuse when a later question has
            // sub-questions.
            setBottomLayout(null);
            mBottomShown = false;

        } else if (is_multi == 1 || qtype == 6) { //复杂题,有小题
            if (mBottomPanel == null) {
                mBottomPanel = (BottomSolutionPanel) LayoutInflater.from(getContext()).inflate(2131493295, null);
            }
            // When moving from one question with sub-questions to another, the panel is already
            // attached, so only its model is refreshed.
            if (!mBottomShown) {
                setBottomLayout(mBottomPanel);
                mBottomShown = true;
            }

            mBottomPanel.setModel(fragment, mModel, showAnswer, qSource);
            mBottomPanel.setQuestionEventListener(mQuestionEventListener);
        }

        // 主题切换
        applyTheme();
    }


    @Override
    public void applyTheme() {
        // The base layout is themed first, then only the panels that have been created.
        super.applyTheme();
        if (mTopPanel != null) {
            mTopPanel.applyTheme();
        }
        if (mBottomPanel != null) {
            mBottomPanel.applyTheme();
        }
    }

    /**
     * Prefers the bottom panel while it is attached as the bottom layout.
     */
    public SolutionPanel getQuestionPanel() {
        // Returns the inner panel of the bottom panel. Otherwise it returns mTopPanel, which is
        // null until init has run with non-null topics.
        if (mBottomPanel != null && mBottomShown) {
            return mBottomPanel.getPanel();
        } else {
            return mTopPanel;
        }
    }

    public void setQuestionEventListener(IQuestionEventListener questionEventListener) {
        // Pushed into existing panels at once, so a new listener reaches them without another
        // setModel. Panels created later receive it in init.
        this.mQuestionEventListener = questionEventListener;
        if (mTopPanel != null) {
            mTopPanel.setQuestionEventListener(questionEventListener);
        }
        if (mBottomPanel != null) {
            mBottomPanel.setQuestionEventListener(questionEventListener);
        }
    }
}
