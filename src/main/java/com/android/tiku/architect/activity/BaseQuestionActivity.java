/*
 * Base screen for working through a list of practice questions in a ViewPager. It sets up a shared
 * layout with a header, the pager, a bottom bar, a pause overlay and a container for the
 * answer-card fragment. Subclasses fill questionWrappers and supply the question source id and
 * type. Header and bottom-bar clicks are routed here to open the settings popup, open the answer
 * card or pause timing. Per-question collection status is cached in collectStatusMap by
 * loadCollectStatus and collectQuestion, and their callbacks re-check the current pager position
 * before updating bottom-bar item 3. onDestroy undoes the EventBus registration, the optional
 * keyboard layout listener and any popup still showing.
 */
package com.android.tiku.architect.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.Constants;
import com.android.tiku.architect.R;
import com.android.tiku.architect.activity.brushquestion.WXApi;
import com.android.tiku.architect.common.base.BaseActivity;
import com.android.tiku.architect.common.base.delegate.IQuestionEventListener;
import com.android.tiku.architect.common.message.CommonMessage;
import com.android.tiku.architect.common.message.ThemeMessage;
import com.android.tiku.architect.common.ui.BasePracticesHeader;
import com.android.tiku.architect.common.ui.CryErrorPage;
import com.android.tiku.architect.common.ui.PopWindow.CollectPopupWindow;
import com.android.tiku.architect.common.ui.PopWindow.QuestionSettingMenuPopupWindow;
import com.android.tiku.architect.common.ui.PracticesHeader;
import com.android.tiku.architect.common.ui.question.BottomBar;
import com.android.tiku.architect.common.ui.question.TipsPauseView;
import com.android.tiku.architect.dataloader.CommonDataLoader;
import com.android.tiku.architect.dataloader.base.DataFailType;
import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.android.tiku.architect.executor.HtmlParseExecutor;
import com.android.tiku.architect.frg.QuestionAnswerCardFragment;
import com.android.tiku.architect.model.wrapper.QuestionWrapper;
import com.android.tiku.architect.storage.sp.EduPrefStore;
import com.android.tiku.architect.utils.ActUtils;
import com.android.tiku.architect.utils.DpUtils;
import com.android.tiku.architect.utils.HiidoUtil;
import com.android.tiku.architect.utils.ImageUtil;
import com.android.tiku.architect.utils.LogUtils;
import com.android.tiku.architect.utils.UserHelper;
import com.android.tiku.architect.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseQuestionActivity extends BaseActivity implements
		BasePracticesHeader.OnViewClickListener, BottomBar.OnItemClickListener {

	/**
	 * Pager positions index into this list, so every lookup below checks the current item against
	 * its size before calling get.
	 */
	protected ArrayList<QuestionWrapper> questionWrappers = new ArrayList<QuestionWrapper>();

	protected long startTimeMillis;

	protected long pauseTimeMillis;

	protected boolean paused;

	@BindView(R.id.flAnswerCard)
	FrameLayout flAnswerCard;
	@BindView(R.id.practicesHeader)
	PracticesHeader practicesHeader;
	@BindView(R.id.mErrorPage)
	CryErrorPage mErrorPage;
	@BindView(R.id.llytPause)
	TipsPauseView llytPause;
	@BindView(R.id.mBottomBar)
	BottomBar mBottomBar;
	@BindView(R.id.mBottomBarTopDivider)
	View mBottomBarTopDivider;
	@BindView(R.id.practicesViewPager)
	ViewPager practicesViewPager;

	/**
	 * Changed only by onEventMainThread in response to CommonMessage events from the solution
	 * view.
	 */
	protected boolean solutionPopupShowing;

	/**
	 * Callbacks from the settings popup menu. The three font-size choices and both theme choices
	 * end in refreshDisplay(false), so the pages are redrawn with the new setting.
	 */
	private QuestionSettingMenuPopupWindow.QuestionSettingMenuPopupWindowDelegate settingMenuDelegate = new QuestionSettingMenuPopupWindow.QuestionSettingMenuPopupWindowDelegate() {
		@Override
		public void onDisplayListRectifyClick() {
			int position = practicesViewPager.getCurrentItem();
			// The pager can report a position outside the list while it is empty or still loading,
			// so the bug-report screen is opened only for a real page.
			if (position >= 0 && position < questionWrappers.size()) {
				long questionId = questionWrappers.get(position).questionId;
				int type = getQuestionSourceType();
				long id = getQuestionSourceId();
				ActUtils.toCommitQBugAct(BaseQuestionActivity.this, questionId,
						type, id, false);
			}
		}

		@Override
		public void onDisplayListCollectClick() {
			// The collect entry here only closes the menu; collecting itself goes through
			// collectQuestion.
			settingPopup.dismiss();
		}

        @Override
		public void onDisplayListAutoSwitchChecked(boolean checked) {
			// autoSwitchNext and showAnswerDirectly are static, so a choice made here is seen by
			// every instance of this screen until initView resets autoSwitchNext.
			autoSwitchNext = checked;
		}

        @Override
		public void onDisplayListShowAnswerChecked(boolean checked) {
			showAnswerDirectly = checked;
		}

		@Override
		public void onDisplayListSizeSmallClick() {
			refreshDisplay(false);
		}

		@Override
		public void onDisplayListSizeNormalClick() {
			refreshDisplay(false);
		}

		@Override
		public void onDisplayListSizeBigClick() {
			refreshDisplay(false);
		}

		@Override
		public void onRadioButtonDayClick() {
			MobclickAgent.onEvent(BaseQuestionActivity.this, "Daytime_mode");
			HiidoUtil.onEvent(BaseQuestionActivity.this, "Daytime_mode");
			// Colors are reapplied before the pages are refreshed, and ThemeMessage is then posted
			// so other EventBus subscribers restyle as well.
			applyTheme();
			refreshDisplay(false);
			EventBus.getDefault().post(new ThemeMessage(ThemeMessage.Type.CHANGETHEME));
		}

		@Override
		public void onRadioButtonNightClick() {
			MobclickAgent.onEvent(BaseQuestionActivity.this, "night_mode");
			HiidoUtil.onEvent(BaseQuestionActivity.this, "night_mode");
			applyTheme();
			refreshDisplay(false);
			EventBus.getDefault().post(new ThemeMessage(ThemeMessage.Type.CHANGETHEME));
		}

		@Override
		public boolean getCollectStatus() {
			// Reflects the current page only after one of the collection handlers has set it for
			// that page's question id.
			return collected;
		}

    };

	/**
	 * Created lazily by the answer-card button handlers; refreshAnswerCards refreshes it and the
	 * second card whenever they are non-null.
	 */
	protected QuestionAnswerCardFragment answerCardFragment; // 答案卡片

	protected QuestionAnswerCardFragment secondAnswerCardFragment;// 答案卡

	private CollectPopupWindow collectPopupWindow;

	protected QuestionSettingMenuPopupWindow settingMenu;

	protected PopupWindow settingPopup;

	private PopupWindow collectPopup;

	/**
	 * Collected state of the question on the current page, written by both collection handlers.
	 */
	protected boolean collected = false;

	protected int sourceType;

	/**
	 * Modes checked in this class: 3 enables collecting and error reports regardless of
	 * isShowAnswer, 1 and 2 require isShowAnswer == 1, and 4 and 6 leave the collect button
	 * untouched.
	 */
	protected int practiceMode;

	protected String practiceId;

	public static boolean autoSwitchNext = true;

	public static boolean showAnswerDirectly;

	/**
	 * String form of the current question id, set by loadCollectStatus before it decides whether
	 * to query.
	 */
	String currentQuestionId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_base_practice);
		// Binding must come before applyTheme and initView, because both use the injected views.
		ButterKnife.bind(this);
		applyTheme();
		initView();
		// Registered last and unregistered first in onDestroy, so events are only delivered while
		// the views exist.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Closes the settings menu so it is not left showing over a stopped activity.
		dismissSettingMenu();
	}

	private void dismissSettingMenu() {
		if (settingPopup != null && settingPopup.isShowing()) {
			settingPopup.dismiss();
		}
	}

	private void initView() {
		// Paired with the shutdown call in onDestroy.
		HtmlParseExecutor.init();
		practicesHeader.setOnViewClickListener(this);
		autoSwitchNext = true;
		initSettingMenu();
		initPauseView();
		initBottomBar();
	}

	private void initBottomBar() {
		mBottomBar.setOnItemClickListener(this);
	}

	private void initSettingMenu() {
		settingMenu = new QuestionSettingMenuPopupWindow(this, settingMenuDelegate);
		settingPopup = new PopupWindow(settingMenu, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// The popup gets a transparent background and outside-touch handling so that a tap outside
		// it dismisses it.
		settingPopup.setBackgroundDrawable(new ColorDrawable(0));
		// 设置点击popwindow外部可关闭popwindow
		settingPopup.setFocusable(true);
		settingPopup.setOutsideTouchable(true);

		settingPopup.setAnimationStyle(R.anim.popup_ani_style);
		settingPopup.setAnimationStyle(R.style.Animation_App_QuestionPopupMenu);
		settingPopup.update();
		// 设置没找答案都不可报错
		settingMenu.showRectifyBtn(false);

	}
	
	private void initPauseView() {
		llytPause.setOnContinueClickListener(new TipsPauseView.OnContinueClickListener() {
			@Override
			public void onContinueClick(View v) {
				MobclickAgent.onEvent(BaseQuestionActivity.this, "rest");
				HiidoUtil.onEvent(BaseQuestionActivity.this,"rest");
				// Resumes the header timer that onMiddleRightClick stopped.
				practicesHeader.startTiming();
			}
		});
	}
	
	public ViewPager getPracticesViewPager() {
		return practicesViewPager;
	}

	@Override
	public void onLeftClick(View v) {
		onBackPressed();
	}

	@Override
	public void onRightClick(View v) {
		// practicesViewPager comes from view binding, so the menu is never shown without the pager
		// it reads from.
		if (practicesViewPager == null)
			return;
		if (settingPopup.isShowing()) {
			settingPopup.dismiss();
		} else {
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// The x offset is measured from the header's left edge. On a 1080 px wide screen at
			// density 3, 169dp is 507 px, giving an offset of 573. The negative y offset lifts the
			// menu 15dp up over the header.
			int xOffset = (int) (metrics.widthPixels - DpUtils.dp2px(
					getResources(), 169.0F));
			settingPopup.showAsDropDown(practicesHeader, xOffset,
					-DpUtils.dp2px(this, 15.0F));
			// The error-report button is recomputed on every open, because the current page may
			// have changed since the last time.
			settingMenu.showRectifyBtn(canShowRectifyButton());
			settingMenu.render();
		}
	}

	@Override
	public void onMiddleLeftClick(View v) {
        Log.w("BaseQuestionActivity", "list<quetionwrpper> =" + questionWrappers.size());
		MobclickAgent.onEvent(this, "answer_sheet");
		HiidoUtil.onEvent(this, "answer_sheet");
        EduPrefStore.getInstance().setAnswerCardOpened(this, true);
        // The tag lookup stops repeated taps from stacking a second answer card. The back-stack
        // entry lets the back button remove the card.
        if (getSupportFragmentManager().findFragmentByTag(QuestionAnswerCardFragment.class.getSimpleName()) == null) {
            answerCardFragment = QuestionAnswerCardFragment.newInstance(
                    questionWrappers, practiceId, sourceType, false, practiceMode);

            FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.flAnswerCard, answerCardFragment, QuestionAnswerCardFragment.class.getSimpleName());
            transaction.addToBackStack(null);
            transaction.commit();
        }
        hideKeyboard();
	}

	@Override
	public void onMiddleRightClick(View v) {
		// Shows the pause overlay and freezes the timer; the overlay's continue button restarts
		// the timer.
		llytPause.setVisibility(View.VISIBLE);
		practicesHeader.stopTiming();
	}

	protected void collectQuestion(QuestionWrapper questionWrapper) {
		MobclickAgent.onEvent(this, "collect");
		HiidoUtil.onEvent(this, "collect");
		// Only the current position is checked. The question sent to the server is the one passed
		// in, which need not be the current page.
		int position = practicesViewPager.getCurrentItem();
		if (position >= questionWrappers.size()) {
			return;
		}
		int collectType;
		// The action is the opposite of the cached state: a question cached as true is sent with
		// type 1 (remove), and an unknown or false one with type 0 (add).
		if (collectStatusMap.containsKey(questionWrapper.questionId)
				&& collectStatusMap.get(questionWrapper.questionId)) {
			collectType = 1;
		} else {
			collectType = 0;
		}
		AddOrDeleteCollectHandler handler = new AddOrDeleteCollectHandler(
				collectType, questionWrapper.questionId);

		CommonDataLoader.getInstance().addOrDeleteCollection(
				this,
				this,
				EduPrefStore.getInstance().getUserToken(this),
				String.valueOf(questionWrapper.questionId),
				collectType + "", handler);
	}

	protected abstract long getQuestionSourceId();

	protected abstract int getQuestionSourceType();

	/**
	 * Example: in mode 3 any question with a non-zero id qualifies. In other modes the question
	 * also needs isShowAnswer == 1. A question with id 0 never qualifies.
	 */
	private boolean canShowRectifyButton() {
		int currentItem = practicesViewPager.getCurrentItem();
		if (currentItem < 0 || currentItem >= questionWrappers.size()) {
			return false;
		}
		QuestionWrapper question = questionWrappers.get(currentItem);
		if ((practiceMode == 3 && question.questionId != 0)
				|| (question.questionId != 0 && question.isShowAnswer == 1)) {
			return true;
		}
		return false;
	}

    protected void loadCollectStatus() {
        int position = practicesViewPager.getCurrentItem();
        // Returns early when the list is empty, because then size() - 1 is -1 and every position
        // fails the check.
        if (position < 0 || position > questionWrappers.size() - 1) {
            return;
        }
        QuestionWrapper questionWrapper = questionWrappers.get(position);
        long questionId=questionWrapper.questionId;
        currentQuestionId = String.valueOf(questionId);
        CollectLoadHandler handler = new CollectLoadHandler(questionId);
        // An id of 0 is turned into the string "0", so questions without a real id are never
        // queried.
        if (!TextUtils.isEmpty(currentQuestionId) && !currentQuestionId.equals("0")) {
            CommonDataLoader.getInstance().getCollectionStatus(this, BaseQuestionActivity.this,
                    EduPrefStore.getInstance().getUserToken(this), currentQuestionId,
                    handler);
        }

    }

	/**
	 * Handles the reply to an add or remove request for one question, carrying the action type and
	 * the question id because the user may have paged away before the reply arrives.
	 */
	private class AddOrDeleteCollectHandler implements IBaseLoadHandler {
		private int collectType;

		private long questionId;

		/**
		 * @param collectType
		 *            ,0代表收藏，1代表取消收藏
		 * @param questionId
		 *            ,题目id
		 */
		public AddOrDeleteCollectHandler(int collectType, long questionId) {
			this.collectType = collectType;
			this.questionId = questionId;
		}

		@Override
		public void onDataBack(Object data) {
			// The reply is expected to be a String; only a case-insensitive "success" counts, and
			// anything else goes to onDataFail.
			String s = (String) data;
			int currentPosition = practicesViewPager.getCurrentItem();
			if ("success".equals(s.toLowerCase())) {
				showCollectPopup(collectType);
				// The cache is updated before the position check, so the new state is kept even
				// when the user has moved to another page.
				collectStatusMap.put(questionId, collectType == 0);
				if (currentPosition >= questionWrappers.size()) {
					return;
				}
				QuestionWrapper question = questionWrappers
						.get(currentPosition);
				// Comparing ids prevents a late reply for an earlier page from changing the button
				// of the page now shown.
				if (question.questionId == questionId) {
					collected = collectType == 0 ? true : false;
					String desc = collected ? getString(R.string.cancel_collect) : getString(R.string.collect_desc);
					mBottomBar.changeDrawable(3, R.drawable.icon_nav_collection, desc);
					// && binds tighter than ||, so this reads (isShowAnswer == 1 and mode 1 or 2)
					// or mode 3.
					if (question.isShowAnswer == 1
							&& (practiceMode == 1 || practiceMode == 2)
							|| practiceMode == 3) {
						mBottomBar.changeStatus(3, collected);
						mBottomBar.changeText(3, desc);
					}
				}
				// The change is also written to the local collection copy for the current user.
				long uid = UserHelper.getUserId(BaseQuestionActivity.this).intValue();
				CommonDataLoader.getInstance().updateLocalCollection(questionId, uid,
						collectType == 0);
			} else {
				onDataFail(DataFailType.DATA_FAIL);
			}
		}

		@Override
		public void onDataFail(DataFailType failType) {
			
		}
	}

	/**
	 * 描述：回调接口，用来处理相关题目是否收藏
	 */
	private class CollectLoadHandler implements IBaseLoadHandler {
		private long questionId;

		/**
		 *
		 * @param questionId
		 *            ,题目id
		 */
		public CollectLoadHandler(long questionId) {
			this.questionId = questionId;
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onDataBack(Object data) {
			// The data is a map from question id to collected flag. A null or empty map is treated
			// as DATA_EMPTY, which clears collected if the page still shows this question.
			Map<Long, Boolean> map = (Map<Long, Boolean>) data;
			if (map == null || map.size() == 0) {
				onDataFail(DataFailType.DATA_EMPTY);
				return;
			}
			// Every returned entry is merged into the cache, not only the one for this question.
			collectStatusMap.putAll(map);
			int position = practicesViewPager.getCurrentItem();
			if (position >= questionWrappers.size()) {
				collected = false;
				return;
			}
			QuestionWrapper question = questionWrappers.get(position);
			if (question.questionId == questionId) {
				collected = map.get(questionId);
				// Modes 4 and 6 keep collected up to date but never touch the bottom bar.
				if (practiceMode == 4 || practiceMode == 6) {
                    return;
				}
				if (practiceMode == 3 ||question.isShowAnswer == 1) {
                    updateCollectState(questionWrappers.get(position));
				}
			}
		}

		@Override
		public void onDataFail(DataFailType failType) {
			int position = practicesViewPager.getCurrentItem();
			if (position < 0 || position >= questionWrappers.size()) {
				return;
			}
			QuestionWrapper question = questionWrappers.get(position);
			if (question.questionId == questionId) {
				collected = false;
			}
		}

	}

	// 展示收藏或取消收藏的提示窗
	private void showCollectPopup(int operationType) {
		// Skips the popup while the activity is finishing, since there would be no live window to
		// attach it to.
		if (isFinishing()) {
			return;
		}
		collectPopupWindow = new CollectPopupWindow(BaseQuestionActivity.this);
		collectPopupWindow.setAddOrDelete(operationType);
		// Any earlier notice still showing is closed before the field is replaced, so at most one
		// is visible.
		if (collectPopup != null && collectPopup.isShowing()) {
			collectPopup.dismiss();
		}
		collectPopup = new PopupWindow(collectPopupWindow,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		collectPopup.setBackgroundDrawable(new ColorDrawable(Color.alpha(0x00)));
		collectPopup.setFocusable(true);
		collectPopup.setOutsideTouchable(true);

		collectPopup
				.setAnimationStyle(R.anim.popup_ani_style);

		collectPopup.update();
		collectPopup.showAsDropDown(practicesHeader);

		// The notice closes itself after 700 ms. The check reads the field at that moment, so it
		// may close a newer notice shown in the meantime.
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (collectPopup != null && collectPopup.isShowing()) {
					collectPopup.dismiss();
				}
			}
		}, 700);
	}

	/**
	 * Sets bottom-bar item 3 for the page at position. Modes 4 and 6 leave it unchanged. Other
	 * modes show it disabled until the answer is shown, except mode 3, which always shows the
	 * active icon with the cached state.
	 */
	protected void updateCollectButton(int position) {
		if (position >= questionWrappers.size()) {
			return;
		}
		if (practiceMode == 4 || practiceMode == 6) {
            return;
        }
		QuestionWrapper question = questionWrappers.get(position);
		if (practiceMode != 3 && question.isShowAnswer != 1) {
			mBottomBar.changeDrawable(3, R.drawable.icon_nav_collection_unable,
					getString(2131689705));
			mBottomBar.changeStatus(3, false);
			return;
		}
		// A question not yet in the cache is shown as not collected.
		boolean isCollected = collectStatusMap.containsKey(question.questionId) ? collectStatusMap
				.get(question.questionId) : false;
		String desc = isCollected ? getString(R.string.cancel_collect) : getString(R.string.collect_desc);
		mBottomBar.changeDrawable(3, R.drawable.icon_nav_collection, desc);
		mBottomBar.changeStatus(3, isCollected);
	}

	protected void refreshAnswerCards(boolean openSecondIfNeed) {
		if (answerCardFragment != null) {
			answerCardFragment.refresh(openSecondIfNeed);
		}
		if (secondAnswerCardFragment != null) {
			secondAnswerCardFragment.refresh(openSecondIfNeed);
		}
	}

    protected Map<Long,Boolean> collectStatusMap = new HashMap<>();

    /**
     * Same display as the last part of updateCollectButton, but without the mode and position
     * checks; callers decide whether it applies.
     */
    protected void updateCollectState(QuestionWrapper questionWrapper) {
        boolean isCollected = collectStatusMap.containsKey(questionWrapper.questionId) ? collectStatusMap
                .get(questionWrapper.questionId) : false;
        String desc = isCollected ? getString(R.string.cancel_collect) : getString(R.string.collect_desc);
        mBottomBar.changeDrawable(3, R.drawable.icon_nav_collection, desc);
        mBottomBar.changeStatus(3, isCollected);
    }

	@Override
	public void applyTheme() {
		super.applyTheme();
		// super.applyTheme runs first; then the pager, divider, header and bottom bar are
		// recolored for the current theme.
		getThemePlugin().setBackgroundColor(practicesViewPager, R.color.haoke_skin_divider_color);
		getThemePlugin().setBackgroundColor(mBottomBarTopDivider, R.color.haoke_skin_layout_outer_bg);
		practicesHeader.applyTheme();
		mBottomBar.applyTheme();

	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		HtmlParseExecutor.getInstance().shutdown();
		// The listener is removed only if addLayoutListener installed it, because contentLayout is
		// null otherwise.
		if (layoutListenerAdded) {
			contentLayout.getViewTreeObserver()
				.removeGlobalOnLayoutListener(globalLayoutListener);
		}
		if (settingPopup != null && settingPopup.isShowing()) {
			settingPopup.dismiss();
		}
		if (collectPopup != null && collectPopup.isShowing()) {
			collectPopup.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * EventBus calls this on the main thread, so the flag is only written from the UI thread.
	 */
	public void onEventMainThread(CommonMessage message) {
		switch (message.type) {
			case SOLUTION_TO_ACTIVITY_POPUP_WINDOW_SHOW:
				LogUtils.d(this,
						"onEventMainThread, " + message.type.toString() + ", change b to true");
				solutionPopupShowing = true;
				break;

			case SOLUTION_TO_ACTIVITY_POPUP_WINDOW_GONE:
				LogUtils.d(this,
						"onEventMainThread, " + message.type.toString() + ", change b to false");
				solutionPopupShowing = false;
				break;

			default:
				break;
		}
	}

	/**
	 * Set only by addLayoutListener and otherwise null; also used as the capture source for
	 * sharing.
	 */
	private ViewGroup contentLayout;

	private boolean layoutListenerAdded = false;

	/**
	 * Installs the keyboard detector at most once, however often subclasses call it.
	 */
	protected void addLayoutListener() {
		if (!layoutListenerAdded) {
			contentLayout = (ViewGroup)findViewById(R.id.content);
			contentLayout.getViewTreeObserver()
				.addOnGlobalLayoutListener(globalLayoutListener);
			layoutListenerAdded = true;
		}
	}

	/**
	 * Hook for subclasses; by default no keyboard change is acted on.
	 */
	protected void onKeyboardHidden() { }

	protected void onKeyboardShown(int heightDifference) { }

	// 根据布局高度变化判断软键盘是否弹出
	private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			// heightDiff is the root height minus the content height. Example: a root of 1920,
			// content of 1100 and a content top of 63 give a diff of 820, so the keyboard is
			// reported at 757. When the diff is no larger than the top offset, the keyboard counts
			// as hidden.
			int heightDiff = contentLayout.getRootView().getHeight() - contentLayout.getHeight();
			int contentHeight = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
			if (heightDiff <= contentHeight) {
				BaseQuestionActivity.this.onKeyboardHidden();
			} else {
				int keyboardHeight = heightDiff - contentHeight;
				BaseQuestionActivity.this.onKeyboardShown(keyboardHeight);
			}
		}
	};

	protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (imm != null) {
			// Uses the root content view's window token, so the keyboard is hidden whichever view
			// holds focus.
			imm.hideSoftInputFromWindow(getRootContentView().getWindowToken(), 0);
		}
	}

