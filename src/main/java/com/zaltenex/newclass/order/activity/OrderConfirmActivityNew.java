package com.zaltenex.newclass.order.activity;

import session.UserSession;
import appservice.WebNavigator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.didi.drouter.annotation.Router;
import com.velrono.data.server.entity.UserAddressDetailBean;
import com.velrono.data.server.entity.UserCouponBean;
import com.velrono.data.server.goodsdetail.entity.GoodsPintuanCheckInfo;
import com.velrono.data.server.goodsdetail.entity.LiveReferParams;
import com.velrono.data.server.response.GoodsCouponListRes;
import com.zaltenex.newclass.address.UserAddressDetailActivity;
import com.zaltenex.newclass.address.UserAddressManListActivity;
import com.zaltenex.newclass.order.presenter.OrderConfirmPresenter;
import com.zaltenex.newclass.order.presenter.OrderContract;
import com.zaltenex.newclass.order.widget.BaseProxySignHandleView;
import com.zaltenex.newclass.order.widget.CouponPopupWindow;
import com.zaltenex.newclass.order.widget.MemberSalesDialog;
import com.zaltenex.newclass.order.widget.OrderAddressLayout;
import com.zaltenex.newclass.order.widget.OrderAloneProxySignLayout;
import com.zaltenex.newclass.order.widget.OrderGoodsInfoLayout;
import com.zaltenex.newclass.order.widget.OrderPackageLayout;
import com.zaltenex.newclass.order.widget.OrderPriceInfoLayout;
import com.zaltenex.newclass.order.widget.ProxySignView;
import com.zaltenex.newclass.pay.PayModuleConfig;
import com.zaltenex.newclass.pay.activity.MultiplePayActivity;
import com.zaltenex.newclass.pay.base.BasePayActivityQT;
import com.zaltenex.newclass.pay.data.entity.ApplyDataBean;
import com.zaltenex.newclass.pay.data.entity.CartGroupInfo;
import com.zaltenex.newclass.pay.data.entity.CartGroupPrice;
import com.zaltenex.newclass.pay.data.entity.OrderInfo;
import com.zaltenex.newclass.pay.data.entity.OrderUploadGoodsInfo;
import com.zaltenex.newclass.pay.data.response.CreateOrderRes;
import com.zaltenex.newclass.pay.presenter.PayPresenter;
import com.zaltenex.newclass.pay.widget.ExpandCollapseController;
import com.zaltenex.newclass.pay.widget.PayTypeLayoutQT;
import com.lorlanex.android.base.module.utils.PriceFormatter;
import com.lorlanex.android.platform.stat.PlatformStatHelper;
import com.lorlanex.android.platform.utils.DeviceUtils;
import com.lorlanex.android.platform.utils.LoadingUtils;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.utils.ToastUtils2;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.service.account.LoginInterceptor;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.android.educommon.log.Logger;

import errors.ServerException;
import events.EventMessage;
import events.EventType;
import model.GoodsDisplayModel;
import app.navigation2.PageNavigator;
import ordermodule.ProxySignCallback;
import ordermodule.R;
import orderutils.OrderDisplayUtils;
import paymodel.PayTypeConfigContainer;
import com.zaltenex.newclass.pay.data.entity.PayMethodInfo;
import pricetext.PriceSpanHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Reached through the router path with a login interceptor, or through the two static start
 * builders; both routes feed the same intent extras that onCreate reads back with defaults.
 */
@Router(path = "/orderConfirmNew", interceptor = LoginInterceptor.class)
public class OrderConfirmActivityNew extends BasePayActivityQT implements OrderContract.OrderView {

    /**
     * Created and attached in onCreate before the first cart request, and detached in onDestroy;
     * nearly every user action goes through it.
     */
    protected OrderConfirmPresenter orderPresenter;
    private CartGroupInfo cartGroupInfo;
    private CartGroupInfo.CartInfoBean cartInfo;

    /**
     * Read from extra_group_id with default 0 and sent with every cart, price and order request.
     */
    protected int groupId;
    private int activityId;
    private boolean upgradeCourse;
    private boolean distributionCourse;
    /**
     * Taken from extra_canUseCoupon, default true; canUserCoupon combines it with the order-type
     * flags.
     */
    private boolean canUseCoupon;
    private long roomId;
    private String source;
    protected LiveReferParams liveReferParams;

    private GoodsDisplayModel goodsInfoModel;
    OrderGoodsInfoLayout goodsInfoLayout;
    OrderPriceInfoLayout priceInfoLayout;
    OrderAddressLayout addressLayout;
    TextView couponTextView;
    View couponEntryView;
    TextView totalPriceView;
    TextView savePriceView;
    TextView submitButton;
    TextView addressEditView;
    View pintuanView;
    OrderPackageLayout packageLayout;
    OrderAloneProxySignLayout aloneProxySignLayout;
    private View expandView;
    private CouponPopupWindow couponPopup;

    /**
     * The amount last computed in updatePriceInfo (member price or pay price). onOrderCreated
     * copies it into orderAmount, openPayResult sends it to the pay page, and getPaymentItems
     * compares it with 500.
     */
    private double payAmount;
    private int fqStage;
    private int orderType;
    private String extraParam;
    private double useBalance;
    /**
     * Add-on goods from the cart group, sorted so proxy-sign service goods come last; the submit
     * guard checks only the bought ones among them for unsaved proxy-sign forms.
     */
    private List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> pairGoodsList;
    /**
     * Goods whose proxy-sign form appears alone, outside a package; submit is blocked while any of
     * them has an unsaved form, bought or not.
     */
    private List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> aloneProxyGoodsList;
    /**
     * Cart id string from the loaded cart; every price and order request sends it.
     */
    private String cartIds;
    /**
     * Coupon used in automatic-coupon mode and sent when an order is created; it stays null in
     * member-price mode, where the coupon lives in selectedCouponCode.
     */
    private String couponCode;
    /**
     * Zero until an address is picked or the default one arrives; the address click and the submit
     * guard treat 0 as "no address yet".
     */
    private long addressId;
    View.OnClickListener addressClickListener;
    private View couponSelectedView;
    private View memberDiscountView;
    /**
     * Available coupons as returned by the server; index 0 counts as the auto-picked coupon in
     * isCouponSelected and onCouponSelected.
     */
    private List<UserCouponBean> availableCoupons;
    /**
     * Coupon chosen while discountMode is member price; price requests send it in that mode in
     * place of couponCode.
     */
    private String selectedCouponCode = null;
    /**
     * Read from extra_order_from_page with default 100 and passed on to the pay page in
     * openPayResult.
     */
    protected int orderFromPage = 100;

    /**
     * Group id to join, from extra_cantuan_id with default -1; onSubmitClick takes the join branch
     * only when it is above 0.
     */
    private long canTuanId;
    protected String goodsId;

    //是否拼单
    private boolean pintuanOrder;

    /**
     * Set when the user confirms opening a new group in the pintuan failure dialog; onSubmitClick
     * then goes straight to createNewPintuanOrder.
     */
    private boolean payConfirmed;

    /**
     * Treats two nulls as equal and a null or size mismatch as different. Otherwise it sorts both
     * lists in place with the id comparators and compares them pairwise with equals, so the
     * callers' lists come back reordered.
     */
    private boolean isGiftListSame(List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> giftA, List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> giftB) {
        if (giftA == null && giftB == null) {
            return true;
        } else if (giftA == null || giftB == null) {
            return false;
        } else if (giftA.size() != giftB.size()) {
            return false;
        }
        Collections.sort(giftA, (o1, o2) ->
                compareGoodsByIdDesc(o1, o2));
        Collections.sort(giftB, (o1, o2) ->
                compareGoodsByIdAsc(o1, o2));
        for (int i = 0; i < giftA.size(); i++) {
            if (!giftA.get(i).equals(giftB.get(i))) {
                return false;
            }
        }
        return true;
    }


