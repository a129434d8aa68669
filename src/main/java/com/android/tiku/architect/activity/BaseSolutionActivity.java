/*
 * Base screen that shows question explanations one per page in a ViewPager, under a header with
 * back, settings menu, answer card and favorite buttons. Subclasses supply the paper and subject
 * ids, fill solutionWrappers (and data for the answer card), and then call setupSolutionPager. The
 * adapter builds a SolutionFragment for each wrapper, requesting that question's favorite status
 * if it is not cached and its topics when it has none. Favorite state lives in collectMap, which
 * the page listener and both network handlers read to set the header star. EventBus connects the
 * activity to other components: it receives page jumps and popup-visibility flags, and it posts
 * audio-stop and theme-change messages.
 */
package com.android.tiku.architect.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.base.BaseActivity;
import com.android.tiku.architect.common.base.delegate.IQuestionEventListener;
import com.android.tiku.architect.common.message.CommonMessage;
import com.android.tiku.architect.common.message.ThemeMessage;
import com.android.tiku.architect.common.ui.CryErrorPage;
import com.android.tiku.architect.common.ui.PopWindow.BackTipPopupWindow;
import com.android.tiku.architect.common.ui.PopWindow.CollectPopupWindow;
import com.android.tiku.architect.common.ui.PopWindow.QuestionSettingMenuPopupWindow;
import com.android.tiku.architect.common.ui.question.SolutionHeader;
import com.android.tiku.architect.dataloader.CommonDataLoader;
import com.android.tiku.architect.dataloader.QuestionDataLoader;
import com.android.tiku.architect.dataloader.base.DataFailType;
import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.android.tiku.architect.executor.HtmlParseExecutor;
import com.android.tiku.architect.frg.SolutionAnswerCardFragment;
import com.android.tiku.architect.frg.SolutionFragment;
import com.android.tiku.architect.model.DataToSolution;
import com.android.tiku.architect.model.QuestionStatistic;
import com.android.tiku.architect.model.wrapper.SolutionWrapper;
import com.android.tiku.architect.storage.sp.EduPrefStore;
import com.android.tiku.architect.utils.ActUtils;
import com.android.tiku.architect.utils.DpUtils;
import com.android.tiku.architect.utils.GlobalUtils;
import com.android.tiku.architect.utils.LogUtils;
import com.android.tiku.architect.utils.ToastUtils;
import com.android.tiku.architect.utils.UserHelper;
import com.growingio.android.sdk.agent.VdsAgent;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 试题解析页面
 */
