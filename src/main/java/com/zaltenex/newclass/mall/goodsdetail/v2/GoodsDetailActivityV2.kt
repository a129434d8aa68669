/*
 * Shows a course or goods product page for the group id in the launching intent, and runs
 * enrollment, purchase, coupon, share, favorite and consult actions from it. onCreate reads the
 * intent, attaches the presenters and asks them for data, and the presenters answer through the
 * view callbacks. showBottomBarState stores a loaded detail in goodsDetail, caches it in
 * GoodsDetailCache and draws it, then loadGoodsExtraInfo starts the follow-up requests. The buy
 * button, the SKU popup listener and EventBus messages all lead to handleBuyClick,
 * buySelectedGoods and submitOrder, and result callbacks open the order confirm or enroll success
 * page. Many methods read goodsDetail with !!, so they assume the detail has arrived, and all Rx
 * requests share mCompositeSubscription until onDestroy disposes it.
 */
package com.zaltenex.newclass.mall.goodsdetail.v2

import activitystack.ActivityStackHelper
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView
import services.LoginNavigator
import session.UserSession
import com.bumptech.glide.Glide
import com.didi.drouter.annotation.Router
import com.velrono.data.DataApiFactory
import com.velrono.data.courseschedule.entity.ScheduleLesson
import com.velrono.data.server.coupon.entity.CouponDetail
import com.velrono.data.server.discover.entity.GoodsArea
import com.velrono.data.server.discover.entity.GoodsInfo
import com.velrono.data.server.entity.FreeGoodsOrderBean
import com.velrono.data.server.entity.GoodsGroupDetailBean
import com.velrono.data.server.entity.GoodsGroupMultiSpecificationBean
import com.velrono.data.server.entity.UserCouponBean
import com.velrono.data.server.goodsdetail.entity.GoodsDetailDistributionRollItem
import com.velrono.data.server.goodsdetail.entity.GoodsGiftInfo
import com.velrono.data.server.goodsdetail.entity.GoodsPinTuanInfo
import com.velrono.data.server.goodsdetail.entity.GoodsServiceInfo
import com.velrono.data.server.goodsdetail.entity.LiveReferParams
import com.velrono.data.server.goodsdetail.response.GoodsRelativeRes
import com.velrono.data.server.integration.share.NotifyShareCreditContract
import com.velrono.data.server.integration.share.NotifyShareCreditPresenter
import com.velrono.data.server.integration.share.ShareCrediteRes
import com.velrono.data.server.response.FreeGoodsOrderBeanRes
import com.velrono.data.server.response.NewLessonListRes
import com.velrono.data.server.vip.entity.GoodsGroupVIPRelativeInfo
import model.GoodsDetailBundle
import com.zaltenex.newclass.mall.goodsdetail.entity.GoodsDetailEventModel
import com.zaltenex.newclass.mall.goodsdetail.presenter.FavoritePresenter
import com.zaltenex.newclass.mall.goodsdetail.presenter.GoodsDetailContract
import com.zaltenex.newclass.mall.goodsdetail.presenter.GoodsDetailPresenter
import com.zaltenex.newclass.mall.goodsdetail.presenter.GoodsDetailView
import com.zaltenex.newclass.mall.goodsdetail.share.GoodsShareManager
import com.zaltenex.newclass.mall.goodsdetail.share.ShareCallback
import com.zaltenex.newclass.mall.goodsdetail.v2.entity.GoodsDetailParams
import com.zaltenex.newclass.mall.goodsdetail.widget.GoodsSelectDialog
import com.zaltenex.newclass.mall.goodsdetail.widget.GoodsSkuSelectPopup
import com.zaltenex.newclass.mall.stat.GoodsStatistics
import com.didi.drouter.api.DRouter
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.lorlanex.android.account.ui.activity.OneKeyLoginActivity
import com.lorlanex.android.account.util.AccountUtil
import com.lorlanex.android.base.module.utils.PriceFormatter
import com.lorlanex.android.base.module.viewpager.PagerItem
import com.lorlanex.android.distribution.data.bean.AmbassadorManager
import com.lorlanex.android.goodscardview.GoodsCardTextUtils
import com.lorlanex.android.platform.AppMessage
import com.lorlanex.android.platform.stat.PlatformStatHelper
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.LoadingUtils
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.platform.utils.statusbar.StatusBarUtils
import com.tinet.oskit.TOSClientKit
import com.tinet.oslib.listener.OnlineMessageListener
import com.tinet.oslib.manager.OnlineMessageManager
import com.umeng.socialize.bean.SHARE_MEDIA
import com.yy.android.educommon.log.Logger
import dailytask.DailyTaskStat
import databinding.GoodsDetailBinding2
import de.greenrobot.event.EventBus
import distribution.DistributionStatHelper
import events.EventMessage
import events.EventType
import app.contract2.GoodsGroupContract
import model.CouponItem
import model.GiftItem
import model.GiftListItem
import model.ServiceItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import mall.GoodsDetailCache
import mall.R
import app.navigation2.PageNavigator
import report.LogHelper
import java.text.SimpleDateFormat
import java.util.UUID
import kotlin.random.Random
import com.lorlanex.android.platform.server.BaseRes
import com.zaltenex.newclass.pay.base.BasePayActivityQT

/**
 * Registered with DRouter under /goodsCourseDetailActV2. Its superclass chain supplies
 * startOneKeyLogin, showLoading, hideLoading and mLoadingDataStatusView, all used below. It
 * implements four view contracts, so the detail, favorite, share-credit and group presenters all
 * call back into this one page.
 */
