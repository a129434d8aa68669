/*
 * Plays free preview lessons of a goods item in an embedded video controller and lets the user
 * move on to purchase from the same screen. onCreate reads the launch params and the
 * GoodsDetailCache snapshot, attaches two presenters, builds the player and the catalog/comment
 * pager, then asks GoodsSchedulePresenter for schedules. showSchedules picks one schedule and
 * either passes it straight to the catalog fragment or asks CourseSchedulePresenter for course
 * schedule info. selectLessonRecord, which is public and is also called when the controller
 * changes course, builds the playlist of preview-capable lessons and starts the chosen one.
 * Orientation flips resize the video area and system bars, and buy actions open the SKU popup or
 * are posted as EventBus messages.
 */
package com.zaltenex.newclass.mall.goodsdetail

import services.LoginNavigator
import session.UserSession
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import base.AbstractVideoPlayer
import com.didi.drouter.annotation.Router
import com.velrono.data.courseschedule.entity.CourseScheduleInfo
import com.velrono.data.models.CourseRecordDetailBean
import com.velrono.data.server.discover.entity.GoodsArea
import com.velrono.data.server.discover.entity.GoodsInfo
import com.velrono.data.server.entity.GoodsGroupDetailBean
import com.velrono.data.server.entity.GoodsGroupMultiSpecificationBean
import com.velrono.data.server.goodsdetail.entity.GoodsSchedules
import com.velrono.data.server.vip.entity.GoodsGroupVIPRelativeInfo
import com.zaltenex.newclass.mall.goodsdetail.courseschedule.adapter.CourseScheduleItem
import com.zaltenex.newclass.mall.goodsdetail.courseschedule.presenter.CourseSchedulePresenter
import com.zaltenex.newclass.mall.goodsdetail.courseschedule.presenter.CourseSchedulePresenterImpl
import com.zaltenex.newclass.mall.goodsdetail.model.PreListenPlayDetailParams
import com.zaltenex.newclass.mall.goodsdetail.presenter.GoodsSchedulePresenter
import com.zaltenex.newclass.mall.goodsdetail.presenter.ScheduleView
import com.zaltenex.newclass.mall.goodsdetail.widget.FreeListenTipPopup
import com.zaltenex.newclass.mall.goodsdetail.widget.GoodsSkuSelectPopup
import com.zaltenex.newclass.mall.goodsdetail.widget.PreListenCourseDetailMediaController
import com.zaltenex.newclass.mall.stat.GoodsStatistics
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.lorlanex.android.base.module.ModuleBaseActivity
import com.lorlanex.android.base.module.viewpager.PagerItem
import com.lorlanex.android.platform.AppMessage
import com.lorlanex.android.platform.utils.CollectionUtils
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.InputMethodUtil
import com.lorlanex.android.platform.utils.NetworkUtils
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.playercontroller.CourseDetailMediaController
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.yy.android.educommon.log.Logger
import de.greenrobot.event.EventBus
import scheduletree.ScheduleNode
import mall.GoodsDetailCache
import mall.R
import databinding.ActivityPreListenPlayDetailBinding
import com.zaltenex.newclass.mall.goodsdetail.entity.GoodsDetailEventModel
import com.zaltenex.newclass.mall.goodsdetail.v2.GoodsCommentFragment
import scheduleformat.ScheduleFormatter