    /**
     * Coupons are refused for upgrade, distribution and pintuan orders, when extra_canUseCoupon is
     * false, and for physical goods; with no group info loaded the check falls through to true.
     */
    public boolean canUserCoupon() {
        if (upgradeCourse || !canUseCoupon || pintuanOrder || distributionCourse) {
            return false;
        }
        if (cartGroupInfo != null && cartGroupInfo.groupInfo != null) {
            return !cartGroupInfo.groupInfo.isPhysicalGoods();
        }
        return true;
    }

    public boolean isDistributionCourse() {
        return distributionCourse;
    }

    /**
     * Builds the launch intent for a pintuan order. It sets no upgrade, distribution or
     * extra_canUseCoupon extra, so onCreate reads false, false and true for them.
     */
    public static void startPintuanOrder(Context context, int groupId, String goodsId, int activityId,
                                         boolean pintuanOrder, long canTuanId, int fqStage, long roomId,
                                         String source, LiveReferParams liveReferParams, int orderFromPage) {
        Intent intent = new Intent(context, OrderConfirmActivityNew.class);
        intent.putExtra("extra_group_id", groupId);
        intent.putExtra("extra_goods_id", goodsId);
        intent.putExtra("extra_pintuan", pintuanOrder);
        intent.putExtra("extra_activity_id", activityId);
        intent.putExtra("extra_cantuan_id", canTuanId);
        intent.putExtra("extra_fq_stage", fqStage);
        intent.putExtra("extra_room_id", roomId);
        intent.putExtra("extra_source", source);
        intent.putExtra("extra_live_refer_params", liveReferParams);
        intent.putExtra("extra_order_from_page", orderFromPage);
        context.startActivity(intent);
    }

    /**
     * Builds the launch intent for an upgrade or distribution order. No pintuan, group-join or
     * activity id is set, so onCreate reads false, -1 and -1 for them and the join branch in
     * onSubmitClick never runs.
     */
    public static void startUpgradeOrder(Context context, int groupId, String goodsId, boolean upgradeCourse, boolean distributionCourse, int fqStage, long roomId, String source, LiveReferParams liveReferParams, int orderFromPage) {
        Intent intent = new Intent(context, OrderConfirmActivityNew.class);
        intent.putExtra("extra_group_id", groupId);
        intent.putExtra("extra_goods_id", goodsId);
        intent.putExtra("extra_upgrade_course", upgradeCourse);
        intent.putExtra("extra_distribution_course", distributionCourse);
        intent.putExtra("extra_fq_stage", fqStage);
        intent.putExtra("extra_room_id", roomId);
        intent.putExtra("extra_source", source);
        intent.putExtra("extra_live_refer_params", liveReferParams);
        intent.putExtra("extra_order_from_page", orderFromPage);
        context.startActivity(intent);
    }

    /**
     * 套餐、增值服务配件
     */
    private List<OrderUploadGoodsInfo> getSaleActivityUploadGoods() {
        // Maps each bought package or value-added item to an upload entry with relation type 1, in
        // contrast to the activity gifts in getGoodsUploadList, which use 0; returns null when
        // nothing is bought.
        List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> saleActivityBuyList
                = packageLayout.getSaleActivityBuyGoods();
        if (saleActivityBuyList != null && saleActivityBuyList.size() > 0) {
            List<OrderUploadGoodsInfo> list = new ArrayList<>();
            for (CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean : saleActivityBuyList) {
                OrderUploadGoodsInfo orderUploadGoodsInfo = new OrderUploadGoodsInfo();
                orderUploadGoodsInfo.setGoodsId(goodsBean.id);
                orderUploadGoodsInfo.setRelaType(1);
                orderUploadGoodsInfo.setParentGoodsId(goodsBean.parentGoodsId);
                orderUploadGoodsInfo.setCouponGoodsSettingId(goodsBean.couponGoodsSettingId);
                list.add(orderUploadGoodsInfo);
            }
            return list;
        }
        return null;
    }

    /**
     * realNun above 0 shows the address row. The click listener is built only on the first visible
     * call, so the default-address request also runs once; its result reaches
     * onGetAddressDetailSuccess. With no address id the click opens the add-address page,
     * otherwise the address list in select mode, and both come back through onActivityResult.
     */
    private void updateAddressVisibility(int realNun) {
        if (realNun > 0) {
            addressLayout.setVisibility(View.VISIBLE);
            addressEditView.setVisibility(View.VISIBLE);
            if (addressClickListener == null) {
                addressClickListener = new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        // addressId stays 0 until onAddressSelected stores a real id.
                        if (addressId == 0) {
                            PlatformStatHelper.onEvent(getApplicationContext(), "OrderConfirm_clickAddAddress");
                            UserAddressDetailActivity.start(OrderConfirmActivityNew.this, UserAddressDetailActivity.TYPE_ADD);
                        } else {
                            PlatformStatHelper.onEvent(getApplicationContext(), "OrderConfirm_clickEditAddress");
                            UserAddressManListActivity.startForResult(OrderConfirmActivityNew.this, UserAddressManListActivity.MODE_SELECT);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                };
                addressLayout.setOnClickListener(addressClickListener);
                String userNumber = UserSession.getAccount().getToken();
                orderPresenter.getDefaultAddress(userNumber);
            }
        } else {
            addressEditView.setVisibility(View.GONE);
            addressLayout.setVisibility(View.GONE);
        }
    }

    @Nullable
    private List<OrderUploadGoodsInfo> getGoodsUploadList() {
        if (goodsInfoModel != null) {
            List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> goodsList = goodsInfoModel.getActivityGiftGoodsList();
            if (goodsList == null || goodsList.size() <= 0) return null;
            List<OrderUploadGoodsInfo> tempList = new ArrayList<>();
            for (CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean : goodsList) {
                OrderUploadGoodsInfo orderUploadGoodsInfo = new OrderUploadGoodsInfo();
                orderUploadGoodsInfo.setGoodsId(goodsBean.id);
                orderUploadGoodsInfo.setRelaType(0);
                orderUploadGoodsInfo.setParentGoodsId(goodsBean.parentGoodsId);
                orderUploadGoodsInfo.setCouponGoodsSettingId(goodsBean.couponGoodsSettingId);
                tempList.add(orderUploadGoodsInfo);
            }
            return tempList;
        }
        return null;
    }

    /**
     * Returns null, so every price request passes a null extra parameter.
     */
    private String getExtraParam() {
        return null;
    }

