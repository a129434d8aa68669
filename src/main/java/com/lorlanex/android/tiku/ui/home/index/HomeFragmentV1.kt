/*
 * Hosts a scrolling home page whose category comes from arguments and stored preferences, whose
 * content is loaded by a presenter, and whose list is drawn by an adapter that sends module clicks
 * back here to open screens. loadData works out the second category id and the material id,
 * attaches the presenter and requests the exam card data. The presenter answers through the view
 * callbacks, which push data into the adapter. While the list shows countdown content, a handler
 * message ticks once a second, and event callbacks either refresh single sections or reload the
 * page. Booking a mock exam ends in an alarm, a dialog or a calendar entry, depending on how soon
 * the exam starts.
 */
package com.lorlanex.android.tiku.ui.home.index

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrono.data.DataApiFactory
import com.lorlanex.android.examchannel.model.ExamChannelManager
import com.lorlanex.android.platform.utils.ActivityStack
import com.lorlanex.android.platform.utils.MiniProgramUtils
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.platform.utils.permission.PermissionDelegate
import com.lorlanex.android.platform.utils.permission.PermissionUtils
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
import com.lorlanex.android.tiku.ui.material.MaterialGroupDetailActivity
import com.lorlanex.android.tiku.ui.material.data.ActivityListRes
import com.lorlanex.android.tiku.ui.mockexam.detail.MockExamActivity
import com.lorlanex.android.tiku.ui.mockexam.detail.model.MockCalendarInfo
import com.lorlanex.android.tiku.ui.wrong.MyWrongQuestionActivity
import com.lorlanex.android.tiku.utils.Manifest
import com.lorlanex.android.tiku.utils.UserHelper
import com.lorlanex.android.tiku.utils.cache.SimpleDiskLruCache
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.bugly.crashreport.CrashReport
import com.yy.android.educommon.log.Logger
import databinding.HomeFragmentBinding
import events.EventMessage
import events.EventType
import events.AnnounceReadEvent
import events.AnnounceReadEvent.EventType as Type
import navigation.MockExamNavigator
import app.stat.plus.PlusCardTracker
import unnamed.HomeCallbacks.HomeFragmentCallback

/**
 * 考试首页, version 1
 */
open class HomeFragmentV1 : BaseFragment(), HomeContract.HomeView, HomeFragmentCallback, ActiveLoadingView {

    /**
     * Inflated in onCreateView and read by the view callbacks, so those callbacks must not run
     * before the view exists.
     */
    protected lateinit var binding: HomeFragmentBinding

    /**
     * Built in onAttach, before the view exists, from the ids read there. Subclasses that override
     * createAdapter therefore already see categoryId, secondCategoryId, mRefreshHandler and
     * pageTitle set.
     */
    protected lateinit var adapter: HomeAdapter
    /**
     * Comes from the arguments and is 0 when missing; in that case loadData skips the material
     * lookup.
     */
    protected var categoryId = 0
    protected var pageTitle: String? = null

    /**
     * Set to -1 when the stored preference is empty, and then loadData stops without requesting
     * anything. It is read again on each loadData.
     */
    protected var secondCategoryId = 0

    /**
     * 0 means no material has been chosen yet. loadData fills it from the first stored material of
     * categoryId and keeps it after that.
     */
    protected var materialId = 0L
    protected var boxId = 0L

    /**
     * Created in onCreateView and set to null in onDestroyView, so the once-a-second tick of
     * message 1 cannot start again after the view is gone.
     */
    private var messageHandler: BaseFragment.MessageHandler? = null

    private lateinit var presenter: HomeContract.HomePresenter<HomeContract.HomeView>

    /**
     * Created in onAttach and handed to the adapter; all of its pending work is dropped in
     * onDestroyView.
     */
    protected lateinit var mRefreshHandler: Handler

    /**
     * Delivered by showMessage. While it is blank, openActivityDetail launches the mini program
     * instead of the material group screen.
     */
    private var mOpenId: String? = null

