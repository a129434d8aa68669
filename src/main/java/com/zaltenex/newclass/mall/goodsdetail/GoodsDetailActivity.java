/*
 * Drives a course goods detail page: it reads launch extras, asks a goods presenter for the goods
 * bundle and related info, and renders the price area, the countdown banner and one of several
 * bottom bars from the result. Presenter callbacks copy bundle fields into shared state
 * (goodsDetail, multiSpecList, pinTuanInfo, pinTuanGroupInfo, vipInfo), and the render methods
 * then read that state, so it has to be stored before the UI is refreshed. Buy, group-buy and
 * spec-popup actions all end up in presenter calls that create free, paid, group-buy, upgrade,
 * physical or VIP orders. Pay-info, sale-info, bus-event, online-message and network-change
 * callbacks update the page as it runs.
 */
package com.zaltenex.newclass.mall.goodsdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import activitystack.ActivityStackHelper;

import helper.CalendarHelper;

import com.didi.drouter.annotation.Router;
import com.velrono.data.DataApiFactory;
import com.velrono.data.courseschedule.entity.ScheduleLesson;
import com.velrono.data.server.coupon.entity.CouponDetail;
import com.velrono.data.server.discover.entity.GoodsInfo;
import com.velrono.data.server.entity.FreeGoodsOrderBean;
import com.velrono.data.server.entity.GoodsGroupDetailBean;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.entity.GoodsGroupMultiSpecificationBean;
import com.velrono.data.server.goodsdetail.entity.GoodsDetailDistributionRollItem;
import com.velrono.data.server.goodsdetail.entity.GoodsPinTuanChildGoods;
import com.velrono.data.server.goodsdetail.entity.GoodsPinTuanInfo;
import com.velrono.data.server.goodsdetail.entity.GoodsPintuanGroupInfo;
import com.velrono.data.server.goodsdetail.entity.GroupPurchaseInfo;
import com.velrono.data.server.goodsdetail.entity.LiveReferParams;
import com.velrono.data.server.goodsdetail.response.GoodsRelativeRes;
import com.velrono.data.server.mall.bean.StrategyBean;
import com.velrono.data.server.response.FreeGoodsOrderBeanRes;
import com.velrono.data.server.response.NewLessonListRes;
import com.velrono.data.server.vip.entity.GoodsGroupVIPRelativeInfo;
import com.velrono.data.server.vip.entity.GoodsGroupsFlag;
import com.velrono.data.server.renvinix.entity.ISaleBean;
import com.zaltenex.newclass.mall.goodsdetail.bottom.GoodsBottomBarListener;
import com.zaltenex.newclass.mall.goodsdetail.bottom.GoodsBottomBarRenderer;
import com.zaltenex.newclass.mall.goodsdetail.header.GoodsDetailHeaderLayout;
import com.zaltenex.newclass.mall.goodsdetail.model.GoodsExtraModel;
import com.zaltenex.newclass.mall.goodsdetail.presenter.GoodsDetailPresenter;
import com.zaltenex.newclass.mall.goodsdetail.presenter.GoodsDetailPresenter2;
import com.zaltenex.newclass.mall.goodsdetail.presenter.GoodsDetailPresenterV3;
import com.zaltenex.newclass.mall.goodsdetail.presenter.GoodsDetailView;
import com.zaltenex.newclass.mall.goodsdetail.util.statTime.GoodsDetailLadStat;
import com.zaltenex.newclass.mall.goodsdetail.viewholder.recommend.RecommendItem;
import com.zaltenex.newclass.mall.goodsdetail.widget.GoodsSkuSelectPopup;
import com.zaltenex.newclass.mall.goodsdetail.widget.PinTuanGoodsListView;
import com.zaltenex.newclass.mall.stat.GoodsStatistics;
import com.zaltenex.newclass.mall.stat.MallStatManager;
import com.zaltenex.newclass.order.activity.OrderConfirmActivity;
import com.zaltenex.newclass.pay.presenter.PayInfoContract;
import com.zaltenex.newclass.pay.data.entity.PayFreeInterestInfo;
import com.zaltenex.newclass.pay.presenter.PayInfoPresenterImpl;
import com.google.gson.Gson;
import com.lorlanex.android.account.GidProvider;
import com.lorlanex.android.account.util.AccountUtil;
import com.lorlanex.android.base.module.utils.PriceFormatter;
import com.lorlanex.android.distribution.data.bean.AmbassadorManager;
import com.lorlanex.android.distribution.data.response.DistributionAmbassadorRes;
import com.lorlanex.android.platform.AppMessage;
import com.lorlanex.android.platform.stat.PlatformStatHelper;
import com.lorlanex.android.platform.utils.LoadingUtils;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.utils.ToastUtils2;
import com.lorlanex.android.platform.widgets.PriceView;
import com.lorlanex.android.renvinix.presenter.RenviNixPresenter;
import com.lorlanex.android.renvinix.presenter.RenviNixView;
import com.jakewharton.rxbinding3.view.RxView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tinet.oskit.TOSClientKit;
import com.tinet.oslib.listener.OnlineMessageListener;
import com.tinet.oslib.manager.OnlineMessageManager;
import com.tinet.oslib.model.message.OnlineMessage;
import com.yy.android.educommon.log.Logger;

import de.greenrobot.event.EventBus;

import api.DistributionApiProvider;


import events.EventMessage;
import events.EventType;

import errors.ServerException;

import app.rx.functions.ThrowingConsumer;


import model.GoodsDetailBundle;
import com.zaltenex.newclass.mall.goodsdetail.entity.GoodsDetailEventModel;

import hbfq.HbfqInfoWrapper;
import model.PayInfoModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import app.lifecycle.PresenterLifecycleObserver;

import mall.GoodsDetailCache;
import mall.R;

import databinding.DistributionBottomBarBinding;
import databinding.SalePriceBottomBarBinding;

import report.LogHelper;

import salecode.SaleCodeClickListener;

import app.navigation2.PageNavigator;
import services.LoginNavigator;
import session.UserSession;

import distribution.DistributionStatHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import com.zaltenex.newclass.pay.base.BasePayActivityQT;

/**
 * Implements the goods view, sale-info view and pay-info view callbacks, and also observes network
 * changes through java.util.Observer; most of its layout and shared fields come from
 * BaseGoodsDetailActivity.
 */
@Router(path = "/goodsCourseDetailAct")
public class GoodsDetailActivity extends BaseGoodsDetailActivity implements GoodsDetailView, Observer, RenviNixView, PayInfoContract.PayInfoView {
    private static final String TAG = "GoodsDetailActivity";
    /**
     * A mutable static switch: when true, initPresenters builds GoodsDetailPresenterV3 and load
     * stats are tagged version 3; otherwise GoodsDetailPresenter2 and version 2 are used. Changing
     * it affects every later instance in the process.
     */
    public static boolean useV2Presenter = true;
    /**
     * Caches the sale bean from a non-success onGetRenviNixSuccess call, so later timer clicks
     * open it directly instead of loading it again through loadPayFreeInfo.
     */
    private ISaleBean renviNixBean;
    /**
     * Group-buy info from the latest bundle; an id above 0 means a group already exists, and that
     * decides both the pin-tuan button text and what a click on the pin-tuan layout does.
     */
    protected GoodsPinTuanInfo pinTuanInfo;
    protected TextView originalPriceView;
    protected TextView remarkView;
    private TextView buyButton;
    private TextView extraActionButton;
    private View buyButtonContainer, promotionLayout;
    private PriceView activityPriceView;
    private PriceView pinTuanPriceView;
    private TextView pinTuanLabel;
    private TextView pinTuanTextView;
    /**
     * Label table with 11 entries, indexed by the activity's pintuanNum when it is below the array
     * length; larger counts fall back to the number itself.
     */
    private static final String[] pinTuanNumTexts = new String[]{"","","","","","","","","","",""};

    protected GoodsPintuanGroupInfo pinTuanGroupInfo;
    /**
     * The last network type seen by update, so a toast fires only when the type actually changes.
     */
    private NetworkUtils.NetworkType lastNetworkState;
    /**
     * Upgrade context from startUpgrade extras; isUpgradeCourse is true only when both the
     * original goods id and the order id were positive at launch.
     */
    private int originalGoodsId;
    private long orginalOrderId;
    private int upgradeGoodsId;
    private boolean isUpgradeCourse;
    private String belongPage;
    private String belongSeat;

    /**
     * Live room id from the intent; a value above 0 turns on liveReferParams and the
     * finish-on-stop check in onStop.
     */
    private long roomId;
    private String referClassId;
    private String referClassName;
    private String referLessonId;
    private String referLessonName;
    private String source;
    /**
     * Badge on the consult button; the online message listener shows it and a consult click hides
     * it again.
     */
    private TextView onlineMessageView;
    private View bottomContainer;

    protected PriceView priceView;
    private View consultLayout;
    private View buyLayout;
    /**
     * Pay-info presenter, attached in initPresenters and detached without a null check in
     * onDestroy, so initPresenters must have run before the activity is destroyed.
     */
    private PayInfoContract.PayInfoPresenter payPresenter;

    protected String goodsInfoError;
    /**
     * The spec popup of the latest selection; showCoupon, onGetHbfqMoneyDescSuccess and the
     * order-confirm launches read its current goods info and stage count.
     */
    private GoodsSkuSelectPopup goodsSelectPopup;
    /**
     * Timestamp reset at creation and at each goods or related-info delivery; no other use of it
     * in this class reads it.
     */
    long mLoadStartTime;
    private GoodsDetailPresenter goodsDetailPresenter;
    private RenviNixPresenter renviNixPresenter;
    /**
     * Created lazily by getGroupBuyPopup and reused afterwards, so its listener is bound once for
     * the activity's lifetime.
     */
    private PinTuanGoodsListView groupBuyPopup;
    private GoodsSkuSelectPopup pinTuanPopup;
    private String seatNum;
    /**
     * Stays null unless the page was opened from a live room; it is passed to every order-creating
     * presenter call as it stands.
     */
    private LiveReferParams liveReferParams;
    private StrategyBean strategyBean;
    /**
     * Preloaded content script from the intent, or else from the presenter's cache for this
     * goodsId (see initPresenters); it is forwarded to loadGoodsInfo.
     */
    private String preloadContentJs;
    private int courseType;
    private boolean isVipCourse = false;
    /**
     * Tracks whether a countdown should be visible, so onScrolledDown can bring the banner back
     * after onScrolledUp hid it; every path that hides the banner for good also clears this flag.
     */
    private boolean isCountDownShowing = false;

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    public void showFreeOrderResult(FreeGoodsOrderBeanRes freeGoodsOrderBeanRes) {
        String message = "";
        if (freeGoodsOrderBeanRes == null) {
            message = "";
        } else{
            message = freeGoodsOrderBeanRes.mStatus.tips;
        }
        ToastUtils2.show(getApplicationContext(),  message + "");
    }

    @Override
    public void showFreeOrder(FreeGoodsOrderBean freeGoodsOrderBean) {
        ToastUtils2.show(this.getApplicationContext(), "\u8bfe\u7a0b\u9886\u53d6\u6210\u529f\uff01");
        BasePayActivityQT.postPaid(goodsId);
        if (freeGoodsOrderBean != null) {
            // Passing goodsDetail.isPhysicalGoods() here requires goodsDetail to be non-null when
            // the free order result arrives.
            PageNavigator.openEnrollSuccess(this, 0d, freeGoodsOrderBean.buyOrderId, freeGoodsOrderBean.buyOrderCode, "", goodsDetail.isPhysicalGoods(), false, isVipCourse);
        }else {
            PageNavigator.openEnrollSuccess(this);
        }

        finish();
    }

    @Override
    protected void refreshContent() {
        if (binding.bottomBarContainer.getChildCount() > 0) {
            binding.bottomBarContainer.removeAllViews();
        }

        // The roll view is hidden on every refresh; showDistributionRollList only supplies its
        // data.
        binding.distributionRollView.setVisibility(View.GONE);

        if (isAmbassadorBottomBar()) {
            bindAmbassadorBottomBar();
        } else if (isTrainingCampCourse()) {
            bindSalePriceBar();
        } else if (isMemberDiscountShown()) {
            GoodsBottomBarRenderer renderer = new GoodsBottomBarRenderer();
            // The renderer's three callbacks map to buy, consult and the upgrade-order path;
            // submitGoodsGroup does nothing when goodsList is empty.
            renderer.renderPrice(this, goodsDetail, binding.bottomBarContainer, isUpgradeCourseFlag(), new GoodsBottomBarListener() {
                @Override
                public void onPrimaryClick() {
                    onBuyButtonClick();
                }

                @Override
                public void onDiscountClick(View view) {
                    GoodsDetailActivity.this.onConsultClick(view);
                }

                @Override
                public void onSecondaryClick() {
                    submitGoodsGroup();
                }
            });
        } else {
            super.refreshContent();
        }
    }