    @Override
    public void showCartGroup(CartGroupInfo data) {
        // Everything later (price handling, member discount, order submission) reads these two
        // fields, which is why this callback must come before showCartPrice.
        cartGroupInfo = data;
        cartInfo = data.cartInfo;
        mLoadingDataStatusView.setVisibility(View.GONE);
        pintuanView.setVisibility(pintuanOrder ? View.VISIBLE : View.GONE);

        cartIds = data.cartInfo.getCartIds();
        // Member price counts as available only when the cart supports it and the server sent both
        // a member level and a member price.
        if (OrderDisplayUtils.supportsMemberPrice(data.cartInfo) && data.userMemberLevel != null && data.userMemberPrice != null) {
            memberPriceAvailable = true;
        } else {
            memberPriceAvailable = false;
        }
        if (memberPriceAvailable) {
            discountMode = modeMemberPrice;
        } else {
            discountMode = modeAutoCoupon;
        }
        // buildGoodsInfoModel also sets the inherited physicalGoods flag, which canUserCoupon,
        // onPayFinished and onOrderCreated read later.
        goodsInfoModel = buildGoodsInfoModel(data);
        goodsInfoLayout.setInfoModel(goodsInfoModel);
        //配送时间提醒
        if (goodsInfoModel.getGoodsType() == 2) {
            priceInfoLayout.showNoticeView();
        }

        aloneProxyGoodsList = data.cartInfo.getAloneProxySignGoodsList();
        if (aloneProxyGoodsList != null && aloneProxyGoodsList.size() > 0) {
            aloneProxySignLayout.setVisibility(View.VISIBLE);
            List<CartGroupInfo.CartInfoBean.CartListBean.CartDetailBean> cartDetailList = data.cartInfo.getProxySignCartDetailBeanList();
            aloneProxySignLayout.addGoodsViews(aloneProxyGoodsList, cartDetailList, null,true);
            // Proxy-sign data is fetched for each goods in this list; results come back through
            // updateCartSummary, failures through onGetProxySignDataFailure.
            List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> unMessageList = data.cartInfo.getAloneSignProxyHashmap();
            if (unMessageList != null && unMessageList.size() > 0) {
                for (CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean : unMessageList) {
                    orderPresenter.getProxySignData(goodsBean);
                }
            }
        } else {
            aloneProxySignLayout.setVisibility(View.GONE);
        }
        pairGoodsList = data.getTotalPairsList();
        if (pairGoodsList != null && pairGoodsList.size() > 0) {
            packageLayout.setVisibility(View.VISIBLE);
            List<CartGroupInfo.CartInfoBean.CartListBean.CartDetailBean> cartDetailList = data.cartInfo.getProxySignCartDetailBeanList();
            // Proxy-sign service goods end up after the others. The
            // comparator never returns 0.
            Collections.sort(pairGoodsList,
                    new Comparator<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean>() {
                        @Override
                        public int compare(CartGroupInfo.CartInfoBean.CartListBean.GoodsBean o1, CartGroupInfo.CartInfoBean.CartListBean.GoodsBean o2) {
                            return (o1.isSignProxyServiceGoods() ? 1 : 0) >= (o2.isSignProxyServiceGoods() ? 1 : 0) ? 1 : -1;
                        }
                    }
            );
            packageLayout.addGoodsViews(pairGoodsList, cartDetailList, new BaseProxySignHandleView.PackageGoodsCheckListener() {
                @Override
                public void onCheckChanged(@Nullable final ProxySignCallback callback, CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean, boolean isChecked) {
                    if (isChecked) {//选中时，需要单独处理
                        orderPresenter.addCartDetail(UserSession.getAccount().getToken(), goodsBean, callback);
                    } else {
                        boolean isProxySignService = goodsBean.isSignProxyServiceGoods();
                        boolean isMessageSubmit = goodsBean.isProxySignMessageSubmit;
                        if (isProxySignService && isMessageSubmit) {
                            //删除购物车中的子商品
                            orderPresenter.deleteCartDetail(UserSession.getAccount().getToken(), goodsBean, false, true, callback);
                        } else {
                            orderPresenter.deleteCartDetail(UserSession.getAccount().getToken(), goodsBean, false, false, callback);
                        }
                    }
                }
            },false);
            // Proxy-sign data is fetched only for the proxy-sign service goods among the add-ons;
            // filterProxySignGoods returns null for an empty list, which the null check covers.
            List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> unMessageList = filterProxySignGoods(pairGoodsList);
            if (unMessageList != null && unMessageList.size() > 0) {
                for (CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean : unMessageList) {
                    orderPresenter.getProxySignData(goodsBean);
                }
            }
        } else {
            packageLayout.setVisibility(View.GONE);
        }
        // With coupons allowed, the coupon list request leads on to showCouponList. Without them,
        // applyCoupon(null) switches to member-price mode with no coupon and asks for a fresh
        // price.
        if (canUserCoupon()) {
            couponEntryView.setVisibility(View.VISIBLE);
            requestMemberPriceCheck();
        } else {
            couponEntryView.setVisibility(View.GONE);
            applyCoupon(null);
        }
        // applyCoupon above has already changed discountMode, and updatePriceInfo reads that new
        // mode. A missing member price is passed as 0.
        updatePriceInfo(data.cartInfo.prices, data.freightInfo, data.userMemberPrice != null ? data.userMemberPrice.doubleValue() : 0d);

        updateAddressVisibility(data.realNun);

        showSubmitView();
    }

    @Override
    public void showCartPrice(CartGroupPrice data) {
        // Runs after every price request: price rows are refreshed first so memberDiscountApplied
        // is current before the coupon row and the member-discount row below read it.
        updatePriceInfo(data.mPricesBean, data.freightInfo, data.userMemberPrice != null ? data.userMemberPrice.doubleValue() : 0d);
        updateAddressVisibility(data.realNun);

        // Price-response amount that the coupon row shows and that createOrder and both pintuan
        // calls send.
        useBalance = data.useBalance;
        if (memberDiscountApplied) {
            couponTextView.setText("");
            couponSelectedView.setVisibility(View.GONE);
        } else {
            if (useBalance > 0) {
                // Java joins a double as in "-¥" + 20.0, which gives "-¥20.0", so whole amounts
                // show one decimal.
                couponTextView.setTextColor(0xff333333);
                couponTextView.setText("-¥" + data.useBalance);
            } else if (hasCoupons) {
                couponTextView.setTextColor(ContextCompat.getColor(this, R.color.order_coupon_text_color));
                couponTextView.setText(R.string.order_select_coupon_hint);
            }
            if (isCouponSelected()) {
                couponSelectedView.setVisibility(View.VISIBLE);
                memberDiscountView.setVisibility(View.GONE);
            } else {
                couponSelectedView.setVisibility(View.GONE);
            }
        }
        List<CartGroupInfo.BookInfoBean> bookInfoList = data.bookInfo;
        if (bookInfoList != null && bookInfoList.size() > 0) {
            goodsInfoLayout.setDeliverTimeTips(data.getBooksDeliverTips());
        } else {
            goodsInfoLayout.hideDeliverTimeTips();
        }
        if (data.goodsGiftPairsList != null && data.goodsGiftPairsList.size() > 0) {
            // The gift views are rebuilt only when the server's gift list differs from the one on
            // the model; isGiftListSame reorders both lists while comparing them.
            List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> tempGiftList = data.getActivityGiftGoodsList();
            List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> oldGiftList = goodsInfoModel.getActivityGiftGoodsList();
            if (!isGiftListSame(tempGiftList, oldGiftList)) {
                goodsInfoModel.setActivityGiftGoodsList(tempGiftList);
                goodsInfoLayout.updateGiftGoods(goodsInfoModel.getGiftList(), data.getActivityGiftGoodsList(), null);
            }
        }
        updateMemberDiscount();
    }

    /**
     * Set to true only in showCouponList when at least one coupon is available, and never set
     * back.
     */
    private boolean hasCoupons = false;
    // 1 不使用优惠券，2 使用优惠券，3 会员价
    private final int modeNoCoupon = 1;
    private final int modeAutoCoupon = 2;
    private final int modeMemberPrice = 3;
    /**
     * Starts as member price; showCartGroup, applyCoupon, selectCoupon and selectNoCoupon change
     * it. In member-price mode price requests send selectedCouponCode, in other modes couponCode.
     */
    private int discountMode = modeMemberPrice;
    /**
     * Recomputed only in showCartGroup; onCouponSelected and showCouponList branch on it.
     */
    private boolean memberPriceAvailable = false;
    /**
     * Output of updateMemberDiscountState. It picks the member price as the pay amount, clears the
     * coupon row, shows the deduction row and adds the member-price parameter to createOrder.
     */
    private boolean memberDiscountApplied = false;

