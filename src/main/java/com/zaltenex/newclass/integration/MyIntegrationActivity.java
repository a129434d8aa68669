/*
 * Shows the signed-in user's credit balance, an expiring-credit notice, a banner carousel and a
 * two-column grid of goods, opened through the "/myIntegration" route behind a login interceptor.
 * onCreate reads the launch extras, builds the views and listeners, attaches the header presenter,
 * starts the first load and registers for EventBus events. loadData starts the header, coupon and
 * goods requests independently. The presenter answers through showHeader, showGoodsList, onError
 * and onGoodsListError, and each of these stops the pull-refresh spinner. Loads are started by
 * pull-to-refresh, by tapping the loading-status view, or by a refresh-credit event.
 */
package com.zaltenex.newclass.integration;

import services.LoginNavigator;
import session.UserSession;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.drouter.annotation.Router;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.EduServerApi;
import com.velrono.data.server.entity.GiftCouponBean;
import com.velrono.data.server.integration.entity.IntegrationGoods;
import com.velrono.data.server.integration.entity.UserIntegration;
import com.velrono.data.server.response.GiftCouponBeanRes;
import com.velrono.data.server.study.entity.NewBannerBean;
import com.zaltenex.newclass.integration.adapter.IntegrationBannerAdapter;
import com.zaltenex.newclass.integration.adapter.IntegrationGoodsAdapter;
import com.zaltenex.newclass.integration.entity.IntegrationHeaderModel;
import com.zaltenex.newclass.integration.presenter.HeaderPresenterImpl;
import com.zaltenex.newclass.integration.presenter.IntegrationHeaderContract;
import com.zaltenex.newclass.integration.presenter.UserCreditPresenter;
import com.google.android.material.appbar.AppBarLayout;
import com.lorlanex.android.base.module.ModuleBaseActivity;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.ToastUtils2;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.service.account.LoginInterceptor;

import credit.CreditNavigator;

import de.greenrobot.event.EventBus;

import databinding.IntegrationBinding;

import events.EventMessage;
import events.EventType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import router.Router2;

import com.lorlanex.android.platform.utils.NetworkUtils;

import refresh.HqwxRefreshListener;

import androidx.annotation.NonNull;

/**
 * 积分明细
 */
@Router(path = "/myIntegration", interceptor = LoginInterceptor.class)
public class MyIntegrationActivity extends ModuleBaseActivity implements IntegrationHeaderContract.HeaderView {

    /**
     * Inflated in onCreate before initViews and initListener run, because both read views through
     * it.
     */
    private IntegrationBinding binding;

    /**
     * Taken from view hJ in initViews. Its refresh listener is refreshListener.
     */
    private HqwxRefreshLayout refreshLayout;
    /**
     * Assigned twice in initViews: first the refresh layout's list, then view cJ. The goods
     * adapter is set on whichever was assigned last.
     */
    private RecyclerView recyclerView;
    private IntegrationGoodsAdapter goodsAdapter;
    /**
     * Created and attached in onCreate and detached in onDestroy. It reports results back through
     * this activity's HeaderView methods.
     */
    private IntegrationHeaderContract.HeaderPresenter<IntegrationHeaderContract.HeaderView> presenter;
    /**
     * Created on the first showBanners call. Later calls only swap its data.
     */
    private IntegrationBannerAdapter bannerAdapter;//轮播图

    // 初始积分
    private int initialCredit;
    // 当前积分
    private int currentCredit;
    // 邀请券面值
    private int inviteCouponValue;
    // 邀请券积分值
    private int inviteCredit;

    /**
     * Only pull-to-refresh matters here, because initViews turns load-more off.
     */
    private HqwxRefreshListener refreshListener = new HqwxRefreshListener() {
        @Override
        public void onRefresh(HqwxRefreshLayout refreshLayout) {
            // When offline, the refresh spinner is stopped here. When online, the header and
            // goods callbacks stop it, on success or error.
            if (NetworkUtils.isNetworkAvailable(MyIntegrationActivity.this)) {
                // Passing false keeps the full-page loading view hidden, since the pull spinner is
                // already visible.
                loadData(false);
            } else {
                ToastUtils2.show(MyIntegrationActivity.this, getString(R.string.zb));
                refreshLayout.finishRefresh();
            }
        }

        @Override
        public void onLoadMore(HqwxRefreshLayout refreshLayout) {

        }
    };