@Router(path = "/preListenPlayDetail")
class PreListenPlayDetailActivity : ModuleBaseActivity(),
    ScheduleView,
    CourseSchedulePresenter.View {

    companion object {
        /**
         * Stable ids for the two tabs, so pagerAdapter lookups work by id instead of by tab
         * position.
         */
        const val TAB_ID_CATALOG = 1L
        const val TAB_ID_COMMENT = 2L

        /**
         * Logged-out users are sent to login and the activity is not opened.
         * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
         */
        fun start(context: Context, params: PreListenPlayDetailParams?) {
            if (!UserSession.getInstance().isLogin()) {
                LoginNavigator.navigateToLogin(context)
                return
            }
            val intent = Intent(context, PreListenPlayDetailActivity::class.java)
            intent.putExtra("extra_params", params)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityPreListenPlayDetailBinding

    private var presenter: GoodsSchedulePresenter? = null
    private var schedulePresenter: CourseSchedulePresenter.Presenter? = null

    private var params: PreListenPlayDetailParams? = null
    private var schedules: List<GoodsSchedules>? = null
    private var pagerAdapter: PageAdapter? = null

    /**
     * Mirrors the orientation last handled in onConfigurationChanged. applyOrientation reads it to
     * decide which way to flip, and showTipPopup reads it to pick the anchor.
     */
    private var landscape = false
    private var keepLandscape = false
    private var pendingResume2 = false
    /**
     * Both sizes are set once in setupVideoPlayer; videoHeight is the portrait height of the video
     * area and is restored whenever the screen returns to portrait.
     */
    private var screenWidth = 0
    private var videoHeight = 0

    /**
     * The lesson now playing; its selected flag is kept true while it is current and is cleared
     * when another lesson replaces it.
     */
    private var currentItem: CourseScheduleItem? = null
    /**
     * The last node list passed to selectLessonRecord, kept so onCourseChanged can rebuild the
     * selection without the fragment passing it again.
     */
    private var scheduleItems: List<ScheduleNode>? = null

    private var mediaController: PreListenCourseDetailMediaController? = null
    private var tipPopup: FreeListenTipPopup? = null
    private var buyPopup: GoodsSkuSelectPopup? = null
    private var goodsDetail: GoodsGroupDetailBean? = null
    private var specifications: List<GoodsGroupMultiSpecificationBean>? = null
    private var vipInfo: GoodsGroupVIPRelativeInfo? = null
    private var goodsAreas: List<GoodsArea>? = null
    /**
     * Set when no schedule matches the goods; it is then passed to the catalog fragment together
     * with the fallback schedule.
     */
    private var scheduleNotFound = false
    /**
     * Goods id of the chosen schedule, preselected in the SKU popup.
     */
    private var selectedGoodsId = 0

    /**
     * initData must run before initView, because the title, the action label and the tab pages
     * read params and goodsDetail. initPresenter must run before loadSchedules, or the load call
     * on the null presenter does nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPreListenPlayDetailBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initData()
        initPresenter()
        initView()
        loadSchedules()
    }

    override fun onDestroy() {
        // Dismisses the tip and SKU popups, releases the player and detaches schedulePresenter,
        // which was attached in initPresenter.
        tipPopup?.dismiss()
        buyPopup?.dismiss()
        super.onDestroy()
        mediaController?.onRelease()
        schedulePresenter?.onDetach()
    }

    /**
     * The video is paused here only when the activity is finishing; plain backgrounding leaves
     * playback state to the controller.
     */
    override fun onPause() {
        super.onPause()
        mediaController?.stopGestureTracking()
        if (isFinishing && mediaController?.commonVideoView != null) {
            mediaController!!.commonVideoView!!.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // startPlayback runs once when the flag is set, and the flag is then cleared so later
        // resumes don't restart playback.
        if (pendingResume2) {
            mediaController!!.startPlayback()
            pendingResume2 = false
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        // Configuration changes that keep the same orientation return here, so the layout is not
        // rebuilt for them.
        if (isLandscape == landscape) return
        if (isLandscape) {
            landscape = true
            updateSystemBars()
            expandVideoWidth()
            // In landscape the content area fills the whole screen; the portrait branch restores
            // the 16:9 height worked out in setupVideoPlayer.
            setViewSize(binding.courseContentLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            mediaController?.adjustLayoutForOrientation()
        } else {
            landscape = false
            updateSystemBars()
            resetVideoWidth()
            setViewSize(binding.courseContentLayout, ViewGroup.LayoutParams.MATCH_PARENT, videoHeight)
            mediaController?.adjustLayoutForOrientation()
        }
    }

    private fun initData() {
        // When GoodsDetailCache.current is null, all four goods fields stay null; onBuyClick then
        // always posts the buy event instead of opening the SKU popup.
        params = intent.getParcelableExtra("extra_params")
        goodsDetail = GoodsDetailCache.current?.goodsDetail
        specifications = GoodsDetailCache.current?.multiSpecList
        vipInfo = GoodsDetailCache.current?.vipRelativeInfo
        goodsAreas = GoodsDetailCache.current?.areas
    }

    private fun initPresenter() {
        presenter = GoodsSchedulePresenter(this)
        // Attached here and detached in onDestroy, so its view callbacks arrive only while the
        // activity exists.
        schedulePresenter = CourseSchedulePresenterImpl().also { it.onAttach(this) }
    }

    private fun initView() {
        // Must come before the completeText assignment below, which needs mediaController to
        // exist.
        setupVideoPlayer()

        binding.titleView.text = params?.title

        val actionLabel = getActionLabel()
        binding.buyButton.text = actionLabel
        mediaController?.completeText = actionLabel

        // The adapter is set on the pager after this, and the tabs are filled from it at that
        // point.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        pagerAdapter = PageAdapter(supportFragmentManager, buildTabPages())
        binding.viewPager.adapter = pagerAdapter

        // Tapping the status view retries the schedule load, for example after showEmptyView or
        // showErrorView.
        binding.loadingStatusView.setOnClickListener {
            loadSchedules()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.buyButton.setOnClickListener {
            onBuyClick()
            // The stat label is the bottom-bar prefix plus the current action label, matching the
            // text shown on the button.
            trackBottomBar("底栏-${getActionLabel()}")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.consultView.setOnClickListener {
            // The consult banner is hidden on the first tap and is not shown again in this
            // activity.
            binding.consultBanner.visibility = View.GONE
            EventBus.getDefault().post(AppMessage.create("mall_prelisten_consult_event", null))
            trackBottomBar("底栏-客服")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.courseIntroView.setOnClickListener {
            EventBus.getDefault().post(AppMessage.create("mall_prelisten_course_event", null))
            trackBottomBar("底栏-课程介绍")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // landscape is still false at this point, so the screen first gets the portrait bar setup.
        updateSystemBars()
    }

    private fun updateSystemBars() {
        // Landscape hides both bars and goes full screen; portrait shows a black status bar and,
        // where dark navigation icons are supported, a white navigation bar with dark icons.
        if (landscape) {
            ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .fullScreen(true)
                .navigationBarAlpha(0.3f)
                .fitsSystemWindows(false)
                .setOnNavigationBarListener { _, _ -> }
                .also {
                    if (ImmersionBar.isSupportNavigationIconDark()) {
                        it.transparentNavigationBar()
                            .navigationBarDarkIcon(false)
                    }
                }
                .init()
            InputMethodUtil.enterFullScreen(this, binding.root)
        } else {
            ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .statusBarColorInt(Color.BLACK)
                .statusBarDarkFont(false)
                .fullScreen(false)
                .fitsSystemWindows(false)
                .navigationBarAlpha(0.0f)
                .also {
                    if (ImmersionBar.isSupportNavigationIconDark()) {
                        it.navigationBarColorInt(Color.WHITE)
                            .navigationBarDarkIcon(true)
                    }
                }
                .init()
            InputMethodUtil.exitFullScreen(this, binding.root)
        }
    }

    private fun setupVideoPlayer() {
        screenWidth = DensityUtils.getScreenWidth(this)
        // Integer 16:9 height; for example, a screen width of 1080 gives 1080 * 9 / 16 = 607.
        videoHeight = screenWidth * 9 / 16
        setViewSize(binding.courseContentLayout, ViewGroup.LayoutParams.MATCH_PARENT, videoHeight)

        mediaController = PreListenCourseDetailMediaController(this)
        // The listeners must be wired before any record is set on the controller, so the first
        // prepare, error or completion reaches this activity.
        mediaController?.commonVideoView?.setOnPlayStateChangeListener(playStateListener)
        mediaController?.setOnCourseMediaControlClickListener(mediaControlListener)
        mediaController?.commonVideoView?.setOnErrorListener(errorListener)
        mediaController?.commonVideoView?.setOnCompletionListener(completionListener)
        mediaController?.setOnPlayNextCheckListener(playNextListener)
        // Each prepared video sends a preview statistic through trackPreListenStat, using whatever
        // currentItem holds at that moment.
        mediaController?.onPreparedCallBack = {
            onPreparedCallback()
        }
        mediaController?.setBarrageVisible(false)
        mediaController?.setLockedRightLayoutVisible(false)
        mediaController?.hideTips()

        // The controller is added as a child of the area sized above, so later calls to
        // setViewSize on that area resize the player too.
        binding.courseContentLayout.addView(mediaController)
    }

    private fun onPreparedCallback() {
        trackPreListenStat()
    }

    /**
     * Changes the view's existing layout params in place and assigns them back, so the new size
     * takes effect on the next layout pass.
     */
    private fun setViewSize(view: View, width: Int, height: Int) {
        val params = view.layoutParams
        params.height = height
        params.width = width
        view.layoutParams = params
    }

    private fun resetVideoWidth() {
        if (binding.courseContentLayout == null) return
        val rl = binding.courseContentLayout.findViewById<View>(R.id.common_video_view)
        val params = rl.layoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        rl.layoutParams = params
    }

    private fun expandVideoWidth() {
        if (binding.courseContentLayout == null) return
        val rl = binding.courseContentLayout.findViewById<View>(R.id.common_video_view)
        val params = rl.layoutParams
        // Keeps the video at 16:9 against the screen height; for example, a height of 1080 gives a
        // width of 1080 * 16 / 9 = 1920.
        params.width = DensityUtils.getScreenHeight(this) * 16 / 9
        rl.layoutParams = params
    }

    /**
     * Keeps the controller's play/pause indicator in step with the player: playing on start and
     * resume, not playing while buffering.
     */
    private val playStateListener = object : AbstractVideoPlayer.PlayStateChangeListener {
        override fun onPlayStart() {
            mediaController!!.setPlayStatus(true)
        }

        override fun onPlayBuffering() {
            mediaController!!.setPlayStatus(false)
        }

        override fun onPlayResume() {
            if (mediaController != null) {
                mediaController!!.resetTips()
                mediaController!!.onControllerShow()
                mediaController!!.setPlayStatus(true)
            }
        }

        override fun onPlayPrepared() {}

        override fun onStop() {}

        override fun onMediaPause() {}

        override fun onMediaPlay() {}
    }

    private val completionListener = object : AbstractVideoPlayer.CompletionListener {
        // A completion more than 5 seconds before the end is treated as a playback failure. For
        // example, with a duration of 600000 ms, a position of 590000 is below 595000 and shows
        // the error panel, while 597000 shows the next-course panel.
        override fun onCompletion(player: AbstractVideoPlayer) {
            val position = player.currentPosition
            val duration = player.duration
            if (position < duration - 5000) {
                Logger.d(this, "buffer error!")
                mediaController?.showErrorPanel()
            } else {
                mediaController?.showNextCoursePanel(false)
            }
        }
    }

    private val errorListener = object : AbstractVideoPlayer.ErrorListener {
        // Gesture tracking stops and the error panel appears; the toast tells a network problem
        // apart from other errors by the connection state and includes the what/extra codes.
        override fun onError(mp: AbstractVideoPlayer?, what: Int, extra: Int): Boolean {
            Logger.d(this, "player onError: $what/$extra")
            if (mediaController != null) {
                mediaController!!.stopGestureTracking()
                mediaController!!.showErrorPanel()
            }
            if (!NetworkUtils.isNetworkConnected(applicationContext)) {
                ToastUtils2.showToast(applicationContext, "网络异常，播放器出错($what/$extra)")
            } else {
                ToastUtils2.showToast(applicationContext, "播放器出错($what/$extra)")
            }
            return false
        }
    }

    /**
     * Runs when a preview ends. In landscape it first flips to portrait and opens the buy flow 800
     * ms later, so the popup shows after rotation; the isFinishing check stops it from running on
     * a closing activity.
     */
    private var playNextListener = CourseDetailMediaController.PlayNextListener { _ ->
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            keepLandscape = true
            applyOrientation()
            binding.root.postDelayed({
                if (!isFinishing) {
                    onBuyClick()
                }
            }, 800)
        } else {
            onBuyClick()
        }
        trackBottomBar("试听结束-${getActionLabel()}")
    }

    /**
     * The SKU popup opens only when the detail is loaded, the user is logged in, the goods is not
     * an already-bought virtual item, it is not sold out, and it is either physical or has more
     * than one specification. For example, an unbought virtual goods with a single specification
     * falls through and posts the buy event.
     */
    private fun onBuyClick() {
        if (goodsDetail != null && UserSession.getInstance().isLogin() && !isBoughtVirtualGoods()) {
            if (!goodsDetail!!.isSellOut) {
                if (goodsDetail!!.isPhysicalGoods()) {
                    showBuyPopup()
                    return
                }
                if (specifications != null && specifications!!.size > 1) {
                    showBuyPopup()
                    return
                }
            }
        }
        EventBus.getDefault().post(AppMessage.create("mall_prelisten_buy_event", null))
    }

    private fun dismissTipPopup() {
        if (!isFinishing && tipPopup != null) {
            tipPopup!!.dismiss()
        }
    }

    /**
     * Fields of the current lesson fall back to 0 or null when no lesson is selected yet, so taps
     * made before the catalog loads still send a stat.
     */
    private fun trackBottomBar(actionName: String) {
        GoodsStatistics.sendBottomBarStat(
            this,
            goodsDetail?.id ?: 0,
            params?.title,
            ScheduleFormatter.format(currentItem?.lessonIndex ?: 0),
            currentItem?.lessonIndex ?: 0,
            currentItem?.lesson?.name,
            currentItem?.lesson?.id ?: 0,
            currentItem?.courseId ?: 0,
            currentItem?.courseName,
            "试听详情页",
            actionName
        )
    }

    private fun trackPreListenStat() {
        // A positive oriDuration marks a partial-lesson preview ("部分试听"); otherwise the whole
        // lesson is previewed ("整节试听").
        val oriDuration = currentItem?.lesson?.oriDuration ?: 0
        val courseSaleMode = if (oriDuration > 0) "部分试听" else "整节试听"
        val categoryId = goodsDetail?.secondCategory ?: 0
        // The category name is looked up only for a positive secondCategory; without one, the stat
        // sends 0 and an empty name.
        val categoryName = if (categoryId > 0) UserSession.getCategoryService().getCategoryName(categoryId) else ""
        GoodsStatistics.sendPreListenStat(
            this,
            goodsDetail?.id ?: 0,
            params?.title,
            ScheduleFormatter.format(currentItem?.lessonIndex ?: 0),
            currentItem?.lessonIndex ?: 0,
            currentItem?.lesson?.name,
            currentItem?.lesson?.id ?: 0,
            currentItem?.courseId ?: 0,
            currentItem?.courseName,
            "试听详情页",
            courseSaleMode,
            categoryId,
            categoryName
        )
    }

    private val mediaControlListener = object : CourseDetailMediaController.CourseMediaListener {
        override fun onCourseItemClick(index: Int) {}

        override fun onCourseChanged(index: Int) {
            // Re-runs the selection with the controller's current lesson id, so the catalog
            // highlight and the tip popup follow playlist changes made inside the player.
            selectLessonRecord(scheduleItems, mediaController?.currentCourseRecordDetailBean?.lessonId)
        }

        override fun onPlayerReset() {}

        override fun onDefinitionSelected(definition: Int) {}

        override fun onPlayRecordSaved() {}

        override fun onLockChanged(locked: Boolean) {}

        override fun onBottomViewChanged(view: View, show: Boolean) {}

        override fun onSettingsClick() {
            // Flips orientation; since landscape is the current state, this usually returns the
            // screen to portrait.
            keepLandscape = true
            applyOrientation()
        }

        override fun onCollectClick() {}

        override fun onFullScreenClick() {}

        override fun onCourseIndexChanged(index: Int) {}

        override fun onBackClick() {
            // In landscape, back returns to portrait instead of closing the screen.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                keepLandscape = true
                applyOrientation()
            } else {
                finish()
            }
        }
    }

    /**
     * Only requests the orientation and toggles the top panel and bottom bar; resizing and the
     * landscape flag update happen later in onConfigurationChanged when the rotation arrives.
     */
    private fun applyOrientation() {
        if (landscape) {
            binding.topPanel.visibility = View.VISIBLE
            binding.bottomBar.visibility = View.VISIBLE
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            binding.topPanel.visibility = View.GONE
            binding.bottomBar.visibility = View.GONE
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    private fun getScheduleFragment(): PreListenScheduleListFragment {
        // Needs pagerAdapter from initView; the cast to a non-null type throws if the catalog page
        // is absent.
        return pagerAdapter?.getFragmentById(TAB_ID_CATALOG) as PreListenScheduleListFragment
    }

    /**
     * Returns the schedule position of the selected lesson. The list is stored first, so the early
     * return for an empty list, a null id, or the lesson already playing (result 0) still updates
     * scheduleItems.
     */
    fun selectLessonRecord(scheduleItems: List<ScheduleNode>?, lessonId: Int?): Int {
        var selectedPosition: Int = 0
        this.scheduleItems = scheduleItems
        if (CollectionUtils.isEmpty(scheduleItems) || lessonId == null || lessonId.toLong() == currentItem?.lesson?.id) {
            return selectedPosition
        }
        val details = ArrayList<CourseRecordDetailBean>()
        // Clears the old highlight before the loop may set a new one, and redraws that row.
        currentItem?.let { prev ->
            prev.selected = false
            val pos = findItemPosition(prev)
            if (pos != -1) {
                getScheduleFragment().adapter.notifyItemChanged(pos)
            }
        }
        var playingIndex = 0
        var count = 0
        // Only preview-capable lesson items join the playlist, and playingIndex counts only those.
        // For example, nodes [section, A(preview), B(no preview), C(preview)] with C's id give
        // details [A, C] and playingIndex 1.
        for (node in scheduleItems!!) {
            if (node is CourseScheduleItem && node.lesson.isSupportPreListen()) {
                val bean = CourseRecordDetailBean()
                bean.goodsId = params?.duration ?: 0
                bean.lessonId = node.lesson.id.toInt()
                bean.videoName = node.lesson.name
                bean.highUrl = node.lesson.hdUrl
                bean.middleUrl = node.lesson.mdUrl
                bean.standUrl = node.lesson.sdUrl
                bean.selectVideoUrl(2)
                bean.studyProgress = node.lesson.studyProgress
                // For partial previews, the lesson's oriDuration, startPos and endPos are copied
                // into the bean's sourceType, type and mode fields.
                if (node.lesson.oriDuration > 0) {
                    bean.sourceType = node.lesson.oriDuration
                    bean.type = node.lesson.startPos
                    bean.mode = node.lesson.endPos
                }
                details.add(bean)
                if (lessonId.toLong() == node.lesson.id) {
                    currentItem = node
                    node.selected = true
                    playingIndex = count
                }
                count++
            }
        }
        mediaController?.resetTips()
        mediaController?.setCourseRecordBeansList(details)
        // If no lesson matches the id, playingIndex stays 0 and the first preview lesson plays.
        val detail = details[playingIndex]
        mediaController?.setCourseRecord(detail, true)
        mediaController?.setPlayVideoPath(true)
        currentItem?.let { current ->
            val pos = findItemPosition(current)
            if (pos != -1) {
                getScheduleFragment().adapter.notifyItemChanged(pos)
            }
            // A positive endPos shows the remaining-minutes tip, truncated: for example, startPos
            // 30 and endPos 330 give 300 / 60 = 5. Otherwise any open tip is dismissed.
            if (current.lesson.endPos > 0) {
                val d = (current.lesson.endPos - current.lesson.startPos) / 60f
                showTipPopup(d.toInt())
            } else {
                dismissTipPopup()
            }
        }
        if (currentItem != null) {
            // If the id matched nothing, currentItem is still the earlier item, so its position is
            // returned.
            selectedPosition = currentItem!!.position
        }
        return selectedPosition
    }

    /**
     * Plays one record built only from params, as a one-entry playlist, instead of going through
     * the catalog.
     */
    fun playSingleRecord() {
        val details = ArrayList<CourseRecordDetailBean>()
        val bean = CourseRecordDetailBean()
        bean.goodsId = if (params != null) params!!.duration else 0
        bean.lessonId = if (params != null) params!!.position else 0
        bean.videoName = if (params != null) params!!.coverUrl else null
        bean.highUrl = if (params != null) params!!.videoUrl else null
        bean.middleUrl = if (params != null) params!!.teacherName else null
        bean.standUrl = if (params != null) params!!.subject else null
        bean.selectVideoUrl(2)
        details.add(bean)
        mediaController?.resetTips()
        mediaController?.setCourseRecordBeansList(details)
        mediaController?.setCourseRecord(bean, true)
        mediaController?.setPlayVideoPath(true)
        // The tip depends on the bean's mode and type fields, which this method does not set
        // itself.
        if (bean.mode > 0) {
            val d = (bean.mode - bean.type) / 60f
            showTipPopup(d.toInt())
        } else {
            dismissTipPopup()
        }
    }

    // Position of the node in the schedule adapter, searching up to two levels of children
    private fun findItemPosition(target: ScheduleNode?): Int {
        val items = getScheduleFragment().adapter.data
        var position = -1
        for (i in items.indices) {
            val node = items[i]
            if (node == target) {
                position = i
                break
            }
            val children = node.children
            if (children != null) {
                for (cIndex in children.indices) {
                    val section = children[cIndex]
                    if (section == target) {
                        position = i + cIndex
                        break
                    }
                    val sectionChildren = section.children
                    if (sectionChildren != null) {
                        for (cpIndex in sectionChildren.indices) {
                            if (sectionChildren[cpIndex] == target) {
                                position = i + cIndex + cpIndex
                                break
                            }
                        }
                    }
                }
            }
        }
        return position
    }

    /**
     * First pass: looks for the schedule whose goodsId equals params.duration. If none is found, a
     * second pass searches each schedule's product beans for that id. With no match at all, the
     * first type-1 schedule is used and scheduleNotFound is set. For example, schedules [X(goods
     * 7, type 1), Y(goods 9, type 2)] with duration 9 match Y; with duration 5 and no product
     * match, X is used.
     */
    override fun showSchedules(goodsSchedules: List<GoodsSchedules>?) {
        schedules = goodsSchedules
        if (CollectionUtils.isEmpty(goodsSchedules)) {
            binding.loadingStatusView.showEmptyView()
            return
        }
        // first schedule of type 1, used when no schedule matches the goods id
        var s: GoodsSchedules? = null
        var matched: GoodsSchedules? = null
        for (i in 0 until schedules!!.size) {
            if (schedules?.get(i)?.goodsId != params?.duration) {
                val gp = schedules?.get(i)
                if (gp != null && gp.scheduleType == 1 && s == null) {
                    s = schedules?.get(i)
                }
                continue
            }
            matched = schedules?.get(i)
            break
        }
        if (matched == null) {
            for (i in 0 until schedules!!.size) {
                if (!CollectionUtils.isEmpty(schedules?.get(i)?.scheduleInfo)) {
                    for (sl in schedules?.get(i)!!.scheduleInfo) {
                        if (sl.goodsProductBean.isNotEmpty()) {
                            for (bean in sl.goodsProductBean) {
                                if (params == null || bean.goodsId != params!!.duration) {
                                    continue
                                }
                                matched = schedules?.get(i)
                                break
                            }
                            if (matched != null) {
                                break
                            }
                        }
                    }
                    if (matched != null) {
                        break
                    }
                }
            }
        }
        if (matched == null) {
            scheduleNotFound = true
        } else {
            s = matched
        }
        // Stays 0 when neither a match nor a fallback exists.
        selectedGoodsId = s?.goodsId ?: 0
        // The alias is shown when present; otherwise the schedule name.
        val title = if (!TextUtils.isEmpty(s?.alias)) s?.alias else s?.name
        binding.scheduleTitleView.text = title
        // A type-1 schedule carries its own schedule info and goes straight to the fragment; any
        // other result, including no schedule at all, triggers a network load through
        // schedulePresenter.
        if (s != null && s.scheduleType == 1) {
            getScheduleFragment().showSchedulesWithPosition(
                s.scheduleInfo,
                params?.price ?: 0,
                params?.position ?: 0,
                scheduleNotFound
            )
            return
        }
        schedulePresenter?.loadScheduleInfo(params?.status ?: 0, params?.type ?: 0)
    }

    override fun onLoadStart() {
        showLoading()
    }

    /**
     * Passes the loaded info to the catalog together with params.position, or 0 when params is
     * missing.
     */
    override fun onScheduleInfoLoaded(courseScheduleInfo: CourseScheduleInfo) {
        val fragment = getScheduleFragment()
        fragment.showScheduleInfo(
            courseScheduleInfo,
            if (params != null) params!!.position else 0
        )
    }

    override fun onLoadFailed(e: Throwable?) {
        mLoadingDataStatusView?.showErrorView()
    }

    override fun onLoadEnd() {
        hideLoading()
    }

    override fun showScheduleTitle(scheduleTitle: String?) {
        binding.loadingStatusView.showErrorView()
    }

    private fun loadSchedules() {
        presenter?.loadGoodsSchedules(params?.type ?: 0)
    }

    /**
     * "去学习" (go study) for an already-bought virtual goods, otherwise "立即报名" (sign up now).
     */
    private fun getActionLabel(): String {
        return if (isBoughtVirtualGoods()) "去学习" else "立即报名"
    }

    /**
     * Physical goods never count as bought here, so their buttons always offer signing up.
     */
    private fun isBoughtVirtualGoods(): Boolean {
        return goodsDetail != null && !goodsDetail!!.isPhysicalGoods() && goodsDetail!!.hasBought()
    }

    /**
     * The catalog page comes first and comments second; the comment fragment receives params.type,
     * or 0 when params is missing.
     */
    private fun buildTabPages(): List<PagerItem> {
        val pages = ArrayList<PagerItem>()
        val catalogFragment = PreListenScheduleListFragment.newInstance()
        pages.add(PagerItem(catalogFragment, "目录", TAB_ID_CATALOG))
        val commentFragment = GoodsCommentFragment.newInstance(params?.type ?: 0)
        pages.add(PagerItem(commentFragment, "评价", TAB_ID_COMMENT))
        return pages
    }

    /**
     * The popup is created once and reused. Its tap runs the same buy flow as the bottom bar with
     * its own stat label.
     */
    private fun showTipPopup(minutes: Int) {
        if (tipPopup == null) {
            tipPopup = FreeListenTipPopup(this) {
                onBuyClick()
                trackBottomBar("浮窗提示-${getActionLabel()}")
            }
        }
        // Both placements sit 16 dp from the left: in landscape 88 dp above the screen bottom, in
        // portrait 58 dp above the bottom of the video area.
        if (landscape) {
            tipPopup?.showAtLocation(
                binding.courseContentLayout, Gravity.LEFT or Gravity.TOP,
                DensityUtils.dip2px(this, 16f),
                DensityUtils.getScreenHeight(this) - DensityUtils.dip2px(this, 88f)
            )
        } else {
            tipPopup?.showAtLocation(
                binding.anchorLayout, Gravity.LEFT or Gravity.TOP,
                DensityUtils.dip2px(this, 16f),
                videoHeight - DensityUtils.dip2px(this, 58f)
            )
        }
        tipPopup?.setRemainingMinutes(minutes)
        // Each call closes the tip again after 5 seconds.
        binding.root.postDelayed(Runnable {
            dismissTipPopup()
        }, 5000L)
    }

    /**
     * Does nothing until goods detail is loaded. The popup and its listener are created once; the
     * listener posts selection, study and buy clicks as the same event with different types, and
     * dims the window to half alpha while the popup is open.
     */
    private fun showBuyPopup() {
        if (goodsDetail == null) return
        if (buyPopup == null) {
            buyPopup = GoodsSkuSelectPopup(this, applicationContext, binding.root, object : GoodsSkuSelectPopup.OnSelectGoodsListener {
                override fun onSelectChanged(selectGoodsList: List<GoodsInfo>) {
                    EventBus.getDefault().post(
                        AppMessage.create(
                            "mall_prelisten_buy_view_click_event",
                            GoodsDetailEventModel(GoodsDetailEventModel.selectionType, selectGoodsList, 0L)
                        )
                    )
                }

                override fun onStudyClick(selectedGoodsList: List<GoodsInfo>) {
                    EventBus.getDefault().post(
                        AppMessage.create(
                            "mall_prelisten_buy_view_click_event",
                            GoodsDetailEventModel(GoodsDetailEventModel.specType, selectedGoodsList, 0L)
                        )
                    )
                }

                override fun onBuyClick(selectedGoodsList: List<GoodsInfo>, remainingMillis: Long) {
                    EventBus.getDefault().post(
                        AppMessage.create(
                            "mall_prelisten_buy_view_click_event",
                            GoodsDetailEventModel(GoodsDetailEventModel.buySelectedType, selectedGoodsList, remainingMillis)
                        )
                    )
                }

                override fun onPopupWindowShow() {
                    setWindowAlpha(0.5f)
                }

                override fun onPopupWindowDismiss() {
                    setWindowAlpha(1.0f)
                }
            })
        }
        if (buyPopup != null) {
            val isShowTraineeFlag = goodsDetail!!.isTrainingCampCourse
            // The member-discount flag is set either for a member viewing goods that show member
            // discounts, or when any specification shows a member price.
            val isShowSuperVip =
                (UserSession.getMemberService().isMember(this) && goodsDetail!!.isShowMemberDiscount)
                        || hasDiscountSpec(specifications)
            buyPopup!!.setCourseType(isShowTraineeFlag, isShowSuperVip)
        }
        val info = vipInfo
        if (info != null) {
            buyPopup?.setVipRelativeInfo(info)
        }
        buyPopup?.setSelectedGoodsId(selectedGoodsId)
        // Training-camp goods get "报名领取". Physical goods get "免费领取" (free claim) only when free
        // with at most one specification, otherwise "立即购买" (buy now). Other goods keep the popup's
        // own button text.
        if (goodsDetail!!.isTrainingCampCourse) {
            buyPopup?.setBuyButtonText("报名领取")
        } else if (goodsDetail!!.isPhysicalGoods()) {
            buyPopup?.setPhysicalGoods()
            if (specifications != null) {
                if (specifications!!.size <= 1 && goodsDetail!!.isFree()) {
                    buyPopup?.setBuyButtonText("免费领取")
                } else {
                    buyPopup?.setBuyButtonText("立即购买")
                }
            }
        }
        // The promote-price flag is passed only for distribution courses with promote pricing
        // enabled in the price config.
        buyPopup?.showPopup(
            specifications,
            goodsDetail!!.name,
            goodsAreas,
            goodsDetail!!.isDistributionCourse
                    && UserSession.getPriceConfig().isPromotePriceEnabled()
        )
    }

    /**
     * True as soon as one specification shows a member price; a null or empty list gives false.
     */
    private fun hasDiscountSpec(list: List<GoodsGroupMultiSpecificationBean>?): Boolean {
        if (list.isNullOrEmpty()) return false
        for (bean in list) {
            if (GoodsSkuSelectPopup.isShowMemberPrice(bean)) return true
        }
        return false
    }

    /**
     * Changes the whole window's alpha through its attributes, and assigns them back so the change
     * takes effect.
     */
    private fun setWindowAlpha(alpha: Float) {
        val lp = window.attributes
        lp.alpha = alpha
        window.attributes = lp
    }

    /**
     * Serves a fixed page list whose fragments are created in buildTabPages. Tags are recorded in
     * instantiateItem so getCachedFragment can return the instance the FragmentManager actually
     * holds, which can differ from the list entry that getFragmentById returns.
     */
    inner class PageAdapter(
        fragmentManager: FragmentManager?,
        fragmentPages: List<PagerItem>
    ) : FragmentPagerAdapter(fragmentManager!!) {

        private var pages: List<PagerItem>? = fragmentPages
        private var fragmentManagerRef: FragmentManager? = fragmentManager
        private val fragmentTags = SparseArray<String>()

        fun getCachedFragment(position: Int): Fragment? {
            val tag = fragmentTags.get(position)
            return if (!TextUtils.isEmpty(tag)) {
                fragmentManagerRef?.findFragmentByTag(tag)
            } else null
        }

        fun getFragmentById(id: Long): Fragment? {
            if (pages != null && pages!!.isNotEmpty()) {
                for (i in pages!!.indices) {
                    if (pages!![i].id == id) {
                        return pages!![i].fragment
                    }
                }
            }
            return null
        }

        fun getPageById(id: Long): PagerItem? {
            if (pages != null && pages!!.isNotEmpty()) {
                for (i in pages!!.indices) {
                    if (pages!![i].id == id) {
                        return pages!![i]
                    }
                }
            }
            return null
        }

        override fun getCount(): Int {
            return pages?.size ?: 0
        }

        override fun getItem(position: Int): Fragment {
            return pages!![position].fragment
        }

        override fun getPageTitle(position: Int): CharSequence? {
            if (pages != null && pages!!.isNotEmpty()) {
                val page = pages!![position]
                if (page != null) {
                    return page.title
                }
            }
            // Falls back to the catalog title "目录" only when the page list is null or empty.
            return "目录"
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position)
            if (fragment is Fragment) {
                fragmentTags.put(position, fragment.tag)
            }
            return fragment
        }
    }

    /**
     * Counts of zero or less leave the title unchanged. A positive count renames the comment tab,
     * for example 12 gives "评价(12)", and notifyDataSetChanged makes the tabs read the titles
     * again.
     */
    fun updateCommentTab(count: Int) {
        if (count > 0) {
            val page = pagerAdapter?.getPageById(TAB_ID_COMMENT)
            page?.title = "评价($count)"
            pagerAdapter?.notifyDataSetChanged()
        }
    }
}
