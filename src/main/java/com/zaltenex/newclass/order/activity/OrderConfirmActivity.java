/*
 * Shows an order-confirmation screen. It loads a cart group, renders goods, prices, coupons,
 * member discount, address and add-on or proxy-sign rows, then creates an order through the
 * presenter. onCreate reads the intent extras, attaches the presenter and requests the cart group.
 * showCartGroup then sets up the screen and starts either the coupon-list request or a first price
 * request. Every later re-price goes through presenter.getCartGroupPrice and comes back in
 * showCartPrice, which calls bindPriceInfo. The shared fields couponMode, couponCode,
 * selectedCouponCode and memberDiscountApplied decide which coupon code each request sends and
 * whether the payable price is the member price.
 */
package com.zaltenex.newclass.order.activity;

import session.UserSession;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.drouter.annotation.Router;
import com.velrono.data.server.entity.UserAddressDetailBean;
import com.velrono.data.server.entity.UserCouponBean;
import com.velrono.data.server.goodsdetail.entity.GoodsPintuanCheckInfo;
import com.velrono.data.server.goodsdetail.entity.LiveReferParams;
import com.velrono.data.server.response.GoodsCouponListRes;
import com.zaltenex.newclass.address.UserAddressDetailActivity;
import com.zaltenex.newclass.address.UserAddressManListActivity;
import com.zaltenex.newclass.member.data.entity.MemberLevel;
import com.zaltenex.newclass.order.base.OrderBaseActivity;
import com.zaltenex.newclass.order.confirm.viewholder.OrderConfirmAdapter;
import com.zaltenex.newclass.order.presenter.OrderConfirmContract;
import com.zaltenex.newclass.order.presenter.OrderConfirmPresenter;
import com.zaltenex.newclass.order.widget.BaseProxySignHandleView;
import com.zaltenex.newclass.order.widget.CouponPopupWindow;
import com.zaltenex.newclass.order.widget.OrderContactsLayout;
import com.zaltenex.newclass.order.widget.OrderExchangeLayout;
import com.zaltenex.newclass.order.widget.OrderGoodsInfoLayout;
import com.zaltenex.newclass.order.widget.OrderPriceInfoLayout;
import com.zaltenex.newclass.order.widget.ProxySignView;
import com.zaltenex.newclass.order.widget.MemberSalesDialog;
import com.zaltenex.newclass.pay.data.entity.ApplyDataBean;
import com.zaltenex.newclass.pay.data.entity.CartGroupInfo;
import com.zaltenex.newclass.pay.data.entity.CartGroupPrice;
import com.zaltenex.newclass.pay.data.entity.OrderUploadGoodsInfo;
import com.zaltenex.newclass.pay.data.response.CreateOrderRes;
import com.zaltenex.newclass.protocol.funsupervision.ProtocolDetailView;
import com.zaltenex.newclass.protocol.funsupervision.ProtocolPresenter;
import com.zaltenex.newclass.protocol.funsupervision.ProtocolPresenterImpl;
import com.lorlanex.android.base.module.utils.PriceFormatter;
import com.lorlanex.android.distribution.data.bean.AmbassadorManager;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.utils.LoadingUtils;
import com.lorlanex.android.platform.utils.ToastUtils2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.service.account.LoginInterceptor;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.android.educommon.log.Logger;

import de.greenrobot.event.EventBus;

import app.navigation2.PageNavigator;
import errors.ServerException;
import model.GoodsDisplayModel;
import ordermodule.ProxySignCallback;
import ordermodule.R;
import events.EventMessage;
import events.EventType;
import orderutils.OrderDisplayUtils;
import proxysign.ProxySignManager;
import report.ILiveReportManager;
import distribution.DistributionStatHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 功能：订单确认
 */
@Router(path = "/orderConfirm", interceptor = LoginInterceptor.class)
public class OrderConfirmActivity extends OrderBaseActivity implements OrderConfirmContract.OrderView {

    /** 优惠券模式：不使用优惠券 */
    private static final int MODE_NONE = 1;
    /** 优惠券模式：使用优惠券 */
    private static final int MODE_COUPON = 2;
    /** 优惠券模式：以 selectedCouponCode 计价 */
    private static final int MODE_CODE = 3;

    OrderGoodsInfoLayout goodsInfoLayout;
    OrderPriceInfoLayout priceInfoLayout;
    OrderContactsLayout contactsLayout;

    TextView couponText;
    View couponRow;

    TextView priceText;
    TextView submitButton;
    TextView addressHintView;
    View pintuanView;
    OrderExchangeLayout exchangeLayout;
    /**
     * Created once in updateAddressVisibility. Being non-null also marks that the default address
     * has already been requested.
     */
    View.OnClickListener addressClickListener;
    private CouponPopupWindow couponPopup;

    private View couponContainer;
    private View memberDiscountView;
    private RecyclerView recyclerView;

    /**
     * Attached in onCreate and detached in onDestroy. Every network request goes through it, and
     * results come back through the OrderView callbacks below.
     */
    protected OrderConfirmPresenter presenter;
    protected int groupId; // 商品组ID
    protected String goodsId; // 商品ID
    protected LiveReferParams liveReferParams;
    private ProxySignManager proxySignManager;
    private boolean upgradeCourse; // 是否：升级课程
    private int orderFromPage;
    private String source;
    private ProtocolPresenter protocolPresenter;
    private boolean pintuanFlag; // 是否：拼团
    private long groupBuyId; // 拼团活动ID
    private int activityId; // 活动ID
    /**
     * Written only by bindPriceInfo, as either the member price or the server pay price. It is
     * forwarded to the pay page and used as goodsTotalPrice in distribution stats.
     */
    private double payPrice;
    /**
     * Zero means no address has been chosen. Submit refuses to continue while the address row is
     * visible and this is still zero.
     */
    private long addressId; // 地址ID
    /**
     * Refreshed from useBalance on each price result and sent back with every order-creation call.
     */
    private double balance;
    /**
     * Coupon code used in MODE_COUPON and the only code submitOrder sends. selectCoupon and
     * useNoCoupon reset it to null.
     */
    private String couponCode;
    private List<UserCouponBean> coupons;
    private boolean canUseCoupon; // 是否：能使用优惠券
    private CartGroupInfo cartGroupInfo;
    /**
     * Set from the cart group in showCartGroup. Price requests sent before that carry null.
     */
    private String cartIds;
    private CartGroupInfo.CartInfoBean cartInfo;
    /**
     * Set when the user confirms the full-group dialog. The next submit then goes to
     * requestOrderPrice instead of the join or normal create paths.
     */
    private boolean pintuanConfirmed;
    private GoodsDisplayModel orderInfoModel;
    /**
     * Text typed into the exchange layout. It stays null until the first edit, and submit treats
     * null as a missing phone number.
     */
    private String remark;
    private OrderConfirmAdapter adapter;
    /**
     * Credit taken from the latest prices and sent with the normal createOrder call.
     */
    private int credit;
    private long roomId;
    private int fqStage;
    private boolean distributionCourse;
    /**
     * Read from the intent with its own current value (false) as the default.
     * isCardCouponApplicable requires it.
     */
    private boolean thirdCardCoupon;
    private boolean vipCourse=false;

    /** 当前使用的优惠券模式 */
    private int couponMode = MODE_CODE;
    /** 会员价是否适用 */
    private boolean memberPriceApplicable = false;
    /** 会员价是否已应用 */
    private boolean memberDiscountApplied = false;

    /** 优惠券列表是否有可用优惠券 */
    private boolean hasCoupons = false;
    /** MODE_CODE 模式下计价使用的优惠券 code */
    private String selectedCouponCode = null;

    /**
     * Read from the intent extra. onOrderCreated uses it to decide whether distribution stats are
     * sent.
     */
    public boolean isDistributionCourse() {
        return distributionCourse;
    }

