/*
 * Shows one points-mall item and runs its exchange flow. onCreate reads the item and gift-reward
 * IDs from the intent, builds the presenter and calls requestDetail. showInvitation stores the
 * returned item and the user's points in goodsBean and userIntegration, then fills in the header
 * media, the tabs, the price area and the bottom action button. The buy-button listener decides,
 * from the same stored bean, whether to open the reward page, book a reminder, show a points
 * confirm dialog or go to order confirmation. The other ExchangeView callbacks show the results.
 * Rotation is handled by setLandscape/setPortrait and onConfigurationChanged, which resize the
 * header and save and restore the AppBar offset.
 */
package com.zaltenex.newclass.integration

import session.UserSession
import events.EventMessage
import events.EventType
import reward.RewardNavigator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.model2.UrlItem
import app.navigation2.PageNavigator
import com.didi.drouter.annotation.Router
import com.velrono.data.server.integration.IntegrationServiceFactory
import com.velrono.data.server.integration.entity.CreditExchangeBean
import com.velrono.data.server.integration.entity.IntegrationGoodsDetailBean
import com.velrono.data.server.integration.entity.InvitationUserCount
import com.velrono.data.server.integration.entity.UserIntegration
import com.zaltenex.newclass.integration.entity.TabModel
import com.zaltenex.newclass.integration.fragment.GoodsDetailFragment
import com.zaltenex.newclass.integration.presenter.CreditExchangeContract
import com.zaltenex.newclass.integration.presenter.IntegrationExchangePresenter
import com.zaltenex.newclass.integration.share.GoodsDetailShareHelper
import com.zaltenex.newclass.integration.share.ShareCallback
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zaltenex.newclass.integration.widget.ExchangeConfirmDialog
import com.zaltenex.newclass.integration.widget.ExchangeSuccessDialog
import com.zaltenex.newclass.mall.liveinfo.widget.GoodsDetailLiveInfoView
import com.lorlanex.android.order.data.OrderRepository
import com.google.android.material.appbar.AppBarLayout
import com.lorlanex.android.base.module.ModuleBaseActivity
import com.lorlanex.android.base.module.utils.PriceFormatter
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.playercontroller.CourseDetailMediaController
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.yy.android.educommon.log.Logger
import de.greenrobot.event.EventBus
import databinding.ActivityIntegrationGoodsDetailV2Binding
import stat.DailyTaskStat
import helper.GoodsDetailHelper
import java.text.SimpleDateFormat
import kotlin.math.abs
import org.json.JSONObject

/**
 * 积分商品详情页 V2
 *
 * @see com.zaltenex.newclass.integration.fragment.GoodsDetailFragment
 */
@Router(path = "/integrationGoodsCourseDetailAct")
class IntegrationGoodsDetailActivityV2 : ModuleBaseActivity(), CreditExchangeContract.ExchangeView {

    private lateinit var binding: ActivityIntegrationGoodsDetailV2Binding

    //礼包奖励ID
    private var rewardId: Long = 0
    /**
     * Read from the intent; on the gift-reward path it turns the button off for non-members,
     * unless they are members.
     */
    private var targetUser: Boolean = false

    /**
     * Goods ID sent to the detail request, the reward page and order confirmation; 0 if the intent
     * has no such extra.
     */
    private var integrationId: Long = 0

    /**
     * @see IntegrationExchangePresenter
     */
    private var presenter: CreditExchangeContract.ExchangePresenter<CreditExchangeContract.ExchangeView>? =
        null

    /**
     * Null until showInvitation runs, so sharing, the buy button and the tracking extras do
     * nothing before the detail loads.
     */
    private var goodsBean: IntegrationGoodsDetailBean? = null

    /**
     * Points balance from the same detail response; a null value counts as 0 points wherever
     * credit is compared.
     */
    private var userIntegration: UserIntegration? = null

    /**
     * Set by the player's settings and back callbacks but not read anywhere in this class.
     */
    private var playerStarted: Boolean = false

    /**
     * 是否全屏
     */
    private var isLandscape: Boolean = false

    /**
     * 进入横屏前 AppBar 的偏移，回到竖屏时恢复
     */
    private var savedScrollOffset: Int = 0
    /**
     * Created on the first share and reused after that, so every share uses the bean that was
     * current on that first call.
     */
    private var shareHelper: com.zaltenex.newclass.integration.share.GoodsDetailShareHelper? = null