    /**
     * Set by a chapter record refresh event for this category and used up on the next onResume, so
     * the request waits until the page is shown again.
     */
    private var needRefreshChapterRecord = false

    /**
     * Created in onCreate, which runs after the adapter is built. The adapter's checker reads this
     * field at call time and answers false until it exists.
     */
    protected var equityCardHelper: EquityCardHelper? = null

    /** The page's own requests (the live subscribe), cleared when the page goes. */
    protected val mCompositeSubscription = io.reactivex.disposables.CompositeDisposable()

    /**
     * Inserted into the calendar description text built in showMockSubject.
     */
    private val mockExamName: String = "万人模考"
    /**
     * Holds the latest calendar info so that the dialog's button can add it later.
     */
    private var mockExamModel: MockCalendarInfo? = null

    /**
     * Set only when the parent fragment implements the interface; otherwise scroll states are not
     * forwarded.
     */
    private var scrollListener: IHomeFragmentScrollListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        (parentFragment as? IHomeFragmentScrollListener)?.let {
            scrollListener = it
        }

        // Read before createPresenter and createAdapter because the adapter takes these values.
        // getLong gives 0 when no box id was passed.
        arguments?.let {
            categoryId = it.getInt(EXTRA_CATEGORY_ID, 0)
            pageTitle = it.getString(EXTRA_PAGE_TITLE)
            boxId = it.getLong(EXTRA_BOX_ID)
        }

        presenter = createPresenter(context)
        mRefreshHandler = Handler()

        // Example: a stored "305" gives 305, and an empty string gives -1.
        secondCategoryId = AppPrefs.getInstance().getSecondCategoryId(context).run {
            if (isNotEmpty()) {
                Integer.parseInt(this)
            } else -1
        }