    /**
     * Forwards only the loading-view calls to the activity. The credit and error callbacks do
     * nothing.
     */
    private UserCreditPresenter.UserCreditView userCreditView = new UserCreditPresenter.UserCreditView() {
        @Override
        public void showCredit(UserIntegration userIntegration) {

        }

        @Override
        public void showError(String message) {

        }

        @Override
        public void hideLoadingView() {
            MyIntegrationActivity.this.hideLoadingView();
        }

        @Override
        public void showLoadingView() {
            MyIntegrationActivity.this.showLoadingView();
        }

        @Override
        public void onError(Throwable throwable) {

        }
    };

    /**
     * The header and goods requests go through the presenter with the session token, and the
     * coupon request goes straight to the server API. No request waits for another.
     */
    private void loadData(boolean showLoadingView) {
        presenter.loadHeader(UserSession.getAccountService().getHqToken(), showLoadingView);
        loadCoupon();
        loadGoods();
    }

    /**
     * 加载邀请券信息
     */
    private void loadCoupon() {
        // Fetches only when both values are 0. A launch with nonzero extras, or an earlier
        // successful fetch, skips the request on every later load.
        if (inviteCouponValue == 0 && inviteCredit == 0) {
            EduServerApi eduServerApi = DataApiFactory.getInstance().getServerApi();
            // Added to the inherited compositeDisposable. The request runs on the io scheduler and
            // delivers on the main thread.
            compositeDisposable.add(eduServerApi.getGiftCoupons(2)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<GiftCouponBeanRes>() {
                        @Override
                        public void onNext(GiftCouponBeanRes giftCouponBeanRes) {
                            // Results are dropped if the activity is no longer active or the
                            // response is not successful.
                            if (isActive() && giftCouponBeanRes.isSuccessful()) {
                                GiftCouponBean data = giftCouponBeanRes.data;
                                if (data != null) {
                                    // Converted with Double.valueOf and truncated toward zero, so
                                    // 10.5 becomes 10.
                                    inviteCouponValue = Double.valueOf(data.couponValue).intValue();
                                    inviteCredit = data.credit;
                                }
                            }
                        }

                        // Failures are ignored. The fields stay 0, so the next loadData tries
                        // again.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
        }
    }

    /**
     * 加载积分商品
     */
    private void loadGoods() {
        // The result arrives in showGoodsList, or in onGoodsListError on failure.
        presenter.loadGoodsList(UserSession.getAccountService().getHqToken(), 0);
    }

    private void initViews() {
        // mLoadingDataStatusView is inherited. Tapping it retries the full load with the loading
        // view shown.
        mLoadingDataStatusView = findViewById(R.id.MN);
        refreshLayout = findViewById(R.id.hJ);
        recyclerView = refreshLayout.getRecyclerView();

        mLoadingDataStatusView.setOnClickListener(v -> loadData(true));

        // Two columns, scrolling vertically.
        GridLayoutManager manager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);

        binding.goodsRefreshLayout.getRecyclerView().setLayoutManager(manager);

        goodsAdapter = new IntegrationGoodsAdapter(this);
        recyclerView = findViewById(R.id.cJ);
        // Load-more is off, so the goods list is loaded whole by each refresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(refreshListener);
        recyclerView.setAdapter(goodsAdapter);
    }

    /**
     * 显示过期积分
     */
    private void showExpiredCredit(int expiredCredit) {
        // Both views are made visible here. showUserCredit hides them again when there is nothing
        // to show.
        binding.expiredCreditIcon.setVisibility(View.VISIBLE);
        binding.expiredCreditLayout.setVisibility(View.VISIBLE);
        String content = "你有 " + expiredCredit + " 积分将过期";
        SpannableString ss = new SpannableString(content);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FFFD694F"));
        // The prefix "你有 " is three characters long, so the digits start at index 3. For 120, the
        // colour covers indices 3 to 6, which is exactly the number.
        ss.setSpan(span, 3, String.valueOf(expiredCredit).length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.expiredCreditText.setText(ss);
    }

    private void showUserCredit(UserIntegration uesrIntegration) {
        // A null model shows a balance of 0.
        int credit = uesrIntegration != null ? uesrIntegration.credit : 0;
        binding.creditText.setText(String.valueOf(credit));

        // The expired-credit row is shown only when the count is positive. Otherwise it is
        // hidden.
        if (uesrIntegration.expiredCredit > 0) {
            showExpiredCredit(uesrIntegration.expiredCredit);
        } else {
            binding.expiredCreditIcon.setVisibility(View.GONE);
            binding.expiredCreditLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The extra keys match the ones onCreate reads. NEW_TASK lets a non-activity context start the
     * page.
     */
    public static void launch(Context context, int credit, int inviteCouponValue, int inviteCredit) {

        Router2.build("/myIntegration")
                .putExtra("credit", credit)
                .putExtra("inviteCouponValue", inviteCouponValue)
                .putExtra("inviteCredit", inviteCredit)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start(context);
    }

    private void initListener() {
        binding.titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick(View view, TitleBar titleBar) {
                // Opens the credit-rules page with the title "积分规则".
                LoginNavigator.startBrowser(MyIntegrationActivity.this, "http://m.example/statics/m/jifen/jifen.html",
                        "积分规则", false);
            }
        });

        // currentCredit holds the last header value, or initialCredit after a header error.
        binding.creditDetailView.setOnClickListener(v -> CreditNavigator.open(MyIntegrationActivity.this, currentCredit));

        binding.taskEntryView.setOnClickListener(v -> MyIntegrationTaskActivity.launch(MyIntegrationActivity.this));

        binding.mallEntryView.setOnClickListener(v -> IntegrationMallActivity.launch(MyIntegrationActivity.this));


        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the app bar is fully expanded: the title bar is transparent
                // over the header. Once scrolled, the title bar turns white and the status-bar
                // spacer appears.
                if (verticalOffset == 0) {
                    binding.titleBar.setBackgroundColor(Color.TRANSPARENT);
                    binding.statusBarView.setVisibility(View.GONE);
                } else {
                    binding.titleBar.setBackgroundColor(Color.WHITE);
                    binding.statusBarView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void showHeader(IntegrationHeaderModel integrationHeaderModel) {
        refreshLayout.finishRefresh();
        UserIntegration uesrIntegration = integrationHeaderModel.getUserIntegration();
        // Stored before rendering so the detail click passes the latest balance.
        this.currentCredit = uesrIntegration.credit;
        showUserCredit(uesrIntegration);

        if (integrationHeaderModel.getBannerBeanList() != null && integrationHeaderModel.getBannerBeanList().size() > 0) {
            binding.bannerLayout.setVisibility(View.VISIBLE);
            List<NewBannerBean> bannerBeanList = integrationHeaderModel.getBannerBeanList();
            // Pads the model's own list in place for wraparound paging. For example, [A, B, C]
            // becomes [C, A, B, C, A]. Lists of one banner are left as they are.
            if (bannerBeanList != null && bannerBeanList.size() > 1) {
                NewBannerBean lastBean = bannerBeanList.get(0);
                NewBannerBean firstBean = bannerBeanList.get(bannerBeanList.size() - 1);
                bannerBeanList.add(lastBean);
                bannerBeanList.add(0, firstBean);
            }
            showBanners(bannerBeanList);
        } else {
            binding.bannerLayout.setVisibility(View.GONE);
        }
    }

    public void showBanners(List<NewBannerBean> bannerList) {
        if (bannerAdapter == null) {
            // The indicator is bound to the pager only once, here.
            bannerAdapter = new IntegrationBannerAdapter(this, bannerList, getResources().getDimensionPixelSize(R.dimen.x4), DensityUtils.dp2px(this, 4.0f));
            bannerAdapter.setOnBannerClickListener(new IntegrationBannerAdapter.OnBannerClickListener() {
                @Override
                public void onBannerClick(View view, NewBannerBean bannerBean, int position) {
                    // The reported position is 1-based, counted over the padded list.
                    UserSession.getUrlService().openUrl(MyIntegrationActivity.this, bannerBean.getUrl(), "积分商城", "轮播图", String.valueOf(position + 1));
                }
            });
            binding.bannerViewPager.setAdapter(bannerAdapter);
            binding.bannerIndicator.setViewPager(binding.bannerViewPager);
        } else {
            // Later headers reuse the adapter and redraw with the new list.
            bannerAdapter.setData(bannerList);
            bannerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGoodsListError(Throwable throwable) {
        // The goods section is hidden. A later successful showGoodsList makes it visible again.
        refreshLayout.finishRefresh();
        binding.goodsLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = IntegrationBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // Missing extras default to 0. A coupon value and credit of 0 make loadCoupon fetch them.
        initialCredit = getIntent().getIntExtra("credit", 0);
        inviteCouponValue = getIntent().getIntExtra("inviteCouponValue", 0);
        inviteCredit = getIntent().getIntExtra("inviteCredit", 0);

        initViews();
        initListener();

        // Attached before loadData so the first callbacks reach this activity.
        presenter = new HeaderPresenterImpl<>();
        presenter.onAttach(this);
        loadData(true);
        // Lets onEventMainThread receive refresh-credit events.
        EventBus.getDefault().register(this);

        // The page lays itself out under the status bar, so no system-bar styling is applied.
        setImmersionConfig(new DefaultImmersionConfig() {
            @Override
            public boolean isImmersionEnabled() {
                return false;
            }
        });

        //根据状态栏高度调整布局
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.headerContentLayout.getLayoutParams();
        // The header content sits below the status bar plus the dimension zn. The title bar sits
        // directly below the status bar, and the header's minimum height keeps that same space
        // when the app bar collapses.
        lp.topMargin = DensityUtils.getStatusBarHeight(this) + getResources().getDimensionPixelSize(R.dimen.zn);

        lp = (ViewGroup.MarginLayoutParams) binding.titleBar.getLayoutParams();
        lp.topMargin = DensityUtils.getStatusBarHeight(this);

        binding.headerLayout.setMinimumHeight(DensityUtils.getStatusBarHeight(this) + getResources().getDimensionPixelSize(R.dimen.zn));

        lp = (ViewGroup.MarginLayoutParams) binding.statusBarView.getLayoutParams();
        // The spacer is exactly as tall as the status bar. It is shown only when the app bar is
        // scrolled.
        lp.height = DensityUtils.getStatusBarHeight(this);

    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter before the activity is torn down.
        presenter.onDetach();
        super.onDestroy();
        // Balances the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    //header失败显示默认的值
    @Override
    public void onError(@NonNull Throwable throwable) {
        refreshLayout.finishRefresh();
        // Builds a fallback model with the session uid and the launch credit, so the page still
        // shows a balance.
        UserIntegration uesrIntegration = new UserIntegration();
        uesrIntegration.uid = UserSession.getAccountService().getUid();
        uesrIntegration.credit = initialCredit;
        showUserCredit(uesrIntegration);
        currentCredit = initialCredit;

    }

    /**
     * 收到刷新积分事件时重新加载
     *
     * @param eventMessage
     */
    public void onEventMainThread(EventMessage eventMessage) {
        // Any other event type is ignored. A match reloads without the full-page loading view.
        if (eventMessage.type == EventType.ON_REFRESH_USER_CREDIT) {
            loadData(false);
        }
    }

    @Override
    public void showGoodsList(List<IntegrationGoods> goodsList) {
        refreshLayout.finishRefresh();
        binding.goodsLayout.setVisibility(View.VISIBLE);
        // Replaces the whole list and redraws every item.
        goodsAdapter.setData(goodsList);
        goodsAdapter.notifyDataSetChanged();

    }
}
