/*
 * Hosts one question page: a top QuestionPanel and, for some questions, a bottom AnswerLayoutPanel
 * placed through setTopLayout and setBottomLayout. setModel stores the wrapper and fragment, then
 * init(ViewPager) creates each panel once, on first need, and passes the model to them on every
 * call. The layout subscribes to the default EventBus: a bottom-answer event hides the bottom
 * panel, and keyboard show and hide events shift the top and bottom by an amount worked out from
 * the keyboard height, then shift them back. Touches are swallowed while the hosting PaperActivity
 * does not allow answering.
 */
package com.lorlanex.android.tiku.common.ui;

import events.AnnounceReadEvent;
import events.BottomAnswerEvent;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.activity.PaperActivity;
import com.lorlanex.android.tiku.activity.solution.WechatLayoutContainer;
import com.lorlanex.android.tiku.common.base.delegate.QuestionEventListener;
import com.lorlanex.android.tiku.common.ui.question.AnswerLayoutPanel;
import com.lorlanex.android.tiku.common.ui.question.QuestionPanel;
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper;
import com.lorlanex.android.tiku.utils.DpUtils;
import com.lorlanex.android.tiku.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 问题面板
 */
public class QuestionLayout extends BaseQuestionLayout implements WechatLayoutContainer {

    private final String TAG = "QuestionLayout";
	private QuestionWrapper mQuestionWrapper;
	private Fragment mParentFragment;
	private QuestionPanel mQuestionPanel;
	private AnswerLayoutPanel mAnswerLayoutPanel;

    public QuestionLayout(Context context) {
        super(context);

        init();
    }

    public QuestionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public QuestionLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    private void init() {
        // Registered at construction; onDetachedFromWindow unregisters and onAttachedToWindow
        // registers again, so a re-attached layout keeps receiving events.
        EventBus.getDefault().register(this);
        applyTheme();
    }

	/**
	 * On a null wrapper the fields are still overwritten before returning, so the event handlers,
	 * which check for a null wrapper, then ignore every event.
	 */
	public void setModel(Fragment fragment, QuestionWrapper wrapper, ViewPager viewPager) {
        Log.i(TAG, "setModel: " + this + " / " + wrapper);
		mQuestionWrapper = wrapper;
		mParentFragment = fragment;

		if(mQuestionWrapper == null) {
			LogUtils.e(TAG, "question layout question wrapper is null");
			return;
		}

        init(viewPager);
	}

	/**
	 * Forwards only to panels that already exist, so it has effect only after setModel has created
	 * them.
	 */
	public void setQuestionEventListener(QuestionEventListener listener) {
        if (null != mQuestionPanel) {
            mQuestionPanel.setQuestionEventListener(listener);
        }

        if (null != mAnswerLayoutPanel) {
            mAnswerLayoutPanel.setQuestionEventListener(listener);
        }
    }

    /**
     * Panels are created on the first call and reused afterwards; later calls only refresh their
     * models.
     */
    private void init(ViewPager viewPager) {
        Log.i(TAG, " init: " + this);
        if (mQuestionWrapper.question == null) {
            LogUtils.e(TAG, "question layout question is null");
            return;
        }
        if (mQuestionPanel == null) {
            // Inflated with no parent, so the answer panel below is given explicit MATCH_PARENT
            // layout params before it is added.
            mQuestionPanel = (QuestionPanel) LayoutInflater.from(getContext()).inflate(R.layout.question_panel, null, false);
            setTopLayout(mQuestionPanel);
        }

        mQuestionPanel.setModel(mQuestionWrapper, viewPager);

		if(isShowSubQuestion()) {
            // A 200dp bottom padding on the top container keeps its content from being hidden
            // behind the bottom panel.
            mBinding.topContainer.setPadding(0, 0, 0, DensityUtils.dp2px(getContext(), 200.0F));

			if (null == mAnswerLayoutPanel) {
				mAnswerLayoutPanel = (AnswerLayoutPanel) LayoutInflater.from(getContext()).inflate(R.layout
						.qr_answer_layout_panel, null, false);

                ViewGroup.LayoutParams lytParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                mAnswerLayoutPanel.setLayoutParams(lytParams);

                ViewPager panelViewPager = mAnswerLayoutPanel.getAnswerPanelViewPager();
				// The page listener is added only inside the creation block, so at most once per
				// panel, and only when the activity implements OnPageChangeListener.
				if (mParentFragment != null &&
					mParentFragment.getActivity() instanceof ViewPager.OnPageChangeListener) {
					panelViewPager.addOnPageChangeListener((ViewPager
						.OnPageChangeListener) mParentFragment.getActivity());
				}

				setBottomLayout(mAnswerLayoutPanel, panelViewPager);
			}

            mAnswerLayoutPanel.setModel(mParentFragment, mQuestionWrapper, viewPager);
		} else {
			hiddenBottom();
		}
    }

