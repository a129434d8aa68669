/*
 * A fragment that shows one subject's home page as a RecyclerView list driven by a HomeAdapter,
 * while a HomePresenter fetches the data and calls back into this view. onAttach reads the
 * arguments and builds the presenter, a main-thread refreshHandler and the adapter. onCreate
 * starts the equity-card helper, and onCreateView inflates the binding and wires the list and
 * LiveData observers. onViewCreated then calls loadHomeData(true), which attaches the presenter
 * and requests the exam-card data. The presenter answers through callbacks such as
 * showModuleGroup, which fills the adapter and may start a one-second tick on messageHandler.
 * Event-bus methods later trigger reloads or partial adapter updates, and onDestroyView detaches
 * the presenter and stops the handlers.
 */
package com.lorlanex.android.tiku.ui.home.index

import databinding.HomeFragmentBinding2

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.lorlanex.android.tiku.activity.select.SelectQuestionNumberForDayExerciseActivity
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.stat.plus.PlusCardTracker

import events.AnnounceReadEvent
import events.EventMessage
import events.EventType
import navigation.MockExamNavigator

import com.velrono.data.DataApiFactory
import com.velrono.data.server.renvinix.entity.ISaleBean
import com.lorlanex.android.examchannel.model.ExamChannelManager
import com.lorlanex.android.platform.kt.setVisible
import com.lorlanex.android.platform.utils.ActivityStack
import com.lorlanex.android.platform.utils.MiniProgramUtils
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.platform.utils.permission.CalendarUtils
import com.lorlanex.android.platform.utils.permission.PermissionDelegate
import com.lorlanex.android.platform.widgets.CommonDialog
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.activity.HistoryExamActivity
import com.lorlanex.android.tiku.common.base.BaseFragment
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.estimatescore.categorylist.EstimateCategoryActivity
import com.lorlanex.android.tiku.storage.MaterialStorage
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import com.lorlanex.android.tiku.ui.challengequestions.ChallengeHomeActivity
import com.lorlanex.android.tiku.ui.essence.EssenceChapterActivity
import com.lorlanex.android.tiku.ui.chapterexercise.active.ActiveLoadingView
import com.lorlanex.android.tiku.ui.chapterexercise.active.BelongPageCallback
import com.lorlanex.android.tiku.ui.equitycard.utils.EquityCardChecker
import com.lorlanex.android.tiku.ui.equitycard.utils.EquityCardHelper
import com.lorlanex.android.tiku.ui.equitycard.utils.EquityCardStore
import com.lorlanex.android.tiku.ui.exerciserecord.ExerciseRecordActivity
import com.lorlanex.android.tiku.ui.home.index.model.ExamCardState
import com.lorlanex.android.tiku.ui.home.index.model.HomeDataStore
import com.lorlanex.android.tiku.ui.home.index.model.HomeListViewModel
import com.lorlanex.android.tiku.ui.home.index.model.HomeModuleGroup
import com.lorlanex.android.tiku.ui.home.index.model.HomeModuleItem
import com.lorlanex.android.tiku.ui.home.index.model.LastExerciseInfo
import com.lorlanex.android.tiku.ui.home.index.response.HomeExamCardBean
import com.lorlanex.android.tiku.ui.home.index.response.MockSubjectBean
import com.lorlanex.android.tiku.ui.home.index.twolevel.SecondFloorFragment
import com.lorlanex.android.tiku.ui.home.index.twolevel.listener.CustomRefreshHeader
import com.lorlanex.android.tiku.ui.home.index.twolevel.widget.CustomTwoLevelHeader
import com.lorlanex.android.tiku.ui.home.index.twolevel.widget.SecondFloorContentView
import com.lorlanex.android.tiku.ui.home.index.twolevel.widget.SecondFloorView
import com.lorlanex.android.tiku.ui.material.MaterialGroupDetailActivity
import com.lorlanex.android.tiku.ui.material.data.ActivityListRes
import com.lorlanex.android.tiku.ui.mockexam.detail.MockExamActivity
import com.lorlanex.android.tiku.ui.mockexam.detail.model.MockCalendarInfo
import com.lorlanex.android.tiku.ui.wrong.MyWrongQuestionActivity
import com.lorlanex.android.tiku.utils.Manifest
import com.lorlanex.android.tiku.utils.UserHelper
import com.lorlanex.android.tiku.utils.cache.SimpleDiskLruCache
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.bugly.crashreport.CrashReport
import com.yy.android.educommon.log.Logger

import unnamed.HomeCallbacks.HomeFragmentCallback