// 从底部BottomBar点击答案卡
	@Override
	public void onSecondClick() {
        // Same flow as onMiddleLeftClick, plus one extra analytics event; both assign
        // answerCardFragment only when no card is attached.
        Log.w("BaseQuestionActivity", "list<quetionwrpper> =" + questionWrappers.size());
        MobclickAgent.onEvent(this, "answer_sheet");
        HiidoUtil.onEvent(this, "answer_sheet");
        MobclickAgent.onEvent(this, "ZT_AnswerSheet");
        HiidoUtil.onEvent(this, "ZT_AnswerSheet");
        EduPrefStore.getInstance().setAnswerCardOpened(this, true);
        if (getSupportFragmentManager().findFragmentByTag(QuestionAnswerCardFragment.class.getSimpleName()) == null) {
            answerCardFragment = QuestionAnswerCardFragment.newInstance(
                    questionWrappers, practiceId, sourceType, false, practiceMode);

            FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.flAnswerCard, answerCardFragment, QuestionAnswerCardFragment.class.getSimpleName());
            transaction.addToBackStack(null);
            transaction.commit();
        }
        hideKeyboard();
	}

	/**
	 * Collects the answers to save, keyed by question id, including only questions whose answer
	 * list is non-empty and whose hasAnswers() is true. Returns null only when questionWrappers
	 * itself is null.
	 */
	protected Map<Long, List<QuestionWrapper.Answer>> getAnswerMap() {
		if (questionWrappers != null) {
			Map<Long, List<QuestionWrapper.Answer>> answerMap = new HashMap<Long,
					List<QuestionWrapper.Answer>>();
			for (QuestionWrapper w : questionWrappers) {
				if (w.answers != null && w.answers.size() > 0 &&
						w.hasAnswers()) {
					answerMap.put(w.questionId, w.answers);
				}
			}
			Log.i("BaseQuestionActivity", "getAnswerMap: save answer size: " + answerMap.size());
			return answerMap;
		}
		return null;
	}

	/**
	 * Listener for question pages: error reports go to the same bug-report screen as the menu, and
	 * sharing captures contentLayout.
	 */
	protected IQuestionEventListener questionEventListener
			= new IQuestionEventListener() {
		@Override
		public void onRectify(long questionId) {
			int type = getQuestionSourceType();
			long id = getQuestionSourceId();
			ActUtils.toCommitQBugAct(BaseQuestionActivity.this, questionId,
					type, id, false);
		}

		@Override
		public void onShare(long questionId) {
			shareQuestionToWechat(BaseQuestionActivity.this, questionId, contentLayout);
		}
	};

	/**
	 * Sends a question page to the chat share API with a snapshot of the given view as the preview
	 * image. The snapshot is scaled to the width divided by 2.5, keeping the aspect ratio: 1080 x
	 * 1920 becomes 432 x 768. It is then cropped with ImageUtil and turned into bytes.
	 */
	public static void shareQuestionToWechat(Activity activity, long questionId, View contentLayout) {
		MobclickAgent.onEvent(activity, "click_exam_friend");
		HiidoUtil.onEvent(activity, "click_exam_friend");
		WXApi api = new WXApi(activity, Constants.WX_APP_ID);
		// The page path carries the question id as its qid parameter.
		String queUrl =  "pages/appQuestionParser/appQuestionParser?qid=" + questionId;
		contentLayout.setDrawingCacheEnabled(true);
		contentLayout.buildDrawingCache();
		Bitmap bmp = contentLayout.getDrawingCache();
		int scaledWidth = (int) (bmp.getWidth() / 2.5);
		bmp = ImageUtil.cropImage(ImageUtil.compressByScale(bmp,
				scaledWidth,
				bmp.getHeight() * scaledWidth / bmp.getWidth()), 5, 4, false, true);
		byte[] bmpData = Utils.bmpToByteArray(bmp, true);
		api.shareToWebPage("http://m.example/", queUrl, bmpData, "");
	}

}