    /**
     * No-coupon mode always applies the member discount. Member-price mode applies it only when
     * the member price is not above the pay price: with payPrice 299 and member price 269 it
     * applies, with member price 320 it doesn't. The comparison reads cartGroupInfo, so the cart
     * must be loaded first.
     */
    private void updateMemberDiscountState(CartGroupInfo.CartInfoBean.PricesBean prices) {
        if (discountMode == modeNoCoupon) {
            memberDiscountApplied = true;
        } else if (discountMode == modeMemberPrice) {
            if (memberPriceAvailable &&
                    cartGroupInfo.userMemberPrice != null &&
                    cartGroupInfo.userMemberPrice <= prices.payPrice) {
                memberDiscountApplied = true;
            } else {
                memberDiscountApplied = false;
            }
        } else {
            memberDiscountApplied = false;
        }
    }

    private void updateMemberDiscount() {
        // The row is hidden when the discount isn't applied or the server sent no deduction
        // amount, even in member mode.
        if (!memberDiscountApplied || cartGroupInfo.memberDiscountPrice == null) {
            priceInfoLayout.hideDeductionRow();
            memberDiscountView.setVisibility(View.GONE);
        } else {
            String level;
            String levelVal;
            // The level name and discount text come from the cart's member level when present,
            // otherwise from the session's member service.
            if (cartGroupInfo.userMemberLevel != null) {
                levelVal = OrderDisplayUtils.getDiscountText(cartGroupInfo.userMemberLevel);
                level = cartGroupInfo.userMemberLevel.getName();
            } else {
                levelVal = UserSession.getMemberService().getDiscountText(this);
                level = UserSession.getMemberService().getLevelName(this);
            }
            StringBuilder deductionTitle = new StringBuilder();
            if (!TextUtils.isEmpty(level)) {
                deductionTitle.append(level);
            }
            if (!TextUtils.isEmpty(levelVal)) {
                // With level "Gold" and discount text "9" the title reads "Gold尊享9折"; an empty
                // part is left out.
                deductionTitle.append("尊享" + levelVal + "折");
            }
            final double deductionPrice = cartGroupInfo.memberDiscountPrice.doubleValue();
            priceInfoLayout.setDeduction(deductionTitle.toString(), deductionPrice);
            priceInfoLayout.setImageClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // The info dialog lists only cart goods marked with isMemberSales == 1, built
                    // fresh from cartInfo on each tap.
                    List<MemberSalesDialog.MemberSalesItem> data = new ArrayList<>();
                    if (cartInfo != null && cartInfo.cartList != null && cartInfo.cartList.size() > 0) {
                        CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean;
                        for (CartGroupInfo.CartInfoBean.CartListBean cartListBean : cartInfo.cartList) {
                            goodsBean = cartListBean.goods;
                            if (goodsBean != null) {
                                if (goodsBean.isMemberSales == 1) {
                                    data.add(new MemberSalesDialog.MemberSalesItem(goodsBean.id, goodsBean.name, goodsBean.alias));
                                }
                            }
                        }
                    }
                    MemberSalesDialog memberSalesDialog = new MemberSalesDialog(OrderConfirmActivityNew.this, data);
                    memberSalesDialog.show();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            memberDiscountView.setVisibility(View.VISIBLE);
        }
        showSubmitView();
    }

    /**
     * The member price replaces the pay price when the member discount applies; either way the
     * value becomes payAmount, the bottom total and the amount for the installment description
     * request. That request sends the inherited orderCode, which is only set once an order has
     * been created.
     */
    private void updatePriceInfo(CartGroupInfo.CartInfoBean.PricesBean prices, CartGroupInfo.FreightInfoBean freightInfo, double userMemberPrice) {
        updateMemberDiscountState(prices);

        double alipayAmount;
        if (memberDiscountApplied) {
            alipayAmount = userMemberPrice;
        } else {
            alipayAmount = prices.payPrice;
        }
        payAmount = alipayAmount;
        priceInfoLayout.setFreight(alipayAmount, true);
        priceInfoLayout.setDiscount(prices.savePrice);
        priceInfoLayout.setOriginalPriceInfo("商品原价", prices.getOriginalPrice());
        if (null != freightInfo) {
            // The freight line shows weight and freight pricing only when the response carries
            // freight info; otherwise the freight tip is hidden.
            priceInfoLayout.setFreightInfo(prices.totalWeight, freightInfo.freightMoney, freightInfo.freightWeightPricing);
        } else {
            priceInfoLayout.hideFreightTip();
        }

        totalPriceView.setText(PriceSpanHelper.INSTANCE.buildPriceSpan(15, 23, alipayAmount));
        // The saved line stays blank unless savePrice is positive.
        if (prices.savePrice > 0) {
            savePriceView.setText("已优惠¥" + PriceFormatter.INSTANCE.format(prices.savePrice));
        } else {
            savePriceView.setText("");
        }
        payPresenter.requestFqMoneyDesc(UserSession.getAccount().getToken(), alipayAmount, 6, orderCode);
    }

    @Override
    public void onPriceRequestFailure(Throwable e) {
        Logger.printError(this, e);
        if (orderPresenter != null) {
            // The retry passes the chosen address id. The coupon sent
            // depends on discountMode, the same way as in onAddressSelected.
            orderPresenter.getCartGroupPrice(UserSession.getAccount().getToken(), addressId, discountMode == modeMemberPrice ? selectedCouponCode : couponCode, cartIds, groupId, getExtraParam());
        }
    }

    @Override
    public void updateCartSummary(int goodsId, int count, List<ApplyDataBean> proxySignMsgList) {
        //刷新主线的配件对应的配件信息列表
        refreshProxySignData(goodsId, proxySignMsgList);
    }

    /**
     * Only visible layouts take the update. The same lazily built save listener is passed each
     * time, and a null list comes from the failure path.
     */
    private void refreshProxySignData(int goodsId, List<ApplyDataBean> proxySignMsgList) {
        if (packageLayout != null && packageLayout.getVisibility() == View.VISIBLE) {
            packageLayout.setApplyDataByGoodsId(goodsId, proxySignMsgList, getProxySignListener());
        }
        if (aloneProxySignLayout != null && aloneProxySignLayout.getVisibility() == View.VISIBLE) {
            aloneProxySignLayout.setApplyDataByGoodsId(goodsId, proxySignMsgList, getProxySignListener());
        }
    }

    @Override
    public void onGoodsFailed(Throwable e) {
        Logger.d(this, "订单确认页获取购物车商品信息失败~");
        Logger.printError(this, e);
        mLoadingDataStatusView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                orderPresenter.getCartGroupInfo(UserSession.getAccount().getToken(), groupId, goodsId, liveReferParams);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mLoadingDataStatusView.showNetErrorView();

        ToastUtils2.showShort(this, e.getMessage());
    }

    /**
     * Never returns null: an empty list means no activity gifts to upload.
     */
    private List<OrderUploadGoodsInfo> getAllUploadGoods() {
        List<OrderUploadGoodsInfo> orderUploadGoodsInfoList = new ArrayList<>();
        List<OrderUploadGoodsInfo> goodsList = getGoodsUploadList();
        if (goodsList != null && goodsList.size() > 0) {
            orderUploadGoodsInfoList.addAll(goodsList);
        }
        return orderUploadGoodsInfoList;
    }

    /**
     * Returns null for a null or empty input, else only the proxy-sign service goods, in their
     * original order.
     */
    private List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> filterProxySignGoods(List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> list) {
        if (list == null || list.size() <= 0) {
            return null;
        }
        List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> totalList = new ArrayList<>();
        for (CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean : list) {
            if (goodsBean != null && goodsBean.isSignProxyServiceGoods()) {
                totalList.add(goodsBean);
            }
        }
        return totalList;
    }

    /**
     * Subtracts ids so that larger ids sort first: comparing id 3 with id 7 gives 7 - 3 = 4, which
     * puts 3 after 7.
     */
    private static int compareGoodsByIdDesc(CartGroupInfo.CartInfoBean.CartListBean.GoodsBean o1,
                                            CartGroupInfo.CartInfoBean.CartListBean.GoodsBean o2) {
        return o2.id - o1.id;
    }