/**
 * Many overrides here return views from the lateinit binding (refresh layout, headers,
 * second-floor views, recycler, content view), so they can only run after onCreateView has
 * assigned it.
 */
open class HomeIndexFragment2 : SecondFloorFragment(), HomeContract.HomeView, HomeFragmentCallback,
    ActiveLoadingView {

    companion object {

        @JvmStatic
        fun newInstance(
            categoryId: Int,
            boxId: Long,
            pageTitle: String?
        ): HomeIndexFragment2 {
            // The three argument keys must match the ones onAttach reads back; a null pageTitle is
            // stored as is, and missing values fall back to 0 there.
            return HomeIndexFragment2().apply {
                arguments = Bundle().apply {
                    putInt("extra_category_id", categoryId)
                    putString("extra_page_title", pageTitle)
                    putLong("extra_box_id", boxId)
                }
            }
        }
    }

    /**
     * Created in onAttach with Handler(), which binds it to the looper of the calling thread. It
     * is handed to the adapter and cleared of all callbacks in onDestroyView.
     */
    protected lateinit var refreshHandler: Handler
    /**
     * Stays 0 when the argument is absent; loadHomeData only looks up a material while this is
     * above 0.
     */
    protected var categoryId = 0 // 科目id
    protected var pageTitle: String? = null
    /**
     * Set to -1 when the stored second-category preference is empty, and loadHomeData returns
     * early in that case.
     */
    protected var secondCategoryId = 0 // 二级分类id
    protected var boxId: Long = 0 // 盒子id
    /**
     * Filled lazily from the first stored material of categoryId, and only while it is still 0 or
     * negative.
     */
    protected var materialId: Long = 0 // 题目资料id
    protected lateinit var binding: HomeFragmentBinding2
    /**
     * Created once in onAttach. It is attached again on every loadHomeData call and detached in
     * onDestroyView.
     */
    private lateinit var presenter: HomeContract.HomePresenter<HomeContract.HomeView>
    protected lateinit var adapter: HomeAdapter
    /**
     * Exists only between onCreateView and onDestroyView. Nulling it ends the self-rescheduling
     * message-1 tick, because the repost in onHandleMessage goes through a null-safe call.
     */
    private var messageHandler: BaseFragment.MessageHandler? = null
    /**
     * Holds the most recent reminder built in showMockSubject. Dialog buttons read this field when
     * they are clicked, so a later showMockSubject call replaces what an open dialog will add.
     */
    private var mockExamModel: MockCalendarInfo? = null
    /**
     * Set only when the parent fragment implements the scroll-listener interface; otherwise
     * scroll-state changes go nowhere.
     */
    private var scrollListener: HomeFragmentV1.IHomeFragmentScrollListener? = null
    /**
     * Set by the HOME_CHAPTER_RECORD_REFRESH event and consumed in onResume, so the record reloads
     * once when the page becomes visible again.
     */
    private var needRefreshChapterRecord = false // 做题记录是否需要刷新 （做题完毕通知后置true）
    /**
     * Built in onCreate, which runs after onAttach has created the adapter. Until then the
     * adapter's equity checker and the click tracking below see null and treat it as no right.
     */
    protected var equityCardManager: EquityCardHelper? = null // 权益卡checker
    /**
     * Supplied through showMessage. onMaterialClick chooses between the in-app screen and the mini
     * program depending on whether it is non-blank.
     */
    private var openId: String? = null //微信openId
    private val mockExamTitle = "万人模考"

    /**
     * 展示添加日程
     */
    private fun addCalendarEvent(calendarInfo: MockCalendarInfo) {
        // Only IllegalArgumentException is caught and logged; any other exception from the
        // calendar call still propagates.
        try {
            CalendarUtils.addCalendarEvent(
                context,
                calendarInfo.getTitleValue(),
                calendarInfo.getDescriptionText(),
                calendarInfo.getReminderTimeMillis(),
                calendarInfo.getEndTimeMillis(),
                calendarInfo.isRemindEnabled(),
                calendarInfo.getPreviousMinutesValue()
            )
        } catch (e: IllegalArgumentException) {
            Logger.e(this, "addCalendarEvent: ", e)
        }
    }

    override fun showMessage(openId: String) {
        this.openId = openId
    }

    override fun onHomeDataError(throwable: Throwable) {
        Logger.e(this, "onApplyWeeklyExamFailure: ", throwable)
        ToastUtils2.show(requireContext(), throwable.message)
    }

    /**
     * Updates the card in place instead of refetching: it marks the bean as reserved and bumps its
     * count, so 41 reservations show as 42. The adapter then redraws only the exam group.
     */
    override fun showExamCard(homeExamCardBean: HomeExamCardBean) {
        homeExamCardBean.isReservation = 1

        homeExamCardBean.reservationNum = homeExamCardBean.reservationNum + 1
        adapter.notifyExamGroupLocalUpdate()
    }

    override fun showExamCardState(homeClassifyExamModel: ExamCardState) {
        adapter.updateExamGroup(homeClassifyExamModel)
    }

    /**
     * Guards the lateinit adapter, which is false until onAttach has run createAdapter.
     */
    fun hasAdapter(): Boolean {
        return this::adapter.isInitialized
    }

    /**
     * Sends the reservation with the current passport and both category ids; the outcome comes
     * back through the view callbacks.
     */
    override fun reserveExamCard(bean: HomeExamCardBean) {
        val passport = UserHelper.getUserPassport(requireContext())
        presenter.submitExamCard(passport, categoryId, secondCategoryId, bean)
    }

    override fun onExamCardError(throwable: Throwable) {
    }

    /**
     * Hides the status view and ends the pull-to-refresh so the loading state does not stay on
     * screen after the failure.
     */
    override fun onMockSubjectError(throwable: Throwable) {
        binding.statusView.hide()
        Logger.e(this, "onGetPageModelFailure: ", throwable)
        binding.refreshLayout.finishRefresh()
    }

    /**
     * An open hook, so subclasses can supply another adapter. It receives categoryId,
     * secondCategoryId and pageTitle as values read in onAttach, so later changes to those fields
     * are not seen by the adapter.
     */
    open fun createAdapter(context: Context): HomeAdapter =
        HomeAdapter(
            context,
            categoryId, secondCategoryId,
            refreshHandler,
            { onHomeFeatureClick(context, it) },
            { onMaterialClick(context, it) },
            this,
            { _, _ -> onSaleBannerClose() },
            this,
            pageTitle,
            object : EquityCardChecker {
                override fun checkEquityCard(moduleId: Long, showDreamBtn: Int): Boolean {
                    // Returns false while equityCardManager is null, which is the case before
                    // onCreate and whenever no helper was built.
                    return equityCardManager?.hasRight(moduleId, showDreamBtn) ?: false
                }
            })

    override fun onChapterExerciseError(throwable: Throwable) {
        ToastUtils2.show(context, throwable.message)
    }

    override fun onPermissionRequested(
        activity: Activity,
        belongPage: String,
        isTip: Boolean,
        callback: BelongPageCallback?
    ) {
        // Forwards the request to the activity on top of ActivityStack, and only if that activity
        // also implements ActiveLoadingView; otherwise the request is dropped.
        val back = ActivityStack.getInstance().topActivity
        if (back is ActiveLoadingView) {
            back.onPermissionRequested(activity, belongPage, isTip, callback)
        }
    }

    /**
     * An open hook for subclasses. The disk cache is built from the application context rather
     * than from the context passed in.
     */
    open fun createPresenter(context: Context): HomeContract.HomePresenter<HomeContract.HomeView> =
        HomePresenter(
            context,
            ApiFactory.getInstance().jApi, ApiFactory.getInstance().tikuApi,
            DataApiFactory.getInstance().serverApi,
            DataApiFactory.getInstance().otherjApi,
            ApiFactory.getInstance().retrofitKjApi,
            SimpleDiskLruCache.newInstance(context.applicationContext)
        )

    override fun onMockSubjectInfo(examBean: MockSubjectBean) {
    }

    override fun showTip(url: String) {

    }

    /**
     * An open hook so subclasses can change the list spacing; it is applied once in onCreateView.
     */
    open fun createItemDecoration(): RecyclerView.ItemDecoration =
        HomeItemDecoration()

    /**
     * Handles the mock-exam subject after a booking request. During a resit period it navigates
     * straight to the exam; otherwise it chooses a reminder by the time left before mockStartTime.
     */
    override fun showMockSubject(mockSubjectListBean: MockSubjectBean) {
        // Runs before any branch, so the exam group redraws even when no reminder is set.
        adapter.refreshExamGroup()
        if (mockSubjectListBean.isResitApply) {
            //处于补考期
            if (activity != null) {
                MockExamNavigator.navigate(requireActivity(), mockSubjectListBean.toMockExam())
            }
        } else {
            //处于开考前模考期，提醒预约
            val currentTimeMillis = System.currentTimeMillis()
            // If the start time has already passed, none of the branches below runs and nothing is
            // scheduled.
            if (currentTimeMillis < mockSubjectListBean.mockStartTime) {
                // 1800000 ms is 30 minutes. With a start 45 minutes away this branch sets an alarm
                // 30 minutes before the start and offers a calendar entry built with 10 and true.
                if (mockSubjectListBean.mockStartTime - currentTimeMillis > 1800000L) {
                    //大于半小时
                    scheduleMockExamAlarm(mockSubjectListBean.mockStartTime - 1800000)
                    val desTxt =
                        """${mockExamTitle}马上就要开始了，千万不要错过哦~"""
                    val reminderTimeMillis = mockSubjectListBean.mockStartTime
                    val endTimeMillis = mockSubjectListBean.mockEndTime
                    mockExamModel = MockCalendarInfo(
                        "叮咚~万人模考开考提醒",
                        desTxt,
                        reminderTimeMillis,
                        endTimeMillis,
                        10,
                        true
                    )
                    // The dialog only appears while the fragment has an activity, and the calendar
                    // entry is added only after the user confirms.
                    if (activity != null) {
                        CommonDialog.Builder(requireActivity()).setMessage("我们将会在开考前提醒您参加考试，注意手机提醒哦~")
                            .setPositiveButton(R.string.core_lib_alert_confirm, object : CommonDialog.MessageDialogListener {
                                override fun onClick(d: CommonDialog?, which: Int) {
                                    // Reads the field at click time rather than a captured copy,
                                    // which matters if showMockSubject ran again while the dialog
                                    // was open.
                                    addCalendarByPermission(mockExamModel)
                                }
                            }, false).show()
                    }
                } else if (mockSubjectListBean.mockStartTime - currentTimeMillis > 600000L) {
                    //大于10分钟且小于等于半小时
                    val desTxt =
                        """${mockExamTitle}马上就要开始了，千万不要错过哦~"""
                    val reminderTimeMillis = mockSubjectListBean.mockStartTime
                    val endTimeMillis = mockSubjectListBean.mockEndTime
                    // 600000 ms is 10 minutes, so a start 20 minutes away lands here. It gets the
                    // same dialog and reminder values as the first branch but no alarm.
                    mockExamModel = MockCalendarInfo(
                        "叮咚~万人模考开考提醒",
                        desTxt,
                        reminderTimeMillis,
                        endTimeMillis,
                        10,
                        true
                    )
                    CommonDialog.Builder(requireActivity()).setMessage("我们将会在开考前提醒您参加考试，注意手机提醒哦~")
                        .setPositiveButton(R.string.core_lib_alert_confirm, object : CommonDialog.MessageDialogListener {
                            override fun onClick(d: CommonDialog?, which: Int) {
                                addCalendarByPermission(mockExamModel)
                            }
                        }, false).show()
                } else {
                    //小于等于10分钟
                    val desTxt =
                        """${mockExamTitle}马上就要开始了，千万不要错过哦~"""
                    val reminderTimeMillis = mockSubjectListBean.mockStartTime
                    val endTimeMillis = mockSubjectListBean.mockEndTime
                    // At 10 minutes or less (for example 5 minutes away) it builds the entry with
                    // 0 and false instead of 10 and true, and adds it without asking first.
                    mockExamModel = MockCalendarInfo(
                        "叮咚~万人模考开考提醒",
                        desTxt,
                        reminderTimeMillis,
                        endTimeMillis,
                        0,
                        false
                    )
                    // No confirmation dialog here; the permission check and the calendar write
                    // start at once.
                    addCalendarByPermission(mockExamModel)
                }
            }
        }
    }

    override fun getContentView(): View? = binding.contentView

    /**
     * Dispatches on the module's numeric type; a type that matches no branch does nothing.
     */
    open fun onHomeFeatureClick(context: Context, homeFeatureModel: HomeModuleItem) {
        when (homeFeatureModel.type) {
            2131690000 -> {
                val intent = Intent()
                // The target activity is named by a class-name string, so it is resolved only when
                // startActivity runs.
                intent.component =
                    ComponentName(
                        context,
                        "com.android.tiku.fireman.UnityPlayerActivity"
                    )
                context.startActivity(intent)
            }

            2131690001 -> {//挑战100题
                activity?.let { ChallengeHomeActivity.start(it) }
            }

            2131690004 ->//每日一练
                SelectQuestionNumberForDayExerciseActivity.startForDayExercise(context)

            2131690006 -> //精华题目
                EssenceChapterActivity.start(context)

            2131690008 ->
                EstimateCategoryActivity.start(context, secondCategoryId, 0)

            2131690012 ->
            {
                // The equity-card click is tracked only when hasRight(0L, 5) returns true, and a
                // null helper counts as no right.
                HistoryExamActivity.start(activity)
                // 权益卡点击统计
                if (equityCardManager?.hasRight(0L, 5) == true) {
                    // The class code and name for tracking are read from preferences, not from
                    // this fragment's fields.
                    val classCode = AppPrefs.getInstance().getSecondCategoryId(activity)
                    val className = AppPrefs.getInstance().getSecondCategoryName(activity)
                    PlusCardTracker.trackPlusCardClick(activity, "首页", "真题模考", classCode, className, EquityCardStore.getInstance().isEquityCardOpened())
                }
            }

            2131690014 -> {//做题记录
                activity?.let { ExerciseRecordActivity.start(it) }
            }

            2131690016 -> { //无限套模考
                activity?.let { MockExamActivity.start(it, null) }
            }

            2131690017 -> { // 错题本
                activity?.startActivity(Intent(activity, MyWrongQuestionActivity::class.java))
                // Same tracking rule as the branch above, but checked with 3 instead of 5.
                if (equityCardManager?.hasRight(0L, 3) == true) {
                    val classCode = AppPrefs.getInstance().getSecondCategoryId(activity)
                    val className = AppPrefs.getInstance().getSecondCategoryName(activity)
                    PlusCardTracker.trackPlusCardClick(activity, "首页", "错题本", classCode, className, EquityCardStore.getInstance().isEquityCardOpened())
                }
            }
        }
    }

    /**
     * Opens the material in-app when an openId is known. Otherwise it launches the mini program
     * with a query carrying the user id, the activity id, the token and an optional web id.
     */
    open fun onMaterialClick(context: Context, it: ActivityListRes.DataBean.ListBean) {
        val currentOpenId = openId
        if (currentOpenId != null && currentOpenId.isNotBlank()) {
            // currentOpenId was already checked to be non-blank, so the empty-string fallback does
            // not apply here.
            MaterialGroupDetailActivity.start(context, openId ?: "", it.categoryId, it.id)
        } else {
            var webAndroidUa: String? = Manifest.getWebId(context)
            // A non-empty web id w becomes the suffix "&w" on the query; a null or empty one adds
            // nothing.
            webAndroidUa = if (null == webAndroidUa || 0 == webAndroidUa.length) {
                ""
            } else {
                "&$webAndroidUa"
            }
            MiniProgramUtils.openMiniProgram(
                context,
                Manifest.getWxAppId(context),
                "YOUR_MINI_PROGRAM_ID",
                """pages/activity/activity?hquid=${UserHelper.getUserId()}&activityId=${it.id}&groupSource=8&token=${UserHelper.getAuthorization()}$webAndroidUa"""
            )
        }
    }

    /**
     * Tells the parent to leave its loading state; that is the only effect of closing the sale
     * banner.
     */
    open fun onSaleBannerClose() {
        notifyParentState(false)
    }

    override fun getRefreshHeader(): CustomRefreshHeader? = binding.refreshHeader

    /**
     * Used both for pull-to-refresh (refresh true) and for silent material reloads (false). The
     * refresh flag is passed to the presenter unchanged.
     */
    fun loadHomeData(refresh: Boolean) {
        // Returns when detached, because the preference and manifest lookups below need a context.
        if (context == null) {
            return
        }
        val secondCategory = AppPrefs.getInstance().getSecondCategoryId(context)
        // The preference is read again on each load, so a category changed elsewhere is picked up
        // here. An empty value becomes -1 and ends the load.
        secondCategoryId = if (secondCategory.isNotEmpty()) secondCategory.toInt() else -1
        if (secondCategoryId == -1) {
            return
        }
        // Only fills materialId when none is set yet, using the first stored material of this
        // subject.
        if (materialId <= 0 && categoryId > 0) {
            val materials = MaterialStorage.getInstance().getMaterials(categoryId.toString())
            if (materials != null && materials.isNotEmpty()) {
                materialId = materials.get(0).id
            }
        }
        // Attached before each request so the results reach this view; onDestroyView detaches it
        // again.
        presenter.onAttach(this)
        //获取考试卡片模块相关数据
        presenter.requestHomeExamCard(
            UserHelper.getAuthorization(),
            boxId, secondCategoryId, categoryId, materialId, Manifest.getAppId(context), refresh
        )
    }

    override fun getSecondFloorContentView(): SecondFloorContentView? = binding.secondFloorContentView

    override fun getSecondFloorView(): SecondFloorView? = binding.secondFloorView

    override fun showEstimateCount(curAccuracy: Int) {
    }

    override fun getRefreshLayout(): SmartRefreshLayout? = binding.refreshLayout

    override fun getTwoLevelHeader() : CustomTwoLevelHeader? {
        return binding.twoLevelHeader
    }

    /**
     * The order matters here. Arguments are read first because createAdapter uses categoryId and
     * pageTitle. refreshHandler and secondCategoryId must also be set before createAdapter, which
     * takes both.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a parent that implements the scroll-listener interface receives scroll states.
        if (parentFragment is HomeFragmentV1.IHomeFragmentScrollListener) {
            scrollListener = parentFragment as HomeFragmentV1.IHomeFragmentScrollListener
        }
        if (arguments != null) {
            categoryId = requireArguments().getInt("extra_category_id", 0)
            pageTitle = requireArguments().getString("extra_page_title")
            // getLong returns 0 when the key is absent.
            boxId = requireArguments().getLong("extra_box_id")
        }
        presenter = createPresenter(context)
        refreshHandler = Handler()

        val secondCategory = AppPrefs.getInstance().getSecondCategoryId(context)
        secondCategoryId = if (secondCategory.isNotEmpty()) secondCategory.toInt() else -1
        adapter = createAdapter(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener redraws the list only when the card is opened or valid. If both flags are
        // false or unknown it returns early, and it also skips the redraw while the adapter is
        // empty.
        equityCardManager = EquityCardHelper(requireContext(), object : EquityCardHelper.EquityCardListener {
            override fun onGetEquityInfo() {
                if (equityCardManager?.isEquityCardOpened?.not() != false &&
                    equityCardManager?.isEquityCardValid?.not() != false
                ) {
                    return
                }
                if (adapter.getItemCount() > 0) {
                    adapter.notifyDataSetChanged()
                }
            }
        })
        // Paired with release() in onDestroy.
        equityCardManager?.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Any failure while building the view is logged, reported to the crash SDK and rethrown,
        // so it is recorded but not swallowed.
        try {
            binding = HomeFragmentBinding2.inflate(inflater, group, false)
            // Called after inflation because the second-floor getters read views from binding.
            initSecondFloor()
            binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding.recyclerView.addItemDecoration(createItemDecoration())
            // The adapter already exists from onAttach, so a re-created view reuses the same
            // adapter and its items.
            binding.recyclerView.adapter = adapter
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Only scroll-state changes reach the parent; onScrolled adds nothing beyond
                    // the default behaviour.
                    scrollListener?.onRecyclerScrolled(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                }
            })

            // A new handler is created for each view; its messages arrive in onHandleMessage.
            messageHandler = BaseFragment.MessageHandler(this)

            // All three observers are bound to viewLifecycleOwner, so they stop at onDestroyView
            // and register again with the next view.
            HomeDataStore.instance.renviNixData.observe(viewLifecycleOwner) {
                adapter.refreshRenviNix()
            }

            HomeListViewModel.instance.popMsgData.observe(viewLifecycleOwner) {
                adapter.refreshMsgPop()
            }

            ExamChannelManager.getInstance().channelLiveData.observe(viewLifecycleOwner) {
                adapter.refreshSectionType8()
            }

        } catch (e: Exception) {
            Logger.e(this, "HomeFragmentV1 onCreateView error: ", e)
            BuglyLog.e(
                "HomeFragmentV1",
                if (e.message != null) e.message else "",
                e
            )
            CrashReport.postCatchedException(e)
            throw e
        }
        return binding.root
    }

    /**
     * Releases the equity helper started in onCreate; it outlives view re-creation.
     */
    override fun onDestroy() {
        super.onDestroy()
        equityCardManager?.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the presenter so late results are not delivered to a destroyed view.
        presenter.onDetach()
        // Removes both message kinds and nulls the handler, which breaks the tick loop. It also
        // clears every callback posted through refreshHandler.
        messageHandler?.removeMessages(1)
        messageHandler?.removeMessages(2)
        messageHandler = null
        refreshHandler.removeCallbacksAndMessages(null)
    }

    /**
     * A live-subscription change updates this page only when its second-category id matches; the
     * adapter then marks that live and redraws everything.
     */
    open fun onEventMainThread(msg: EventMessage) {
        if (msg.type === EventType.ON_REFRESH_LIVE_SUBSCRIBE_STATE) {
            val staCode = msg.get("secondCategoryId") as Int
            val liveId = msg.get("liveId") as Int
            if (staCode == secondCategoryId) {
                adapter.markLiveSubscribed(liveId)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Only message 1 is handled. It redraws countdown parts when the adapter needs them and then
     * reposts itself 1000 ms later, so it ticks every second.
     */
    override fun onHandleMessage(fragment: BaseFragment?, msg: Message?) {
        if (msg != null) {
            when (msg.what) {
                1 -> {
                    if (adapter.hasTimeLimitGoods()) {
                        adapter.notifyTimeLimitChanged()
                    }
                    if (adapter.needsRefreshTime()) {
                        adapter.notifyExamGroupLocalUpdate()
                    }
                    // The loop keeps going as long as messageHandler is set, even if no countdown
                    // is left; only onDestroyView stops it.
                    messageHandler?.sendEmptyMessageDelayed(msg.what, 1000)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared after the reload starts, so several record events before resuming
        // cause just one reload.
        if (needRefreshChapterRecord) {
            loadQuestionBoxData()
            needRefreshChapterRecord = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up before the first load begins.
        observeTopViewLayout()

        // The status view is shown only when the list is empty, so a view re-created over existing
        // data does not flash the loading state.
        if (hasAdapter() && adapter.itemCount == 0) {
            binding.statusView.setVisible()
        }

        // 下拉刷新数据
        onRefreshRequested()
    }

    override fun onBannerError(throwable: Throwable) {
        ToastUtils2.show(context, throwable.message)
    }

    override fun onRefreshRequested() {
        loadHomeData(true)
    }

    override fun submitMockExamBooking(examBean: MockSubjectBean) {
        val passport = UserHelper.getUserPassport(context)
        presenter.requestMockSubject(passport, examBean)
    }

    override fun getRecyclerView(): RecyclerView? = binding.recyclerView

    override fun showLastExercise(homeChapterRecordModel: LastExerciseInfo) {
        adapter.updateChapterRecord(homeChapterRecordModel)
    }

    /**
     * Called when the presenter delivers the module list: it ends the loading state, replaces the
     * adapter items and redraws.
     */
    override fun showModuleGroup(model: HomeModuleGroup, refresh: Boolean) {
        binding.statusView.hide()
        binding.refreshLayout.finishRefresh()
        adapter.setMPairs(model.items)
        adapter.notifyDataSetChanged()
        if (adapter.hasTimeLimitGoods() || adapter.needsRefreshTime()) {
            // Removing pending ticks before sending a new one keeps a single tick chain; without
            // it every reload would start another loop and speed up the countdown.
            messageHandler?.removeMessages(1)
            messageHandler?.sendEmptyMessage(1)
        }
        // The parent is notified only on refresh loads, not on silent reloads.
        if (refresh) {
            notifyParentState(true)
            notifyParentChanged()
        }

        simulatePullDown()
    }

    /**
     * Event-bus entry point that maps each announcement to a reload or a partial adapter update;
     * types it does not list are ignored.
     */
    fun onEventMainThread(message: AnnounceReadEvent) {
        when (message.type) {
            AnnounceReadEvent.EventType.ON_UPDATE_MATERIAL_LIST -> loadHomeData(false)

            AnnounceReadEvent.EventType.ON_HOMEWORK_SUBMIT_SUCCESSFUL -> {
                val category = message.get("extra_category_id")
                if (category is Int && category == categoryId) {
                    // Reloads 500 ms later, and only when the event's category is an Int equal to
                    // this page's categoryId.
                    binding.root.postDelayed({ loadHomeData(true) }, 500)
                }
            }

            // 模考成绩
            AnnounceReadEvent.EventType.HOME_EXAM_GROUP_MOCK_SUBMIT_PAPER -> adapter.applyExamGroupStatus(
                message.type,
                message.get("extra_paper_id"),
                message.get("extra_user_answer_id")
            )

            // 做题记录
            AnnounceReadEvent.EventType.HOME_CHAPTER_RECORD_REFRESH -> {
                // This local hides the field, hence this.categoryId below. The comparison is done
                // on strings, so an Int 12 and a Long 12 both match "12".
                val categoryId = message.get("extra_category_id")
                if (categoryId?.toString() == this.categoryId.toString()) {
                    needRefreshChapterRecord = true
                    Logger.info(this, "keepon onEventMainThread needRefreshChapterRecord = true mCategoryId=${this.categoryId}")
                }
            }

            // 月模考-保存进度
            AnnounceReadEvent.EventType.HOME_EXAM_GROUP_MONTHLY_SAVE_PROGRESS ->
                adapter.refreshExamGroup(message.type,
                    message.get("extra_paper_id"))

            // 月模考-本地已提交试卷
            AnnounceReadEvent.EventType.HOME_EXAM_GROUP_MONTHLY_SUBMIT_PAPER -> {
                val paperId = message.get("extra_paper_id")
                // Acts only when the submitted paper is the card the adapter holds under 1. It
                // then requests the estimate score 600 ms later with the field categoryId.
                if (paperId?.toString() == adapter.getExamCardId(1)) {
                    binding.root.postDelayed({
                        presenter.requestEstimateScore(
                            UserHelper.getAuthorization(),
                            categoryId,
                            secondCategoryId
                        )
                    }, 600)
                }
            }

            // 周模考-保存进度
            AnnounceReadEvent.EventType.HOME_EXAM_GROUP_WEEKLY_SAVE_PROGRESS ->
                adapter.refreshExamGroup(message.type, message.get("extra_paper_id"))

            // 周模考-本地已提交试卷
            AnnounceReadEvent.EventType.HOME_EXAM_GROUP_WEEKLY_SUBMIT_PAPER -> {
                val paperId = message.get("extra_paper_id")
                // Same as the monthly branch, but matched against the card the adapter holds under
                // 2.
                if (paperId?.toString() == adapter.getExamCardId(2)) {
                    binding.root.postDelayed({
                        presenter.requestEstimateScore(
                            UserHelper.getAuthorization(),
                            categoryId,
                            secondCategoryId
                        )
                    }, 600)
                }
            }

            // 每日一练做题记录刷新
            AnnounceReadEvent.EventType.ON_DAY_EXERCISE_QUESTION_COUNT_CHANGED -> {
                adapter.refreshSectionType1()
            }

            else -> {
            }
        }
    }

    /**
     * 设置提醒
     */
    private fun scheduleMockExamAlarm(timeInMillis: Long) {
        // Schedules a broadcast with action packageName plus ".MOCK_EXAM_NOTIFICATION". The
        // request code 1 and the intent are fixed, so getBroadcast returns the same PendingIntent
        // each time and a new set replaces the old alarm.
        val alarmManager = activity?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(activity?.packageName + ".MOCK_EXAM_NOTIFICATION")
        val applicationContext = activity?.applicationContext
        // The tracking helper calls receive the same arguments as the getBroadcast call they
        // surround.
        PushAutoTrackHelper.hookIntentGetBroadcast(
            applicationContext,
            1,
            intent,
            0
        )
        val pi =
            PendingIntent.getBroadcast(
                applicationContext,
                1, intent, 0
            )
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(
            pi,
            applicationContext,
            1, intent, 0
        )
        // RTC_WAKEUP takes a wall-clock time and wakes the device when it fires.
        alarmManager.set(AlarmManager.RTC_WAKEUP, timeInMillis, pi)
    }

    private fun loadQuestionBoxData() {// 刷新做题记录
        // 获取做题记录
        val questionBoxes = AppPrefs.getInstance().getEditSubjectBoxes(context, secondCategoryId)
        // Uses the first edit box for this second category, or 0 when none is stored.
        val editBoxId = if (null == questionBoxes || questionBoxes.isEmpty()) {
            0L
        } else {
            questionBoxes[0].id
        }
        val token = UserHelper.getAuthorization()
        // materialId may still be 0 here if no material was found in loadHomeData.
        presenter.requestChapterExercise(materialId, editBoxId, token, categoryId)
    }

    private fun notifyParentChanged() {
        val parent: Fragment? = parentFragment
        // The parent is told only when it implements the sub-fragment callback.
        if (parent is HomeFragmentV1.IHomeIndexSubFragmentCallback) {
            parent.onSubFragmentRefresh()
        }
    }


    private fun notifyParentState(state: Boolean) {
        val parent = parentFragment
        // true is sent after a refresh load, and false when the sale banner is closed.
        if (parent is HomeFragmentV1.IHomeIndexSubFragmentCallback) {
            parent.onSubFragmentLoading(state)
        }
    }

    /**
     * 添加日历提醒
     */
    private fun addCalendarByPermission(mockCalendarInfo: MockCalendarInfo?) {
        // A null reminder is ignored. The calendar is written only after the activity, if it
        // implements PermissionDelegate, reports the permission as granted.
        if (mockCalendarInfo == null) return
        if (activity != null) {
            if (activity is PermissionDelegate) {
                (activity as PermissionDelegate).addCalendarByCheckPermission(object :
                    PermissionDelegate.PermissionCallback {
                    override fun onDenied(showRequestPermission: Boolean): Boolean {
                        return true
                    }

                    override fun onGrant() {
                        addCalendarEvent(mockCalendarInfo)
                    }
                })
            }
        }
    }
}