    /**
     * The bottom panel is used for multi questions and for qtype 6 or 7.
     */
    private boolean isShowSubQuestion() {
        return mQuestionWrapper.question.isMulti() || mQuestionWrapper.question.qtype == 6 ||
				mQuestionWrapper.question.qtype == 7;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
		// Returning true consumes every touch before any child sees it.
		if (getContext() instanceof PaperActivity && !((PaperActivity)getContext()).canAnswer) {//有的页面不能触摸到子选项
			return true;
		}
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Height of the bottom bar in pixels, 54dp converted with the current display density.
     */
    private int getBottomBarHeight() {
        return (int) DpUtils.dp2px(getResources(), 54f);
    }

    /**
     * Needs mQuestionPanel, so it is valid only after setModel has been given a question.
     */
    public List<Bitmap> getShareBitmap() {
        return mQuestionPanel.getShareBitmap();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        EventBus.getDefault().unregister(this);

        LogUtils.d(this, "EventBus unregister");
    }

    // 非多题时，收到答案显示事件后隐藏底部面板
    public void onBottomShowAnswer(long qId) {
        if (mQuestionWrapper != null && mQuestionWrapper.questionId == qId) {
            if (mQuestionWrapper.question != null && mQuestionWrapper.question.is_multi == 0) {
                hiddenBottom();
            }
        }
    }

    /**
     * The qId parameter is cast and unboxed, so the event must carry it.
     */
    public void onEventMainThread(BottomAnswerEvent event) {
        if (event.type == BottomAnswerEvent.BottomAnswerEventType.bottom_show_answer) {
            onBottomShowAnswer((Long) event.getParam("qId"));
        }
    }

    /**
     * Example: root 1920px, keyboard 800px, so the keyboard line is 1120; bottom top 1000 plus
     * height 400 ends at 1400, past the line, giving 1400 - 1120 - 162 (54dp at density 3) = 118.
     * A bottom ending at 1100 gives 0, and a result below 0 is clamped to 0.
     */
    private int keyboardNeedAdjust(Integer keyboard) {
        // 题型 6、7 直接按键盘高度调整
        if (mQuestionWrapper != null && mQuestionWrapper.question != null) {
            int qtype = mQuestionWrapper.question.qtype;

            if (qtype == 6
                    || qtype == 7) {
                return keyboard;
            }
        }

        int bottomButtonBottom = getBottomTop() + getBottomContentViewHeight();
        int rootHeight = getRootView().getHeight();
        int keyboardLine = rootHeight - keyboard;
        LogUtils.d(this, String.format("keyboard=%d, bTop=%d, bHeight=%d, wholeHeight=%d", keyboard,
                getBottomTop(), getBottomContentViewHeight(), rootHeight));

        if (bottomButtonBottom > rootHeight - keyboard) {
            LogUtils.d(this, String.format("need adjust. keyboardLine-bottomBottom=%d",
                    keyboardLine - bottomButtonBottom));
            // 计算时保留一个bottomBar的高度
            return Math.max(0, bottomButtonBottom - (rootHeight - keyboard) - getBottomBarHeight());
        }

        LogUtils.d(this, String.format("no need. keyboardLine-bottomBottom=%d",
                keyboardLine - bottomButtonBottom));
        return 0;
    }

    /**
     * mKeyBoardShown follows the keyboard state, mKeyBoardHasAdjusted makes sure the shift is
     * undone only once, and mAdjustHeight holds the amount that hiding the keyboard shifts back.
     */
    private int mAdjustHeight;
    private boolean mKeyBoardShown = false;
    private boolean mKeyBoardHasAdjusted;

    public void onEventMainThread(AnnounceReadEvent event) {
        if (mQuestionWrapper == null) {
            return;
        }
        switch (event.type) {
            case ON_QUESTION_FRAGMENT_SHOW_INPUT: {
                Long qId = (Long) event.getParam("qId");
                Integer keyboard = (Integer) event.getParam("height");

                // Every registered layout gets each event, so the id check limits handling to this
                // layout's question.
                if (qId.equals(mQuestionWrapper.questionId)) {
                    if (!mKeyBoardShown) {
                        mKeyBoardShown = true;

                        // Shifts up by the computed amount and remembers it; nothing happens when
                        // the amount is 0 or a shift is already in place.
                        if (keyboardNeedAdjust(keyboard) != 0 && !mKeyBoardHasAdjusted) {
                            adjustTopAndBottom(-keyboardNeedAdjust(keyboard));
                            mAdjustHeight = keyboardNeedAdjust(keyboard);
                            mKeyBoardHasAdjusted = true;
                        }
                    }
                }
            }
                break;
            case ON_QUESTION_FRAGMENT_GONE_INPUT: {
                Long qId = (Long) event.getParam("qId");
                // While the answer is shown, hide events are ignored entirely, so the shown flag
                // and any shift stay as they are.
                if (mQuestionWrapper.isShowAnswer()) {
                    break;
                }

                if (qId.equals(mQuestionWrapper.questionId)) {
                    if (mKeyBoardShown) {
                        mKeyBoardShown = false;

                        if (mKeyBoardHasAdjusted) {
                            mKeyBoardHasAdjusted = false;
                            adjustTopAndBottom(mAdjustHeight);
                        }
                    }
                }
            }
                break;
        }
    }

    /**
     * Returns null for questions that have no bottom panel.
     */
    public ViewPager getAnswerPanelViewPager() {
        if (mAnswerLayoutPanel != null) {
            return mAnswerLayoutPanel.getAnswerPanelViewPager();
        } else {
            return null;
        }
    }

    /**
     * Also called from the constructor, before any panel exists; later calls pass the theme on to
     * the panels.
     */
    @Override
    public void applyTheme() {
        super.applyTheme();
        if (mQuestionPanel != null) {
            mQuestionPanel.applyTheme();
        }
        if (mAnswerLayoutPanel != null) {
            mAnswerLayoutPanel.applyTheme();
        }
    }

	@Override
	public void addWechatLayout(View view) {
		if (mAnswerLayoutPanel != null) {
			mAnswerLayoutPanel.addWechatLayout(view);
			Log.d(TAG, "addWechatLayout mAnswerLayoutPanel: " + mAnswerLayoutPanel);
		} else if (mQuestionPanel != null) {
			mQuestionPanel.addWechatLayout(view);
			Log.d(TAG, "addWechatLayout mQuestionPanel: " + mQuestionPanel);

		}
	}

	public QuestionPanel getQuestionPanel() {
		Log.d(TAG, "getQuestionPanel mQuestionPanel: " + mQuestionPanel + " mAnswerLayoutPanel=" + mAnswerLayoutPanel);
		return mQuestionPanel;
	}
}
