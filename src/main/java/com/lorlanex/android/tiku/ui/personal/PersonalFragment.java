/*
 * Builds the personal-center tab: it inflates the layout, attaches four presenters, fills a
 * four-column grid of tool entries, and starts loading the profile, sale info, sale banner,
 * courses, check-in reward and points. The presenters report back through the View interfaces this
 * fragment implements, and those callbacks update views and change the shared menuItems list. The
 * adapter reads that list directly, so each change is followed by notifyDataSetChanged. Sale
 * requests go out through syncUserData and return in onGetRenviNixSuccess, where the
 * isFromSaleBanner flag decides between showing the banner and opening the personal center.
 * onResume does one-time setup on its first call and refreshes data on later calls, and the
 * onEventMainThread methods react to account, payment and announcement events.
 */
package com.lorlanex.android.tiku.ui.personal;

import databinding.FragmentPersonalBinding;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import session.UserSession;
import com.bumptech.glide.Glide;
import com.velrono.data.DataApiFactory;
import com.velrono.data.courseschedule.CourseScheduleClient;
import com.velrono.data.server.entity.TypeUserCouponBeanList;
import com.velrono.data.server.integration.entity.UserIntegration;
import com.velrono.data.server.renvinix.entity.ISaleBean;
import com.velrono.data.server.renvinix.entity.RenviNixBean;
import com.zaltenex.newclass.coupon.CouponTypeListActivity;
import com.zaltenex.newclass.flutter.MyFlutterActivity;
import com.zaltenex.newclass.order.delivery.DeliveryListActivity;
import com.zaltenex.newclass.order.list.OrderGroupListActivity;
import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.ui.userinfo.UserInfoActivity;
import com.lorlanex.android.platform.AppMessage;
import com.lorlanex.android.platform.utils.ToastUtils2;
import com.lorlanex.android.platform.utils.InputMethodUtil;
import com.lorlanex.android.platform.utils.ClipboardUtils;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.CommonDialog2;
import com.lorlanex.android.platform.widgets.SpacingItemDecoration;
import com.lorlanex.android.task.IdleTask;
import com.lorlanex.android.task.TaskQueue;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.common.base.BaseFragment;
import com.lorlanex.android.tiku.msgcenter.MessageCenterActivity;
import com.lorlanex.android.tiku.mycourse.MyCourseActivityV2;
import com.lorlanex.android.tiku.service.MyIntentService;
import com.lorlanex.android.tiku.storage.QuestionBoxStore;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.ui.HqwxDownloadActivity;
import com.lorlanex.android.tiku.ui.browse.BrowseActivity;
import com.lorlanex.android.tiku.ui.collection.MyCollectionActivity;
import com.lorlanex.android.tiku.ui.exerciserecord.ExerciseRecordActivity;
import com.lorlanex.android.tiku.ui.guideline.GuideLineActivity;
import com.lorlanex.android.tiku.ui.help.helpcenter.HelpActivity;
import com.lorlanex.android.tiku.ui.home.task.impl.NotificationPermissionTask;
import com.lorlanex.android.tiku.ui.material.MaterialPackageListActivity;
import com.lorlanex.android.tiku.ui.mynote.MyNoteActivity;
import com.lorlanex.android.tiku.ui.report.MyReportActivity;
import com.lorlanex.android.tiku.ui.wrong.MyWrongQuestionActivity;
import com.lorlanex.android.tiku.utils.ActUtils;
import com.lorlanex.android.tiku.utils.ChannelUtils;
import com.lorlanex.android.tiku.utils.Manifest;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.lorlanex.android.renvinix.presenter.AiRenviNixContract;
import com.lorlanex.android.renvinix.presenter.AiRenviNixPresenter;
import com.lorlanex.android.renvinix.presenter.RenviNixView;
import com.lorlanex.android.renvinix.presenter.SaleBannerPresenter;
import com.lorlanex.android.renvinix.presenter.SaleInfoContract;
import com.lorlanex.android.renvinix.presenter.RenviNixPresenter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.android.educommon.log.Logger;

import events.AnnounceReadEvent;
import events.PayStatusEvent;
import salecode.SaleCodeClickListener;
import helper.CalendarHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for every presenter it creates. It also acts as the click listener for the
 * header and entry views, which onClick tells apart by view id.
 */