    /**
     * Builds the protocol presenter and attaches its view to the page. It then asks for the
     * protocols that apply to the ordered goods. isProtocolRequired and isProtocolAgreed on this
     * presenter later gate submission.
     */
    private void initProtocol() {
        protocolPresenter = new ProtocolPresenterImpl(this);
        protocolPresenter.setEventListener(new ProtocolPresenter.EventListener() {
            @Override
            public void onNoProtocol() {

            }

            @Override
            public void onProtocolViewCreated(@NonNull ProtocolDetailView view) {
                // The protocol view goes at the end of realRootLayout with a 20dp bottom margin
                // and main_margin on both sides. If the layout is absent, the view is not shown.
                LinearLayout realRootLayout = findViewById(R.id.realRootLayout);
                if (realRootLayout != null) {
                    view.setBackgroundResource(R.drawable.order_confirm_item_bg);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.bottomMargin = DensityUtils.dp2px(getApplicationContext(), 20);
                    layoutParams.leftMargin = layoutParams.rightMargin =
                            getResources().getDimensionPixelSize(R.dimen.main_margin);
                    realRootLayout.addView(view, layoutParams);
                }
            }

            @Override
            public void onProtocolReadChanged(boolean hasFundSupervisionRead) {

            }
        });

        // 根据商品ID设置商品列表
        String[] goodsIdArray = this.goodsId.split(",");
        List<Integer> goodsIdList = new ArrayList<>();
        if (goodsIdArray != null) {
            for (String goodsIdItem : goodsIdArray) {
                if (!TextUtils.isEmpty(goodsIdItem)) {
                    goodsIdList.add(Integer.parseInt(goodsIdItem));
                }
            }
        }
        protocolPresenter.loadProtocols(goodsIdList, null);
    }

    /**
     * Entry point for normal and pintuan orders. Each key is read back in onCreate, and keys not
     * put here take onCreate's defaults, such as canUseCoupon true and upgradeCourse false.
     */
    public static void startOrderConfirm(Context context, int groupId, String goodsId, int activityId,
                                         boolean pintuanFlag, long groupBuyId, int fqStage,
                                         long roomId, String source, LiveReferParams liveReferParams) {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putExtra("extra_group_id", groupId);
        intent.putExtra("extra_goods_id", goodsId);
        intent.putExtra("extra_pintuan", pintuanFlag);
        intent.putExtra("extra_activity_id", activityId);
        intent.putExtra("extra_cantuan_id", groupBuyId);
        intent.putExtra("extra_fq_stage", fqStage);
        intent.putExtra("extra_room_id", roomId);
        intent.putExtra("extra_source", source);
        intent.putExtra("extra_live_refer_params", liveReferParams);
        context.startActivity(intent);
    }

    /**
     * Entry point for course upgrades. With upgradeCourse true, isDigitalCourseOrder returns
     * false, so the coupon row stays hidden whatever canUseCoupon says.
     */
    public static void startOrderConfirmUpgrade(Context context, int groupId, String goodsId, boolean upgradeCourse, boolean canUseCoupon) {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putExtra("extra_group_id", groupId);
        intent.putExtra("extra_goods_id", goodsId);
        intent.putExtra("extra_upgrade_course", upgradeCourse);
        intent.putExtra("extra_canUseCoupon", canUseCoupon);
        context.startActivity(intent);
    }

    /**
     * Entry point for distribution orders. distributionCourse true disables coupons and turns on
     * distribution stats in onOrderCreated, and vipCourse is passed on to the pay page.
     */
    public static void startOrderConfirmDistribution(Context context, int groupId, String goodsId, boolean upgradeCourse, boolean distributionCourse,
                                                     int fqStage,
                                                     long roomId, String source, LiveReferParams liveReferParams,boolean vipCourse) {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putExtra("extra_group_id", groupId);
        intent.putExtra("extra_goods_id", goodsId);
        intent.putExtra("extra_upgrade_course", upgradeCourse);
        intent.putExtra("extra_distribution_course", distributionCourse);
        intent.putExtra("extra_fq_stage", fqStage);
        intent.putExtra("extra_room_id", roomId);
        intent.putExtra("extra_source", source);
        intent.putExtra("extra_live_refer_params", liveReferParams);
        intent.putExtra("extra_is_vip_course", vipCourse);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_confirm_order);

        goodsInfoLayout = (OrderGoodsInfoLayout) findViewById(R.id.goods);
        priceInfoLayout = (OrderPriceInfoLayout) findViewById(R.id.price_info_layout);
        contactsLayout = (OrderContactsLayout) findViewById(R.id.contacts);
        couponText = findViewById(R.id.coupon_text);
        couponRow = findViewById(R.id.coupon_row);

        priceText = (TextView) findViewById(R.id.price);
        submitButton = (TextView) findViewById(R.id.submit);
        addressHintView = (TextView) findViewById(R.id.address_hint);
        pintuanView = findViewById(R.id.pintuan_tip_layout);
        mLoadingDataStatusView = (LoadingDataStatusView) findViewById(R.id.loading_view);

        priceText = (TextView) findViewById(R.id.price);
        submitButton = (TextView) findViewById(R.id.submit);
        addressHintView = (TextView) findViewById(R.id.address_hint);
        pintuanView = findViewById(R.id.pintuan_tip_layout);
        mLoadingDataStatusView = (LoadingDataStatusView) findViewById(R.id.loading_view);

        // The loading view starts hidden. onGoodsFailed turns it into a retry view, and
        // showCartGroup hides it again.
        mLoadingDataStatusView.setVisibility(View.GONE);
        //隐藏收货人信息
        contactsLayout.setVisibility(View.GONE);
        contactsLayout.hideAddAndModify();

        couponContainer = findViewById(R.id.coupon_body_container);
        memberDiscountView = findViewById(R.id.member_discount_view);

        //隐藏兑换控件
        exchangeLayout = (OrderExchangeLayout) findViewById(R.id.exchange_layout);
        exchangeLayout.setVisibility(View.GONE);
        recyclerView = (RecyclerView) findViewById(R.id.rv_order_confirm);

        // Defaults: fqStage -1, groupBuyId -1 and activityId -1. Because groupBuyId is -1 when
        // absent, submitOrder skips the join-pintuan branch, which needs a value above zero.
        fqStage = getIntent().getIntExtra("extra_fq_stage", -1);
        groupId = getIntent().getIntExtra("extra_group_id", 0);
        goodsId = getIntent().getStringExtra("extra_goods_id");
        pintuanFlag = getIntent().getBooleanExtra("extra_pintuan", false);
        groupBuyId = getIntent().getLongExtra("extra_cantuan_id", -1);
        activityId = getIntent().getIntExtra("extra_activity_id", -1);
        upgradeCourse = getIntent().getBooleanExtra("extra_upgrade_course", false);
        distributionCourse = getIntent().getBooleanExtra("extra_distribution_course", false);
        canUseCoupon = getIntent().getBooleanExtra("extra_canUseCoupon", true);

        roomId = getIntent().getLongExtra("extra_room_id", 0);
        source = getIntent().getStringExtra("extra_source");
        orderFromPage = getIntent().getIntExtra("extra_order_from_page", 100);

        // The default is the field's own initial value, false.
        thirdCardCoupon = getIntent().getBooleanExtra("extra_is_third_card_coupon", thirdCardCoupon);
        vipCourse = getIntent().getBooleanExtra("extra_is_vip_course", false);

        liveReferParams = (LiveReferParams) getIntent().getSerializableExtra("extra_live_refer_params");

        // The presenter must be attached before requestOrderDetail, because the cart-group result
        // is delivered back to this view.
        presenter = new OrderConfirmPresenter();
        presenter.onAttach(this);

        requestOrderDetail();