    private static int compareGoodsByIdAsc(CartGroupInfo.CartInfoBean.CartListBean.GoodsBean o1,
                                           CartGroupInfo.CartInfoBean.CartListBean.GoodsBean o2) {
        return o2.id - o1.id;
    }

    private void initOthers() {
    }

    /**
     * True as soon as one proxy-sign service goods has no submitted form, whether or not it is
     * bought; null entries are skipped.
     */
    private boolean hasUnsubmittedProxySign(List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> list) {
        if (list == null || list.size() <= 0) {
            return false;
        }
        boolean hasUnSubmitProxySign = false;
        for (CartGroupInfo.CartInfoBean.CartListBean.GoodsBean bean : list) {
            if (bean == null) {
                continue;
            }
            // isProxySignMessageSubmit 表示用户是否已提交代报名信息
            if (bean.isSignProxyServiceGoods() && !bean.isProxySignMessageSubmit) {
                hasUnSubmitProxySign = true;
                break;
            }
        }
        return hasUnSubmitProxySign;
    }

    /**
     * Like hasUnsubmittedProxySign but counts only goods the user has bought, so unchecked add-ons
     * don't block submit.
     */
    private boolean hasUnsubmittedBuyProxySign(List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> list) {
        if (list == null || list.size() <= 0) {
            return false;
        }
        boolean hasUnSubmitProxySign = false;
        for (CartGroupInfo.CartInfoBean.CartListBean.GoodsBean bean : list) {
            if (bean == null) {
                continue;
            }
            // isProxySignMessageSubmit 表示用户是否已提交代报名信息
            if (bean.isSignProxyServiceGoods() && bean.isBuy() && !bean.isProxySignMessageSubmit) {
                hasUnSubmitProxySign = true;
                break;
            }
        }
        return hasUnSubmitProxySign;
    }

    /**
     * The reply arrives in showCartGroup, or in onGoodsFailed on failure.
     */
    protected void requestCartGoods() {
        String userNumber = UserSession.getAccount().getToken();
        orderPresenter.getCartGroupInfo(userNumber, groupId, goodsId, liveReferParams);
    }

    private void onSubmitClick() {
        PlatformStatHelper.onEvent(getApplicationContext(), "OrderConfirm_clickSubmit");
        // A pintuan order takes this branch only after the dialog set payConfirmed; before that it
        // falls to the branches below.
        if (pintuanOrder && payConfirmed) {
            requestCreateOrder();
        } else if (canTuanId > 0) {//参团
            String userNumber = UserSession.getAccount().getToken();
            orderPresenter.createJoinPintuanOrder(userNumber, groupId, cartIds, useBalance, couponCode, addressId, canTuanId, roomId, source, liveReferParams, false);
        } else if (orderId > 0 && !TextUtils.isEmpty(orderCode)) {
            //订单已创建，直接去支付
            payNow();
        } else {
            //存在套装、增值服务购买商品时传1，否则传null
            List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> tempList =
                    packageLayout.getSaleActivityBuyGoods();
            if (tempList != null && tempList.size() > 0) {
                // The two createOrder calls differ only in the sale-activity flag; the
                // member-price parameter is added only while the member discount applies.
                orderPresenter.createOrder(UserSession.getAccount().getToken(), groupId, cartIds, useBalance, couponCode, addressId, roomId, source, liveReferParams, false, getAllUploadGoods(), 1, memberDiscountApplied ? OrderDisplayUtils.getMemberPriceParam(this, cartInfo) : null, orderType, extraParam);
            } else {
                orderPresenter.createOrder(UserSession.getAccount().getToken(), groupId, cartIds, useBalance, couponCode, addressId, roomId, source, liveReferParams, false, getAllUploadGoods(), null, memberDiscountApplied ? OrderDisplayUtils.getMemberPriceParam(this, cartInfo) : null, orderType, extraParam);
            }

        }
    }

    /**
     * Branches on the inherited payType that initPayTypeLayout sets; the previous pay result code
     * and message are cleared first.
     */
    private void payNow() {
        PlatformStatHelper.onEvent(getApplicationContext(), "Order_clickImmediatelyPay");
        String selectedPayType = payType;
        payResultCode = "";
        payResultMessage = "";
        if (TextUtils.equals(selectedPayType, "multi_pay")) {
            // Multi-pay hands the order to its own screen and closes this one, so no pay URL is
            // requested here.
            MultiplePayActivity.start(this, orderId, orderCode, -1, -1, paySource);
            finish();
        } else if (TextUtils.equals(selectedPayType, "Studycard")) {
            PlatformStatHelper.onEvent(getApplicationContext(), "Order_PayXuexika");
            // The study-card page is opened with the token, order id, device id and current time
            // filled into a string resource format.
            WebNavigator.open(this,
                    getString(com.zaltenex.newclass.pay.R.string.study_card_pay_url, UserSession.getAccount().getToken(), Long.valueOf(orderId),
                            DeviceUtils.getDeviceId(getApplicationContext()), Long.valueOf(System.currentTimeMillis())));
        } else if (selectedPayType.equals("Hbxx")) {
            payPresenter.requestPayUrl(UserSession.getAccount().getToken(), orderId, selectedPayType, orderAmount, null, orderCode, 10, "huabeixianxiang");
        } else {
            // Only WeChat pay sends an app id. The stage count comes from the chosen installment
            // option and is 0 when none is chosen.
            String weixinAppId = selectedPayType.equals("Weixin") ? PayModuleConfig.getInstance().getWeixinAppId() : null;
            payPresenter.requestPayUrl(UserSession.getAccount().getToken(), orderId, selectedPayType, orderAmount, weixinAppId, orderCode,
                    payTypeLayout.getSelectedHBFQPayInfo() != null ? payTypeLayout.getSelectedHBFQPayInfo().getStageCount() : 0, null);
        }
    }

    /**
     * Returns 0 until the cart group and its prices have loaded.
     */
    public double getOriginalTotalPrice() {
        if (cartGroupInfo != null) {
            if (cartGroupInfo.cartInfo != null && cartGroupInfo.cartInfo.prices != null)
                return cartGroupInfo.cartInfo.prices.getOriginalPrice();
        }
        return 0;
    }

    /**
     * Physical goods show the first cart entry's amount and price (display type 3); other grouped
     * goods show amount 1 and the cart goods price (type 1). Without group info the cart is shown
     * as a book with type 2 and a fixed tag. The physical and no-group paths need a non-empty cart
     * list.
     */
    private GoodsDisplayModel buildGoodsInfoModel(CartGroupInfo data) {
        GoodsDisplayModel model = new GoodsDisplayModel();
        if (data.groupInfo != null) {
            physicalGoods = data.groupInfo.isPhysicalGoods();
            if (data.groupInfo.isPhysicalGoods()) {
                CartGroupInfo.CartInfoBean.CartListBean cartListBean = data.cartInfo.cartList.get(0);
                model.setAmount(cartListBean.amount);
                model.setPrice(cartListBean.goods.price);
                model.setDisplayType(3);
            } else {
                model.setPrice(data.cartInfo.getGoodsPrice());
                model.setAmount(1);
                model.setDisplayType(1);
            }

            model.setName(data.groupInfo.name);
            model.setTags(data.cartInfo.getTags());
            model.setGiftList(data.cartInfo.getGiftList());
            model.setActivityGiftGoodsList(data.getActivityGiftGoodsList());
        } else {
            CartGroupInfo.CartInfoBean.CartListBean cartListBean = data.cartInfo.cartList.get(0);
            model.setName(cartListBean.goods.name);
            model.setAmount(cartListBean.amount);
            List<String> tagList = new ArrayList<>(1);
            tagList.add("图书");//这里统一视为图书
            model.setTags(tagList);
            model.setGiftList(data.cartInfo.getGiftList());

            model.setPrice(data.cartInfo.getGoodsPrice());
            model.setDisplayType(2);
        }
        return model;
    }

