/*
 * Home screen that first checks that a user is stored, then fills the box list, feature grid,
 * banners, live and course panels and practice statistics from local storage and from
 * CommonDataLoader and CourseDataLoader callbacks. Three of those loads, two advert requests in
 * loadBoxDetails and one in loadBanners, share the pendingRequests counter, and the loading view
 * hides when that counter reaches zero. Choosing a subject returns through onActivityResult, while
 * box updates and payments arrive as EventBus messages, and each path rebuilds the sections it
 * affects. EduPrefStore is the state these paths share: it holds the exam id, box ids and refresh
 * flags that each load reads.
 */
package com.android.tiku.architect.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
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
import android.view.ViewGroup;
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

import com.android.tiku.architect.R;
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
import com.android.tiku.architect.model.Box;
import com.android.tiku.architect.model.HomeLive;
import com.android.tiku.architect.model.SplashBanner;
import com.android.tiku.architect.net.HttpUtils;
import com.android.tiku.architect.net.download.UpgradePolicy;
import com.android.tiku.architect.net.request.base.IEnvironment;
import com.android.tiku.architect.service.BackgroundMultiTaskService;
import com.android.tiku.architect.storage.AnnounceStorage;
import com.android.tiku.architect.storage.BoxVersionStorage;
import com.android.tiku.architect.storage.CategoriesStorage;
import com.android.tiku.architect.storage.HomeItemStorage;
import com.android.tiku.architect.storage.PermissionStorage;
import com.android.tiku.architect.storage.PraticeTotalStorage;
import com.android.tiku.architect.storage.QuestionBoxStorage;
import com.android.tiku.architect.storage.bean.Announce;
import com.android.tiku.architect.storage.bean.BoxVersion;
import com.android.tiku.architect.storage.bean.Categories;
import com.android.tiku.architect.storage.bean.HomeItem;
import com.android.tiku.architect.storage.bean.Permission;
import com.android.tiku.architect.storage.bean.PermissionTwo;
import com.android.tiku.architect.storage.bean.QuestionBox;
import com.android.tiku.architect.storage.sp.EduPrefStore;
import com.android.tiku.architect.ui.PraiseTipPopupWindow;
import com.android.tiku.architect.utils.ActUtils;
import com.android.tiku.architect.utils.GlobalUtils;
import com.android.tiku.architect.utils.HiidoUtil;
import com.android.tiku.architect.utils.ItemActUtils;
import com.android.tiku.architect.utils.LogUtils;
import com.android.tiku.architect.utils.Manifest;
import com.android.tiku.architect.utils.PropertiesUtils;
import com.android.tiku.architect.utils.StringUtils;
import com.android.tiku.architect.utils.ToastUtils;
import com.android.tiku.architect.utils.UserHelper;
import com.android.tiku.architect.utils.connetion.ConnectivityReceiver;
import com.android.tiku.architect.utils.helper.QrScanHelper;
import com.google.common.base.Strings;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.umeng.analytics.MobclickAgent;
import com.yy.hiidostatis.api.HiidoSDK;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own click listener for the activation label, bottom advert, live panel and
 * packages panel. It is also the IEnvironment whose tag HttpUtils uses to cancel this screen's
 * requests in onBoxUpdated.
 */
public class HomeActivityForUnion extends BaseActivity implements View.OnClickListener, IEnvironment {
    @Bind(R.id.block_viewpager)
    LoopViewPager mLoopViewPager;
    @Bind(R.id.ltv_unactivated)
    CheckedTextView tvActivated;
    @Bind(R.id.rgv_block)
    SuperGridView mGridView;
    @Bind(R.id.rgv_home_relative_course)
    SuperGridView hgvHomeRelativeCourse;
    @Bind(R.id.sv_container)
    ObservableScrollView mScrollView;
    @Bind(R.id.topbarImageView)
    ImageView ivOpenMenu;
    @Bind(R.id.text_in_topbar)
    TextView mTvTitle;
    @Bind(R.id.rylt_container)
    RelativeLayout mRyltContainer;
    @Bind(R.id.tv_username)
    TextView tvUserName;
    @Bind(R.id.bottom_adv_first_tv)
    TextView mTvRelativeCourse;
    @Bind(R.id.home_divider5)
    View mDivider4;
    @Bind(R.id.home_divider6)
    View mDivider5;
    @Bind(R.id.category_name)
    TextView mCategoryName;
    @Bind(R.id.box_group)
    ScrollListView mListView;
    @Bind(R.id.rlyt_exercise_info_accuracy)
    ExerciseInfoLayout rlytExerciseInfoAccuracy;
    @Bind(R.id.rlyt_exercise_info_days)
    ExerciseInfoLayout rlytExerciseInfoDays;
    @Bind(R.id.rlyt_exercise_info_num)
    ExerciseInfoLayout rlytExerciseInfoQuestionNum;
    @Bind(R.id.dl_container)
    DrawerLayout mDrawer;
    @Bind(R.id.topbar)
    FadingTopBar mTopBar;
    @Bind(R.id.statusBar)
    FadingTopBar mStatusBar;
    @Bind(R.id.iv_unactivated_right_arraw)
    ImageView mIvUnactivatedRightArrow;
    @Bind(R.id.loop_indicator)
    CircleIndicator mIndicator;
    @Bind(R.id.bottom_adv)
    View mBottomAdvert;
    @Bind(R.id.llyt_exercise_info)
    LinearLayout mLlytExerciseInfo;
    @Bind(R.id.div1)
    View mDivider1;
    @Bind(R.id.llyt_middle_adv)
    LinearLayout mLlytMiddleAdvert;
    @Bind(R.id.iv_simulation_test_paper)
    ImageView mIvSimulPaper;
    @Bind(R.id.iv_real_paper)
    ImageView mIvRealPaper;
    @Bind(R.id.rlyt_middle_adv)
    RelativeLayout mRlytMiddleAdvert;
    @Bind(R.id.cv_countdown_view)
    CountdownView mCountDownView;
    @Bind(R.id.floating_layout)
    FloatingActionLayout mFloatingView;
    @Bind(R.id.hgv_package)
    LinearLayout mPackages;
    @Bind(R.id.rlyt_package)
    RelativeLayout mPackagesPanel;
    @Bind(R.id.rlyt_live)
    RelativeLayout mLivePanel;
    @Bind(R.id.c_iv_channel_icon)
    CircleImageView mCivLiveIcon;
    @Bind(R.id.tv_channel_name)
    TextView mTvLiveName;
    @Bind(R.id.tv_channel_time)
    TextView mTvLiveTime;
    @Bind(R.id.tv_channel_teacher_name)
    TextView mTvLiveTeacherName;

    boolean boxChanged;
    /**
     * Makes onWindowFocusChanged run checkPeriodicPrompt only on the first focus change of this
     * activity instance.
     */
    private boolean focusHandled;
    /**
     * Set by onPause and cleared in onResume only after a refresh actually runs, so it is true on
     * every resume after the first pause. That is what lets onResume handle a pending QR scan URL.
     */
    private boolean pendingRefresh;
    String examId;
    String examUrl;
    private String liveUrl;
    /**
     * False until loadCourse gets a non-empty course list, then true while the middle advert
     * replaces the exercise statistics. While it is true, onResume and onBoxUpdated skip reloading
     * the box statistics.
     */
    boolean courseLoading;
    int selectedPosition;
    List<QuestionBox> questionBoxes;
    List<HomeItem> homeItems;
    List<Banner> banners;
    /**
     * Maps box id to the box's stored version. loadBoxStatus fills it, and onBoxUpdated reads it
     * to record which version a successful update reached, then clears it.
     */
    HashMap<Long, Double> boxVersions = new HashMap<>();
    /**
     * Request code for subject selection. The box list's item click passes the literal 200, so
     * both routes land in the same onActivityResult branch.
     */
    private final int selectRequestCode = 200;
    SlideMenuAdapter slideMenuAdapter;
    HomeMenuAdapter homeMenuAdapter;
    ImgPagerAdapter imgPagerAdapter;
    /**
     * Last permission state shown by updatePermissionView, as 0, 1 or 2 from loadBoxes or the
     * permission check.
     */
    int permissionState;