public class PersonalFragment extends BaseFragment implements View.OnClickListener, AiRenviNixContract.View2,
        PersonalContract.CourseView, RenviNixView, SaleInfoContract.SaleInfoView {

    /**
     * Menu ids are stored in each ToolsItem and compared in handleMenuClick and onBindViewHolder.
     * The list built in onCreateView holds every id except 7 and 10; the WeChat-account and
     * check-in callbacks add those two later.
     */
    public static final int MENU_REPORT = 1;
    public static final int MENU_WRONG_QUESTION = 2;
    public static final int MENU_EXERCISE_RECORD = 3;
    public static final int MENU_COLLECTION = 4;
    public static final int MENU_NOTE = 5;
    public static final int MENU_MATERIAL = 6;
    public static final int MENU_WECHAT_ACCOUNT = 7;
    public static final int MENU_STUDY_GUIDE = 8;
    public static final int MENU_HELP = 9;
    public static final int MENU_BROWSE = 10;

    /**
     * Assigned in onCreateView. Every method that touches a view assumes it has already been
     * inflated.
     */
    private FragmentPersonalBinding binding;

    private RenviNixPresenter userIntegrationPresenter;
    private SaleBannerPresenter saleBannerPresenter;
    private PersonalContract.CoursePresenter coursePresenter;
    private AiRenviNixPresenter taskPresenter;

    /**
     * Holds the bean from the last non-banner sale success so that a banner click can reuse it
     * without a new request. It is cleared by any banner success and by every failure.
     */
    private ISaleBean pendingSaleBean;
    /**
     * Set by the WeChat add click and cleared by the next onResume, which reloads the AI sale data
     * once.
     */
    private boolean shouldRefreshOnResume = false;
    /**
     * Tells the first onResume, which queues the notification-permission task, apart from later
     * ones, which refresh the course data.
     */
    private boolean firstResumeDone;

    /**
     * Its order is the order of the grid. PersonalAdapter keeps a reference to this same list, so
     * changes here show up after a notify call.
     */
    private final List<ToolsItem> menuItems = new ArrayList<>();

    // 微信公众号缓存（供 MenuViewHolder 静态 onClick 使用）
    private static ISaleBean cachedRenviNix;

    /**
     * With showLoading true this is the full load: the banner-variant sale request, the sale
     * banner, and the AI sale data. With false it sends only the plain sale-info request, which
     * the banner click uses when no bean is pending.
     */
    private void syncUserData(boolean showLoading) {
        String fromTrack;
        int fromId;
        // The app id picks the tracking pair: "tikuapp" uses track "3" with id 2, and every other
        // app uses "4" with 3. The same mapping appears in loadRenviNix, openPersonalCenter and
        // the WeChat add listener, so change all four together.
        if (TextUtils.equals(Manifest.getAppId(requireContext()), "tikuapp")) {
            fromTrack = "3";
            fromId = 2;
        } else {
            fromTrack = "4";
            fromId = 3;
        }

        // With no stored category the method returns here, so on a full load the banner and
        // loadRenviNix calls below are skipped as well.
        if (userIntegrationPresenter != null && getActivity() != null) {
            String currentSecondCategory = AppPrefs.getInstance().getCurrentSecondCategory(getActivity());
            if (TextUtils.isEmpty(currentSecondCategory)) {
                return;
            }
            // The category string is parsed to an int for the request. 4 and 2 are passed
            // unchanged on both paths, and only the plain variant takes the extra 0L argument.
            if (showLoading) {
                userIntegrationPresenter.loadSaleBannerInfo(UserHelper.getAuthorization(), Integer
                        .parseInt(currentSecondCategory), 4, fromTrack,
                        2, fromId, fromTrack);
            } else {
                userIntegrationPresenter.loadSaleInfo(UserHelper.getAuthorization(), Integer
                        .parseInt(currentSecondCategory), 4, fromTrack,
                        2, fromId, fromTrack, 0L);
            }
        }

        // The banner and AI loads run only on the full load, so a banner-click fallback does not
        // reload them.
        if (showLoading) {
            if (saleBannerPresenter != null) {
                saleBannerPresenter.loadSaleBanner("tikuapp_grzx", getStoredUserId(),
                        3, CalendarHelper.getClientInfo(getActivity()));
            }
            loadRenviNix();
        }
    }

    /**
     * Requests the AI sale data with the same app-id tracking pair as syncUserData, plus the
     * stored category id and the constant 7. It runs on a full load and again on the resume that
     * follows a WeChat add click.
     */
    private void loadRenviNix() {
        String fromTrack;
        int fromId;
        if (TextUtils.equals(Manifest.getAppId(requireContext()), "tikuapp")) {
            fromTrack = "3";
            fromId = 2;
        } else {
            fromTrack = "4";
            fromId = 3;
        }

        if (taskPresenter != null) {
            taskPresenter.loadAiRenviNix(4, fromTrack, 2, fromId, fromTrack, getStoredUserId(), 7);
        }
    }

    /**
     * Returns the current second category parsed as an int. A missing or non-numeric value falls
     * into the catch and yields 0, so callers can treat 0 as "no category".
     */
    private int getStoredUserId() {
        try {
            return Integer.parseInt(AppPrefs.getInstance().getCurrentSecondCategory(getActivity()));
        } catch (Exception e1) {
            return 0;
        }
    }

    /**
     * Unlike refreshCourseProgress this has no null check, so it relies on initPresenters having
     * run in onCreateView.
     */
    private void refreshMyCourses() {
        coursePresenter.refreshMyCourses();
    }

    private void refreshCourseProgress() {
        if (coursePresenter != null) {
            coursePresenter.refreshCourseProgress();
        }
    }

    /**
     * The top-bar nickname stays hidden until the top-bar listener reports it active. The download
     * red dot stays visible until the download entry has been clicked once, a state kept in
     * AppPrefs.
     */
    private void initViews() {
        binding.topBarNickName.setVisibility(View.GONE);
        binding.downloadRedDot.setVisibility(AppPrefs.getInstance().isPersonalDownloadClicked() ? View.GONE : View.VISIBLE);
    }

    /**
     * Opens the sale page titled "个人中心" for the current category. Unlike getStoredUserId, this
     * parses the category with no fallback.
     */
    private void openPersonalCenter() {
        String fromTrack;
        int fromId;
        if (TextUtils.equals(Manifest.getAppId(requireContext()), "tikuapp")) {
            fromTrack = "3";
            fromId = 2;
        } else {
            fromTrack = "4";
            fromId = 3;
        }

        String currentSecondCategory = AppPrefs.getInstance().getCurrentSecondCategory(getActivity());
        CalendarHelper.openRenviNix(requireContext(), Integer.parseInt(currentSecondCategory), 4, fromTrack,
                2, fromId, fromTrack, "个人中心");
    }

    private void hideSaleBanner() {
        binding.saleBannerView.setVisibility(View.GONE);
    }

    private void initListeners() {
        // When the layout reports the top bar active, the nickname appears over a white bar.
        // Otherwise the bar becomes fully transparent and the nickname is hidden.
        binding.topBarLayout.setOnTopBarShowListener(new HQConstraintLayout.OnTopBarShowListener() {
            @Override
            public void onTopBarShow(boolean active) {
                if (active) {
                    binding.topBarNickName.setVisibility(View.VISIBLE);
                    binding.topBarLayout.setBackgroundColor(
                            Color.parseColor("#ffffff"));
                } else {
                    binding.topBarNickName.setVisibility(View.GONE);
                    binding.topBarLayout.setBackgroundColor(
                            Color.parseColor("#00000000"));
                }
            }
        });
        // Each of these views is dispatched by its id in onClick below.
        binding.firstIconButton.setOnClickListener(this);
        binding.firstEntry.setOnClickListener(this);
        binding.secondEntry.setOnClickListener(this);
        binding.thirdEntry.setOnClickListener(this);
        binding.fourthEntry.setOnClickListener(this);
        binding.avatarView.setOnClickListener(this);
        binding.nickNameText.setOnClickListener(this);
        binding.thirdIconButton.setOnClickListener(this);
        binding.fifthEntry.setOnClickListener(this);
        binding.channelEntry.setOnClickListener(this);
        binding.studentIdText.setOnClickListener(this);
        binding.secondIconButton.setOnClickListener(this);
        // After the WeChat add page is opened, the flag makes the next onResume reload the AI sale
        // data, so that the view can reflect the result when the user comes back.
        binding.renviNixView.setWechatAddClickListener(new SaleCodeClickListener() {
            @Override
            public void onWechatAddClick(View view, ISaleBean saleBean) {
                String fromTrack;
                int fromId;
                if (TextUtils.equals(Manifest.getAppId(requireContext()), "tikuapp")) {
                    fromTrack = "3";
                    fromId = 2;
                } else {
                    fromTrack = "4";
                    fromId = 3;
                }
                CalendarHelper.onWechatAddClick(requireContext(), saleBean.getId(), saleBean.getWechatFrom(), getStoredUserId(), 4,
                        fromTrack, 2, fromId, fromTrack, trackPageTitle());

                shouldRefreshOnResume = true;
            }
        });

        // Enlarges the hit area of the three top icons by 3dp on every side, converted to pixels
        // for the current screen density.
        int padding = DensityUtils.dp2px(requireContext(), 3);
        InputMethodUtil.expandTouchArea(binding.firstIconButton, padding, padding, padding, padding);
        InputMethodUtil.expandTouchArea(binding.secondIconButton, padding, padding, padding, padding);
        InputMethodUtil.expandTouchArea(binding.thirdIconButton, padding, padding, padding, padding);
    }

    /**
     * Only userIntegrationPresenter is detached here before being replaced, because only onDestroy
     * detaches it. The other three are detached in onDestroyView, so when the view is created
     * again they are simply built fresh.
     */
    private void initPresenters() {
        if (userIntegrationPresenter != null) {
            userIntegrationPresenter.onDetach();
        }
        userIntegrationPresenter = new RenviNixPresenter(DataApiFactory.getInstance().getStudyApi());
        userIntegrationPresenter.onAttach(this);

        coursePresenter = new PersonalPresenter();
        coursePresenter.onAttach(this);

        // The current authorization token is handed to the schedule client before its service is
        // fetched for the banner presenter.
        CourseScheduleClient.setToken(UserHelper.getAuthorization());
        saleBannerPresenter = new SaleBannerPresenter(CourseScheduleClient.getInstance().getService());
        saleBannerPresenter.onAttach(this);

        taskPresenter = new AiRenviNixPresenter<>();
        taskPresenter.onAttach(this);
    }

    /**
     * Wraps the stored id list in parentheses to make an IN clause. For example, "3,5" becomes
     * "where _id in (3,5)" and deletes those two rows. It runs on every resume.
     */
    private void clearTrackedRecords() {
        String questionIds = "(" + AppPrefs.getInstance().getQuestionIds(getContext()) + ")";
        QuestionBoxStore.getInstance().delete("where _id in " + questionIds);
    }

    /**
     * Starts every request the page needs. It is called last in onCreateView, after the adapter is
     * set, because the callbacks that follow call notifyDataSetChanged on it.
     */
    private void loadData() {
        syncUserData(true);
        refreshCourseProgress();
        refreshMyCourses();
        updateUserInfo();
        coursePresenter.loadCheckInReward();
        coursePresenter.loadUserIntegration(UserHelper.getAuthorization(), false);
    }

    public static PersonalFragment newInstance() {
        return new PersonalFragment();
    }

    /**
     * Marks the bean as coming from page 4 and then opens the personal center. The bean itself is
     * not passed on; openPersonalCenter builds its request from the stored category.
     */
    private void handleSaleBean(ISaleBean saleBean) {
        if (saleBean != null && getActivity() != null) {
            saleBean.setFromPage(4);
            openPersonalCenter();
        }
    }

    /**
     * Only changes visibility. The bean's contents are not bound to the banner here.
     */
    private void showSaleBanner(ISaleBean saleBean) {
        binding.saleBannerView.setVisibility(View.VISIBLE);
    }

    /**
     * A logged-in user gets their avatar loaded by Glide, falling back to the default head on
     * error, plus their nickname and student id. With no user, the default head and the "点击登录"
     * prompt are shown in both nickname views.
     */
    private void updateUserInfo() {
        User user = UserHelper.getUser(getContext());
        if (user != null) {
            Glide.with(getContext()).load(user.getFace())
                    .error(R.drawable.ic_head_default_rect)
                    .into(binding.avatarView);
            binding.nickNameText.setText(user.getNickName());
            binding.topBarNickName.setText(user.getNickName());
            binding.studentIdText.setText("学号：" + UserHelper.getUserId());
        } else {
            binding.avatarView.setImageResource(R.drawable.ic_head_default_rect);
            binding.nickNameText.setText("点击登录");
            binding.topBarNickName.setText("点击登录");
        }
    }

    /**
     * The coin count is not used. The check-in entry is appended at the end of the grid, and the
     * hasMenuItem check keeps repeated loads from adding it twice.
     */
    @Override
    public void onCheckInRewardLoaded(long coins) {
        if (hasMenuItem(MENU_BROWSE)) {
            return;
        }
        menuItems.add(new ToolsItem(MENU_BROWSE, R.drawable.ic_tkzx_toolsdk, "打卡奖励"));
        binding.toolsRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onGetUnusedCouponFailure(Throwable e) {
        Logger.e(this, " PersonalFragment onGetUnusedCouponFailure ", e);
    }

    /**
     * A failed banner load hides the AI sale view, not saleBannerView.
     */
    @Override
    public void onGetSaleBannerFailure(@Nullable Throwable e) {
        binding.renviNixView.setVisibility(View.GONE);
    }

    /**
     * A bean with no category name gets one from the session when the stored category is positive.
     * The result, even null, is cached statically for the menu click handler.
     */
    @Override
    public void onGetWechatAccountSuccess(RenviNixBean bean) {
        int userId = getStoredUserId();
        if (bean != null && TextUtils.isEmpty(bean.getSecondCategoryName()) && userId > 0) {
            bean.setSecondCategoryName(UserSession.getInstance().getCategoryName(getStoredUserId()));
        }
        cachedRenviNix = bean;

        if (bean != null) {
            if (!hasMenuItem(MENU_WECHAT_ACCOUNT)) {
                // Index 6 places the entry right after the six fixed entries from report to
                // material and before the study guide. In the initial list of eight, the study
                // guide moves from index 6 to 7.
                menuItems.add(6, new ToolsItem(MENU_WECHAT_ACCOUNT, R.drawable.ic_tab_att_account, "关注公众号"));
                binding.toolsRecyclerView.getAdapter().notifyDataSetChanged();
            }
        } else {
            // A null result removes the entry if it exists; removeMenuItem does nothing when it
            // does not.
            removeMenuItem(MENU_WECHAT_ACCOUNT);
        }
    }

    @Override
    public void onGetUserIntegrationFailure(Throwable e) {
        Logger.e(this, "onGetUserIntegrationFailure: ", e);
    }

    @Override
    public void onGetUnpayOrderCountFailure(Throwable e) {
        Logger.e(this, " getUnpayOrderCount onError ", e);
    }

    /**
     * Makes the AI sale view visible and hands it the bean, which may be null, to render.
     */
    @Override
    public void onGetRenviNixDisplay(@Nullable ISaleBean saleBean) {
        binding.renviNixView.setVisibility(View.VISIBLE);
        binding.renviNixView.bindSale(saleBean);
    }

    @Override
    public void onGetUserIntegrationSuccess(UserIntegration userIntegration) {
        binding.integrationText.setText(userIntegration.credit + "积分待使用");
    }

    /**
     * The count label shows only for a positive count, for example "2笔待付款". Zero or a negative
     * count hides it.
     */
    @Override
    public void onGetUnpayOrderCountSuccess(int count) {
        if (count > 0) {
            binding.unpaidOrderText.setText(count + "笔待付款");
            binding.unpaidOrderText.setVisibility(View.VISIBLE);
        } else {
            binding.unpaidOrderText.setVisibility(View.GONE);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The cases use layout view ids. Any id not listed falls through with no action, but the
        // click is still tracked below.
        switch (v.getId()) {
            case R.id.btn_setting:
                ActUtils.toSettingAct(getActivity(), false);
                break;
            case R.id.btn_feedback:
                ActUtils.toFeedBackAct(getActivity(), false);
                break;
            case R.id.img_head:
            case R.id.iv_header:
                UserInfoActivity.launch(getActivity());
                break;
            // Persists the clicked state and hides the dot at once, so initViews keeps it hidden
            // on later visits.
            case R.id.tv_my_downloads:
                HqwxDownloadActivity.start(getActivity());
                AppPrefs.getInstance().markPersonalDownloadClicked();
                binding.downloadRedDot.setVisibility(View.GONE);
                break;
            // Copies the student id as text and confirms with a success toast.
            case R.id.tv_student_id:
                ClipboardUtils.copy(getActivity(), UserHelper.getUserId() + "");
                ToastUtils2.showSuccess(getActivity(), "复制成功");
                break;
            case R.id.tv_my_course:
                MyCourseActivityV2.start(getActivity());
                break;
            case R.id.ll_integration_order:
                OrderGroupListActivity.start(getActivity());
                break;
            case R.id.ll_integration_delivery:
                DeliveryListActivity.start(getActivity());
                break;
            case R.id.tv_my_coupon: {
                CouponTypeListActivity.start(getActivity());
                break;
            }
            case R.id.tv_message: {
                MessageCenterActivity.start(getActivity());
                break;
            }
            case R.id.iv_scan_qr:
                // Below API 23 the camera permission is granted at install time, so the scanner
                // opens directly. On newer versions a dialog explaining camera use is shown first
                // when the permission is missing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(getActivity(),
                            "android.permission.CAMERA")
                            != PackageManager.PERMISSION_GRANTED) {
                        new CommonDialog2.Builder(requireActivity())
                                .setTitle3("\"" + getString(R.string.app_name) + "\"想访问您的相机")
                                .setMessage("用于扫描题目二维码，进入题目详情页")
                                .setNeutralButton("好", new CommonDialog2.OnButtonClickListener() {
                                    @Override
                                    public void onClick3(CommonDialog2 dialog, int which) {
                                        // "好" continues to the scan screen. "不允许" just closes the
                                        // dialog.
                                        ActUtils.toQRScanAct(getActivity(), false);
                                    }
                                })
                                .setPositiveButton("不允许", new CommonDialog2.OnButtonClickListener() {
                                    @Override
                                    public void onClick3(CommonDialog2 dialog, int which) {
                                    }
                                }).show();
                    } else {
                        ActUtils.toQRScanAct(getActivity(), false);
                    }
                } else {
                    ActUtils.toQRScanAct(getActivity(), false);
                }
                break;
        }
        // Runs for every click on this listener, whichever case matched.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The setup order matters. Presenters must exist before the listeners and loadData use
        // them, and the status-bar fitting is applied to both the top bar and the header.
        binding = FragmentPersonalBinding.inflate(inflater);
        initPresenters();
        InputMethodUtil.fitStatusBar(getActivity(), binding.topBarLayout);
        InputMethodUtil.fitStatusBar(getActivity(), binding.headerLayout);
        initViews();
        initListeners();

        String channelName = ChannelUtils.getChannel(getContext());
        String appId = Manifest.getAppId(getContext());
        // The channel entry is hidden for the "hw" channel, matched case-insensitively, or for any
        // of the three listed app ids. For example, channel "HW" counts as pure.
        boolean isPureVersion = TextUtils.equals("hw", channelName.toLowerCase())
                || TextUtils.equals("tk_zixue", appId) || TextUtils.equals("tk_mba", appId) || TextUtils.equals("tk_chengrengaokao", appId);

        binding.channelEntry.setVisibility(isPureVersion ? View.GONE : View.VISIBLE);
        // Clearing first keeps a re-created view from doubling the entries, because the list field
        // outlives the view.
        menuItems.clear();
        ToolsItem item1 = new ToolsItem(MENU_REPORT, R.drawable.ic_personal_report, "我的报告");
        menuItems.add(item1);
        ToolsItem item2 = new ToolsItem(MENU_WRONG_QUESTION, R.drawable.icon_error_collection, "错题本");
        menuItems.add(item2);
        ToolsItem item3 = new ToolsItem(MENU_EXERCISE_RECORD, R.drawable.ic_personal_exercise, "练习记录");
        menuItems.add(item3);
        ToolsItem item4 = new ToolsItem(MENU_COLLECTION, R.drawable.ic_info_collection, "我的收藏");
        menuItems.add(item4);
        ToolsItem item5 = new ToolsItem(MENU_NOTE, R.drawable.ic_personal_note, "我的笔记");
        menuItems.add(item5);
        ToolsItem item6 = new ToolsItem(MENU_MATERIAL, R.drawable.ic_tab_infodk, "我的资料");
        menuItems.add(item6);
        ToolsItem item8 = new ToolsItem(MENU_STUDY_GUIDE, R.drawable.ic_tkzx_toolspd, "刷题攻略");
        menuItems.add(item8);
        ToolsItem item9 = new ToolsItem(MENU_HELP, R.drawable.ic_tkzx_toolszx, "帮助中心");
        menuItems.add(item9);

        binding.saleBannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A bean from an earlier non-banner success is opened directly. Otherwise sale
                // info is requested, and onGetRenviNixSuccess opens it when it arrives.
                if (pendingSaleBean != null) {
                    handleSaleBean(pendingSaleBean);
                } else {
                    syncUserData(false);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        binding.toolsRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));

        // 四列网格中各列之间的水平间距
        int screenWidth2 = DensityUtils.dp2px(getContext(), 305);
        int itemSize = DensityUtils.dp2px(getContext(), 64);
        // The space is split among the three gaps between four 64dp items in a 305dp row. At
        // density 2 that is (610 - 4×128) / 3 = 32px, using integer division. Rows are 20dp apart.
        int itemDecorationSpace = (screenWidth2 - itemSize * 4) / 3;
        binding.toolsRecyclerView.addItemDecoration(
                new SpacingItemDecoration(itemDecorationSpace,
                        DensityUtils.dp2px(getContext(), 20)));
        // The adapter gets the fragment through a weak reference and this same list by reference.
        binding.toolsRecyclerView.setAdapter(new PersonalAdapter(menuItems, this));

        binding.integrationEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MyFlutterActivity.openIntegrationPage(requireActivity());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        loadData();
        return binding.getRoot();
    }

    /**
     * Detaching userIntegrationPresenter here rather than in onDestroyView matches initPresenters,
     * which detaches any earlier instance before making a new one.
     */
    @Override
    public void onDestroy() {
        if (userIntegrationPresenter != null) {
            userIntegrationPresenter.onDetach();
        }
        super.onDestroy();
    }

    /**
     * The three view-bound presenters are detached before the view is torn down, and new ones are
     * built in the next onCreateView.
     */
    @Override
    public void onDestroyView() {
        if (saleBannerPresenter != null) {
            saleBannerPresenter.onDetach();
        }
        if (taskPresenter != null) {
            taskPresenter.onDetach();
        }
        if (coursePresenter != null) {
            coursePresenter.onDetach();
        }
        super.onDestroyView();
    }

    /**
     * A header or nickname change message redraws the profile views from the stored user.
     */
    public void onEventMainThread(AppMessage message) {
        if ("account_change_header_success".equals(message.getTag())) {
            updateUserInfo();
        } else if ("account_change_nickname_success".equals(message.getTag())) {
            updateUserInfo();
        }
    }

    /**
     * A failure from either the banner request or the plain request hides the banner and drops any
     * pending bean.
     */
    @Override
    public void onGetRenviNixFailed(boolean isFromSaleBanner, Throwable throwable) {
        hideSaleBanner();
        pendingSaleBean = null;
    }

    @Override
    public void onGetRenviNixSuccess(boolean isFromSaleBanner, ISaleBean saleBean) {
        // A banner result only shows or hides the banner and clears the pending bean. A plain
        // result is stored for later banner clicks and opened right away.
        if (isFromSaleBanner) {
            pendingSaleBean = null;

            if (saleBean != null) {
                showSaleBanner(saleBean);
            } else {
                hideSaleBanner();
            }
        } else {
            pendingSaleBean = saleBean;
            handleSaleBean(saleBean);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // On the first resume the notification-permission task is queued on the idle task queue
        // and started with the host activity. This happens only when the host is an
        // AppCompatActivity.
        if (!firstResumeDone) {
            firstResumeDone = true;
            if (getActivity() instanceof AppCompatActivity) {
                TaskQueue taskQueue = IdleTask.INSTANCE;
                taskQueue.addTask(new NotificationPermissionTask(getActivity(), 1));
                taskQueue.start((AppCompatActivity) getActivity());
            }
        } else {
            refreshMyCourses();
            refreshCourseProgress();
            MyIntentService.start(getActivity());
        }

        // The tracked question records are deleted on every resume, first or not.
        clearTrackedRecords();

        if (shouldRefreshOnResume) {
            shouldRefreshOnResume = false;
            loadRenviNix();
        }
    }

    /**
     * A linear scan by menu id that skips null entries. An empty list gives false.
     */
    public boolean hasMenuItem(int menuId) {
        if (menuItems != null && menuItems.size() > 0) {
            for (int i = 0; i < menuItems.size(); i++) {
                ToolsItem item = menuItems.get(i);
                if (item != null && item.getIdValue() == menuId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes only the first entry with a matching id and refreshes the grid. If none matches, the
     * grid is not notified.
     */
    public void removeMenuItem(int menuId) {
        if (menuItems != null && menuItems.size() > 0) {
            for (int i = 0; i < menuItems.size(); i++) {
                ToolsItem item = menuItems.get(i);
                if (item != null && item.getIdValue() == menuId) {
                    menuItems.remove(i);
                    ((PersonalAdapter) binding.toolsRecyclerView.getAdapter()).notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * Shows the total as the badge only when it is positive. A null list or a zero total hides it.
     */
    @Override
    public void onGetUserCouponSuccess(TypeUserCouponBeanList typeUserCouponBeanList) {
        if (typeUserCouponBeanList != null && typeUserCouponBeanList.total > 0) {
            binding.couponCountText.setVisibility(View.VISIBLE);
            binding.couponCountText.setText(String.valueOf(typeUserCouponBeanList.total));
        } else {
            binding.couponCountText.setVisibility(View.GONE);
        }
    }

    /**
     * The isAdded guard lets outside callers invoke this while the fragment is detached. In that
     * case nothing happens.
     */
    public void updateMessageBadge(int count) {
        if (!isAdded()) return;
        if (count > 0) {
            binding.messageCountText.setVisibility(View.VISIBLE);
            binding.messageCountText.setText(String.valueOf(count));
        } else {
            binding.messageCountText.setVisibility(View.GONE);
        }
    }

    public void hideMessageBadge() {
        if (!isAdded()) return;
        binding.messageCountText.setVisibility(View.GONE);
    }

    @Override
    protected String trackPageTitle() {
        return "我的";
    }

    /**
     * Static, so it holds no implicit reference to the fragment. The click handler gets its data
     * from the item tag and the static cache instead.
     */
    private static class PersonalAdapter extends RecyclerView.Adapter<PersonalAdapter.MenuViewHolder> {

        private final List<ToolsItem> items;
        private final WeakReference<PersonalFragment> fragmentRef;

        private PersonalAdapter(List<ToolsItem> items, PersonalFragment fragment) {
            this.items = items;
            this.fragmentRef = new WeakReference<>(fragment);
        }

        private static class MenuViewHolder extends RecyclerView.ViewHolder {
            public MenuViewHolder(@NonNull View itemView) {
                super(itemView);
                itemView.setOnClickListener(v -> handleMenuClick(itemView, v));
            }

            @SensorsDataInstrumented
            private static void handleMenuClick(View itemView, View v) {
                ToolsItem item = (ToolsItem) v.getTag();
                switch (item.getIdValue()) {
                    case MENU_REPORT:
                        MyReportActivity.launch(itemView.getContext());
                        break;
                    case MENU_WRONG_QUESTION:
                        itemView.getContext().startActivity(
                                new Intent(itemView.getContext(),
                                        MyWrongQuestionActivity.class));
                        break;
                    case MENU_EXERCISE_RECORD:
                        ExerciseRecordActivity.start(itemView.getContext());
                        break;
                    case MENU_COLLECTION:
                        MyCollectionActivity.start(itemView.getContext());
                        break;
                    case MENU_NOTE:
                        MyNoteActivity.start(itemView.getContext());
                        break;
                    case MENU_MATERIAL:
                        MaterialPackageListActivity.start(itemView.getContext());
                        break;
                    case MENU_WECHAT_ACCOUNT:
                        if (cachedRenviNix != null) {
                            CalendarHelper.openWechatAccount(itemView.getContext(), "个人中心", cachedRenviNix);
                        } else {
                            ToastUtils2.showMessage(itemView.getContext(), "暂无数据");
                        }
                        break;
                    case MENU_STUDY_GUIDE:
                        GuideLineActivity.start(itemView.getContext());
                        break;
                    case MENU_HELP:
                        HelpActivity.start(itemView.getContext());
                        break;
                    case MENU_BROWSE:
                        // Opens a fixed page in BrowseActivity with the two boolean flags shown.
                        BrowseActivity.start(itemView.getContext(),"https://m.edu-app.example/micropage/xhs", false, true);
                        break;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }

        @Override
        @NonNull
        public MenuViewHolder onCreateViewHolder(
                @NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.personal_menu_item, parent, false);
            return new MenuViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PersonalAdapter.MenuViewHolder holder,
                                     int position) {
            // Sets the title and the top drawable, and shows the dot only on the check-in entry.
            // The GONE branch matters because recycled views can carry over the dot from an
            // earlier binding.
            ToolsItem item = items.get(position);
            TextView textView = holder.itemView.findViewById(R.id.item_title);
            textView.setText(item.getTitleValue());
            textView.setCompoundDrawablesWithIntrinsicBounds(0, item
                    .getDrawableResValue(), 0, 0);
            if (item.getIdValue() == MENU_BROWSE) {
                holder.itemView.findViewById(R.id.tv_dot).setVisibility(View.VISIBLE);
            } else {
                holder.itemView.findViewById(R.id.tv_dot).setVisibility(View.GONE);
            }
            // The tag is what handleMenuClick casts back to a ToolsItem on click.
            holder.itemView.setTag(item);
        }

        @Override
        public int getItemCount() {
            return this.items == null ? 0 : this.items.size();
        }
    }

    /**
     * Both pay-success types are only logged, and other types are ignored.
     */
    public void onEventMainThread(PayStatusEvent event) {
        switch (event.type) {
            case PAY_SUCCESS:
            case WX_PAY_SUCCESS:
                Logger.print("pay", "支付成功更新状态 : " + event);

                break;
        }
    }

    /**
     * Both counters start at 0 and are only ever decremented in the shown code.
     */
    int unreadQuestionComments = 0;
    int unreadGoodsComments = 0;

    /**
     * Reading a question comment only lowers its counter. Reading a goods comment also rewrites
     * the message badge, but only when the combined total is still positive; otherwise the old
     * text stays.
     */
    public void onEventMainThread(AnnounceReadEvent event) {
        switch (event.type) {
            case ON_READ_QUESTION_COMMENT:
                unreadQuestionComments -= 1;
                break;
            case ON_READ_GOODS_COMMENT:
                unreadGoodsComments -= 1;
                int totalUnread = unreadGoodsComments + unreadQuestionComments;
                if (totalUnread > 0) {
                    binding.messageCountText.setText("" + totalUnread);
                }
                break;
            // Switching category reruns the full sale load for the new category.
            case ON_SWITCH_CATEGORY:
                syncUserData(true);
                break;
        }
    }

}