    private void initPayTypeLayout() {
        // Each selection writes a pay type code into the inherited payType, and payNow branches on
        // those codes.
        usePayTypeLayout = true;
        payTypeLayout = (PayTypeLayoutQT) findViewById(com.zaltenex.newclass.pay.R.id.pay_type_layout);
        payTypeLayout.setOnPayTypeSelectedListener(new PayTypeLayoutQT.OnPayTypeSelectedListener() {
            @Override
            public void onJdPaySelected() {
                payType = "Jd";
            }

            @Override
            public void onAlipaySelected() {
                payType = "Zfb";
            }

            @Override
            public void onStudyCardSelected() {
                payType = "Studycard";
            }

            @Override
            public void onUnionPaySelected() {
                payType = "yinlian";
            }

            @Override
            public void onHuabeiStageSelected() {
                payType = "HbFq";
            }

            @Override
            public void onWeixinSelected() {
                payType = "Weixin";
            }

            @Override
            public void onHbyyfSelected() {
                payType = "Hbyyf";
            }

            @Override
            public void onHbxxSelected() {
                payType = "Hbxx";
            }

            @Override
            public void onMultiPaySelected() {
                payType = "multi_pay";
            }
        });
        // The expand view shows only while the pay list is expanded; tapping it calls toggleExpand
        // to collapse the list.
        expandView.setVisibility(View.GONE);
        payTypeLayout.setDefaultShowCount(3);
        payTypeLayout.getExpandCollapseListener().setOnExpandStateListener(new ExpandCollapseController.OnExpandStateListener() {
            @Override
            public void onExpand() {
                expandView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCollapse() {
                expandView.setVisibility(View.GONE);
            }
        });
        expandView.setOnClickListener(this::toggleExpand);
        // Item ids are added in this order, the two optional ones depending on PayModuleConfig
        // switches; three are shown before expanding.
        List<Integer> itemsList = new ArrayList<>();
        itemsList.add(2);
        itemsList.add(1);
        if (PayModuleConfig.getInstance().isUnionPayEnabled())
            itemsList.add(9);
        itemsList.add(3);
        if (PayModuleConfig.getInstance().isHuabeiStageEnabled()) {
            itemsList.add(4);
        }
        payTypeLayout.setPayTypes(itemsList, -1);
    }

    /**
     * Shows the address and re-requests the cart price with the new address id and the coupon that
     * matches the current mode. It serves address list results, newly added addresses and the
     * default address alike.
     */
    private void onAddressSelected(UserAddressDetailBean detail) {
        addressLayout.setPhone(detail.mobile);
        addressLayout.setName(detail.name);
        addressLayout.setAddress(detail.getFullAddress());
        addressId = detail.id;
        String coupon = discountMode == modeMemberPrice ? selectedCouponCode : couponCode;
        orderPresenter.getCartGroupPrice(UserSession.getAccount().getToken(), addressId, coupon, cartIds, groupId, getExtraParam());
    }

    /**
     * True only when the applied coupon is the first available one, which is the coupon
     * auto-picked in showCouponList.
     */
    private boolean isCouponSelected() {
        return !TextUtils.isEmpty(couponCode) &&
                availableCoupons != null &&
                availableCoupons.size() > 0 &&
                availableCoupons.get(0).code.equals(couponCode);
    }

    @SensorsDataInstrumented
    private void showCouponDialog(List<UserCouponBean> unavailabeCoupons, View view) {
        // A new popup is built on each open and anchored to the bottom bar; its pick goes to
        // onCouponSelected.
        couponPopup = new CouponPopupWindow(this);
        couponPopup.setCoupons(availableCoupons, unavailabeCoupons);
        couponPopup.setListener(coupon -> onCouponSelected(coupon));
        couponPopup.showAt(findViewById(R.id.bottom_layout));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * A pick equal to the first available coupon by id counts as an auto-select and shows the
     * selected badge. A null pick means no coupon: with member price available it goes to
     * no-coupon mode, which applies the member discount, otherwise to coupon mode with no code.
     */
    private void onCouponSelected(UserCouponBean coupon) {
        if (coupon != null) {
            selectCoupon(coupon, coupon.couponId == availableCoupons.get(0).couponId);
        } else if (memberPriceAvailable) {
            selectNoCoupon();
        } else {
            selectCoupon(null, false);
        }
    }

    /**
     * Keeps member-price mode and puts the coupon into selectedCouponCode while couponCode is
     * cleared. Order creation sends couponCode, so it gets no coupon in this mode.
     */
    private void applyCoupon(@Nullable UserCouponBean coupon) {
        discountMode = modeMemberPrice;
        selectedCouponCode = coupon != null ? coupon.code : null;
        couponCode = null;
        couponSelectedView.setVisibility(View.GONE);
        orderPresenter.getCartGroupPrice(UserSession.getAccount().getToken(), addressId, selectedCouponCode, cartIds, groupId, getExtraParam());
    }

    /**
     * Always switches to coupon mode. The price is re-requested when the code is null or differs
     * from couponCode, so picking the applied coupon "A" again only updates the badge, while a
     * null code always asks again.
     */
    private void selectCoupon(@Nullable UserCouponBean coupon, boolean isAutoSelect) {
        discountMode = modeAutoCoupon;
        String code = coupon != null ? coupon.code : null;
        if (code == null || !TextUtils.equals(code, couponCode)) {
            selectedCouponCode = null;
            couponCode = code;
            orderPresenter.getCartGroupPrice(UserSession.getAccount().getToken(), addressId, couponCode, cartIds, groupId, getExtraParam());
        }
        if (isAutoSelect) {
            couponSelectedView.setVisibility(View.VISIBLE);
            memberDiscountView.setVisibility(View.GONE);
        } else {
            couponSelectedView.setVisibility(View.GONE);
        }
    }

    /**
     * updateMemberDiscountState treats this mode as member discount applied, so the next price
     * uses the member price.
     */
    private void selectNoCoupon() {
        discountMode = modeNoCoupon;
        couponCode = null;
        couponSelectedView.setVisibility(View.GONE);
        orderPresenter.getCartGroupPrice(UserSession.getAccount().getToken(), addressId, null, cartIds, groupId, getExtraParam());
    }

    private void showSubmitView() {
        submitButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPayFinished(String result) {
        super.onPayFinished(result);
        if (physicalGoods) {
            goodsName = cartGroupInfo.cartInfo.cartList.get(0).goods.name;
        } else {
            goodsName = goodsInfoModel.getGoodsName();
        }
        postPaid(groupId);
        openPaySuccess(orderAmount, orderId, orderCode, goodsName);
        finish();
    }

    @Override
    public void onOrderCreated(CreateOrderRes.CreateOrderDataBean dataBean) {
        // orderAmount takes payAmount as it is at this moment, so a price refresh after creation
        // does not change it.
        orderId = dataBean.buyOrderId;
        orderCode = dataBean.buyOrderCode;
        orderAmount = payAmount;
        if (physicalGoods) {
            goodsName = cartGroupInfo.cartInfo.cartList.get(0).goods.name;
        } else {
            goodsName = goodsInfoModel.getGoodsName();
        }
        // When the server reports the order fully paid, payment is skipped and the success page
        // opens directly.
        if (dataBean.isAllPayed == 1) {
            postPaid(groupId);
            openPaySuccess(orderAmount, orderId, orderCode, goodsName);
            finish();
        } else {
            payNow();
        }
    }

    @Override
    public void onGetProxySignDataFailure(Throwable e, int goodsId) {
        Logger.e(this, "onGetProxySignDataFailure", e);
        refreshProxySignData(goodsId, null);
    }

    @Override
    public void onPintuanCheckFailure(Throwable e, GoodsPintuanCheckInfo info) {
        // When the server asks for its own error tip, only a toast is shown and the page stays.
        // Otherwise a dialog offers to open a new group, with the server message for one group
        // type and a fixed text for the rest.
        String message;
        if (info != null) {
            if (info.isSholdShowErrorTips()) {
                ToastUtils2.showShort(this, info.getMessage());
                return;
            }
            if (info.isKaiXinTuan()) {
                message = info.getMessage();
            } else {
                message = "手慢了，当前团人数已满\n您是否要新开一个团";
            }
        } else {
            message = "手慢了，当前团人数已满\n您是否要新开一个团";
        }
        CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage(message);
        dialog.setLeftButtonText("取消");
        dialog.setLeftButtonClickListener((commonDialog, which) -> onPintuanDialogCancel(commonDialog, which));
        dialog.setRightButtonText("确定");
        dialog.setRightButtonClickListener((commonDialog, which) -> onPintuanDialogConfirm(commonDialog, which));
        dialog.show();
    }

    /**
     * Cancelling leaves the order page.
     */
    private void onPintuanDialogCancel(CommonDialog dialog, int which) {
        finish();
    }

    private void onPintuanDialogConfirm(CommonDialog dialog, int which) {
        // payConfirmed is set before the network check, so a later submit tap still goes to
        // createNewPintuanOrder even if this attempt stopped for lack of network.
        payConfirmed = true;
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils2.showShort(this, "请检查当前网络状态！");
            return;
        }
        requestCreateOrder();
    }

    @Override
    public void onCreateOrderFailed(Throwable e, ProxySignCallback callback, boolean isCheck, int goodsId) {
        Logger.e(this, "onAddPairToCartFailure", e);
        if (e instanceof ServerException) {
            ToastUtils2.showShort(this, e.getMessage());
        } else {
            ToastUtils2.showShort(this, "添加配件失败，请重试");
        }
        if (callback != null) {
            callback.onAddPairFailure();
        }
    }

    @Override
    public void onPayFailed(Throwable e, final ProxySignCallback callback, boolean isCheck, int goodsId) {
        Logger.e(this, "onAddApplyToCartFailure", e);
        if (e instanceof ServerException) {
            ToastUtils2.showShort(this, e.getMessage());
        } else {
            ToastUtils2.showShort(this, "添加代报名配件失败，请重试");
        }
        if (callback != null) {
            callback.onAddApplyFailure();
        }
    }

    @Override
    public void onSubmitFailed(Throwable e, ProxySignCallback callback, boolean isCheck, int goodsId, boolean isSubmit) {
        Logger.e(this, "onDelCartDetailFailure", e);
        if (e instanceof ServerException) {
            ToastUtils2.showShort(this, e.getMessage());
        } else {
            ToastUtils2.showShort(this, "删除配件失败，请重试");
        }
        if (callback != null) {
            callback.setOnDelCartDetailFailure(isSubmit);
        }
    }

    private ProxySignView.SaveProxySignListener proxySignListener;

    @NonNull
    private ProxySignView.SaveProxySignListener getProxySignListener() {
        if (proxySignListener == null) {
            proxySignListener = new ProxySignView.SaveProxySignListener() {
                @Override
                public void onSave(@Nullable CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean, @Nullable String username,
                                   @Nullable String telephone, @Nullable String email, @Nullable String price, @Nullable String province,
                                   int areaId, @Nullable String city, int subAreaId, @Nullable String examDate,
                                   int applyId, boolean isSubmit, @Nullable ProxySignCallback callback) {
                    orderPresenter.saveProxySignInfo(UserSession.getAccount().getToken(), goodsBean, username, telephone, email, price, province,
                            city, examDate, areaId, subAreaId, applyId, isSubmit, callback
                    );
                }

                @Override
                public void onClear(CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean) {
                    if (orderPresenter != null) {
                        orderPresenter.getProxySignData(goodsBean);
                    }
                }
            };
        }
        return proxySignListener;
    }

    @Override
    public void onItemChecked(ProxySignCallback callback, int pos) {
        String coupon = discountMode == modeMemberPrice ? selectedCouponCode : couponCode;
        orderPresenter.getCartGroupPrice(UserSession.getAccount().getToken(), addressId, coupon, cartIds, groupId, getExtraParam());
        if (callback != null) {
            callback.onCheckSuccess();
        }
    }

    @Override
    public void onItemSelected(ProxySignCallback callback, int pos) {
        String coupon = discountMode == modeMemberPrice ? selectedCouponCode : couponCode;
        orderPresenter.getCartGroupPrice(UserSession.getAccount().getToken(), addressId, coupon, cartIds, groupId, getExtraParam());
        if (callback != null) {
            callback.onSelectSuccess();
        }
    }

    @Override
    public void onCheckChanged(ProxySignCallback callback, int goodsId, boolean isCheck) {
        String coupon = discountMode == modeMemberPrice ? selectedCouponCode : couponCode;
        orderPresenter.getCartGroupPrice(UserSession.getAccount().getToken(), addressId, coupon, cartIds, groupId, getExtraParam());
        if (callback != null) {
            callback.onCheckChangeSuccess(isCheck);
        }
    }

    /**
     * 拼团下单
     */
    private void requestCreateOrder() {
        // Opens a new group with the pintuan activity id and the automatic-mode couponCode.
        if (orderPresenter != null) {
            orderPresenter.createNewPintuanOrder(
                    UserSession.getAccount().getToken(), goodsId, groupId, activityId, cartIds,
                    useBalance, couponCode, addressId, roomId, source, liveReferParams
            );
        }
    }

    @Override
    protected void openOrderDetail() {
        Logger.i(this, "OrderDetailActivity " + orderId);

        OrderDetailActivity.start(this, orderId);
        finish();
    }

    @Override
    protected void openPayResult() {
        // Sends payAmount and the fqStage extra (default -1) to the pay page, then closes this
        // one.
        PageNavigator.openOrderPay(this, orderId, orderCode, true, payAmount, fqStage, paySource, orderFromPage);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code reads the address from a different extra key; cancelled or empty
        // results are ignored.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == UserAddressManListActivity.REQUEST_SELECT) {
                UserAddressDetailBean detailBean = (UserAddressDetailBean) data.getSerializableExtra("extra_address_detail");
                onAddressSelected(detailBean);
            } else if (requestCode == UserAddressDetailActivity.TYPE_ADD) {
                UserAddressDetailBean detailBean = (UserAddressDetailBean) data.getSerializableExtra("add_user_address_info");
                onAddressSelected(detailBean);
            }
        }
    }

