/*
 * Runs the home screen of a question-bank app for a logged-in user. It builds a slide menu of
 * question boxes from stored box ids and marks each box's permission state. Stored preferences and
 * bundled properties files pick the home menu and featured courses. Banners, packages, live
 * lessons, the exam activity, box progress and announcements are loaded through loader callbacks.
 * The fields mBoxId, mCategoryId, mCurrentBoxIndex and mQuestionBoxes hold the current selection,
 * and changes are written back to EduPrefStore. A pending-request counter decides when the loading
 * view is hidden. EventBus messages about box updates and payments, plus the category-selection
 * result, trigger reloads of the same pieces.
 */
package com.android.tiku.architect.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.res.app_res.ResourceHelper;
import com.android.tiku.architect.R;
import com.android.tiku.architect.adapter.ExcellentCourseListAdapter;
import com.android.tiku.architect.adapter.HomeMenuAdapter;
import com.android.tiku.architect.adapter.ImgPagerAdapter;
import com.android.tiku.architect.adapter.SlideMenuAdapter;
import com.android.tiku.architect.common.base.BaseActivity;
import com.android.tiku.architect.common.base.BaseApplication;
import com.android.tiku.architect.common.message.CommonMessage;
import com.android.tiku.architect.common.message.PayMessage;
import com.android.tiku.architect.common.ui.CircleImageView;
import com.android.tiku.architect.common.ui.CircleIndicator.CircleIndicator;
import com.android.tiku.architect.common.ui.ExerciseInfoLayout;
import com.android.tiku.architect.common.ui.FadingTopBar.FadingTopBar;
import com.android.tiku.architect.common.ui.FadingTopBar.ObservableScrollView;
import com.android.tiku.architect.common.ui.FloatingActionLayout;
import com.android.tiku.architect.common.ui.LoopViewPager.LoopViewPager;
import com.android.tiku.architect.common.ui.ScrollListView;
import com.android.tiku.architect.common.ui.SuperGridView;
import com.android.tiku.architect.common.ui.countdownview.CountdownView;
import com.android.tiku.architect.dataloader.CommonDataLoader;
import com.android.tiku.architect.dataloader.CourseDataLoader;
import com.android.tiku.architect.dataloader.base.DataFailType;
import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.android.tiku.architect.frg.BaseFullLoadingFragment;
import com.android.tiku.architect.model.Banner;
import com.android.tiku.architect.model.BoxStatus;
import com.android.tiku.architect.model.ExcellentCourse;
import com.android.tiku.architect.model.HomeLive;
import com.android.tiku.architect.model.SplashBanner;
import com.android.tiku.architect.net.HttpUtils;
import com.android.tiku.architect.net.download.UpgradePolicy;
import com.android.tiku.architect.net.request.base.IEnvironment;
import com.android.tiku.architect.service.BackgroundMultiTaskService;
import com.android.tiku.architect.storage.AnnounceStorage;
import com.android.tiku.architect.storage.BoxVersionStorage;
import com.android.tiku.architect.storage.HomeItemStorage;
import com.android.tiku.architect.storage.PermissionStorage;
import com.android.tiku.architect.storage.PraticeTotalStorage;
import com.android.tiku.architect.storage.QuestionBoxStorage;
import com.android.tiku.architect.storage.bean.Announce;
import com.android.tiku.architect.storage.bean.BoxVersion;
import com.android.tiku.architect.storage.bean.HomeItem;
import com.android.tiku.architect.storage.bean.Permission;
import com.android.tiku.architect.storage.bean.PermissionTwo;
import com.android.tiku.architect.storage.bean.QuestionBox;
import com.android.tiku.architect.storage.sp.EduPrefStore;
import com.android.tiku.architect.ui.PraiseTipPopupWindow;
import com.android.tiku.architect.utils.ActUtils;
import com.android.tiku.architect.utils.GlobalUtils;
import com.android.tiku.architect.utils.HiidoUtil;
import com.android.tiku.architect.utils.LogUtils;
import com.android.tiku.architect.utils.Manifest;
import com.android.tiku.architect.utils.PropertiesUtils;
import com.android.tiku.architect.utils.StringUtils;
import com.android.tiku.architect.utils.ToastUtils;
import com.android.tiku.architect.utils.UserHelper;
import com.android.tiku.architect.utils.connetion.ConnectivityReceiver;
import com.android.tiku.architect.utils.helper.QrScanHelper;
import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.umeng.analytics.MobclickAgent;
import com.yy.hiidostatis.api.HiidoSDK;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Serves as the click listener for tvActivated, the bottom advert, the packages panel and the live
 * panel. It is also passed as the IEnvironment argument to the loader calls; onBoxUpdated uses
 * getEnvironmentTag() to cancel the requests still outstanding.
 */