        // Must come after mRefreshHandler and the id reads above, because the adapter is
        // constructed with them.
        adapter = createAdapter(context)
    }

    /**
     * Open so that subclasses can supply another presenter. The default builds one over the app's
     * API clients and a disk cache on the application context.
     */
    open fun createPresenter(context: Context):
            HomeContract.HomePresenter<HomeContract.HomeView> {
        return HomePresenter(
                context,
                ApiFactory.getInstance().jApi,
                ApiFactory.getInstance().tikuApi,
                DataApiFactory.getInstance().serverApi,
                DataApiFactory.getInstance().otherjApi,
                ApiFactory.getInstance().retrofitKjApi,
                SimpleDiskLruCache.newInstance(context.applicationContext))
    }

    /**
     * Wires the adapter's callbacks back into this fragment. Module clicks go to handleHomeFeature
     * and activity items go to openActivityDetail. The two-argument callback only dismisses
     * loading, and this fragment is passed as both the HomeFragmentCallback and the
     * ActiveLoadingView.
     */
    open fun createAdapter(context: Context): HomeAdapter {
        return HomeAdapter(context,
                categoryId,
                secondCategoryId,
                mRefreshHandler,
                { handleHomeFeature(context, it) },
                { openActivityDetail(context, it) },
                this,
                { _, _ -> dismissLoading() },
                this, pageTitle, object : EquityCardChecker {
            // Reads equityCardHelper when called, so it answers false while the helper does not
            // exist yet.
            override fun checkEquityCard(minPriceCardType: Long, requestType: Int): Boolean {
                return equityCardHelper?.hasRight(minPriceCardType, requestType) ?: false
            }
        })
    }

    /**
     * Lets callers check whether onAttach has run before they touch the adapter.
     */
    fun isAdapterInitialized(): Boolean {
        return ::adapter.isInitialized
    }

    /**
     * Dispatches on the module's numeric type, and a type not listed does nothing. Screens started
     * through activity?.let open only while the fragment is attached to an Activity.
     */
    open fun handleHomeFeature(context: Context, homeFeatureModel: HomeModuleItem) {
        when (homeFeatureModel.type) {
            2131690000 -> {
                val intent = Intent()
                // Starts the activity by its class name through a ComponentName, so no
                // compile-time reference to that class is needed.
                intent.component = ComponentName(context, "com.android.tiku.fireman.UnityPlayerActivity")
                context.startActivity(intent)
            }
            2131690001 -> {
                activity?.let {
                    ChallengeHomeActivity.start(it)
                }
            }
            2131690004 -> {
                SelectQuestionNumberForDayExerciseActivity.startForDayExercise(context)
            }
            2131690006 -> {

                EssenceChapterActivity.start(context)
            }
            2131690008 -> {

                EstimateCategoryActivity.start(context, secondCategoryId)
            }
            2131690012 -> {

                HistoryExamActivity.start(activity);
                // The tracking call runs only when the helper exists and hasRight(0, 5) is true.
                // Opening the screen above does not depend on it.
                equityCardHelper?.let {
                    if (it.hasRight(0, 5)) {
                        //历史卷埋点
                        PlusCardTracker.trackPlusCardClick(activity,
                                "首页", "真题模考",
                                AppPrefs.getInstance().getSecondCategoryId(activity),
                                AppPrefs.getInstance().getSecondCategoryName(activity),
                                EquityCardStore.getInstance().isEquityCardOpened())
                    }
                }
            }
            2131690014 -> {

                activity?.let {
                    ExerciseRecordActivity.start(it)
                }
            }
            2131690016 -> {

                activity?.let {
                    MockExamActivity.start(it, null)
                }
            }
            2131690017 -> {

                activity?.let {
                    it.startActivity(Intent(activity, MyWrongQuestionActivity::class.java))
                }

                // Same tracking pattern as above, here gated by hasRight(0, 3).
                equityCardHelper?.let {
                    if (it.hasRight(0, 3)) {
                        //错题本埋点
                        PlusCardTracker.trackPlusCardClick(activity,
                                "首页", "错题本",
                                AppPrefs.getInstance().getSecondCategoryId(activity),
                                AppPrefs.getInstance().getSecondCategoryName(activity),
                                EquityCardStore.getInstance().isEquityCardOpened())
                    }
                }
            }
        }
    }

    /**
     * Picks the destination by whether showMessage has already delivered an open id.
     */
    open fun openActivityDetail(context: Context, it: ActivityListRes.DataBean.ListBean) {

        val openId = this@HomeFragmentV1.mOpenId
        if (openId.isNullOrBlank()) {
            val webId = Manifest.getWebId(context)
            // Example: a web id "x1" appends "&x1" to the query, and a null or empty web id
            // appends nothing.
            var webInfo = when {
                webId.isNullOrEmpty() -> ""
                else -> "&$webId"
            }
            // The path carries the user id, the activity id, groupSource=8 and the authorization
            // token as query parameters.
            MiniProgramUtils.launchMiniProgram(context, Manifest.getWxAppId(context),
                    "gh_placeholder", "pages/activity/activity" +
                    "?hquid=" + UserHelper.getUserId() +
                    "&activityId=" + it.id +
                    "&groupSource=8" +
                    "&token=" + UserHelper.getAuthorization() +
                    webInfo)
        } else {
            // Opens the material group screen with the open id and the item's category id and
            // activity id.
            MaterialGroupDetailActivity.start(context, this@HomeFragmentV1.mOpenId
                    ?: "", it.categoryId, it.id)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When equity info arrives and the card is opened or valid, the listener redraws the whole
        // list. An empty adapter is left alone.
        equityCardHelper = EquityCardHelper(requireContext(), object : EquityCardHelper.EquityCardListener {
            override fun onGetEquityInfo() {

                if (equityCardHelper?.isEquityCardOpened == true || equityCardHelper?.isEquityCardValid == true) {

                    if (adapter.itemCount > 0) {
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        })
        equityCardHelper?.start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The steps are: vertical layout, item decoration, adapter, scroll forwarding, and
        // pull-to-refresh that forces a reload.
        try {

            binding = HomeFragmentBinding.inflate(inflater, container, false)

            binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

            binding.recyclerView.addItemDecoration(createItemDecoration())


            binding.recyclerView.adapter = adapter

            // Only scroll state changes are passed to the parent; onScrolled just calls super.
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    scrollListener?.onRecyclerScrolled(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                }
            })

            binding.refreshLayout.setColorSchemeResources(R.color.core_red_FC0202)
            // A pull always forces a refresh through loadData(true).
            binding.refreshLayout.setOnRefreshListener {
                loadData(true)
            }

            messageHandler = BaseFragment.MessageHandler(this)


            // These observers are tied to viewLifecycleOwner, so they stop with the view. Each one
            // refreshes only its own adapter section.
            HomeDataStore.getInstance().renviNixData.observe(viewLifecycleOwner) {
                adapter.refreshRenviNix()
            }
            HomeListViewModel.instance.popMsgData.observe(viewLifecycleOwner) {
                adapter.refreshMsgPop()
            }
            ExamChannelManager.getInstance().channelLiveData.observe(viewLifecycleOwner) {
                adapter.refreshSectionType8()
            }
        } catch (e: Exception) {
            // A failure while building the view is logged and reported to Bugly, then thrown
            // again.
            Logger.e(this, "HomeFragmentV1 onCreateView error: ", e)
            BuglyLog.e("HomeFragmentV1", e.message ?: "", e)
            CrashReport.postCatchedException(e)
            throw e
        }
        return binding.root
    }

    /**
     * Open so that subclasses can change the list spacing.
     */
    open fun createItemDecoration(): RecyclerView.ItemDecoration {
        return HomeItemDecoration()
    }

    /**
     * These objects live for the fragment rather than the view, so they are released here and not
     * in onDestroyView.
     */
    override fun onDestroy() {
        super.onDestroy()
        equityCardHelper?.release()
        mCompositeSubscription.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching here keeps presenter answers from reaching the destroyed view; loadData
        // attaches the presenter again.
        presenter.onDetach()
        messageHandler?.removeMessages(1)
        messageHandler?.removeMessages(2)
        messageHandler = null
        mRefreshHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Reacts only when the event's second category matches this page. Both extras are read as Int.
     */
    open fun onEventMainThread(msg: EventMessage) {
        if (msg.type == EventType.ON_REFRESH_LIVE_SUBSCRIBE_STATE) {
            val secondCategoryId = msg.get("secondCategoryId") as Int
            val liveId = msg.get("liveId") as Int
            if (secondCategoryId == this.secondCategoryId) {
                adapter.markLiveSubscribed(liveId)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Message 1 is a self-repeating one-second tick. Each run redraws the countdown parts if the
     * adapter has any, then posts itself again 1000 ms later. It keeps running until onDestroyView
     * removes it.
     */
    override fun onHandleMessage(fragment: BaseFragment?, msg: Message?) {
        if (msg != null && msg.what == 1) {

            if (adapter.hasTimeLimitGoods()) {
                adapter.notifyTimeLimitChanged()
            }

            if (adapter.needsRefreshTime()) {
                adapter.notifyExamGroupLocalUpdate()
            }
            messageHandler?.sendEmptyMessageDelayed(msg.what, 1000)
        }
    }

    override fun onResume() {
        super.onResume()

        // The flag is cleared after the request, so one event causes one reload.
        if (needRefreshChapterRecord) {
            requestChapterRecord()
            needRefreshChapterRecord = false
        }
    }

    /**
     * Returns without doing anything when the fragment is detached or no second category is
     * stored. It attaches the presenter on every call before requesting, so a reload after
     * onDestroyView works again.
     */
    fun loadData(forceRefresh: Boolean) {
        context ?: return

        secondCategoryId = AppPrefs.getInstance().getSecondCategoryId(context).run {
            if (this.isNotEmpty()) {
                Integer.parseInt(this)
            } else -1
        }
        if (secondCategoryId == -1) return

        // Example: categoryId 12 with stored materials [A, B] sets materialId to A's id. Later
        // calls keep that id because it is now above 0.
        if (materialId <= 0 && categoryId > 0) {
            val materials = MaterialStorage.getInstance().getMaterialsByCategory(categoryId.toString())
            if (materials != null && materials.size > 0) {
                materialId = materials[0].id
            }
        }

        presenter.onAttach(this)

        // forceRefresh is true from pull-to-refresh and from the homework event. It is false from
        // the first load and from material list updates.
        presenter.requestHomeExamCard(
                UserHelper.getAuthorization(),
                boxId,
                secondCategoryId,
                categoryId,
                materialId,
                Manifest.getAppId(context),
                forceRefresh)


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 加载首页数据
        loadData(false)
        // The spinner is switched on 300 ms after the request. showModuleGroup and
        // onMockSubjectError turn it off.
        view.postDelayed({ binding.refreshLayout.isRefreshing = true }, 300)
    }

    open fun dismissLoading() {
        updateLoading(false)
    }

    /**
     * Forwarded only when the parent implements IHomeIndexSubFragmentCallback; otherwise nothing
     * happens.
     */
    private fun updateLoading(isLoading: Boolean) {
        if (parentFragment is IHomeIndexSubFragmentCallback) {
            ((parentFragment as IHomeIndexSubFragmentCallback)).onSubFragmentLoading(isLoading)
        }
    }

    /**
     * Replaces the whole item list and redraws everything.
     */
    override fun showModuleGroup(model: HomeModuleGroup, isFromRemote: Boolean) {
        binding.refreshLayout.isRefreshing = false


        adapter.setMPairs(model.items)


        adapter.notifyDataSetChanged()


        // Restarts the tick. Removing any pending message first keeps a second loop from starting
        // when data arrives again.
        if (adapter.hasTimeLimitGoods() || adapter.needsRefreshTime()) {

            messageHandler?.let {
                it.removeMessages(1)
                it.sendEmptyMessage(1)
            }
        }

        // Only remote data tells the parent to show loading and to refresh. The adapter's
        // two-argument callback is what calls dismissLoading.
        if (isFromRemote) {
            updateLoading(true)
            onSubFragmentRefresh()
        }
    }

    /**
     * Stores the open id that openActivityDetail checks.
     */
    override fun showMessage(openId: String) {
        mOpenId = openId
    }

    override fun onMockSubjectError(throwable: Throwable) {
        Logger.e(this, "onGetPageModelFailure: ", throwable)
        binding.refreshLayout.isRefreshing = false
    }

    override fun onBannerError(throwable: Throwable) {
        ToastUtils2.show(context, throwable.message)
    }

    /**
     * Sends the user passport together with both category ids.
     */
    override fun reserveExamCard(bean: HomeExamCardBean) {
        presenter.submitExamCard(UserHelper.getUserPassport(this.requireContext()), categoryId, secondCategoryId, bean)
    }

    override fun onExamCardError(throwable: Throwable) {
    }

    /**
     * Updates the bean in place, marking it reserved and adding one to its count, then redraws the
     * exam group without a new request. Example: a count of 120 becomes 121.
     */
    override fun showExamCard(homeExamCardBean: HomeExamCardBean) {
        homeExamCardBean.isReservation = 1
        homeExamCardBean.reservationNum += 1
        adapter.notifyExamGroupLocalUpdate()
    }

    override fun showExamCardState(homeClassifyExamModel: ExamCardState) {
        adapter.updateExamGroup(homeClassifyExamModel)
    }

    override fun showTip(url: String) {
    }

    /**
     * Forwarded to the activity on top of the stack when it implements ActiveLoadingView;
     * otherwise ignored.
     */
    override fun onPermissionRequested(activity: Activity, belongPage: String,
                                          needDialog: Boolean,
                                          callback: BelongPageCallback?) {
        val topActivity = ActivityStack.getInstance().topActivity
        if (topActivity is ActiveLoadingView) {
            topActivity.onPermissionRequested(activity, belongPage, needDialog, callback)
        }
    }

    private fun onSubFragmentRefresh() {
        if (parentFragment is IHomeIndexSubFragmentCallback) {
            (parentFragment as IHomeIndexSubFragmentCallback).onSubFragmentRefresh()
        }
    }

    /**
     * Books the exam through the presenter using the user passport.
     */
    override fun submitMockExamBooking(examBean: MockSubjectBean) {
        presenter.requestMockSubject(UserHelper.getUserPassport(context), examBean)
    }

    override fun onMockSubjectInfo(examBean: MockSubjectBean) {
    }

    /**
     * Refreshes the exam group first. A resit application goes straight to the mock exam.
     * Otherwise the reminder depends on how long until mockStartTime, and nothing more happens
     * once the start has passed.
     */
    override fun showMockSubject(mockSubjectListBean: MockSubjectBean) {
        adapter.refreshExamGroup()
        if (mockSubjectListBean.isResitApply) {
            activity?.let {

                MockExamNavigator.navigate(requireActivity(), mockSubjectListBean.toMockExam())
            }
        } else {
            val tempStartTime = System.currentTimeMillis()
            if (tempStartTime < mockSubjectListBean.mockStartTime) {
                // 30 * 60 * 1000 is 1,800,000 ms. Example: 45 minutes left sets an alarm at start
                // minus 30 minutes and shows the dialog. 20 minutes left shows the dialog without
                // an alarm. 5 minutes left adds the calendar entry at once with 0 and false.
                if (mockSubjectListBean.mockStartTime - tempStartTime > 30 * 60 * 1000) {//提前半小时
                    scheduleMockExamAlarm(mockSubjectListBean.mockStartTime - 30 * 60 * 1000)
                    this.mockExamModel = MockCalendarInfo(
                            "叮咚~万人模考开考提醒",
                            "${mockExamName}马上就要开始了，千万不要错过哦~",
                            mockSubjectListBean.mockStartTime,
                            mockSubjectListBean.mockEndTime,
                            10, true)

                    // The dialog's button adds the calendar entry from mockExamModel, which is
                    // whatever value was stored last.
                    activity?.let { context ->
                        CommonDialog.AlertDialogBuilder(requireActivity())
                                .setMessage("我们将会在开考前提醒您参加考试，注意手机提醒哦~")
                                .setPositiveButton(R.string.common_i_konw, object : CommonDialog.MessageDialogListener {
                                    override fun onClick(dialog: CommonDialog?, which: Int) {
                                        addCalendarWithPermission(mockExamModel)
                                    }

                                })
                                .show()
                    }
                } else if (mockSubjectListBean.mockStartTime - tempStartTime > 10 * 60 * 1000) {
                    this.mockExamModel = MockCalendarInfo(
                            "叮咚~万人模考开考提醒",
                            "${mockExamName}马上就要开始了，千万不要错过哦~",
                            mockSubjectListBean.mockStartTime,
                            mockSubjectListBean.mockEndTime,
                            10, true)

                    CommonDialog.AlertDialogBuilder(requireActivity())
                            .setMessage("我们将会在开考前提醒您参加考试，注意手机提醒哦~")
                            .setPositiveButton(R.string.common_i_konw, object : CommonDialog.MessageDialogListener {
                                override fun onClick(dialog: CommonDialog?, which: Int) {
                                    addCalendarWithPermission(mockExamModel)
                                }

                            })
                            .show()
                } else {
                    // With 10 minutes or less left, no dialog is shown and the calendar entry is
                    // added directly.
                    this.mockExamModel = MockCalendarInfo(
                            "叮咚~万人模考开考提醒",
                            "${mockExamName}马上就要开始了，千万不要错过哦~",
                            mockSubjectListBean.mockStartTime,
                            mockSubjectListBean.mockEndTime,
                            0, false)
                    addCalendarWithPermission(mockExamModel)
                }

            }
        }
    }

    /**
     * Schedules a wake-up broadcast with the action "<package>.MOCK_EXAM_NOTIFICATION" at the
     * given epoch milliseconds. Setting it again with an equal intent replaces the earlier alarm.
     */
    private fun scheduleMockExamAlarm(mockStartTime: Long) {
        val alarmManager = this.activity?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent("${activity?.packageName}.MOCK_EXAM_NOTIFICATION")
        val operate = PendingIntent.getBroadcast(activity?.applicationContext, 1, intent, 0)
        alarmManager.set(AlarmManager.RTC_WAKEUP, mockStartTime, operate)
    }

    /**
     * A null value does nothing, and so does a host Activity that is not a PermissionDelegate. The
     * event is written only from the grant callback.
     */
    private fun addCalendarWithPermission(mockCalendarInfo: MockCalendarInfo?) {
        if (mockCalendarInfo == null) {
            return
        }
        if (activity is PermissionDelegate) {
            (activity as PermissionDelegate?)!!
                    .addCalendarByCheckPermission(object : PermissionDelegate.PermissionCallback {
                        override fun onGrant() {
                            addCalendarEvent(mockCalendarInfo)
                        }

                        override fun onDenied(never: Boolean): Boolean {
                            return true
                        }
                    })
        }
    }

    /**
     * An IllegalArgumentException from writing the event is logged and swallowed, so a failed
     * calendar write does not end the flow.
     */
    private fun addCalendarEvent(mockCalendarInfo: MockCalendarInfo) {
        try {
            PermissionUtils.addEvent(context,
                    mockCalendarInfo.getTitleValue(),
                    mockCalendarInfo.getDescriptionText(),
                    mockCalendarInfo.getReminderTimeMillis(),
                    mockCalendarInfo.getEndTimeMillis(),
                    mockCalendarInfo.isRemindEnabled(),
                    mockCalendarInfo.getPreviousMinutesValue())
        } catch (e: IllegalArgumentException) {
            Logger.e(this, "addCalendarEvent: ", e)
        }

    }

    override fun showEstimateCount(count: Int) {
    }

    override fun showLastExercise(homeChapterRecordModel: LastExerciseInfo) {
        adapter.updateChapterRecord(homeChapterRecordModel)
    }

    override fun onHomeDataError(throwable: Throwable) {
        Logger.e(this, "onApplyWeeklyExamFailure: ", throwable)
        ToastUtils2.show(requireContext(), throwable.message)
    }

    override fun onChapterExerciseError(throwable: Throwable) {
        ToastUtils2.show(context, throwable.message)
    }

    /**
     * Uses the id of the first edited subject box for the second category, or 0 when there is
     * none.
     */
    private fun requestChapterRecord() {

        var categoryIdExercise: Long = 0
        val boxes = AppPrefs.getInstance().getEditSubjectBoxes(context, secondCategoryId)
        if (boxes != null && boxes.isNotEmpty()) {
            categoryIdExercise = boxes[0].id
        }

        val authorization = UserHelper.getAuthorization()
        presenter.requestChapterExercise(
                materialId, categoryIdExercise, authorization, categoryId)
    }

    /**
     * Each event type maps to a reload, a single section refresh or a delayed presenter request;
     * other types are ignored.
     */
    fun onEventMainThread(message: AnnounceReadEvent) {
        when (message.type) {
            Type.ON_UPDATE_MATERIAL_LIST -> {
                loadData(false)
            }
            Type.ON_HOMEWORK_SUBMIT_SUCCESSFUL -> {
                // Only an Int extra equal to this page's category triggers the reload, which is
                // forced and waits 500 ms.
                val categoryId = message.get("extra_category_id")
                if (categoryId is Int) {
                    if (categoryId == this.categoryId) {
                        binding.root.postDelayed({ loadData(true) }, 500)
                    }
                }
            }
            Type.HOME_EXAM_GROUP_MOCK_SUBMIT_PAPER -> {
                val paperId = message.get("extra_paper_id")
                val answerId = message.get("extra_user_answer_id")
                adapter.applyExamGroupStatus(message.type, paperId, answerId)
            }
            Type.HOME_CHAPTER_RECORD_REFRESH -> {
                val categoryId = message.get("extra_category_id")
                // Compared as strings, so an Int extra or a String extra can both match; a null
                // extra never matches.
                if (categoryId?.toString() == this.categoryId.toString()) {
                    needRefreshChapterRecord = true
                    Logger.info(this, "keepon onEventMainThread needRefreshChapterRecord = true mCategoryId=${this.categoryId}")
                }
            }
            Type.HOME_EXAM_GROUP_MONTHLY_SAVE_PROGRESS -> {
                val paperId = message.get("extra_paper_id")
                adapter.refreshExamGroup(message.type, paperId)
            }
            Type.HOME_EXAM_GROUP_MONTHLY_SUBMIT_PAPER -> {
                val paperId = message.get("extra_paper_id")

                // The adapter's exam card 1 is checked for the monthly paper, and card 2 for the
                // weekly one below. On a match the estimate score is requested 600 ms later.
                if (paperId?.toString() == adapter.getExamCardId(1)) {
                    binding.root.postDelayed({
                        presenter.requestEstimateScore(UserHelper.getAuthorization(), categoryId, secondCategoryId)
                    }, 600)
                }
            }
            Type.HOME_EXAM_GROUP_WEEKLY_SAVE_PROGRESS -> {
                val paperId = message.get("extra_paper_id")
                adapter.refreshExamGroup(message.type, paperId)
            }
            Type.HOME_EXAM_GROUP_WEEKLY_SUBMIT_PAPER -> {
                val paperId = message.get("extra_paper_id")

                if (paperId?.toString() == adapter.getExamCardId(2)) {
                    binding.root.postDelayed({
                        presenter.requestEstimateScore(UserHelper.getAuthorization(), categoryId, secondCategoryId)
                    }, 600)
                }
            }
            Type.ON_DAY_EXERCISE_QUESTION_COUNT_CHANGED -> {
                adapter.refreshSectionType1()
            }
            else -> {
            }
        }
    }

    /**
     * Implemented by the parent fragment to receive the list's scroll states.
     */
    interface IHomeFragmentScrollListener {
        fun onRecyclerScrolled(recyclerView: RecyclerView, newState: Int)
    }

    /**
     * Implemented by the parent fragment. It is told when remote data has loaded and when loading
     * should be shown or hidden.
     */
    interface IHomeIndexSubFragmentCallback {
        fun onSubFragmentRefresh()

        fun onSubFragmentLoading(isLoading: Boolean)
    }

    companion object {

        const val EXTRA_PAGE_TITLE = "extra_page_title"
        /**
         * Private, unlike the other two keys; newInstance2 writes it and onAttach reads it.
         */
        private const val EXTRA_CATEGORY_ID = "extra_category_id"
        const val EXTRA_BOX_ID = "extra_box_id"

        @JvmStatic
        fun newInstance2(categoryId: Int, boxId: Long, pageTitle: String?): HomeFragmentV1 {
            val fragment = HomeFragmentV1()
            val bundle = Bundle()
            bundle.putInt(EXTRA_CATEGORY_ID, categoryId)
            bundle.putString(EXTRA_PAGE_TITLE, pageTitle)
            bundle.putLong(EXTRA_BOX_ID, boxId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
