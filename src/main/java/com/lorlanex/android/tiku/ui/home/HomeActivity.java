/*
 * Runs the app's main screen: a ViewPager of home, course, personal and, when equity-card info
 * exists, equity-card fragments, kept in step with a bottom TabLayout that can also hold a
 * live-practice tab with no page of its own. onCreate builds the binding and presenter, then
 * initAfterCreate loads the saved question boxes, creates the fragments and adapter, registers a
 * local broadcast receiver and EventBus, handles the launching intent and queues startup tasks on
 * IdleTask. Presenter callbacks and EquityCardStore changes add or remove tabs at runtime, so tab
 * index and page index differ by one while the live tab is present. onDestroy undoes the
 * registrations and clears shared stores.
 */
package com.lorlanex.android.tiku.ui.home;

import com.lorlanex.android.tiku.databinding.ActivityHomeBinding;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import analytics.UserTracker;
import com.didi.drouter.annotation.Router;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.velrono.data.server.msgcenter.UnReadMsgRes;
import com.zaltenex.ghost.utils.DisplayUtil;
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailActivity;
import com.zaltenex.newclass.member.MemberHelper;
import com.google.android.material.tabs.TabLayout;
import com.lorlanex.android.liveplatform.LivePlatformHelper;
import com.lorlanex.android.platform.utils.statusbar.StatusBarUtils;
import com.lorlanex.android.service.account.LoginInterceptor;
import com.lorlanex.android.task.BaseTask2;
import com.lorlanex.android.task.IdleTask;
import com.lorlanex.android.task.Task;
import com.lorlanex.android.tiku.AppConstants;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.TikuApp;
import com.lorlanex.android.tiku.activity.TenThousandSimExamActivity;
import com.lorlanex.android.tiku.common.base.BasePermissionActivity;
import com.lorlanex.android.tiku.common.ui.IndexViewPager;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.data.equitycard.EquityCardInfoModel;
import com.lorlanex.android.tiku.data.response.FreeOnLiveCourseResponse;
import com.lorlanex.android.tiku.kickoff.GetUserSecTokenWorker;
import com.lorlanex.android.tiku.mycourse.MyCourseActivityV2;
import com.lorlanex.android.tiku.service.MyIntentService;
import com.lorlanex.android.tiku.storage.PermissionStore;
import com.lorlanex.android.tiku.storage.bean.Permission;
import com.lorlanex.android.tiku.storage.bean.PermissionTwo;
import com.lorlanex.android.tiku.storage.bean.QuestionBox;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.storage.sp.MockExamSp;
import com.lorlanex.android.tiku.ui.chapterexercise.active.ActiveChapterExerciseHost;
import com.lorlanex.android.tiku.ui.chapterexercise.active.ActiveLoadingView;
import com.lorlanex.android.tiku.ui.chapterexercise.active.BelongPageCallback;
import com.lorlanex.android.tiku.ui.chapterexercise.active.ChapterExerciseActiveController;
import com.lorlanex.android.tiku.ui.chapterexercise.active.ChapterExerciseActiveObserver;
import com.lorlanex.android.tiku.ui.chapterexercise.active.CheckActiveTaskListener;
import com.lorlanex.android.tiku.ui.equitycard.utils.EquityCardStore;
import com.lorlanex.android.tiku.ui.home.course.CourseTabFragment;
import com.lorlanex.android.tiku.ui.home.index.HomeIndexFragment3;
import com.lorlanex.android.tiku.ui.home.index.PackageChecker;
import com.lorlanex.android.tiku.ui.home.index.model.HomeDataStore;
import com.lorlanex.android.tiku.ui.home.index.model.HomeListViewModel;
import com.lorlanex.android.tiku.ui.home.task.impl.AppUpdateTask;
import com.lorlanex.android.tiku.ui.home.task.impl.BannerTask;
import com.lorlanex.android.tiku.ui.home.task.impl.CheckActiveTask;
import com.lorlanex.android.tiku.ui.home.task.impl.CheckNewGiftTask;
import com.lorlanex.android.tiku.ui.home.task.impl.ChooseYearAndProvinceTask;
import com.lorlanex.android.tiku.ui.home.task.impl.DayExerciseClockTask;
import com.lorlanex.android.tiku.ui.home.task.impl.MigrationTask;
import com.lorlanex.android.tiku.ui.home.task.impl.PedometerGuideAltTask;
import com.lorlanex.android.tiku.ui.home.task.impl.PedometerGuideTask;
import com.lorlanex.android.tiku.ui.equitycard.HomeEquityCardFragment;
import com.lorlanex.android.tiku.ui.personal.PersonalFragment;
import com.lorlanex.android.tiku.ui.home.widget.HomeTabLiveView;
import com.lorlanex.android.tiku.ui.home.widget.HomeTabView;
import com.lorlanex.android.tiku.utils.ActUtils;
import com.lorlanex.android.tiku.utils.LauncherUrlManager;
import com.lorlanex.android.tiku.utils.LogUtils;
import com.lorlanex.android.tiku.utils.LoginResponseHandlerImpl;
import com.lorlanex.android.tiku.utils.StringUtils;
import com.lorlanex.android.tiku.utils.ToastUtils;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.lorlanex.android.tiku.utils.Utils;
import com.lorlanex.android.tiku.utils.helper.QrScanHelper;
import com.lorlanex.android.tiku.widgets.CourseApplyDialog;
import com.lorlanex.android.tiku.widgets.OnLiveTipsDialog;
import com.lorlanex.android.tiku.workers.CheckKickoffWorker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.bugly.crashreport.CrashReport;
import com.yy.android.educommon.log.Logger;

import de.greenrobot.event.EventBus;
import errors.ServerException;
import events.AnnounceReadEvent;
import events.BaseEvent;
import router.Router2;
import exposure.TrackableView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * 首页
 */