    /**
     * 页面跳转类型：200 默认跳转，300 来自礼包奖励
     */
    private var orderFromPage: Int = 200

    /**
     * Formats the sale start time in the default locale and time zone.
     */
    private val dateFormat = SimpleDateFormat("MM月dd日 HH:mm")

    /**
     * Builds one tab for each non-empty HTML section. Example: a reward-path page (300) with only
     * detail HTML gets one tab, so both tabLayout and singleTabView are visible. With no HTML at
     * all the list is empty and the pager gets an adapter with zero pages.
     */
    private fun setupTabs(integrationGoodsDetailBean: IntegrationGoodsDetailBean) {
        val tabs = arrayListOf<TabModel>()
        if (!TextUtils.isEmpty(integrationGoodsDetailBean.detailHtmlData)) {
            tabs.add(
                TabModel(
                    1,
                    "商品详情",
                    1,
                    integrationGoodsDetailBean.detailHtmlData,
                    integrationGoodsDetailBean.detailHtmlDataStartWithImage
                )
            )
        }
        // The exchange-notes tab is left out on the gift-reward path.
        if (orderFromPage == 200
            && !TextUtils.isEmpty(integrationGoodsDetailBean.exchangeDetailHtmlData)
        ) {
            tabs.add(
                TabModel(
                    2,
                    "兑换说明",
                    2,
                    integrationGoodsDetailBean.exchangeDetailHtmlData,
                    integrationGoodsDetailBean.exchangeDetailHtmlDataWithImage
                )
            )
        }
        if (tabs.size >= 1) {
            binding.tabLayout.visibility = View.VISIBLE
        } else {
            binding.tabLayout.visibility = View.GONE
        }

        if (tabs.size == 1) {
            binding.singleTabView.visibility = View.VISIBLE
        } else {
            binding.singleTabView.visibility = View.GONE
        }
        // A fresh adapter is set on every call; tab IDs are used as item IDs, so fragments with an
        // existing ID may be reused.
        binding.viewPager.adapter = TabPagerAdapter(supportFragmentManager, tabs)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    /**
     * Also sends rewardId, which is 0 on a normal visit; the result arrives through the
     * ExchangeView callbacks.
     */
    private fun requestDetail() {
        presenter?.loadInvitation(
            integrationId,
            rewardId,
            UserSession.accountService().currentToken()
        )
    }

    private fun hasRewardId(): Boolean {
        return rewardId > 0
    }

    /**
     * Reads the AppBar behavior's top offset: 0 when fully expanded, negative when scrolled up.
     * Returns 0 if the behavior is not yet attached.
     */
    private fun getAppBarOffset(): Int {
        (binding.appBarLayout.layoutParams as? CoordinatorLayout.LayoutParams)?.let {
            (it.behavior as AppBarLayout.Behavior?)?.let {
                return it.topAndBottomOffset
            }
        }
        return 0
    }

    /**
     * The header fills the whole screen height including the status bar, and the content stops
     * intercepting touches.
     */
    private fun applyLandscapeLayout() {
        setViewSize(
            binding.goodsDetailHeaderLayout,
            ViewGroup.LayoutParams.MATCH_PARENT,
            DensityUtils.getScreenHeight(this) + DensityUtils.getStatusBarHeight(this)
        )
        resizeHeaderImage()
        binding.contentLayout.setInterceptTouchEvent(false)
        binding.bottomBar.root.visibility = View.GONE
        binding.titleBar.enterFullScreen()

        // Saves a scrolled offset and expands the AppBar so the player is fully visible. Example:
        // offset -120 is saved and the bar is set to 0.
        val offset = getAppBarOffset()
        if (offset < 0) {
            savedScrollOffset = offset
            setAppBarOffset(0)
        }
    }

    /**
     * Shrinks the header back to the player's portrait height and shows the bottom bar again.
     */
    private fun applyPortraitLayout() {
        setViewSize(
            binding.goodsDetailHeaderLayout,
            ViewGroup.LayoutParams.MATCH_PARENT,
            DensityUtils.getPlayerPortraitHeight(this)
        )
        binding.contentLayout.setInterceptTouchEvent(true)
        binding.bottomBar.root.visibility = View.VISIBLE
        binding.titleBar.exitFullScreen()

        // Restores the offset saved by applyLandscapeLayout, e.g. -120, then clears it so a later
        // rotation does not restore a stale value.
        if (savedScrollOffset != 0) {
            setAppBarOffset(savedScrollOffset)
            savedScrollOffset = 0
        }
    }

    private fun setupAppBarListeners() {
        // The live-info view only needs offset changes; its listener does nothing.
        val liveListener = GoodsDetailLiveInfoView()
        liveListener.setListener(LiveInfoListener())
        binding.appBarLayout.addOnOffsetChangedListener(liveListener)
        // Fades the title background in as the AppBar collapses. alpha = |offset| /
        // totalScrollRange, so offset -300 with range 400 gives 0.75 and the title stays hidden.
        // At -350 it gives 0.875, which passes the 0.8 threshold.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
            if (offset < 0) {
                binding.titleBackground.setBackgroundColor(
                    resources.getColor(
                        R.color.integration_title_bg_scrolled
                    )
                )
                val totalScrollRange = binding.appBarLayout.totalScrollRange
                val alpha = 1.0f * abs(offset) / totalScrollRange
                binding.titleBackground.alpha = alpha
                binding.titleBar.setScrollAlpha(alpha)
                updateToolbarTitle(alpha > 0.8f)
            } else {
                // At the top (offset 0 or more) the colour switches and the title is shown as
                // fully opaque with the title flag off.
                binding.titleBackground.setBackgroundColor(
                    resources.getColor(
                        R.color.integration_title_bg_top
                    )
                )
                binding.titleBackground.alpha = 1f
                updateToolbarTitle(false)
            }
        })
    }

    private fun updateToolbarTitle(isAlpha: Boolean) {
        binding.titleBar.updateTitle(
            "",
            isAlpha
        )
    }

    /**
     * Enabled buttons get the gradient background; disabled ones get a flat fill. isEnabled false
     * also stops click events, so disabled states never reach the buy listener.
     */
    private fun setActionButton(enable: Boolean, text: CharSequence) {
        if (enable) {
            binding.bottomBar.buyButton.setTextColor(Color.parseColor("#fffad396"))
            binding.bottomBar.buyButton.setBgGradientEColor(Color.parseColor("#000000"))
            binding.bottomBar.buyButton.setBgGradientSColor(Color.parseColor("#302918"))
            binding.bottomBar.buyButton.setBgType(1)
        } else {
            binding.bottomBar.buyButton.setTextColor(Color.parseColor("#666666"))
            binding.bottomBar.buyButton.setBgType(0)
            binding.bottomBar.buyButton.setFillColor(Color.parseColor("#DEDEDE"))
        }
        binding.bottomBar.buyButton.isEnabled = enable
        binding.bottomBar.buyButton.text = text
    }

    /**
     * Shows the task entry in place of the sale-start text; used on the not-enough-points path.
     */
    private fun showPurchaseLayout() {
        binding.bottomBar.flashSaleText.visibility = View.GONE
        binding.bottomBar.myTaskView.visibility = View.VISIBLE
        binding.bottomBar.purchaseLayout.visibility = View.VISIBLE
    }

    /**
     * 设置视频头图的宽
     */
    private fun resizeHeaderImage() {
        // Looked up by ID; if the header layout has no such child, nothing is resized.
        val headerImage =
            binding.goodsDetailHeaderLayout.findViewById<View>(R.id.header_media_layout)
        if (headerImage != null) {
            val layoutParams = headerImage.layoutParams
            val screenHeight =
                DensityUtils.getScreenHeight(this) + DensityUtils.getStatusBarHeight(this)
            // Gives the media a 16:9 box as tall as the screen. Example: 1080 px height gives
            // width 1080*16/9 = 1920, using integer division.
            layoutParams.width = screenHeight * 16 / 9
            layoutParams.height = screenHeight
            headerImage.layoutParams = layoutParams
        }
    }

    /**
     * The struck-through original price is shown only for a positive price outside the reward
     * flow; the points balance is always shown.
     */
    private fun showPriceAndCredit(price: Float, credit: Int) {
        if (price > 0 && !hasRewardId()) {
            binding.originalPriceText.visibility = View.VISIBLE
            binding.originalPriceText.text =
                "￥" + PriceFormatter.format(price)
            binding.originalPriceText.paint.flags =
                binding.originalPriceText.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            binding.originalPriceText.visibility = View.GONE
        }
        binding.bottomBar.creditText.visibility = View.VISIBLE
        binding.bottomBar.creditText.text = "当前积分$credit"
    }

    private fun showTipText(text: CharSequence) {
        binding.bottomBar.tipText.text = text
        binding.bottomBar.tipText.visibility = View.VISIBLE
    }

    private fun setAppBarOffset(offset: Int) {
        (binding.appBarLayout.layoutParams as? CoordinatorLayout.LayoutParams)?.let {
            (it.behavior as AppBarLayout.Behavior?)?.let {
                it.setTopAndBottomOffset(offset)
            }
        }
    }

    /**
     * 显示原始价格
     */
    private fun showOriginalPrice(price: Float) {
        // The same struck-through price goes to both the header and the bottom bar; otherwise both
        // are hidden.
        if (price > 0 && !hasRewardId()) {
            binding.originalPriceText.text = "￥" + PriceFormatter.format(price)
            binding.bottomBar.creditText.text = "原价￥" + PriceFormatter.format(price)

            binding.originalPriceText.visibility = View.VISIBLE
            binding.bottomBar.creditText.visibility = View.VISIBLE
            binding.originalPriceText.paint.flags =
                binding.originalPriceText.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.bottomBar.creditText.paint.flags =
                binding.originalPriceText.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            binding.originalPriceText.visibility = View.GONE
            binding.bottomBar.creditText.visibility = View.GONE
        }
    }

    private fun setViewSize(view: View, width: Int, height: Int) {
        view.let {
            // Returns without changes if the view has no layout params yet.
            val layoutParams = it.layoutParams ?: return
            layoutParams.height = height
            layoutParams.width = width
            it.layoutParams = layoutParams
        }
    }

    /**
     * 显示开始抢兑时间
     */
    private fun showSaleStartTime(time: Long) {
        // time is in epoch milliseconds and is formatted with dateFormat.
        binding.bottomBar.flashSaleText.text =
            dateFormat.format(time) + " 开抢"
        binding.bottomBar.flashSaleText.visibility = View.VISIBLE
        binding.bottomBar.myTaskView.visibility = View.GONE
        binding.bottomBar.purchaseLayout.visibility = View.VISIBLE
    }

    private fun shareGoods() {
        // Requires the detail to be loaded; it uses the activity's compositeDisposable.
        val bean = goodsBean ?: return
        val helper = shareHelper ?: com.zaltenex.newclass.integration.share.GoodsDetailShareHelper(
            this,
            compositeDisposable,
            bean,
            GoodsDetailShareListener()
        ).also { shareHelper = it }
        helper.share()
    }

    private fun toggleOrientation() {
        // Only requests the new orientation; the layout change happens in onConfigurationChanged.
        if (isLandscape) setPortrait() else setLandscape()
    }

    private fun initListener() {

        binding.titleBar.setOnShareClickClickListener {
            shareGoods()
        }
        binding.titleBar.setOnBackClickClickListener {
            // In landscape the back button first returns to portrait instead of closing the page.
            if (isLandscape) {
                toggleOrientation()
            } else {
                finish()
            }
        }

        binding.bottomBar.buyButton.setOnClickListener {
            val bean = goodsBean ?: return@setOnClickListener
            // On the gift-reward path the button always opens the reward page and closes this one,
            // before any stock or points checks.
            if (orderFromPage == 300 && rewardId > 0) {
                RewardNavigator.open(this, integrationId, rewardId)
                finish()
                return@setOnClickListener
            }
            if (bean.isSellout) {
                //已售罄
                return@setOnClickListener
            }
            // Booking is asked for 10 minutes before the sale: saleStartTime 1_000_000_000 gives
            // 999_400_000 (600_000 ms earlier). The trailing 1 and the token go to the presenter
            // as given.
            if (bean.isNeedSubscribe) {
                //需要预约，开抢前 10 分钟提醒
                val startTime = bean.saleStartTime - 10 * 60 * 1000
                presenter?.showExchangeResult(UserSession.accountService().currentToken(), startTime, bean.id, 1)
            } else if (bean.isSubscribed) {
                //已经预约
            } else {
                //立即兑换
                val credit = this.userIntegration?.credit ?: 0

                // A creditPrice of 0 always counts as enough points.
                if (bean.creditPrice > 0 && credit < bean.creditPrice) {
                    //积分不足
                    presenter?.showExchangeCode(
                        bean.id,
                        UserSession.accountService().currentToken(),
                        0
                    )
                } else {
                    //积分足够去兑换
                    if (bean.isExchangeOnlyCreditPrice && !bean.hasRealNum() && !bean.isCardCouponThirdType) {
                        val goodsId = bean.id
                        // Truncates the price to whole points; 120.9 becomes 120.
                        val needCredit = bean.creditPrice.toInt()
                        val checkDialog = ExchangeConfirmDialog(
                            this, needCredit, 0.00
                        ) {
                            // Runs only when the user confirms the dialog; the result comes back
                            // through showExchangeSuccess or showLoadError.
                            presenter?.showExchangeStatus(
                                goodsId, needCredit,
                                UserSession.accountService().currentToken()
                            )
                        }
                        checkDialog.show()
                    } else {
                        presenter?.showExchangeCode(
                            bean.id,
                            UserSession.accountService().currentToken(),
                            1
                        )
                    }
                }
            }
        }

        binding.bottomBar.myTaskView.setOnClickListener {
            MyIntegrationTaskActivity.launch(it.context)
        }

        // Registered here, so the title fade works before the detail has loaded.
        setupAppBarListeners()
    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT moves only the visible page's fragment to the resumed
     * state.
     */
    inner class TabPagerAdapter(
        val fragmentManager: FragmentManager,
        val tabs: List<TabModel>
    ) : FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            return tabs.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return tabs[position].title
        }

        /**
         * Both known tab types build the same fragment from the tab's HTML. Any other type throws,
         * so setupTabs must only create types 1 and 2.
         */
        override fun getItem(position: Int): Fragment {
            val tab = tabs[position]
            return when (tab.type) {
                1 -> {
                    GoodsDetailFragment.newInstance(tab.detailHtmlData, tab.detailHtmlDataStartWithImage)
                }

                2 -> {
                    GoodsDetailFragment.newInstance(tab.detailHtmlData, tab.detailHtmlDataStartWithImage)
                }

                else -> {
                    throw RuntimeException("not support")
                }
            }
        }

        /**
         * FragmentPagerAdapter tags fragments with this ID, so a fragment for an ID that already
         * exists is reused instead of getItem being called again.
         */
        override fun getItemId(position: Int): Long {
            return tabs[position].id.toLong()
        }
    }

    private class LiveInfoListener :
        GoodsDetailLiveInfoView.GoodsDetailLiveInfoViewListener {
        override fun onSyncRemainTimeFinish(liveId: Long) {
        }
    }

    private class GoodsDetailShareListener : ShareCallback {
        override fun onShareSuccess(platform: SHARE_MEDIA?) {
        }
    }

    /**
     * Adds the goods type to the base tracking properties only after the detail is loaded.
     */
    override fun getTrackProperties(): JSONObject {
        val jsonObject = super.getTrackProperties()
        goodsBean?.let {
            jsonObject.put("goodsType", it.goodsTypeByGoodsCategory)
        }
        return jsonObject
    }

    fun setActionBarEnabled(enable: Boolean) {
        binding.titleBar.setRightMenuVisible(enable)
    }

    /**
     * 横屏
     */
    fun setLandscape() {
        // Sets isLandscape at once so a back press before the rotation finishes already goes back
        // to portrait.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        isLandscape = true
    }

    /**
     * 竖屏
     */
    fun setPortrait() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        isLandscape = false
    }

    /**
     * @see [android.content.res.Configuration.ORIENTATION_LANDSCAPE]
     * @see [android.content.res.Configuration.ORIENTATION_PORTRAIT]
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Sets isLandscape again from the configuration that was actually applied, whichever
        // request caused it.
        super.onConfigurationChanged(newConfig)
        val orientation: Int = newConfig.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            isLandscape = true
            applyLandscapeLayout()
            binding.goodsDetailHeaderLayout.onOrientationChanged()
        } else {
            // Removes the fullscreen flag through the attributes, and also clears the no-limits
            // flag, so the status bar comes back in portrait.
            val params = window.attributes
            params.flags = params.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            window.attributes = params
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            isLandscape = false
            applyPortraitLayout()
            binding.goodsDetailHeaderLayout.onOrientationChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The intent is read before setContentView; the extras only set fields.
        binding = ActivityIntegrationGoodsDetailV2Binding.inflate(LayoutInflater.from(this))
        intent?.let {
            integrationId =
                it.getLongExtra("extra_integration_id", 0L)
            // rewardId defaults to its current value 0 and targetUser to false when the extras are
            // missing.
            rewardId = it.getLongExtra("extra_reward_id", rewardId)
            targetUser = it.getBooleanExtra("extra_target_user", targetUser)
            orderFromPage = it.getIntExtra(
                "extra_order_from_page",
                200
            )
            //礼包跳过来的置为特定的跳转页
            if (rewardId > 0) {
                // A reward ID forces the reward path (300) whatever page type the intent passed.
                orderFromPage = 300
            }
        }
        Logger.info(this, "keepon onCreate goodsId=$integrationId ")

        setContentView(binding.root)
        // Hands the layout's status view to the base activity; showInvitationError shows its empty
        // state.
        mLoadingDataStatusView = binding.loadingStatusView
        // Listeners are set before the presenter exists; every use is presenter?., so early taps
        // are ignored.
        initListener()

        presenter =
            IntegrationExchangePresenter(IntegrationServiceFactory.getInstance().integrationApi, OrderRepository.getInstance().orderApi)
        presenter?.onAttach(this)

        // Sharing is turned off on the gift-reward path.
        if (hasRewardId()) {
            binding.titleBar.setEnableShare(false)
        } else {
            binding.titleBar.setEnableShare(true)
        }

        // Sent last, once the presenter is attached, so the response has a view to reach.
        requestDetail()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches after the base teardown so no later callback reaches this view.
        presenter?.onDetach()
    }

    override fun onPause() {
        super.onPause()
        binding.goodsDetailHeaderLayout.pauseFirstVideo()
    }

    /**
     * Skips autoplay on the first resume after onCreate; later resumes restart the first header
     * item that onPause paused.
     */
    private var firstResume = true

    override fun onResume() {
        super.onResume()
        if (!firstResume) {
            binding.goodsDetailHeaderLayout.autoPlayFirstItem()
        }
        firstResume = false
    }

    override fun showInvitation(
        integrationGoodsDetailBean: IntegrationGoodsDetailBean,
        userIntegration: UserIntegration?,
        invitationUserCount: InvitationUserCount?
    ) {
        // Stored before any UI work so the buy button and sharing use this response.
        this.goodsBean = integrationGoodsDetailBean
        this.userIntegration = userIntegration
        //配置视频头图
        val imageList: List<UrlItem> = GoodsDetailHelper.buildHeaderItems(integrationGoodsDetailBean)
        // With header media the title bar starts transparent over the player and the share menu is
        // hidden. Without media the content is padded by the title bar height so it starts below
        // it.
        if (imageList.size > 0) {
            binding.titleBar.bindActivity(this)
            binding.titleBar.setRightMenuVisible(false)
            binding.titleBar.setBackgroundVisible(false)
            binding.goodsDetailHeaderLayout.visibility = View.VISIBLE
            binding.goodsDetailHeaderLayout.setupDatasV2(
                integrationGoodsDetailBean.id,
                imageList,
                object : CourseDetailMediaController.CourseMediaListenerAdapter() {
                    override fun onPlayRecordSaved() {
                    }

                    override fun onLockChanged(isLocked: Boolean) {

                    }

                    // The player's settings button enters landscape.
                    override fun onSettingsClick() {
                        playerStarted = true
                        setLandscape()
                    }

                    override fun onBackClick() {
                        // Checks the real configuration rather than isLandscape: in landscape it
                        // rotates back, in portrait it closes the page.
                        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            playerStarted = true
                            setPortrait()
                        } else {
                            finish()
                        }
                    }
                })
        } else {
            binding.placeholderView.setPadding(
                binding.placeholderView.paddingLeft,
                binding.titleBar.getHeight(),
                binding.placeholderView.paddingRight,
                binding.placeholderView.paddingBottom
            )
            binding.goodsDetailHeaderLayout.visibility = View.GONE
        }

        binding.nameText.text = integrationGoodsDetailBean.name
        setupTabs(integrationGoodsDetailBean)
        SensorsDataAPI.sharedInstance().trackViewScreen(this)

        // Gift-reward path: the points and price rows are hidden, a positive price shows only in
        // the bottom bar, and the button starts enabled. The checks below can then turn it off.
        if (orderFromPage == 300) {
            binding.memberTag.root.visibility = View.GONE
            binding.priceText.visibility = View.GONE
            binding.originalPriceText.visibility = View.GONE
            binding.exchangeLimitText.visibility = View.GONE
            binding.bottomBar.creditText.visibility = View.GONE
            if (integrationGoodsDetailBean.price > 0) {
                binding.bottomBar.bottomPriceText.visibility = View.VISIBLE
                binding.bottomBar.bottomPriceText.text =
                    "¥" + PriceFormatter.format(integrationGoodsDetailBean.price)
            } else {
                binding.bottomBar.bottomPriceText.visibility = View.GONE
            }
            binding.bottomBar.tipText.visibility = View.GONE
            binding.bottomBar.purchaseLayout.visibility = View.GONE
            setActionButton(
                true, "立即领取"
            )
            // A null count counts as 0 and turns the button off, unless the member check above has
            // already done so.
            val giftGoodsCount = invitationUserCount?.canReceiveCount ?: 0
            if (targetUser && !UserSession.memberService().isMember(this)) {
                val ss = SpannableString("*成为示例会员即可兑换该商品")
                ss.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF3F3C")),
                    0,
                    1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                showTipText(ss)
                setActionButton(false, "会员专享")
                showOriginalPrice(integrationGoodsDetailBean.price)
            } else if (giftGoodsCount == 0) {
                setActionButton(false, "领取次数不足")
            }

        } else {
            // Normal path; null points count as 0.
            val credit = this.userIntegration?.credit ?: 0
            if (integrationGoodsDetailBean.isOnlyMember) {
                binding.memberTag.root.visibility = View.VISIBLE
            } else {
                binding.memberTag.root.visibility = View.GONE
            }

            if (integrationGoodsDetailBean.exchangeTimes > 0) {
                binding.exchangeLimitText.text = "限兑" + integrationGoodsDetailBean.exchangeTimes + "次"
                binding.exchangeLimitText.visibility = View.VISIBLE
            } else {
                binding.exchangeLimitText.visibility = View.GONE
            }
            binding.priceText.text = GoodsDetailHelper.buildPriceText(integrationGoodsDetailBean)
            binding.bottomBar.bottomPriceText.text =
                GoodsDetailHelper.buildPriceText(integrationGoodsDetailBean)
            // Sold out: shows the disabled state and the original price and returns, skipping the
            // booking, membership and points checks.
            if (integrationGoodsDetailBean.isSellout) {
                //已售罄
                binding.bottomBar.tipText.visibility = View.GONE
                binding.bottomBar.purchaseLayout.visibility = View.GONE
                setActionButton(false, "已售罄")
                showOriginalPrice(integrationGoodsDetailBean.price)
                return
            }
            // True only when the goods cost points and the balance is short. Example: creditPrice
            // 500 with credit 300 gives true; creditPrice 0 always gives false.
            val showCredit = integrationGoodsDetailBean.creditPrice > 0 && credit < integrationGoodsDetailBean.creditPrice

            // Booking states come before the membership check, so a member-only item with a sale
            // start shows the booking button even to non-members.
            if (integrationGoodsDetailBean.isNeedSubscribe || integrationGoodsDetailBean.isSubscribed) {
                showSaleStartTime(integrationGoodsDetailBean.saleStartTime)
                if (integrationGoodsDetailBean.isNeedSubscribe) {
                    //开抢状态，去预约
                    setActionButton(
                        true,
                        "预约提醒"
                    )
                } else {
                    //已经预约，按钮置为灰色
                    setActionButton(
                        false,
                        "已预约提醒"
                    )
                }

                if (showCredit) {
                    showPriceAndCredit(integrationGoodsDetailBean.price, credit)
                } else {
                    showOriginalPrice(integrationGoodsDetailBean.price)
                }
            } else if (integrationGoodsDetailBean.isOnlyMember && !UserSession.memberService().isMember(
                    this
                )
            ) {
                val ss = SpannableString("*成为示例会员即可兑换该商品")
                ss.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF3F3C")),
                    0,
                    1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                showTipText(ss)
                setActionButton(false, "会员专享")
                showOriginalPrice(integrationGoodsDetailBean.price)
            } else {
                // Not enough points: the button is enabled only if direct purchase is allowed, and
                // then shows the price.
                if (showCredit) {
                    showPurchaseLayout()
                    showPriceAndCredit(integrationGoodsDetailBean.price, credit)
                    if (integrationGoodsDetailBean.isSupportSellDirect) {
                        val ss = SpannableString("*积分额度不足可支付全额购买")
                        ss.setSpan(
                            ForegroundColorSpan(Color.parseColor("#FF3F3C")),
                            0,
                            1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        showTipText(ss)
                        setActionButton(
                            true,
                            "￥" + PriceFormatter.format(integrationGoodsDetailBean.price) + "购买"
                        )
                    } else {
                        setActionButton(false, "积分不足")
                    }
                } else {
                    showOriginalPrice(integrationGoodsDetailBean.price)
                    binding.bottomBar.purchaseLayout.visibility = View.GONE
                    // Enough points but the user has used every allowed exchange, so the button is
                    // disabled.
                    if (integrationGoodsDetailBean.currentUserAllHasExchange) {
                        setActionButton(false, "已超限兑次数")
                    } else {
                        setActionButton(
                            true, "立即兑换"
                        )
                    }
                }
            }
        }
    }

    override fun showExchangeSuccess(creditExchangeBean: CreditExchangeBean) {
        Logger.info(this, "keepon onPayCreditSuccess ")
        // The dialog's close callback does nothing, and the page's data is not reloaded here.
        ExchangeSuccessDialog(this) { }.show()

        //刷新用户积分
        EventBus.getDefault().post(
            EventMessage(
                EventType.ON_REFRESH_USER_CREDIT
            )
        )

        // Tracked only if the bean is loaded; the ID and points price are truncated to Int.
        goodsBean?.let {
            DailyTaskStat.trackCreditExchange(
                this@IntegrationGoodsDetailActivityV2,
                it.goodsTypeByGoodsCategory, it.id.toInt(),
                it.name,
                it.creditPrice.toInt()
            )
        }
    }

    override fun showExchangeError(throwable: Throwable) {
        // The error is only logged; no message is shown to the user.
        Logger.warn(this, "keepon onSubscribeFailed ", throwable)
    }

    override fun hideExchangeLoading() {
        //预约成功并更新预约状态
        ToastUtils2.show(this, "预约成功")
        // Disables the button straight away; goodsBean keeps its old booking flags until the
        // detail is reloaded.
        setActionButton(false, "已预约提醒")
        Logger.info(this, "keepon onSubscribeSuccess ")
    }

    override fun showCredit(cartType: Int) {
        Logger.info(this, "keepon onAddToCartSuccess cartType=$cartType")
        // Opens order confirmation for integrationId; cartType 0 is passed as true. A missing bean
        // counts as not a card coupon.
        PageNavigator.openOrderConfirm(
            this,
            0,
            integrationId.toString(),
            cartType == 0,
            orderFromPage,
            goodsBean?.isCardCouponThirdType ?: false
        )
    }

    override fun showInfoError(throwable: Throwable) {
        ToastUtils2.show(this, "添加失败")
        Logger.error(this, "keepon onAddToCartFailed ", throwable)
    }

    override fun showInvitationError(throwable: Throwable) {
        // Replaces the page with the empty state; this class offers no retry.
        binding.loadingStatusView.showEmptyView()
        Logger.error(this, "keepon onGetIntegrationDetailFailed ", throwable)
    }

    override fun showLoadError(throwable: Throwable) {
        Logger.error(this, "keepon onPayCreditFailed ", throwable)
        ToastUtils2.show(this, "兑换失败")
    }
}
