/*
 * Shows a live-lesson detail screen. onCreate reads liveId from the intent, attaches the
 * presenters and requests the detail. showLiveDetail then fills the header, creates the stat
 * tracker and builds the two-tab pager. It also requests a sale code for logged-in, unsubscribed
 * users whose per-live dialog flag is unset; once that code arrives, finish navigates with it
 * instead of closing. Two app-bar offset listeners drive the title bar's collapsed state and its
 * fading background. onDestroy disposes subscriptions, unregisters from EventBus and detaches
 * every presenter.
 */
package com.zaltenex.newclass.mall.liveinfo

import services.LoginNavigator
import session.UserSession
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.didi.drouter.annotation.Router
import com.velrono.data.server.integration.share.NotifyShareCreditContract
import com.velrono.data.server.integration.share.NotifyShareCreditPresenter
import com.velrono.data.server.integration.share.ShareCrediteRes
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailModel
import com.velrono.data.server.liveinfo.entity.GoodsLiveShareBean
import com.velrono.data.server.renvinix.entity.CrmSaleCodeBean
import com.zaltenex.newclass.mall.liveinfo.livedetail.fragment.LiveIntroFragment
import com.zaltenex.newclass.mall.liveinfo.livedetail.fragment.LiveRecommendFragment
import com.zaltenex.newclass.mall.liveinfo.livedetail.header.LiveDetailHeaderLayout
import com.zaltenex.newclass.mall.liveinfo.logic.LiveShareLogic
import com.zaltenex.newclass.mall.liveinfo.presenter.LiveDetailContract
import com.zaltenex.newclass.mall.liveinfo.presenter.LiveDetailPresenter
import com.zaltenex.newclass.mall.liveinfo.widget.GoodsDetailLiveInfoView
import com.zaltenex.newclass.mall.stat.LiveStatTracker
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.lorlanex.android.account.ui.activity.OneKeyLoginActivity
import com.lorlanex.android.platform.BaseFragment
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.renvinix.presenter.LiveSaleCodePresenter
import com.lorlanex.android.renvinix.presenter.SaleCodeContract
import com.yy.android.educommon.log.Logger
import databinding.GoodsLiveDetailBinding
import de.greenrobot.event.EventBus
import events.EventMessage
import events.EventType
import io.reactivex.disposables.CompositeDisposable
import livedetail.Callback
import livedetail.TabItem
import stat.DailyTaskStat

/**
 * @Description: 直播详情
 */
@Router(path = "/goodsLiveDetailAct")
class GoodsLiveDetailActivity : OneKeyLoginActivity(), LiveDetailContract.LiveDetailView, View.OnClickListener, Callback, NotifyShareCreditContract.INotifyShareCreditMvpView, SaleCodeContract.View {

    /**
     * Created in onCreate and handed to LiveShareLogic, then disposed in onDestroy, so it must not
     * be read before onCreate runs.
     */
    private lateinit var mCompositeSubscription: CompositeDisposable
    /**
     * Stays 0 when the launching intent carries no "liveId" extra.
     */
    private var liveId = 0
    private var liveDetailPresenter: LiveDetailPresenter? = null
    private var saleCodePresenter: SaleCodeContract.Presenter<SaleCodeContract.View>? = null
    lateinit var binding: GoodsLiveDetailBinding
    /**
     * Null until showLiveDetail receives a bean; while null, shareLive returns early and
     * updateTitle shows an empty title.
     */
    private var detailBean: GoodsLiveDetailBean? = null
    private var shareCreditPresenter: NotifyShareCreditContract.INotifyShareCreditMvpPresenter? = null

    private var liveShareLogic: LiveShareLogic? = null

    private var liveStat: LiveStatTracker? = null
    /**
     * Filled by setSaleCode; while non-null and the dialog flag is unset, finish navigates instead
     * of closing.
     */
    private var saleCode: CrmSaleCodeBean? = null