@Router(
        path = "/home",
        interceptor = LoginInterceptor.class
)
public class HomeActivity extends BasePermissionActivity implements HomeContract.View,
        ActiveLoadingView, ActiveChapterExerciseHost, EquityCardStore.OnEquityCardChangeListener,
        TrackableView {

    /**
     * handleIntent compares these values with the extra_tab and extra_tab_type extras. With both
     * the live tab and the card tab shown, the personal tab sits at index 4, matching
     * TAB_PERSONAL_WITH_LIVE.
     */
    public static final int TAB_PERSONAL = 3;
    public static final int TAB_PERSONAL_WITH_LIVE = 4;
    public static final int TAB_EQUITY_CARD = 2;

    /**
     * Inflated in onCreate before setContentView. Every tab lookup, insertion and removal goes
     * through binding.tabLayout.
     */
    private ActivityHomeBinding binding;
    /**
     * Non-null exactly while the live-practice tab is in the tab layout. The tab-to-page
     * conversions in the tab listener and handleIntent branch on it.
     */
    private HomeTabLiveView tabLiveView;
    /**
     * Custom view of the tab at index 1 right after the first three tabs are created, which is the
     * 选课 tab. refreshLiveTab updates this view, not the live tab.
     */
    private HomeTabView tabView;

    private IndexViewPager viewPager;

    /**
     * Each fragment is created once in initHelpers. The adapter returns these same instances from
     * getItem and uses them as positionMap keys, so they must exist before HomePagerAdapter is
     * constructed.
     */
    private CourseTabFragment courseFragment;
    private HomeIndexFragment3 indexFragment;
    private PersonalFragment personalFragment;
    private HomeEquityCardFragment equityCardFragment;

    /**
     * Replaced wholesale by loadQuestionBoxes, which leaves an empty list when no category is
     * stored, and by ON_SWITCH_BOX events.
     */
    private List<QuestionBox> questionBoxes;
    private HomePresenter<HomeContract.View> presenter;

    /**
     * Created lazily when CheckActiveTask finishes. Until then onPermissionRequested and
     * onRefreshRequested do nothing.
     */
    ChapterExerciseActiveObserver lifecycleHelper;
    protected io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * onActivityResult reloads the boxes only for this code, together with RESULT_OK and non-null
     * data.
     */
    public static final int REQUEST_CODE_SWITCH_BOX = 200;

    private CourseApplyDialog courseApplyDialog;
    /**
     * Millisecond time of the last back press that showed the exit toast. Starting at 0 makes the
     * first press always show the toast.
     */
    private long lastBackPressTime = 0;

    /**
     * Set by onLiveDetailLoaded and cleared on failure. onPageSelected reads it to shift page
     * indexes to tab indexes, and the live tab's click handler reads it at click time.
     */
    private GoodsLiveDetailBean liveDetail;

    /**
     * Text of the live tab. handleIntent also uses it as the lookup title for PAGE_COURSE.
     */
    private String practiceTabTitle = "刷题";

    /**
     * Non-null means the card page and tab should be shown. getItem reads it to decide which
     * fragment sits at pages 1 and 2.
     */
    private EquityCardInfoModel equityCardInfo = null;

    /**
     * Rebuilds questionBoxes from the boxes saved for the current second category and refreshes
     * their permissions. It then marks one box selected and writes its ids back to AppPrefs. If no
     * box matches a stored id, none is selected.
     */
    private void loadQuestionBoxes() {
        // Starting with a fresh empty list means callers see no boxes, rather than stale ones,
        // when no category is stored.
        questionBoxes = new ArrayList<>();

        String secondCategoryId = AppPrefs.getInstance().getCurrentSecondCategory(this);
        if (TextUtils.isEmpty(secondCategoryId)) {
            return;
        }
        // A stored category that is not numeric throws NumberFormatException here.
        int iSecondCategoryId = Integer.parseInt(secondCategoryId);

        List<QuestionBox> l = AppPrefs.getInstance().getEditSubjectBoxes(this, iSecondCategoryId);
        if (l != null && l.size() > 0) {
            questionBoxes = l;
            // updatePermissions clears isSelected on every box, so the selection below must come
            // after it.
            updatePermissions(questionBoxes);

            String currentBoxId = AppPrefs.getInstance().getCurrentQuestionBoxId(this);
            // No stored box (empty or "0") selects the first box and persists both its id and its
            // category. Otherwise the box matching the stored id is selected and only its category
            // is persisted.
            if (TextUtils.isEmpty(currentBoxId) || "0".equals(currentBoxId)) {
                QuestionBox box = questionBoxes.get(0);
                box.setIsSelected(true);
                AppPrefs.getInstance().setCurrentQuestionBoxId(this, box.getId() + "");
                AppPrefs.getInstance().setCurrentQuestionCategoryId(this, box.getCategory_id() + "");
            } else {
                for (QuestionBox q : questionBoxes) {
                    // Long.valueOf throws NumberFormatException for a non-numeric stored box id.
                    if (q.getId().equals(Long.valueOf(currentBoxId))) {
                        q.setIsSelected(true);
                        AppPrefs.getInstance().setCurrentQuestionCategoryId(this, q.getCategory_id() + "");
                        break;
                    }
                }

            }
        }
    }

    /**
     * 初始化所有页面
     */
    private void initData() {
        // Order matters. initViewPagerAndTabs builds the adapter from the fragment fields, so
        // initHelpers must run first.
        loadQuestionBoxes();
        initHelpers();
        //初始化ViewPager和Tab
        initViewPagerAndTabs();

        startCategoryService();
    }

    private void initLifecycleHelper(){
        // The null check keeps a single observer registered on the lifecycle even if this runs
        // again.
        if(lifecycleHelper == null){
            lifecycleHelper = new ChapterExerciseActiveObserver(this);
            getLifecycle().addObserver(lifecycleHelper);
        }
    }

    private void checkChooseExam() {
        // Opens the course manager when no category is stored or no boxes are saved for it.
        boolean isChooseExamNeeded = isChooseExamNeeded(this);
        Logger.info(this, "keepon checkChooseExam " + isChooseExamNeeded);
        if (isChooseExamNeeded) {
            ActUtils.toCourseMangerAct(this, true, true, true);
        }
    }

    /**
     * Titles come from a string-array resource, and itemIds gives each title a stable id.
     * FragmentPagerAdapter tags fragments by item id, so an id already used reuses its fragment.
     * positionMap lets getItemPosition relocate pages when notifyDataSetChanged runs after the
     * card page is added or removed. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible
     * fragment reach RESUMED.
     */
    private class HomePagerAdapter extends FragmentPagerAdapter {
        private static final String TAG = "HomeBottomBarPagerAdapt";

        private LinkedHashMap<Object, Integer> positionMap = new LinkedHashMap<>();
        List<String> titles;
        List<Long> itemIds;

        public HomePagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            titles = new ArrayList<>(Arrays
                    .asList(getResources().getStringArray(R.array.bottombar_titles)));
            itemIds = new ArrayList<>();
            // Ids start as 0..n-1. For three titles they are 0, 1, 2.
            for (int i = 0; i < titles.size(); i++) {
                itemIds.add(Long.valueOf(i));
            }

            // This three-page layout matches the titles.size() == 3 check in addEquityCardTab.
            positionMap.put(indexFragment, 0);
            positionMap.put(courseFragment, 1);
            positionMap.put(personalFragment, 2);
        }

        /**
         * Places the card at page 1 and shifts course and personal up one. The size check stops a
         * second call from inserting the title twice. Example: titles [a, b, c] with ids [0, 1, 2]
         * become [a, card, b, c]. The id added is the new size, 4, giving [0, 4, 1, 2].
         */
        public void addEquityCardTab() {
            positionMap.clear();
            positionMap.put(indexFragment, 0);
            positionMap.put(equityCardFragment, 1);
            positionMap.put(courseFragment, 2);
            positionMap.put(personalFragment, 3);

            if (titles.size() == 3) {
                titles.add(1, getResources().getString(R.string.home_tab_title_card));
                itemIds.add(1, Long.valueOf(titles.size()));
            }

            // Makes the ViewPager ask getItemPosition for each fragment and move it to its new
            // index.
            notifyDataSetChanged();
        }

        /**
         * Restores the three-page layout. The card fragment is no longer in positionMap, so
         * getItemPosition reports it as POSITION_NONE and the pager drops it.
         */
        public void removeEquityCardTab() {
            positionMap.clear();
            positionMap.put(indexFragment, 0);
            positionMap.put(courseFragment, 1);
            positionMap.put(personalFragment, 2);

            String cardTitle = getResources().getString(R.string.home_tab_title_card);
            if (titles.contains(cardTitle)) {
                // Runs before the title is removed, so the size is still 4 and removes the id 4
                // added earlier. Long.valueOf makes this List.remove(Object) rather than remove by
                // index.
                itemIds.remove(Long.valueOf(titles.size()));
                titles.remove(cardTitle);
            }

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Fragment getItem(int position) {
            Log.i(TAG, "getItem: " + position);
            switch (position) {
                case PAGE_INDEX:
                    return indexFragment;
                case PAGE_COURSE:
                    return equityCardInfo != null ? equityCardFragment : courseFragment;
                case PAGE_EQUITY_CARD:
                    return equityCardInfo != null ? courseFragment : personalFragment;
                case PAGE_PERSONAL:
                    return personalFragment;
            }

            throw new IllegalArgumentException("Unknown page adapter position:" + position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return itemIds.get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            Integer _p = positionMap.get(object);
            if (_p == null) {
                return POSITION_NONE;
            }
            return _p;
        }
    }

    private void initViewPagerAndTabs() {
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // A limit of 5 exceeds the most pages the adapter can have (four), so every page stays
        // created. With scrolling off, pages change only through tabs or code.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setScrollable(false); // vp 禁止滚动
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(
                new HomeTabView.Builder(this).setIcon(R.drawable.ic_home_index).setText("首页").build()));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(
                new HomeTabView.Builder(this).setIcon(R.drawable.ic_home_course)
                        .setText("选课").build()));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(
                new HomeTabView.Builder(this).setIcon(R.drawable.ic_home_personal).setText("我的").build()));
        tabView = (HomeTabView) binding.tabLayout.getTabAt(1).getCustomView();
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                // Converts tab index to page index. While the live tab sits at index 1, tapping it
                // does not change the page because its click launches live instead. Example with
                // the live tab and no card (index, live, course, personal): tab 2 selects page 1,
                // the course page, and tab 3 selects page 2, which getItem maps to personal.
                int index = tab.getPosition();
                // 有直播 tab 时，其后的 tab 对应的页面下标要减一
                switch (index) {
                    case 0:
                        viewPager.setCurrentItem(PAGE_INDEX);
                        break;
                    case 1:
                        if (tabLiveView == null) {
                            viewPager.setCurrentItem(PAGE_COURSE);
                        }
                        break;
                    case 2:
                        if (tabLiveView == null) {
                            viewPager.setCurrentItem(PAGE_EQUITY_CARD);
                        } else {
                            viewPager.setCurrentItem(PAGE_COURSE);
                        }
                        break;
                    case 3:
                        if (tabLiveView == null) {
                            viewPager.setCurrentItem(PAGE_PERSONAL);
                        } else {
                            viewPager.setCurrentItem(PAGE_EQUITY_CARD);
                        }
                        break;
                    case 4:
                        if (tabLiveView == null) {
                            viewPager.setCurrentItem(TAB_PERSONAL_WITH_LIVE);
                        } else {
                            viewPager.setCurrentItem(PAGE_PERSONAL);
                        }
                        break;
                }

                // Reports the selection to Sensors analytics after the page switch.
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (liveDetail != null) {
                    if (position == PAGE_COURSE) {
                        position = PAGE_EQUITY_CARD;
                    } else if (position == PAGE_EQUITY_CARD) {
                        position = PAGE_PERSONAL;
                    } else if (position == PAGE_PERSONAL) {
                        position = TAB_PERSONAL_WITH_LIVE;
                    }
                }
                // Skips selecting a tab that is already selected, so a tab tap that moved the
                // pager is not dispatched again.
                if (binding.tabLayout.getSelectedTabPosition() != position) {
                    TabLayout.Tab tab = binding.tabLayout.getTabAt(position);
                    if (tab != null) {
                        tab.select();
                    }
                }

                int pos = binding.tabLayout.getSelectedTabPosition();
                TabLayout.Tab tab = binding.tabLayout.getTabAt(pos);
                // Picks the status-bar mode from the selected tab's text. The card tab gets
                // setStatusBarDark and every other tab gets setStatusBarLight.
                String cardTitle = getResources().getString(R.string.home_tab_title_card);
                if (tab != null && tab.getCustomView() != null && tab.getCustomView() instanceof HomeTabView
                        && cardTitle.equals(((HomeTabView) tab.getCustomView()).getText())) {
                    setStatusBarDark();
                } else {
                    setStatusBarLight();
                }
            }
        });
    }

    /**
     * Linear search by HomeTabView text; tabs with any other custom view are skipped. Returns
     * PAGE_INDEX, which is 0, when no title matches, so callers cannot tell "not found" from the
     * home tab.
     */
    private int findTabPosition(String title) {
        int count = binding.tabLayout.getTabCount();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null && tab.getCustomView() != null && tab.getCustomView() instanceof HomeTabView
                    && title.equals(((HomeTabView) tab.getCustomView()).getText())) {
                return i;
            }
        }

        return PAGE_INDEX;
    }

    /**
     * 开启同步服务
     */
    private void startSyncService() {
        MyIntentService.startSync(this);
    }

    private void updateAppConfig() {
        // Requests equity-card info for the current category. EquityCardStore reports back through
        // onEquityCardInfoChanged, since this activity is registered as its listener.
        EquityCardStore.Companion.getInstance().requestEquityCardInfo(AppPrefs.getInstance().getCurrentSecondCategory(this));
    }

    /**
     * 更新题库列表
     */
    private void startCategoryService() {
        String secondCategoryId = AppPrefs.getInstance().getCurrentSecondCategory(this);
        // An empty, null or non-numeric category makes parseInt throw NumberFormatException. It is
        // caught here, so no update starts.
        try {
            MyIntentService.startUpdateCategory(this, Integer.parseInt(secondCategoryId));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理待打开的试卷简介
     */
    private boolean handlePaperBrief() {
        // Handles a stored paper-brief request once. The stored value is cleared before use, so it
        // never fires twice.
        boolean isFromPaperBrief = false;
        String goodsPaper = AppPrefs.getInstance().getWannaPaperBrief(this);
        AppPrefs.getInstance().setWannaPaperBrief(this, "");
        if (!TextUtils.isEmpty(goodsPaper)) {
            isFromPaperBrief = true;
            // The value must hold a goods id and class id separated by a comma. Example: "12,34"
            // gives goodId "12" and classId "34".
            String[] array = goodsPaper.split("[,]");
            String goodId = array[0];
            String classId = array[1];

            ActUtils.toPaperBriefAct(this, goodId, classId, "试卷详情");
        }
        return isFromPaperBrief;
    }

    /**
     * 获取当前考试分类的直播刷题信息
     */
    private void fetchLiveQuestion() {
        // Called from every onStart. It skips an empty category or an id of 0 or less, and a
        // non-numeric id throws in parseInt.
        String secondCategory = AppPrefs.getInstance().getCurrentSecondCategory(this);
        if (TextUtils.isEmpty(secondCategory)) {
            return;
        }
        int secondCategoryId = Integer.parseInt(secondCategory);

        if (secondCategoryId > 0) {
            presenter.getLiveQuestion(secondCategoryId);
        }
    }

    /**
     * 判断是否需要进行科目选课
     *
     * @return true 需要重新选课 false 不需要
     */
    private boolean isChooseExamNeeded(Context context) {

        // Defaults to true. Only a numeric stored category that has at least one saved box returns
        // false.
        boolean isChooseExamNeeded = true;

        String secondCategoryId = AppPrefs.getInstance().getCurrentSecondCategory(context);

        if (TextUtils.isEmpty(secondCategoryId)) {
            return isChooseExamNeeded;
        } else {
            List<QuestionBox> l = AppPrefs.getInstance()
                    .getEditSubjectBoxes(context, Integer.parseInt(secondCategoryId));
            if (l != null && l.size() > 0) {
                isChooseExamNeeded = false;
            }
        }

        return isChooseExamNeeded;
    }

    @Override
    public void onFreeOnLiveCourses(FreeOnLiveCourseResponse freeOnLiveCourseResponse) {
        // Only a response with status 0 and non-null data is processed.
        if (freeOnLiveCourseResponse != null
                && freeOnLiveCourseResponse.status == 0
                && freeOnLiveCourseResponse.data != null) {

            List<FreeOnLiveCourseResponse.CourseBean> todayList = new ArrayList<>();
            List<FreeOnLiveCourseResponse.CourseBean> onLiveList = new ArrayList<>();

            for (int i = 0; i < freeOnLiveCourseResponse.data.size(); i++) {
                FreeOnLiveCourseResponse.CourseBean b = freeOnLiveCourseResponse.data.get(i);
                // now is in seconds to match startTime and endTime. isToday below is given
                // milliseconds instead.
                long now = System.currentTimeMillis() / 1000;

                // 判断是否当天免费
                if (Utils.isToday(b.startTime * 1000L)) {
                    todayList.add(b);
                }

                // 判断是否正在直播
                if (b.startTime < now && b.endTime > now) {
                    if (b.isBook != null && b.isBook.equals("1")) {
                        onLiveList.add(b);
                    }
                }
            }

            // 显示正在直播提醒
            if (onLiveList.size() > 0) {
                // Shows one tip per live booked course. showOnLiveTips skips sections already
                // shown.
                for (FreeOnLiveCourseResponse.CourseBean b : onLiveList) {
                    showOnLiveTips(b);
                }
            }

            // 刷新Tab
            if (todayList.size() > 0) {
                refreshLiveTab();
            }
        }
    }

    /**
     * Verbose log of how many boxes are selected. questionBoxes must be non-null.
     */
    private void printSelectedBoxCount(String tag) {
        int count = 0;
        for (QuestionBox questionBox : questionBoxes) {
            if (questionBox.getIsSelected()) {
                count++;
            }
        }
        LogUtils.v(this, tag + "printSelectBoxCnt=" + count);
    }

    // Service消息中心收到数据后的回调
    private BroadcastReceiver unReadMsgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The Sensors push helper sees each broadcast before it is handled.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();

            if ("hqwx.service.action.CHECK_UNREAD_MSG".equals(action)) {
                UnReadMsgRes.DataBean unReadData = (UnReadMsgRes.DataBean) intent.getSerializableExtra(
                        "extra_unread_data");
                if (personalFragment != null) {
                    // A total above 0 shows that count on the personal tab's badge. A null payload
                    // or 0 hides the badge, and a null fragment ignores the broadcast.
                    if (unReadData != null && unReadData.total > 0) {
                        personalFragment.updateMessageBadge(unReadData.total);
                    } else {
                        personalFragment.hideMessageBadge();
                    }
                }
            }
        }
    };

    /**
     * Registered with LocalBroadcastManager, so only broadcasts sent inside this process arrive.
     * onDestroy unregisters it.
     */
    private void registerUnreadMsgReceiver() {
        IntentFilter countFilter = new IntentFilter();
        countFilter.addAction("hqwx.service.action.CHECK_UNREAD_MSG");
        if (unReadMsgReceiver != null) {
            LocalBroadcastManager
                    .getInstance(this).registerReceiver(unReadMsgReceiver, countFilter);
        }
    }

    /**
     * 解决方案知识点详情
     */
    private boolean handleQrSolutionKnowledge() {
        // Consume-once pattern: the stored value is cleared before the activity launches, and the
        // result tells whether anything was opened.
        String solution = AppPrefs.getInstance().getWannaQrKlgSolution(this);
        AppPrefs.getInstance().setWannaQrKlgSolution(this, "");
        if (!TextUtils.isEmpty(solution)) {
            QrScanHelper.launchQrSolutionKnowledgeActivity(this, solution, false);
            return true;
        }
        return false;
    }

    /**
     * 解决方案详情
     */
    private boolean handleQrSolution() {
        // Same consume-once pattern as handleQrSolutionKnowledge, for the solution detail screen.
        String solution = AppPrefs.getInstance().getWannaQrSolution(this);
        AppPrefs.getInstance().setWannaQrSolution(this, "");
        if (!TextUtils.isEmpty(solution)) {
            QrScanHelper.launchQrSolutionActivity(this, solution, false);
            return true;
        }
        return false;
    }

    /**
     * 重新获取题库
     */
    private void reloadQuestionBoxes() {
        // Runs after a category or box switch. The free-class request, the ON_SWITCH_BOX event and
        // the category update happen only when boxes exist. The equity-card request runs either
        // way.
        loadQuestionBoxes();
        if (questionBoxes != null && questionBoxes.size() > 0) {
            // 免费公开课
            presenter.getFreeLiveClassRes(UserHelper.getAuthorization(),
                    AppPrefs.getInstance().getCurrentSecondCategory(this));

            // 做题列表
            BaseEvent event = new AnnounceReadEvent(AnnounceReadEvent.EventType.ON_SWITCH_BOX);
            // This activity is also an EventBus subscriber, so its own onEventMainThread receives
            // the event and stores the list again.
            event.put("questionBoxes", questionBoxes);
            EventBus.getDefault().post(event);

            // 更新题库列表
            startCategoryService();
        }

        updateAppConfig();
    }

    /**
     * 初始化各页面 Fragment
     */
    private void initHelpers() {
        // Creates new instances on each call. Within this activity it is called only from
        // initData.
        indexFragment = HomeIndexFragment3.newInstance5();
        courseFragment = CourseTabFragment.newInstance();
        personalFragment = PersonalFragment.newInstance();
        equityCardFragment = HomeEquityCardFragment.newInstance();
    }

    /**
     * 设置题库列表
     */
    private void setQuestionBoxes(List<QuestionBox> questionBoxes) {
        this.questionBoxes = questionBoxes;
    }

    /**
     * 更新boxes权限
     */
    private void updatePermissions(List<QuestionBox> boxes) {
        // Clears selection and sets each box's permission. It is 0 when no Permission is stored,
        // or when getPermisson is non-null. Otherwise it is 1 if the first or second PermissionTwo
        // is true, and 2 if not. Example: [false, true] gives 1; [false] gives 2. The lookup key
        // is built from the user id and box id.
        int userId = UserHelper.getUserId(this);
        for (QuestionBox box : boxes) {
            box.setIsSelected(false);
            Permission permission = PermissionStore.getInstance().getPermission(
                    StringUtils.intToString(userId, box.getId()));

            if (permission == null) {
                box.setPermission(0);
            } else {
                if (null != permission.getPermisson()) {
                    box.setPermission(0);
                } else {
                    // In this branch the list must be non-null with at least one entry. Entries
                    // after the second are not checked.
                    List<PermissionTwo> permissionTwos = permission.getPermissionTwos();
                    if (permissionTwos.size() > 1) {
                        if (permissionTwos.get(0).getPermission()
                                || permissionTwos.get(1).getPermission()) {
                            box.setPermission(1);
                        } else {
                            box.setPermission(2);
                        }
                    } else {
                        if (permissionTwos.get(0).getPermission()) {
                            box.setPermission(1);
                        } else {
                            box.setPermission(2);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onLiveDetailLoaded(GoodsLiveDetailBean data) {
        if (data == null) {
            return;
        }

        liveDetail = data;

        if (tabLiveView == null) {
            binding.tabLayout
                    .addTab(binding.tabLayout.newTab().setCustomView(
                            new HomeTabLiveView.Builder(this).setText(practiceTabTitle).build()),
                            PAGE_COURSE);
            tabLiveView = (HomeTabLiveView) binding.tabLayout.getTabAt(PAGE_COURSE).getCustomView();
            // The listener reads liveDetail when clicked, so a later load changes where it goes
            // without re-adding the tab.
            tabLiveView.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    Logger.info(this, "onClick: 点击了直播刷题");

                    LivePlatformHelper.enterLive(HomeActivity.this,
                            liveDetail.topId, liveDetail.sid,
                            liveDetail.lessonId, liveDetail.cname, liveDetail.classId,
                            liveDetail.liveLessonId);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public void setTabLayoutVisible(boolean visible) {
        // GONE also frees the bar's layout space.
        binding.bottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 刷新正在直播Tab
     */
    private void refreshLiveTab() {
        // Acts on tabView, the 选课 tab captured at creation, not on the live tab.
        tabView.refreshLiveTag();
    }

    /**
     * 按应用选择初始化 category 的任务
     */
    private BaseTask2 createCategoryTask(){
        // Picks the guide task by PackageChecker.isEconomistApp. Either way, initTasks queues it
        // after MigrationTask.
        if(PackageChecker.INSTANCE.isEconomistApp(this)){
            return new PedometerGuideTask(this,1);
        }
        return new PedometerGuideAltTask(this,1);
    }

    /**
     * 显示正在直播提示
     */
    private void showOnLiveTips(FreeOnLiveCourseResponse.CourseBean b) {
        // Section ids already shown are kept in MockExamSp, so each section's tip appears at most
        // once.
        Set<String> cids = MockExamSp.getInstance().getOnLiveTipsSectionIds();
        if (cids != null && cids.contains(b.sectionId + "")) {
            // 如果相同sectionId的直播课已经知道, 就不再弹出
            return;
        }

        OnLiveTipsDialog dialog = new OnLiveTipsDialog(this,
                b.image, b.teacherName, b.overview, new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // 去直播
                viewPager.setCurrentItem(PAGE_COURSE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The id is recorded only when the dialog is actually shown, so a tip suppressed during
        // finishing can appear later.
        if (!isFinishing()) {
            dialog.showDialog();
            if (cids == null) {
                cids = new HashSet<>();
            }
            cids.add(b.sectionId + "");
            MockExamSp.getInstance().setOnLiveTipsSectionIds(cids);
        }
    }

    /**
     * 万人模考弹框
     */
    private void showTenThousandExamDialog() {
        // Shown only when goodsId is above 0. The click opens goods detail with the application
        // context and then dismisses the dialog.
        if (TenThousandSimExamActivity.goodsId > 0) {
            courseApplyDialog = new CourseApplyDialog(HomeActivity.this);
            courseApplyDialog.setOnViewClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    GoodsDetailActivity.startSimple(HomeActivity.this.getApplicationContext(),
                            (int) TenThousandSimExamActivity.goodsId,
                            "首页",
                            "万人模考弹窗");

                    if (!isFinishing()) {
                        courseApplyDialog.dismiss();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            if (!isFinishing()) {
                courseApplyDialog.showDialog();
            }
        }
    }

    /**
     * Greenrobot EventBus delivers to methods named onEventMainThread on the main thread.
     * ON_SWITCH_CATEGORY reloads boxes, which posts ON_SWITCH_BOX back to this method.
     */
    public void onEventMainThread(AnnounceReadEvent event) {
        switch (event.type) {
            case ON_SWITCH_BOX:
                setQuestionBoxes((List) event.get("questionBoxes"));
                break;
            case ON_TO_LIVE_FRAGMENT:
                viewPager.setCurrentItem(PAGE_COURSE);
                break;
            case ON_SWITCH_CATEGORY:
                reloadQuestionBoxes();
                break;
            case ON_SHOW_COURSE_APPLY_DIALOG:
                showTenThousandExamDialog();
                break;
        }

    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the screen.
     */
    public static void start(Context context) {
        Router2.build("/home")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start(context);
    }

    /**
     * Pager positions when the card page exists. Without it, getItem puts personal at position 2.
     * TAB_INDEX and TAB_COURSE are values of the extra_tab extra.
     */
    public static final int PAGE_INDEX = 0;
    public static final int PAGE_COURSE = 1;
    public static final int PAGE_EQUITY_CARD = 2;
    public static final int PAGE_PERSONAL = 3;
    public static final int TAB_INDEX = 0;
    public static final int TAB_COURSE = 1;

    /**
     * Holds a PAGE_* value or TAB_PERSONAL_WITH_LIVE. handleIntent resolves it through a tab
     * title.
     */
    private static final String EXTRA_TYPE_TAB = "extra_tab_type";

    public static void startWithTab(Context context, int tabType) {
        Router2.build("/home")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(EXTRA_TYPE_TAB, tabType)
                .start(context);
    }

    /**
     * handleIntent looks up TAB_PERSONAL and TAB_COURSE by title and uses any other non-negative
     * value directly as a page index.
     */
    private static final String EXTRA_TAB = "extra_tab";

    public static void startWithTabType(Context context, int tabType) {
        Router2.build("/home")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(EXTRA_TAB, tabType)
                .start(context);
    }

    public static void launch(Context context) {
        // Starts the activity by explicit Intent rather than through Router2, and without
        // FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Null until initViewPagerAndTabs. The equity-card listener is added in onCreate before that
     * runs, so onEquityCardInfoChanged checks for null.
     */
    private HomePagerAdapter pagerAdapter = null;

    private void handleIntent(Intent intent) {
        if (intent.getBooleanExtra("extra_switch_course_tab", false)) {
            MyCourseActivityV2.launch(this);
        }

        // Maps the value to a tab title, finds the tab, and subtracts one when it sits after the
        // live tab. Example with live and card tabs (index, live, card, course, personal):
        // PAGE_EQUITY_CARD finds tab 2 and selects page 1, the card page.
        int extraType = intent.getIntExtra(EXTRA_TYPE_TAB, -1);
        if (extraType >= 0) {
            String title = "";
            switch (extraType) {
                case PAGE_INDEX:
                    title = "首页";
                    break;
                case PAGE_COURSE:
                    title = practiceTabTitle;
                    break;
                case PAGE_EQUITY_CARD:
                    title = getResources().getString(R.string.home_tab_title_card);
                    break;
                case PAGE_PERSONAL:
                    title = "选课";
                    break;
                case TAB_PERSONAL_WITH_LIVE:
                    title = "我的";
                    break;
            }
            if (TextUtils.isEmpty(title)) {
                return;
            }
            int pos = findTabPosition(title);
            if (tabLiveView != null
                    && pos > PAGE_COURSE) {
                pos--;
            }
            // pos > 0 also filters out the 0 that findTabPosition returns for a missing title, so
            // this path never selects the home page. The upper bound is the pager's child view
            // count.
            if (pos > 0 && pos < viewPager.getChildCount()) {
                viewPager.setCurrentItem(pos);
            }
        } else {
            // Example with the live tab and no card (index, live, course, personal): TAB_PERSONAL
            // finds tab 3 and selects page 2, which getItem maps to personal.
            int tab = intent.getIntExtra(EXTRA_TAB, -1);
            if (tab == TAB_PERSONAL) {
                tab = findTabPosition("我的");
                // The live tab has no page, so the tabs after it map to one page lower.
                if (tabLiveView != null && tab > PAGE_COURSE) {
                    tab--;
                }
            } else if (tab == TAB_COURSE) {
                tab = findTabPosition("选课");
                if (tabLiveView != null && tab > PAGE_COURSE) {
                    tab--;
                }
            }
            if (tab >= 0 && viewPager != null && tab < viewPager.getChildCount()) {
                viewPager.setCurrentItem(tab);
            }
        }
    }

    private void initTasks() {
        // Set before tasks are queued. start(this) at the end runs the queue, so every addTask
        // call must come before it.
        BaseTask2.Companion.setWaitForLaunch(false);

        // The year-and-province task is queued only when LoginResponseHandlerImpl.isLoginRegister
        // returns true.
        if(LoginResponseHandlerImpl.isLoginRegister()){
            //初始化科目
            IdleTask.INSTANCE.addTask(new ChooseYearAndProvinceTask(this,0));
        }

        CheckActiveTask checkActiveTask = new CheckActiveTask(this, 1, new CheckActiveTaskListener() {
            @Override
            public void onTaskRunning(Task task) {

            }

            @Override
            public void onTaskSkipped(Task task) {

            }

            @Override
            public void onTaskFinished(Task task) {
                // The only place the chapter-exercise observer is created, so it exists only once
                // this task finishes.
                initLifecycleHelper();
            }

            @Override
            public void onTaskStarted(Task task) {

            }

            @Override
            public void onTaskAdded(Task task) {

            }

            @Override
            public void onTaskCancelled(Task task) {

            }
        });
        IdleTask.INSTANCE.addTask(checkActiveTask);
        //碎片数据合并
        IdleTask.INSTANCE.addTask(new MigrationTask(this,1));
        //初始化category
        IdleTask.INSTANCE.addTask(createCategoryTask());
        //是否显示新生送礼
        IdleTask.INSTANCE.addTask(new CheckNewGiftTask(this,2));
        //是否显示活动banner
        BannerTask bannerTask = new BannerTask(this,3);
        IdleTask.INSTANCE.addTask(bannerTask);
        //检查是否升级版本
        AppUpdateTask updateTask = new AppUpdateTask(this,4,getSupportFragmentManager());
        IdleTask.INSTANCE.addTask(updateTask);
        IdleTask.INSTANCE.addTask(new DayExerciseClockTask(this,6));

        IdleTask.INSTANCE.start(this);
    }

    private void initAfterCreate() {
        // Order matters. initData must build the adapter and tabs before handleIntent moves the
        // pager and searches tabs. Tasks start last.
        checkChooseExam();
        initData();
        // 初始化个人中心的消息
        registerUnreadMsgReceiver();

        EventBus.getDefault().register(this);

        // 处理外部跳转
        LauncherUrlManager.getInstance().consume(this);
        handleIntent(getIntent());

        // 开启Secure Token定时刷新服务
        if (UserHelper.isLogined(this)) {
            GetUserSecTokenWorker.scheduleSecTokenRefresh(getApplicationContext());
        }
        // 显示万人模考弹框
        if (TenThousandSimExamActivity.showApplyDialog) {
            // The flag is cleared first, so the delayed dialog is scheduled once per request.
            // posting on viewPager runs it on the UI thread 3 seconds later.
            TenThousandSimExamActivity.showApplyDialog = false;
            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showTenThousandExamDialog();
                }
            }, 3000);
        }

        startSyncService();

        presenter.getFreeLiveClassRes(UserHelper.getAuthorization(),
                AppPrefs.getInstance().getCurrentSecondCategory(this));

        // 如果超过30分钟没有更新码表，重新更新
        long lastUpdateTimeMillis = AppPrefs.getInstance().getLastMaterialsUpdateTime();
        // 30 * 60 * 1000 is 1,800,000 ms. A stored time of 0 always triggers the update.
        if (System.currentTimeMillis() - lastUpdateTimeMillis > 30 * 60 * 1000) {
            MyIntentService.startUpdateMaterials(getApplicationContext());
        }

        MemberHelper.init(getApplicationContext());

        initTasks();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The inherited mLoadingDataStatusView is pointed at this layout's view before content is
        // set. viewPager is looked up only after setContentView.
        super.onCreate(savedInstanceState);
        binding = ActivityHomeBinding.inflate(LayoutInflater.from(this));
        mLoadingDataStatusView = binding.loadingStatusView;
        setContentView(binding.getRoot());

        setStatusBarDark();
        StatusBarUtils.setColor(this, 0);
        viewPager = findViewById(R.id.view_pager);
        presenter = new HomePresenter<>(ApiFactory.getInstance().getServerApi(),
                DataApiFactory.getInstance().getStudyApi(),
                DataApiFactory.getInstance().getMsgCenterApi(),
                ApiFactory.getInstance().getJApi());
        // Attached before initAfterCreate, which calls the presenter.
        presenter.onAttach(this);

        // 设置用户Id
        CrashReport.setUserId(this, DisplayUtil.encode(String.valueOf(UserHelper.getUserId())));

        // Added before the adapter exists, so an early card-info callback changes only tabs and
        // equityCardInfo.
        EquityCardStore.Companion.getInstance().addListener(this);
        initAfterCreate();

        // 上报用户信息
        int userId = UserHelper.getUserId();
        String nickName = UserHelper.getNickname();
        String orgId = AppConstants.getOrgIdOrDefault(this);
        UserTracker.getInstance().setUser(userId, nickName, orgId);
    }

    @Override
    protected boolean isUIFullScreen() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Mirrors the registrations made during creation: receiver, EventBus, listener and
        // presenter.
        if (unReadMsgReceiver != null) {
            LocalBroadcastManager
                    .getInstance(this).unregisterReceiver(unReadMsgReceiver);
        }
        EventBus.getDefault().unregister(this);

        CheckKickoffWorker.cancel(this);

        if (presenter != null) {
            presenter.onDetach();
        }

        // These stores are singletons that outlive the activity, so their values are reset to null
        // here.
        HomeDataStore.getInstance().getRenviNixData().setValue(null);
        HomeListViewModel.getInstance().getPopMsgData().setValue(null);
        EquityCardStore.Companion.getInstance().removeListener(this);
        // The listener is removed before the store is released.
        EquityCardStore.Companion.getInstance().release();

        ChapterExerciseActiveController.Companion.getInstance().clearCache();

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses within 2000 ms finish and exit the app. A slower press only shows the
        // toast and records its time. Returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.show(HomeActivity.this, "再按一次退出应用", Toast.LENGTH_SHORT);
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                TikuApp.getInstance().exitApp();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 处理外部跳转
        LauncherUrlManager.getInstance().consume(this);
        checkChooseExam();
        handleIntent(intent);
        handleQrSolution();
        handlePaperBrief();
        handleQrSolutionKnowledge();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the live tab can appear or disappear whenever the screen
        // returns.
        fetchLiveQuestion();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onGetLiveQuestionFailure(Throwable e) {
        if (e instanceof ServerException) {
            Logger.d(this, "onGetLiveQuestionFailure: " + e.getMessage());
        } else {
            Logger.e(this, "onGetLiveQuestionFailure: ", e);
        }

        // Removes the live tab at index 1 and clears both fields, so index conversions return to
        // the layout without the live tab.
        if (tabLiveView != null) {
            binding.tabLayout.removeTabAt(PAGE_COURSE);
            tabLiveView = null;
            liveDetail = null;
        }
    }

    public void setStatusBarDark() {
        // setStatusBarDark passes false to setLightMode, and setStatusBarLight passes true.
        StatusBarUtils.setLightMode(this, false);
    }

    @Override
    public void onPermissionRequested(@NonNull Activity activity, @NonNull String chapter, boolean permission, @NonNull BelongPageCallback callback) {
        // Forwards to the observer only after CheckActiveTask has created it.
        if ((lifecycleHelper != null) && (lifecycleHelper instanceof ActiveLoadingView)) {
            lifecycleHelper.onPermissionRequested(activity, chapter, permission, callback);
        }
    }

    @Override
    public void onRefreshRequested() {
        if(lifecycleHelper != null){
            lifecycleHelper.onRefreshRequested();
        }
    }

    public void setStatusBarLight() {
        StatusBarUtils.setLightMode(this, true);
    }


    /**
     * Returns a tab index. While the live tab exists it is one higher than the matching page
     * index.
     */
    public int getSelectedTabPosition() {
        return binding.tabLayout.getSelectedTabPosition();
    }

    @Override
    public void onEquityCardInfoChanged(@NonNull String goodsId, @Nullable EquityCardInfoModel model) {
        equityCardInfo = model;

        String titleText = getResources().getString(R.string.home_tab_title_card);
        int count = binding.tabLayout.getTabCount();
        TabLayout.Tab t = null;
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null && tab.getCustomView() != null && tab.getCustomView() instanceof HomeTabView
                    && titleText.equals(((HomeTabView) tab.getCustomView()).getText())) {
                t = tab;
                break;
            }
        }

        if (equityCardInfo != null && t == null) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(new HomeTabView.Builder(this)
                            .setIcon(R.drawable.ic_home_equity_card)
                            .setSelectedIcon(R.drawable.ic_home_equity_card_active)
                            .setText(titleText)
                            .build()),
                    count - 2);
            if (pagerAdapter != null) {
                pagerAdapter.addEquityCardTab();
            }
        } else if (equityCardInfo == null && t != null) {
            binding.tabLayout.removeTab(t);
            if (pagerAdapter != null) {
                pagerAdapter.removeEquityCardTab();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads boxes only for REQUEST_CODE_SWITCH_BOX with RESULT_OK and non-null data.
        if (REQUEST_CODE_SWITCH_BOX == requestCode && resultCode == RESULT_OK && data != null) {
            reloadQuestionBoxes();
        }
    }


}