public abstract class BaseSolutionActivity extends BaseActivity
        implements SolutionHeader.OnViewClickListener {
    @BindView(R.id.headerSolution) SolutionHeader headerSolution;

    @BindView(R.id.vpSolution) ViewPager vpSolution;
    @BindView(R.id.request_error_page)
    CryErrorPage mErrorPage;
    protected PopupWindow settingPopup;
    /**
     * One entry per pager page, set by a subclass. Several click handlers return early while this
     * is still null.
     */
    protected List<SolutionWrapper> solutionWrappers;

    /**
     * Last page reported by onPageSelected, passed to the answer card as its starting index.
     * onMiddleRightClick reads the pager directly instead.
     */
    protected int currentIndex;
    protected String paperId;
    protected DataToSolution data;
    /**
     * Favorite cache keyed by question id, where true means favorited. A missing key is shown as
     * not favorited.
     */
    protected Map<Long, Boolean> collectMap = new HashMap<>();
    /**
     * Weak references to the fragments the adapter has built, keyed by page position. Created in
     * initData and pruned in destroyItem.
     */
    protected Map<Integer, WeakReference<SolutionFragment>> fragmentRefs;
    protected SolutionAnswerCardFragment answerCardFragment;
    private PopupWindow collectPopup;
    private PopupWindow backTipPopup;
    private BackTipPopupWindow backTipWindow;
    /** 是否是购买套餐的答疑-试卷题目 */
    protected boolean mIsPackageOnly;

    /**
     * Set and cleared by EventBus popup messages. While true, Back closes that popup instead of
     * leaving the screen.
     */
    private boolean popupWindowShowing;
    /**
     * Settings menu callbacks. The collect option is hidden in initSettingMenu, so the collect,
     * show-answer and auto-switch callbacks do nothing, and size changes only call
     * onSettingsChanged(false).
     */
    private QuestionSettingMenuPopupWindow.QuestionSettingMenuPopupWindowDelegate mSettingMenuDelegate
            = new QuestionSettingMenuPopupWindow.QuestionSettingMenuPopupWindowDelegate() {
        @Override
        public boolean getCollectStatus() {
            return false;
        }

        @Override
        public void onDisplayListCollectClick() {}

        @Override
        public void onDisplayListShowAnswerChecked(boolean isChecked) {}

        @Override
        public void onDisplayListAutoSwitchChecked(boolean isChecked) {}

        @Override
        public void onDisplayListRectifyClick() {
            int position = vpSolution.getCurrentItem();
            // Ignores a pager position past the end of the list.
            if (position >= solutionWrappers.size()) return;
            long qId = solutionWrappers.get(position).qId;
            int subjectId = getSubjectId();
            String packageId = getPaperId();
            // Long.valueOf throws NumberFormatException if getPaperId returns null or a
            // non-numeric string.
            ActUtils.toCommitQBugAct(BaseSolutionActivity.this,
                    qId,
                    subjectId,
                    Long.valueOf(packageId),
                    false);
        }

        @Override
        public void onDisplayListSizeSmallClick() {
            onSettingsChanged(false);
        }

        @Override
        public void onDisplayListSizeNormalClick() {
            onSettingsChanged(false);
        }

        @Override
        public void onDisplayListSizeBigClick() {
            onSettingsChanged(false);
        }

        @Override
        public void onRadioButtonDayClick() {
            // Reapplies the theme locally and then broadcasts CHANGETHEME so other EventBus
            // subscribers can restyle as well.
            applyTheme();
            onSettingsChanged(false);
            EventBus.getDefault().post(new ThemeMessage(ThemeMessage.Type.CHANGETHEME));
        }

        @Override
        public void onRadioButtonNightClick() {
            applyTheme();
            onSettingsChanged(false);
            EventBus.getDefault().post(new ThemeMessage(ThemeMessage.Type.CHANGETHEME));
        }
    };
    protected QuestionSettingMenuPopupWindow settingMenu;
    /**
     * Delegate for the popup shown on SOLUTION_TIP_ACTIVATION_AIDEO. showBackTipPopup assigns
     * backTipPopup before the popup can be clicked. Both buttons dismiss the popup and log an
     * event, and save also opens the pay web page.
     */
    BackTipPopupWindow.BackTipPopupWindowDelegate backTipDelegate
            = new BackTipPopupWindow.BackTipPopupWindowDelegate() {
        @Override
        public void onSaveClick() {
            backTipPopup.dismiss();
            ActUtils.toPayWebAct(BaseSolutionActivity.this, false);
            GlobalUtils.onEventProxy(getApplicationContext(), "POP_BUY_Activate");
        }

        @Override
        public void onCancelClick() {
            backTipPopup.dismiss();
            GlobalUtils.onEventProxy(getApplicationContext(), "POP_BUY_Cancel");
        }
    };

    /**
     * Must return a numeric string, because correction reports parse it with Long.valueOf.
     */
    protected abstract String getPaperId();

    protected abstract int getSubjectId();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps run in a fixed order. bind must follow setContentView so the ids resolve, and
        // it must come before initData and applyTheme, which use headerSolution and vpSolution.
        super.onCreate(savedInstanceState);
        setContentView(2131492944);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initData();
        applyTheme();

        // Sets result code 1000 up front, so the caller receives it however the screen closes
        // unless a later setResult replaces it.
        setResult(1000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the settings menu so it is not still open when the user returns.
        dismissSettingMenu();
    }

    private void dismissSettingMenu() {
        if (settingPopup != null && settingPopup.isShowing()) {
            settingPopup.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shuts down the HTML parse executor started in initData, and unregisters to balance the
        // EventBus registration made in onCreate.
        HtmlParseExecutor.getInstance().shutdown();
        EventBus.getDefault().unregister(this);
        if (collectPopup != null && collectPopup.isShowing()) {
            collectPopup.dismiss();
        }
    }

    private void initData() {
        HtmlParseExecutor.init();
        headerSolution.setOnViewClickListener(this);
        // Created here so the adapter's getItem and destroyItem always find a map.
        fragmentRefs = new HashMap<>();
        initSettingMenu();
    }

    private void initSettingMenu() {
        settingMenu = new QuestionSettingMenuPopupWindow(this, mSettingMenuDelegate);
        settingMenu.hideCollectOption();
        settingMenu.showRectifyBtn(true);
        // The transparent background together with focusable and outside-touchable settings lets a
        // tap outside the menu, or Back, dismiss it.
        settingPopup = new PopupWindow(settingMenu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        settingPopup.setBackgroundDrawable(new ColorDrawable(Color.alpha(0)));
        settingPopup.setFocusable(true);
        settingPopup.setOutsideTouchable(true);
        settingPopup.setAnimationStyle(2130771988);
        settingPopup.setAnimationStyle(2131755536);
        settingPopup.update();
    }

    /**
     * Call this after solutionWrappers is filled. With a null or empty list it attaches no adapter
     * and leaves the loading indicator showing.
     */
    public void setupSolutionPager() {
        if (solutionWrappers == null || solutionWrappers.size() == 0) return;
        SolutionAdapter solutionAdapter = new SolutionAdapter(getSupportFragmentManager());
        vpSolution.setAdapter(solutionAdapter);
        vpSolution.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                if (position >= solutionWrappers.size()) {
                    headerSolution.setCollect(false);
                    return;
                }
                SolutionWrapper wrapper = solutionWrappers.get(position);
                // Shows the cached favorite state. Ids not yet cached show as not favorited until
                // CollectLoadHandler fills them in.
                if (collectMap.containsKey(wrapper.qId)) {
                    headerSolution.setCollect(collectMap.get(wrapper.qId));
                } else {
                    headerSolution.setCollect(false);
                }
                try {
                    // Asks listeners to stop audio, tagged with the new page's question id.
                    EventBus.getDefault().post(new CommonMessage(CommonMessage.Type.TO_LAYOUT_STOP_AUDIO).
                            put("id", solutionWrappers.get(position).qId));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        dismissLoading();
    }

    /**
     * Requests statistics for the given question ids. On success the result is cast to a HashMap
     * and passed on; on failure null is passed. Loading is dismissed in both cases.
     */
    protected void loadQuestions(long[] ids) {
        IBaseLoadHandler handler = new IBaseLoadHandler() {
            @Override
            public void onDataBack(Object object) {
                HashMap<Long, QuestionStatistic> map = (HashMap<Long, QuestionStatistic>) object;
                onQuestionStatisticsLoaded(map);
                dismissLoading();
            }

            @Override
            public void onDataFail(DataFailType type) {
                dismissLoading();
                onQuestionStatisticsLoaded(null);
            }
        };
        QuestionDataLoader.getInstance().loadQuestionStatistics(this, this, handler, ids);
    }

    /**
     * Hook for subclasses, and the base version ignores it. It receives null when loading fails,
     * so overrides must handle null.
     */
    public void onQuestionStatisticsLoaded(HashMap<Long, QuestionStatistic> map) {

    }

    /**
     * Requests one question's favorite state for the stored box id. CollectLoadHandler merges the
     * reply into collectMap.
     */
    protected void loadCollectStatus(long id) {
        CollectLoadHandler handler = new CollectLoadHandler(id);
        CommonDataLoader.getInstance().getCollectStatus(this, this,
                EduPrefStore.getInstance().getBoxId(this),
                String.valueOf(id),
                handler);
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {
        // The menu acts on the current page, so it stays closed until the pages exist.
        if (solutionWrappers == null) return;
        if (settingPopup.isShowing()) {
            settingPopup.dismiss();
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // Places the menu 169 dp in from the right edge. For example, if dp2px gives 507 px on
            // a 1080 px wide screen, the offset is 573 px.
            int xOffset = (int) (metrics.widthPixels - DpUtils.dp2px(getResources(), 169f));
            settingPopup.showAsDropDown(headerSolution,
                    xOffset,
                    0);
            if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAsDropDown", "(Landroid/view/View;II)V",
                    "android/widget/PopupWindow")) {
                VdsAgent.showAsDropDown(settingPopup, headerSolution, xOffset, 0);
            }
            // Refreshes the menu contents each time it opens.
            settingMenu.render();
        }
    }

    @Override
    public void onMiddleLeftClick(View view) {
        // The answer card needs grid items, so it opens only once data holds at least one item.
        if (data == null ||
                data.gridItems == null ||
                data.gridItems.size() <= 0) {
            return;
        }

        EduPrefStore.getInstance().setAnswerCardOpened(this, true);
        // The tag lookup stops a second answer card from being added while one is already present.
        if (getSupportFragmentManager().findFragmentByTag(
                SolutionAnswerCardFragment.class.getSimpleName()) == null) {
            answerCardFragment =
                    SolutionAnswerCardFragment.newInstance(
                            data.gridItems,
                            paperId,
                            currentIndex,
                            data.type,
                            false);
            FragmentTransaction transaction
                    = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_answer_card, answerCardFragment,
                    SolutionAnswerCardFragment.class.getSimpleName());
            // Putting the card on the back stack lets Back remove it through super.onBackPressed
            // instead of finishing the screen, once no fragment popup is flagged.
            transaction.addToBackStack(null);
            transaction.commit();
            try {
                EventBus.getDefault().post(new CommonMessage(CommonMessage.Type.TO_LAYOUT_STOP_AUDIO));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Toggles the favorite for the current page's question. state is the current favorite state
     * sent with the request: 1 when collectMap holds true, otherwise 0. For example, an uncached
     * question sends 0, and on success it becomes favorited.
     */
    @Override
    public void onMiddleRightClick(View view) {
        if (solutionWrappers == null) return;
        int currentIndex = vpSolution.getCurrentItem();
        if (currentIndex >= solutionWrappers.size()) return;
        // Package-only questions cannot be favorited, so only a toast is shown and no request is
        // sent.
        if (mIsPackageOnly) {
            ToastUtils.showShort(this, "套餐专享试卷题目暂不支持收藏");
            return;
        }
        SolutionWrapper wrapper = solutionWrappers.get(currentIndex);
        int state = 0;
        if (collectMap.containsKey(wrapper.qId) && collectMap.get(wrapper.qId)) {
            state = 1;
        }
        AddOrDeleteCollectHandler handler = new AddOrDeleteCollectHandler(state, wrapper.qId);
        CommonDataLoader.getInstance().addOrDeleteCollect(this, this,
                EduPrefStore.getInstance().getBoxId(this),
                String.valueOf(wrapper.qId),
                String.valueOf(state),
                handler);
    }

    /**
     * Replaces any visible favorite popup with a new full-screen one for the given state, then
     * dismisses it 700 ms later. The delayed task checks isFinishing before touching the window.
     */
    private void showCollectPopup(int addOrDelete) {
        if (isFinishing()) return;
        CollectPopupWindow collectPopupWindow = new CollectPopupWindow(BaseSolutionActivity.this);
        if (collectPopup != null && collectPopup.isShowing()) {
            collectPopup.dismiss();
        }
        collectPopupWindow.setAddOrDelete(addOrDelete);
        collectPopup = new PopupWindow(collectPopupWindow,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        collectPopup.setBackgroundDrawable(new ColorDrawable(Color.alpha(0)));
        collectPopup.setFocusable(true);
        collectPopup.setOutsideTouchable(true);
        collectPopup.setAnimationStyle(2130771988);
        collectPopup.update();
        collectPopup.showAsDropDown(headerSolution);
        if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAsDropDown", "(Landroid/view/View;)V",
                "android/widget/PopupWindow")) {
            VdsAgent.showAsDropDown(collectPopup, headerSolution);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing())
                    return;
                if (collectPopup != null && collectPopup.isShowing())
                    collectPopup.dismiss();
            }
        }, 700L);
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        // Recolors the pager background after the base theme is applied.
        getThemePlatform().setBackgroundColor(vpSolution, 2131099688);
    }

    /**
     * Passed to every SolutionFragment. Correction needs a numeric paper id, and sharing uses the
     * view with id tv_question_share_wechat found in this activity.
     */
    protected IQuestionEventListener questionEventListener = new IQuestionEventListener() {
        @Override
        public void onCorrectionClick(long questionId) {
            ActUtils.toCommitQBugAct(
                    BaseSolutionActivity.this,
                    questionId,
                    getSubjectId(),
                    Long.valueOf(getPaperId()),
                    false);
        }

        @Override
        public void onShareClick(long questionId) {
            BaseQuestionActivity.shareQuestionToWechat(
                    BaseSolutionActivity.this, questionId,findViewById(R.id.tv_question_share_wechat));
        }
    };

    /**
     * EventBus delivers these messages on the main thread, so views can be changed directly here.
     */
    public void onEventMainThread(CommonMessage event) {
        switch (event.type) {
            case QUESTION_ANSWER_CARD_ITEM_JUMP:
                int index = (int) event.get("position");
                // Closes the answer card before jumping only when the auto-close preference is on.
                // Otherwise the card stays open over the new page.
                if (EduPrefStore.getInstance().isAnswerCardAutoClose(this)) {
                    if (answerCardFragment != null) {
                        answerCardFragment.close();
                    }
                }
                vpSolution.setCurrentItem(index);
                break;
            case SOLUTION_TO_ACTIVITY_POPUP_WINDOW_SHOW:
                LogUtils.d(this, "onEventMainThread, " + event.type.toString()
                        + ", change b to true");
                popupWindowShowing = true;
                break;
            case SOLUTION_TO_ACTIVITY_POPUP_WINDOW_GONE:
                LogUtils.d(this, "onEventMainThread, " + event.type.toString()
                        + ", change b to false");
                popupWindowShowing = false;
                break;
            case SOLUTION_TIP_ACTIVATION_AIDEO:
                showBackTipPopup(2131689743, backTipDelegate);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A flagged fragment popup takes priority. Back tells the fragments to hide it, clears the
        // flag, and consumes the press.
        if (popupWindowShowing) {
            EventBus.getDefault().post(new CommonMessage(CommonMessage.Type.SOLUTION_TO_LAYOUT_POPUP_WINDOW_GONE));
            popupWindowShowing = false;
            return;
        }
        super.onBackPressed();
    }

    /**
     * Completes a favorite toggle. addOrDelete is the state that was sent, so 0 means the question
     * is now favorited and 1 means it was removed.
     */
    private class AddOrDeleteCollectHandler implements IBaseLoadHandler {
        private int addOrDelete;
        private long id;

        public AddOrDeleteCollectHandler(int addOrDelete, long id) {
            this.addOrDelete = addOrDelete;
            this.id = id;
        }

        @Override
        public void onDataBack(Object object) {
            String result = (String) object;
            // Any reply other than "success" (case-insensitive) goes to onDataFail, which does
            // nothing, so the cache and header stay as they were.
            if (!"success".equals(result.toLowerCase())) {
                onDataFail(DataFailType.DATA_FAIL);
                return;
            }
            showCollectPopup(addOrDelete);
            // Stores the flipped state: 0 becomes true and 1 becomes false.
            collectMap.put(id, addOrDelete == 0);
            int position = vpSolution.getCurrentItem();
            if (position >= solutionWrappers.size()) {
                headerSolution.setCollect(false);
                return;
            }
            SolutionWrapper wrapper = solutionWrappers.get(position);
            // The user may have swiped during the request, so the header changes only if the
            // current page still shows this question.
            if (wrapper.qId == id) {
                headerSolution.setCollect(collectMap.get(id));
            }
            // Saves the new state for the current user through CommonDataLoader.
            long userId = UserHelper.getUserId(BaseSolutionActivity.this);
            CommonDataLoader
                    .getInstance()
                    .saveCollectStatus(id, userId, collectMap.get(id));
        }

        @Override
        public void onDataFail(DataFailType type) {

        }
    }

    /**
     * Merges a loaded favorite map into collectMap. A null or empty reply is treated as DATA_EMPTY
     * and otherwise ignored.
     */
    private class CollectLoadHandler implements IBaseLoadHandler {
        private long id;

        public CollectLoadHandler(long id) {
            this.id = id;
        }

        @Override
        public void onDataBack(Object object) {
            Map<Long, Boolean> map = (Map<Long, Boolean>) object;
            if (map == null || map.size() == 0) {
                onDataFail(DataFailType.DATA_EMPTY);
                return;
            }
            collectMap.putAll(map);
            int position = vpSolution.getCurrentItem();
            if (position >= solutionWrappers.size()) {
                headerSolution.setCollect(false);
                return;
            }
            SolutionWrapper wrapper = solutionWrappers.get(position);
            // Updates the header only when the current page still shows the requested question.
            if (wrapper.qId == id) {
                headerSolution.setCollect(map.get(id));
            }
        }

        @Override
        public void onDataFail(DataFailType type) {

        }
    }

    /**
     * Builds one SolutionFragment per wrapper and keeps weak references to them by position.
     */
    private class SolutionAdapter extends FragmentPagerAdapter {
        public SolutionAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            SolutionFragment fragment = new SolutionFragment();
            Bundle args = new Bundle();
            SolutionWrapper wrapper = solutionWrappers.get(position);
            // Building a page starts a status request whenever the id is not cached yet, so a page
            // rebuilt before the reply arrives sends the request again.
            if (!collectMap.containsKey(wrapper.qId)) {
                loadCollectStatus(wrapper.qId);
            }

            if (wrapper.topics == null || wrapper.topics.size() == 0) {
                loadTopics(wrapper.qId);
            }
            // Gives the fragment its wrapper, the stored box id, and showExpand set to false.
            args.putParcelable("model",
                    solutionWrappers.get(position));
            args.putBoolean("showExpand", false);
            args.putString("boxId", EduPrefStore.getInstance().getBoxId(BaseSolutionActivity.this));
            fragment.setArguments(args);
            fragment.setQuestionEventListener(questionEventListener);
            fragmentRefs.put(position, new WeakReference<>(fragment));
            return fragment;
        }

        @Override
        public int getCount() {
            return solutionWrappers.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Drops the reference before the base class detaches the fragment, so fragmentRefs
            // keeps only positions that are currently built.
            fragmentRefs.remove(position);
            super.destroyItem(container, position, object);
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    /**
     * Hook for subclasses, called for pages whose wrapper has no topics. The base version does
     * nothing.
     */
    protected void loadTopics(long id) {

    }

    /**
     * Builds a new full-screen popup on each call, with text from the given string resource,
     * anchored under the header. backTipPopup always points to the newest one, so the delegate
     * dismisses that popup.
     */
    private void showBackTipPopup(int stringId,
                                  BackTipPopupWindow.BackTipPopupWindowDelegate delegate) {
        backTipWindow = new BackTipPopupWindow(this, delegate);
        backTipWindow.setTipContent(getResources().getString(stringId));
        backTipPopup = new PopupWindow(backTipWindow,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        backTipPopup.setBackgroundDrawable(new ColorDrawable(Color.alpha(0x00)));
        backTipPopup.setFocusable(true);
        backTipPopup.setOutsideTouchable(true);
        backTipPopup.showAsDropDown(headerSolution);
        if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAsDropDown", "(Landroid/view/View;)V",
                "android/widget/PopupWindow")) {
            VdsAgent.showAsDropDown(backTipPopup, headerSolution);
        }
        backTipPopup.setAnimationStyle(2130771988);
        backTipPopup.update();
    }

    /**
     * Shows the error page with a message for each failure type. Any other type leaves the page
     * unchanged.
     */
    protected void showDataFailPage(DataFailType dataFailType) {
        switch (dataFailType) {
            case DATA_FAIL:
                mErrorPage.setErrorDest(getResources()
                        .getString(2131689568)).show(true);
                break;
            case DATA_EMPTY:
                mErrorPage.setErrorDest(getResources()
                        .getString(2131689569)).show(true);
                break;
            case DATA_NO_NET:
                mErrorPage.setErrorDest(getResources()
                        .getString(2131689570)).show(true);
                break;
        }
    }
}