    @SensorsDataInstrumented
    private void toggleExpand(View view) {
        payTypeLayout.getExpandCollapseListener().toggle();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onGetAddressDetailSuccess(UserAddressDetailBean userAddressDetailBean) {
        onAddressSelected(userAddressDetailBean);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_activity_confirm_new);
        goodsInfoLayout = (OrderGoodsInfoLayout) findViewById(R.id.layout_goods_info);
        priceInfoLayout = (OrderPriceInfoLayout) findViewById(R.id.layout_price_info);
        addressLayout = (OrderAddressLayout) findViewById(R.id.layout_address);
        couponTextView = (TextView) findViewById(R.id.tv_order_coupon_price);
        couponEntryView = findViewById(R.id.rl_coupon);
        totalPriceView = (TextView) findViewById(R.id.tv_order_pay_amount);
        savePriceView = (TextView) findViewById(R.id.tv_order_save_amount);
        submitButton = (TextView) findViewById(R.id.tv_create);
        addressEditView = (TextView) findViewById(R.id.tv_address_edit_hint);
        pintuanView = findViewById(R.id.layout_pintuan);
        packageLayout = (OrderPackageLayout) findViewById(R.id.layout_package);
        aloneProxySignLayout = (OrderAloneProxySignLayout) findViewById(R.id.layout_ps_alone);
        mLoadingDataStatusView = (LoadingDataStatusView) findViewById(R.id.loading_view);
        expandView = findViewById(R.id.expand_view);
        // initPayTypeLayout needs expandView, which is looked up just above.
        initPayTypeLayout();

        totalPriceView = (TextView) findViewById(R.id.tv_order_pay_amount);
        submitButton = (TextView) findViewById(R.id.tv_create);
        addressEditView = (TextView) findViewById(R.id.tv_address_edit_hint);
        pintuanView = findViewById(R.id.layout_pintuan);
        packageLayout = (OrderPackageLayout) findViewById(R.id.layout_package);
        aloneProxySignLayout = (OrderAloneProxySignLayout) findViewById(R.id.layout_ps_alone);
        mLoadingDataStatusView = (LoadingDataStatusView) findViewById(R.id.loading_view);
        mLoadingDataStatusView.setVisibility(View.GONE);
        addressLayout.setVisibility(View.GONE);
        couponSelectedView = findViewById(R.id.rl_rebate_coupon_selected);
        memberDiscountView = findViewById(R.id.rl_member_discount);

        // Each extra falls back to a default when missing: -1 for fqStage, canTuanId and
        // activityId, 0 for groupId and roomId, true for coupon use and 100 for the source page.
        fqStage = getIntent().getIntExtra("extra_fq_stage", -1);
        groupId = getIntent().getIntExtra("extra_group_id", 0);
        goodsId = getIntent().getStringExtra("extra_goods_id");
        pintuanOrder = getIntent().getBooleanExtra("extra_pintuan", false);
        canTuanId = getIntent().getLongExtra("extra_cantuan_id", -1);
        activityId = getIntent().getIntExtra("extra_activity_id", -1);
        upgradeCourse = getIntent().getBooleanExtra("extra_upgrade_course", false);
        distributionCourse = getIntent().getBooleanExtra("extra_distribution_course", false);
        canUseCoupon = getIntent().getBooleanExtra("extra_canUseCoupon", true);
        roomId = getIntent().getLongExtra("extra_room_id", 0);
        source = getIntent().getStringExtra("extra_source");
        liveReferParams = (LiveReferParams) getIntent().getSerializableExtra("extra_live_refer_params");
        orderFromPage = getIntent().getIntExtra("extra_order_from_page", 100);

        // The presenter must be attached before requestCartGoods, since the reply comes back
        // through this activity's view methods.
        orderPresenter = new OrderConfirmPresenter();
        orderPresenter.onAttach(this);
        requestCartGoods();
        payPresenter = new PayPresenter();
        payPresenter.onAttach(this);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Submit is blocked, each time with a toast, when there is no network, when a
                // required address is missing, when an alone proxy-sign form is unsaved, or when a
                // bought add-on's proxy-sign form is unsaved. Each exit still reports the click to
                // analytics.
                if (!NetworkUtils.isNetworkAvailable(OrderConfirmActivityNew.this)) {
                    ToastUtils2.showShort(OrderConfirmActivityNew.this, "请检查当前网络状态！");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                } else if (addressLayout.getVisibility() == View.VISIBLE && addressId == 0) {
                    ToastUtils2.showShort(v.getContext(), getString(R.string.order_address_required_tip));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                } else if (aloneProxyGoodsList != null && aloneProxyGoodsList.size() > 0 && hasUnsubmittedProxySign(aloneProxyGoodsList)) {
                    ToastUtils2.showShort(v.getContext(), "请保存代报名信息");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                } else if (pairGoodsList != null && pairGoodsList.size() > 0 && hasUnsubmittedBuyProxySign(pairGoodsList)) {
                    ToastUtils2.showShort(v.getContext(), "请保存代报名信息");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                onSubmitClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The coupon entry and the submit button stay hidden until showCartGroup decides to show
        // them.
        couponEntryView.setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);
        if (pintuanOrder) {
            pintuanView.setVisibility(View.VISIBLE);
        } else {
            pintuanView.setVisibility(View.GONE);
        }
        initOthers();
    }