    String boxId;
    /**
     * Count of outstanding requests that keep the loading view up. The value 3 matches the two
     * loadAdverts calls in loadBoxDetails plus loadHomeBanners in loadBanners, whose success and
     * failure callbacks each call onRequestFinished.
     */
    int pendingRequests;
    /**
     * Maps box id to true when the box's downloaded content is older than its stored version.
     * loadBoxStatus fills it, and onBoxUpdated sets a box back to true when its update fails.
     */
    Map<Long, Boolean> boxSelection = new HashMap<>();
    /**
     * Boxes whose update failed with type 19 or 20. loadBoxStatus keeps these at false in
     * boxSelection.
     */
    HashSet<Long> noChapterBoxIds = new HashSet<>();
    private UpgradePolicy upgradePolicy;
    /**
     * Strong reference to the splash banner target, which Picasso holds only weakly.
     */
    private Target splashTarget;
    /**
     * While true, onRequestFinished leaves the loading view up even when no requests are pending.
     * onBoxUpdated resets it to false.
     */
    boolean keepLoadingForUpdate;
    PraiseTipPopupWindow praisePopup;
    /**
     * Time of the last back press that showed the exit toast; a second press within 2000 ms of it
     * exits the app.
     */
    private long lastBackPressTime = 0L;

    // Clicks on the middle advert and the two paper entries
    View.OnClickListener paperClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rlyt_middle_adv:
                    GlobalUtils.trackEvent(getApplicationContext(), "POP_BUY_Activate");
                    // examUrl is built in loadCourse before that method installs this listener, so
                    // it is set whenever this branch runs.
                    ActUtils.startWebPage(HomeActivityForUnion.this, 2, examUrl, false);
                    break;
                case R.id.iv_simulation_test_paper:
                    // Paper list type 0 serves the simulation paper entry and type 1 the real
                    // paper entry.
                    ActUtils.startPaperList(HomeActivityForUnion.this, 0, false);
                    break;
                case R.id.iv_real_paper:
                    ActUtils.startPaperList(HomeActivityForUnion.this, 1, false);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Order matters here. EventBus registration comes before the login check so that onDestroy's
     * unregister always has a match. initPreferences fills examId and boxId before initBoxList and
     * the loaders read them. initBoxList builds questionBoxes before loadBoxStatus walks it.
     * loadHomeContent loads homeItems before the code that iterates them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTranslucentStatus();
        setContentView(R.layout.activity_home_for_union_v2);
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);

        // Returning here leaves every loader unstarted and upgradePolicy null, which onDestroy
        // checks before releasing and unregistering.
        if (!checkLogin()) {
            return;
        }
        setupListeners();
        initPreferences();
        initBoxList();
        loadHomeContent();
        setupPackagesPanel();
        loadSplashBanner();
        loadBoxDetails(EduPrefStore.getInstance().getUnionBoxIds(HomeActivityForUnion.this));
        loadCourse();
        loadBanners();
        loadBoxStatus();
        loadLive();
        registerConnectivityReceiver();
        setupUpgradePolicy();
        loadAppConfig();
    }

    /**
     * Also arms pendingRequests for the three counted requests that loadBoxDetails and loadBanners
     * start later in onCreate.
     */
    private void initPreferences() {
        examId = EduPrefStore.getInstance().getExamId(this);
        boxId = EduPrefStore.getInstance().getBoxId(this);
        pendingRequests = 3;
    }

    /**
     * After a pause (pendingRefresh true) with the statistics panel showing (courseLoading false),
     * box statistics reload only if another screen set the needRefresh flag, and that reload
     * clears both flags. In the other branch the needRefresh flag is cleared without a reload.
     * Whenever the resume follows a pause, a stored QR scan URL is handled.
     */
    @Override
    protected void onResume() {
        super.onResume();
        HiidoSDK.instance().onResume(UserHelper.getUserId(this).intValue(), this);
        if (pendingRefresh && !courseLoading) {
            if (EduPrefStore.getInstance().needRefresh(this)) {
                EduPrefStore.getInstance().setNeedRefresh(this, false);
                pendingRefresh = false;
                loadBoxInfo(boxId);
            }
            handleQrScan();
        } else {
            EduPrefStore.getInstance().setNeedRefresh(this, false);
            if (pendingRefresh) {
                handleQrScan();
            }
        }
    }

    /**
     * Runs the periodic praise check on the first focus change, when the window can show a popup
     * anchored to mRyltContainer.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!focusHandled) {
            checkPeriodicPrompt();
            focusHandled = true;
        }
    }

    /**
     * Marks that the next onResume follows a pause, so that resume may refresh statistics and
     * handle QR results.
     */
    @Override
    protected void onPause() {
        super.onPause();
        HiidoSDK.instance().onPause(this, HiidoSDK.PageActionReportOption.REPORT_ON_FUTURE_RESUME);
        pendingRefresh = true;
    }

    /**
     * upgradePolicy is null only when onCreate stopped at checkLogin, so release runs only if the
     * policy was created.
     */
    @Override
    protected void onDestroy() {
        if (upgradePolicy != null) {
            upgradePolicy.release();
        }
        EventBus.getDefault().unregister(this);
        // Must match registerConnectivityReceiver. Android throws IllegalArgumentException when
        // unregistering a receiver that is not registered. It is registered just before
        // upgradePolicy is made; onCreate stops before both without a user.
        if (upgradePolicy != null) {
            unregisterReceiver(ConnectivityReceiver.getInstance());
        }
        super.onDestroy();
    }

    /**
     * loadHomeItems must run first, because loadPaperTypes iterates homeItems and loadPaperList
     * callbacks may call loadHomeItems again.
     */
    private void loadHomeContent() {
        loadHomeItems();
        refreshBoxData(boxId);
        loadPaperTypes();
    }

    /**
     * The policy shows its UI in mRyltContainer and reports through UpgradePolicyCallback. Later
     * it gets first claim on back presses in onKeyDown and receives the install result for request
     * code 100.
     */
    private void setupUpgradePolicy() {
        upgradePolicy = UpgradePolicy.create(this, mRyltContainer);
        upgradePolicy.setCallback(new UpgradePolicyCallback());
        upgradePolicy.check();
    }

    /**
     * Registers the shared ConnectivityReceiver instance for connectivity broadcasts; onDestroy
     * unregisters the same instance.
     */
    private void registerConnectivityReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(ConnectivityReceiver.getInstance(), intentFilter);
    }

    private boolean checkLogin() {
        // Without a stored user this starts the login screen and closes the home; onCreate stops,
        // as initBoxList reads the user's name.
        if (UserHelper.getUser(this) == null) {
            ActUtils.startLogin(this, false);
            finish();
            return false;
        }
        return true;
    }

    /**
     * Tracks a streak of opens. Each open within 90000000 ms (25 hours) of the last one keeps the
     * streak that began at contBeginTime, and a longer gap restarts it. Once the streak spans
     * periodicity - 1 days of 86400000 ms each, the praise popup shows and a new streak starts.
     * For example, with periodicity 3 and opens at the same hour on day 0, day 1 and day 2, each
     * gap is under 25 hours, and on day 2 curr - begin reaches 2 days, so the popup shows.
     */
    private void checkPeriodicPrompt() {
        Long lastOpen = EduPrefStore.getInstance().getLastOpenTime(this);
        Long begin = EduPrefStore.getInstance().getContinuousBeginTime(this);
        long curr = System.currentTimeMillis();
        Integer periodicity = EduPrefStore.getInstance().getHiddenPeriodicity(this);
        LogUtils.info(this, String.format("lastOpenTime=%s, contBeginTime=%s, curr=%s, hiddenPeriodicity=%s", DateUtils.formatDateTime(this, (long) lastOpen, 131072), DateUtils.formatDateTime(this, (long) begin, 131072), DateUtils.formatDateTime(this, curr, 131072), periodicity));
        long deltaDays;
        // If a stored time is zero, or the clock reads earlier than either stored time, the streak
        // starts fresh: both times become now and no popup shows.
        if (lastOpen != 0 && begin != 0 && curr >= begin && curr >= lastOpen) {
            deltaDays = curr - lastOpen;
            if (deltaDays < 90000000L) {
                deltaDays = curr - begin;
                // periodicity - 1 is an int, but multiplying it by the long literal makes the
                // product a long.
                if (deltaDays >= (periodicity - 1) * 86400000L) {
                    EduPrefStore.getInstance().setContinuousBeginTime(this, curr);
                    showPraisePopup();
                }
            } else {
                EduPrefStore.getInstance().setContinuousBeginTime(this, curr);
            }

            // lastOpen advances to now on every path, so each 25-hour gap is measured between
            // consecutive first-focus checks.
            EduPrefStore.getInstance().setLastOpenTime(this, curr);
        } else {
            EduPrefStore.getInstance().setLastOpenTime(this, curr);
            EduPrefStore.getInstance().setContinuousBeginTime(this, curr);
        }

    }

    /**
     * Routes packages panel clicks to onClick, which opens UserExamListActivity.
     */
    private void setupPackagesPanel() {
        mPackagesPanel.setOnClickListener(this);
    }

    /**
     * Adds a window flag only on API 19 and above. setupListeners hides mStatusBar below 19, so
     * the two version checks must agree.
     */
    private void enableTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(67108864);
        }

    }

    /**
     * Must run after ButterKnife.bind. It also calls setupScrollBars and initExerciseInfo, so the
     * exercise panels show zero values until statistics load.
     */
    private void setupListeners() {
        if (Build.VERSION.SDK_INT < 19) {
            mStatusBar.setVisibility(View.GONE);
        }

        // The toggle is used only for its drawer callbacks: opening the drawer shows an unread
        // announcement. The two string resources are passed as its content descriptions.
        mDrawer.setDrawerListener(new ActionBarDrawerToggle(this, this.mDrawer, android.support.v7.appcompat.R.string.abc_toolbar_collapse_description, android.support.v7.appcompat.R.string.abc_action_bar_home_description) {
            @Override
            public void onDrawerClosed(View view) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                showAnnounce();
            }
        });
        // position indexes homeItems, the same list that loadHomeItems gives HomeMenuAdapter, so
        // the two must be replaced together. Any exception while building or opening the page is
        // printed and the click is dropped.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                try {
                    boolean isLogin = UserHelper.getUser(HomeActivityForUnion.this) != null;
                    HomeItem item = homeItems.get(position);
                    // buildParam takes mPackages' current height as an input; before the panel is
                    // laid out, getHeight returns 0.
                    WebViewActivity.Param param = ItemActUtils.buildParam(item, mPackages.getHeight());
                    if (param.isLoginNeed && !isLogin) {
                        ActUtils.startLogin(HomeActivityForUnion.this, false);
                        return;
                    }

                    String path = param.pageId;
                    MobclickAgent.onEvent(HomeActivityForUnion.this, path);
                    HiidoUtil.onEvent(HomeActivityForUnion.this, path);
                    GlobalUtils.trackEvent(HomeActivityForUnion.this.getApplicationContext(), path);
                    if (param.url.contains("native://")) {
                        ItemActUtils.openNative(param.url, HomeActivityForUnion.this, examUrl);
                    } else {
                        WebViewActivity.start(HomeActivityForUnion.this, param);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The position is ignored, so every item in the related-course grid opens the same
        // buy/activate screen.
        hgvHomeRelativeCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ActUtils.startBuyActivate(HomeActivityForUnion.this, false);
            }
        });
        setupScrollBars();
        initExerciseInfo();
    }

    /**
     * Shows the floating view for the first type-25 banner that loadBanners finds. With an empty
     * path the view is still shown and clickable, but no image is loaded into it.
     */
    private void showFloatingBanner(final Banner banner) {
        mFloatingView.setVisibility(View.VISIBLE);
        ImageView fab = (ImageView) mFloatingView.getFloatingView();
        if (!StringUtils.isEmpty(banner.path)) {
            Picasso.with(this).load(banner.path).b(R.drawable.shape_corner_rect).into(fab);
        }

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opens banner.data_url and hides the floating view, which stays hidden until
                    // loadBanners shows it again.
                    ActUtils.startWebPage(HomeActivityForUnion.this, 2, banner.data_url, false);
                    hideFloatingBanner();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    final void hideFloatingBanner() {
        mFloatingView.setVisibility(View.GONE);
    }

    private void setupScrollBars() {
        ivOpenMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawer.openDrawer(GravityCompat.START);
            }
        });
        mTopBar.setObservableScrollView(mScrollView);
        mTopBar.setOnReachValveListener(new FadingTopBar.OnReachValveListener() {
            @Override
            public void onValve(boolean high) {
                // When high is true, the menu button and title get the selector background;
                // otherwise resource 0 removes their background.
                if (high) {
                    ivOpenMenu.setBackgroundResource(R.drawable.selector_img_topbar_menu_btn);
                    mTvTitle.setBackgroundResource(R.drawable.selector_img_topbar_menu_btn);
                } else {
                    ivOpenMenu.setBackgroundResource(0);
                    mTvTitle.setBackgroundResource(0);
                }

            }
        });
        mStatusBar.setObservableScrollView(mScrollView);
    }

    /**
     * Placeholders until updateExerciseStats writes real values; the unit suffixes here match the
     * ones it appends.
     */
    private void initExerciseInfo() {
        rlytExerciseInfoAccuracy.setInfo(this.getString(R.string.accurate_rate), "0%");
        rlytExerciseInfoDays.setInfo(this.getString(R.string.practice_days), "0天");
        rlytExerciseInfoQuestionNum.setInfo(this.getString(R.string.question_right_count), "0道");
    }

    /**
     * getBoxIds returns the id list that becomes the SQL in clause; for example, "12,15" gives
     * where _id in (12,15). The box matching the stored box id is marked selected and its name
     * becomes the title. With no stored id, the first box is chosen and saved as the current box
     * and category.
     */
    private void initBoxList() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ActUtils.startSelectSubject(HomeActivityForUnion.this, 200, false);
            }
        });
        tvUserName.setText(UserHelper.getUser(this).Name);
        questionBoxes = new ArrayList<>();
        String examName = EduPrefStore.getInstance().getBoxIds(this);
        // getCategories(examId, 2) supplies the category name shown above the list, and only its
        // first entry is used.
        List<Categories> categories = CategoriesStorage.getInstance().getCategories(examId, 2);
        if (!TextUtils.isEmpty(examName)) {
            loadBoxes(categories.get(0).getName(), "(" + examName + ")");
            String boxId = EduPrefStore.getInstance().getBoxId(this);
            QuestionBox box;
            if (!TextUtils.isEmpty(boxId)) {
                Iterator<QuestionBox> iterator = questionBoxes.iterator();
                while (iterator.hasNext()) {
                    box = iterator.next();
                    // Long.valueOf parses the stored id string; a non-numeric value throws
                    // NumberFormatException.
                    if (box.getId().equals(Long.valueOf(boxId))) {
                        box.setIsSelected(true);
                        EduPrefStore.getInstance().setCategoryId(this, box.getCategory_id() + "");
                        mTvTitle.setText(box.getName());
                        break;
                    }
                }
            } else {
                questionBoxes.get(0).setIsSelected(true);
                EduPrefStore.getInstance().setBoxId(this, questionBoxes.get(0).getId() + "");
                EduPrefStore.getInstance().setCategoryId(this, questionBoxes.get(0).getCategory_id() + "");
                mTvTitle.setText(questionBoxes.get(0).getName());
            }
        }

        // The adapter is created even when the id list was empty, in which case it shows an empty
        // list. loadPermissions then refreshes permissions for all stored boxes.
        slideMenuAdapter = new SlideMenuAdapter(this, questionBoxes);
        mListView.setAdapter(slideMenuAdapter);
        loadPermissions();
    }

    /**
     * Replaces questionBoxes with the boxes listed in boxids and sets each box's permission state
     * from this user's cached Permission. The state is 0 when no Permission is cached or its
     * single permission object is set. Otherwise it is 1 if either of the first two PermissionTwo
     * entries grants access and 2 if neither does. For example, entries [false, true] give 1, and
     * a single [false] gives 2.
     */
    private void loadBoxes(String category, String boxids) {
        mCategoryName.setText(category);
        questionBoxes = QuestionBoxStorage.getInstance().query("where _id in " + boxids);
        int userId = UserHelper.getUserId(this).intValue();
        Iterator<QuestionBox> iterator = questionBoxes.iterator();

        while (iterator.hasNext()) {
            QuestionBox box = iterator.next();
            // Clears the selection here; callers mark the chosen box afterwards.
            box.setIsSelected(false);
            Permission permission = PermissionStorage.getInstance().getPermission(StringUtils.buildPermissionKey(userId, box.getId().longValue()));
            if (permission != null) {
                if (permission.getPermisson() != null) {
                    box.setPermission(0);
                } else {
                    List<PermissionTwo> permTwos = permission.getPermissionTwos();
                    if (permTwos.size() > 1) {
                        if (permTwos.get(0).getPermission() || permTwos.get(1).getPermission()) {
                            box.setPermission(1);
                        } else {
                            box.setPermission(2);
                        }
                    } else if (permTwos.get(0).getPermission()) {
                        box.setPermission(1);
                    } else {
                        box.setPermission(2);
                    }
                }
            } else {
                box.setPermission(0);
            }
        }

    }

    /**
     * Also stores the live page URL that onClick opens for the live panel. The teacher name is
     * inserted into a formatted string resource.
     */
    private void showLive(HomeLive live) {
        if (!StringUtils.isEmpty(live.image)) {
            Picasso.with(this).load(live.image).into(mCivLiveIcon);
        }

        mTvLiveName.setText(live.sectionName);
        mTvLiveTeacherName.setText(this.getString(R.string.teacher_name_without_profession, new Object[]{live.teacherName}));
        mTvLiveTime.setText(formatTimeRange(live.startTime, live.endTime));
        liveUrl = live.examinationUrlH5;
    }

    @SuppressLint("SimpleDateFormat")
    public String formatDate(long dateTime) {
        Date date = new Date(dateTime);
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
        return sdf.format(date);
    }

    @SuppressLint("SimpleDateFormat")
    public String formatTime(long dateTime) {
        Date date = new Date(dateTime);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(date);
    }

    /**
     * Times arrive in seconds and are scaled to milliseconds. A span over one day (86400000 ms)
     * shows month, day and time at both ends; otherwise the end shows only its time. For example,
     * start 3600 and end 10800 are two hours apart, giving the form MM月dd日 HH:mm-HH:mm.
     */
    private String formatTimeRange(long startTime, long endTime) {
        endTime *= 1000L;
        startTime *= 1000L;
        return endTime - startTime > 86400000L ? formatDate(startTime) + '-' + formatDate(endTime) : formatDate(startTime) + '-' + formatTime(endTime);
    }

    /**
     * Each counted request calls this once, from either of its callbacks. The <= test means calls
     * past zero still hide the loading view, unless keepLoadingForUpdate holds it up.
     */
    public void onRequestFinished() {
        --pendingRequests;
        LogUtils.debug(this, "requestNum->=" + pendingRequests + ", mKeepLoadingForUpdateCKWhenFirstIn=" + keepLoadingForUpdate);
        if (pendingRequests <= 0) {
            if (!keepLoadingForUpdate) {
                hideLoading();
            }
        }
    }

    /**
     * Only the first splash banner is considered, and it is cached for examId only if its path is
     * non-empty. A DATA_EMPTY failure clears the saved banner for the exam, while other failures
     * keep whatever was saved before.
     */
    private void loadSplashBanner() {
        CommonDataLoader.getInstance().loadSplashBanners(this, this, new IBaseLoadHandler() {
            @Override
            public void onDataBack(Object o) {
                List<SplashBanner> banners = (List<SplashBanner>) o;
                if (null != banners && banners.size() > 0) {
                    SplashBanner banner = banners.get(0);
                    if (!StringUtils.isEmpty(banner.path)) {
                        cacheSplashBanner(banner, examId);
                    }
                }
            }

            @Override
            public void onDataFail(DataFailType type) {
                if (type.equals(DataFailType.DATA_EMPTY)) {
                    EduPrefStore.getInstance().saveSplashBanner(HomeActivityForUnion.this.getApplicationContext(), examId, null);
                }
            }
        }, this.examId, String.valueOf(6), String.valueOf(2));
    }

    /**
     * URL-encodes only the last path segment so the folder part keeps its slashes; for example, a
     * space in the file name becomes '+'. The banner is saved for examId only after Picasso
     * delivers the bitmap, and NO_CACHE with NO_STORE keeps it out of Picasso's memory cache.
     */
    private void cacheSplashBanner(final SplashBanner banner, final String examId) {
        try {
            int pos = banner.path.lastIndexOf("/");
            if (pos >= 0 && pos <= banner.path.length()) {
                String tmp = URLEncoder.encode(banner.path.substring(pos + 1, banner.path.length()), "UTF-8");
                banner.path = banner.path.substring(0, pos + 1) + tmp;
                Picasso.with(this).load(banner.path).memoryPolicy(MemoryPolicy.NO_CACHE, new MemoryPolicy[]{MemoryPolicy.NO_STORE}).into(splashTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        // The saved banner carries the encoded path, because banner.path was
                        // rewritten before the load started.
                        EduPrefStore.getInstance().saveSplashBanner(HomeActivityForUnion.this.getApplicationContext(), examId, banner);
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                    }
                });
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * Only the first live entry is shown, and the panel becomes clickable only once data arrives.
     * An empty list or a failure hides the panel.
     */
    private void loadLive() {
        CommonDataLoader.getInstance().loadHomeLive(this, this, new IBaseLoadHandler() {
            @Override
            public void onDataBack(Object data) {
                List<HomeLive> lives = (List<HomeLive>) data;
                if (null != lives && lives.size() != 0) {
                    mLivePanel.setVisibility(View.VISIBLE);
                    mLivePanel.setOnClickListener(HomeActivityForUnion.this);
                    showLive(lives.get(0));
                } else {
                    mLivePanel.setVisibility(View.GONE);
                }
            }

            @Override
            public void onDataFail(DataFailType failType) {
                mLivePanel.setVisibility(View.GONE);
            }
        }, examId);
    }

    /**
     * Starts two of the three requests counted by pendingRequests, and each callback calls
     * onRequestFinished whatever the outcome. The first request, for the given box ids, decides
     * whether the related-course section or the bottom advert shows. For the second request only
     * completion matters; its data is not used.
     */
    public void loadBoxDetails(String boxIds) {
        CommonDataLoader.getInstance().loadAdverts(this, this, "6", boxIds, "0", new IBaseLoadHandler() {
            @Override
            public void onDataBack(Object data) {
                List list = (List) data;
                if (list != null && list.size() != 0) {
                    setRelatedVisibility(View.VISIBLE);
                } else {
                    setRelatedVisibility(View.GONE);
                }

                onRequestFinished();
            }

            @Override
            public void onDataFail(DataFailType failType) {
                setRelatedVisibility(View.GONE);
                onRequestFinished();
            }
        });
        // Reads the union box ids from preferences rather than from the argument; onCreate and
        // onBoxUpdated pass that same preference value.
        CommonDataLoader.getInstance().loadAdverts(this, this, "1", EduPrefStore.getInstance().getUnionBoxIds(this), "1", new IBaseLoadHandler() {
            @Override
            public void onDataBack(Object data) {
                onRequestFinished();
            }

            @Override
            public void onDataFail(DataFailType failType) {
                onRequestFinished();
            }
        });
    }

    /**
     * The third counted request. The first banner of type 25 also becomes the floating banner but
     * stays in the list, so it appears in the pager too. The pager then loops with boundary
     * caching and auto-scrolls every 5000 ms. With no banners the pager is left unchanged.
     */
    public void loadBanners() {
        CommonDataLoader.getInstance().loadHomeBanners(this, this, EduPrefStore.getInstance().getUnionBoxIds(this), new IBaseLoadHandler() {
            @Override
            public void onDataBack(Object data) {
                banners = (List<Banner>) data;

                if (banners != null && banners.size() != 0) {
                    Iterator<Banner> iterator = banners.iterator();

                    while (iterator.hasNext()) {
                        Banner banner = iterator.next();
                        if (banner.type.intValue() == 25) {
                            showFloatingBanner(banner);
                            break;
                        }
                    }

                    imgPagerAdapter = new ImgPagerAdapter(banners, getApplicationContext());
                    mLoopViewPager.setAdapter(imgPagerAdapter);
                    mIndicator.setViewPager(mLoopViewPager);
                    mLoopViewPager.setBoundaryCaching(true);
                    mLoopViewPager.setAutoScrollable(true);
                    mLoopViewPager.startAutoScroll(5000);
                }

                onRequestFinished();
            }

            @Override
            public void onDataFail(DataFailType failType) {
                onRequestFinished();
            }
        });
    }

    /**
     * Fills the exercise statistics from the box detail. A null box falls back to the statistics
     * request in loadBoxMeta, and a failure leaves the panel unchanged.
     */
    private void loadBoxInfo(final String boxId) {
        CommonDataLoader.getInstance().loadBoxDetail(this, this, String.valueOf(boxId), new IBaseLoadHandler() {
            @Override
            public void onDataBack(Object o) {
                Box box = (Box) o;
                if (box != null) {
                    updateExerciseStats(box.getAllExerNum(), box.getRightExerNum());
                } else {
                    refreshBoxData(boxId);
                }
            }

            @Override
            public void onDataFail(DataFailType apiFail) {
            }
        });
    }

    /**
     * Without an exam id, the statistics panel shows. Otherwise examUrl is built with the user's
     * token, and a non-empty course list swaps the statistics for the middle advert and paper
     * entries. An empty list or a failure shows the statistics instead.
     */
    private void loadCourse() {
        if (Strings.isNullOrEmpty(examId)) {
            showExerciseInfo();
        } else {
            examUrl = "https://mapp.exam-prep.example/qbox/act/index?exam=" + examId + "&zaltenex_token=" + UserHelper.getToken(this) + "&os=android";
            // Reset so that a reload for a new exam starts in the no-course state until the
            // callback says otherwise.
            courseLoading = false;
            CourseDataLoader.getInstance().loadCourses(this, this, new IBaseLoadHandler() {
                @Override
                public void onDataBack(Object o) {
                    List courses = (List) o;
                    if (courses != null && courses.size() > 0) {
                        courseLoading = true;
                        mLlytMiddleAdvert.setVisibility(View.VISIBLE);
                        mLlytExerciseInfo.setVisibility(View.GONE);
                        mRlytMiddleAdvert.setOnClickListener(paperClickListener);
                        mIvSimulPaper.setOnClickListener(paperClickListener);
                        mIvRealPaper.setOnClickListener(paperClickListener);
                    } else {
                        showExerciseInfo();
                    }
                }

                @Override
                public void onDataFail(DataFailType failType) {
                    showExerciseInfo();
                }
            }, null, examId);
        }
    }

    /**
     * Loads the current box's statistics and shows the statistics panel and divider in place of
     * the middle advert.
     */
    final void showExerciseInfo() {
        loadBoxInfo(boxId);
        mLlytMiddleAdvert.setVisibility(View.GONE);
        mLlytExerciseInfo.setVisibility(View.VISIBLE);
        mDivider1.setVisibility(View.VISIBLE);
    }

    /**
     * First sets each listed box to false, then asks CommonDataLoader for download versions. A box
     * is flagged true when it is not in noChapterBoxIds and its download version is missing or
     * below its stored version. For example, download 1.0 against stored 1.2 flags the box, while
     * 1.2 against 1.2 does not. Each box's stored version is kept in boxVersions for onBoxUpdated.
     */
    private void loadBoxStatus() {
        boxSelection.clear();

        for (int s = 0; s < questionBoxes.size(); ++s) {
            boxSelection.put(questionBoxes.get(s).getId(), false);
        }

        Long[] ids = new Long[questionBoxes.size()];

        for (int i = 0; i < questionBoxes.size(); ++i) {
            ids[i] = questionBoxes.get(i).getId();
        }

        CommonDataLoader.getInstance().loadBoxVersions(ids, this, this, new IBaseLoadHandler() {
            @Override
            public void onDataBack(Object data) {
                Map<Long, BoxVersion> map = (Map<Long, BoxVersion>) data;
                // A fresh map replaces boxVersions, so boxes no longer listed drop out.
                boxVersions = new HashMap<>();
                Iterator<QuestionBox> iterator = questionBoxes.iterator();

                while (iterator.hasNext()) {
                    QuestionBox box = iterator.next();
                    BoxVersion version = map.get(box.getId());
                    boxSelection.put(box.getId(), false);
                    boolean noChapters = noChapterBoxIds.contains(box.getId());
                    if (!noChapters && (version == null || version.getDownload_version() == null || version.getDownload_version() < box.getVersion())) {
                        boxSelection.put(box.getId(), true);
                    }

                    boxVersions.put(box.getId(), box.getVersion());
                }

            }

            @Override
            public void onDataFail(DataFailType failType) {
            }
        });
    }

    /**
     * Requests one paper (from 0, rows 1) of the given type for the current box, with is_lock set
     * to 1. If any paper comes back and this box has a home item with paperId, the grid is
     * reloaded. Nothing is sent without a box id.
     */
    private void loadPaperList(String type, final String paperId) {
        if (!Strings.isNullOrEmpty(boxId)) {
            Map<String, String> map = new HashMap<>();
            map.put("token", UserHelper.getUser(this).Passport);
            map.put("boxId", boxId);
            map.put("paper_type", type);
            map.put("from", "0");
            map.put("rows", "1");
            map.put("is_lock", "1");
            CourseDataLoader.getInstance().loadPapers(this.getApplicationContext(), this, new IBaseLoadHandler() {
                @Override
                public void onDataBack(Object o) {
                    List papers = (List) o;
                    if (papers != null && papers.size() > 0) {
                        HomeItem item = HomeItemStorage.getInstance().selectOneByPaperId(boxId, paperId);
                        if (item != null) {
                            loadHomeItems();
                        }
                    }

                }

                @Override
                public void onDataFail(DataFailType failType) {
                }
            }, map);
        }
    }

    /**
     * Paper types 3 and 2 are checked against items 5 and 4 on every call; types 5 and 6 are
     * checked only when the grid holds items 11 or 12. homeItems must already be loaded.
     */
    private void loadPaperTypes() {
        loadPaperList("3", "5");
        loadPaperList("2", "4");
        Iterator<HomeItem> iterator = homeItems.iterator();

        while (iterator.hasNext()) {
            HomeItem item = iterator.next();
            if (item.getId().equals("11")) {
                loadPaperList("5", "11");
            } else if (item.getId().equals("12")) {
                loadPaperList("6", "12");
            }
        }

    }

    /**
     * Accuracy is right answers times 100 divided by the total, using integer division and clamped
     * to 0..100; for example, 37 right of 40 gives 3700 / 40 = 92%. With no questions (num 0) it
     * stays at 0%. The day count comes from local practice records for the stored box id.
     */
    private void updateExerciseStats(int num, int count) {
        int rate = 0;
        if (num > 0 && count >= 0) {
            rate = count * 100 / num;
            rate = rate > 100 ? 100 : rate;
            rate = rate < 0 ? 0 : rate;
        }

        rlytExerciseInfoAccuracy.setInfo(String.valueOf(rate) + "%");
        rlytExerciseInfoQuestionNum.setInfo(num + "道");
        String dayCount = PraticeTotalStorage.getInstance().getPracticeDays(UserHelper.getUserId(this).intValue(), EduPrefStore.getInstance().getBoxId(this));
        rlytExerciseInfoDays.setInfo(dayCount + "天");
    }

    /**
     * Compares against the field boxId, so it must be called before that field is overwritten, as
     * onActivityResult does.
     */
    private boolean isBoxChanged(String id) {
        return !id.equals(boxId);
    }

    /**
     * Grid item ids come from home_item_id_config.properties, looked up first by the current box
     * id, then by the exam key prefix plus examId, then by the default key; the first non-empty
     * value wins. Items are sorted by numeric pos in ascending order, and a pos that is not an
     * integer throws NumberFormatException. The adapter is replaced only when items exist.
     */
    final void loadHomeItems() {
        String id = EduPrefStore.getInstance().getBoxId(this);
        String itemId = null;
        if (!StringUtils.isEmpty(id)) {
            itemId = PropertiesUtils.getInstance().loadProperties(this, "home_item_id_config.properties").getProperty(id);
        }

        if (StringUtils.isEmpty(itemId)) {
            itemId = PropertiesUtils.getInstance().loadProperties(this, "home_item_id_config.properties").getProperty(PropertiesUtils.getInstance().getExamKeyPrefix() + examId);
        }

        if (StringUtils.isEmpty(itemId)) {
            itemId = PropertiesUtils.getInstance().loadProperties(this, "home_item_id_config.properties").getProperty(PropertiesUtils.DEFAULT_KEY);
        }

        homeItems = HomeItemStorage.getInstance().queryByIds(itemId);
        Collections.sort(homeItems, new Comparator<HomeItem>() {
            @Override
            public int compare(HomeItem lhs, HomeItem rhs) {
                int left = Integer.parseInt(lhs.getPos());
                int right = Integer.parseInt(rhs.getPos());
                if (left < right) {
                    return -1;
                } else {
                    return left > right ? 1 : 0;
                }
            }
        });
        if (homeItems != null && homeItems.size() > 0) {
            homeMenuAdapter = new HomeMenuAdapter(homeItems, this);
            mGridView.setAdapter(homeMenuAdapter);
        }

    }

    /**
     * Thin wrapper through which loadHomeContent, loadBoxInfo and onActivityResult reload box
     * statistics.
     */
    private void refreshBoxData(String boxId) {
        loadBoxMeta(boxId);
    }

    /**
     * Uses only the first Box in the statistics result; an empty result or a failure leaves the
     * panel unchanged.
     */
    private void loadBoxMeta(final String id) {
        CommonDataLoader.getInstance().loadBoxStatistics(this, this, new IBaseLoadHandler() {
            @Override
            public void onDataBack(Object o) {
                List<Box> boxes = (List<Box>) o;
                if (boxes != null && boxes.size() != 0) {
                    Box box = boxes.get(0);
                    updateExerciseStats(box.getAllExerNum(), box.getRightExerNum());
                }
            }

            @Override
            public void onDataFail(DataFailType apiFail) {
            }
        }, id);
    }

    /**
     * The bottom advert is the inverse of the related-course section: VISIBLE (0) for the section
     * gives GONE (8) for the advert, and any other value shows it. The advert becomes clickable
     * only when the first box's permission is 2.
     */
    private void setRelatedVisibility(int visibility) {
        mTvRelativeCourse.setVisibility(visibility);
        mDivider4.setVisibility(visibility);
        mDivider5.setVisibility(visibility);
        hgvHomeRelativeCourse.setVisibility(visibility);
        mBottomAdvert.setVisibility(visibility == 0 ? 8 : 0);
        // Reads the first box, if questionBoxes has one.
        QuestionBox box = questionBoxes.isEmpty() ? null : questionBoxes.get(0);
        if (box != null) {
            if (box.getPermission() == 2) {
                mBottomAdvert.setOnClickListener(this);
            }
        }
    }

    /**
     * Shows the activation label for the box at selectedPosition. State 0 gives an unchecked label
     * with the activated text; 1 gives a checked label with has_activated; 2 gives an unchecked
     * label with unactivated, the arrow, and a click that opens buy/activate. A null permission
     * counts as 0. An out-of-range index changes nothing, and any other state value updates
     * permissionState only.
     */
    private void updatePermissionView(int selectedPosition) {
        if (questionBoxes != null) {
            if (selectedPosition < questionBoxes.size()) {
                QuestionBox box = questionBoxes.get(selectedPosition);
                permissionState = box.getPermission() == null ? 0 : box.getPermission();
                switch (permissionState) {
                    case 0:
                        tvActivated.setChecked(false);
                        tvActivated.setText(this.getString(R.string.activated));
                        mIvUnactivatedRightArrow.setVisibility(View.GONE);
                        tvActivated.setOnClickListener(null);
                        break;
                    case 1:
                        tvActivated.setChecked(true);
                        tvActivated.setText(this.getString(R.string.has_activated));
                        mIvUnactivatedRightArrow.setVisibility(View.GONE);
                        tvActivated.setOnClickListener(null);
                        break;
                    case 2:
                        tvActivated.setChecked(false);
                        tvActivated.setText(this.getString(R.string.unactivated));
                        mIvUnactivatedRightArrow.setVisibility(View.VISIBLE);
                        tvActivated.setOnClickListener(this);
                }
            }

        }
    }

    /**
     * Sends the ids of all stored boxes, comma-joined, to the permission check while the
     * full-screen loading fragment shows; with no stored boxes nothing is sent or shown. The
     * reply's permissions are written back to the matching stored rows, then the label for
     * position 0 is refreshed.
     */
    private void loadPermissions() {
        List<QuestionBox> boxes = QuestionBoxStorage.getInstance().queryAll();
        StringBuilder builder = new StringBuilder();
        Iterator<QuestionBox> iterator = boxes.iterator();

        while (iterator.hasNext()) {
            QuestionBox box = iterator.next();
            builder.append(box.getId()).append(",");
        }

        if (builder.length() != 0) {
            // Drops the trailing comma; for example, "3,7," becomes "3,7".
            builder.deleteCharAt(builder.length() - 1);
            showLoadingFragment(BaseFullLoadingFragment.class);
            Map<String, String> map = new HashMap<>();
            map.put("token", UserHelper.getUser(this).Passport);
            map.put("box_ids", builder.toString());
            CourseDataLoader.getInstance().checkPermissions(this.getApplicationContext(), this, new IBaseLoadHandler() {
                @Override
                public void onDataBack(Object o) {
                    hideLoading();
                    List<QuestionBox> boxes = (List<QuestionBox>) o;
                    if (boxes != null && boxes.size() != 0) {
                        StringBuilder builder = new StringBuilder();
                        HashMap<Long, QuestionBox> map = new HashMap<>();
                        Iterator<QuestionBox> iterator = boxes.iterator();

                        while (iterator.hasNext()) {
                            QuestionBox box = iterator.next();
                            map.put(box.getId(), box);
                        }

                        builder.append("where _id in ");
                        builder.append("(");
                        Iterator<QuestionBox> iterator1 = boxes.iterator();

                        while (iterator1.hasNext()) {
                            QuestionBox box = iterator1.next();
                            builder.append(box.getId()).append(",");
                        }

                        // The reply is non-empty at this point, so a trailing comma exists to
                        // remove.
                        builder.deleteCharAt(builder.length() - 1);
                        builder.append(")");
                        List<QuestionBox> selectedBoxes = QuestionBoxStorage.getInstance().query(builder.toString());
                        Iterator<QuestionBox> iterator2 = selectedBoxes.iterator();

                        while (iterator2.hasNext()) {
                            QuestionBox box = iterator2.next();
                            // The rows were queried by the reply's own ids, so each one has an
                            // entry in the map.
                            box.setPermission(map.get(box.getId()).getPermission());
                            QuestionBoxStorage.getInstance().update(box);
                        }

                        updatePermissionView(0);
                    }
                }

                @Override
                public void onDataFail(DataFailType dataFailType) {
                    hideLoading();
                }
            }, map);
        }

    }

    /**
     * Starts BackgroundMultiTaskService with the box and category passed as the boxId and
     * categoryId extras.
     */
    final void startBackgroundTask(String boxId, String categoryId) {
        Intent intent = new Intent(this, BackgroundMultiTaskService.class);
        intent.putExtra("boxId", boxId);
        intent.putExtra("categoryId", categoryId);
        startService(intent);
    }

    /**
     * For code 200, reloads boxes for the chosen exam's ids, makes the first box current, and
     * refreshes versions and the label. A new exam reloads the grid and course panel; the same
     * exam with a new box reloads the grid and statistics; paper types are rechecked in both
     * cases. Code 100 with data goes to the upgrade policy.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (selectRequestCode == requestCode) {
            String selectedExamId = EduPrefStore.getInstance().getExamId(this);
            List<Categories> categories = CategoriesStorage.getInstance().getCategories(selectedExamId, 2);
            if (categories != null && categories.size() != 0) {
                String examName = EduPrefStore.getInstance().getBoxIds(this.getApplicationContext());
                loadBoxes(categories.get(0).getName(), "(" + examName + ")");
                // After a selection the first box becomes current, whatever box was current
                // before.
                EduPrefStore.getInstance().setBoxId(this, questionBoxes.get(0).getId() + "");
                EduPrefStore.getInstance().setCategoryId(this, questionBoxes.get(0).getCategory_id() + "");
                mTvTitle.setText(questionBoxes.get(0).getName());
                questionBoxes.get(0).setIsSelected(true);
                slideMenuAdapter.setData(questionBoxes);
                loadBoxStatus();
                showLoading();
                boxChanged = true;
                updatePermissionView(0);
                // Read after setBoxId above, so despite its name this holds the new current id;
                // the field boxId still holds the previous id until it is assigned just below.
                String oldBoxId = EduPrefStore.getInstance().getBoxId(this);
                boolean idChanged = isBoxChanged(oldBoxId);
                boxId = oldBoxId;
                selectedPosition = 0;
                if (!examId.equals(selectedExamId)) {
                    examId = selectedExamId;
                    loadHomeItems();
                    loadCourse();
                } else if (idChanged) {
                    loadHomeItems();
                    refreshBoxData(oldBoxId);
                }

                loadPaperTypes();
            } else {
                ToastUtils.showToast(this.getApplicationContext(), "请选择题库后再进行激活");
            }
        } else if (requestCode == 100 && data != null) {
            upgradePolicy.handleInstallResult();
        }

    }

    /**
     * If the update failed, marks the current box as still needing an update. It then cancels this
     * screen's tagged requests if counted ones are pending, re-arms the counter and restarts the
     * counted loaders. On success the version that loadBoxStatus recorded in boxVersions is saved
     * as the downloaded version, and boxVersions is cleared either way.
     */
    private void onBoxUpdated(boolean successful) {
        boxSelection.put(Long.valueOf(EduPrefStore.getInstance().getBoxId(this)), !successful);
        boxId = EduPrefStore.getInstance().getBoxId(this);
        showLoading();
        if (pendingRequests > 0) {
            HttpUtils.cancelRequests(HttpUtils.getClient(), this.getEnvironmentTag());
        }

        // Matches the three counted requests started below by loadBoxDetails and loadBanners.
        pendingRequests = 3;
        if (!courseLoading) {
            loadBoxInfo(boxId);
        }

        loadBoxDetails(EduPrefStore.getInstance().getUnionBoxIds(this));
        loadBanners();
        if (successful) {
            BoxVersion boxVersion = new BoxVersion(Long.valueOf(boxId), boxVersions.get(Long.valueOf(boxId)));
            BoxVersionStorage.getInstance().save(boxVersion);
        }

        boxVersions.clear();
        keepLoadingForUpdate = false;
    }

    /**
     * EventBus calls this on the main thread for each CommonMessage posted while the activity is
     * registered. Either update result refreshes the screen through onBoxUpdated. Fail types 19
     * and 20 also add the current box to noChapterBoxIds so it is no longer flagged for update; 19
     * shows a toast and 20 is only logged.
     */
    @SuppressWarnings("UnusedDeclaration")
    public void onEventMainThread(CommonMessage m) {
        switch (m.type) {
            case ON_UPDATE_SUCCESS:
                onBoxUpdated(true);
                ToastUtils.showToast(this.getApplicationContext(), "更新成功");
                break;
            case ON_UPDATE_FAIL:
                onBoxUpdated(false);
                Integer failType = (Integer) m.getExtra("failType");
                if (failType == 19) {
                    ToastUtils.showToast(this.getApplicationContext(), "没有教材，无需更新");
                    noChapterBoxIds.add(Long.valueOf(EduPrefStore.getInstance().getBoxId(this)));
                } else if (failType == 20) {
                    LogUtils.info(this.getApplicationContext(), "科目无章节数据");
                    noChapterBoxIds.add(Long.valueOf(EduPrefStore.getInstance().getBoxId(this)));
                } else {
                    ToastUtils.showToast(this.getApplicationContext(), "更新失败");
                }
        }

    }

    /**
     * Payment success, including WX_PAY_SUCCESS, re-checks permissions so the activation label
     * updates.
     */
    @SuppressWarnings("UnusedDeclaration")
    public void onEventMainThread(PayMessage message) {
        switch (message.type) {
            case PAY_SUCCESS:
            case WX_PAY_SUCCESS:
                loadPermissions();
        }
    }

    /**
     * Clears the stored URL before handling it, so each scanned URL is acted on at most once.
     */
    private void handleQrScan() {
        String qrUrl = EduPrefStore.getInstance().getQrScanUrl(this);
        EduPrefStore.getInstance().setQrScanUrl(this, "");
        if (!TextUtils.isEmpty(qrUrl)) {
            QrScanHelper.handleResult(this, qrUrl, false);
        }

    }

    /**
     * A back key-down is handled in order: the upgrade policy first, then an open praise popup is
     * dismissed, then the double-press exit. A press more than 2000 ms after the last toast shows
     * the toast again, and a press within that window finishes and exits the app. Back presses
     * always return true; other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!upgradePolicy.handleBackKey()) {
                if (this.praisePopup != null && this.praisePopup.isShowing()) {
                    this.praisePopup.dismiss();
                } else {
                    long curr = System.currentTimeMillis();
                    if (curr - lastBackPressTime > 2000L) {
                        ToastUtils.showToastWithDuration(this, "再按一次退出应用", Toast.LENGTH_SHORT);
                        lastBackPressTime = System.currentTimeMillis();
                    } else {
                        finish();
                        BaseApplication.getInstance().exitApp();
                    }
                }
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    /**
     * Builds the popup once at full display size and reuses it. It is shown centered over
     * mRyltContainer unless already showing, and a show failure is printed and ignored. The fade
     * animation is set only after the first close, so it applies to later showings.
     */
    private void showPraisePopup() {
        if (this.praisePopup == null) {
            Display display = getWindowManager().getDefaultDisplay();
            int height = display.getHeight();
            int width = display.getWidth();
            View view = PraiseTipPopupWindow.createContentView(this, R.layout.popup_praise_tip);
            praisePopup = new PraiseTipPopupWindow(view, width, height, false);
            praisePopup.setOnPopupCallback(new PraiseTipPopupWindow.OnPopupCallback() {
                @Override
                public void onClosed() {
                    praisePopup.setAnimationStyle(R.style.PopupAnimFadeInOut);
                }
            });
        }

        if (!this.praisePopup.isShowing()) {
            try {
                this.praisePopup.showAtLocation(mRyltContainer, Gravity.CENTER, 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears the stored app config when the list is empty or the request fails; a non-empty result
     * is not written here.
     */
    private void loadAppConfig() {
        CommonDataLoader.getInstance().loadCommonConfig(this, this, new IBaseLoadHandler() {
            @Override
            public void onDataBack(Object o) {
                List configs = (List) o;
                if (configs != null && configs.size() == 0) {
                    EduPrefStore.getInstance().setAppConfig(HomeActivityForUnion.this.getApplicationContext(), "");
                }
            }

            @Override
            public void onDataFail(DataFailType dataFailType) {
                EduPrefStore.getInstance().setAppConfig(HomeActivityForUnion.this.getApplicationContext(), "");
            }
        });
    }

    /**
     * Runs each time the drawer opens and shows the current user's unread announcement, if there
     * is one.
     */
    final void showAnnounce() {
        Announce mAnnounce = AnnounceStorage.getInstance().getUnreadAnnounce(Long.valueOf(UserHelper.getUserId(this).longValue()));
        if (null != mAnnounce) {
            showAnnounceDialog(mAnnounce);
        }

    }

    /**
     * The dialog cannot be cancelled by back or by touching outside, so the action text is its
     * only exit. That action marks the announcement read, saves it, opens the detail screen and
     * dismisses the dialog. After show, the width is set to the screen width minus 100 pixels and
     * the height to wrap content (-2).
     */
    private void showAnnounceDialog(final Announce announce) {
        if (null != announce) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = LayoutInflater.from(this);
            View layout = inflater.inflate(R.layout.annouce_dialog, (ViewGroup) null);
            builder.setView(layout);
            final Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            TextView tvBody = (TextView) layout.findViewById(R.id.tv_body);
            TextView tvAction = (TextView) layout.findViewById(R.id.tv_action);
            tvBody.setText(announce.getTitle());
            tvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        announce.IsRead = true;
                        AnnounceStorage.getInstance().update(announce);
                        openAnnounceDetail(announce);
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            dialog.show();
            WindowManager wm = this.getWindowManager();
            int width = wm.getDefaultDisplay().getWidth();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = width - 100;
            lp.height = -2;
            dialog.getWindow().setAttributes(lp);
        }

    }

    /**
     * push_time is treated as milliseconds and formatted as yyyy-MM-dd HH:mm for the detail
     * screen.
     */
    private void openAnnounceDetail(Announce data) {
        Intent intent = new Intent();
        intent.setClass(this, AnnounceDetailActivity.class);
        intent.putExtra("title", data.getTitle());
        intent.putExtra("pushtime", (new SimpleDateFormat("yyyy-MM-dd HH:mm")).format(new Date(data.getPush_time().longValue())));
        intent.putExtra("content", data.getContent());
        this.startActivity(intent);
    }

    /**
     * The activation label and bottom advert share the buy/activate path. Their listeners are set
     * only in permission state 2, or when the first box's permission is 2.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ltv_unactivated:
            case R.id.bottom_adv:
                MobclickAgent.onEvent(this, "Home_BUY_Active");
                HiidoUtil.onEvent(this, "Home_BUY_Active");
                GlobalUtils.trackEvent(getApplicationContext(), "POP_BUY_Activate");
                ActUtils.startBuyActivate(this, false);
                break;
            case R.id.rlyt_live:
                MobclickAgent.onEvent(this, "Home_QT_Live");
                HiidoUtil.onEvent(this, "Home_QT_Live");
                if (!TextUtils.isEmpty(this.liveUrl)) {
                    String url = liveUrl;
                    String token = UserHelper.getToken(this.getApplicationContext());
                    // Appends the token with '?' or '&' depending on whether the URL already has a
                    // query, then appends the app id; without a token the URL is used unchanged.
                    // For example, a URL ending in /live gets ?token=T&appid=A, and one ending in
                    // ?id=5 gets &token=T&appid=A.
                    url = !TextUtils.isEmpty(token) ? (liveUrl.contains("?") ? url + "&token=" + token : url + "?token=" + token) + "&appid=" + Manifest.getAppId(this.getApplicationContext()) : url;
                    WebLiveActivity.start(this, url);
                } else {
                    ToastUtils.showToastById(this, R.string.invalid_live_url);
                }
                break;
            case R.id.rlyt_package:
                MobclickAgent.onEvent(this, "Home_ZT_Package");
                HiidoUtil.onEvent(this, "Home_ZT_Package");
                UserExamListActivity.start(this);
        }

    }

    /**
     * Handles menu entries by view id. The subject entry uses selectRequestCode so that its result
     * returns to onActivityResult.
     */
    public void onMenuClick(View view) {
        switch (view.getId()) {
            case R.id.download:
                Intent intent = new Intent(this, AppRecommendActivity.class);
                intent.putExtra("url", "http://m.exam-prep.example/download/app/index.html");
                startActivity(intent);
                break;
            case R.id.active_tv:
                MobclickAgent.onEvent(this, "Activate");
                HiidoUtil.onEvent(this, "Activate");
                GlobalUtils.trackEvent(getApplicationContext(), "POP_BUY_Activate");
                ActUtils.startBuyActivate(this, false);
                break;
            case R.id.setting:
                MobclickAgent.onEvent(this, "set");
                HiidoUtil.onEvent(this, "set");
                MobclickAgent.onEvent(this, "Slide_Setting");
                HiidoUtil.onEvent(this, "Slide_Setting");
                ActUtils.startSetting(this, false);
                break;
            case R.id.userprofile:
                MobclickAgent.onEvent(this, "Course_management");
                HiidoUtil.onEvent(this, "Course_management");
                MobclickAgent.onEvent(this, "Slide_SelectSubject");
                HiidoUtil.onEvent(this, "Slide_SelectSubject");
                ActUtils.startSelectSubject(this, selectRequestCode, false);
        }

    }

    /**
     * Only onNewVersion acts: it records whether the offered version code is above the installed
     * one. A no-update result or a failed check changes nothing.
     */
    private class UpgradePolicyCallback implements UpgradePolicy.UpgradePolicyCallBack {
        private UpgradePolicyCallback() {
        }

        @Override
        public void onNoUpdate() {
        }

        @Override
        public void onNewVersion(int versionCode, String code) {
            int version = Manifest.getVersionCode(BaseApplication.getInstance());
            EduPrefStore.getInstance().setHasNewVersion(HomeActivityForUnion.this, version < versionCode);
        }

        @Override
        public void onCheckFailed() {
        }
    }
}