@Router(path = "/goodsCourseDetailActV2")
class GoodsDetailActivityV2 :
    OneKeyLoginActivity(),
    GoodsDetailView,
    GoodsDetailContract.View2,
    NotifyShareCreditContract.INotifyShareCreditMvpView,
    GoodsGroupContract.GoodsGroupView {

    /**
     * Created in onCreate before the presenters are attached, exposed through
     * getCompositeDisposable, handed to GoodsShareManager and disposed in onDestroy. It must exist
     * before any request starts, or the lateinit access throws.
     */
    private lateinit var mCompositeSubscription: CompositeDisposable

    private var shareEnabled: Boolean = false

    /**
     * Created lazily by requestShareCredit on the first successful share, and detached in
     * onDestroy.
     */
    var notifyShareCreditPresenter: NotifyShareCreditContract.INotifyShareCreditMvpPresenter? = null

    /**
     * Kept so that startActivityCountDown can cancel the previous timer before it starts another
     * one.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Starts as the activity end time minus now and drops by 1000 on each tick. The shown text
     * uses the timer's own millisUntilFinished instead.
     */
    private var remainingMillis: Long = 0

    private var dateFormat: SimpleDateFormat? = null

    /**
     * Tab list built by buildPagerItems. showGroupDetails appends the recommend tab to this same
     * list, so it stays null until setupTabs has run.
     */
    private var pagerItems: MutableList<PagerItem>? = null

    /**
     * Set by showLoadingState and passed to every statistics call as the purchase-mode flag.
     */
    private var isPurchaseMode = false

    /**
     * Reused while it reports the same goods id; see showShare.
     */
    private var shareManager: GoodsShareManager? = null

    /**
     * Public so that CouponReceiveObserver can reach the open coupon dialog's adapter and mark a
     * received coupon.
     */
    var couponPopup: GoodsSelectDialog<*>? = null

    /**
     * Built once, on first need, and then reused. Its listener calls back into updateSelectGoods,
     * studySelectedGoods and buySelectedGoods.
     */
    private var skuSelectPopup: GoodsSkuSelectPopup? = null

    /**
     * The popup whose selection last started a coupon load. showCoupon reads it to apply the
     * coupon, and the order-confirm callbacks read it for the installment stage count.
     */
    private var currentSelectPopup: GoodsSkuSelectPopup? = null

    private lateinit var mBinding: GoodsDetailBinding2

    /**
     * belongPage and belongSeat name where the user came from. They are read from the intent and
     * used in statistics and in the consult entry label.
     */
    private var belongPage: String? = null

    private var belongSeat: String? = null

    /**
     * Goods group id from the intent, 0 when the extra is missing. Every presenter request and
     * every route extra is keyed by it.
     */
    private var groupId = 0

    private var seatNum: String? = null

    /**
     * Positive only when the page is opened from a live room. It gates liveReferParams and the
     * auto-finish in onStop, and it is forwarded to the order confirm page.
     */
    private var roomId: Long = 0

    private var source: String? = null

    /**
     * These four refer fields feed the course-view statistics and, for live-room entries,
     * liveReferParams.
     */
    private var referCourseLessonId: String? = null

    private var referCourseLessonName: String? = null

    private var referClassId: String? = null

    private var referClassName: String? = null

    /**
     * Null unless roomId > 0. It is forwarded as it is to every order request and to every order
     * confirm route.
     */
    private var liveReferParams: LiveReferParams? = null

    private var pagerAdapter: GoodsDetailPagerAdapter? = null

    /**
     * goodsDetailPresenter gets the view through its constructor. The favorite and group
     * presenters are attached with onAttach and detached in onDestroy.
     */
    private var goodsDetailPresenter: GoodsDetailPresenter? = null

    private var favoritePresenter: GoodsDetailContract.Presenter<GoodsDetailContract.View2>? = null

    private var goodsGroupPresenter: GoodsGroupContract.GoodsGroupPresenter<GoodsGroupContract.GoodsGroupView>? = null

    /**
     * The last favorite state a presenter reported. The favorite button requests the opposite of
     * it.
     */
    private var isFavorite = false

    /**
     * Only forwarded to the enroll success page after a free order.
     */
    private var isVipCourse = false

    /**
     * Null until a presenter delivers the detail. Many methods below use it with !!, so they must
     * only run after showBottomBarState or showBottomBar has set it.
     */
    private var goodsDetail: GoodsGroupDetailBean? = null

    /**
     * The bundle last handed to GoodsDetailCache. The spec and area callbacks, and
     * showVipRelative, write into it as well as into the fields below.
     */
    private var goodsDetailBundle: GoodsDetailBundle? = null

    /**
     * Specs of the group. More than one entry sends a virtual-goods purchase through the SKU
     * popup.
     */
    private var multiSpecifications: List<GoodsGroupMultiSpecificationBean>? = null

    /**
     * Group-buy goods, used to resolve ids when updateSelectGoods runs with isPinTuan true.
     */
    private var pinTuanInfo: GoodsPinTuanInfo? = null

    /**
     * Its goodsGroupsFlags decide isVipGoodsBought, and its vipGpid filters ON_BUY_GOODS events.
     */
    private var vipRelativeInfo: GoodsGroupVIPRelativeInfo? = null

    private var goodsAreas: List<GoodsArea>? = null

    /**
     * Latest coupon, service and gift info. The header rows open their dialogs from it, and those
     * dialogs see null until it arrives.
     */
    private var relativeInfo: GoodsRelativeRes.GoodsRelativeInfo? = null

    /**
     * initView picks one of these colors by an index in 0..2, so the list must keep at least three
     * entries.
     */
    private var bgColors: MutableList<String> = mutableListOf("#395F51", "#66503D", "#3D5366")

    // 领取优惠券
    private val couponClickListener: View.OnClickListener = View.OnClickListener { view ->
        if (!UserSession.getInstance().isLogin()) {
            // A user who is not logged in is sent to login and no request is made. The tap must be
            // repeated after login.
            LoginNavigator.startLogin(this)
            return@OnClickListener
        }
        // The tapped row must carry its UserCouponBean as the view tag. A null or different tag
        // makes this cast throw.
        val bean = view.tag as UserCouponBean
        // The request runs on the io scheduler, shows the loading dialog once subscribed, and
        // reports to CouponReceiveObserver on the main thread. Adding it to the composite ends it
        // when the page is destroyed.
        mCompositeSubscription.add(
            DataApiFactory.getInstance().getServerApi()
                .updateCourseStatus(bean.couponId.toInt(), UserSession.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { LoadingUtils.showLoading(this) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(CouponReceiveObserver(this, bean))
        )
    }

    // 收到在线客服消息时显示未读标记
    private val onlineMessageListener: OnlineMessageListener = OnlineMessageListener { _ ->
        mBinding.titleBar.tvUnreadCount.post {
            // post moves the update onto the view's UI thread, whatever thread the listener is
            // called on. The badge always shows 1.
            mBinding.titleBar.tvUnreadCount.visibility = View.VISIBLE
            mBinding.titleBar.tvUnreadCount.text = "1"
        }
    }

    /**
     * Wraps each coupon in a CouponItem that shares couponClickListener, and shows the items in a
     * bottom dialog. A null or empty list shows nothing. The dialog is kept in couponPopup so that
     * a later receive result can update its rows.
     */
    private fun showCouponDialog(couponList: List<UserCouponBean>?) {
        if (!couponList.isNullOrEmpty()) {
            val items = ArrayList<Any>()
            for (bean in couponList) {
                val couponItem = CouponItem()
                couponItem.coupon = bean
                couponItem.clickListener = couponClickListener
                items.add(couponItem)
            }
            val dialog = GoodsSelectDialog.Builder(this)
                .setTitle("领券")
                .setGoodsList(items)
                .setBackgroundColor(-723207)
                .setItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect, view: View,
                        parent: RecyclerView, state: RecyclerView.State
                    ) {
                        // Each row gets 15 dp on both sides and 7 dp below. Only the first row
                        // also gets 7 dp above, so neighbouring rows are 7 dp apart rather than
                        // 14.
                        val horizontalPadding = DensityUtils.dp2px(applicationContext, 15.0f)
                        val verticalPadding = DensityUtils.dp2px(applicationContext, 7.0f)
                        if (parent.getChildAdapterPosition(view) == 0) {
                            outRect.set(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                        } else {
                            outRect.set(horizontalPadding, 0, horizontalPadding, verticalPadding)
                        }
                    }
                })
                .build()
            couponPopup = dialog
            dialog?.showAtBottom()
        }
    }

    /**
     * Checks, in order: login, already bought, sold out, need for the SKU popup, expired single
     * goods, VIP claim. Only then is the single goods ordered.
     */
    private fun handleBuyClick() {
        if (!UserSession.getInstance().isLogin()) {
            // One-key login is used unless it is disabled for this device. The
            // account_login_success AppMessage later reloads the detail.
            if (!AccountUtil.isOneKeyLoginDisabled(this)) {
                startOneKeyLogin()
            } else {
                LoginNavigator.startLogin(applicationContext)
            }
            return
        }
        // Nothing happens until the detail has loaded.
        val detail = goodsDetail ?: return
        // A virtual course that is already bought opens the learning page and this page closes.
        // Physical goods skip this and can be bought again.
        if (!detail.isPhysicalGoods() && detail.hasBought()) {
            LoginNavigator.openDefaultPage(this, true)
            finish()
            return
        }
        if (isSellOut()) {
            ToastUtils2.showToast(applicationContext, "当前商品已售罄！")
            return
        }
        // Physical goods always go through the popup. Virtual goods go through it only when there
        // is more than one spec. While multiSpecifications is still null, a virtual goods takes
        // the single-goods path below.
        val specs = multiSpecifications
        if (detail.isPhysicalGoods() || (specs != null && specs.size > 1)) {
            showSkuSelectPopup()
            return
        }
        // Single goods: the first id in goodsList is the one ordered. A null or empty goodsList
        // makes the tap do nothing.
        if (detail.goodsList != null && detail.goodsList.size > 0) {
            val goodsIdText = detail.goodsList[0].toString()
            val contentList = detail.goodsGroupContentBeanList
            if (contentList != null && contentList.size > 0) {
                val contentBean = contentList[0]
                // The goods is rejected as expired only when the first content entry is that same
                // goods and reports itself as not in effect.
                if (goodsIdText == contentBean.goodsId.toString() && contentBean.isGoodsNotEffect()) {
                    ToastUtils2.showToast(applicationContext, "商品已过期！")
                    return
                }
            }
            val categoryName = UserSession.getAppService().getCategoryName(detail.secondCategory)
            val remainingTime = getRemainingTimeText()
            val goodsIds = ArrayList<Int>(1)
            goodsIds.add(detail.goodsList[0])
            val goodsNames = ArrayList<String>(1)
            goodsNames.add(detail.name)
            // The origin price is passed as both the origin and the sale value, and no aliases are
            // sent, because no spec was selected here.
            GoodsStatistics.trackGoodsSelect(
                applicationContext, detail.id, detail.name, detail.secondCategory, categoryName,
                detail.getOriginPrice().toDouble(), detail.getOriginPrice().toDouble(),
                detail.getTeacherIds(), detail.getTeacherNames(), 0, isPurchaseMode,
                goodsIds, goodsNames, null, 0, detail.boughtCount, detail.limit, remainingTime,
                detail.getCourseTypeDesc(), null
            )
            // A goods already covered by a bought VIP is claimed through receiveVipGoods instead
            // of being ordered.
            if (isVipGoodsBought(detail.goodsList[0])) {
                goodsDetailPresenter?.receiveVipGoods(goodsIds)
                return
            }
            submitOrder(goodsIdText)
        }
    }

    /**
     * Shows the limited-time tip and updates it every second until the activity ends. It is
     * skipped when activityEndTime is 0 or less, or when the member discount owns the same tip
     * view, which updatePriceViews fills. It needs goodsDetail, which showBottomBarState has set.
     */
    private fun startActivityCountDown() {
        val detail = goodsDetail
        if (detail != null && detail.activityEndTime <= 0L) {
            return
        }
        if (isShowMemberDiscount()) {
            return
        }
        val currentTimeMillis = System.currentTimeMillis()
        mBinding.tvActivityTip.visibility = View.VISIBLE
        // If the end time has already passed but is positive, this value is negative.
        // CountDownTimer then calls onFinish right after start, and the tip is hidden again.
        remainingMillis = goodsDetail!!.activityEndTime - currentTimeMillis
        // Cancelling first keeps a reload from leaving two timers writing to the same view.
        countDownTimer?.cancel()
        val timer = object : CountDownTimer(remainingMillis, 1000L) {
            override fun onFinish() {
                mBinding.tvActivityTip.visibility = View.GONE
            }

            override fun onTick(millisUntilFinished: Long) {
                remainingMillis -= 1000
                // The text is built from millisUntilFinished, so it follows the timer even if
                // ticks arrive late. remainingMillis only counts ticks.
                val left = "限时 " + PriceFormatter.formatCountdown(millisUntilFinished)
                mBinding.tvActivityTip.text = left
            }
        }
        countDownTimer = timer
        timer.start()
    }

    /**
     * Short enrolled-count form: 999 stays 999, 1500 gives 1.5k and 25000 gives 2.5w.
     * String.format uses the default locale, so the decimal mark follows the device.
     */
    private fun formatCount(count: Int): String {
        return if (count < 1000) {
            count.toString()
        } else if (count < 10000) {
            String.format("%.1f", count / 1000.0) + "k"
        } else {
            String.format("%.1f", count / 10000.0) + "w"
        }
    }

    /**
     * The first request for the page. It runs from onCreate and again when the loading status view
     * is tapped after an error, and both calls are keyed by groupId from the intent.
     */
    private fun loadData() {
        goodsGroupPresenter?.onItemRefreshed(groupId)
        favoritePresenter?.onGoodsFailed(groupId)
    }

    /**
     * Splits the time left into days, hours, minutes and seconds. For example, 90061000 ms gives
     * 90061 s, which is 1 day, 1 hour, 1 minute and 1 second. Returns an empty string once the end
     * time has passed or when activityEndTime is 0. Requires goodsDetail.
     */
    private fun getRemainingTimeText(): String {
        val remaining = goodsDetail!!.activityEndTime - System.currentTimeMillis()
        if (remaining <= 0L) {
            return ""
        }
        val totalSeconds = remaining / 1000
        val seconds = (totalSeconds % 60).toInt()
        val totalMinutes = totalSeconds / 60
        val minutes = (totalMinutes % 60).toInt()
        val totalHours = totalMinutes / 60
        val hours = (totalHours % 24).toInt()
        return "剩余" + (totalHours / 24).toInt() + "天" + hours + "小时" + minutes + "分" + seconds + "秒"
    }

    /**
     * Intro and schedule tabs are always added. Circle, AI agent and comment tabs follow, in that
     * order, only when the detail supports them. The recommend tab is not built here;
     * showGroupDetails appends it later.
     */
    private fun buildPagerItems(): MutableList<PagerItem> {
        val list: MutableList<PagerItem> = ArrayList()
        val params = GoodsDetailParams()
        // The params fields hold other detail fields than their names suggest: name gets content,
        // nickname gets canObtain, imageUrl gets suitablePeople and url gets postDesc.
        // GoodsDetailProfileFragment reads them under the same names.
        params.type = groupId
        params.name = goodsDetail?.content
        params.nickname = goodsDetail?.canObtain
        params.imageUrl = goodsDetail?.suitablePeople
        params.url = goodsDetail?.postDesc
        params.teachers = goodsDetail?.teachers
        val introItem = PagerItem(GoodsDetailProfileFragment.newInstance(params), "简介")
        val scheduleItem = PagerItem(GoodsDetailCourseScheduleFragment.newInstance(groupId, goodsDetail?.name), "课表")
        list.add(introItem)
        list.add(scheduleItem)
        val circleInfo = goodsDetail?.getCircleAddInfoDto()
        if (circleInfo != null) {
            // The circle fragment is created from its class name, so this module does not need to
            // compile against it. If the class is missing or anything in this block throws, the
            // circle tab is left out.
            try {
                // 圈子模块通过反射加载
                val fragment = Class.forName("com.lorlanex.android.socialcircle.mall.MallCirclePostListFragment")
                    .getDeclaredConstructor().newInstance() as Fragment
                val bundle = Bundle()
                bundle.putString("circleIdList", goodsDetail!!.getCircleAddInfoDto()!!.circleId.toString())
                bundle.putBoolean("isFromGoodsDetail", true)
                val contentList = goodsDetail!!.goodsGroupContentBeanList
                // An empty content list throws at index 0 and lands in the catch, which also drops
                // the circle tab.
                if (contentList != null) {
                    val contentBean = contentList[0]
                    if (contentBean != null) {
                        bundle.putInt("goodsId", contentBean.goodsId)
                        bundle.putString("goodsName", contentBean.name)
                    }
                }
                bundle.putString("fromPage", "课程详情页-圈子")
                fragment.arguments = bundle
                list.add(PagerItem(fragment, "圈子"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val detail = goodsDetail
        if (detail != null && detail.haveAiContentAgent) {
            // A null goodsList gives goods id 0 to the AI agent tab.
            val goodsId = detail.goodsList?.get(0) ?: 0
            list.add(PagerItem(GoodsDetailAiAgentFragment.newInstance(groupId, goodsId), "智能体"))
        }
        // The comment tab appears only when there is at least one comment.
        if ((goodsDetail?.commentNum ?: 0) > 0) {
            list.add(PagerItem(GoodsCommentFragment.newInstance(groupId), "评价"))
        }
        return list
    }

    /**
     * Shows nothing when both lists are null or empty. Member gifts come first, as one
     * GiftListItem row, and then each regular gift gets its own GiftItem row.
     */
    private fun showGiftDialog(giftList: List<GoodsGiftInfo>?, memberGiftList: List<GoodsGiftInfo>?) {
        if (giftList.isNullOrEmpty() && memberGiftList.isNullOrEmpty()) {
            return
        }
        val items = ArrayList<Any>(giftList?.size ?: 0)
        // 先添加会员赠品
        if (!memberGiftList.isNullOrEmpty()) {
            items.add(GiftListItem(memberGiftList))
        }
        for (info in giftList.orEmpty()) {
            val giftItem = GiftItem()
            giftItem.giftInfo = info
            items.add(giftItem)
        }
        GoodsSelectDialog.Builder(this).setTitle("赠送").setGoodsList(items).build().showAtBottom()
    }

    /**
     * Called last in showBottomBarState, after setupTabs. showGroupDetails only adds its tab once
     * pagerItems and pagerAdapter exist.
     */
    private fun loadGoodsExtraInfo() {
        goodsDetailPresenter?.loadRelativeInfo(groupId, false, 0)
        goodsGroupPresenter?.onItemSelected(groupId)
        goodsGroupPresenter?.onItemRemoved(groupId)
        goodsGroupPresenter?.onItemExpanded(groupId)
        goodsGroupPresenter?.onTabSelected(groupId)
        goodsGroupPresenter?.onItemAdded(groupId)
        goodsGroupPresenter?.onPageChanged(groupId)
    }

    /**
     * setupWithViewPager listens for adapter changes, so setting the adapter afterwards still
     * fills the tabs. offscreenPageLimit 2 keeps up to two pages on each side alive. Each call
     * replaces both pagerItems and the adapter.
     */
    private fun setupTabs() {
        pagerItems = buildPagerItems()
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
        mBinding.tabLayout.visibility = View.VISIBLE
        pagerAdapter = GoodsDetailPagerAdapter(supportFragmentManager, pagerItems)
        mBinding.viewPager.adapter = pagerAdapter
        mBinding.viewPager.offscreenPageLimit = 2
    }

    /**
     * One ServiceItem per service, shown in a bottom dialog. A null or empty list shows nothing.
     */
    private fun showServiceDialog(serviceList: List<GoodsServiceInfo>?) {
        if (!serviceList.isNullOrEmpty()) {
            val items = ArrayList<Any>(serviceList.size)
            for (info in serviceList) {
                val serviceItem = ServiceItem()
                serviceItem.serviceInfo = info
                items.add(serviceItem)
            }
            GoodsSelectDialog.Builder(this).setTitle("服务").setGoodsList(items).build().showAtBottom()
        }
    }

    /**
     * Relaunches this page with the same extras. CLEAR_TOP clears any activities above an existing
     * instance of this page in the task.
     */
    private fun restartActivity() {
        val intent = Intent(this, GoodsDetailActivityV2::class.java)
        intent.putExtras(this.intent)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    /**
     * The favorite and group presenters must be detached again after onAttach, and onDestroy does
     * that.
     */
    private fun initPresenters() {
        goodsDetailPresenter = GoodsDetailPresenter(this)
        favoritePresenter = FavoritePresenter<GoodsDetailContract.View2>()
        favoritePresenter?.onAttach(this)
        goodsGroupPresenter = app.contract2.GoodsDetailPresenter<GoodsGroupContract.GoodsGroupView>()
        goodsGroupPresenter?.onAttach(this)
    }

    /**
     * Reports a course view, plus a distribution view for distribution courses. It runs from
     * onStart and from showBottomBarState. On the first onStart the detail is still null, so
     * nothing is sent; each later return to the foreground reports again.
     */
    private fun trackViewCourseDetail() {
        val detail = goodsDetail ?: return
        if (isDistributionCourse()) {
            DistributionStatHelper.onViewDistributionCourse(
                this, "分销课程详情页", detail.id, detail.name, detail.secondCategory,
                UserSession.getAppService().getCategoryName(detail.secondCategory),
                AmbassadorManager.role, AmbassadorManager.uid
            )
        }
        // A group buy takes precedence over a limited discount. When neither applies, the none
        // label is used.
        val labelActivity = if (detail.isPinTuanActivity()) {
            "拼团"
        } else if (detail.isDiscountedLimit()) {
            "秒杀"
        } else {
            "无"
        }
        PlatformStatHelper.onViewCourseDetail(
            this, belongPage, belongSeat, seatNum, detail.id, detail.name, detail.secondCategory,
            UserSession.getAppService().getCategoryName(detail.secondCategory),
            detail.maxPrice.toDouble(), detail.minPrice.toDouble(),
            detail.getMaxSalePrice().toDouble(), detail.getMinSalePrice().toDouble(),
            detail.getTeacherIds(), detail.getTeacherNames(), 0, isPurchaseMode, labelActivity,
            referCourseLessonId, referCourseLessonName, referClassId, referClassName,
            0, null, null, 0, detail.getCourseTypeDesc()
        )
    }

    /**
     * goodsIds is either one id or a comma-joined list. A zero origin price with realNum 0 goes
     * through the free-order request, and anything else through the paid order. Both carry groupId
     * and liveReferParams. Requires goodsDetail.
     */
    private fun submitOrder(goodsIds: String) {
        val detail = goodsDetail!!
        if (detail.getOriginPrice().toDouble() == 0.0 && detail.realNum == 0) {
            goodsDetailPresenter?.createFreeOrder(goodsIds, groupId, liveReferParams)
            return
        }
        goodsDetail!!.getOriginPrice()
        goodsDetailPresenter?.createOrder(UserSession.getInstance().getUserId(), goodsIds, groupId, liveReferParams)
    }

    /**
     * Sends every selected goods with the same buy count. For ids 5 and 7 with count 2,
     * goodsIdsText is "5,7" and goodsJson is [["5","2"],["7","2"]]. A null or empty list sends
     * nothing.
     */
    private fun submitPhysicalGoods(list: List<GoodsInfo>?, buyCount: Int) {
        if (!list.isNullOrEmpty()) {
            val goodsIds = StringBuilder()
            val goodsPairs = ArrayList<List<String>>()
            for (info in list) {
                goodsIds.append(info.goodsId)
                goodsIds.append(",")
                val pair = ArrayList<String>()
                pair.add(info.goodsId.toString())
                pair.add(buyCount.toString())
                goodsPairs.add(pair)
            }
            // Drops the trailing comma. The list is non-empty here, so there is always one to
            // drop.
            goodsIds.deleteCharAt(goodsIds.length - 1)
            val goodsIdsText = goodsIds.toString()
            val goodsJson = Gson().toJson(goodsPairs)
            goodsDetailPresenter?.createPhysicalOrder(
                UserSession.getInstance().getUserId(), goodsJson, goodsIdsText, groupId, liveReferParams
            )
        }
    }

    /**
     * True when any spec shows a member price; a null or empty list gives false. Used together
     * with isShowMemberDiscount to switch the popup to member pricing.
     */
    private fun hasMemberPriceSpec(list: List<GoodsGroupMultiSpecificationBean>?): Boolean {
        if (!list.isNullOrEmpty()) {
            for (bean in list) {
                if (GoodsSkuSelectPopup.isShowMemberPrice(bean)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Opens the consult page for this goods, and does nothing before the detail loads.
     */
    private fun consult(view: View) {
        val detail = goodsDetail
        if (detail != null) {
            PlatformStatHelper.onConsultCourse(
                this, "详情页", "课程咨询", detail.id, detail.name, detail.getCourseTypeDesc()
            )
            // The URL is the consult prefix plus the formatted resource string, filled with
            // groupId and a new random UUID on every call.
            val consultUrl = UserSession.getAppService().getConsultUrlPrefix() +
                resources.getString(R.string.goods_consult_url_params, groupId, UUID.randomUUID().toString())
            // The entry label joins belongPage and belongSeat with a slash. It reads "null/null"
            // when both extras were absent.
            UserSession.getAppService().startConsult(
                view, this, "$belongPage/$belongSeat", detail.name, detail.secondCategory,
                detail.name, consultUrl, detail.goodsPic, getPriceText()
            )
        }
    }

    private fun trackPageView() {
        trackViewCourseDetail()
    }

    /**
     * Study action for the selected specs. Each selected goods is matched against
     * multiSpecifications by id, and unmatched ones are skipped. If any matched goods is not yet
     * bought, all matched ids go to receiveVipGoods; otherwise the learning page opens. A null or
     * empty selection does nothing.
     */
    private fun studySelectedGoods(list: List<GoodsInfo>?) {
        if (!list.isNullOrEmpty()) {
            val goodsIds = ArrayList<Int>(list.size)
            val goodsNames = ArrayList<String>(list.size)
            val goodsAliases = ArrayList<String>(list.size)
            val notBoughtGoodsIds = ArrayList<Int>(list.size)
            var originTotalPrice = 0.0f
            for (info in list) {
                // Requires multiSpecifications to be loaded.
                for (bean in multiSpecifications!!) {
                    if (bean.id == info.goodsId) {
                        goodsIds.add(bean.id)
                        goodsNames.add(bean.name)
                        goodsAliases.add(bean.alias)
                        originTotalPrice += bean.price.toFloat()
                        if (!info.isHaveAlreadyBought) {
                            notBoughtGoodsIds.add(bean.id)
                        }
                        break
                    }
                }
            }
            val detail = goodsDetail!!
            val categoryName = UserSession.getAppService().getCategoryName(detail.secondCategory)
            val remainingTime = getRemainingTimeText()
            GoodsStatistics.trackGoodsSelect(
                applicationContext, detail.id, detail.name, detail.secondCategory, categoryName,
                originTotalPrice.toDouble(), 0.0, detail.getTeacherIds(), detail.getTeacherNames(),
                0, isPurchaseMode, goodsIds, goodsNames, goodsAliases, 0, detail.boughtCount,
                detail.limit, remainingTime, detail.getCourseTypeDesc(), null
            )
            if (notBoughtGoodsIds.size > 0) {
                goodsDetailPresenter?.receiveVipGoods(goodsIds)
            } else {
                LoginNavigator.openDefaultPage(this, true)
            }
        }
    }

    /**
     * Runs whenever the popup selection changes. It builds a comma-joined id list and calls
     * loadCoupons only when the selection has no group buy, promote price, member discount or VIP
     * goods. showCoupon then applies the result to currentSelectPopup.
     */
    private fun updateSelectGoods(
        popup: GoodsSkuSelectPopup?,
        list: List<GoodsInfo>,
        isPinTuan: Boolean,
        isPromote: Boolean
    ) {
        try {
            if (list.isEmpty()) {
                return
            }
            val goodsIds = StringBuilder()
            var hasMemberDiscount = false
            var hasVipGoods = false
            // Group-buy selections are matched against pinTuanInfo goods, all others against
            // multiSpecifications.
            if (isPinTuan && pinTuanInfo != null) {
                for (info in list) {
                    for (goods in pinTuanInfo!!.goods) {
                        if (goods.goodsId == info.goodsId) {
                            goodsIds.append(goods.goodsId)
                            goodsIds.append(",")
                            goods.pinTuanPrice
                            break
                        }
                    }
                }
            } else {
                for (info in list) {
                    for (bean in multiSpecifications!!) {
                        if (bean.id == info.goodsId) {
                            goodsIds.append(bean.id)
                            goodsIds.append(",")
                            bean.getSalePrice()
                            if (isPromotePrice()) {
                                bean.getPromoteSalePrice()
                            }
                            if (info.isShowMemberDiscount) {
                                hasMemberDiscount = true
                            }
                            if (info.isVIPGoods) {
                                hasVipGoods = true
                            }
                            break
                        }
                    }
                }
            }
            // When no selected id matched, the builder is empty and deleteCharAt throws. The catch
            // then ends the method without a coupon request; the same catch absorbs a null
            // multiSpecifications.
            goodsIds.deleteCharAt(goodsIds.length - 1)
            val goodsIdsText = goodsIds.toString()
            // Stored before the request, so showCoupon updates the popup that asked.
            currentSelectPopup = popup
            if (!isPinTuan && !isPromote && !hasMemberDiscount && !hasVipGoods) {
                goodsDetailPresenter?.loadCoupons(UserSession.getInstance().getUserId(), goodsIdsText)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Buy action from the popup or from the buy-view event. Physical goods go to
     * submitPhysicalGoods with the popup's buy count. Other goods are matched against
     * multiSpecifications, their origin and sale prices are summed for statistics, and they are
     * ordered as a comma-joined id list; specs 11 and 12 give "11,12".
     */
    private fun buySelectedGoods(list: List<GoodsInfo>, remainingMillis: Long) {
        if (list.isEmpty()) {
            ToastUtils2.showToast(applicationContext, "必须选择一个商品！")
            return
        }
        // For physical goods the buy count comes from skuSelectPopup, so the popup must already
        // exist.
        if (goodsDetail!!.isPhysicalGoods()) {
            submitPhysicalGoods(list, skuSelectPopup!!.getBuyCount())
        } else {
            val goodsIdList = ArrayList<Int>(list.size)
            val goodsNames = ArrayList<String>(list.size)
            val goodsAliases = ArrayList<String>(list.size)
            val goodsIds = StringBuilder()
            var originTotalPrice = 0.0f
            var saleTotalPrice = 0.0f
            for (info in list) {
                for (bean in multiSpecifications!!) {
                    if (bean.id == info.goodsId) {
                        goodsIds.append(bean.id)
                        goodsIds.append(",")
                        goodsIdList.add(bean.id)
                        goodsNames.add(bean.name)
                        goodsAliases.add(bean.alias)
                        originTotalPrice += bean.price.toFloat()
                        var salePrice = bean.getSalePrice()
                        // With promote pricing on, the promote sale price replaces the normal sale
                        // price in the total.
                        if (isPromotePrice()) {
                            salePrice = bean.getPromoteSalePrice()
                        }
                        saleTotalPrice += salePrice
                        break
                    }
                }
            }
            // Guarded because no selected id may match a spec, which leaves the builder empty.
            // submitOrder then receives an empty id string.
            if (goodsIds.length > 0) {
                goodsIds.deleteCharAt(goodsIds.length - 1)
            }
            val goodsIdsText = goodsIds.toString()
            val detail = goodsDetail!!
            val categoryName = UserSession.getAppService().getCategoryName(detail.secondCategory)
            val remainingTime = getRemainingTimeText()
            GoodsStatistics.trackGoodsSelect(
                applicationContext, detail.id, detail.name, detail.secondCategory, categoryName,
                originTotalPrice.toDouble(), saleTotalPrice.toDouble(), detail.getTeacherIds(),
                detail.getTeacherNames(), 0, isPurchaseMode, goodsIdList, goodsNames, goodsAliases, 0,
                detail.boughtCount, detail.limit, remainingTime, detail.getCourseTypeDesc(), null
            )
            // A positive remaining time from the popup also calls joinGroupBuy before the order is
            // submitted.
            if (remainingMillis > 0L) {
                goodsDetailPresenter?.joinGroupBuy(UserSession.getInstance().getUserId(), remainingMillis)
            }
            submitOrder(goodsIdsText)
        }
    }

    /**
     * Creates the popup once, then reconfigures it on every call from the current detail, VIP info
     * and specs before showing it. The listener dims the window to half while the popup is shown.
     * Requires goodsDetail.
     */
    private fun showSkuSelectPopup() {
        if (skuSelectPopup == null) {
            skuSelectPopup = GoodsSkuSelectPopup(
                this, applicationContext, mBinding.root,
                object : GoodsSkuSelectPopup.OnSelectGoodsListener {
                    override fun onSelectChanged(selectGoodsList: List<GoodsInfo>) {
                        // Reads the skuSelectPopup field, which is set by the time the popup
                        // reports a selection.
                        updateSelectGoods(skuSelectPopup, selectGoodsList, false, isPromotePrice())
                    }

                    override fun onStudyClick(selectedGoodsList: List<GoodsInfo>) {
                        studySelectedGoods(selectedGoodsList)
                    }

                    override fun onBuyClick(selectedGoodsList: List<GoodsInfo>, remainingMillis: Long) {
                        buySelectedGoods(selectedGoodsList, remainingMillis)
                    }

                    override fun onPopupWindowDismiss() {
                        setWindowAlpha(1.0f)
                    }

                    override fun onPopupWindowShow() {
                        setWindowAlpha(0.5f)
                    }
                })
        }
        skuSelectPopup?.setCourseType(
            goodsDetail!!.isTrainingCampCourse(),
            isShowMemberDiscount() || hasMemberPriceSpec(multiSpecifications)
        )
        val vipInfo = vipRelativeInfo
        if (vipInfo != null) {
            skuSelectPopup?.setVipRelativeInfo(vipInfo)
        }
        // Training camps get the sign-up label. Physical goods get the free label only when there
        // is at most one spec and the goods is free; otherwise they get buy-now. Other goods leave
        // the text unchanged.
        if (goodsDetail!!.isTrainingCampCourse()) {
            skuSelectPopup?.setBuyButtonText("报名领取")
        } else if (goodsDetail!!.isPhysicalGoods()) {
            skuSelectPopup?.setPhysicalGoods()
            val specs = multiSpecifications
            if (specs != null) {
                if (specs.size <= 1 && goodsDetail!!.isFree()) {
                    skuSelectPopup?.setBuyButtonText("免费领取")
                } else {
                    skuSelectPopup?.setBuyButtonText("立即购买")
                }
            }
        }
        skuSelectPopup?.showPopup(multiSpecifications, goodsDetail!!.name, goodsAreas, isPromotePrice())
    }

    /**
     * A missing int or long extra becomes 0 and a missing string becomes null. The intent itself
     * must not be null.
     */
    private fun parseIntent(intent: Intent?) {
        isVipCourse = intent!!.getBooleanExtra("extra_is_vip_course", false)
        belongPage = intent.getStringExtra("extra_belong_page")
        belongSeat = intent.getStringExtra("extra_belong_seat")
        groupId = intent.getIntExtra("extra_group_id", 0)
        roomId = intent.getLongExtra("extra_room_id", 0L)
        source = intent.getStringExtra("extra_source")
        seatNum = intent.getStringExtra("extra_seat_num")
        referCourseLessonId = intent.getStringExtra("extra_refer_course_lesson_id")
        referCourseLessonName = intent.getStringExtra("extra_refer_course_lesson_name")
        referClassId = intent.getStringExtra("extra_refer_class_id")
        referClassName = intent.getStringExtra("extra_refer_class_name")
        // 从直播间进入时记录来源课节信息
        if (roomId > 0L) {
            liveReferParams = LiveReferParams(referCourseLessonId, referCourseLessonName, referClassId, referClassName)
        }
    }

    /**
     * Promote prices apply only to distribution courses, and only when the global price config
     * enables them.
     */
    private fun isPromotePrice(): Boolean {
        return isDistributionCourse() && UserSession.getPriceConfig().isPromotePriceEnabled()
    }

    /**
     * Reports a completed share for credit, keyed by groupId. The presenter is created and
     * attached on first use.
     */
    private fun requestShareCredit() {
        if (notifyShareCreditPresenter == null) {
            notifyShareCreditPresenter = NotifyShareCreditPresenter()
            notifyShareCreditPresenter?.onAttach(this)
        }
        notifyShareCreditPresenter?.notifyShareCredit(
            UserSession.getInstance().getUserId(), ShareCrediteRes.TYPE_SHARE,
            ShareCrediteRes.CONTENT_TYPE_OTHER, ShareCrediteRes.TASK_OTHER_SAHRE, groupId.toLong()
        )
    }

    /**
     * Does nothing before the detail loads. A GoodsShareManager is reused while it is for the same
     * goods id and rebuilt otherwise. A successful share leads to requestShareCredit.
     */
    private fun showShare() {
        if (goodsDetail == null) {
            return
        }
        val manager = shareManager
        if (manager == null || !manager.isSameGoods(goodsDetail!!.id)) {
            shareManager = GoodsShareManager(this, mCompositeSubscription, goodsDetail!!, object : ShareCallback {
                override fun onShareStart() {
                    // Both start and cancel make the buy button visible again.
                    mBinding.tvBuy.visibility = View.VISIBLE
                }

                override fun onShareCancel() {
                    mBinding.tvBuy.visibility = View.VISIBLE
                }

                override fun onShareSuccess(media: SHARE_MEDIA?) {
                    requestShareCredit()
                }
            }, shareEnabled)
        }
        shareManager?.share()
    }

    private fun initListener() {
        mBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val totalScrollRange = mBinding.appBarLayout.totalScrollRange.toFloat()
            // ratio runs from 0 when the bar is expanded to 1 when it is fully collapsed. With a
            // 600 px range and offset -300 it is 0.5, so the header is half transparent and the
            // title shows. If the bar cannot scroll, 0/0 gives NaN, which fails the comparison and
            // keeps the header opaque.
            val ratio = Math.abs(verticalOffset) / totalScrollRange
            if (ratio > 0.3f) {
                mBinding.layoutHeaderContent.alpha = 1 - ratio
                mBinding.titleBar.tvTitle.visibility = View.VISIBLE
            } else {
                mBinding.layoutHeaderContent.alpha = 1.0f
                mBinding.titleBar.tvTitle.visibility = View.INVISIBLE
            }
        })
        mBinding.titleBar.ivBack.setOnClickListener { finish() }
        mBinding.titleBar.ivFavorite.setOnClickListener {
            // Requests the opposite of the current state. isFavorite only changes when a presenter
            // callback reports back.
            favoritePresenter?.onGoodsLoaded(groupId, !isFavorite)
        }
        mBinding.titleBar.ivShare.setOnClickListener { showShare() }
        // Each dialog reads relativeInfo at tap time, so it shows nothing until that info has
        // loaded.
        mBinding.layoutCoupon.setOnClickListener { showCouponDialog(relativeInfo?.couponList) }
        mBinding.header.layoutService.setOnClickListener { showServiceDialog(relativeInfo?.serviceList) }
        mBinding.header.layoutGift.setOnClickListener {
            showGiftDialog(relativeInfo?.giftList, relativeInfo?.memberGiftGoodsList)
        }
        mBinding.tvBuy.setOnClickListener { handleBuyClick() }
        mBinding.titleBar.ivTitleConsult.setOnClickListener {
            // Tapping consult clears the unread badge that onlineMessageListener set.
            mBinding.titleBar.tvUnreadCount.visibility = View.GONE
            consult(mBinding.titleBar.ivTitleConsult)
        }
        mBinding.loadingStatusView.setOnClickListener { loadData() }
        mBinding.header.tvHotRank.setOnClickListener {
            DRouter.build("/hqqt_ranking_page").start(this)
        }
    }

    /**
     * mLoadingDataStatusView must be set here, before loadData runs in onCreate, because error
     * callbacks show their state on it. The background color is picked at random on each launch.
     */
    private fun initView() {
        val colorIndex = IntRange(0, 2).random(Random.Default)
        mBinding.root.setBackgroundColor(Color.parseColor(bgColors[colorIndex]))
        mLoadingDataStatusView = mBinding.loadingStatusView
        // Assigning flags replaces all paint flags, so anti-aliasing is set again together with
        // strike-through.
        mBinding.tvOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }

    /**
     * Bought goods show the go-learn label, all others the join label. handleBuyClick matches this
     * by opening the learning page for bought virtual goods.
     */
    private fun updateBuyButton() {
        val detail = goodsDetail
        if (detail != null && detail.hasBought()) {
            mBinding.tvBuy.text = "去学习"
        } else {
            mBinding.tvBuy.text = "加入学习"
        }
    }

    /**
     * False while the detail is missing.
     */
    private fun isSellOut(): Boolean {
        val detail = goodsDetail
        return detail != null && detail.isSellOut()
    }

    private fun updateFavoriteIcon(favorite: Boolean) {
        if (favorite) {
            mBinding.titleBar.ivFavorite.setImageResource(R.drawable.ic_goods_favorite_selected)
        } else {
            mBinding.titleBar.ivFavorite.setImageResource(R.drawable.ic_goods_favorite_normal)
        }
    }

    /**
     * Reloads the detail after login, after a purchase event or after a refresh event.
     */
    private fun refreshDetail() {
        goodsDetailPresenter?.refreshGoodsDetail(groupId, false, 0, 0, 0L)
    }

    /**
     * Fills the current price and the struck-through price from the detail. A member discount
     * takes over tvActivityTip, which is why startActivityCountDown returns early in that case.
     * Requires goodsDetail.
     */
    private fun updatePriceViews() {
        mBinding.tvPrice.text = GoodsCardTextUtils.buildPriceText(goodsDetail!!, 12, 20)
        mBinding.tvOriginalPrice.text = GoodsCardTextUtils.buildSaleText(goodsDetail!!)
        // 会员折扣优先显示
        if (isShowMemberDiscount()) {
            mBinding.tvActivityTip.visibility = View.VISIBLE
            mBinding.tvActivityTip.text = "会员" + PriceFormatter.format(goodsDetail!!.memberDiscount) + "折"
        }
    }

    /**
     * True only when a VIP flag exists for exactly this goods id with hasBuyVIP set. A null id or
     * missing VIP info gives false.
     */
    private fun isVipGoodsBought(goodsId: Int?): Boolean {
        val vipInfo = vipRelativeInfo
        if (vipInfo != null && vipInfo.goodsGroupsFlags.isNotEmpty()) {
            for (flag in vipRelativeInfo!!.goodsGroupsFlags) {
                if (goodsId != null && flag.goodsId == goodsId && flag.hasBuyVIP) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Reloads VIP info only when both the presenter and earlier VIP info exist, because the
     * request takes the old info as its input.
     */
    private fun refreshVipInfo() {
        val presenter = goodsDetailPresenter
        if (presenter != null) {
            val vipInfo = vipRelativeInfo
            if (vipInfo != null) {
                presenter.loadVipRelativeInfo(vipInfo)
            }
        }
    }

    /**
     * The attributes must be set back on the window for the change to take effect. 0.5 dims the
     * page behind the popup and 1.0 restores it.
     */
    private fun setWindowAlpha(alpha: Float) {
        val attributes = window.attributes
        attributes.alpha = alpha
        window.attributes = attributes
    }

    /**
     * Logs the error, shows it in a toast and reports its message, using an empty string when
     * there is none. e must not be null.
     */
    override fun showDetailError(e: Throwable?) {
        Logger.logThrowable(this, e)
        ToastUtils2.showToast(this, e!!.message)
        val message = e.message
        LogHelper.report(1, message ?: "", 0)
    }

    /**
     * Switches the status view to its error state for e. Tapping that view calls loadData again.
     */
    override fun showRelativeError(groupId: Int, e: Throwable?) {
        Logger.logError(this, "  onGetGoodsInfoFailed ", e)
        mLoadingDataStatusView.showErrorViewByThrowable(e)
    }

    override fun showFreeOrderError(e: Throwable?) {
        Logger.logError(this, "GoodsDetailActivity onRefreshGoodsDetailFailed ", e)
    }

    override fun showGroupError(e: Throwable?) {
        showRelativeError(groupId, e)
    }

    override fun showRelativeGoods(groupId: Int, tips: String?) {
    }

    /**
     * Opens the order confirm page for a group buy with the given activity and group-buy ids. The
     * installment stage count comes from the popup that last loaded coupons, or is -1 when there
     * is no popup or it has no current time goods info.
     */
    override fun showRelativeCourse(goodsIds: String?, activityId: Int, groupBuyId: Long) {
        val popup = currentSelectPopup
        val stageCount = if (popup != null && popup.getCurrentTimeGoodsInfo() != null) {
            currentSelectPopup!!.getCurrentTimeGoodsInfo().stageCount
        } else {
            -1
        }
        val request = DRouter.build("/orderConfirmNew")
        request.extra.putInt("extra_group_id", groupId)
        request.extra.putString("extra_goods_id", goodsIds)
        request.extra.putBoolean("extra_pintuan", true)
        request.extra.putInt("extra_activity_id", activityId)
        request.extra.putLong("extra_cantuan_id", groupBuyId)
        request.extra.putInt("extra_fq_stage", stageCount)
        request.extra.putLong("extra_room_id", roomId)
        request.extra.putString("extra_source", source)
        request.extra.putSerializable("extra_live_refer_params", liveReferParams)
        request.extra.putInt("extra_order_from_page", 100)
        request.start(this)
    }

    /**
     * Stores the purchase mode. The tag is only ever shown here and is never hidden again.
     */
    override fun showLoadingState(purchaseMode: Boolean) {
        isPurchaseMode = purchaseMode
        if (purchaseMode) {
            mBinding.tvPurchaseModeTag.visibility = View.VISIBLE
        }
    }

    /**
     * Favorite toggle result: stores the new state, shows the matching toast and updates the icon.
     * showGoodsStatus does the same without a toast.
     */
    override fun showGoodsPrice(favorite: Boolean, goodsId: Int) {
        isFavorite = favorite
        if (favorite) {
            ToastUtils2.showSuccessToast(this, "收藏成功")
        } else {
            ToastUtils2.showToast(this, "取消收藏成功")
        }
        updateFavoriteIcon(favorite)
    }

    /**
     * Stores the info first, so even a null value clears what the dialogs use. For physical goods
     * the coupon list is cleared on this same object, which also empties the coupon dialog later.
     */
    override fun showRelativeInfo(groupId: Int, info: GoodsRelativeRes.GoodsRelativeInfo?) {
        relativeInfo = info
        if (info == null) {
            return
        }
        val detail = goodsDetail
        if (detail != null && detail.isPhysicalGoods()) {
            // 实体课不显示优惠券
            info.couponList = null
        }
        var giftText = ""
        // Shows the first coupon's condition tip, and the second one's when there is more than
        // one, and hides the placeholder.
        if (!info.couponList.isNullOrEmpty()) {
            mBinding.layoutCouponTips.visibility = View.VISIBLE
            mBinding.viewCouponPlaceholder.visibility = View.GONE
            mBinding.tvCouponFirst.text = info.couponList?.get(0)?.couponConditionTips ?: ""
            if ((info.couponList?.size ?: 0) > 1) {
                // 大于1张优惠券显示第2张
                mBinding.tvCouponSecond.visibility = View.VISIBLE
                mBinding.tvCouponSecond.text = info.couponList?.get(1)?.couponConditionTips ?: ""
            }
        }
        val noService = info.serviceList.isNullOrEmpty()
        val hasGift = !info.giftList.isNullOrEmpty() || !info.memberGiftGoodsList.isNullOrEmpty()
        // The service and gift row shows when either part exists. The missing part and the divider
        // between the two are hidden.
        if (!noService || hasGift) {
            mBinding.header.layoutServiceGift.visibility = View.VISIBLE
            if (noService) {
                mBinding.header.layoutService.visibility = View.GONE
                mBinding.header.divider.visibility = View.GONE
            }
            if (!hasGift) {
                mBinding.header.layoutGift.visibility = View.GONE
                mBinding.header.divider.visibility = View.GONE
            }
            // 服务
            if (!noService) {
                var serviceText = ""
                // Joins the names with " · " and no trailing separator: services A and B give "A ·
                // B".
                info.serviceList?.forEachIndexed { index, service ->
                    serviceText += if (index == info.serviceList!!.size - 1) service.name else service.name + " · "
                }
                mBinding.header.tvService.text = serviceText
            }
            // 赠品
            if (hasGift) {
                // Appends the regular gift names, then the member gift names, each followed by " ·
                // ", and trims the last separator: X and Y give "X · Y".
                info.giftList?.forEach { gift ->
                    giftText = giftText + gift.name + " · "
                }
                info.memberGiftGoodsList?.forEach { gift ->
                    giftText = giftText + gift.name + " · "
                }
                mBinding.header.tvGift.text = giftText.removeSuffix(" · ")
            }
        }
    }

    /**
     * Price label for the consult page, empty before the detail loads. Free goods get the free
     * text, group buys use the activity prices and other goods use the sale prices. The "from"
     * suffix is added whenever the min and max sale prices differ, and this check uses the sale
     * prices even for group buys.
     */
    protected fun getPriceText(): String {
        val detail = goodsDetail ?: return ""
        return if (detail.isFree()) {
            "免费"
        } else {
            PriceFormatter.format(detail.getMinPrice())
            PriceFormatter.format(detail.getMaxPrice())
            val minSalePrice: Float
            val maxSalePrice: Float
            if (!detail.isPinTuanActivity() && !detail.isShowDisCountInfo()) {
                minSalePrice = detail.getMinSalePrice()
                maxSalePrice = detail.getMaxSalePrice()
            } else if (detail.isPinTuanActivity()) {
                minSalePrice = detail.getActivityMinPrice()
                maxSalePrice = detail.getActivityMaxPrice()
            } else {
                minSalePrice = detail.getMinSalePrice()
                maxSalePrice = detail.getMaxSalePrice()
            }
            val minPriceText = PriceFormatter.format(minSalePrice)
            PriceFormatter.format(maxSalePrice)
            if (detail.getMinSalePrice() == detail.getMaxSalePrice()) {
                "¥$minPriceText 元"
            } else {
                "¥$minPriceText 元起 "
            }
        }
    }

    /**
     * Successful claim. A positive order id opens the enroll success page for that order;
     * otherwise its countdown variant opens. This page then closes.
     */
    override fun showRelativeCount(orderId: Int) {
        ToastUtils2.showToast(applicationContext, "课程领取成功！")
        if (orderId > 0) {
            PageNavigator.openEnrollSuccess(this, 0.0, orderId.toLong(), "", "", false, true)
        } else {
            PageNavigator.openEnrollSuccessCountdown(this, true)
        }
        finish()
    }

    override fun showScheduleError(groupId: Int, e: Throwable?) {
    }

    override fun showScheduleLessons(groupId: Int, lessons: List<ScheduleLesson>?) {
    }

    /**
     * Free order success: posts a paid notice for groupId, then opens enroll success with the
     * order id and code when a bean came back, then finishes. Requires goodsDetail for the
     * physical flag.
     */
    override fun showFreeOrder(bean: FreeGoodsOrderBean?) {
        ToastUtils2.showToast(applicationContext, "课程领取成功！")
        BasePayActivityQT.postPaid(groupId)
        if (bean != null) {
            PageNavigator.openEnrollSuccess(
                this, 0.0, bean.buyOrderId, bean.buyOrderCode, "",
                goodsDetail!!.isPhysicalGoods(), false, isVipCourse, 100
            )
        } else {
            PageNavigator.openEnrollSuccess(this)
        }
        finish()
    }

    /**
     * Opens the regular order confirm page for goodsIds, flagged as neither an upgrade nor a
     * distribution course. The stage count follows the same rule as in showRelativeCourse.
     */
    override fun showCouponMessage(goodsIds: String?) {
        val popup = currentSelectPopup
        val stageCount = if (popup != null && popup.getCurrentTimeGoodsInfo() != null) {
            currentSelectPopup!!.getCurrentTimeGoodsInfo().stageCount
        } else {
            -1
        }
        val request = DRouter.build("/orderConfirmNew")
        request.extra.putInt("extra_group_id", groupId)
        request.extra.putString("extra_goods_id", goodsIds)
        request.extra.putBoolean("extra_upgrade_course", false)
        request.extra.putBoolean("extra_distribution_course", false)
        request.extra.putInt("extra_fq_stage", stageCount)
        request.extra.putLong("extra_room_id", roomId)
        request.extra.putString("extra_source", source)
        request.extra.putSerializable("extra_live_refer_params", liveReferParams)
        request.extra.putInt("extra_order_from_page", 100)
        request.start(this)
    }

    /**
     * Collapses the app bar when dy is positive and its bottom is still above 0. Expands it when
     * dy is negative and its bottom is below totalScrollRange. A dy of 0 does nothing.
     */
    fun horizontalScroll(dy: Int) {
        if (dy > 0 && mBinding.appBarLayout.bottom > 0) {
            mBinding.appBarLayout.setExpanded(false, true)
            return
        }
        if (dy < 0 && mBinding.appBarLayout.bottom < mBinding.appBarLayout.totalScrollRange) {
            mBinding.appBarLayout.setExpanded(true, true)
        }
    }

    fun showLoadingDialog() {
        showLoading()
    }

    fun hideLoadingDialog() {
        hideLoading()
    }

    override fun showNewLessons(groupId: Int, lessons: List<NewLessonListRes.CourseListBean.NewLessonBean>?) {
    }

    override fun showLoadError(throwable: Throwable) {
    }

    /**
     * Stores every part of the bundle and caches it without redrawing. showBottomBarState is the
     * path that also builds the page.
     */
    override fun showBottomBar(bundle: GoodsDetailBundle?) {
        goodsDetailBundle = bundle
        goodsDetail = bundle?.goodsDetail
        multiSpecifications = bundle?.multiSpecList
        vipRelativeInfo = bundle?.vipRelativeInfo
        pinTuanInfo = bundle?.pinTuanInfo
        goodsAreas = bundle?.areas
        GoodsDetailCache.save(bundle)
    }

    fun isDistributionCourse(): Boolean {
        val detail = goodsDetail
        return detail != null && detail.isDistributionCourse()
    }

    override fun showGoodsStatus(favorite: Boolean, goodsId: Int) {
        isFavorite = favorite
        updateFavoriteIcon(favorite)
    }

    override fun getCompositeDisposable(): CompositeDisposable {
        return mCompositeSubscription
    }

    override fun showBottomBarError(e: Throwable?) {
        Logger.logError(this, "onCouponReceiveFailure: ", e)
    }

    /**
     * Appends a recommend tab with the given groups and refreshes the adapter. Nothing is added
     * for a null or empty list, or before setupTabs has created pagerItems and pagerAdapter. The
     * fragment gets its list before the pager creates its view.
     */
    override fun showGroupDetails(list: List<GoodsGroupDetailBean>?) {
        if (!list.isNullOrEmpty()) {
            val recommendFragment = GoodsDetailPresenterFactory.build()
            recommendFragment.setRecommendations(list)
            val pagerItem = PagerItem(recommendFragment, "推荐")
            pagerItems?.add(pagerItem)
            pagerAdapter?.updateItems(pagerItems)
        }
    }

    /**
     * Ignored once the page is no longer active.
     */
    override fun hideLoadingView() {
        if (!isActive()) {
            return
        }
        super.hideLoading()
    }

    override fun showShareText(message: String?) {
        ToastUtils2.showToast(applicationContext, message)
    }

    /**
     * The spec and area callbacks and showVipRelative update both the field and the stored bundle
     * object. showVipRelativeInfo below updates only the field.
     */
    override fun showMultiSpecifications(list: List<GoodsGroupMultiSpecificationBean>?) {
        multiSpecifications = list
        goodsDetailBundle?.multiSpecList = list
    }

    /**
     * Failure toast, with the server tips appended when a response exists.
     */
    override fun showFreeOrderResult(res: FreeGoodsOrderBeanRes?) {
        val tips = if (res == null) "" else res.mStatus.tips
        ToastUtils2.showToast(applicationContext, "课程领取失败！" + tips)
    }

    override fun showVipRelative(info: GoodsGroupVIPRelativeInfo?) {
        vipRelativeInfo = info
        goodsDetailBundle?.vipRelativeInfo = info
    }

    fun isShowMemberDiscount(): Boolean {
        val detail = goodsDetail
        return detail != null && detail.isShowMemberDiscount()
    }

    override fun showFreeError(e: Throwable?) {
        Logger.logError(this, "keepon onFreeVideoListFailed ", e)
    }

    /**
     * Stores the hot rank on the detail and shows it only for ranks 1 to 20. Other values hide the
     * label but keep its space. Requires goodsDetail.
     */
    override fun showGroupCount(hostRankNum: Int) {
        goodsDetail!!.hostRankNum = hostRankNum
        if (hostRankNum in 1..20) {
            mBinding.header.tvHotRank.text = "热榜第 " + hostRankNum
            mBinding.header.tvHotRank.visibility = View.VISIBLE
        } else {
            mBinding.header.tvHotRank.visibility = View.INVISIBLE
        }
    }

    /**
     * isAdd tells which favorite request failed, adding or removing.
     */
    override fun showGoodsError(isAdd: Boolean, goodsId: Int, throwable: Throwable) {
        if (isAdd) {
            ToastUtils2.showErrorToast(this, "收藏失败")
        } else {
            ToastUtils2.showErrorToast(this, "取消收藏失败")
        }
    }

    /**
     * The order matters: the binding comes before any view access, the intent before anything
     * keyed by groupId, the composite before the presenters can make requests, and initView before
     * loadData so errors have a status view. EventBus registered here is unregistered in
     * onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = GoodsDetailBinding2.inflate(LayoutInflater.from(this))
        setContentView(mBinding.root)
        StatusBarUtils.setStatusBarColor(this, 0)
        StatusBarUtils.setLightMode(this, false)
        EventBus.getDefault().register(this)
        dateFormat = SimpleDateFormat("HH:mm:ss")
        parseIntent(intent)
        mCompositeSubscription = CompositeDisposable()
        initPresenters()
        initListener()
        initView()
        loadData()
    }

    /**
     * The cache is cleared with null so the bundle does not outlive this page. The timer is
     * cancelled so onTick stops writing to the released views, and pending requests are disposed.
     */
    override fun onDestroy() {
        super.onDestroy()
        favoritePresenter?.onDetach()
        notifyShareCreditPresenter?.onDetach()
        goodsGroupPresenter?.onDetach()
        countDownTimer?.cancel()
        mCompositeSubscription.dispose()
        EventBus.getDefault().unregister(this)
        GoodsDetailCache.save(null)
    }

    /**
     * EventBus calls this on the main thread because of its method name. A purchase reloads the
     * detail, and reloads VIP info too when the event has no groupId or its groupId matches
     * vipGpid. A refresh event only reloads the detail.
     */
    fun onEventMainThread(message: EventMessage) {
        val type = message.type
        if (type == EventType.ON_BUY_GOODS) {
            refreshDetail()
            if (vipRelativeInfo != null) {
                if (message.get("groupId") != null) {
                    // The groupId entry must be an Int; anything else makes this cast throw.
                    val boughtGroupId = message.get("groupId") as Int
                    if (boughtGroupId == vipRelativeInfo!!.vipGpid) {
                        refreshVipInfo()
                    }
                } else {
                    refreshVipInfo()
                }
            }
        } else if (type == EventType.ON_REFRESH_GOODS_DETAIL) {
            refreshDetail()
        }
    }

    /**
     * The share itself has already succeeded, so the same success toast shows, just without
     * credit.
     */
    override fun onNotifyShareCreditFailed(e: Throwable?, time: Long) {
        ToastUtils2.showToastDuration(this, "分享成功")
    }

    override fun onNotifyShareCreditSuccess(credit: Int, time: Long) {
        ToastUtils2.showCreditToast(this, "分享成功", credit)
        DailyTaskStat.recordShareTask(this, "日常任务", "其他分享", credit)
    }

    /**
     * Registers the online message listener for the visible period; onStop removes it.
     */
    override fun onStart() {
        super.onStart()
        trackViewCourseDetail()
        TOSClientKit.addOnlineMessageListener(onlineMessageListener)
    }

    override fun onStop() {
        // 从直播间进入且直播间已回到前台时关闭本页
        if (roomId > 0L) {
            val topActivityName = ActivityStackHelper.getTopActivityName(this)
            // The top activity is compared by class name, and an empty or null name never matches.
            if (!TextUtils.isEmpty(topActivityName) && topActivityName == "com.zaltenex.edu.EduActivity") {
                finish()
            }
        }
        super.onStop()
        OnlineMessageManager.removeOnlineMessageListener(onlineMessageListener)
    }

    /**
     * Main render path for a loaded detail. It stores and caches the bundle, rebuilds the tabs and
     * fills the header, then starts the countdown, prices, button text and follow-up requests. The
     * bundle and its goodsDetail must be non-null. Unlike showBottomBar, it leaves
     * multiSpecifications, VIP info and areas as they were.
     */
    override fun showBottomBarState(groupId: Int, bundle: GoodsDetailBundle?) {
        goodsDetailBundle = bundle
        goodsDetail = bundle?.goodsDetail
        pinTuanInfo = bundle?.pinTuanInfo
        GoodsDetailCache.save(bundle)
        trackPageView()
        setupTabs()
        val defaultCover = R.drawable.goods_detail_default_cover
        Glide.with(this)
            .load(goodsDetail?.getPosterCover())
            .error(defaultCover)
            .placeholder(defaultCover)
            .into(mBinding.header.ivPoster)
        mBinding.tvBuy.visibility = View.VISIBLE
        mBinding.titleBar.tvTitle.text = goodsDetail!!.name
        mBinding.header.tvGoodsName.text = goodsDetail!!.name
        val sellPointList = goodsDetail!!.sellPointList
        if (!sellPointList.isNullOrEmpty()) {
            val builder = StringBuilder()
            val size = goodsDetail!!.sellPointList.size
            // Joins the sell points with " · ": A, B and C give "A · B · C". Without sell points
            // the line shows the lesson count and hours instead.
            for (index in 0 until size) {
                if (index == 0 && builder.length == 0) {
                    builder.append(goodsDetail!!.sellPointList[index])
                } else {
                    builder.append(" · ")
                    builder.append(goodsDetail!!.sellPointList[index])
                }
            }
            mBinding.header.tvSellPoint.text = builder
        } else {
            mBinding.header.tvSellPoint.text =
                "共 " + goodsDetail!!.lessonCount + " 节课· " + goodsDetail!!.hours + " 小时"
        }
        // Fewer than 100 enrolments show a generic hot label. 100 or more show the formatCount
        // value.
        if (goodsDetail!!.boughtCount < 100) {
            mBinding.header.tvEnrollCount.text = "火热报名中"
        } else {
            mBinding.header.tvEnrollCount.text = formatCount(goodsDetail!!.boughtCount) + "人已报名"
        }
        if (goodsDetail!!.haveAiContentAgent) {
            mBinding.header.tvAiAgent.visibility = View.VISIBLE
        }
        if (goodsDetail!!.getCircleAddInfoDto() != null) {
            mBinding.header.tvCircle.visibility = View.VISIBLE
        }
        startActivityCountDown()
        updatePriceViews()
        updateBuyButton()
        loadGoodsExtraInfo()
    }

    override fun showDistributionRollList(list: List<GoodsDetailDistributionRollItem>?) {
    }

    override fun showAreas(areas: List<GoodsArea>?) {
        goodsAreas = areas
        goodsDetailBundle?.areas = areas
    }

    override fun showLoadingView() {
        super.showLoading()
    }

    override fun showVipRelativeInfo(info: GoodsGroupVIPRelativeInfo?) {
        vipRelativeInfo = info
    }

    /**
     * Applies the coupon result to the popup that asked, but only while it still has a selection.
     */
    override fun showCoupon(detail: CouponDetail?) {
        val popup = currentSelectPopup
        if (popup != null) {
            val selectGoodsList = popup.getSelectGoodsList()
            if (selectGoodsList.isNotEmpty()) {
                currentSelectPopup!!.updateCoupon(detail)
            }
        }
    }

    /**
     * A null detail shows the empty state. Otherwise the detail is wrapped in a new bundle and
     * rendered through showBottomBarState.
     */
    override fun showGroupDetail(detail: GoodsGroupDetailBean?) {
        if (detail != null) {
            val bundle = GoodsDetailBundle()
            bundle.goodsDetail = detail
            showBottomBarState(groupId, bundle)
        } else {
            mLoadingDataStatusView.showEmptyView()
        }
    }

    override fun showCouponError(e: Throwable?) {
        showBottomBarError(e)
    }

    override fun onCouponReceiveSuccess() {
        Logger.logInfo(this, "onCouponReceiveSuccess: ")
    }

    /**
     * Dispatches by tag. Login success reloads the detail, and the two buy tags run
     * handleBuyClick. The consult, course and buy-view-click tags open consult, relaunch the page
     * or forward the popup action carried in a GoodsDetailEventModel. Other tags are ignored.
     */
    fun onEventMainThread(appMessage: AppMessage) {
        if ("account_login_success" == appMessage.tag) {
            refreshDetail()
        } else if ("mall_prelisten_buy_event" != appMessage.tag && "mall_buy_course_event" != appMessage.tag) {
            if ("mall_prelisten_consult_event" == appMessage.tag) {
                consult(mBinding.titleBar.ivTitleConsult)
            } else if ("mall_prelisten_course_event" == appMessage.tag) {
                restartActivity()
            } else if ("mall_prelisten_buy_view_click_event" == appMessage.tag) {
                // param must be a GoodsDetailEventModel. The buy and selection branches need its
                // goodsList, and the buy branch also needs remainingMillis, to be non-null.
                val model = appMessage.param as GoodsDetailEventModel
                if (model.type == GoodsDetailEventModel.buySelectedType) {
                    buySelectedGoods(model.goodsList!!, model.remainingMillis!!)
                } else if (model.type == GoodsDetailEventModel.selectionType) {
                    updateSelectGoods(skuSelectPopup, model.goodsList!!, false, isPromotePrice())
                } else if (model.type == GoodsDetailEventModel.specType) {
                    studySelectedGoods(model.goodsList)
                }
            }
        } else {
            handleBuyClick()
        }
    }

    /**
     * Item ids are baseId + position. Changing baseId gives every position a new id, so
     * FragmentPagerAdapter, which tags fragments by id, builds new fragments instead of reusing
     * old ones.
     */
    class GoodsDetailPagerAdapter(
        private val mFragmentManager: FragmentManager,
        private var items: List<PagerItem>?
    ) : FragmentPagerAdapter(mFragmentManager) {
        private var baseId: Long = 0
        private var currentTransaction: FragmentTransaction? = null

        /**
         * Moves every item id past the current range: with 4 items and n = 1, baseId grows by 5.
         */
        fun notifyChangeInPosition(n: Int) {
            baseId += (count + n).toLong()
        }

        /**
         * Replaces the list and notifies. getItemPosition then keeps the fragments still in the
         * list and drops the rest.
         */
        fun updateItems(items: List<PagerItem>?) {
            this.items = items
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            val list = items
            return list?.size ?: 0
        }

        override fun getItem(position: Int): Fragment {
            return items!![position].fragment
        }

        override fun getItemId(position: Int): Long {
            return baseId + position
        }

        /**
         * Matches by identity. A fragment still present in items keeps its page; any other gets
         * POSITION_NONE and is removed.
         */
        override fun getItemPosition(obj: Any): Int {
            val size = items!!.size
            for (index in 0 until size) {
                if (items!![index].fragment === obj) {
                    return POSITION_UNCHANGED
                }
            }
            return POSITION_NONE
        }

        /**
         * Returns an empty string for an empty or null list.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            val list = items
            if (list != null && list.size > 0) {
                val item = items!![position]
                if (item != null) {
                    return item.title
                }
            }
            return ""
        }
    }
}

/**
 * Handles the coupon receive response on the main thread. Both completion and error dismiss the
 * loading dialog. A successful response marks the matching coupon in the open coupon dialog.
 */
private class CouponReceiveObserver(
    private val activity: GoodsDetailActivityV2,
    private val coupon: UserCouponBean
) : DisposableObserver<BaseRes>() {

    override fun onComplete() {
        LoadingUtils.dismiss()
    }

    override fun onError(e: Throwable) {
        Logger.error(this, e)
        LoadingUtils.dismiss()
    }

    override fun onNext(baseRes: BaseRes) {
        if (baseRes.isSuccessful) {
            if (activity.couponPopup != null) {
                val datas = activity.couponPopup?.adapter?.datas
                var position = 0
                if (datas != null && datas.size > 0) {
                    // mark the received coupon and remember its row
                    for (index in 0 until datas.size) {
                        // This cast holds because showCouponDialog fills the dialog only with
                        // CouponItem rows.
                        val item = (datas[index] as CouponItem).coupon
                        if (item.couponId == coupon.couponId) {
                            item.state = 1
                            position = index
                            break
                        }
                    }
                }
                // position stays 0 when no row matched, so the first row is redrawn in that case.
                activity.couponPopup!!.adapter.notifyItemChanged(position)
            }
        } else if (baseRes.mStatus != null) {
            // A server failure shows its message; a response without a status shows nothing.
            ToastUtils2.showToast(activity.applicationContext, baseRes.mStatus.msg)
        }
    }


}