    @Override
    public void showToast(String msg) {
        LoadingUtils.showMessage(this, msg);
    }

    @Override
    protected void onDestroy() {
        // Only orderPresenter is detached here.
        super.onDestroy();
        if (orderPresenter != null) {
            orderPresenter.onDetach();
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {
        LoadingUtils.showLoading(this);
    }

    @Override
    public void dismissLoading() {
        LoadingUtils.dismissLoading();
    }

    @Override
    public void onRetrieveFailed(Throwable e) {
        Logger.printError(this, e);
        if (e instanceof ServerException) {
            ToastUtils2.showShort(this, e.getMessage());
        } else {
            ToastUtils2.showShort(this, "创建订单失败，请重试");
        }
    }

    @Override
    public void onOrderFailed(Throwable e1) {
        Logger.printError(this, e1);
        ToastUtils2.showShort(this, e1.getMessage());
    }

    @Override
    public void onCartLoadFailed(Throwable e) {
        Logger.printError(this, e);
    }

    @Override
    public void onOrderInfoLoaded(OrderInfo orderInfo) {

    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    public void onRequestFailed(Throwable e) {

    }

    /**
     * Despite its name, it requests the coupon list for the cart's pay price and goods ids; the
     * result arrives in showCouponList. It does nothing before the cart and its prices load or
     * when coupons aren't allowed.
     */
    public void requestMemberPriceCheck() {
        if (cartGroupInfo != null && cartGroupInfo.cartInfo != null && cartGroupInfo.cartInfo.prices != null && canUserCoupon()) {
            orderPresenter.getCouponList(UserSession.getAccount().getToken(), cartGroupInfo.cartInfo.prices.payPrice, cartGroupInfo.cartInfo.getGoodsIds());
        }
    }

    @Override
    public void showCouponList(GoodsCouponListRes.CouponListData couponListData) {
        // The coupon entry click is bound on every load, so the popup always uses the latest
        // available and unavailable lists.
        availableCoupons = UserCouponBean.transform(couponListData.getAvailableCouponList());
        List<UserCouponBean> unavailabeCoupons = UserCouponBean.transform(couponListData.getUnavailableCouponList());
        couponEntryView
                .setOnClickListener((view) -> showCouponDialog(unavailabeCoupons, view));
        // With no coupons the member-discount row is refreshed straight away, because no price
        // request follows from here.
        if (availableCoupons == null || availableCoupons.size() <= 0) {
            couponTextView.setText(R.string.order_no_available_coupon);
            if (memberPriceAvailable) {
                updateMemberDiscount();
            }
            return;
        }
        hasCoupons = true;
        // Without member price, the first coupon is auto-selected in coupon mode. With it, the
        // first coupon goes along in member-price mode through applyCoupon.
        if (!memberPriceAvailable) {
            couponTextView.setText(R.string.order_select_coupon_hint);
            selectCoupon(availableCoupons.get(0), true);
        } else {
            applyCoupon(availableCoupons.get(0));
        }
    }

    @Override
    public void onEventMainThread(EventMessage msg) {
        super.onEventMainThread(msg);
        // Only the top goods price is refreshed, from the cartInfo last loaded by showCartGroup.
        if (msg.type == EventType.REFRESH_ORDER_CONFIRM_TOP_PRICE) {
            if (cartInfo != null && goodsInfoLayout != null) {
                goodsInfoLayout.setGoodsPrice(cartInfo.getGoodsPrice());
            }
        }
    }

    @Override
    protected List<PayMethodInfo> getPaymentItems(PayTypeConfigContainer item) {
        List<PayMethodInfo> paymentItems = super.getPaymentItems(item);
        // The extra pay item is added only from 500 up: a payAmount of 499.99 leaves the list as
        // it is, 500.0 adds it.
        if (payAmount >= 500.0) {
            paymentItems.add(payTypeLayout.createExtraPayItem(null));
        }
        return paymentItems;
    }
}