    /**
     * The title falls back to an empty string when no bean has loaded or its title is null.
     */
    private fun updateTitle(isShow: Boolean) {
        var title = ""
        detailBean?.let {
            title = it.title ?: ""
        }
        binding.titleBar.setTitle(title, isShow)
    }

    /**
     * The key combines liveId and the current user's id, so the flag is tracked per live and per
     * user; a missing prefs or preferences object counts as not shown.
     */
    private fun isWechatDialogShown(): Boolean {
        val prefs = UserSession.getPrefs()
        if (prefs != null) {
            val preferences = prefs.preferences
            if (preferences != null) {
                return preferences.getBoolean("live_wechat_dialog_${liveId}_${UserSession.getCurrentUser().userId}", false)
            }
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mCompositeSubscription = CompositeDisposable()
        binding = GoodsLiveDetailBinding.inflate(LayoutInflater.from(this)).also {
            setContentView(it.root)
        }
        mLoadingDataStatusView = binding.statusView
        // Tapping the status view retries the detail request, so the error view doubles as a
        // reload button.
        mLoadingDataStatusView?.setOnClickListener {
            loadLiveDetail()
        }

        binding.titleBar.setOnShareClickClickListener {
            shareLive()
        }
        binding.titleBar.setOnBackClickClickListener {
            finish()
        }
        binding.titleBar.setOnCollectClickListener {

        }
        binding.titleBar.setEnableCollectBtn(false)
        // Must run before loadLiveDetail below, which sends this id to the presenter.
        liveId = intent.getIntExtra("liveId", 0)
        liveDetailPresenter = LiveDetailPresenter().also {
            it.onAttach(this)
        }
        saleCodePresenter = LiveSaleCodePresenter<SaleCodeContract.View>().also {
            it.onAttach(this)
        }

        loadLiveDetail()
        EventBus.getDefault().register(this)
        binding.headerLayout.setOnPageSelectedListener(object : LiveDetailHeaderLayout.OnPageSelectedListener {
            override fun onPageSelected(position: Int) {
                // Copied to a local because the field is mutable; it is null until the detail
                // loads, so tab switches before then are not recorded. Positions are stored
                // one-based, so the first tab is recorded as 1.
                val liveStat = this@GoodsLiveDetailActivity.liveStat
                if (liveStat != null) {
                    liveStat.tabPosition = position + 1
                }
            }

        })
        setupScrollListeners()

    }

    private fun loadLiveDetail() {
        liveDetailPresenter?.loadLiveDetail(liveId)
    }

    private fun setupScrollListeners() {
        // This object is registered as an app-bar offset listener; its collapsed and
        // title-collapsed callbacks collapse the title bar, and the other three expand it.
        val listener = GoodsDetailLiveInfoView().apply {
            setListener(object : GoodsDetailLiveInfoView.Listener {
                override fun onExpanded() {
                    setTitleBarCollapsed(false)
                }

                override fun onLoadStart() {
                    setTitleBarCollapsed(false)
                }

                override fun onCollapsed() {
                    setTitleBarCollapsed(true)
                }

                override fun onLoadFailed() {
                    setTitleBarCollapsed(false)
                }

                override fun onTitleCollapsed() {
                    //折叠回调
                    setTitleBarCollapsed(true)
                }
            })
        }
        binding.appBarLayout.addOnOffsetChangedListener(listener)
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
            // 渐变头部隐藏
            if (verticalOffset < 0) {
                //显示出来了
                //静止到某个部分时颜色变化
                binding.titleBarBackground.setBackgroundColor(resources.getColor(android.R.color.white))
                // Alpha is the scrolled fraction of the total scroll range. For example, an offset
                // of -150 with a range of 300 gives 0.5, and the title appears only past 0.8,
                // meaning beyond 240 px.
                val appBarHeight: Int = binding.appBarLayout.totalScrollRange
                val alpha: Float = Math.abs(verticalOffset) * 1f / appBarHeight.toFloat()
                binding.titleBarBackground.alpha = alpha
                binding.titleBar.setTitleAlpha(alpha)
                updateTitle(alpha > 0.8f)
            } else {
                //完全隐藏
                binding.titleBarBackground.setBackgroundColor(resources.getColor(android.R.color.transparent))
                binding.titleBarBackground.alpha = 1f
                updateTitle(false)
            }
        })

    }

    private fun setupViewPager(bean: GoodsLiveDetailBean) {
        // The adapter picks each tab's fragment from the item's type and uses its id as the page
        // id.
        val items = mutableListOf<TabItem>()
        items.add(TabItem(1, "简介", 1))
        items.add(TabItem(2, "直播推荐", 2))
        // Reads the liveStat field, which showLiveDetail sets just before calling this, so both
        // fragments receive the tracker.
        binding.viewPager.adapter = TabPagerAdapter(supportFragmentManager, bean.secondCategoryId, items, bean, liveStat)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    override fun onLoadingChanged(isLoading: Boolean) {
    }

    fun setTitleBarCollapsed(isCollapsed: Boolean) {
        binding.titleBar.setCollapsed(isCollapsed)
    }

    override fun onError(throwable: Throwable) {
        Logger.e(this, "keepon onError ", throwable)
        binding.statusView.showErrorViewByThrowable(throwable)
    }

    override fun showLiveDetail(goodsLiveDetailModel: GoodsLiveDetailModel) {
        val bean = goodsLiveDetailModel.mGoodsLiveDetailBean
        detailBean = bean
        // A response without a bean shows the empty view and leaves the title bar and pager unset.
        if (bean == null) {
            binding.statusView.showEmptyView()

        } else {
            binding.titleBar.setTitleBarListener(this)
            binding.titleBar.setCollapsed(false)
            binding.titleBar.setShareVisible(false)
            binding.headerLayout.setupDatas(bean)

            // Must precede setupViewPager so the adapter and fragments receive this tracker
            // instead of null.
            liveStat = LiveStatTracker(bean.id.toLong(), bean.liveLessonName)
            setupViewPager(bean)

            // "80" is passed here and again to navigateWithData in finish.
            if (UserSession.getCurrentUser().isLogin && !bean.isSubscribe() && !isWechatDialogShown()) {
                saleCodePresenter?.loadLiveSale(bean.id.toLong(), "80")
            }

        }
    }

    override fun finish() {
        // Any finish, including the title bar's back button, first navigates with the sale code
        // serialized as JSON while the flag is unset. Only otherwise does the activity actually
        // close.
        if (saleCode != null && !isWechatDialogShown()) {
            LoginNavigator.navigateWithData(this, Gson().toJson(saleCode), "80")
        } else {
            super.finish()
        }
    }

    override fun shareLive() {
        // Sharing is a no-op until the detail has loaded.
        val bean = detailBean ?: return
        val isLogin = UserSession.getCurrentUser().isLogin
        if (!isLogin) {
            ToastUtils2.showToast(this, "分享直播需要进行登录！")
            LoginNavigator.navigateToLogin(this)
            return
        }

        // The third argument records only whether an introduction exists, not its text.
        val shareBean = GoodsLiveShareBean(liveId, bean.title, bean.introduce != null,
                "直播详情页", bean.showHeaderDetailPic, bean.startTime, bean.endTime)
        // The logic is built once with the first share bean, so later shares reuse that bean even
        // if detailBean changes.
        if (liveShareLogic == null) {
            liveShareLogic = LiveShareLogic(this, this, mCompositeSubscription, shareBean)
        }
        liveShareLogic!!.share()
    }

    override fun hideLoadingView() {
        super.hideLoadingView()
    }

    override fun showLoadingView() {
        super.showLoadingView()
    }

    /**
     * The credit presenter is created and attached on first use; onDestroy detaches it if it
     * exists.
     */
    override fun notifyShareCredit() {
        if (shareCreditPresenter == null) {
            shareCreditPresenter = NotifyShareCreditPresenter().apply {
                onAttach(this@GoodsLiveDetailActivity)
            }
        }
        shareCreditPresenter!!.notifyShareCredit(
                UserSession.getAccount().token,
                ShareCrediteRes.TYPE_SHARE,
                ShareCrediteRes.CONTENT_TYPE_OTHER,
                ShareCrediteRes.TASK_OTHER_SAHRE,
                liveId.toLong()
        )
    }

    override fun onNotifyShareCreditSuccess(addScore: Int, timeStamp: Long) {
        // The success path toasts the awarded score and records it as a daily-task stat.
        ToastUtils2.showToastWithScore(this, "分享成功", addScore)
        DailyTaskStat.track(this, "日常任务", "其他分享", addScore)
    }

    override fun onNotifyShareCreditFailed(t: Throwable?, timeStamp: Long) {
        // On failure the same "分享成功" text is shown, but without a score and without a stat.
        ToastUtils2.showToastWithDuration(this, "分享成功")
    }

    override fun setSaleCode(saleCode: CrmSaleCodeBean?) {
        this.saleCode = saleCode
    }

    override fun onDestroy() {
        super.onDestroy()
        liveStat?.release(this)
        // Disposing here cancels any share work that LiveShareLogic added to this container.
        mCompositeSubscription.dispose()
        EventBus.getDefault().unregister(this)
        liveDetailPresenter?.onDetach()
        shareCreditPresenter?.onDetach()
        saleCodePresenter?.onDetach()
    }

    override fun onClick(v: View) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Greenrobot EventBus calls this by its onEvent name after the register call in onCreate. Only
     * subscribe-state refresh events are handled; a missing or non-Int liveId, or one equal to
     * this screen's id, ends handling. Otherwise only the tracker's liveId and lessonName change,
     * and this.liveId stays the same.
     */
    fun onEvent(msg: EventMessage) {
        Logger.i(this, "receive msg info " + msg.type)
        if (msg.type == EventType.ON_REFRESH_LIVE_SUBSCRIBE_STATE) {
            val liveId = msg.get("liveId") as? Int ?: return
            if (liveId == this.liveId) {
                //没变化
                return
            }
            liveStat?.liveId = liveId
            (msg.get("lessonName") as? String)?.let {
                liveStat?.lessonName = it
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The tracker is null before the detail loads, so a resume that happens earlier stamps
        // nothing.
        liveStat?.resumeTime = System.currentTimeMillis()
    }

    inner class TabPagerAdapter(val fm: FragmentManager, val categoryId: Int,
                                val tabs: List<TabItem>,
                                val goodsDetailBean: GoodsLiveDetailBean,
                                var liveStat: LiveStatTracker? = null)
        : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            return tabs.size
        }

        /**
         * Type 1 builds the intro from the whole bean and type 2 builds recommendations from the
         * live id and category; any other type throws.
         */
        override fun getItem(position: Int): Fragment {
            val tabItem = tabs[position]
            val fragment: BaseFragment
            when (tabItem.type) {
                1 -> {
                    fragment = LiveIntroFragment.newInstance(goodsDetailBean)
                            .also {
                                it.setStatTracker(liveStat)
                            }
                }
                2 -> {
                    fragment = LiveRecommendFragment.newInstance(goodsDetailBean.id.toLong(), categoryId)
                            .also {
                                it.setStatTracker(liveStat)
                            }
                }
                else -> {
                    throw RuntimeException("not support")
                }
            }
            return fragment
        }

        /**
         * FragmentPagerAdapter uses this id to tag and reuse fragments, so tab ids must be unique
         * and stable.
         */
        override fun getItemId(position: Int): Long {
            return tabs[position].id.toLong()
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return tabs[position].title
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start the screen from a non-activity context, such as an
     * application context.
     */
    companion object Launcher {
        fun start(context: Context, liveId: Int) {
            val intent = Intent(context, GoodsLiveDetailActivity::class.java).also {
                it.putExtra("liveId", liveId)
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