        // Checks run in a fixed order and each failure returns early with a toast. Every exit
        // path, including success, reports the click to the tracking helper.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                if (!NetworkUtils.isNetworkAvailable(OrderConfirmActivity.this)) {
                    ToastUtils2.showToast(OrderConfirmActivity.this, "请检查当前网络状态！");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                // The exchange row is visible only when bindPriceInfo found credit above zero and
                // a card coupon applies. The typed text must be exactly 11 characters, so a
                // 10-character entry is rejected.
                if (exchangeLayout.getVisibility() == View.VISIBLE) {
                    if (remark == null) {
                        ToastUtils2.showToast(view.getContext(), "请输入兑换卡券手机号码");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    } else if (remark.length() != 11) {
                        ToastUtils2.showToast(view.getContext(), "请输入正确的手机号码");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                }

                if (contactsLayout.getVisibility() == View.VISIBLE) {
                    if (addressId == 0) {
                        ToastUtils2.showToast(view.getContext(), getString(R.string.address_hint));
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                }

                // proxySignManager exists only when showCartGroup found pair or standalone
                // proxy-sign goods. Otherwise this check is skipped.
                if (proxySignManager != null) {
                    if(proxySignManager.hasUnsavedProxySignInfo()){
                        ToastUtils2.showToast(view.getContext(), "请保存代报名信息");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                }
                // Agreeing in the dialog only records agreement and does not submit, so the user
                // must tap submit again.
                if (protocolPresenter.isProtocolRequired() && !protocolPresenter.isProtocolAgreed()) {
                    new CommonDialog.AlertDialogBuilder(OrderConfirmActivity.this)
                        .setCancelable(true)
                        .setMessage("您未同意课程服务协议，无法创建订单，是否同意课程服务协议？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("同意", (dialog, which) -> {
                            protocolPresenter.agreeProtocol();
                        }).create()
                        .show();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                submitOrder();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The coupon row and submit button stay hidden until the cart group arrives. showCartGroup
        // decides the coupon row, and updateSubmitButton always reveals the button.
        couponRow.setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);
        if (pintuanFlag) {
            pintuanView.setVisibility(View.VISIBLE);
        } else {
            pintuanView.setVisibility(View.GONE);
        }

        // Registration enables onEventMainThread. onDestroy unregisters.
        EventBus.getDefault().register(this);

        // 初始化协议展示
        initProtocol();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered guard keeps unregister from running when registration never happened.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        if (presenter != null)
            presenter.onDetach();
        if (protocolPresenter != null) {
            protocolPresenter.onDetach();
        }
    }

    /**
     * EventBus delivers this on the main thread by its method-name convention. Only
     * REFRESH_ORDER_CONFIRM_TOP_PRICE is handled, and other event types are ignored.
     */
    public void onEventMainThread(EventMessage em) {
        if (em.type == EventType.REFRESH_ORDER_CONFIRM_TOP_PRICE) {
            updateTopPriceView();
        }
    }

    /*** 更新顶部价格 */
    private void updateTopPriceView() {
        // Does nothing until showCartGroup has set cartInfo.
        if (cartInfo != null && goodsInfoLayout != null) {
            goodsInfoLayout.setGoodsPrice(cartInfo.getGoodsPrice());
        }
    }

    /**
     * 功能：构建下单请求体。
     */
    @Nullable
    private List<OrderUploadGoodsInfo> buildUploadGoodsList() {
        List<OrderUploadGoodsInfo> uploadGoodsList = null;
        GoodsDisplayModel orderInfoModel = this.orderInfoModel;
        if (orderInfoModel == null) {
            return uploadGoodsList;
        }
        List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> buyGoodsList = orderInfoModel.getActivityGiftGoodsList();
        if (buyGoodsList != null && buyGoodsList.size() > 0) {
            uploadGoodsList = new ArrayList<>();
            for (CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean : buyGoodsList) {
                OrderUploadGoodsInfo goodsInfo = new OrderUploadGoodsInfo();
                goodsInfo.setGoodsId(goodsBean.id);
                goodsInfo.setRelaType(0);
                goodsInfo.setParentGoodsId(goodsBean.parentGoodsId);
                goodsInfo.setCouponGoodsSettingId(goodsBean.couponGoodsSettingId);
                uploadGoodsList.add(goodsInfo);
            }
        }
        return uploadGoodsList;
    }

    /**
     * Wraps buildUploadGoodsList so callers always get a list. The list is empty when there are no
     * gift goods.
     */
    private List<OrderUploadGoodsInfo> buildOrderGoodsList() {
        List<OrderUploadGoodsInfo> orderGoodsList = new ArrayList<>();
        List<OrderUploadGoodsInfo> uploadGoodsList = buildUploadGoodsList();
        if (uploadGoodsList != null && uploadGoodsList.size() > 0) {
            orderGoodsList.addAll(uploadGoodsList);
        }
        return orderGoodsList;
    }

    private boolean isCardCouponApplicable() {
        // True only for a card-coupon cart opened with the third-card-coupon extra set.
        // bindPriceInfo uses it to show the exchange layout.
        return cartInfo != null && cartInfo.isCardCouponType() && thirdCardCoupon;
    }

    /**
     * Order kinds are chosen by priority. A confirmed pintuan creates a new pintuan order; a
     * positive groupBuyId joins that group; anything else, including pintuanFlag without
     * confirmation, creates a normal order.
     */
    private void submitOrder() {
        if (pintuanFlag && pintuanConfirmed) {
            requestOrderPrice();
        } else if (groupBuyId > 0L) {
            presenter.createJoinPintuanOrder(UserSession.getAccountService().getToken(), groupId, cartIds, balance,
                    couponCode, addressId, groupBuyId, roomId, source, liveReferParams,
                    protocolPresenter.isProtocolRequired());
        } else {
            // The two createOrder calls differ only in the argument after the goods list. It is 1
            // when the proxy-sign manager holds goods and null otherwise.
            List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> proxySignGoodsList =
                    proxySignManager != null ? proxySignManager.getProxySignGoodsList() : null;
            if (proxySignGoodsList != null && proxySignGoodsList.size() > 0) {
                presenter.createOrder(UserSession.getAccountService().getToken(), groupId, cartIds, balance,
                        couponCode, addressId, roomId, source, liveReferParams,
                        protocolPresenter.isProtocolRequired(), buildOrderGoodsList(), 1,
                        memberDiscountApplied ? OrderDisplayUtils.getMemberPriceParam(this, cartInfo) : null,
                        credit, remark);
            } else {
                presenter.createOrder(UserSession.getAccountService().getToken(), groupId, cartIds, balance,
                        couponCode, addressId, roomId, source, liveReferParams,
                        protocolPresenter.isProtocolRequired(), buildOrderGoodsList(), null,
                        memberDiscountApplied ? OrderDisplayUtils.getMemberPriceParam(this, cartInfo) : null,
                        credit, remark);
            }
        }
    }

    /**
     * Decides whether the member price replaces the pay price. MODE_NONE always applies it and
     * MODE_COUPON never does. In MODE_CODE it applies when the member price is no higher than the
     * pay price: member 80 against pay 100 applies, against pay 70 it does not.
     */
    private void updateMemberDiscountState(CartGroupInfo.CartInfoBean.PricesBean pricesBean) {
        if (couponMode == MODE_NONE) {
            // 不使用优惠券时会员价直接生效
            memberDiscountApplied = true;
        } else if (couponMode == MODE_CODE) {
            // 会员价不高于当前应付价时生效
            if (memberPriceApplicable && cartGroupInfo.userMemberPrice != null
                    && cartGroupInfo.userMemberPrice <= pricesBean.payPrice) {
                memberDiscountApplied = true;
            } else {
                memberDiscountApplied = false;
            }
        } else {
            // MODE_COUPON：使用优惠券时会员价不生效
            memberDiscountApplied = false;
        }
    }

    /**
     * Both null counts as equal, and exactly one null or different sizes counts as different.
     * Otherwise both lists are sorted in place by descending id and compared item by item with
     * equals, so [3,1] and [1,3] can match.
     */
    private boolean isSameGoodsList(List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> giftGoodsList1, List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> giftGoodsList2) {
        if (giftGoodsList1 == null && giftGoodsList2 == null) {
            return true;
        }
        if (giftGoodsList1 != null && giftGoodsList2 != null) {
            if (giftGoodsList1.size() != giftGoodsList2.size()) {
                return false;
            }
            // 按 id 倒序排列后逐项比较
            Collections.sort(giftGoodsList1, (goods1, goods2)-> goods2.id - goods1.id);
            Collections.sort(giftGoodsList2, (goods1, goods2)-> goods2.id - goods1.id);

            for (int i = 0; i < giftGoodsList1.size(); i++) {
                CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean1 = giftGoodsList1.get(i);
                CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean2 = giftGoodsList2.get(i);
                if (goodsBean1.equals(goodsBean2) == false) {
                    return false;
                }
            }
        } else {
            return false;
        }

        return true;
    }

    /**
     * When the address request fails, prices are still requested with address id 0, so the page
     * keeps its price rows.
     */
    @Override
    public void onGetAddressFailure(Throwable throwable) {
        Logger.error(this, throwable);
        if (presenter != null) {
            presenter.getCartGroupPrice(UserSession.getAccountService().getToken(), 0L,
                    couponMode == MODE_CODE ? selectedCouponCode : couponCode, cartIds, groupId, getEmptyExtra());
        }
    }

    @Override
    public void showCartGroup(CartGroupInfo cartGroupInfo) {
        // Stores the cart group and derives all later state from it. This can run again after a
        // retry from the error view.
        this.cartGroupInfo = cartGroupInfo;
        this.cartInfo = cartGroupInfo.cartInfo;
        mLoadingDataStatusView.setVisibility(View.GONE);
        pintuanView.setVisibility(pintuanFlag ? View.VISIBLE : View.GONE);
        cartIds = cartGroupInfo.cartInfo.getCartIds();
        // Member pricing needs goods that support it, plus both a user member level and a member
        // price.
        this.memberPriceApplicable = OrderDisplayUtils.supportsMemberPrice(cartGroupInfo.cartInfo)
                && cartGroupInfo.userMemberLevel != null && cartGroupInfo.userMemberPrice != null;

        // 有会员价时默认 MODE_CODE，否则默认使用优惠券
        this.couponMode = memberPriceApplicable ? MODE_CODE : MODE_COUPON;

        this.orderInfoModel = buildOrderInfoModel(cartGroupInfo);

        goodsInfoLayout.setInfoModel(orderInfoModel);
        // Display type 2 is set by buildOrderInfoModel only when the cart group has no group info.
        if (this.orderInfoModel.getDisplayType() == 2) {
            priceInfoLayout.showNoticeView();
        }

        List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> aloneProxySignGoodsList = cartGroupInfo.cartInfo.getAloneProxySignGoodsList();
        List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> totalPairsList = cartGroupInfo.getTotalPairsList();
        // The add-on list appears only when there are pair goods or standalone proxy-sign goods.
        // Otherwise the recycler view is hidden and proxySignManager stays null.
        if ((totalPairsList != null && totalPairsList.size() > 0) || (aloneProxySignGoodsList != null && aloneProxySignGoodsList.size() > 0)) {
            BaseProxySignHandleView.PackageGoodsCheckListener itemCheckListener = new BaseProxySignHandleView.PackageGoodsCheckListener() {
                @Override
                public void onCheckChanged(ProxySignCallback callback, CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean, boolean isCheck) {
                    // Checking an item adds it to the cart. Unchecking deletes it, and the fourth
                    // argument is true only for a proxy-sign main item whose info was already
                    // submitted.
                    if (isCheck) {
                        presenter.addCartDetail(UserSession.getAccountService().getToken(), goodsBean, callback);
                    } else {
                        // 如果是代报名主商品，并且该商品的代报名信息提交过了，那么这里取消选中代报名信息的时候需要调用删除报名信息的接口
                        if (goodsBean.isSignProxyServiceGoods() && goodsBean.isProxySignMessageSubmit) {
                            presenter.deleteCartDetail(UserSession.getAccountService().getToken(), goodsBean, false, true, callback);
                        } else {
                            presenter.deleteCartDetail(UserSession.getAccountService().getToken(), goodsBean, false, false, callback);
                        }
                    }
                }
            };

            // A new manager and adapter are built on every call. The adapter shares the manager's
            // pairs list, so manager updates show up after notifyDataSetChanged.
            proxySignManager = new ProxySignManager();
            OrderConfirmAdapter adapter1 = new OrderConfirmAdapter(itemCheckListener, createProxySignListener());
            adapter = adapter1;
            adapter1.setMPairs(proxySignManager.getPairs());
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Insets by item type. Type 2 gets no right inset and the others get 16dp. Top insets
            // apply only with more than one item: type 2 gets 12dp when the adapter asks for it,
            // and type 3 gets 12dp only as the first item of its section. For a section starting
            // at position 4, only item 4 gets it.
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                           @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);

                    if (!(parent.getAdapter() instanceof OrderConfirmAdapter)) {
                        return;
                    }
                    OrderConfirmAdapter adapter2 = (OrderConfirmAdapter) parent.getAdapter();
                    int adapterPosition = parent.getChildAdapterPosition(view);
                    int viewType = adapter2.getItemViewType(adapterPosition);
                    if (viewType == 2) {
                        outRect.right = 0;
                    } else {
                        outRect.right = DensityUtils.dp2px(parent.getContext(), 16);
                    }
                    // 多个 item 时按类型加顶部 margin
                    if (adapter2.getItemCount() > 1) {
                        if (viewType == 2) {
                            if (adapter2.hasTopMarginForFooter()) {
                                outRect.top = DensityUtils.dp2px(parent.getContext(), 12);
                            } else {
                                outRect.top = 0;
                            }
                        } else if (viewType == 3) {
                            int sectionForPosition = adapter2.getSectionForPosition(adapterPosition);
                            int position = adapter2.getPositionForSection(sectionForPosition);
                            if (position == adapterPosition) {
                                // 每个分组的第一项加顶部 margin
                                outRect.top = DensityUtils.dp2px(parent.getContext(), 12);
                            } else {
                                outRect.top = 0;
                            }
                        } else {
                            outRect.top = 0;
                        }
                    }
                }
            });
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(View.VISIBLE);

            // Cart details already saved for proxy sign are passed to the manager along with the
            // goods, so saved entries can be matched to their goods.
            List<CartGroupInfo.CartInfoBean.CartListBean.CartDetailBean> proxySignCartDetailBeanList = cartGroupInfo.cartInfo.getProxySignCartDetailBeanList();

            // 单独的代报名配件
            if ((aloneProxySignGoodsList != null) && (aloneProxySignGoodsList.size() > 0)) {
                // Proxy-sign data is fetched separately for each goods. Each result arrives in
                // updateCartSummary and is merged by goods id.
                List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> aloneProxySignGoodsBeanList = cartGroupInfo.cartInfo.getAloneSignProxyHashmap();
                proxySignManager.setAloneProxySignGoods(aloneProxySignGoodsList, proxySignCartDetailBeanList);
                if (aloneProxySignGoodsBeanList != null && aloneProxySignGoodsBeanList.size() > 0) {
                    for (CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean : aloneProxySignGoodsBeanList) {
                        presenter.getProxySignData(goodsBean);
                    }

                }

            }

            // 非单独的代报名配件（包括选中的代报名主商品）
            if ((totalPairsList != null) && (totalPairsList.size() > 0)) {
                // Pair goods are split by isSignProxyServiceGoods: proxy-sign pairs get their data
                // loaded, and ordinary pairs are shown under the add-price activity name.
                List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> noProxySignPairs = new ArrayList<>();
                List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> proxySignPairs = new ArrayList<>();
                for (CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean : totalPairsList) {
                    if (goodsBean.isSignProxyServiceGoods()) {
                        proxySignPairs.add(goodsBean);
                    } else {
                        noProxySignPairs.add(goodsBean);
                    }
                }

                // 普通配件
                if (noProxySignPairs.size() > 0) {
                    CartGroupInfo.AddPriceActivityInfo addPriceActivityInfo = cartGroupInfo.getAddPriceActivityInfo();
                    proxySignManager.setPairGoods(addPriceActivityInfo != null ? addPriceActivityInfo.getName() : null,
                            noProxySignPairs);
                }

                // 代报名配件
                if (proxySignPairs.size() > 0) {
                    proxySignManager.setProxySignPairs(proxySignPairs, proxySignCartDetailBeanList);
                    for (CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean : proxySignPairs) {
                        presenter.getProxySignData(goodsBean);
                    }
                }
            }
        } else {
            recyclerView.setVisibility(View.GONE);
        }

        // Coupon-eligible orders fetch the coupon list, and showCouponList then issues the price
        // request. Other orders re-price at once through selectCoupon(null), which means MODE_CODE
        // with no code.
        if (isDigitalCourseOrder()) {
            couponRow.setVisibility(View.VISIBLE);
            requestPriceCheck();
        } else {
            couponRow.setVisibility(View.GONE);
            selectCoupon(null);
        }

        // 更新价格
        CartGroupInfo.CartInfoBean.PricesBean pricesBean = cartGroupInfo.cartInfo.prices;
        CartGroupInfo.FreightInfoBean freightInfo = cartGroupInfo.freightInfo;
        double memberPrice = cartGroupInfo.userMemberPrice != null ? cartGroupInfo.userMemberPrice : 0.0;
        bindPriceInfo(pricesBean, freightInfo, memberPrice);

        updateAddressVisibility(cartGroupInfo.realNun);
        updateSubmitButton();
    }

    /**
     * 功能：请求可用优惠券列表。
     */
    public void requestPriceCheck() {
        if (cartGroupInfo != null && cartGroupInfo.cartInfo != null && cartGroupInfo.cartInfo.prices != null
                && this.isDigitalCourseOrder()) {
            presenter.getCouponList(UserSession.getAccountService().getToken(),
                    cartGroupInfo.cartInfo.prices.payPrice, cartGroupInfo.cartInfo.getGoodsIds());
        }
    }

    /**
     * Picks the display type. Physical group goods use the first cart entry's amount and price
     * (type 3). Other group goods show one unit at the cart's goods price (type 1). Without group
     * info, the first cart entry is shown with a fixed tag (type 2). The two cases that read the
     * first cart entry need a non-empty cartList.
     */
    private GoodsDisplayModel buildOrderInfoModel(CartGroupInfo cartGroupInfo) {
        GoodsDisplayModel result = new GoodsDisplayModel();
        CartGroupInfo.GroupInfoBean groupInfoBean = cartGroupInfo.groupInfo;
        if (groupInfoBean != null) {
            if (groupInfoBean.isPhysicalGoods()) {
                CartGroupInfo.CartInfoBean.CartListBean cartListBean = cartGroupInfo.cartInfo.cartList.get(0);
                result.setAmount(cartListBean.amount);
                result.setPrice(cartListBean.goods.price);
                result.setDisplayType(3);
            } else {
                result.setPrice(cartGroupInfo.cartInfo.getGoodsPrice());
                result.setAmount(1);
                result.setDisplayType(1);
            }
            result.setName(cartGroupInfo.groupInfo.name);
            result.setTags(cartGroupInfo.cartInfo.getTags());
            result.setGiftList(cartGroupInfo.cartInfo.getGiftList());
            // Activity and member gift goods are set only when group info exists. showCartPrice
            // later compares against this activity gift list.
            result.setActivityGiftGoodsList(cartGroupInfo.getActivityGiftGoodsList());
            result.setMemberGiftGoodsList(cartGroupInfo.getMemberGiftGoodsList());
        } else {
            CartGroupInfo.CartInfoBean.CartListBean cartListBean = cartGroupInfo.cartInfo.cartList.get(0);
            result.setName(cartListBean.goods.name);
            result.setAmount(cartListBean.amount);
            List<String> tags = new ArrayList<>(1);
            tags.add("图书");
            result.setTags(tags);
            result.setGiftList(cartGroupInfo.cartInfo.getGiftList());
            result.setPrice(cartGroupInfo.cartInfo.getGoodsPrice());
            result.setDisplayType(2);
        }
        return result;
    }

    @Override
    public void onNoDefaultAddress() {

    }

    private ProxySignView.SaveProxySignListener saveProxySignListener;

    @NonNull
    private ProxySignView.SaveProxySignListener createProxySignListener() {
        if (saveProxySignListener == null) {
            saveProxySignListener = new ProxySignView.SaveProxySignListener() {
                @Override
                public void onSave(CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean, String username, String telephone,
                                   String email, String price, String province, int areaId,
                                   String city, int subAreaId, String examDate, int applyId,
                                   boolean isSubmit, ProxySignCallback callback) {
                    // Forwards the save to the presenter. Note the argument order differs from
                    // onSave's: province, city and examDate come before areaId and subAreaId.
                    presenter.saveProxySignInfo(UserSession.getAccountService().getToken(), goodsBean, username,
                            telephone, email, price, province, city, examDate, areaId,
                            subAreaId, applyId, isSubmit, callback);
                }

                @Override
                public void onClear(CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean) {
                    // Clearing a form reloads that goods' proxy-sign data from the server.
                    if (presenter != null) {
                        presenter.getProxySignData(goodsBean);
                    }
                }
            };
        }
        return saveProxySignListener;
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    public void showLoading() {
        LoadingUtils.showLoading(this);
    }

    @Override
    public void showToast(String msg) {
        // Shows msg through the loading indicator rather than as a toast.
        LoadingUtils.showLoadingWithMessage(this, msg);
    }

    @Override
    public void dismissLoading() {
        LoadingUtils.dismissLoading();
    }

    @Override
    public void onGoodsFailed(Throwable e) {
        Logger.error(this, e);
        // Turns the loading view into a network-error view. Tapping it repeats the same cart-group
        // request as requestOrderDetail.
        mLoadingDataStatusView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                presenter.getCartGroupInfo(UserSession.getAccountService().getToken(), groupId, goodsId, liveReferParams);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mLoadingDataStatusView.showNetErrorView();
        ToastUtils2.showToast(OrderConfirmActivity.this, e.getMessage());
    }

    @Override
    public void onRetrieveFailed(Throwable e) {
        Logger.error(this, e);
        // Server errors show their own message; any other failure shows a generic order-creation
        // message. The message is also passed to the live report manager.
        if (e instanceof ServerException) {
            ToastUtils2.showToast(this, e.getMessage());
        } else {
            ToastUtils2.showToast(this, "创建订单失败，请重试");
        }
        ILiveReportManager.report(2, e.getMessage());
    }

    @Override
    public void onCartLoadFailed(Throwable e) {
        Logger.error(this, e);
    }

    @Override
    public void onPriceFailed(Throwable e, int position) {
        // Logs the error. Calling refreshProxySignData with a null list changes nothing, because
        // it needs a non-empty list.
        Logger.e(this, "onGetProxySignDataFailure", e);
        refreshProxySignData(position, null);
    }

    /**
     * Handles every re-price result. bindPriceInfo runs first so memberDiscountApplied is current
     * before the coupon row and member view are drawn.
     */
    @Override
    public void showCartPrice(CartGroupPrice cartGroupPrice) {
        CartGroupInfo.CartInfoBean.PricesBean pricesBean = cartGroupPrice.mPricesBean;
        CartGroupInfo.FreightInfoBean freightInfoBean = cartGroupPrice.freightInfo;
        double memberPrice = cartGroupPrice.userMemberPrice != null ? cartGroupPrice.userMemberPrice : 0.0;
        bindPriceInfo(pricesBean, freightInfoBean, memberPrice);

        updateAddressVisibility(cartGroupPrice.realNun);

        // Kept so the next order-creation call sends back the amount the server applied.
        double useBalance = cartGroupPrice.useBalance; // 结算返回的优惠券金额
        this.balance = useBalance;

        // With the member price applied, the coupon row is blanked. If useBalance is zero and
        // there are no coupons, the previous coupon text is left unchanged.
        if (memberDiscountApplied) {
            // 会员价生效时，优惠券行显示为空
            couponText.setText("");
            couponContainer.setVisibility(View.GONE);
        } else {
            if (useBalance > 0) {
                // 结算返回的优惠券金额大于 0 时显示优惠金额
                couponText.setTextColor(0xFF333333);
                couponText.setText("-¥" + cartGroupPrice.useBalance);
            } else if (hasCoupons) {
                // 有可用优惠券时显示提示文案
                couponText.setTextColor(ContextCompat.getColor(this, R.color.common_color_gradient_start));
                couponText.setText(R.string.coupon_hint_selected);
            }
            // Only true in MODE_COUPON, since the other modes leave couponCode null.
            if (isFirstCouponSelected()) { // 当前使用的是第一张可用优惠券
                couponContainer.setVisibility(View.VISIBLE);
                memberDiscountView.setVisibility(View.GONE);
            } else {
                couponContainer.setVisibility(View.GONE);
            }
        }

        List<CartGroupInfo.BookInfoBean> bookInfoBeanList = cartGroupPrice.bookInfo;
        if ((bookInfoBeanList != null) && (bookInfoBeanList.size() > 0)) {
            goodsInfoLayout.setDeliverTimeTips(cartGroupPrice.getBooksDeliverTips());
        } else {
            goodsInfoLayout.hideDeliverTimeTips();
        }

        List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> goodsGiftPairsList = cartGroupPrice.goodsGiftPairsList;
        // Gift goods are redrawn only when the server's activity gift list differs from the
        // current model. isSameGoodsList decides this.
        if ((goodsGiftPairsList != null) && (goodsGiftPairsList.size() > 0)) {
            List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> activityGiftGoodsList = cartGroupPrice.getActivityGiftGoodsList();
            if (!isSameGoodsList(activityGiftGoodsList, this.orderInfoModel.getActivityGiftGoodsList())) {
                this.orderInfoModel.setActivityGiftGoodsList(activityGiftGoodsList);
                goodsInfoLayout.updateGiftGoods(this.orderInfoModel.getGiftList(), cartGroupPrice.getActivityGiftGoodsList(), this.orderInfoModel.getMemberGiftGoodsList());
            }
        }

        // Runs last, after memberDiscountApplied has been recomputed. It also makes the submit
        // button visible.
        updateMemberDiscountView();
    }


    @Override
    public void updateCartSummary(int goodsId, int action, List<ApplyDataBean> applyDataBeanList) {
        refreshProxySignData(goodsId, applyDataBeanList);
    }

    /**
     * No-op when there is no proxy-sign manager or adapter, or when the list is null or empty.
     * Otherwise it merges the data for goodsId and redraws the whole list.
     */
    private void refreshProxySignData(int goodsId, List<ApplyDataBean> applyDataBeanList) {
        if (proxySignManager != null && adapter != null
                && applyDataBeanList != null && applyDataBeanList.size() > 0) {
            proxySignManager.updateApplyData(goodsId, applyDataBeanList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showCouponList(GoodsCouponListRes.CouponListData couponListData) {
        // Available coupons are kept in the field for the popup and for the first-coupon checks.
        // Unavailable ones are captured only by the row's click listener.
        coupons = UserCouponBean.transform(couponListData.getAvailableCouponList());
        List<UserCouponBean> unusableCoupons = UserCouponBean.transform(
                couponListData.getUnavailableCouponList());
        // 点击优惠券行打开优惠券弹窗
        couponRow.setOnClickListener(v -> {
            showCouponPopup(unusableCoupons, v);
        });
        if (coupons != null && coupons.size() > 0) {
            hasCoupons = true;
            // Without member pricing, the first coupon is applied in MODE_COUPON with its
            // container shown. With member pricing, it is sent in MODE_CODE, so the member price
            // can still win if it is no higher.
            if (!memberPriceApplicable) {
                // 无会员价：自动选中可用优惠券中的第一张
                this.couponText.setText(R.string.coupon_hint_selected);
                applyCoupon(coupons.get(0), true);
            } else {
                // 有会员价：以 MODE_CODE 计价
                selectCoupon(coupons.get(0));
            }
        } else {
            this.couponText.setText(R.string.coupon_hint);
            // No coupons and member pricing available: the member view is refreshed from the
            // current state without a new price request.
            if (memberPriceApplicable) {
                updateMemberDiscountView();
            }
        }
    }

    @Override
    public void showDefaultAddress(UserAddressDetailBean addressDetailBean) {
        // Fills the address row and re-prices with the new address id.
        applyAddress(addressDetailBean);
    }

    @Override
    public void onOrderCreated(CreateOrderRes.CreateOrderDataBean dataBean) {
        // Distribution stats are sent only for distribution orders with group info. They use the
        // group info's id rather than the groupId field, with payPrice as the total and the
        // original price as the buy price.
        if (isDistributionCourse() && cartGroupInfo != null && cartGroupInfo.groupInfo != null) {
            CartGroupInfo.GroupInfoBean groupInfo = cartGroupInfo.groupInfo;
            int groupId = groupInfo.id;
            String groupName = groupInfo.name;
            int secondCategoryId = groupInfo.second_category;
            String secondCategoryName = UserSession.getCategoryService()
                    .getCategoryName(groupInfo.second_category);
            String goodsIds = cartInfo.getGoodsIds();
            String goodsNames = cartInfo.getStatGoodsName();
            double goodsTotalPrice = payPrice;
            double goodsBuyPrice = getOriginalTotalPrice();
            AmbassadorManager ambassadorManager = AmbassadorManager.INSTANCE;
            DistributionStatHelper.trackOrderCreated(this, groupId, groupName,
                    secondCategoryId, secondCategoryName,
                    goodsIds, goodsNames, goodsTotalPrice, goodsBuyPrice,
                    ambassadorManager.getRole(), ambassadorManager.getUid());
        }
        // Opens payment with the displayed payPrice and closes this screen, so pressing back does
        // not return here.
        PageNavigator.openOrderPay(this, dataBean.buyOrderId, dataBean.buyOrderCode, true, payPrice, fqStage,vipCourse);
        finish();
    }

    @Override
    public void onCheckChanged(ProxySignCallback callback, int goodsId, boolean isCheck) {
        // A checked add-on changes the cart, so prices are requested again. The code sent follows
        // couponMode: selectedCouponCode in MODE_CODE, couponCode otherwise.
        presenter.getCartGroupPrice(UserSession.getAccountService().getToken(),
                addressId, couponMode == MODE_CODE ? selectedCouponCode : couponCode,
                cartIds, groupId, getEmptyExtra());
    }

    @Override
    public void onPayFailed(Throwable e, ProxySignCallback callback, boolean isCheck, int goodsId) {
        Logger.e(this, "onAddApplyToCartFailure", e);
        if (e instanceof ServerException) {
            ToastUtils2.showToast(this, e.getMessage());
        } else {
            ToastUtils2.showToast(this, "添加代报名配件失败，请重试");
        }
        // Rolls back the adapter's state for the goods whose add failed.
        if (adapter != null) {
            adapter.onAddApplyFailed(goodsId);
        }
    }

    @Override
    public void onItemSelected(ProxySignCallback callback, int position) {
        presenter.getCartGroupPrice(UserSession.getAccountService().getToken(),
                addressId, couponMode == MODE_CODE ? selectedCouponCode : couponCode,
                cartIds, groupId, getEmptyExtra());
    }

    @Override
    public void onSubmitFailed(Throwable e, ProxySignCallback callback, boolean isCheck, int goodsId, boolean isSubmit) {
        Logger.e(this, "onDelCartDetailFailure", e);
        if (e instanceof ServerException) {
            ToastUtils2.showToast(this, e.getMessage());
        } else {
            ToastUtils2.showToast(this, "删除配件失败，请重试");
        }
        // Rolls back the failed delete using the check and submit flags from the request.
        if (adapter != null) {
            adapter.onDeleteFailed(goodsId, isCheck, isSubmit);
        }
    }

    @Override
    public void onItemChecked(ProxySignCallback callback, int position) {
        presenter.getCartGroupPrice(UserSession.getAccountService().getToken(),
                addressId, couponMode == MODE_CODE ? selectedCouponCode : couponCode,
                cartIds, groupId, getEmptyExtra());
    }

    @Override
    public void onOrderFailed(Throwable e) {
        Logger.error(this, e);
        ToastUtils2.showToast(this, e.getMessage());
    }

    @Override
    public void onCreateOrderFailed(Throwable e, ProxySignCallback callback, boolean isCheck, int goodsId) {
        Logger.e(this, "onAddPairToCartFailure", e);
        if (e instanceof ServerException) {
            ToastUtils2.showToast(this, e.getMessage());
        } else {
            ToastUtils2.showToast(this, "添加配件失败，请重试");
        }
        // Rolls back the failed pair add for that goods.
        if (adapter != null) {
            adapter.onAddPairFailed(goodsId, isCheck);
        }
    }

    @Override
    public void onRequestFailed(Throwable e) {
    }

    @Override
    public void onPintuanCheckFailed(Throwable e, GoodsPintuanCheckInfo goodsPintuanCheckInfo) {
        String tips;
        // When the info asks for its error tips, only a toast is shown and the order stays unsent.
        // Otherwise a dialog offers a new group, using the server message when isKaiXinTuan is
        // true and a fixed full-group message in every other case.
        if (goodsPintuanCheckInfo != null) {
            if (goodsPintuanCheckInfo.isSholdShowErrorTips()) {
                ToastUtils2.showToast(this, goodsPintuanCheckInfo.getMessage());
                return;
            }
            tips = goodsPintuanCheckInfo.isKaiXinTuan() ? goodsPintuanCheckInfo.getMessage() :
                    "手慢了，当前团人数已满\n您是否要新开一个团";
        } else {
            tips = "手慢了，当前团人数已满\n您是否要新开一个团";
        }
        CommonDialog dialog = new CommonDialog(this);
        dialog.setContent(tips);
        dialog.setLeftButtonText("取消");
        dialog.setLeftButtonClickListener((dialog1, which) -> {
            onPintuanCancel(dialog1, which);
        });
        dialog.setRightButtonText("确定");
        dialog.setRightButtonClickListener((dialog12, which) -> {
            onPintuanConfirm(dialog12, which);
        });
        dialog.show();
    }

    private void onPintuanCancel(CommonDialog dialog, int which) {
        // Cancelling the new-group dialog closes the screen.
        finish();
    }

    private void onPintuanConfirm(CommonDialog dialog, int which) {
        // The flag is set before the network check, so a later submit also takes the new-pintuan
        // path.
        pintuanConfirmed = true;
        if (!NetworkUtils.isNetworkAvailable(OrderConfirmActivity.this)) {
            ToastUtils2.showToast(OrderConfirmActivity.this, "请检查当前网络状态！");
            return;
        }
        requestOrderPrice();
    }

    protected void requestOrderDetail() {
        presenter.getCartGroupInfo(UserSession.getAccountService().getToken(), groupId, goodsId, liveReferParams);
    }

    private void requestOrderPrice() {
        // Creates a new pintuan order with the current coupon code, balance and address. It does
        // nothing if there is no presenter.
        if (presenter != null) {
            presenter.createNewPintuanOrder(UserSession.getAccountService().getToken(),
                    goodsId, groupId, activityId, cartIds, balance, couponCode, addressId, roomId, source, liveReferParams
            );
        }
    }

    public double getOriginalTotalPrice() {
        // Returns 0 when the cart group, cart info or prices are missing.
        if (cartGroupInfo == null) return 0;
        if (cartGroupInfo.cartInfo == null) return 0;
        if (cartGroupInfo.cartInfo.prices == null) return 0;
        return cartGroupInfo.cartInfo.prices.getOriginalPrice();
    }

    /**
     * 显示优惠券弹窗，用户选中后切换 couponMode
     */
    @SensorsDataInstrumented
    private void showCouponPopup(List unusableCoupons, View anchor) {
        // A new popup is built on each tap, fed the stored available coupons and the given
        // unusable list. Its selection callback is onCouponSelected.
        couponPopup = new CouponPopupWindow(this);
        couponPopup.setCoupons(coupons, unusableCoupons);
        couponPopup.setListener(this::onCouponSelected);
        couponPopup.showAt(findViewById(R.id.rootView));
        SensorsDataAutoTrackHelper.trackViewOnClick(anchor);
    }

    /**
     * 用户从弹窗选中优惠券后切换模式
     */
    private void onCouponSelected(UserCouponBean selectedCoupon) {
        if (selectedCoupon != null) {
            // Coupons are compared by couponId with the first available coupon, which shows the
            // coupon container only for that first one. This branch needs a non-empty coupons
            // list.
            applyCoupon(selectedCoupon, selectedCoupon.couponId == coupons.get(0).couponId);
        } else if (memberPriceApplicable) {
            // 会员价可用时，"不使用优惠券"恢复会员价
            useNoCoupon();
        } else {
            applyCoupon(null, false);
        }
    }

    /**
     * 应用所选优惠券，触发价格刷新
     */
    private void applyCoupon(@Nullable UserCouponBean couponBean, boolean auto) {
        // Switches to MODE_COUPON. It re-prices only when the code changes or is null: with
        // couponCode "A", picking A again sends nothing, while picking B or no coupon sends a new
        // request.
        couponMode = MODE_COUPON;
        String newCouponCode = couponBean != null ? couponBean.code : null;

        if (newCouponCode == null || !TextUtils.equals(newCouponCode, couponCode)) {
            // Clearing selectedCouponCode ensures MODE_CODE requests do not reuse an old code.
            selectedCouponCode = null; // 清空 MODE_CODE 下使用的 code
            couponCode = newCouponCode;
            presenter.getCartGroupPrice(UserSession.getAccountService().getToken(),
                    addressId, couponCode,
                    cartIds, groupId, getEmptyExtra());
        }
        // auto shows the coupon container and hides the member discount view. Otherwise the
        // container is hidden.
        if (auto) {
            couponContainer.setVisibility(View.VISIBLE);
            memberDiscountView.setVisibility(View.GONE);
        } else {
            couponContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 用户选择"不使用优惠券"时恢复会员价状态
     */
    private void useNoCoupon() {
        // MODE_NONE makes the next price result apply the member price unconditionally. The
        // request goes out with no coupon code.
        couponMode = MODE_NONE;
        couponCode = null;
        couponContainer.setVisibility(View.GONE);
        presenter.getCartGroupPrice(UserSession.getAccountService().getToken(),
                addressId, null,
                cartIds, groupId, getEmptyExtra());
    }

    /**
     * 更新会员价抵扣展示
     */
    private void updateMemberDiscountView() {
        // Needs both the applied flag and a member discount price. The level name and discount
        // text come from the cart's member level, or from the member service when that is absent.
        // Empty parts are skipped when building the label.
        if (memberDiscountApplied && cartGroupInfo.memberDiscountPrice != null) {
            MemberLevel userMemberLevel = cartGroupInfo.userMemberLevel;
            String levelName;
            String discountText;
            if (userMemberLevel != null) {
                discountText = OrderDisplayUtils.getDiscountText(userMemberLevel);
                levelName = cartGroupInfo.userMemberLevel.getName();
            } else {
                discountText = UserSession.getMemberService().getDiscountText(this);
                levelName = UserSession.getMemberService().getLevelName(this);
            }
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(levelName)) {
                builder.append(levelName);
            }
            if (!TextUtils.isEmpty(discountText)) {
                builder.append("尊享" + discountText + "折");
            }
            double memberPrice = cartGroupInfo.memberDiscountPrice;
            priceInfoLayout.setDeduction(builder.toString(), memberPrice);
            priceInfoLayout.setImageClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Tapping the deduction image lists the cart goods whose isMemberSales is 1.
                    // Entries without goods are skipped.
                    List<MemberSalesDialog.MemberSalesItem> salesItems = new ArrayList<>();
                    if (cartInfo != null && cartInfo.cartList != null && cartInfo.cartList.size() > 0) {
                        for (CartGroupInfo.CartInfoBean.CartListBean cartListBean : cartInfo.cartList) {
                            CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goods = cartListBean.goods;
                            if (goods == null) {
                                continue;
                            }
                            if (goods.isMemberSales == 1) {
                                salesItems.add(new MemberSalesDialog.MemberSalesItem(
                                        goods.id, goods.name, goods.alias));
                            }
                        }
                    }
                    MemberSalesDialog dialog = new MemberSalesDialog(OrderConfirmActivity.this, salesItems);
                    dialog.show();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            memberDiscountView.setVisibility(View.VISIBLE);
        } else {
            priceInfoLayout.hideDeductionRow();
            memberDiscountView.setVisibility(View.GONE);
        }
        // Called on both branches, so the submit style always follows memberDiscountApplied.
        updateSubmitButton();
    }

    private void updateAddressVisibility(int realNun) {
        // 需要收货地址时展示地址栏
        if (realNun > 0) {
            contactsLayout.setVisibility(View.VISIBLE);
            addressHintView.setVisibility(View.VISIBLE);
            if (addressClickListener == null) {
                addressClickListener = new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        // With no address chosen, the add-address page opens. Otherwise the
                        // address list opens in select mode. Both answer in onActivityResult.
                        if (addressId == 0) {
                            UserAddressDetailActivity.start(OrderConfirmActivity.this, UserAddressDetailActivity.TYPE_ADD);
                        } else {
                            UserAddressManListActivity.startForResult(OrderConfirmActivity.this, UserAddressManListActivity.MODE_SELECT);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                };
                contactsLayout.setOnClickListener(addressClickListener);
                presenter.getDefaultAddress(UserSession.getAccountService().getToken());
            }
        } else {
            addressHintView.setVisibility(View.GONE);
            contactsLayout.setVisibility(View.GONE);
        }
    }

    private void selectCoupon(@Nullable UserCouponBean couponBean) {
        // MODE_CODE keeps the code only in selectedCouponCode and sets couponCode to null, so the
        // code is used for pricing while submitOrder sends no coupon code.
        couponMode = MODE_CODE;
        selectedCouponCode = couponBean != null ? couponBean.code : null;
        couponCode = null;
        couponContainer.setVisibility(View.GONE);

        presenter.getCartGroupPrice(UserSession.getAccountService().getToken(),
                addressId, selectedCouponCode,
                cartIds, groupId, getEmptyExtra());
    }

    private void updateSubmitButton() {
        // Member-discount orders get the member button style. Every call makes the button visible.
        if (memberDiscountApplied) {
            submitButton.setTextColor(Color.parseColor("#FF68330A"));
            submitButton.setBackgroundResource(R.drawable.order_btn_bg_bottom_member);
        } else {
            submitButton.setTextColor(Color.WHITE);
            submitButton.setBackgroundResource(R.drawable.order_btn_bg_bottom_normal);
        }
        submitButton.setVisibility(View.VISIBLE);
    }

    private void applyAddress(UserAddressDetailBean addressDetailBean) {
        // The bean must be non-null. Once addressId is stored, later price and order requests
        // carry it.
        contactsLayout.setPhone(addressDetailBean.mobile);
        contactsLayout.setName(addressDetailBean.name);
        contactsLayout.setAddress(addressDetailBean.getFullAddress());
        addressId = addressDetailBean.id;
        // 刷新价格
        presenter.getCartGroupPrice(UserSession.getAccountService().getToken(),
                addressId, couponMode == MODE_CODE ? selectedCouponCode : couponCode,
                cartIds, groupId, getEmptyExtra());
    }

    private boolean isFirstCouponSelected() {
        // True only when a non-empty couponCode equals the first available coupon's code.
        return !TextUtils.isEmpty(couponCode) &&
                coupons != null &&
                coupons.size() > 0 &&
                coupons.get(0).code.equals(couponCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results or results without data are ignored.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // 可能是 UserAddressManListActivity，也可能是 UserAddressDetailActivity 的创建地址回调
        if (requestCode == UserAddressManListActivity.REQUEST_SELECT) {
            // A result whose request code equals UserAddressDetailActivity.TYPE_ADD carries the
            // new address under a different extra key from the list page.
            applyAddress((UserAddressDetailBean) data.getSerializableExtra("extra_address_detail"));
        } else if (requestCode == UserAddressDetailActivity.TYPE_ADD) {
            applyAddress((UserAddressDetailBean) data.getSerializableExtra("add_user_address_info"));
        }
    }

    /**
     * Recomputes the member state first, so payPrice and the button style agree for this result.
     */
    private void bindPriceInfo(CartGroupInfo.CartInfoBean.PricesBean pricesBean,
                               CartGroupInfo.FreightInfoBean freightInfoBean, double memberPrice) {
        // 先计算会员价生效状态
        updateMemberDiscountState(pricesBean);

        // 会员价生效时用会员价，否则用应付价
        if (memberDiscountApplied) {
            // With the member discount applied, the member price passed in becomes the amount to
            // pay, and the server pay price is ignored.
            payPrice = memberPrice;
        } else {
            payPrice = pricesBean.payPrice;
        }

        this.credit = pricesBean.getCredit(); // 获取积分

        priceInfoLayout.setFreight(payPrice, true);
        priceInfoLayout.setDiscount(pricesBean.savePrice);
        priceInfoLayout.setCredit(pricesBean.getCredit());
        priceInfoLayout.setOriginalPriceInfo("商品原价", pricesBean.getOriginalPrice());
        if (freightInfoBean != null) {
            priceInfoLayout.setFreightInfo(pricesBean.totalWeight, freightInfoBean.freightMoney, freightInfoBean.freightWeightPricing);
        } else {
            priceInfoLayout.hideFreightTip();
        }
        // Credit above zero builds a mixed label. Credit 200 with payPrice above zero shows 200 at
        // 20sp, the credit word and plus at 15sp, ¥ at 15sp, then the formatted price at 20sp.
        // With payPrice 0, only the credit part is shown.
        if (this.credit > 0) { // 当有积分时，展示积分
            SpannableStringBuilder ssb = new SpannableStringBuilder(String.valueOf(credit));
            int pos = ssb.length();
            ssb.setSpan(new AbsoluteSizeSpan(20, true), 0, pos, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if (payPrice > 0) {
                ssb.append("积分+");
            } else {
                ssb.append("积分");
            }

            int pos1 = ssb.length();
            ssb.setSpan(new AbsoluteSizeSpan(15, true), pos, pos1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            if (payPrice > 0) {
                ssb.append("¥");
                int pos2 = ssb.length();
                ssb.setSpan(new AbsoluteSizeSpan(15, true), pos1, pos2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                ssb.append(PriceFormatter.INSTANCE.formatPrice(payPrice));
                int pos3 = ssb.length();
                ssb.setSpan(new AbsoluteSizeSpan(20, true), pos2, pos3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            priceText.setText(ssb);
            // The exchange layout exists only in the credit branch. Its watcher keeps remark in
            // step with the typed phone number for the submit check.
            if (isCardCouponApplicable()) {
                exchangeLayout.setVisibility(View.VISIBLE);
                exchangeLayout.setTextWatcher(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s != null) {
                            remark = s.toString();
                        } else {
                            remark = "";
                        }
                    }
                });

            } else {
                exchangeLayout.setVisibility(View.GONE);
            }
        } else {
            // Without credit, the ¥ sign is drawn at 15sp and the formatted price at 23sp.
            SpannableString spannablePriceText = new SpannableString("¥" + PriceFormatter.INSTANCE.formatPrice(payPrice));
            spannablePriceText.setSpan(new AbsoluteSizeSpan(15, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannablePriceText.setSpan(new AbsoluteSizeSpan(23, true), 1, spannablePriceText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            priceText.setText(spannablePriceText);
        }
    }

    /**
     * 功能：订单是否可以使用优惠券。
     */
    public boolean isDigitalCourseOrder() {
        // Coupons are off for upgrades, disallowed-coupon orders, pintuan and distribution orders,
        // and physical group goods. Before the cart group loads, only the intent flags are
        // checked.
        if (upgradeCourse || (!canUseCoupon) || pintuanFlag || distributionCourse) {
            return false;
        }
        if (cartGroupInfo != null && cartGroupInfo.groupInfo != null && cartGroupInfo.groupInfo.isPhysicalGoods()) {
            return false;
        }
        return true;
    }

    private String getEmptyExtra() {
        // Returns null, so every price request sends null as its last argument.
        return null;
    }
}