public class HomeActivity_ extends BaseActivity
        implements View.OnClickListener, IEnvironment {

    @Bind(R.id.mLoopViewPager)
    LoopViewPager mLoopViewPager;

    @Bind(R.id.tvActivated)
    CheckedTextView tvActivated;

    @Bind(R.id.mGridView)
    SuperGridView mGridView;

    @Bind(R.id.hgv_home_relative_course)
    SuperGridView hgvHomeRelativeCourse;

    @Bind(R.id.mScrollView)
    ObservableScrollView mScrollView;

    @Bind(R.id.mTvTitle)
    TextView mTvTitle;

    @Bind(R.id.rylt_container)
    RelativeLayout mRyltContainer;

    @Bind(R.id.iv_open_menu)
    ImageView ivOpenMenu;

    @Bind(R.id.tv_user_name)
    TextView tvUserName;

    @Bind(R.id.tv_relative_course)
    TextView mTvRelativeCourse;

    @Bind(R.id.view_divider_4)
    View mDivider4;

    @Bind(R.id.view_divider_5)
    View mDivider5;

    @Bind(R.id.mCategoryName)
    TextView mCategoryName;

    @Bind(R.id.mListView)
    ScrollListView mListView;

    /**
     * Rebuilt on each successful banner load in loadCourseData, so it always wraps the latest
     * mBanners list.
     */
    ImgPagerAdapter imgPagerAdapter;

    @Bind(R.id.rlyt_exercise_info_accuracy)
    ExerciseInfoLayout rlytExerciseInfoAccuracy;

    @Bind(R.id.rlyt_exercise_info_days)
    ExerciseInfoLayout rlytExerciseInfoDays;

    @Bind(R.id.rlyt_exercise_info_question_num)
    ExerciseInfoLayout rlytExerciseInfoQuestionNum;

    @Bind(R.id.drawer_layout)
    DrawerLayout mDrawer;

    @Bind(R.id.mTopBar)
    FadingTopBar mTopBar;

    @Bind(R.id.mStatusBar)
    FadingTopBar mStatusBar;

    @Bind(R.id.iv_unactivated_right_arrow)
    ImageView mIvUnactivatedRightArrow;

    @Bind(R.id.mIndicator)
    CircleIndicator mIndicator;

    @Bind(R.id.tv_bottom_advert)
    View mBottomAdvert;

    @Bind(R.id.mLlytExerciseInfo)
    LinearLayout mLlytExerciseInfo;

    @Bind(R.id.rlyt_middle_advert)
    RelativeLayout mRlytMiddleAdvert;

    @Bind(R.id.mLlytMiddleAdvert)
    LinearLayout mLlytMiddleAdvert;

    @Bind(R.id.mIvSimulPaper)
    ImageView mIvSimulPaper;

    @Bind(R.id.mIvRealPaper)
    ImageView mIvRealPaper;

    @Bind(R.id.mDivider1)
    View mDivider1;

    @Bind(R.id.mCountDownView)
    CountdownView mCountDownView;

    @Bind(R.id.mFloatingView)
    FloatingActionLayout mFloatingView;

    @Bind(R.id.mPackages)
    LinearLayout mPackages;

    @Bind(R.id.mPackagesPanel)
    RelativeLayout mPackagesPanel;

    @Bind(R.id.mLivePanel)
    RelativeLayout mLivePanel;

    @Bind(R.id.mCivLiveIcon)
    CircleImageView mCivLiveIcon;

    @Bind(R.id.mTvLiveName)
    TextView mTvLiveName;

    @Bind(R.id.mTvLiveTime)
    TextView mTvLiveTime;

    @Bind(R.id.mTvLiveTeacherName)
    TextView mTvLiveTeacherName;

    PraiseTipPopupWindow praiseTipPopupWindow;

    /**
     * Set in onPause; onResume reads it to tell a first resume from a return after pausing.
     */
    private boolean mPaused;

    boolean mNeedRefresh;

    /**
     * While true, onRequestFinished keeps the loading view up even after the pending count reaches
     * zero. onBoxUpdated clears it.
     */
    boolean mKeepLoadingWhenFirstIn;

    // 题库 id 对应的进度
    HashMap<Long, Double> mBoxProgress = new HashMap<Long, Double>();

    /**
     * Set by showLive from the first live entry and read when the live panel is clicked. An empty
     * value shows a toast instead of opening the page.
     */
    private String mLiveExamUrl;
    // 当前知识体系下的题库列表
    List<QuestionBox> mQuestionBoxes;
    // 首页菜单配置
    List<HomeItem> mHomeItems;
    // banner列表
    List<Banner> mBanners;
    // 精品课列表
    List<ExcellentCourse> mExcellentCourses;

    // 未完成的请求数
    int mPendingRequestNum;

    // 当前题库索引
    int mCurrentBoxIndex;
    // 当前题库
    String mBoxId;
    // 当前知识体系
    String mCategoryId;

    /**
     * Holds the same list object as mQuestionBoxes at the time setData was last called, so it must
     * be refreshed with setData after showCategoryBoxes replaces the list.
     */
    SlideMenuAdapter slideMenuAdapter;
    HomeMenuAdapter homeMenuAdapter;

    // 考试活动链接
    String examUrl;
    /**
     * Mirrors the current box permission: 0 shows the select-category text, 1 shows activated, and
     * 2 shows unactivated and makes tvActivated clickable.
     */
    int mPermissionState;
    /**
     * Request code for the category screen started from onMenuClick. onActivityResult compares
     * against this.requestCode because its parameter has the same name.
     */
    private final int requestCode = 200;
    /**
     * onResume and onBoxUpdated read this flag: when set, onResume clears the stored refresh flag
     * and onBoxUpdated skips loadBoxInfo. loadExamSelection resets it to false.
     */
    boolean mNeedUpdateBoxes;
    /**
     * Keyed by box id. loadBoxProgress resets every current box to false, and onBoxUpdated stores
     * true for the current box when its update failed.
     */
    Map<Long, Boolean> mBoxStates = new HashMap<Long, Boolean>();
    private UpgradePolicy upgradePolicy;
    /**
     * Ensures checkLastOpenTime runs only once per activity instance, on the first focus change
     * after the window appears.
     */
    private boolean mLastOpenChecked;
    /**
     * Ids of boxes whose update reported fail type 19 or 20. loadBoxProgress skips starting the
     * background task for these ids.
     */
    HashSet<Long> mNoChapterBoxIds = new HashSet<Long>();

    // 中部广告区（模拟卷、真题、活动）的点击
    View.OnClickListener mMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Paper type 0 opens from the simulated-paper image and 1 from the real-paper image.
            // The middle advert opens examUrl after recording POP_BUY_Activate as the purchase
            // source.
            switch (v.getId()) {
                case R.id.rlyt_middle_advert:
                    GlobalUtils.setBuyFrom(getApplicationContext(), "POP_BUY_Activate");
                    ActUtils.startWebActivity(HomeActivity_.this, 2, examUrl, false);
                    break;
                case R.id.mIvSimulPaper:
                    ActUtils.startPaperActivity(HomeActivity_.this, 0, false);
                    break;
                case R.id.mIvRealPaper:
                    ActUtils.startPaperActivity(HomeActivity_.this, 1, false);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Records whether a newer build exists in EduPrefStore, so other screens can read the flag
     * without repeating the check. Failure and the no-new-version case change nothing.
     */
    private class UpgradePolicyCallback implements UpgradePolicy.UpgradePolicyCallBack {

        @Override
        public void onNewVersion(int latestVersionCode, String info) {
            // The flag is true only when the reported code is strictly greater than the installed
            // code. For example, installed 41 and latest 42 store true, while 42 and 42 store
            // false.
            int currVersionCode = Manifest.getVersionCode(BaseApplication.getInstance());
            EduPrefStore.getInstance().setHasNewVersion(HomeActivity_.this, currVersionCode < latestVersionCode);
        }

        @Override
        public void onNoNewVersion() {

        }

        @Override
        public void onCheckFailed() {

        }

    }

    /**
     * Sets up the screen in a fixed order. initSlideMenu runs before initData because it writes
     * the chosen box and category ids to EduPrefStore, which initData reads into mBoxId and
     * mCategoryId. It also fills mQuestionBoxes, which setCourseSectionVisibility and
     * loadBoxProgress then read.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTranslucent();
        setContentView(R.layout.home_activity2);
        ButterKnife.bind(this);
        EventBus.getDefault().a(this);

        // Without a stored user the login screen is started and this activity finishes. No view
        // setup, loader calls, receiver or upgrade policy follow, which onDestroy relies on.
        if (!checkUserLogin()) {
            return;
        }
        initViews();
        initSlideMenu();
        initData();
        initPackagesPanel();
        loadBanners();
        loadCourseData(EduPrefStore.getInstance().getExamId(this));
        loadExamSelection();
        loadPackages();
        loadBoxProgress();
        loadLiveInfo();
        registerConnectivityReceiver();
        initUpgradePolicy();
        loadHomeConfig();
    }

    /**
     * Reports the resume to Hiido with the user id, then may reload the current box statistics.
     * After that, at most one stored QR result is processed.
     */
    @Override
    protected void onResume() {
        super.onResume();

        HiidoSDK.instance().onResume(UserHelper.getUserId(this), this);

        // On the first resume, or when mNeedUpdateBoxes is set, the stored refresh flag is
        // dropped. The reload below then only happens after a real pause with the flag set.
        if (!mPaused || mNeedUpdateBoxes) {
            EduPrefStore.getInstance().setNeedRefreshBoxInfo(this, false);
        }

        if (EduPrefStore.getInstance().isNeedRefreshBoxInfo(this)) {
            EduPrefStore.getInstance().setNeedRefreshBoxInfo(this, false);
            mPaused = false;
            loadBoxInfo(mBoxId);
        }
        // The knowledge QR result takes precedence: the pending QR result is only handled when no
        // knowledge result was stored. Each result is cleared as it is read, so it is handled at
        // most once.
        if (handleQrKnowledgeScan()) {

        } else if (handlePendingQrScan()) {

        } else {

        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!mLastOpenChecked) {
            checkLastOpenTime();
            mLastOpenChecked = true;
        }
    }

    /**
     * The Hiido option defers the pause report until a later resume. mPaused lets onResume know
     * the activity has been paused before.
     */
    @Override
    protected void onPause() {
        super.onPause();
        HiidoSDK.instance().onPause(this,
                HiidoSDK.PageActionReportOption.REPORT_ON_FUTURE_RESUME);
        mPaused = true;
    }

    @Override
    protected void onDestroy() {
        // upgradePolicy is only created when onCreate got past the login check, so the null test
        // covers the early-finish path.
        if (upgradePolicy != null) {
            upgradePolicy.release();
        }
        EventBus.getDefault().b(this);

        // Registered just before upgradePolicy is made; onCreate stops before both without a user.
        if (upgradePolicy != null) {
            unregisterReceiver(ConnectivityReceiver.a());
        }
        super.onDestroy();
    }

    /**
     * Reads the current box and category from EduPrefStore, then loads the menu, featured courses
     * and paper lists that depend on them.
     */
    private void initData() {
        mCategoryId = EduPrefStore.getInstance().getCategoryId(this);
        mBoxId = EduPrefStore.getInstance().getBoxId(this);
        // Three callbacks are counted down through onRequestFinished: the two requests in
        // loadCourseData and the one in loadBoxInfo. The loading view is hidden once the count is
        // zero or below.
        mPendingRequestNum = 3;
        // loadHomeItems must come first, because loadAllPapers iterates mHomeItems to decide which
        // extra paper types to query.
        loadHomeItems();
        initExcellentCourses();
        loadAllPapers();
    }

    /**
     * The policy is given mRyltContainer to attach its UI to. The result arrives in
     * UpgradePolicyCallback, and onActivityResult resumes installation for request code 100.
     */
    private void initUpgradePolicy() {
        upgradePolicy = UpgradePolicy.create(this, mRyltContainer);
        upgradePolicy.setCallback(new UpgradePolicyCallback());
        upgradePolicy.check();
    }

    /**
     * Listens for CONNECTIVITY_ACTION broadcasts for the life of the activity; onDestroy
     * unregisters the same receiver instance.
     */
    private void registerConnectivityReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(ConnectivityReceiver.a(), intentFilter);
    }

    /**
     * Returns false after redirecting to login and finishing, so callers must stop setting up when
     * it does.
     */
    private boolean checkUserLogin() {
        if (UserHelper.getUser(this) == null) {
            ActUtils.startLoginActivity(this, false);
            finish();
            return false;
        }
        return true;
    }

    /**
     * Tracks a streak of daily opens and shows the praise popup when the streak is long enough.
     * lastOpenTime is the previous open and contBeginTime is when the current streak began.
     */
    private void checkLastOpenTime() {
        Long lastOpenTime = EduPrefStore.getInstance().getLastOpenTime(this);
        Long contBeginTime = EduPrefStore.getInstance().getContBeginTime(this);
        long curr = System.currentTimeMillis();
        Integer hiddenPeriodicity = EduPrefStore.getInstance().getHiddenPeriodicity(this);
        LogUtils.debug(this, String.format(
                "lastOpenTime=%s, contBeginTime=%s, curr=%s, hiddenPeriodicity=%s",
                DateUtils.formatDateTime(this, lastOpenTime,
                        DateUtils.FORMAT_NUMERIC_DATE),
                DateUtils.formatDateTime(this, contBeginTime,
                        DateUtils.FORMAT_NUMERIC_DATE),
                DateUtils.formatDateTime(this, curr,
                        DateUtils.FORMAT_NUMERIC_DATE), hiddenPeriodicity));
        // A missing value (0) or a clock earlier than either stored time starts a fresh streak
        // now, without showing anything.
        if (lastOpenTime == 0 || contBeginTime == 0 || curr < contBeginTime
                || curr < lastOpenTime) {
            EduPrefStore.getInstance().setLastOpenTime(this, curr);
            EduPrefStore.getInstance().setContBeginTime(this, curr);
        } else {
            // 25 小时内再次打开算作连续打开，连续达到周期后弹出好评提示
            if (curr - lastOpenTime < DateUtils.HOUR_IN_MILLIS * 25) {
                // With hiddenPeriodicity 3 the threshold is 2 days. A streak begun at 09:00 with
                // opens at 09:00 on each of the next two days, each under 25 hours apart, reaches
                // 48 hours on the third open. The tip is shown and the streak restarts from that
                // open.
                if (curr - contBeginTime >= DateUtils.DAY_IN_MILLIS
                        * (hiddenPeriodicity - 1)) {
                    EduPrefStore.getInstance().setContBeginTime(this, curr);
                    showPraiseTip();
                }
            } else {
                EduPrefStore.getInstance().setContBeginTime(this, curr);
            }
            // Updated on every non-reset path, so the 25-hour gap is always measured from the
            // latest open.
            EduPrefStore.getInstance().setLastOpenTime(this, curr);
        }
    }

    private void initPackagesPanel() {
        mPackagesPanel.setOnClickListener(this);
    }

    /**
     * Translucent status bars exist from KitKat, so older devices keep the normal bar and
     * initViews hides the placeholder mStatusBar.
     */
    private void setStatusBarTranslucent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Wires the drawer, the two grid click handlers and the top bar, and fills the exercise stats
     * with zero placeholders.
     */
    private void initViews() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mStatusBar.setVisibility(View.GONE);
        }
        // The toggle is only installed as a drawer listener; the two strings are its open and
        // close content descriptions.
        mDrawer.setDrawerListener(new ActionBarDrawerToggle(this, mDrawer,
                R.string.abc_toolbar_collapse_description,
                R.string.abc_action_bar_home_description) {
        });
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // position indexes mHomeItems, the same list loadHomeItems gave to
                // homeMenuAdapter.
                HomeItem item = mHomeItems.get(position);
                String ids = getString(R.string.home_menu_category_ids_histroy_course);
                // The Umeng event fires when the item id appears as a substring of the resource
                // string of ids.
                if (ids.contains(item.getId())) {
                    MobclickAgent.onEvent(getApplicationContext(), item.getTitle());
                }
                String hiidoMark = ActUtils.getHiidoMark(getApplicationContext(), item.getId());
                HiidoUtil.reportEvent(getApplicationContext(), hiidoMark);
                // The item screen receives the box at mCurrentBoxIndex, so that index must be
                // valid for mQuestionBoxes when a menu item is tapped.
                ActUtils.startHomeItemActivity(HomeActivity_.this, item, mQuestionBoxes.get(mCurrentBoxIndex), false);
            }
        });

        hgvHomeRelativeCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Type 1 opens a package detail and type 3 a web page. Type 2 opens a course
                // detail unless courseId is "-1", in which case it opens the url filled in by
                // initExcellentCourses. Other types are ignored.
                ExcellentCourse course = mExcellentCourses.get(position);
                if (course != null) {
                    switch (course.type) {
                        case 1:
                            ActUtils.startPackageCourseDetailActivityAddReturnHome(
                                    getApplicationContext(), course);
                            break;
                        case 2:
                            if (course.courseId.equals("-1")) {
                                WebActivityAddReturnHome.start(getApplicationContext(), course.url,
                                        false);
                            } else {
                                ActUtils.startCourseDetailActivityAddReturnHome(
                                        getApplicationContext(), course, false);
                            }
                            break;
                        case 3:
                            WebActivityAddReturnHome.start(getApplicationContext(),
                                    course.url, false);
                            break;
                    }
                }
            }
        });
        initTopBar();
        initExerciseInfo();
    }

    /**
     * Shows the floating view even when the banner has no image path. In that case the image is
     * left as it was, but tapping still opens h5_url.
     */
    private void showFloatingBanner(final Banner banner) {
        mFloatingView.setVisibility(View.VISIBLE);
        ImageView floatingView = (ImageView) mFloatingView.getFloatingView();
        if (!StringUtils.isEmpty(banner.path)) {
            Picasso.with(this).load(banner.path).b(R.drawable.ic_advert_export_default).into(floatingView);
        }
        floatingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivityAddReturnHome.start(HomeActivity_.this, banner.h5_url, false);
            }
        });
    }

    final void hideFloatingView() {
        mFloatingView.setVisibility(View.GONE);
    }

    /**
     * Both fading bars follow mScrollView, and the menu button opens the drawer panel that
     * contains the box list.
     */
    private void initTopBar() {
        ivOpenMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HiidoUtil.reportEvent(HomeActivity_.this, "Menu_button");
                HiidoUtil.reportEvent(HomeActivity_.this, "Menu_slide");
                // The drawer child is the list's parent view, so the list must stay a direct child
                // of the drawer panel in the layout.
                mDrawer.openDrawer((View) mListView.getParent());
            }
        });
        mTopBar.setObservableScrollView(mScrollView);
        mTopBar.setOnReachValveListener(new FadingTopBar.OnReachValveListener() {

            @Override
            public void onValve(boolean reach) {
                // Once the scroll passes the bar's threshold, the menu button and title get a
                // backing drawable so they stay readable. Resource 0 removes it again.
                int backgroundId = reach ? R.drawable.bg_top_bar_box_menu : 0;
                ivOpenMenu.setBackgroundResource(backgroundId);
                mTvTitle.setBackgroundResource(backgroundId);
            }
        });
        mStatusBar.setObservableScrollView(mScrollView);
    }

    /**
     * Placeholder values shown until updateExerciseInfo receives real numbers.
     */
    private void initExerciseInfo() {
        rlytExerciseInfoAccuracy.setInfo(getString(R.string.exercise_accuracy),
                "0%");
        rlytExerciseInfoDays
                .setInfo(getString(R.string.exercise_days), "0天");
        rlytExerciseInfoQuestionNum.setInfo(
                getString(R.string.exercise_question_num), "0道");
    }

    /**
     * Registers the box-switch handler, then rebuilds mQuestionBoxes from the stored box ids and
     * marks the stored box as selected. It writes the resulting category (and, when none was
     * stored, the box) back to EduPrefStore.
     */
    private void initSlideMenu() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // Tapping the box that is already selected only closes the drawer. A different box
                // updates the selection flags, the persisted box id, the title, the permission
                // button and the exercise stats.
                if (mCurrentBoxIndex != position) {
                    mQuestionBoxes.get(mCurrentBoxIndex).setIsSelected(false);
                    mCurrentBoxIndex = position;
                    QuestionBox selectedBox = mQuestionBoxes.get(position);
                    selectedBox.setIsSelected(true);
                    mBoxId = selectedBox.getId() + "";
                    EduPrefStore.getInstance().setBoxId(HomeActivity_.this, mBoxId);
                    mTvTitle.setText(selectedBox.getName());
                    slideMenuAdapter.setData(mQuestionBoxes);
                    updatePermissionButton(position);
                    loadBoxInfo(mBoxId);
                }
                mDrawer.closeDrawer((View) mListView.getParent());
            }
        });
        // getUser is non-null here because checkUserLogin passed before this runs.
        tvUserName.setText(UserHelper.getUser(this).Name);
        mQuestionBoxes = new ArrayList<QuestionBox>();
        // The stored value is a comma-separated id list. When it is empty, mQuestionBoxes stays an
        // empty list and nothing is selected.
        String boxIds = EduPrefStore.getInstance().getBoxIds(this);
        if (!TextUtils.isEmpty(boxIds)) {
            String categoryName = EduPrefStore.getInstance().getCategoryName(this);
            showCategoryBoxes(categoryName, toIdList(boxIds));
            String boxId = EduPrefStore.getInstance().getBoxId(this);
            // If no box matches the stored id, nothing is marked selected and mCurrentBoxIndex
            // keeps its current value.
            if (!TextUtils.isEmpty(boxId)) {
                for (QuestionBox questionBox : mQuestionBoxes) {
                    if (questionBox.getId().equals(Long.valueOf(boxId))) {
                        questionBox.setIsSelected(true);
                        mCurrentBoxIndex = mQuestionBoxes.indexOf(questionBox);
                        EduPrefStore.getInstance().setCategoryId(this, questionBox.getCategory_id() + "");
                        mTvTitle.setText(questionBox.getName());
                        break;
                    }
                }
            } else {
                // Without a stored box id, the first box of the category becomes current and its
                // box and category ids are persisted. This assumes the query returned at least one
                // box.
                mQuestionBoxes.get(0).setIsSelected(true);
                EduPrefStore.getInstance().setBoxId(this, mQuestionBoxes.get(0).getId() + "");
                EduPrefStore.getInstance().setCategoryId(this,
                        mQuestionBoxes.get(0).getCategory_id() + "");
                mTvTitle.setText(mQuestionBoxes.get(0).getName());
            }
        }
        slideMenuAdapter = new SlideMenuAdapter(this, mQuestionBoxes);
        mListView.setAdapter(slideMenuAdapter);
        // Permissions are fetched after the adapter exists; their callback then runs
        // loadBoxProgress.
        loadBoxPermissions();
    }

    /**
     * Turns a comma-separated id string into a parenthesised list for an SQL IN clause. Each part
     * is reparsed as a long, so only numeric ids are kept. For example " 12, x,34" gives
     * "(12,34)", while null or all-invalid input gives "()".
     */
    private static String toIdList(String ids) {
        StringBuilder sb = new StringBuilder();
        if (ids != null) {
            for (String part : ids.split(",")) {
                try {
                    long id = Long.parseLong(part.trim());
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(id);
                } catch (NumberFormatException e) {
                    // 忽略无法解析的 id
                }
            }
        }
        return "(" + sb + ")";
    }

    /**
     * Replaces mQuestionBoxes with the boxes whose ids are in the given IN list, clears their
     * selection and derives a permission state for each from PermissionStorage.
     */
    private void showCategoryBoxes(String categoryName, String boxIds) {
        mCategoryName.setText(categoryName);
        mQuestionBoxes = QuestionBoxStorage.getInstance().query("where _id in " + boxIds);
        int userId = UserHelper.getUserId(this);
        for (QuestionBox questionBox : mQuestionBoxes) {
            questionBox.setIsSelected(false);
            Permission permission = PermissionStorage.getInstance().load(
                    StringUtils.buildPermissionKey(userId,
                            questionBox.getId()));
            // No stored permission, or a non-null first-level permission, gives state 0. Otherwise
            // only the first two PermissionTwo entries are consulted: any true gives 1 and none
            // gives 2. For example [false, true] gives 1 and [false] gives 2.
            if (permission != null) {
                if (permission.getPermisson() != null) {
                    questionBox.setPermission(0);
                } else {
                    List<PermissionTwo> permissionTwos = permission
                            .getPermissionTwos();
                    if (permissionTwos.size() > 1) {
                        if (permissionTwos.get(0).getPermission()
                                || permissionTwos.get(1).getPermission()) {
                            questionBox.setPermission(1);
                        } else {
                            questionBox.setPermission(2);
                        }
                    } else {
                        // This branch reads index 0, so a stored Permission with no first-level
                        // value must carry at least one PermissionTwo.
                        if (permissionTwos.get(0).getPermission()) {
                            questionBox.setPermission(1);
                        } else {
                            questionBox.setPermission(2);
                        }
                    }
                }
            } else {
                questionBox.setPermission(0);
            }
        }
    }

    /**
     * The icon is only loaded when an image url exists. The exam url is kept for the live-panel
     * click.
     */
    private void showLive(HomeLive live) {
        if (!StringUtils.isEmpty(live.image)) {
            Picasso.with(this).load(live.image).into(mCivLiveIcon);
        }
        mTvLiveName.setText(live.sectionName);
        mTvLiveTeacherName.setText(getString(R.string.live_teacher_name, live.teacherName));
        // startTime and endTime are in seconds; formatTimeRange converts them to milliseconds.
        mTvLiveTime.setText(formatTimeRange(live.startTime, live.endTime));
        mLiveExamUrl = live.examinationUrlH5;
    }

    @SuppressLint("SimpleDateFormat")
    public String formatMonthDayTime(long time) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");
        return format.format(date);
    }

    @SuppressLint("SimpleDateFormat")
    public String formatHourMinute(long time) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    /**
     * Spans longer than 24 hours print both ends with month and day. Shorter ones repeat only the
     * end time. For example, a 09:00 start with an end two hours later prints the start's
     * month-day time followed by -11:00. Exactly 24 hours still uses the short form, because the
     * test is strictly greater.
     */
    private String formatTimeRange(long aTime, long bTime) {
        aTime *= 1000;
        bTime *= 1000;
        if (bTime - aTime > 24 * 60 * 60 * 1000) {
            return formatMonthDayTime(aTime) + "-" + formatMonthDayTime(bTime);
        } else {
            return formatMonthDayTime(aTime) + "-" + formatHourMinute(bTime);
        }
    }

    /**
     * Counts down the callbacks expected after initData or onBoxUpdated reset the count. Starting
     * from 3, the third callback brings it to 0 and hides the loading view, unless
     * mKeepLoadingWhenFirstIn is still set.
     */
    public void onRequestFinished() {
        mPendingRequestNum--;
        LogUtils.info(this, "requestNum->=" + mPendingRequestNum + ", mKeepLoadingForUpdateCKWhenFirstIn=" + mKeepLoadingWhenFirstIn);
        if (mPendingRequestNum <= 0 && !mKeepLoadingWhenFirstIn) {
            hideLoading();
        }
    }

    /**
     * Only the first splash banner is used, and it is saved once its image has downloaded. An
     * empty response clears the saved splash banner for the current category, while other failures
     * keep the old one.
     */
    private void loadBanners() {
        CommonDataLoader.getInstance().loadSplashBanners(this, this, new IBaseLoadHandler() {
            @Override
            public void onDataBack(Object data) {
                List<SplashBanner> splashBanner = (List<SplashBanner>) data;
                if (splashBanner != null && splashBanner.size() > 0) {
                    SplashBanner banner = splashBanner.get(0);
                    if (!StringUtils.isEmpty(banner.path)) {
                        cacheSplashImage(banner, mCategoryId);
                    }
                }
            }

            @Override
            public void onDataFail(DataFailType failType) {
                if (failType.equals(DataFailType.DATA_EMPTY)) {
                    EduPrefStore.getInstance().saveSplashBanner(getApplicationContext(), mCategoryId, null);
                }
            }
        }, mCategoryId, String.valueOf(6), "2");
    }

    /**
     * URL-encodes only the file-name part of the path before loading. For example ".../img/a
     * b.png" becomes ".../img/a+b.png". The banner is mutated in place and saved only when the
     * bitmap loads.
     */
    private void cacheSplashImage(final SplashBanner banner, final String categoryId) {
        try {
            int startIndex = banner.path.lastIndexOf("/");
            if (startIndex < 0 || startIndex > banner.path.length()) {
                return;
            }
            // 只对文件名部分做 URL 编码
            String str = URLEncoder.encode(banner.path.substring(startIndex + 1,
                    banner.path.length()), "UTF-8");
            banner.path = banner.path.substring(0, startIndex + 1) + str;
            // NO_CACHE and NO_STORE make Picasso neither read from nor write to its memory cache
            // for this request.
            Picasso.with(this).load(banner.path)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    EduPrefStore.getInstance().saveSplashBanner(getApplicationContext(), categoryId, banner);
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows only the first live entry. The panel's click listener is attached only when there is
     * something to show, and any failure hides the panel.
     */
    private void loadLiveInfo() {
        CommonDataLoader.getInstance().loadHomeLive(this, this, new IBaseLoadHandler() {
            @Override
            public void onDataBack(Object data) {
                List<HomeLive> lives = (List<HomeLive>) data;
                if (lives == null || lives.size() == 0) {
                    mLivePanel.setVisibility(View.GONE);
                } else {
                    mLivePanel.setVisibility(View.VISIBLE);
                    mLivePanel.setOnClickListener(HomeActivity_.this);
                    showLive(lives.get(0));
                }
            }

            @Override
            public void onDataFail(DataFailType failType) {
                mLivePanel.setVisibility(View.GONE);
            }
        }, mCategoryId);
    }

    /**
     * Issues two requests that each call onRequestFinished on success and on failure: the carousel
     * banners for examId, and the floating banner for the stored exam id.
     */
    public void loadCourseData(String examId) {
        CommonDataLoader.getInstance().loadBanners(this, this, "6", examId, "0", new IBaseLoadHandler() {
                    @Override
                    public void onDataBack(Object summary) {
                        // A null, non-list or empty result hides the carousel instead of showing
                        // an empty pager.
                        if (summary != null && summary instanceof List && ((List<?>) summary).size() > 0) {
                            mBanners = (List<Banner>) summary;
                            mLoopViewPager.setVisibility(View.VISIBLE);
                            imgPagerAdapter = new ImgPagerAdapter(HomeActivity_.this, mBanners, mLoopViewPager, true);
                            // The indicator is sized from the list before the adapter is set, so
                            // the dot count matches the pages.
                            mIndicator.setDefaultSize(mBanners.size());
                            mLoopViewPager.setAdapter(imgPagerAdapter);
                        } else {
                            mLoopViewPager.setVisibility(View.GONE);
                        }
                        onRequestFinished();
                    }

                    @Override
                    public void onDataFail(DataFailType failType) {
                        onRequestFinished();
                    }
                }
        );
        CommonDataLoader.getInstance().loadBanners(this, this, "1", EduPrefStore.getInstance().getExamId(this), "1",
                new IBaseLoadHandler() {

                    @Override
                    public void onDataBack(Object obj) {
                        List<Banner> banners = (List<Banner>) obj;
                        // An empty list leaves the floating view in whatever state it had; only a
                        // failed request hides it.
                        if (banners != null && banners.size() > 0) {
                            showFloatingBanner(banners.get(0));
                        }
                        onRequestFinished();
                    }

                    @Override
                    public void onDataFail(DataFailType failType) {
                        hideFloatingView();
                        onRequestFinished();
                    }
                });
    }

    public void loadPackages() {
        CommonDataLoader.getInstance().loadPackages(this, this, EduPrefStore.getInstance().getExamId(this),
                new IBaseLoadHandler() {
                    @Override
                    public void onDataBack(Object data) {
                        // The packages section is shown only when at least one package came back.
                        List<?> packages = (List<?>) data;
                        if (packages != null && packages.size() > 0) {
                            mPackages.setVisibility(View.VISIBLE);
                        } else {
                            mPackages.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onDataFail(DataFailType failType) {
                        mPackages.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * boxId is captured so a response that arrives after the user switched boxes is dropped rather
     * than shown for the wrong box. The request is still counted as finished. A failure for the
     * current box shows zero totals.
     */
    private void loadBoxInfo(final String boxId) {
        CommonDataLoader.getInstance().loadBoxInfo(this, this, String.valueOf(boxId),
                new IBaseLoadHandler() {
                    @Override
                    public void onDataBack(Object obj) {
                        BoxStatus boxStatus = (BoxStatus) obj;
                        if (boxStatus != null && !isBoxChanged(boxId)) {
                            updateExerciseInfo(boxStatus.getAll_question_number(),
                                    boxStatus.getRight_count());
                        }
                        onRequestFinished();
                    }

                    @Override
                    public void onDataFail(DataFailType failType) {
                        if (!isBoxChanged(boxId)) {
                            updateExerciseInfo(0, 0);
                        }
                        onRequestFinished();
                    }
                });
    }

    /**
     * With no exam selected, the exercise stats are shown. Otherwise examUrl is built from the
     * selection and the user token, and the exam activity request decides which layout is shown.
     */
    private void loadExamSelection() {
        String examSelection = GlobalUtils.getExamSelection(this);
        if (Strings.isNullOrEmpty(examSelection)) {
            showNoExamLayout();
        } else {
            examUrl = "https://mapp.example/qbox/act/index?exam=" + examSelection + "&zaltenex_token=" + UserHelper.getToken(this) + "&os=android";
            mNeedUpdateBoxes = false;
            CourseDataLoader.getInstance().loadExamActivity(this, this, new IBaseLoadHandler() {
                @Override
                public void onDataBack(Object summary) {
                    mLlytExerciseInfo.setVisibility(View.GONE);
                    mDivider1.setVisibility(View.GONE);
                    mLlytMiddleAdvert.setVisibility(View.VISIBLE);
                    mIvSimulPaper.setOnClickListener(mMenuClickListener);
                    mIvRealPaper.setOnClickListener(mMenuClickListener);
                    mRlytMiddleAdvert.setOnClickListener(mMenuClickListener);
                }

                @Override
                public void onDataFail(DataFailType failType) {
                    showNoExamLayout();
                }
            }, null, examSelection);
        }
    }

    /**
     * Also starts loadBoxInfo for mBoxId, whose callback counts toward mPendingRequestNum.
     */
    final void showNoExamLayout() {
        loadBoxInfo(mBoxId);
        mLlytMiddleAdvert.setVisibility(View.GONE);
        mLlytExerciseInfo.setVisibility(View.VISIBLE);
        mDivider1.setVisibility(View.VISIBLE);
    }

    /**
     * Marks every listed box as not failed and requests progress for all of their ids. When
     * progress arrives, mBoxProgress is replaced with Long keys, and the background task is
     * started for the current box unless it is known to have no chapters.
     */
    private void loadBoxProgress() {
        mBoxStates.clear();
        for (int i = 0; i < mQuestionBoxes.size(); i++) {
            mBoxStates.put(mQuestionBoxes.get(i).getId(), false);
        }
        Long[] boxIds = new Long[mQuestionBoxes.size()];
        for (int i = 0; i < mQuestionBoxes.size(); i++) {
            boxIds[i] = mQuestionBoxes.get(i).getId();
        }
        CommonDataLoader.getInstance().loadBoxProgress(boxIds, this, HomeActivity_.this,
                new IBaseLoadHandler() {
                    @Override
                    public void onDataBack(Object obj) {
                        if (obj != null) {
                            // Keys come back as strings and are converted with Long.valueOf, so a
                            // non-numeric key throws here.
                            Map<String, Double> progress = (Map<String, Double>) obj;
                            mBoxProgress = new HashMap<Long, Double>();
                            for (Map.Entry<String, Double> entry : progress.entrySet()) {
                                mBoxProgress.put(Long.valueOf(entry.getKey()), entry.getValue());
                            }
                            // The full-screen loading fragment is shown before the service starts,
                            // and onBoxUpdated later reads mBoxProgress for this box.
                            if (!StringUtils.isEmpty(mBoxId)
                                    && !mNoChapterBoxIds.contains(Long.valueOf(mBoxId))) {
                                showLoadingFragment(BaseFullLoadingFragment.class);
                                startBackgroundTask(mBoxId, mCategoryId);
                            }
                        }
                    }

                    @Override
                    public void onDataFail(DataFailType failType) {

                    }
                });
    }

    /**
     * Requests at most one paper (rows 1 from 0) of the given type for the current box, only to
     * learn whether any exist. The Hiido mark is reported when one does. Nothing is sent when
     * mBoxId is empty.
     */
    private void loadPaperList(final String paperType, final String hiidoMark) {
        if (!Strings.isNullOrEmpty(mBoxId)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("token", UserHelper.getUser(this).Passport);
            params.put("boxId", mBoxId);
            params.put("paper_type", paperType);
            params.put("from", "0");
            params.put("rows", "1");
            params.put("is_lock", "1");
            CourseDataLoader.getInstance().loadPaperList(getApplicationContext(), this,
                    new IBaseLoadHandler() {
                        @Override
                        public void onDataBack(Object summary) {
                            List<?> questionPapers = (List<?>) summary;
                            if (questionPapers != null && questionPapers.size() > 0) {
                                HiidoUtil.reportEvent(HomeActivity_.this, hiidoMark);
                            }
                        }

                        @Override
                        public void onDataFail(DataFailType failType) {
                        }
                    }, params);
        }
    }

    /**
     * Paper types 3 and 2 are always checked. Types 5 and 6 are checked only when the menu
     * contains items 11 and 12 respectively.
     */
    private void loadAllPapers() {
        loadPaperList("3", "5");
        loadPaperList("2", "4");
        for (HomeItem homeItem : mHomeItems) {
            if (homeItem.getId().equals("11")) {
                loadPaperList("5", "11");
            } else if (homeItem.getId().equals("12")) {
                loadPaperList("6", "12");
            }
        }

    }

    /**
     * Accuracy uses integer division and is clamped to 0..100. For example, 30 right of 40 gives
     * 75%, 2 of 3 gives 66%, and 0 total shows 0%. The day count comes from the box id stored in
     * EduPrefStore rather than from an argument.
     */
    private void updateExerciseInfo(int all, int right) {
        int precent = 0;
        if (all > 0 && right >= 0) {
            precent = right * 100 / all;
            if (precent > 100) {
                precent = 100;
            }
            if (precent < 0) {
                precent = 0;
            }
        }
        rlytExerciseInfoAccuracy.setInfo(String.valueOf(precent) + "%");
        rlytExerciseInfoQuestionNum.setInfo(all + "道");
        rlytExerciseInfoDays.setInfo(PraticeTotalStorage.getInstance().getPracticeDays(UserHelper.getUserId(this), EduPrefStore.getInstance().getBoxId(this)) + "天");
    }

    /**
     * boxId must be non-null. The result compares it with the current mBoxId.
     */
    private boolean isBoxChanged(String boxId) {
        return !boxId.equals(mBoxId);
    }

    /**
     * The service receives the ids under the "boxId" and "categoryId" extras.
     */
    final void startBackgroundTask(String boxIdsOrId, String categoryId) {
        Intent intent = new Intent(this, BackgroundMultiTaskService.class);
        intent.putExtra("boxId", boxIdsOrId);
        intent.putExtra("categoryId", categoryId);
        startService(intent);
    }

    /**
     * Reads home_item_id_config.properties, loading it again for each fallback, and sorts the
     * items by ascending getSort. For example, with no key for box "123" the category key (prefix
     * plus mCategoryId) is tried, then the default key.
     */
    final void loadHomeItems() {
        String boxId = EduPrefStore.getInstance().getBoxId(this);
        String homeIds = null;
        // 依次按题库、知识体系、默认配置查找首页菜单
        if (!StringUtils.isEmpty(boxId)) {
            homeIds = PropertiesUtils.getInstance()
                    .loadProperties(this, "home_item_id_config.properties").getProperty(boxId);
        }
        if (StringUtils.isEmpty(homeIds))
            homeIds = PropertiesUtils.getInstance().loadProperties(this, "home_item_id_config.properties").getProperty(PropertiesUtils.getInstance().getCategoryKeyPrefix() + mCategoryId);
        if (StringUtils.isEmpty(homeIds))
            homeIds = PropertiesUtils.getInstance().loadProperties(this, "home_item_id_config.properties").getProperty(PropertiesUtils.DEFAULT_KEY);

        mHomeItems = HomeItemStorage.getInstance().loadByIds(homeIds);
        Collections.sort(mHomeItems, new Comparator<HomeItem>() {
            @Override
            public int compare(HomeItem homeItemLeft, HomeItem homeItemRight) {
                return Float.compare(homeItemLeft.getSort(), homeItemRight.getSort());
            }
        });
        // The grid adapter is replaced only for a non-empty result.
        if (mHomeItems != null && mHomeItems.size() > 0) {
            homeMenuAdapter = new HomeMenuAdapter(mHomeItems, this);
            mGridView.setAdapter(homeMenuAdapter);
        }
    }

    /**
     * Progress is handed to homeMenuAdapter, so it only has an effect once loadHomeItems has
     * created that adapter. initData calls loadHomeItems first.
     */
    private void loadBoxStatus() {
        CommonDataLoader.getInstance().loadBoxStatus(this, this, new IBaseLoadHandler() {

            @Override
            public void onDataBack(Object summary) {
                if (summary != null && homeMenuAdapter != null) {
                    Map<String, Double> progress = (Map<String, Double>) summary;
                    homeMenuAdapter.setProgresses(progress);
                }
            }

            @Override
            public void onDataFail(DataFailType failType) {
            }
        }, mBoxId);
    }

    /**
     * Picks featured courses by the exam id stored in EduPrefStore. The property value is a comma
     * list whose positions line up with entries in the bundled JSON. For example "0,55,-1" skips
     * slot 0, gives slot 1 courseId 55, and gives slot 2 courseId -1. If slot 2 is type 2, it also
     * takes its url from the property keyed by mCategoryId.
     */
    final void initExcellentCourses() {
        loadBoxStatus();
        String categoryId = EduPrefStore.getInstance().getExamId(this);
        Properties properties = PropertiesUtils.getInstance().loadProperties(this, "video_good_id.properties");

        if (properties == null || StringUtils.isEmpty(categoryId)) {
            setCourseSectionVisibility(View.GONE);
            return;
        }

        String excellentCourseIds = properties.getProperty(categoryId, "");
        if (StringUtils.isEmpty(excellentCourseIds)) {
            setCourseSectionVisibility(View.GONE);
            return;
        }

        String[] excellentCourseIdArray = excellentCourseIds.split(",");
        if (excellentCourseIdArray.length < 1) {
            setCourseSectionVisibility(View.GONE);
            return;
        }
        List<ExcellentCourse> originCourses = readExcellentCourses();
        mExcellentCourses = new ArrayList<ExcellentCourse>();
        if (originCourses != null && originCourses.size() != 0) {
            for (int i = 0; i < excellentCourseIdArray.length; i++) {
                String courseId = excellentCourseIdArray[i];
                if (!courseId.equals("0")) {
                    // Indexing by position requires the bundled JSON to hold at least as many
                    // entries as the property list has ids.
                    ExcellentCourse excellentCourse = originCourses.get(i);
                    if (excellentCourse.type == 2 && courseId.equals("-1")) {
                        excellentCourse.url = properties.getProperty(mCategoryId);
                    }
                    excellentCourse.courseId = courseId;
                    mExcellentCourses.add(excellentCourse);
                }
            }
        }
        // Sorting uses ExcellentCourse's natural order, so display order need not match the
        // property order.
        Collections.sort(mExcellentCourses);
        if (mExcellentCourses.size() > 0) {
            setCourseSectionVisibility(View.VISIBLE);
            ExcellentCourseListAdapter excellentCourseListAdapter = new ExcellentCourseListAdapter(this,
                    mExcellentCourses);
            hgvHomeRelativeCourse.setAdapter(excellentCourseListAdapter);
        } else {
            setCourseSectionVisibility(View.GONE);
        }
    }

    /**
     * The bottom advert is shown exactly when the course section is hidden. It becomes clickable
     * when the current box has permission state 2; the listener is not removed in other states.
     */
    private void setCourseSectionVisibility(int visibility) {
        mTvRelativeCourse.setVisibility(visibility);
        mDivider4.setVisibility(visibility);
        mDivider5.setVisibility(visibility);
        hgvHomeRelativeCourse.setVisibility(visibility);
        mBottomAdvert.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
        // The bounds check keeps an empty box list from failing here; with no boxes, the click
        // listener is simply not set.
        QuestionBox currentBox = mCurrentBoxIndex < mQuestionBoxes.size()
                ? mQuestionBoxes.get(mCurrentBoxIndex) : null;
        if (currentBox != null && currentBox.getPermission() == 2) {
            mBottomAdvert.setOnClickListener(this);
        }
    }

    /**
     * Parses the bundled course file with Gson as UTF-8. Any exception is printed and yields null,
     * which initExcellentCourses treats as no courses.
     */
    private List<ExcellentCourse> readExcellentCourses() {
        List<ExcellentCourse> originCourses = null;
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<List<ExcellentCourse>>() {
            }.b();
            originCourses = gson.fromJson(
                    new InputStreamReader(
                            ResourceHelper.open(this, ResourceHelper.RES_DIR + File.separator + ResourceHelper.EXCELLENT_COURSE_FILE), "UTF-8"),
                    type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return originCourses;
    }

    /**
     * An index outside the list does nothing. A null permission is treated as state 0. Only state
     * 2 leaves tvActivated clickable; the other states clear its listener.
     */
    private void updatePermissionButton(int index) {
        if (mQuestionBoxes != null && index < mQuestionBoxes.size()) {
            QuestionBox questionBox = mQuestionBoxes.get(index);
            mPermissionState = questionBox.getPermission() == null ? 0 : questionBox.getPermission().intValue();
            switch (mPermissionState) {
                case 0:
                    tvActivated.setChecked(false);
                    tvActivated.setText(getString(R.string.select_category));
                    mIvUnactivatedRightArrow.setVisibility(View.GONE);
                    tvActivated.setOnClickListener(null);
                    break;
                case 1:
                    tvActivated.setChecked(true);
                    tvActivated.setText(getString(R.string.activated));
                    mIvUnactivatedRightArrow.setVisibility(View.GONE);
                    tvActivated.setOnClickListener(null);
                    break;
                case 2:
                    tvActivated.setChecked(false);
                    tvActivated.setText(getString(R.string.unactivated));
                    mIvUnactivatedRightArrow.setVisibility(View.VISIBLE);
                    tvActivated.setOnClickListener(HomeActivity_.this);
                    break;
            }
        }
    }

    /**
     * Sends every stored box id, not just the current category's, as one comma list. For example
     * ids 1, 2, 3 become "1,2,3" once the trailing comma is removed. No stored boxes means no
     * request and no loading view.
     */
    private void loadBoxPermissions() {
        List<QuestionBox> questionBoxes = QuestionBoxStorage.getInstance().loadAll();
        StringBuilder questionBoxIds = new StringBuilder();
        for (QuestionBox questionBox : questionBoxes) {
            questionBoxIds.append(questionBox.getId()).append(",");
        }
        if (questionBoxIds.length() == 0) {
            return;
        }
        questionBoxIds.deleteCharAt(questionBoxIds.length() - 1);
        showLoadingFragment(BaseFullLoadingFragment.class);
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", UserHelper.getUser(this).Passport);
        params.put("box_ids", questionBoxIds.toString());
        // Success and failure both continue with loadBoxProgress, so progress loading does not
        // depend on the permission request succeeding.
        CourseDataLoader.getInstance().loadBoxPermissions(getApplicationContext(), this, new IBaseLoadHandler() {
                    @Override
                    public void onDataBack(Object summary) {
                        loadBoxProgress();
                    }

                    @Override
                    public void onDataFail(DataFailType failType) {
                        loadBoxProgress();
                    }
                }, params
        );
    }

    /**
     * Only request code 200, from the category screen, reloads content. Request code 100 with data
     * resumes the upgrade install.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (this.requestCode == requestCode) {
            if (data != null) {
                String selectedCategoryName = data.getStringExtra("second_category_name");
                String selectedCategoryBoxIds = data.getStringExtra("question_ids");
                String boxIds = toIdList(selectedCategoryBoxIds);

                // An empty box list from the category screen only shows a toast. A non-empty list
                // makes its first box current, persists it, refreshes the menu and permission
                // button, and reloads progress behind the loading view.
                if (TextUtils.isEmpty(selectedCategoryBoxIds)) {
                    ToastUtils.showToast(getApplicationContext(), "请选择题库后再进行激活");
                } else {
                    showCategoryBoxes(selectedCategoryName, boxIds);
                    EduPrefStore.getInstance().setBoxId(this, mQuestionBoxes.get(0).getId() + "");
                    EduPrefStore.getInstance().setCategoryId(this, mQuestionBoxes.get(0).getCategory_id() + "");
                    mTvTitle.setText(mQuestionBoxes.get(0).getName());
                    mQuestionBoxes.get(0).setIsSelected(true);
                    mCurrentBoxIndex = 0;
                    slideMenuAdapter.setData(mQuestionBoxes);
                    loadBoxProgress();
                    showLoading();
                    mNeedRefresh = true;
                    updatePermissionButton(0);
                }
            }
            // Compares what is now stored with the fields. A category change resets the index and
            // reloads the menu and exam selection, and a box change alone reloads the menu.
            // Featured courses and paper checks are reloaded in every case.
            String boxId = EduPrefStore.getInstance().getBoxId(this);
            String categoryId = EduPrefStore.getInstance().getCategoryId(this);
            if (!mCategoryId.equals(categoryId)) {
                mCurrentBoxIndex = 0;
                mCategoryId = categoryId;
                loadHomeItems();
                loadExamSelection();
            } else if (isBoxChanged(boxId)) {
                loadHomeItems();
            }
            initExcellentCourses();
            loadAllPapers();
        } else if (requestCode == 100 && data != null) {
            upgradePolicy.resumeInstall();
        }
    }

    /**
     * Handles the end of a box update. It records failure in mBoxStates, cancels this screen's
     * outstanding requests if any are pending, and resets the counter to 2 before reloading. On
     * success it stores the box's progress value as a BoxVersion.
     */
    private void onBoxUpdated(boolean isSucess) {
        mBoxStates.put(Long.valueOf(EduPrefStore.getInstance().getBoxId(this)), !isSucess);
        mBoxId = EduPrefStore.getInstance().getBoxId(this);
        showLoading();

        if (mPendingRequestNum > 0) {
            HttpUtils.cancelRequests(HttpUtils.getClient(), getEnvironmentTag());
        }
        mPendingRequestNum = 2;

        if (!mNeedUpdateBoxes) {
            loadBoxInfo(mBoxId);
        }
        loadCourseData(EduPrefStore.getInstance().getExamId(this));
        loadPackages();
        if (isSucess) {
            BoxVersion tempBoxVersions = new BoxVersion(
                    Long.valueOf(mBoxId),
                    mBoxProgress.get(Long.valueOf(mBoxId)));
            BoxVersionStorage.getInstance().save(tempBoxVersions);
        }
        mBoxProgress.clear();
        mKeepLoadingWhenFirstIn = false;
    }

    /**
     * Handlers named onEventMainThread are called by EventBus on the main thread. Fail types 19
     * and 20 add the current box to mNoChapterBoxIds, and only 19 tells the user.
     */
    public void onEventMainThread(CommonMessage message) {
        switch (message.type) {
            case ON_UPDATE_SUCCESS:
                onBoxUpdated(true);
                ToastUtils.showToast(getApplicationContext(), "更新成功");
                break;
            case ON_UPDATE_FAIL:
                onBoxUpdated(false);
                int failType = (Integer) message.get("failType");
                if (failType == 19) {
                    ToastUtils.showToast(getApplicationContext(), "没有教材，无需更新");
                    mNoChapterBoxIds.add(Long.valueOf(EduPrefStore.getInstance().getBoxId(this)));
                } else if (failType == 20) {
                    LogUtils.debug(getApplicationContext(), "科目无章节数据");
                    mNoChapterBoxIds.add(Long.valueOf(EduPrefStore.getInstance().getBoxId(this)));
                } else {
                    ToastUtils.showToast(getApplicationContext(), "更新失败");
                }
                break;
            case ON_QR_KNOWLEDGE_RESCAN_CLICK:
                ActUtils.startQrScanActivity(this, false);
                break;
            default:
                break;
        }
    }

    /**
     * After a completed payment the permissions are fetched again, which in turn reloads progress.
     */
    public void onEventMainThread(PayMessage obj) {
        switch (obj.type) {
            case PAY_SUCCESS:
            case WX_PAY_SUCCESS:
                loadBoxPermissions();
                break;
            default:
                break;
        }
    }

    /**
     * The stored result is cleared before it is used, so each scan is handled at most once even if
     * handling starts another screen.
     */
    private boolean handleQrKnowledgeScan() {
        boolean handled = false;
        String qr = EduPrefStore.getInstance().getKnowledgeQrResult(this);
        EduPrefStore.getInstance().setKnowledgeQrResult(this, "");
        if (!TextUtils.isEmpty(qr)) {
            QrScanHelper.handleKnowledgeQrResult(this, qr, false);
            handled = true;
        }
        return handled;
    }

    private boolean handlePendingQrScan() {
        boolean handled = false;
        String qr = EduPrefStore.getInstance().getPendingQrResult(this);
        EduPrefStore.getInstance().setPendingQrResult(this, "");
        if (!TextUtils.isEmpty(qr)) {
            QrScanHelper.handlePendingQrResult(this, qr, false);
            handled = true;
        }
        return handled;
    }

    /**
     * Back is consumed in order by the upgrade policy, then by an open praise popup, then by a
     * two-press exit. For example, a first press at t shows the toast and a second at t+1500 ms
     * exits. A second press at t+2500 ms shows the toast again and restarts the window. Other keys
     * go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (upgradePolicy.handleBackKey()) {

            } else if (praiseTipPopupWindow != null && praiseTipPopupWindow.isShowing()) {
                praiseTipPopupWindow.dismiss();
            } else {
                long curr = System.currentTimeMillis();
                if (curr - mLastBackPressTime > 2000) {
                    ToastUtils.showToastWithDuration(this, "再按一次退出应用", Toast.LENGTH_SHORT);
                    mLastBackPressTime = curr;
                } else {
                    finish();
                    BaseApplication.getInstance().exitApp();
                }
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Creates the full-screen popup once and reuses it. A failure while showing it is printed
     * rather than thrown.
     */
    private void showPraiseTip() {
        if (praiseTipPopupWindow == null) {
            Display display = getWindowManager().getDefaultDisplay();
            int popupHeight = display.getHeight();
            int popupWidth = display.getWidth();
            praiseTipPopupWindow = new PraiseTipPopupWindow(
                    PraiseTipPopupWindow.inflateContentView(this, R.layout.praise_tip_popup), popupWidth, popupHeight, false);
            praiseTipPopupWindow.setOnActionListener(new PraiseTipPopupWindow.OnPraiseTipActionListener() {
                @Override
                public void onPraiseTipClosed() {
                    praiseTipPopupWindow.dismiss();
                }
            });
        }
        if (!praiseTipPopupWindow.isShowing()) {
            try {
                praiseTipPopupWindow.showAtLocation(mRyltContainer, Gravity.CENTER, 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starting at 0 means the first back press always shows the toast, since the elapsed time
     * exceeds 2000 ms.
     */
    private long mLastBackPressTime = 0;

    /**
     * Any successful config response leads to showAnnounce, which reads the announcement for this
     * user from AnnounceStorage.
     */
    private void loadHomeConfig() {
        CommonDataLoader.getInstance().loadHomeConfig(this, this, new IBaseLoadHandler() {

            @Override
            public void onDataBack(Object obj) {
                showAnnounce();
            }

            @Override
            public void onDataFail(DataFailType failType) {
            }
        });
    }

    final void showAnnounce() {
        Announce announce = AnnounceStorage.getInstance().loadByUserId(Long.valueOf(UserHelper.getUserId(this)));
        if (announce != null)
            showAnnounceDialog(announce);
    }

    /**
     * The dialog cannot be dismissed by back or an outside touch, so only tvOK closes it, and
     * doing so opens the detail screen. The width is set after show() to the display width minus
     * 100 pixels, with height wrapping its content.
     */
    private void showAnnounceDialog(final Announce announce) {
        if (announce != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_announce, null);
            builder.b(view);
            final Dialog dialog = builder.b();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            TextView tvOK = (TextView) view.findViewById(R.id.tvOK);
            tvTitle.setText(announce.getTitle());
            tvOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    openAnnounceDetail(announce);
                }
            });
            dialog.show();

            int displayWidth = getWindowManager().getDefaultDisplay().getWidth();
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width = displayWidth - 100;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(layoutParams);
        }
    }

    /**
     * push_time is formatted as milliseconds with the pattern yyyy-MM-dd HH:mm before being passed
     * on.
     */
    private void openAnnounceDetail(Announce announce) {
        Intent intent = new Intent();
        intent.setClass(this, AnnounceDetailActivity.class);
        intent.putExtra("title", announce.getTitle());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        intent.putExtra("pushtime", simpleDateFormat.format(new Date(announce.getPush_time())));
        intent.putExtra("content", announce.getContent());
        startActivity(intent);
    }

    /**
     * Dispatches clicks from the slide-menu views by id. Changing category starts the category
     * screen with requestCode 200, whose result onActivityResult handles.
     */
    public void onMenuClick(View v) {
        switch (v.getId()) {
            case R.id.tv_change_category:
                MobclickAgent.onEvent(HomeActivity_.this, "Course_management");
                HiidoUtil.reportEvent(HomeActivity_.this, "Course_management");
                ActUtils.startCategoryActivityForResult(HomeActivity_.this, requestCode, false);
                break;
            case R.id.tv_activated:
                MobclickAgent.onEvent(HomeActivity_.this, "Activate");
                HiidoUtil.reportEvent(HomeActivity_.this, "Activate");
                GlobalUtils.setBuyFrom(
                        getApplicationContext(),
                        "POP_BUY_Activate");
                ActUtils.startActivateActivity(HomeActivity_.this, false);
                break;
            case R.id.iv_app_setting:
                MobclickAgent.onEvent(HomeActivity_.this, "set");
                HiidoUtil.reportEvent(HomeActivity_.this, "set");
                startActivity(new Intent(
                        HomeActivity_.this,
                        HomeActivityV3.class));
                break;
            case R.id.iv_show_excellent_course:
                startActivity(new Intent(this, ExcellentCourseDetailActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * tvActivated and the bottom advert both open activation with POP_BUY_Activate recorded. Which
     * views reach this method depends on where this listener was attached.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvActivated:
            case R.id.tv_bottom_advert: {
                ActUtils.startActivateActivity(HomeActivity_.this, false);
                GlobalUtils.setBuyFrom(getApplicationContext(), "POP_BUY_Activate");
                break;
            }
            case R.id.mPackagesPanel: {
                UserExamListActivity.a(this);
                break;
            }
            case R.id.mLivePanel: {
                if (!TextUtils.isEmpty(mLiveExamUrl)) {
                    String url = mLiveExamUrl;
                    String token = UserHelper.getToken(getApplicationContext());
                    if (!TextUtils.isEmpty(token)) {
                        // The token is added with "?" or "&" depending on whether the url already
                        // has a query. The appid is added only when a token exists. For example, a
                        // url without a query gains "?token=T&appid=A".
                        if (mLiveExamUrl.contains("?")) {
                            url = url + "&token=" + token;
                        } else {
                            url = url + "?token=" + token;
                        }
                        url += "&appid=" + Manifest.getAppId(getApplicationContext());
                    }
                    WebLiveActivity.a(this, url);
                } else {
                    ToastUtils.showToastRes(this, R.string.no_live_exam_url);
                }
                break;
            }
        }
    }

}