    /**
     * Inflates the sale-price bar straight into the container and fills it from goodsDetail;
     * goodsDetail must be non-null, because hasBought and the price getters are called without a
     * check.
     */
    private void bindSalePriceBar() {
        SalePriceBottomBarBinding binding = SalePriceBottomBarBinding.inflate(LayoutInflater.from(this), this.binding.bottomBarContainer, true);
        // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the existing paint flags while striking through
        // the original price.
        binding.originalPriceText.setPaintFlags(binding.originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Repoints the shared buyButton field at this bar's text, so clearBuyButton and later
        // button updates act on the bar that is actually shown.
        this.buyButton = binding.buyText;
        binding.buyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                GoodsDetailActivity.this.onBuyButtonClick();

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        if (this.goodsDetail.hasBought()) {
            this.clearBuyButton();
        }

        PriceFormatter priceFormatter = PriceFormatter.INSTANCE;
        String originPriceString = priceFormatter.format(this.goodsDetail.getMinPrice());
        String promoteFeeString = "";
        float salePrice;
        // The original price and the discount appear only during a pin-tuan activity or a shown
        // discount; otherwise both are INVISIBLE and the minimum sale price is used.
        if (this.goodsDetail.isPinTuanActivity() || this.goodsDetail.isShowDisCountInfo()) {
            binding.originalPriceText.setVisibility(View.VISIBLE);
            if (this.goodsDetail.getMinPrice() == this.goodsDetail.getMaxPrice()) {
                binding.originalPriceText.setText(promoteFeeString + originPriceString);
            } else {
                binding.originalPriceText.setText(promoteFeeString + originPriceString + "");
            }
            if (this.goodsDetail.isPinTuanActivity()) {
                salePrice = this.goodsDetail.getActivityMinPrice();
                this.goodsDetail.getActivityMaxPrice();
            } else {
                salePrice = this.goodsDetail.getMinSalePrice();
                this.goodsDetail.getMaxSalePrice();
            }

            // The discount is the minimum list price minus the chosen sale price. Example: min
            // price 199 and activity min price 99 give 100, which is shown; a result of 0 or less
            // hides the discount text.
            float discountPrice = this.goodsDetail.getMinPrice() - salePrice;
            if (discountPrice > 0.0F) {
                binding.discountText.setVisibility(View.VISIBLE);
                promoteFeeString = promoteFeeString + priceFormatter.format(discountPrice);
                if (this.goodsDetail.getMinSalePrice() != this.goodsDetail.getMaxSalePrice()) {
                    promoteFeeString = promoteFeeString + "";
                }

                binding.discountText.setText(promoteFeeString);
            } else {
                binding.discountText.setVisibility(View.INVISIBLE);
            }
        } else {
            binding.originalPriceText.setVisibility(View.INVISIBLE);
            binding.discountText.setVisibility(View.INVISIBLE);
            salePrice = this.goodsDetail.getMinSalePrice();
            this.goodsDetail.getMaxSalePrice();
        }

        String salePriceString = priceFormatter.format(salePrice);
        // A single sale price is shown as is; for a price range, the last character of the string
        // is rendered at 15 dp through AbsoluteSizeSpan with dip set to true.
        if (this.goodsDetail.getMinSalePrice() == this.goodsDetail.getMaxSalePrice()) {
            binding.salePriceView.setPrice(salePriceString);
        } else {
            salePriceString = salePriceString + "";
            SpannableString priceString = new SpannableString(salePriceString);
            priceString.setSpan(new AbsoluteSizeSpan(15, true), priceString.length() - 1, priceString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            binding.salePriceView.setPrice(priceString);
        }
    }

    /**
     * Chooses which countdown runs: none for upgrade courses, ambassador bars or physical goods;
     * otherwise the group-buy countdown comes before the discount countdown, and with neither the
     * banner is hidden and the visibility flag cleared.
     */
    private void refreshCountDownView() {
        if (!isUpgradeCourse && !isAmbassadorBottomBar() && !this.goodsDetail.isPhysicalGoods()) {
            if (this.goodsDetail.isShowGroupBuyCountDown()) {
                startPinTuanCountDown();
            } else if (this.goodsDetail.isShowDisCountInfo()) {
                startDiscountCountDown();
            } else {
                this.binding.countDownView.setVisibility(View.GONE);
                this.isCountDownShowing = false;
            }
        } else {
            this.binding.countDownView.setVisibility(View.GONE);
            this.isCountDownShowing = false;
        }
    }

    /**
     * Builds the detail intent and adds the entry extras plus the live-room refer fields;
     * parseIntent later builds liveReferParams from them only when roomId is above 0.
     */
    public static void startForLiveRoom(Context context, int goodsId, String belongPage, String belongSeat, String seatNum, long roomId, String source, String referClassId, String referClassName, String referLessonId, String referLessonName) {
        Intent intent = createIntent(context, goodsId);
        intent.putExtra("extra_belong_page", belongPage);
        intent.putExtra("extra_belong_seat", belongSeat);
        intent.putExtra("extra_seat_num", seatNum);
        intent.putExtra("extra_room_id", roomId);
        intent.putExtra("extra_source", source);
        intent.putExtra("extra_refer_class_id", referClassId);
        intent.putExtra("extra_refer_class_name", referClassName);
        intent.putExtra("extra_refer_course_lesson_id", referLessonId);
        intent.putExtra("extra_refer_course_lesson_name", referLessonName);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity, such as a service or the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /**
     * Builds the distribution bar for ambassadors or share-enabled pages: it first requests the
     * distribution roll list, then wires share and buy, and fills the promote fee, remark and
     * price from goodsDetail's promote activity.
     */
    private void bindAmbassadorBottomBar() {
        loadGoodsDetailData();

        DistributionBottomBarBinding binding = DistributionBottomBarBinding.inflate(LayoutInflater.from(this), this.binding.bottomBarContainer, true);
        binding.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (goodsDetail != null) {
                    showShareDialog();
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        binding.buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                AmbassadorManager ambassadorManager = AmbassadorManager.INSTANCE;
                // Users who are not ambassadors get the apply prompt instead of buying; the click
                // is still tracked before the early return.
                if (!ambassadorManager.isAmbassador()) {
                    UserSession.getDistributionService().showApplyAmbassador(GoodsDetailActivity.this, false);

                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                if (goodsDetail != null) {
                    DistributionStatHelper.statBuyClick(view.getContext(), "", goodsDetail.id, goodsDetail.name,
                            goodsDetail.secondCategory, getCategoryName(), ambassadorManager.getRole(), ambassadorManager.getUid());
                }
                onBuyButtonClick();

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        buyButton = binding.buyButton;
        // Reads goodsDetail without a null check, so this bar may only be bound once the goods
        // bundle is stored.
        if (goodsDetail.hasBought()) {
            this.buyButton.setText("");
        }
        binding.promoteFeeText.setText(goodsDetail.getPromoteActivity().getPromoteFeeString());
        binding.remarkText.setText(goodsDetail.getRemark());
        binding.priceText.setText(goodsDetail.getPromoteActivity().getPriceString());
    }

    public static void startWithStrategy(Context context, int goodsId, String belongPage, String belongSeat, String seatNum, StrategyBean strategyBean) {
        Intent intent = createIntent(context, goodsId);
        intent.putExtra("extra_belong_page", belongPage);
        intent.putExtra("extra_belong_seat", belongSeat);
        intent.putExtra("extra_seat_num", seatNum);
        intent.putExtra("extra_strategy", strategyBean);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /**
     * Notifies the adapter's group-buy views of a success state; bindBoughtBottom calls it when
     * the group info has a positive limit count.
     */
    private void reportGroupBuySuccess() {
        adapter.notifyGroupBuyChanged("group_buy_success");
    }

    /**
     * Joins an existing group: activityId identifies that group, while the goods activity info id
     * identifies the activity; the account token is sent as the cart id.
     */
    private void submitPinTuanOrder(String goodsIdString, long activityId) {
        String cartId = UserSession.getAccountService().getToken();
        GoodsDetailPresenter goodsDetailPresenter = this.goodsDetailPresenter;
        goodsDetailPresenter.createPinTuanOrder(cartId, goodsIdString, goodsId, goodsDetail.getGoodsActivity().getInfo().getId(), activityId, liveReferParams);
    }

    /**
     * Opens a new group by passing 0 as the group id; it otherwise matches submitPinTuanOrder.
     */
    private void startPinTuanOrder(String goodsIdString) {
        goodsDetailPresenter.createPinTuanOrder(UserSession.getAccountService().getToken(), goodsIdString, goodsId,
                goodsDetail.getGoodsActivity().getInfo().getId(), 0L, liveReferParams);
    }

    /**
     * An activity id above 0 means the user picked an existing group; 0 or less starts a new one.
     */
    private void submitGoodsByGroupBuy(String goodsIdString, long activityId) {
        if (activityId > 0L) {
            submitPinTuanOrder(goodsIdString, activityId);
        } else {
            startPinTuanOrder(goodsIdString);
        }
    }

    /**
     * Creates an upgrade order for the first goods in goodsList, using the original goods and
     * order ids from the launch intent; nothing happens without a presenter or with an empty
     * goodsList.
     */
    private void submitGoodsGroup() {
        if (goodsDetailPresenter != null) {
            if (goodsDetail.goodsList != null && goodsDetail.goodsList.size() > 0) {
                String goodsIdString = String.valueOf(goodsDetail.goodsList.get(0));
                if (goodsDetail.goodsGroupContentBeanList != null && goodsDetail.goodsGroupContentBeanList.size() > 0) {
                    GoodsGroupDetailBean.GoodsGroupContentBean goodsGroupContentBean = this.goodsDetail.goodsGroupContentBeanList.get(0);
                    // The first content bean blocks the order with an expired toast only when it
                    // refers to that same first goods and reports it is not in effect.
                    if (goodsIdString.equals(String.valueOf(goodsGroupContentBean.goodsId)) && goodsGroupContentBean.isGoodsNotEffect()) {
                        ToastUtils2.show(getApplicationContext(), "\u5546\u54c1\u5df2\u8fc7\u671f\uff01");
                        return;
                    }
                }

                String cartId = UserSession.getAccountService().getToken();
                goodsDetailPresenter.createUpgradeOrder(cartId, goodsId, goodsIdString, originalGoodsId, orginalOrderId, liveReferParams);
            }
        }
    }

    /**
     * Builds the physical order payload, with every selected goods paired with the same quantity.
     * Example: goods 5 and 7 with quantity 2 give goodsIds "5,7" and, through Gson, the JSON
     * [["5","2"],["7","2"]].
     */
    private void submitPhysicalGoods(List<GoodsInfo> infos, int quantity) {
        if (infos != null && infos.size() > 0) {
            StringBuilder goodsIdsBuilder = new StringBuilder();
            List<List<String>> shoppingCarts = new ArrayList<>();
            for (GoodsInfo item : infos) {
                goodsIdsBuilder.append(item.getGoodsId());
                goodsIdsBuilder.append(",");

                List<String> shoppingCart = new ArrayList<>();
                shoppingCart.add(String.valueOf(item.getGoodsId()));
                shoppingCart.add(String.valueOf(quantity));
                shoppingCarts.add(shoppingCart);
            }
            // Drops the trailing comma; the list is non-empty at this point, so at least one comma
            // was appended.
            goodsIdsBuilder.deleteCharAt(goodsIdsBuilder.length() - 1);
            String goodsIds = goodsIdsBuilder.toString();

            Gson gson = new Gson();
            String goodsJSONArray = gson.toJson(shoppingCarts);
            goodsDetailPresenter.createPhysicalOrder(UserSession.getAccountService().getToken(), goodsJSONArray, goodsIds, goodsId, liveReferParams);

        }
    }

    /**
     * Decides whether to show the "become an ambassador" entry: it is hidden on non-distribution
     * or share-enabled pages; for a logged-in user who is not an ambassador the entry depends on a
     * fresh ambassador lookup; logged-out users always see it.
     */
    private void loadAmbassadorState() {
        if (!isDistributionCourse() || shareEnabled) {
            binding.ambassadorEntryView.setVisibility(View.GONE);
            return;
        }
        if (UserSession.getAccountService().isLogin()) {
            if (!AmbassadorManager.INSTANCE.isAmbassador()) {
                DistributionApiProvider.getInstance().getAmbassadorInfo(UserSession.getAccountService().getToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DisposableObserver<DistributionAmbassadorRes>() {
                            @Override
                            public void onNext(DistributionAmbassadorRes distributionAmbassadorRes) {
                                // The response can arrive after the page has gone; isActive()
                                // being false stops any view updates.
                                if (!isActive()) return;
                                if (distributionAmbassadorRes != null && distributionAmbassadorRes.getData() != null) {
                                    // Storing the bean and then calling refreshContent
                                    // re-evaluates isAmbassadorBottomBar, so the bottom bar can
                                    // switch to the distribution bar without reloading the page.
                                    AmbassadorManager.INSTANCE.setAmbassadorBean(distributionAmbassadorRes.getData());
                                    binding.ambassadorEntryView.setVisibility(View.GONE);
                                    refreshContent();
                                } else {
                                    binding.ambassadorEntryView.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            } else {
                binding.ambassadorEntryView.setVisibility(View.GONE);
            }
        } else {
            binding.ambassadorEntryView.setVisibility(View.VISIBLE);
        }

        // The click handler is attached on every path past the early return: it sends logged-out
        // users to login and non-ambassadors to the apply prompt.
        binding.ambassadorEntryView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (!UserSession.getAccountService().isLogin()) {
                    LoginNavigator.startLogin(GoodsDetailActivity.this);
                } else if (!UserSession.getDistributionService().isAmbassador()) {
                    UserSession.getDistributionService().showApplyAmbassador(GoodsDetailActivity.this, false);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * True only for distribution courses opened with sharing enabled or viewed by an ambassador;
     * refreshContent and refreshCountDownView both depend on it.
     */
    protected boolean isAmbassadorBottomBar() {
        return isDistributionCourse() && (shareEnabled || AmbassadorManager.INSTANCE.isAmbassador());
    }

    /**
     * Sets the classic bottom bar's buttons from the upgrade flag, bought state, group-buy
     * activity, sold-out state, price and VIP ownership, in that order of precedence.
     */
    private void refreshBottomButtons() {
        if (isUpgradeCourseFlag()) {
            // Upgrade pages show the bought label when owned, or else the extra action button that
            // leads to submitGoodsGroup.
            if (goodsDetail.hasBought()) {
                buyButtonContainer.setVisibility(View.VISIBLE);
                promotionLayout.setVisibility(View.GONE);
                bottomContainer.setVisibility(View.VISIBLE);
                buyButton.setBackgroundResource(R.drawable.mall_bg_buy_button);
                buyButton.setText(getString(R.string.mall_goods_bought));
            } else {
                extraActionButton.setVisibility(View.VISIBLE);
                buyButtonContainer.setVisibility(View.VISIBLE);
                bottomContainer.setVisibility(View.VISIBLE);
                promotionLayout.setVisibility(View.GONE);
            }
        } else {
            extraActionButton.setVisibility(View.GONE);

            // A non-physical goods that is already owned shows the bought bar before any activity
            // is considered; physical goods can always be bought again.
            if (!goodsDetail.isPhysicalGoods() && goodsDetail.hasBought()) {
                bindBoughtBottom();
            } else if (!goodsDetail.isPhysicalGoods() && goodsDetail.getGoodsActivity() != null && goodsDetail.getGoodsActivity().getInfo() != null) {
                buyButtonContainer.setVisibility(View.GONE);
                promotionLayout.setVisibility(View.VISIBLE);
                bottomContainer.setVisibility(View.GONE);
                PriceFormatter priceFormatter = PriceFormatter.INSTANCE;
                String minActivityPriceString = priceFormatter.format(goodsDetail.getActivityMinPrice());
                String maxActivityPriceString = priceFormatter.format(goodsDetail.getActivityMaxPrice());
                String minPriceString = priceFormatter.format(goodsDetail.getMinPrice());
                String maxPriceString = priceFormatter.format(goodsDetail.getMaxPrice());

                // A single price is shown plainly; for a range the last character is shrunk to 9
                // dp.
                if (goodsDetail.getMinPrice() == goodsDetail.getMaxPrice()) {
                    activityPriceView.setPrice(minPriceString);
                } else {
                    minPriceString = minPriceString + "";
                    SpannableString priceString = new SpannableString(minPriceString);
                    priceString.setSpan(new AbsoluteSizeSpan(9, true), priceString.length() - 1, priceString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    activityPriceView.setPrice(priceString);
                }

                // A group already exists when the pin tuan info carries an id
                boolean isPinTuan = this.pinTuanInfo != null && this.pinTuanInfo.getId() > 0;
                // Read before the branch because both label selection and bindPinTuanGroup need
                // it.
                int pintuanNum = goodsDetail.getGoodsActivity().getInfo().getPintuanNum();
                if (isPinTuan) {
                    pinTuanTextView.setText("\u67e5\u770b\u62fc\u56e2\u8be6\u60c5");
                    pinTuanPriceView.setVisibility(View.GONE);
                } else {
                    pinTuanPriceView.setVisibility(View.VISIBLE);
                    // Counts inside the table range use the table entry; larger counts use the
                    // number itself, which keeps the index in bounds.
                    if (pintuanNum < pinTuanNumTexts.length) {
                        pinTuanTextView.setText(pinTuanNumTexts[pintuanNum] + "");
                    } else {
                        pinTuanTextView.setText(pintuanNum + "");
                    }

                    if (goodsDetail.getActivityMinPrice() == goodsDetail.getActivityMaxPrice()) {
                        pinTuanPriceView.setPrice(minActivityPriceString);
                    } else {
                        minActivityPriceString = minActivityPriceString + "";
                        SpannableString priceString = new SpannableString(minActivityPriceString);
                        priceString.setSpan(new AbsoluteSizeSpan(9, true), priceString.length() - 1, priceString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        pinTuanPriceView.setPrice(priceString);
                    }

                }

                // Sold-out overrides both labels and backgrounds, whitens both prices, and stops
                // and hides the countdown, clearing the flag so scrolling cannot bring it back.
                if (isSoldOut()) {
                    this.pinTuanTextView.setText(getString(R.string.mall_goods_sold_out));
                    this.pinTuanLabel.setText(getString(R.string.mall_goods_sold_out));
                    this.buyLayout.setBackgroundResource(R.drawable.mall_bg_single_buy_sold_out);
                    this.consultLayout.setBackgroundResource(R.drawable.mall_bg_pintuan_buy_sold_out);

                    this.activityPriceView.setPriceColor(0xFFFFFFFF);
                    this.pinTuanPriceView.setPriceColor(0xFFFFFFFF);

                    this.binding.countDownView.setVisibility(View.GONE);
                    this.isCountDownShowing = false;
                    if (this.countDownTimer != null) {
                        this.countDownTimer.cancel();
                    }
                }

                // Group details go to the detail model only when the bundle carried them.
                if (pinTuanGroupInfo != null) {
                    bindPinTuanGroup(pinTuanGroupInfo, isPinTuan, pintuanNum);
                }
            } else {
                // Plain bar: the label precedence is sold out, then a zero origin price (sign-up
                // for camps, free claim otherwise), then a single spec already owned through VIP,
                // then the normal buy label.
                buyButtonContainer.setVisibility(View.VISIBLE);
                bottomContainer.setVisibility(View.VISIBLE);
                promotionLayout.setVisibility(View.GONE);

                if (isSoldOut()) {
                    this.buyButton.setText(getString(R.string.mall_goods_sold_out));
                    this.buyButton.setBackgroundResource(R.drawable.mall_bg_buy_button_disable);
                } else if (goodsDetail.originPrice == 0f) {
                    if (goodsDetail.isTrainingCampCourse()) {
                        this.buyButton.setText(getString(R.string.mall_goods_sign_up));
                        this.buyButton.setBackgroundResource(R.drawable.mall_bg_buy_button_camp);
                    } else {
                        this.buyButton.setText(getString(R.string.mall_goods_receive_free));
                        this.buyButton.setBackgroundResource(R.drawable.mall_bg_buy_button);
                    }
                } else if (multiSpecList != null && multiSpecList.size() == 1 && isVipBoughtGoods(multiSpecList.get(0).id)) {
                    this.buyButton.setText(getString(R.string.mall_goods_receive_free));
                    this.buyButton.setBackgroundResource(R.drawable.mall_bg_buy_button);
                } else {
                    if (goodsDetail.isTrainingCampCourse()) {
                        this.buyButton.setText(getString(R.string.mall_goods_sign_up));
                        this.buyButton.setBackgroundResource(R.drawable.mall_bg_buy_button_camp);
                    } else {
                        if (goodsDetail.isPhysicalGoods()) {
                            this.buyButton.setText(getString(R.string.mall_goods_buy_physical));
                        } else {
                            this.buyButton.setText(getString(R.string.mall_goods_sign_up));
                        }
                        this.buyButton.setBackgroundResource(R.drawable.mall_bg_buy_button);
                    }
                }
            }
        }
    }

    /**
     * Counts down to the group-buy activity end; the remaining time is stored in lastClickTime and
     * any earlier timer is cancelled, so only one timer drives the banner.
     */
    private void startPinTuanCountDown() {
        long now = System.currentTimeMillis();
        this.binding.countDownView.setVisibility(View.VISIBLE);
        this.isCountDownShowing = true;
        this.binding.countDownView.setGoodsActivityTips(goodsDetail.getGoodsActivity().getInfo().getPintuanNum() + "");
        this.lastClickTime = goodsDetail.getGoodsActivity().getInfo().getEndTime() - now;
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        // CountDownTimer calls onFinish at once when the duration is 0 or less, so an activity
        // that has already ended goes straight to the finish logic.
        this.countDownTimer = new CountDownTimer(this.lastClickTime, 1000L) {
            @Override
            public void onFinish() {
                // When the group-buy window ends, a discount countdown takes over if one is shown;
                // otherwise the banner is hidden and onContentLoaded redraws the prices for the
                // ended activity.
                if (GoodsDetailActivity.this.goodsDetail.isShowDisCountInfo()) {
                    GoodsDetailActivity.this.startDiscountCountDown();
                } else {
                    binding.countDownView.setVisibility(View.GONE);
                    isCountDownShowing = false;

                    onContentLoaded();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining milliseconds into day, hour, minute and second. Example:
                // 93,784,000 ms is 93,784 s, giving 4 seconds, 3 minutes, 2 hours and 1 day.
                long time = millisUntilFinished / 1000L;
                int seconds = (int) (time % 60L);
                long minuteSeconds = time / 60L;
                int minutes = (int) (minuteSeconds % 60L);
                long hourSeconds = minuteSeconds / 60L;
                int hours = (int) (hourSeconds % 24L);
                int day = (int) (hourSeconds / 24L);
                lastClickTime = lastClickTime - 1000L;
                binding.countDownView.setRemainTime(day, hours, minutes, seconds);
            }
        }.start();
    }

    /**
     * Same as startPinTuanCountDown, but it counts to goodsDetail.activityEndTime, stores the
     * remainder in timeStamp and always ends by hiding the banner and redrawing prices.
     */
    private void startDiscountCountDown() {
        long now = System.currentTimeMillis();
        this.binding.countDownView.setVisibility(View.VISIBLE);
        this.isCountDownShowing = true;
        this.binding.countDownView.setGoodsActivityTips("\u9650\u65f6\u4f18\u60e0\u6d3b\u52a8");
        this.timeStamp = goodsDetail.activityEndTime - now;
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        this.countDownTimer = new CountDownTimer(this.timeStamp, 1000L) {
            @Override
            public void onFinish() {
                binding.countDownView.setVisibility(View.GONE);
                isCountDownShowing = false;

                onContentLoaded();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                long time = millisUntilFinished / 1000L;
                int seconds = (int) (time % 60L);
                long minuteSeconds = time / 60L;
                int minutes = (int) (minuteSeconds % 60L);
                long hourSeconds = minuteSeconds / 60L;
                int hours = (int) (hourSeconds % 24L);
                int day = (int) (hourSeconds / 24L);
                timeStamp = timeStamp - 1000L;
                binding.countDownView.setRemainTime(day, hours, minutes, seconds);
            }
        }.start();
    }

    /**
     * Joins the ids of all non-null spec beans with commas in list order. Example: ids 11, null,
     * 12 give "11,12"; a null or empty list gives an empty string.
     */
    private String getSpecIds() {
        List<GoodsGroupMultiSpecificationBean> goodsGroupMultiSpecificationBeans = multiSpecList;
        if (goodsGroupMultiSpecificationBeans != null && goodsGroupMultiSpecificationBeans.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < multiSpecList.size(); i++) {
                GoodsGroupMultiSpecificationBean goodsGroupMultiSpecificationBean = multiSpecList.get(i);
                if (goodsGroupMultiSpecificationBean != null) {
                    sb.append(goodsGroupMultiSpecificationBean.id);
                    if (i != multiSpecList.size() - 1) {
                        sb.append(",");
                    }
                }
            }
            return sb.toString();
        }
        return "";
    }

    /**
     * Keeps only the goods that match a spec in multiSpecList, in selection order, and removes the
     * trailing comma; at least one match is needed, because deleteCharAt on an empty builder
     * throws.
     */
    private String joinSelectedGoodsIds(List<GoodsInfo> goodsInfos) {
        StringBuilder goodsIdsBuilder = new StringBuilder();
        for (GoodsInfo item : goodsInfos) {
            for (GoodsGroupMultiSpecificationBean innerItem : multiSpecList) {
                if (innerItem.id == item.getGoodsId()) {
                    goodsIdsBuilder.append(innerItem.id);
                    goodsIdsBuilder.append(",");
                    break;
                }
            }
        }
        goodsIdsBuilder.deleteCharAt(goodsIdsBuilder.length() - 1);
        return goodsIdsBuilder.toString();
    }

    /**
     * Requests sale info for every spec id, the current second category and a calendar code; the
     * refer type is 22 for training-camp courses and 21 otherwise.
     */
    private void loadPayFreeInfo(boolean isDefault, long defaultSpecId) {
        String ids = getSpecIds();

        int id = CalendarHelper.getCode(this);
        String referType = "21";
        if (isTrainingCampCourse()) {
            referType = "22";
        }

        // The default request loads the banner shown in the detail list; the other request targets
        // defaultSpecId and leads to onGetRenviNixSuccess opening the result directly.
        if (isDefault) {
            renviNixPresenter.loadSaleBannerInfo(UserSession.getAccountService().getToken(), getSecondCategory(), 1, ids, 1, id, referType);
        } else {
            renviNixPresenter.loadSaleInfo(UserSession.getAccountService().getToken(), getSecondCategory(), 1, ids, 1, id, referType, defaultSpecId);
        }
    }

    @Override
    public void showCouponMessage(String couponId) {
        int stageCount = -1;
        if (goodsSelectPopup != null && goodsSelectPopup.getCurrentTimeGoodsInfo() != null) {
            stageCount = goodsSelectPopup.getCurrentTimeGoodsInfo().stageCount;
        }
        OrderConfirmActivity.startOrderConfirmDistribution(this, goodsId, couponId, isUpgradeCourse, isShareCreditAvailable(),
                stageCount, roomId, source, liveReferParams, isVipCourse);
    }

    /**
     * Returns 0 when goodsDetail is not loaded yet, so loadPayFreeInfo can run without a null
     * check.
     */
    private int getSecondCategory() {
        GoodsGroupDetailBean bean = goodsDetail;
        if (bean != null) {
            return bean.secondCategory;
        }

        return 0;
    }

    @Override
    protected void loadGoodsDetail() {
        LayoutInflater.from(this).inflate(R.layout.mall_layout_goods_detail_bottom_bar, binding.bottomBarContainer);
        onlineMessageView = findViewById(R.id.online_message_count);
        buyButton = findViewById(R.id.buy_button);
        extraActionButton = findViewById(R.id.extra_action_button);
        buyButtonContainer = findViewById(R.id.buy_button_container);
        promotionLayout = findViewById(R.id.promotion_layout);

        consultLayout = findViewById(R.id.pintuan_buy_layout);
        buyLayout = findViewById(R.id.single_buy_layout);
        activityPriceView = findViewById(R.id.single_buy_price);
        pinTuanPriceView = findViewById(R.id.pintuan_buy_price);
        pinTuanLabel = findViewById(R.id.single_buy_text);
        pinTuanTextView = findViewById(R.id.pintuan_buy_text);

        bottomContainer = findViewById(R.id.bottom_price_layout);
        priceView = findViewById(R.id.bottom_price);
        originalPriceView = findViewById(R.id.bottom_original_price);
        remarkView = findViewById(R.id.bottom_remark);

        buyButton.setOnClickListener(this);
        extraActionButton.setOnClickListener(this);
        consultLayout.setOnClickListener(this);
        buyLayout.setOnClickListener(this);

        final View contactView = findViewById(R.id.consult_button);
        // throttleFirst lets the first consult tap through and drops further taps for one second,
        // which keeps repeat taps from opening several consult sessions; the unread badge is
        // cleared first.
        RxView.clicks(contactView).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new ThrowingConsumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                onlineMessageView.setVisibility(View.GONE);
                onConsultClick(contactView);
            }
        });
    }

    @Override
    protected void onScrolledUp() {
        super.onScrolledUp();
        // Scrolling up always hides the banner without touching isCountDownShowing, so
        // onScrolledDown can restore it.
        this.binding.countDownView.setVisibility(View.GONE);
    }

    @Override
    protected void onScrolledDown() {
        super.onScrolledDown();
        if (isCountDownShowing) {
            this.binding.countDownView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void parseIntent(Intent intent) {
        this.belongPage = intent.getStringExtra("extra_belong_page");
        this.belongSeat = intent.getStringExtra("extra_belong_seat");
        this.seatNum = intent.getStringExtra("extra_seat_num");
        this.goodsId = intent.getIntExtra("extra_group_id", 0);
        this.originalGoodsId = intent.getIntExtra("extra_orginal_goods_id", 0);
        this.orginalOrderId = intent.getLongExtra("extra_orginal_order_id", 0);
        this.upgradeGoodsId = intent.getIntExtra("extra_upgrade_goods_id", 0);
        this.isUpgradeCourse = intent.getBooleanExtra("extra_upgrade_course", false);
        this.roomId = intent.getLongExtra("extra_room_id", 0);
        this.source = intent.getStringExtra("extra_source");

        this.referLessonId = intent.getStringExtra("extra_refer_course_lesson_id");
        this.referLessonName = intent.getStringExtra("extra_refer_course_lesson_name");
        this.referClassId = intent.getStringExtra("extra_refer_class_id");
        this.referClassName = intent.getStringExtra("extra_refer_class_name");
        this.isVipCourse = intent.getBooleanExtra("extra_is_vip_course", false);

        // Live refer params exist only for live-room launches; the refer lesson and class fields
        // are still kept for statistics.
        if (roomId > 0) {
            liveReferParams = new LiveReferParams(referLessonId, referLessonName, referClassId, referClassName);
        }
        this.strategyBean = (StrategyBean) intent.getSerializableExtra("extra_strategy");
        // Share-enabled pages come from the distribution mall and hide the ambassador entry (see
        // loadAmbassadorState).
        this.shareEnabled = intent.getBooleanExtra("extra_from_distribution_mall", false);
        preloadContentJs = intent.getStringExtra("extra_content_js");
        this.courseType = intent.getIntExtra("extra_courseType", 0);
    }

    @Override
    protected void onDataRefreshed() {
        this.remarkView.setVisibility(View.VISIBLE);
        this.remarkView.setTextColor(-6973278);
        this.remarkView.setText(this.goodsDetail.getRemark());
    }

    @Override
    protected void onContentLoaded() {
        if (originalPriceView == null) return;

        originalPriceView.setPaintFlags(originalPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Precedence: upgrade price, then free goods, then a single spec owned through VIP (struck
        // original price and a free label), then the regular display.
        if (isUpgradeCourseFlag()) {
            originalPriceView.setVisibility(View.VISIBLE);
            this.priceView.setVisibility(View.VISIBLE);
            this.priceView.setPriceColor(0xFF2A2C34);
            float price = this.goodsDetail.getMinSalePrice();
            PriceFormatter priceFormatter = PriceFormatter.INSTANCE;
            String originPriceString = priceFormatter.format(this.goodsDetail.getOriginPrice());
            originalPriceView.setText("" + originPriceString);
            this.priceView.setPrice(priceFormatter.format(price));
        } else if (goodsDetail.isFree()) {
            this.originalPriceView.setVisibility(View.INVISIBLE);
            this.priceView.setPriceColor(getResources().getColor(R.color.mall_price_highlight));
            this.priceView.showFree();
        } else if (multiSpecList != null && multiSpecList.size() == 1 && isVipBoughtGoods(multiSpecList.get(0).id)) {
            PriceFormatter priceFormatter = PriceFormatter.INSTANCE;
            String minPriceString = priceFormatter.format(this.goodsDetail.getMinPrice());
            originalPriceView.setVisibility(View.VISIBLE);
            originalPriceView.setText("" + minPriceString);
            this.priceView.setPriceColor(getResources().getColor(R.color.mall_price_highlight));
            this.priceView.showFree();
        } else {
            PriceFormatter priceFormatter = PriceFormatter.INSTANCE;
            String minPriceString = priceFormatter.format(this.goodsDetail.getMinPrice());
            String maxPriceString = priceFormatter.format(this.goodsDetail.getMaxPrice());
            float minSalePrice, maxSalePrice;
            // During a pin-tuan activity or discount the struck original price is shown and the
            // sale price comes from the activity or discount range; otherwise only the sale price
            // is shown, in a darker color.
            if (goodsDetail.isPinTuanActivity() || goodsDetail.isShowDisCountInfo()) {
                originalPriceView.setVisibility(View.VISIBLE);
                if (goodsDetail.getMinPrice() == goodsDetail.getMaxPrice()) {
                    originalPriceView.setText("" + minPriceString);
                } else {
                    originalPriceView.setText("" + minPriceString + "");
                }
                this.priceView.setPriceColor(getResources().getColor(R.color.mall_price_highlight));
                if (goodsDetail.isPinTuanActivity()) {
                    minSalePrice = goodsDetail.getActivityMinPrice();
                    maxSalePrice = goodsDetail.getActivityMaxPrice();
                } else {
                    minSalePrice = goodsDetail.getMinSalePrice();
                    maxSalePrice = goodsDetail.getMaxSalePrice();
                }
            } else {
                originalPriceView.setVisibility(View.INVISIBLE);
                this.priceView.setPriceColor(0xFF2A2C34);
                minSalePrice = goodsDetail.getMinSalePrice();
                maxSalePrice = goodsDetail.getMaxSalePrice();
            }

            String minSalePriceString = priceFormatter.format(minSalePrice);
            String maxSalePriceString = priceFormatter.format(maxSalePrice);
            // The range check uses the plain sale min and max, even when the activity price was
            // chosen; for a range, the last character is shrunk to 12 dp.
            if (goodsDetail.getMinSalePrice() == goodsDetail.getMaxSalePrice()) {
                this.priceView.setPrice(minSalePriceString);
            } else {
                minSalePriceString = minSalePriceString + "";
                SpannableString priceString = new SpannableString(minSalePriceString);
                priceString.setSpan(new AbsoluteSizeSpan(12, true), priceString.length() - 1, priceString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                this.priceView.setPrice(priceString);
            }
        }
    }

    private boolean isUpgradeCourseFlag() {
        return isUpgradeCourse;
    }

    /**
     * Starts the page for an upgrade purchase; the upgrade flag is set only when both
     * originalGoodsId and orderId are positive, otherwise it opens as a normal detail page.
     */
    public static void startUpgrade(Context context, int upgradeGoodsId, int originalGoodsId, long orderId, int goodsId) {
        Intent intent = createIntent(context, upgradeGoodsId);
        intent.putExtra("extra_orginal_goods_id", originalGoodsId);
        intent.putExtra("extra_orginal_order_id", orderId);
        intent.putExtra("extra_upgrade_goods_id", goodsId);
        if (originalGoodsId > 0 && orderId > 0) {
            intent.putExtra("extra_upgrade_course", true);
        }

        context.startActivity(intent);
    }

    /**
     * Asks the presenter for the goods bundle with every upgrade and preload parameter from the
     * intent; the result arrives in showBottomBarState or showRelativeError.
     */
    private void loadGoodsDetailExtras() {
        if (goodsDetailPresenter != null) {
            goodsDetailPresenter.loadGoodsInfo(goodsId, isUpgradeCourse, upgradeGoodsId, originalGoodsId,
                    orginalOrderId, preloadContentJs, courseType);
        }
    }

    /**
     * Schedules are requested only for goods that are not training-camp courses; the flag passed
     * is the inverse of isScheduleType.
     */
    private void loadCourseSchedule() {
        if (goodsDetail != null && goodsDetailPresenter != null) {
            if (!goodsDetail.isTrainingCampCourse()) {
                this.goodsDetailPresenter.loadCourseSchedule(goodsId, !goodsDetail.isScheduleType());
            }
        }
    }

    @Override
    public void showFreeOrderError(Throwable throwable) {
        Logger.error(this, "GoodsDetailActivity onRefreshGoodsDetailFailed ", throwable);
    }

    /**
     * Sends the course-view statistics: the distribution view event for distribution courses, then
     * the platform view event, with the strategy fields when opened from a strategy and zero or
     * null fields otherwise.
     */
    private void reportCourseView() {
        if (goodsDetail != null) {
            if (isDistributionCourse()) {
                DistributionStatHelper.onViewDistributionCourse(this, "",
                        goodsDetail.id, goodsDetail.name, goodsDetail.secondCategory, UserSession.getAppService().getCategoryName(goodsDetail.secondCategory),
                        AmbassadorManager.INSTANCE.getRole(), AmbassadorManager.INSTANCE.getUid());
            }

            String goodsType;
            if (goodsDetail.isPinTuanActivity()) {
                goodsType = "";
            } else if (goodsDetail.isDiscountedLimit()) {
                goodsType = "";
            } else {
                goodsType = "";
            }

            if (strategyBean != null) {
                PlatformStatHelper.onViewCourseDetail(this, belongPage, belongSeat, seatNum, goodsDetail.id, goodsDetail.name, goodsDetail.secondCategory,
                        UserSession.getAppService().getCategoryName(goodsDetail.secondCategory), goodsDetail.maxPrice, goodsDetail.minPrice,
                        goodsDetail.getMaxSalePrice(), goodsDetail.getMinSalePrice(), goodsDetail.getTeacherIds(), goodsDetail.getTeacherNames(),
                        tabIndex, isPreviewLessonVideo(), goodsType, referLessonId, referLessonName, referClassId, referClassName,
                        strategyBean.getId(), strategyBean.getName(), strategyBean.getStrategyBelongExam(), strategyBean.getStrategySortNum(),
                        this.goodsDetail.getCourseTypeDesc());
            } else {
                PlatformStatHelper.onViewCourseDetail(this, belongPage, belongSeat, seatNum, goodsDetail.id, goodsDetail.name, goodsDetail.secondCategory,
                        UserSession.getAppService().getCategoryName(goodsDetail.secondCategory), goodsDetail.maxPrice, goodsDetail.minPrice,
                        goodsDetail.getMaxSalePrice(), goodsDetail.getMinSalePrice(), goodsDetail.getTeacherIds(), goodsDetail.getTeacherNames(),
                        tabIndex, isPreviewLessonVideo(), goodsType, referLessonId, referLessonName, referClassId, referClassName, 0, null, null, 0,
                        goodsDetail.getCourseTypeDesc());
            }
        }
    }

    @Override
    protected void retryLoad() {
        GoodsDetailLadStat.getInstance().startLoad(goodsId);

        loadGoodsDetailExtras();

        goodsDetailPresenter.loadRelativeInfo(goodsId, isUpgradeCourse, upgradeGoodsId);
    }

    /**
     * True only if some VIP flag has the same goods id and reports the VIP purchase; a missing or
     * empty flag list gives false.
     */
    private boolean isVipBoughtGoods(int goodsId) {
        if (vipInfo != null && vipInfo.getGoodsGroupsFlags() != null && vipInfo.getGoodsGroupsFlags().size() > 0) {
            for (GoodsGroupsFlag goodsGroupsFlag : vipInfo.getGoodsGroupsFlags()) {
                if (goodsGroupsFlag.getGoodsId() == goodsId && goodsGroupsFlag.getHasBuyVIP()) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void showBottomBar(GoodsDetailBundle bundle) {
        pinTuanInfo = bundle.pinTuanInfo;
        pinTuanGroupInfo = bundle.pinTuanGroupInfo;
        goodsInfoError = bundle.errorMessage;
        goodsDetail = bundle.goodsDetail;
        multiSpecList = bundle.multiSpecList;
        areas = bundle.areas;
        refreshContent();

        GoodsDetailCache.save(bundle);
    }

    @Override
    public void showRelativeGoods(int goodsId, String source) {
        Logger.info(this, "keepon onGetGoodsDetailHtmlSuccess ");
        GoodsDetailLadStat.getInstance().record("onGetGoodsDetailHtmlSuccess");
        detailModel.setDetailHtml(goodsId, source);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRelativeInfo(int goodsId, final GoodsRelativeRes.GoodsRelativeInfo goodsRelativeInfo) {
        mLoadStartTime = System.currentTimeMillis();

        extraModel.processRelativeInfo(goodsId, goodsRelativeInfo, info -> onRelativeInfo(info));
    }

    private void onRelativeInfo(GoodsRelativeRes.GoodsRelativeInfo goodsRelativeInfo) {
        refreshRelativeInfo(goodsRelativeInfo);
    }

    /**
     * Moves related info into the detail model: coupons are dropped for physical goods, and a
     * recommend list is built when both goodsDetail and the related info allow recommendations.
     */
    protected void refreshRelativeInfo(GoodsRelativeRes.GoodsRelativeInfo goodsRelativeInfo) {
        if (goodsRelativeInfo != null) {

            Logger.info(this, "keepon refreshGoodsRelativeInfo ");

            // Physical goods show no coupons
            if (goodsDetail != null && goodsDetail.isPhysicalGoods()) {
                goodsRelativeInfo.couponList = null;
            }

            detailModel.setRelativeInfo(this, goodsRelativeInfo);

            if (goodsDetail != null && goodsRelativeInfo.recommendList != null && goodsRelativeInfo.recommendList.size() > 0 && goodsDetail.isShowRecommend()) {
                ArrayList<RecommendItem> items = new ArrayList<>();
                // The current goods is always the first item, flagged true; showable
                // recommendations follow.
                items.add(new RecommendItem(goodsId, goodsDetail.name, goodsDetail.getAlias(), goodsDetail.getRecommendSentence(), goodsDetail.getTeacherAvatar(), true));

                for (GoodsGroupListBean it : goodsRelativeInfo.recommendList) {
                    if (it.isShowRecommend()) {
                        items.add(new RecommendItem(it.id, it.name, it.getAlias(), it.getRecommendSentence(), it.getTeacherAvatar(), false));
                    }
                }

                // At least two items are needed, meaning one recommendation besides the current
                // goods; otherwise the model keeps its previous list.
                if (items.size() >= 2) {
                    detailModel.setRecommendList(items);
                }

            }

            adapter.notifyDataSetChanged();
            updateTabPositions();
        }

    }

    @Override
    public void showRelativeCount(int result) {
        ToastUtils2.show(this.getApplicationContext(), "\u8bfe\u7a0b\u9886\u53d6\u6210\u529f\uff01");
        if (result > 0) {
            PageNavigator.openEnrollSuccess(this, 0d, result, "", "", false, true);
        } else {
            PageNavigator.openEnrollSuccessCountdown(this, true);
        }
        finish();
    }

    @Override
    public void showRelativeCourse(String goodsIds, int activityId, long groupBuyId) {
        int stageCount = -1;
        if (goodsSelectPopup != null && goodsSelectPopup.getCurrentTimeGoodsInfo() != null) {
            stageCount = goodsSelectPopup.getCurrentTimeGoodsInfo().stageCount;
        }

        OrderConfirmActivity.startOrderConfirm(this, goodsId, goodsIds, activityId, true, groupBuyId,
                stageCount, roomId, source, liveReferParams);
    }

    @Override
    public void showCouponError(Throwable throwable) {
        Logger.error(this, "onCouponReceiveFailure: ", throwable);
    }

    @Override
    public void showLoadingView() {
        if (goodsDetail == null) {
            super.showLoadingView();
        } else {
            super.showLoading();
        }
    }

    @Override
    public void hideLoadingView() {
        // Hides both kinds of loading, since either one may be showing.
        super.hideLoadingView();
        super.hideLoading();
    }

    @Override
    public void showBottomBarError(Throwable throwable) {
        Logger.error(this, "keepon onFreeVideoListFailed ", throwable);
    }

    @Override
    public void showBottomBarState(int goodsId, GoodsDetailBundle bundle) {
        Logger.info(this, "keepon onGetGoodsInfoSuccess ");

        this.goodsId = goodsId;
        GoodsDetailHeaderLayout headerLayout = binding.goodsHeaderView;
        if (headerLayout != null) {
            headerLayout.setGroupId(goodsId);
        }

        LoadingUtils.hide();
        if (useV2Presenter) {
            GoodsDetailLadStat.getInstance().setVersion(3);
        } else {
            GoodsDetailLadStat.getInstance().setVersion(2);
        }

        mLoadStartTime = System.currentTimeMillis();

        // These fields must be set before bindGoodsDetail and the calls after it, which read them.
        pinTuanInfo = bundle.pinTuanInfo;
        pinTuanGroupInfo = bundle.pinTuanGroupInfo;
        goodsInfoError = bundle.errorMessage;
        goodsDetail = bundle.goodsDetail;
        multiSpecList = bundle.multiSpecList;
        areas = bundle.areas;
        vipInfo = bundle.vipRelativeInfo;
        bindGoodsDetail(goodsId, bundle);
        refreshVipGroup();

        this.mLoadStartTime = System.currentTimeMillis();
        GoodsDetailCache.save(bundle);

        // Runs the resume hook, which also reports the course view with the new goodsDetail.
        onResumeHook();

        // The sale banner is loaded by default except for training-camp courses, whose sale-info
        // requests use refer type 22 elsewhere.
        if (!isTrainingCampCourse()) {
            loadPayFreeInfo(true, 0L);
        }

        if (isDistributionCourse()) {
            setTitle("");
            SensorsDataAPI.sharedInstance().trackViewScreen(this);
        }

        // Related info may come from the bundle or a further load; either way it passes through
        // refreshRelativeInfo.
        extraModel.loadRelativeInfo(goodsId, bundle, new GoodsExtraModel.Callback() {

            @Override
            public void onResult(GoodsRelativeRes.GoodsRelativeInfo goodsRelative) {
                refreshRelativeInfo(goodsRelative);
            }

        });

        loadAmbassadorState();
        adapter.notifyDataSetChanged();
        loadCourseSchedule();
        // Entry time and goods data are recorded for the behavior report sent in onDestroy or
        // after a recommendation click.
        if (goodsDetail != null) {
            recordCourseView(goodsDetail);
        }

        goodsBrowseRecorder.recordGoods(goodsId);
        // A lifecycle observer is added only for logged-in users, because it needs the account
        // token.
        if (UserSession.getAccountService().isLogin()) {
            PresenterLifecycleObserver presenterLifecycleObserver = new PresenterLifecycleObserver(UserSession.getAccountService().getToken(), 100010, "", true);
            getLifecycle().addObserver(presenterLifecycleObserver);
        }
    }

    private void recordCourseView(GoodsGroupDetailBean detail) {
        courseBehaviorDetail.setGoodsId(detail.id);
        courseBehaviorDetail.setGoodsName(detail.name);
        courseBehaviorDetail.setSecondCategory(detail.secondCategory);
        courseBehaviorDetail.setCategoryName(getCategoryName());
        courseBehaviorDetail.setEnterTime(System.currentTimeMillis());
    }

    /**
     * Needs goodsDetail to be non-null; a second category of 0 or less gives an empty name.
     */
    private String getCategoryName() {
        return goodsDetail.secondCategory > 0
                ? UserSession.getAppService().getCategoryName(goodsDetail.secondCategory)
                : "";
    }

    @Override
    public void showFreeError(Throwable e) {
        Logger.error(this, "onGetHbfqInfoDescFailure: ", e);
    }

    @Override
    public void showRelativeError(int goodsId, Throwable throwable) {
        LoadingUtils.hide();
        Logger.error(this, "  onGetGoodsInfoFailed ", throwable);
        mLoadingDataStatusView.showErrorViewByThrowable(throwable);
    }

    @Override
    public void showShareText(String text) {
        ToastUtils2.show(this.getApplicationContext(), text);
    }

    @Override
    public void showDetailError(Throwable throwable) {
        Logger.exception(this, throwable);
        ToastUtils2.show(this, throwable.getMessage());
        LogHelper.report(1, throwable.getMessage(), 0);
    }

    @Override
    public void showScheduleLessons(int goodsId, List<ScheduleLesson> lessonList) {
        if (detailModel != null) {
            detailModel.setScheduleLessons(lessonList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showScheduleError(int goodsId, Throwable throwable) {
    }

    @Override
    protected void updateScheduleVisibility(boolean isShow) {
        super.updateScheduleVisibility(isShow);
        refreshCountDownView();
    }

    @Override
    protected void loadExtraData() {
        refreshBottomButtons();
    }

    @Override
    public void showNewLessons(int goodsId, List<NewLessonListRes.CourseListBean.NewLessonBean> newLessonList) {
        if (detailModel != null) {
            detailModel.setNewLessons(newLessonList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showDistributionRollList(List<GoodsDetailDistributionRollItem> list) {
        // Drops roll data that arrives after the page is no longer active.
        if (isActive()) {
            binding.distributionRollView.setDataList(list);
        }
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();

        adapter.setGroupBuyCallback(new GoodsDetailAdapterListener.GroupBuyCallback() {
            @Override
            public void onJoinGroupBuy(long groupId) {
                // Joining a group from the list goes through the same checks as the pin-tuan
                // button, with the chosen group id.
                if (groupBuyPopup == null) {
                    groupBuyPopup = getGroupBuyPopup();
                }
                onPinTuanBuyClick(groupId);
            }
        });

        adapter.setRecommendCallback(new GoodsDetailAdapterListener.OnRecommendItemClickListener() {
            @Override
            public void onRecommendItemClick(long goodsId, String name, int position) {
                MallStatManager.getInstance().resetSession();
                if (goodsDetail != null) {
                    // Saves the model's content HTML into the current goodsDetail when it has
                    // none, so returning to this goods can reuse it.
                    if (TextUtils.isEmpty(goodsDetail.contentHtml)) {
                        goodsDetail.contentHtml = detailModel.getContentHtml();
                    }
                }
                resetDetailView();

                // Goods ids are narrowed from long to int, because the cache and presenter use int
                // ids.
                int goodsIntId = (int) goodsId;
                Pair pair = extraModel.getCachedData(goodsIntId);
                if (pair != null) {
                    GoodsDetailBundle first = (GoodsDetailBundle) pair.first;
                    if (first != null) {
                        showBottomBarState(goodsIntId, first);
                    }

                    GoodsRelativeRes.GoodsRelativeInfo second = (GoodsRelativeRes.GoodsRelativeInfo) pair.second;
                    if (second != null) {
                        showRelativeInfo(goodsIntId, second);
                    }
                } else {
                    if (goodsDetailPresenter != null) {
                        // A recommended goods is always loaded as a plain goods page: no upgrade,
                        // original ids or preload script.
                        goodsDetailPresenter.loadGoodsInfo(goodsIntId, false, 0, 0, 0L, null, 0);
                        goodsDetailPresenter.loadRelativeInfo(goodsIntId, false, 0);
                    }
                }

                // The behavior record is filled after showBottomBarState may have reset it through
                // recordCourseView, so the source goods fields end up in the record that is
                // reported here.
                courseBehaviorDetail.setFromGoodsId(goodsIntId);
                courseBehaviorDetail.setFromGoodsName(name);
                courseBehaviorDetail.report(GoodsDetailActivity.this);
            }
        });

        adapter.setTimerCallback(new SaleCodeClickListener() {
            @Override
            public void onWechatAddClick(View view, ISaleBean iSaleBean) {
                // Reuses the cached sale bean when present; otherwise loadPayFreeInfo(false, 0L)
                // fetches it and onGetRenviNixSuccess opens it.
                if (renviNixBean != null) {
                    openRenviNix(renviNixBean);
                } else {
                    loadPayFreeInfo(false, 0L);
                }
            }
        });
    }

    /**
     * Reports the consult click and starts a consult session; the message is the service prefix
     * plus a formatted resource holding goodsId and a random UUID, so each consult gets a unique
     * id.
     */
    private void onConsultClick(View view) {
        if (goodsDetail != null) {
            PlatformStatHelper.onConsultCourse(this, "", "",
                    goodsDetail.id,
                    goodsDetail.name,
                    goodsDetail.getCourseTypeDesc());

            String msg = UserSession
                    .getAppService()
                    .getConsultUrlPrefix() + getResources().getString(R.string.mall_consult_message, Integer.valueOf(goodsId), UUID.randomUUID().toString());

            UserSession.getAppService().startConsult(view,
                    GoodsDetailActivity.this,
                    belongPage + "/" + belongSeat,
                    goodsDetail.name,
                    goodsDetail.secondCategory,
                    goodsDetail.name,
                    msg,
                    goodsDetail.goodsPic,
                    getPriceText());
        }
    }

    /**
     * Shows the group-buy goods list for the given group; pinTuanInfo must be non-null, which
     * onPinTuanBuyClick checks before calling.
     */
    private void showGroupBuyPopup(final long activityId) {
        groupBuyPopup = getGroupBuyPopup();
        groupBuyPopup.setGroupId(activityId);
        if (goodsDetail.isPhysicalGoods()) {
            groupBuyPopup.setPhysicalGoods();
        }
        groupBuyPopup.show(pinTuanInfo.getGoods(), goodsDetail.name, null, isShareCreditAvailable());
    }

    /**
     * Lazily builds the group-buy popup on the root layout; selections run the coupon path with
     * isPinTuan true, and confirmation submits through submitGoodsByGroupBuy.
     */
    private PinTuanGoodsListView getGroupBuyPopup() {
        if (groupBuyPopup == null) {
            ConstraintLayout layout = binding.getRoot();
            groupBuyPopup = new PinTuanGoodsListView(this, getApplicationContext(), layout, new GoodsSkuSelectPopup.SkuSelectListener() {
                @Override
                public void onGoodsSelected(List<GoodsInfo> goodsInfos) {
                    submitSelectedGoodsIds(groupBuyPopup, goodsInfos, true, isShareCreditAvailable());
                }

                @Override
                public void onVipBuyClick(List<GoodsInfo> goodsInfos) {
                }

                @Override
                public void onConfirm(List<GoodsInfo> goodsInfos, long activityId) {
                    // An empty confirmation shows a fixed toast and submits nothing.
                    if (goodsInfos.isEmpty()) {
                        ToastUtils2.show(getApplicationContext(), "\u5fc5\u987b\u9009\u62e9\u4e00\u4e2a\u5546\u54c1\uff01");
                        return;
                    }

                    // Goods that do not appear in pinTuanInfo's goods are skipped; the trailing
                    // comma is removed only when something matched, so an empty id string can
                    // still be submitted.
                    StringBuilder goodsIdsBuilder = new StringBuilder();
                    for (GoodsInfo item : goodsInfos) {
                        for (GoodsPinTuanChildGoods innerItem : pinTuanInfo.getGoods()) {
                            if (innerItem.getGoodsId() == item.getGoodsId()) {
                                goodsIdsBuilder.append(innerItem.getGoodsId());
                                goodsIdsBuilder.append(",");
                                break;
                            }
                        }
                    }

                    if (goodsIdsBuilder.length() > 0) {
                        goodsIdsBuilder.deleteCharAt(goodsIdsBuilder.length() - 1);
                    }

                    String goodsIds = goodsIdsBuilder.toString();
                    submitGoodsByGroupBuy(goodsIds, groupBuyPopup.getGroupId());
                }

                @Override
                public void onPopupWindowDismiss() {
                    // The window is dimmed to half alpha while the popup shows and restored on
                    // dismiss; the group-buy views are paused and resumed to match.
                    setWindowAlpha(1.0F);
                    reportGroupBuyResume();
                }

                @Override
                public void onPopupWindowShow() {
                    setWindowAlpha(0.5f);
                    reportGroupBuyPause();
                }
            });
        }

        return groupBuyPopup;
    }

    public static void startWithSeat(Context context, int goodsId, String belongPage, String belongSeat, String seatNum) {
        Intent intent = createIntent(context, goodsId);
        intent.putExtra("extra_belong_page", belongPage);
        intent.putExtra("extra_belong_seat", belongSeat);
        intent.putExtra("extra_seat_num", seatNum);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /**
     * Carries a preloaded content script and course type; startSimple passes an empty script and
     * type 0, and initPresenters then falls back to cached content.
     */
    public static void startWithContent(Context context, int goodsId, int courseType, String contentJs, String belongPage, String belongSeat) {
        Intent intent = createIntent(context, goodsId);
        intent.putExtra("extra_belong_page", belongPage);
        intent.putExtra("extra_belong_seat", belongSeat);
        intent.putExtra("extra_content_js", contentJs);
        intent.putExtra("extra_courseType", courseType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /**
     * Every launcher starts from this intent, which puts the goods id under extra_group_id.
     */
    public static Intent createIntent(Context context, int goodsId) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("extra_group_id", goodsId);
        return intent;
    }

    @Override
    protected void initPresenters() {
        super.initPresenters();
        if (useV2Presenter) {
            goodsDetailPresenter = new GoodsDetailPresenterV3(this);
        } else {
            goodsDetailPresenter = new GoodsDetailPresenter2(this);
        }
        payPresenter = new PayInfoPresenterImpl();
        payPresenter.onAttach(this);

        renviNixPresenter = new RenviNixPresenter(DataApiFactory.getInstance().getStudyApi());
        renviNixPresenter.onAttach(this);

        if (TextUtils.isEmpty(preloadContentJs)) {
            preloadContentJs = goodsDetailPresenter.getCachedContent(goodsId);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Routes clicks from the default bottom bar: buy and single buy go to onBuyButtonClick,
        // the pin-tuan layout opens the group page or starts a group buy, and the extra action
        // creates an upgrade order.
        super.onClick(view);

        int id = view.getId();
        if (id == R.id.buy_button
                || id == R.id.single_buy_layout) {
            onBuyButtonClick();
        } else if (id == R.id.pintuan_buy_layout) {
            // With a group already present, the group detail URL built from its id is opened
            // instead of buying.
            if (pinTuanInfo != null && pinTuanInfo.getId() > 0) {
                String helpMessage = getString(R.string.mall_pintuan_detail_url, Integer.valueOf(pinTuanInfo.getId()));
                LoginNavigator.openUrl(view.getContext(), helpMessage);
            } else {
                onPinTuanBuyClick(0L);
            }
        } else if (id == R.id.extra_action_button) {
            submitGoodsGroup();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static void startSimple(Context context, int goodsId, String belongPage, String belongSeat) {
        startWithContent(context, goodsId, 0, "", belongPage, belongSeat);
    }

    /**
     * Buy flow: logged-out users are sent to login (training-camp goods ids are saved first);
     * owned non-physical goods send the user home; sold-out goods toast; physical or multi-spec
     * goods open the spec popup; others order the first goods directly.
     */
    private void onBuyButtonClick() {
        if (!UserSession.getAccountService().isLogin()) {
            if (isTrainingCampCourse()) {
                GidProvider.INSTANCE.saveGoodsId(goodsId);
            }
            // One-key login is used unless the account utility says the login page is required.
            if (!AccountUtil.shouldUseLoginPage(this)) {
                startOneKeyLogin();
            } else {
                LoginNavigator.startLogin(getApplicationContext());
            }
            return;
        }

        if (this.goodsDetail == null) {
            return;
        }
        // Owned non-physical goods open the default page and close this one instead of ordering
        // again.
        if (!goodsDetail.isPhysicalGoods() && goodsDetail.hasBought()) {
            LoginNavigator.openDefaultPage(this, true);
            finish();
            return;
        }

        if (isSoldOut()) {
            ToastUtils2.show(getApplicationContext(), "\u5f53\u524d\u5546\u54c1\u5df2\u552e\u7f44\uff01");
            return;
        }

        // Physical goods and goods with several specs are bought through the spec popup
        if (goodsDetail.isPhysicalGoods() || (multiSpecList != null && multiSpecList.size() > 1)) {
            showPinTuanPopup();
            return;
        }

        // Direct purchase uses only the first entry of goodsList; with an empty list the click has
        // no effect.
        if (goodsDetail.goodsList != null && goodsDetail.goodsList.size() > 0) {
            String goodsIdS = String.valueOf(goodsDetail.goodsList.get(0));
            if (goodsDetail.goodsGroupContentBeanList != null && goodsDetail.goodsGroupContentBeanList.size() > 0) {
                GoodsGroupDetailBean.GoodsGroupContentBean goodsGroupContentBean = this.goodsDetail.goodsGroupContentBeanList.get(0);
                if (goodsIdS.equals(String.valueOf(goodsGroupContentBean.goodsId)) && goodsGroupContentBean.isGoodsNotEffect()) {
                    ToastUtils2.show(getApplicationContext(), "\u5546\u54c1\u5df2\u8fc7\u671f\uff01");
                    return;
                }
            }

            String categoryName = UserSession.getAppService().getCategoryName(goodsDetail.secondCategory);
            String countDownText = getCountDownText();

            List<Integer> goodsIdList = new ArrayList<>(1);
            goodsIdList.add(goodsDetail.goodsList.get(0));
            List<String> goodsNameList = new ArrayList<>(1);
            goodsNameList.add(goodsDetail.name);
            // The origin price is passed as both the original and the sale price in this
            // statistic.
            GoodsStatistics.trackGoodsSelect(getApplicationContext(), goodsDetail.id, goodsDetail.name,
                    goodsDetail.secondCategory, categoryName, goodsDetail.getOriginPrice(),
                    goodsDetail.getOriginPrice(), goodsDetail.getTeacherIds(), goodsDetail.getTeacherNames(),
                    tabIndex, isPreviewLessonVideo(), goodsIdList, goodsNameList, null, scrollPosition, goodsDetail.boughtCount, goodsDetail.limit, countDownText, goodsDetail.getCourseTypeDesc(), getPreCourseName(goodsId));
            // Goods already covered by VIP are claimed through receiveVipGoods, and the result
            // comes back in showRelativeCount; others go through placeOrder.
            if (this.isVipBoughtGoods(goodsDetail.goodsList.get(0))) {
                goodsDetailPresenter.receiveVipGoods(goodsIdList);
            } else {
                placeOrder(goodsIdS);
            }
        }
    }

    /**
     * Bought state for non-physical goods: training-camp courses clear the button text and icons,
     * others show the bought label.
     */
    private void bindBoughtBottom() {
        buyButtonContainer.setVisibility(View.VISIBLE);
        promotionLayout.setVisibility(View.GONE);
        bottomContainer.setVisibility(View.VISIBLE);
        if (this.goodsDetail.isTrainingCampCourse()) {
            this.clearBuyButton();
        } else {
            buyButton.setBackgroundResource(R.drawable.mall_bg_buy_button);
            buyButton.setText(getString(R.string.mall_goods_bought));
            // A positive limit count on the group info marks a completed group, which is reported
            // to the adapter.
            boolean reachLimit = pinTuanGroupInfo != null && pinTuanGroupInfo.getLimitCount() > 0;
            if (reachLimit) {
                reportGroupBuySuccess();
            }
        }
    }

    // Remaining time of the activity as text, or null once it has ended
    private String getCountDownText() {
        long now = System.currentTimeMillis();
        // Example: 90,061,000 ms left gives 1 day, 1 hour, 1 minute and 1 second, concatenated in
        // that order; an end time that has passed gives null.
        long deta = goodsDetail.activityEndTime - now;
        if (deta <= 0) {
            return null;
        }

        long time = deta / 1000L;
        int seconds = (int) (time % 60L);
        long minuteSeconds = time / 60L;
        int minutes = (int) (minuteSeconds % 60L);
        long hourSeconds = minuteSeconds / 60L;
        int hours = (int) (hourSeconds % 24L);
        int day = (int) (hourSeconds / 24L);
        return "" + day + "" + hours + "" + minutes + "" + seconds + "";
    }

    private void clearBuyButton() {
        // Clearing the compound drawables removes any icon beside the label as well as the text.
        buyButton.setCompoundDrawables(null, null, null, null);
        buyButton.setText("");
    }

    private void loadGoodsDetailData() {
        if (this.goodsDetailPresenter != null) {
            goodsDetailPresenter.loadDistributionRollList(UserSession.getAccountService().getToken(), goodsId);
        }
    }

    /**
     * Free goods with a zero origin price and a real number of 0 go through createFreeOrder, and
     * the result arrives in showFreeOrder; all others go through createOrder with the token as
     * cart id.
     */
    private void placeOrder(String goodsJsonIds) {
        if (goodsDetail.getOriginPrice() == 0 && goodsDetail.realNum == 0) {
            goodsDetailPresenter.createFreeOrder(goodsJsonIds, goodsId, liveReferParams);
        } else {
            goodsDetail.getOriginPrice();
            String cartId = UserSession.getAccountService().getToken();
            goodsDetailPresenter.createOrder(cartId, goodsJsonIds, goodsId, liveReferParams);
        }
    }

    /**
     * Builds the spec popup once and configures it again on every opening, so course type, promote
     * prices, VIP info and button text follow the current goodsDetail and multiSpecList.
     */
    private void showPinTuanPopup() {
        if (pinTuanPopup == null) {
            ConstraintLayout layout = binding.getRoot();
            pinTuanPopup = new GoodsSkuSelectPopup(this, getApplicationContext(), layout, new GoodsSkuSelectPopup.SkuSelectListener() {
                @Override
                public void onGoodsSelected(List<GoodsInfo> goodsInfos) {
                    // Selecting specs loads coupons and pay info for the selection; VIP buy and
                    // confirm lead to submitSelectedGroupGoods and submitSelectedGoods.
                    submitSelectedGoodsIds(pinTuanPopup, goodsInfos, false, isShareCreditAvailable());
                }

                @Override
                public void onVipBuyClick(List<GoodsInfo> goodsInfos) {
                    submitSelectedGroupGoods(goodsInfos);
                }

                @Override
                public void onConfirm(List<GoodsInfo> goodsInfos, long activityId) {
                    submitSelectedGoods(goodsInfos, activityId);
                }

                @Override
                public void onPopupWindowDismiss() {
                    setWindowAlpha(1.0F);
                }

                @Override
                public void onPopupWindowShow() {
                    setWindowAlpha(0.5f);
                }
            });
        }

        // The second flag is true when member discounts are shown or any spec has a promote price,
        // as checked by hasPromoteSpec.
        pinTuanPopup.setCourseType(goodsDetail.isTrainingCampCourse(), isMemberDiscountShown() || hasPromoteSpec(multiSpecList));
        if (vipInfo != null) {
            pinTuanPopup.setVipRelativeInfo(vipInfo);
        }

        if (goodsDetail.isTrainingCampCourse()) {
            pinTuanPopup.setBuyButtonText("");
        } else if (goodsDetail.isPhysicalGoods()) {
            pinTuanPopup.setPhysicalGoods();
            if (multiSpecList != null) {
                // Physical goods choose between two button texts depending on whether there are
                // several specs or the goods is not free.
                if (multiSpecList.size() > 1 || !goodsDetail.isFree()) {
                    pinTuanPopup.setBuyButtonText("");
                } else {
                    pinTuanPopup.setBuyButtonText("");
                }
            }
        }

        pinTuanPopup.show(multiSpecList, goodsDetail.name, areas, isShareCreditAvailable());
    }

    /**
     * True when at least one spec has a promote price according to the popup's static check; null
     * or empty lists give false.
     */
    private boolean hasPromoteSpec(List<GoodsGroupMultiSpecificationBean> multiSpecList) {
        if (multiSpecList != null && multiSpecList.size() > 0) {
            for (GoodsGroupMultiSpecificationBean item : multiSpecList) {
                if (GoodsSkuSelectPopup.hasPromotePrice(item)) {
                    return true;
                }
            }
        }

        return false;
    }

    private void bindPinTuanGroup(GoodsPintuanGroupInfo info, boolean isPinTuan, int pinTuanNum) {
        detailModel.setPinTuanGroupInfo(info, isPinTuan, pinTuanNum);
    }

    /**
     * Group-buy entry: login, then a pinTuanInfo check (a missing one shows the stored goods info
     * error if there is one), then owned and sold-out checks, then a popup for several goods or a
     * direct submit for one.
     */
    private void onPinTuanBuyClick(long activityId) {
        if (!UserSession.getAccountService().isLogin()) {
            if (isTrainingCampCourse()) {
                GidProvider.INSTANCE.saveGoodsId(goodsId);
            }
            if (!AccountUtil.shouldUseLoginPage(this)) {
                startOneKeyLogin();
            } else {
                LoginNavigator.startLogin(getApplicationContext());
            }
            return;
        }

        if (pinTuanInfo == null) {
            if (!TextUtils.isEmpty(goodsInfoError)) {
                ToastUtils2.show(this, goodsInfoError);
            }
            return;
        }

        // Unlike the buy flow, this check covers physical goods too, so any owned goods sends the
        // user home.
        if (goodsDetail.hasBought()) {
            LoginNavigator.openDefaultPage(this, true);
            finish();
            return;
        }

        if (isSoldOut()) {
            ToastUtils2.show(getApplicationContext(), "\u5f53\u524d\u5546\u54c1\u5df2\u552e\u7f44\uff01");
            return;
        }

        // Two or more goods need the selection popup; exactly one is submitted directly; a null or
        // empty goods list does nothing.
        if (pinTuanInfo.getGoods() != null && pinTuanInfo.getGoods().size() > 1) {
            showGroupBuyPopup(activityId);
        } else if (pinTuanInfo.getGoods() != null && pinTuanInfo.getGoods().size() > 0) {
            submitGoodsByGroupBuy(String.valueOf(pinTuanInfo.getGoods().get(0).getGoodsId()), activityId);
        }

    }

    /**
     * Reopens this page with the same extras; FLAG_ACTIVITY_CLEAR_TOP clears any activities
     * stacked above an existing instance.
     */
    private void restartSelf() {
        Intent intent = new Intent(this, GoodsDetailActivity.class);
        intent.putExtras(getIntent());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Reacts to a selection change in a popup: it builds the selected id string, notes member or
     * VIP goods, remembers the popup for later pay and coupon callbacks, and may request coupons;
     * exceptions in the body are caught and printed instead of propagated.
     */
    private void submitSelectedGoodsIds(GoodsSkuSelectPopup popup, List<GoodsInfo> goodsInfos, boolean isPinTuan, boolean isShareCredit) {
        try {
            if (goodsInfos.isEmpty()) {
                return;
            }

            StringBuilder goodsIdsBuilder = new StringBuilder();
            boolean hasVIPGoods = false;
            boolean hasMember = false;
            // Group-buy selections are matched against pinTuanInfo's goods, and other selections
            // against multiSpecList.
            if (isPinTuan) {
                for (GoodsInfo item : goodsInfos) {
                    for (GoodsPinTuanChildGoods innerItem : pinTuanInfo.getGoods()) {
                        if (innerItem.getGoodsId() == item.getGoodsId()) {
                            goodsIdsBuilder.append(innerItem.getGoodsId());
                            goodsIdsBuilder.append(",");
                            innerItem.getPinTuanPrice();
                            break;
                        }
                    }
                }
            } else {
                for (GoodsInfo item : goodsInfos) {
                    for (GoodsGroupMultiSpecificationBean innerItem : multiSpecList) {
                        if (innerItem.id == item.getGoodsId()) {
                            goodsIdsBuilder.append(innerItem.id);
                            goodsIdsBuilder.append(",");
                            innerItem.getSalePrice();
                            if (isShareCreditAvailable()) {
                                innerItem.getPromoteSalePrice();
                            }
                            if (item.isShowMemberDiscount()) {
                                hasMember = true;
                            }
                            if (item.isVIPGoods()) {
                                hasVIPGoods = true;
                            }
                            break;
                        }
                    }
                }
            }

            goodsIdsBuilder.deleteCharAt(goodsIdsBuilder.length() - 1);
            String goodsIds = goodsIdsBuilder.toString();
            // From here on, showCoupon and the pay-info callback update this popup.
            goodsSelectPopup = popup;

            // Coupons are only loaded for plain purchases
            if (!isPinTuan && !isShareCredit && !hasMember && !hasVIPGoods) {
                goodsDetailPresenter.loadCoupons(UserSession.getAccountService().getToken(), goodsIds);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reportGroupBuyResume() {
        adapter.notifyGroupBuyChanged("group_buy_view_resume");
    }

    private void reportGroupBuyPause() {
        adapter.notifyGroupBuyChanged("group_buy_view_pause");
    }

    private void refreshVipGroup() {
        GoodsGroupVIPRelativeInfo vipInfo = this.vipInfo;
        if (vipInfo != null && vipInfo.getVipGpid() > 0) {
            detailModel.setVipGroup(vipInfo.getVipGpid(), vipInfo.getHasBuyVIPCourse());
        }
    }

    /**
     * Confirm from the spec popup: physical goods become a cart order with the popup's buy count;
     * otherwise the matched specs are summed for statistics, an existing group is joined if
     * activityId is positive, and an order is placed for the joined ids.
     */
    private void submitSelectedGoods(List<GoodsInfo> goodsInfos, long activityId) {
        if (goodsInfos.isEmpty()) {
            ToastUtils2.show(getApplicationContext(), "\u5fc5\u987b\u9009\u62e9\u4e00\u4e2a\u5546\u54c1\uff01");
            return;
        }

        if (goodsDetail.isPhysicalGoods()) {
            submitPhysicalGoods(goodsInfos, pinTuanPopup.getBuyCount());
            return;
        }

        List<Integer> goodsIdList = new ArrayList<>(goodsInfos.size());
        List<String> goodsNameList = new ArrayList<>(goodsInfos.size());
        List<String> goodsAliasList = new ArrayList<>(goodsInfos.size());
        StringBuilder goodsIdsBuilder = new StringBuilder();
        float originalPrice = 0;
        float salePrice = 0;
        for (GoodsInfo item : goodsInfos) {
            for (GoodsGroupMultiSpecificationBean innerItem : this.multiSpecList) {
                if (innerItem.id == item.getGoodsId()) {
                    goodsIdsBuilder.append(innerItem.id);
                    goodsIdsBuilder.append(",");
                    goodsIdList.add(innerItem.id);
                    goodsNameList.add(innerItem.name);
                    goodsAliasList.add(innerItem.alias);
                    // Adds up list and sale prices of the matched specs, using the promote sale
                    // price when share credit applies. Example: specs priced 100/80 and 50/40 give
                    // 150 and 120, with goodsIds "3,4" for ids 3 and 4.
                    originalPrice = originalPrice + innerItem.price;
                    float p = innerItem.getSalePrice();
                    if (isShareCreditAvailable()) {
                        p = innerItem.getPromoteSalePrice();
                    }
                    salePrice += p;
                    break;
                }
            }
        }

        if (goodsIdsBuilder.length() > 0) {
            goodsIdsBuilder.deleteCharAt(goodsIdsBuilder.length() - 1);
        }

        String goodsIds = goodsIdsBuilder.toString();
        String categoryName = UserSession.getAppService().getCategoryName(goodsDetail.secondCategory);
        String countDownText = getCountDownText();

        GoodsStatistics.trackGoodsSelect(getApplicationContext(), goodsDetail.id, goodsDetail.name,
                goodsDetail.secondCategory, categoryName, originalPrice, salePrice, goodsDetail.getTeacherIds(), goodsDetail.getTeacherNames(),
                tabIndex, isPreviewLessonVideo(), goodsIdList, goodsNameList, goodsAliasList, scrollPosition, goodsDetail.boughtCount, goodsDetail.limit, countDownText, goodsDetail.getCourseTypeDesc(), getPreCourseName(goodsId));

        // Joining the group and placing the order are both requested; placeOrder runs whatever the
        // activity id is.
        if (activityId > 0) {
            goodsDetailPresenter.joinGroupBuy(UserSession.getAccountService().getToken(), activityId);
        }

        placeOrder(goodsIds);
    }

    /**
     * Returns the first recommend item's name only when that item is a different goods from
     * goodsId, which happens while the list still leads with the course the user came from.
     */
    private String getPreCourseName(int goodsId) {
        String preName = "";
        if (detailModel != null) {
            List<RecommendItem> recommendList = detailModel.getRecommendList();
            if (recommendList != null && recommendList.size() > 0) {
                RecommendItem recommendData = recommendList.get(0);
                if (recommendData.getId() != goodsId) {
                    preName = recommendData.getName();
                    Logger.info(this, "keepon getPreCourse " + preName);
                }
            }
        }
        return preName;
    }

    /**
     * VIP claim from the spec popup: if any selected spec is not yet owned, all selected ids are
     * sent to receiveVipGoods; if every one is owned, the default page opens instead.
     */
    private void submitSelectedGroupGoods(List<GoodsInfo> goodsInfos) {
        if (goodsInfos != null && goodsInfos.size() > 0) {

            List<Integer> goodsIdList = new ArrayList<>(goodsInfos.size());
            List<String> goodsNameList = new ArrayList<>(goodsInfos.size());
            List<String> goodsAliasList = new ArrayList<>(goodsInfos.size());
            List<Integer> orderList = new ArrayList<>(goodsInfos.size());
            float originalPrice = 0;
            float salePrice = 0;
            for (GoodsInfo item : goodsInfos) {
                for (GoodsGroupMultiSpecificationBean multiSpecificationBean : this.multiSpecList) {
                    if (multiSpecificationBean.id == item.getGoodsId()) {
                        goodsIdList.add(multiSpecificationBean.id);
                        goodsNameList.add(multiSpecificationBean.name);
                        goodsAliasList.add(multiSpecificationBean.alias);
                        originalPrice = originalPrice + multiSpecificationBean.price;
                        if (!item.isHaveAlreadyBought()) {
                            orderList.add(multiSpecificationBean.id);
                        }
                        break;
                    }
                }
            }

            String categoryName = UserSession.getAppService().getCategoryName(goodsDetail.secondCategory);
            String countDownText = getCountDownText();
            GoodsStatistics.trackGoodsSelect(getApplicationContext(), goodsDetail.id, goodsDetail.name,
                    goodsDetail.secondCategory, categoryName, originalPrice, salePrice, goodsDetail.getTeacherIds(), goodsDetail.getTeacherNames(),
                    tabIndex, isPreviewLessonVideo(), goodsIdList, goodsNameList, goodsAliasList, scrollPosition, goodsDetail.boughtCount, goodsDetail.limit, countDownText, goodsDetail.getCourseTypeDesc(), getPreCourseName(goodsId));

            if (orderList.size() > 0) {
                goodsDetailPresenter.receiveVipGoods(goodsIdList);
            } else {
                LoginNavigator.openDefaultPage(this, true);
            }
        }
    }

    /**
     * False while goodsDetail is null, so guards that use it never block before data loads.
     */
    private boolean isSoldOut() {
        return goodsDetail != null && goodsDetail.isSellOut();
    }

    @Override
    protected void onResumeHook() {
        super.onResumeHook();
        this.reportCourseView();
    }

    @Override
    protected void onPauseHook() {
    }

    @Override
    public void onPayInfoLoaded(PayInfoModel payInfo) {
        onGetHbfqMoneyDescSuccess(new HbfqInfoWrapper(payInfo.getHbfqMoneyDescRes(), payInfo.getDiscountActivityData()));
    }

    @Override
    public void onGetHbfqMoneyDescSuccess(HbfqInfoWrapper payFreeBeanWrapper) {
        if (payFreeBeanWrapper.getResponse().isSuccessful()) {
            List<PayFreeInterestInfo> info = payFreeBeanWrapper.getFreeInterestList();
            List<Integer> cycleList = null;
            if (info != null) {
                for (PayFreeInterestInfo item : payFreeBeanWrapper.getFreeInterestList()) {
                    if (item.getType() == 2) {
                        if (item.getPeriodList() != null) {
                            for (final PayFreeInterestInfo.Period newItem : item.getPeriodList()) {
                                if (cycleList == null) {
                                    cycleList = new ArrayList<>();
                                }

                                cycleList.add(newItem.getPeriod());
                            }
                        }
                    }
                }
            }

            if (goodsSelectPopup != null && !goodsSelectPopup.getSelectGoodsList().isEmpty()) {
                goodsSelectPopup.setPayInfo(payFreeBeanWrapper.getResponse().getData().getPayInfoList(), cycleList);
            }
        } else {
            Logger.errorMessage(this, "GoodsDetailActivity onGetHbfqMoneyDescFailure: ", payFreeBeanWrapper.getResponse().getMessage());
        }
    }

    @Override
    public void onPayInfoError(Throwable e) {
        showFreeError(e);
    }

    @Override
    public void onCouponReceiveSuccess() {
        Logger.info(this, "onCouponReceiveSuccess: ");
    }

    @Override
    public void onGetRenviNixFailed(boolean success, Throwable e) {
        if (success) {
            Logger.error(this, "keepon onGetRenviNixFailed ", e);
        } else {
            if (e instanceof ServerException) {
                ToastUtils2.show(this, ((ServerException) e).getMessage());
            } else {
                ToastUtils2.show(this, "");
            }
        }

    }

    @Override
    public void onGetRenviNixSuccess(boolean success, ISaleBean bean) {
        if (success) {
            if (bean != null) {
                detailModel.setRenviNix(bean);
                adapter.notifyDataSetChanged();
                updateTabPositions();
            }
        } else {
            bean.setCourseCategory("");
            renviNixBean = bean;
            openRenviNix(bean);
        }
    }

    private void openRenviNix(final ISaleBean iSaleBean) {
        // A null bean is ignored; otherwise navigation uses the bean's JSON string.
        if (iSaleBean != null) {
            LoginNavigator.navigateWithData(this, iSaleBean.getJsonString(), "");
        }
    }

    @Override
    public void showCoupon(CouponDetail couponDetail) {
        if (goodsSelectPopup != null && !goodsSelectPopup.getSelectGoodsList().isEmpty()) {
            goodsSelectPopup.updateCoupon(couponDetail);
        }
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        mLoadStartTime = System.currentTimeMillis();
        super.onCreate(paramBundle);

        Logger.info(TAG, " GoodsDetailActivity onCreate groupId " + goodsId + " mPreLoadContentJs=" + preloadContentJs);
        retryLoad();

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.reportCourseView();

        TOSClientKit.addOnlineMessageListener(onlineMessageListener);
    }

    @Override
    protected void onStop() {
        if (roomId > 0) {
            String topActivity = ActivityStackHelper.getTopActivityName(this);
            if (!TextUtils.isEmpty(topActivity) && topActivity.equals("")) {
                finish();
            }
        }

        super.onStop();
        OnlineMessageManager.removeOnlineMessageListener(onlineMessageListener);
    }

    /**
     * Messages can arrive off the main thread, so the badge update is posted to the view; the
     * badge always shows the count 1, whatever the number of messages.
     */
    private OnlineMessageListener onlineMessageListener = new OnlineMessageListener() {
        @Override
        public void onMessage(OnlineMessage onlineMessage) {
            onlineMessageView.post(new Runnable() {
                @Override
                public void run() {
                    onlineMessageView.setVisibility(View.VISIBLE);
                    onlineMessageView.setText(String.valueOf(1));
                }
            });
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        courseBehaviorDetail.report(this);
        adapter.notifyGroupBuyChanged("group_buy_view_destroy");
        EventBus.getDefault().unregister(this);

        if (renviNixPresenter != null) {
            renviNixPresenter.onDetach();
        }

        payPresenter.onDetach();

        GoodsDetailCache.save(null);
    }


    /**
     * Handles app messages on the main thread: login reloads the goods (and for distribution pages
     * rebuilds the bar and ambassador entry), and the pre-listen events reuse the buy, consult,
     * restart and popup submit paths.
     */
    public void onEventMainThread(AppMessage message) {
        String tag = message.getTag();
        if ("account_login_success".equals(tag)) {
            reloadGoodsDetail();
            if (isDistributionCourse()) {
                refreshContent();
                loadAmbassadorState();
            }
        } else if ("mall_prelisten_buy_event".equals(tag)) {
            this.onBuyButtonClick();
        } else if ("mall_prelisten_consult_event".equals(tag)) {
            this.onConsultClick(this.binding.bottomBarContainer);
        } else if ("mall_prelisten_course_event".equals(tag)) {
            this.restartSelf();
        } else if ("mall_prelisten_buy_view_click_event".equals(tag)) {
            // The event payload says which popup action to replay: confirm, selection change or
            // VIP claim; a null payload is ignored.
            GoodsDetailEventModel eventModel = (GoodsDetailEventModel) message.getParam();
            if (eventModel != null) {
                int type = eventModel.getType();
                                if (type == GoodsDetailEventModel.buySelectedType) {
                    submitSelectedGoods(eventModel.getGoodsList(), eventModel.getActivityId());
                } else if (eventModel.getType() == GoodsDetailEventModel.selectionType) {
                    this.submitSelectedGoodsIds(this.pinTuanPopup, eventModel.getGoodsList(), false, isShareCreditAvailable());
                } else if (eventModel.getType() == GoodsDetailEventModel.specType) {
                    this.submitSelectedGroupGoods(eventModel.getGoodsList());
                }
            }
        }
    }

    /**
     * Reloads the goods through the presenter with the same upgrade parameters the page was
     * launched with.
     */
    private void reloadGoodsDetail() {
        if (goodsDetailPresenter != null) {
            goodsDetailPresenter.refreshGoodsDetail(goodsId, isUpgradeCourse, upgradeGoodsId, originalGoodsId, orginalOrderId);
        }
    }

    /**
     * A purchase event reloads the goods, and it reloads VIP info when the event has no group id
     * or its group id equals the VIP group id.
     */
    public void onEventMainThread(EventMessage message) {
        EventType type = message.type;
        if (type == EventType.ON_BUY_GOODS) {
            reloadGoodsDetail();
            if (vipInfo != null) {
                if (message.get("groupId") != null) {
                    int groupId = ((Integer) message.get("groupId")).intValue();
                    if (groupId == vipInfo.getVipGpid()) {
                        bindVipRelativeInfo();
                    }
                } else {
                    bindVipRelativeInfo();
                }

            }
        } else if (type == EventType.ON_REFRESH_GOODS_DETAIL) {
            reloadGoodsDetail();
        }
    }

    /**
     * Requires both a presenter and existing VIP info; the new info arrives in showVipRelative.
     */
    private void bindVipRelativeInfo() {
        if (goodsDetailPresenter != null && vipInfo != null) {
            goodsDetailPresenter.loadVipRelativeInfo(vipInfo);
        }
    }

    @Override
    public void showVipRelative(GoodsGroupVIPRelativeInfo info) {
        this.vipInfo = info;
        refreshVipGroup();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void update(Observable observable, Object arg) {
        if (arg instanceof NetworkUtils.NetworkType) {
            NetworkUtils.NetworkType currentState = (NetworkUtils.NetworkType) arg;
            // Only notify when the network state changes
            if (lastNetworkState == null || !lastNetworkState.equals(currentState)) {
                lastNetworkState = currentState;
                switch (currentState) {
                    case WIFI:
                        ToastUtils2.show(getApplicationContext(), "");
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
