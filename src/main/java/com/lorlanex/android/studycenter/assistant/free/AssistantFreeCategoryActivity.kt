/*
 * Shows one assistant chat page per category in a ViewPager with tabs, and routes one shared text
 * input and one speech input to whichever tab is showing. handleIntent stores the AssistantParams
 * that the category request, the rights request and the pager all depend on; without them those
 * steps return early. The presenter, attached in onPostInit, reports categories back through
 * onCategoryListSuccess, which builds one AssistantFreeListFragment per category. It also reports
 * goods groups, from which mainGoods and vipGoods are picked for the purchase dialog.
 * handleUserRight opens that dialog at set usage counts, after fetching a sale code once through a
 * lifecycle-bound observer.
 */
package com.lorlanex.android.studycenter.assistant.free

import services.LoginNavigator
import session.UserSession
import keyboard.KeyboardChangeHost
import host.SpeechVisibilityHost
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.didi.drouter.annotation.Router
import com.velrono.data.server.entity.GoodsGroupListBean
import com.velrono.data.server.renvinix.entity.CrmSaleCodeBean
import com.velrono.data.server.renvinix.entity.ISaleBean
import com.lorlanex.android.ai.data.response.AssistUserRightRes
import com.lorlanex.android.ai.data.response.message.item.MyMessageContent
import com.lorlanex.android.ai.utils.SoftKeyboardUtils
import com.lorlanex.android.base.module.ModuleBaseActivity
import com.lorlanex.android.base.module.ModuleBaseViewBindingActivity
import com.lorlanex.android.base.module.viewpager.ViewPagerAdapter
import com.lorlanex.android.base.module.viewpager.PagerItem
import com.lorlanex.android.service.account.LoginInterceptor
import com.lorlanex.android.service.assistant.AssistantParams
import com.lorlanex.android.studycenter.assistant.data.response.InspirationRes
import com.lorlanex.android.studycenter.assistant.data.response.free.CSProCategoryRes
import com.lorlanex.android.studycenter.assistant.repo.RepositoryHolder
import com.lorlanex.android.studycenter.assistant.speech.widgets.CustomSpeechLayout
import com.lorlanex.android.studycenter.assistant.speech.widgets.CustomTextNormalLayout
import com.lorlanex.android.studycenter.assistant.ui.GetSessionInterceptor
import com.lorlanex.android.studycenter.assistant.ui.adapter.inspiration.InspirationListener
import com.lorlanex.android.studycenter.assistant.ui.widget.inspiration.BaseInspirationDialog
import com.lorlanex.android.studycenter.assistant.free.listfragment.AssistantFreeListFragment
import com.lorlanex.android.renvinix.presenter.RenviNixListener
import app.presenter.renvinix.RenviNixRequestObserver
import com.yy.android.educommon.log.Logger
import databinding.ActivityAssistantFreeCategoryBinding
import listener.BottomLayoutListener
import listener.SpeechLayoutListener
import chat.ChatAnchor
import tracker.AssistantTracker
import router.Router2
import res.R

/**
 * 说明：CS专用页面，具有分类Tab
 */
@Router(path = "/assistantFreeCategoryAct", interceptor = [GetSessionInterceptor::class, LoginInterceptor::class])
class AssistantFreeCategoryActivity : ModuleBaseViewBindingActivity<ActivityAssistantFreeCategoryBinding>(),
    KeyboardChangeHost, SpeechVisibilityHost, AssistantFreeUiHandler.ViewProvider, AssistantFreeUiHandler.LoadingViewProvider, CSProCategoryContract.CSProCategoryView{

    // Core state
    private var presenter: CSProCategoryContract.CSProCategoryPresenterContract<CSProCategoryContract.CSProCategoryView>? = null
    /**
     * Pinned handler; while set, every input callback goes to it instead of the visible tab's
     * presenter. Set by cacheController, cleared by clearController.
     */
    private var controller: AssistantFreeHandler? = null
    private var assistantParams: AssistantParams? = null
    private var pagerAdapter: ViewPagerAdapter? = null
    /**
     * Updated only through onKeyboardChange, and read by the text layout and hideKeyboardIfNeeded.
     */
    private var isKeyboardPopup: Boolean = false

    // Recommendation state
    private var mainGoods: GoodsGroupListBean? = null
    /**
     * Filled by onFreeGoodsGroupListSuccess; mainGoods must be non-null before any recommendation
     * dialog or course entrance can open.
     */
    private var vipGoods: GoodsGroupListBean? = null
    /**
     * Built on the first showRecommendDialogIfNeed call that has no sale code, then reused with
     * requestSale on later calls.
     */
    private var recommendHelper: RenviNixRequestObserver? = null
    /**
     * Cached after the first successful sale request, so later dialogs open at once without a new
     * request.
     */
    private var saleCodeBean: CrmSaleCodeBean? = null

    override fun onPostInit() {
        super.onPostInit()
        // The presenter is attached here and detached in onBindingRelease; its callbacks arrive
        // through the CSProCategoryView methods of this class.
        presenter = CSProCategoryPresenter(RepositoryHolder.getInstance().csProCategoryRepository)
        presenter?.onAttach(this)
    }

    override fun initData() {
        // The two requests are independent; categories drive the pages, and goods groups only feed
        // the recommendation dialog and the course entrance.
        requestCategoryList()
        requestUserRight()
    }

    private fun requestCategoryList() {
        // Without intent params neither request is sent, so the page stays blank rather than
        // showing the empty view.
        val params = assistantParams ?: return
        val classId = params.getSecondCategoryId()
        val userId = UserSession.getInstance().passport
        presenter?.loadCategories(userId, classId)
    }

    private fun requestUserRight() {
        val params = assistantParams ?: return
        val classId = params.getSecondCategoryId()
        val userId = UserSession.getInstance().passport
        presenter?.loadGoodsGroups(userId, classId)
    }

    private fun getAssistantParamsOrDefault(): AssistantParams {
        // The fallback is a new object on each call, so changes made to it are not kept.
        return assistantParams ?: AssistantParams(0, 0, "")
    }

    private fun getAssistantSource(): String {
        return assistantParams?.getSource() ?: ""
    }

    private fun setupListeners() {
        val params = getAssistantParamsOrDefault()
        // Both listeners forward to getCurrentController at call time, so they follow tab switches
        // and a pinned controller without being rebound.
        binding.layoutSpeechRecording.speechLayoutListener = object : SpeechLayoutListener{
            override fun onPause() {
                getCurrentController()?.handlePause()
            }

            override fun onSendAudio(myMessageContent: MyMessageContent) {
                getCurrentController()?.sendVoiceMessage(myMessageContent)
            }

            override fun getChatAnchor(): ChatAnchor? {
                return getCurrentListener()
            }

            override fun createLoadingMessage(): MyMessageContent? {
                return getCurrentController()?.addLoadingMessage()
            }

            override fun onSpeechReset() {
                getCurrentController()?.resetScenePreview()
            }

            override fun onInspirationClick() {
                showInspirationDialog()
            }

            override fun onInspirationItemClick(inspiration: InspirationRes.Inspiration) {
                getCurrentController()?.handleInspirationItemClick(inspiration)
            }

            override fun onStopChat() {
                getCurrentController()?.handleStopChat()
            }

            // The speech layout asks isAnswering while the text layout below asks
            // checkIsAnswering; both report false when no controller exists.
            override fun isRequestBusy(): Boolean {
                return getCurrentController()?.isAnswering() ?: false
            }

            override fun onHideSpeech() {
                hideSpeechLayout()
            }

        }

        val customTextNormalLayout = binding.layoutText
        customTextNormalLayout.bottomLayoutListener = object : BottomLayoutListener{
            override fun onResetChat() {
                getCurrentController()?.resetScenePreview()
            }

            override fun onStopChat() {
                getCurrentController()?.handleStopChat()
            }

            override fun onShowSpeech() {
                showSpeechLayout()
            }

            override fun getChatAnchor(): ChatAnchor? {
                return getCurrentListener()
            }

            override fun onSpeakText(speakText: String) {
                getCurrentController()?.send(speakText)
            }

            override fun isKeyboardShown(): Boolean {
                return isKeyboardPopup
            }

            override fun isRequestBusy(): Boolean {
                return getCurrentController()?.checkIsAnswering() ?: false
            }

            override fun onResetChatParams() {
                getCurrentController()?.resetCurrentHandleChatByStreamParams()
            }

            override fun getCurrentChatText(): String? {
                return getCurrentController()?.getSceneNamePreviewTag()
            }

            override fun onInspirationClick() {
                showInspirationDialog()
            }

            override fun onInspirationItemClick(inspiration: InspirationRes.Inspiration) {
                getCurrentController()?.handleInspirationItemClick(inspiration)
            }

            // Blank text is never sent from the text layout on this page.
            override fun isEmptyInputAllowed(): Boolean {
                return false
            }

            override fun clearAssistantInput() {
                // Clears content on assistantParams when present; otherwise the change lands on a
                // discarded default.
                val params = getAssistantParamsOrDefault()
                params.setContent(null)
            }

            override fun resetAssistantParams() {
                // Uses the params captured when setupListeners ran, not a fresh lookup, so it
                // targets whatever object existed at init.
                params.setAttachContent(null)
            }
        }
    }

    private fun setupInputLayout() {
        val params = getAssistantParamsOrDefault()
        // The input layout gets the same params object the pages copy from, or a default when the
        // intent had none.
        binding.layoutText.bindAssistantParams(params)
    }

    private fun showInspirationDialog() {
        val params = getAssistantParamsOrDefault()
        // The dialog is built from the activity-level params, not the current tab's, and its
        // selection is forwarded to the current controller.
        val dialog = BaseInspirationDialog(
            params.getGoodsId(),
            params.getProductId(),
            params.getSessionId(),
            params.getEntryName(),
            object : InspirationListener {
                override fun onInspirationSelected(inspiration: InspirationRes.Inspiration) {
                    Logger.info(this, "keepon onClick Inspiration=$inspiration ")
                    getCurrentController()?.handleInspirationItemClick(inspiration)
                }
            })
        dialog.show(supportFragmentManager, "inspirationDialog")
    }

    private fun refreshCurrentFragment() {
        val fragment = getCurrentFragment()
        fragment?.reload()
    }

    private fun showEmptyView() {
        binding.statusView.showEmptyView(R.drawable.tu_zan_wu, "暂无内容")
    }

    private fun showCategoryPages(list: List<CSProCategoryRes.CSProCategory>) {
        // No pages are built without intent params.
        val baseParams = assistantParams ?: return

        val pageItems = mutableListOf<PagerItem>()
        list.forEachIndexed { index, category ->
            val fragmentParams = AssistantParams(
                baseParams.getCategoryId(),
                baseParams.getQuestionId(),
                baseParams.getSceneCode()
            ).apply {
                // copyFrom runs before the per-tab setters so the copied values do not overwrite
                // this tab's category and auto-request flag.
                copyFrom(baseParams)
                setCategoryId(category.categoryId)
                setAutoRequest(false)
                // Only the first tab keeps the incoming content; for example, with three
                // categories, tabs 1 and 2 get null content.
                if (index > 0) {
                    setContent(null)
                }
            }
            val fragment = AssistantFreeListFragment.Companion.newInstance(fragmentParams)
            pageItems.add(PagerItem(fragment, category.categoryAliasOrName))
        }

        // The adapter is kept in pagerAdapter because getCurrentFragment reads pages through it.
        val adapter = ViewPagerAdapter(supportFragmentManager, pageItems).also { pagerAdapter = it }
        binding.viewPager.adapter = adapter
        // Setting the limit to the page count keeps every tab's fragment alive, so switching tabs
        // does not recreate its chat.
        binding.viewPager.offscreenPageLimit = pageItems.size
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(PageChangeListener())
        // Pages are created with auto-request off; after 500 ms the tab then in view is asked to
        // reload, once the pager has had time to attach its fragments.
        binding.root.postDelayed({
            refreshCurrentFragment()
        }, 500)
    }

    /**
     * Picks the first courseType 1 entry as vipGoods and the cheapest courseType 0 entry as
     * mainGoods. For example, [A type 0 price 50, B type 1, C type 0 price 30] gives mainGoods C
     * and vipGoods B. Values from an earlier call are kept and only replaced by a cheaper type 0
     * entry.
     */
    override fun onFreeGoodsGroupListSuccess(dataList: List<GoodsGroupListBean>) {
        Logger.info(this, "keepon onGetFreeGoodsGroupListSuccess ")
        if (dataList.isNotEmpty()) {
            for (bean in dataList) {
                if (vipGoods == null && bean.courseType == 1) {
                    vipGoods = bean
                }
                if (bean.courseType == 0) {
                    if (mainGoods == null) {
                        mainGoods = bean
                        continue
                    }
                    if (bean.minSalePrice < mainGoods!!.minSalePrice) {
                        mainGoods = bean
                    }
                }
            }
        }
    }

    /**
     * A failure only logs, so the dialog and course entrance stay inactive until mainGoods is set.
     */
    override fun onFreeGoodsGroupListFailed(throwable: Throwable) {
        Logger.error(this, "keepon onGetFreeGoodsGroupListFailed ", throwable)
    }

    /**
     * A failed or empty category list both end on the same empty view.
     */
    override fun onCategoryListFailed(throwable: Throwable) {
        Logger.error(this, "keepon onGetCategoryListFailed ", throwable)
        showEmptyView()
    }

    override fun onCategoryListSuccess(dataList: List<CSProCategoryRes.CSProCategory>) {
        Logger.info(this, "keepon ongGetCategoryListSuccess dataList=$dataList")
        if (dataList.isEmpty()) {
            showEmptyView()
        } else {
            showCategoryPages(dataList)
        }
    }

    /**
     * Forwards to both input layouts because either may be visible; when the keyboard opens, the
     * current chat scrolls to its end so the newest message stays in view.
     */
    override fun onKeyboardChange(isPopup: Boolean, keyboardHeight: Int) {
        isKeyboardPopup = isPopup
        binding.layoutText.onKeyboardChange(isPopup, keyboardHeight)
        binding.layoutSpeechRecording.onKeyboardChange(isPopup, keyboardHeight)
        if (isPopup) {
            getCurrentController()?.scrollToBottom()
        }
    }

    /**
     * The pinned controller wins; otherwise the presenter of the visible tab is used, or null
     * before pages exist.
     */
    private fun getCurrentController(): AssistantFreeHandler? {
        return controller ?: getCurrentFragment()?.presenter
    }

    fun clearController() {
        controller = null
    }

    /**
     * Pins whichever handler is current now, so later tab changes do not redirect input until
     * clearController runs.
     */
    fun cacheController() {
        controller = getCurrentController()
    }

    /**
     * Checks only the pinned controller, so it reports false when nothing is pinned.
     */
    fun isCurrentBusy(): Boolean {
        return controller?.isAnswering() ?: false
    }

    fun hideKeyboardIfNeeded() {
        Logger.info(this, "keepon hideKeyBoardIfNeed isKeyBoardPopup=${isKeyboardPopup}")
        if (isKeyboardPopup) {
            binding.layoutText.hideInputMethod()
        }
    }

    /**
     * Returns null before pages exist, when the adapter is empty, or when the index is out of
     * range, for example currentItem 3 with 3 pages.
     */
    fun getCurrentFragment(): AssistantFreeListFragment? {
        val adapter = pagerAdapter ?: return null
        if (adapter.count <= 0) return null
        val currentItem = binding.viewPager.currentItem
        if (currentItem >= adapter.count) return null
        val fragment = adapter.getItem(binding.viewPager.currentItem)
        return if (fragment is AssistantFreeListFragment) fragment else null
    }

    /**
     * Null when there is no current fragment or it does not implement ChatAnchor.
     */
    fun getCurrentListener(): ChatAnchor? {
        return getCurrentFragment() as? ChatAnchor
    }

    /**
     * Running out of requests always triggers the dialog with type 1. Otherwise it shows only at
     * exactly 5, 15 or 30 used requests. For example, rest 4 with used 15 shows it; used 16 does
     * not.
     */
    fun handleUserRight(userRight: AssistUserRightRes.AssistUserRight) {
        val restCount = userRight.getRestRequestCount()
        val usedCount = userRight.getUsedRequestCount()
        Logger.info(this, "keepon handleUserRight usedCount=$usedCount usedCount=$usedCount userRight=$userRight")
        if (restCount == 0) {
            showRecommendDialogIfNeed(1)
            return
        }
        when (usedCount) {
            5 -> showRecommendDialogIfNeed()
            15 -> showRecommendDialogIfNeed()
            30 -> showRecommendDialogIfNeed()
        }
    }

    fun showRecommendDialogIfNeed(type: Int = 0) {
        Logger.info(this, "keepon showRecommendDialogIfNeed ")
        // Without a main goods entry there is nothing to recommend, so no request or dialog
        // happens.
        if (mainGoods == null)return
        if (saleCodeBean != null) {
            showRecommendDialog()
        } else {
            val params = assistantParams ?: return
            val classId = params.getSecondCategoryId()
            val helper = recommendHelper
            // On the first call the observer is only created and registered. Its success or
            // failure callback then opens the dialog, and a failure opens it without a sale code.
            if (helper == null) {
                recommendHelper = RenviNixRequestObserver(
                    classId,
                    1,
                    "82",
                    4,
                    "82",
                    2,
                    object : RenviNixListener {
                        override fun onGetRenviNixSuccess(keepOn: Boolean, result: ISaleBean) {
                            saleCodeBean = result as? CrmSaleCodeBean
                            showRecommendDialog()
                        }

                        override fun onGetRenviNixFailed(keepOn: Boolean, throwable: Throwable) {
                            showRecommendDialog()
                        }
                    }
                ).also {
                    // Registering with the lifecycle lets the observer respond to lifecycle
                    // events, such as starting its request, without an explicit call here.
                    lifecycle.addObserver(it)
                }
            } else {
                // Later calls reuse the observer; its callbacks open the dialog again.
                helper.requestSale()
            }
        }
    }

    private fun showRecommendDialog() {
        // The dialog needs the second-level category id, so nothing is shown without intent
        // params.
        val classId = assistantParams?.getSecondCategoryId() ?: return
        TrialDialog(
            this,
            classId,
            getAssistantSource(),
            mainGoods,
            vipGoods,
            3,
            saleCodeBean,
            object : TrialDialog.TrialListener {
                override fun onSaleCodeConfirmed(theme: String?) {
                    AssistantTracker.trackSeatClick(this@AssistantFreeCategoryActivity, theme, "弹窗中【领取优惠】")
                }

                override fun onBuyClicked(theme: String?) {
                    AssistantTracker.trackGoodsClick(this@AssistantFreeCategoryActivity, theme, "放弃优惠", "体验课")
                }

                override fun onGoodsSelected(theme: String?) {
                    AssistantTracker.trackGoodsClick(this@AssistantFreeCategoryActivity, theme, "弹窗课程卡片", "正式课")
                }
            }
        ).show()
    }

    /**
     * Detaching here matches the attach in onPostInit, so the presenter is dropped when the
     * binding is released.
     */
    override fun onBindingRelease() {
        super.onBindingRelease()
        presenter?.onDetach()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initView() {
        setupListeners()
        setupInputLayout()
        setImmersionConfig(object : ModuleBaseActivity.SecondaryImmersionConfig() {
            override fun isStatusBarDarkFont(): Boolean = true
        })
    }

    override fun handleIntent(intent: Intent) {
        // The safe cast leaves assistantParams null when the extra is missing or of another type,
        // and every request then returns early.
        assistantParams = intent.getParcelableExtra<Parcelable>("extra_assistant_params") as? AssistantParams
        Logger.info(this, "keepon initIntentParams passAssistantParams=$assistantParams")
    }

    override fun getInputTextView(): TextView {
        return binding.layoutText.getInputEditText()
    }

    override fun getTextLayout(): CustomTextNormalLayout {
        return binding.layoutText
    }

    override fun getRootView(): View {
        return binding.layoutHeader.root
    }

    override fun showSpeechLayout() {
        binding.layoutSpeechRecording.visibility = View.VISIBLE
        binding.layoutText.hideInputLayout()
    }

    override fun hideSpeechLayout() {
        binding.layoutSpeechRecording.visibility = View.GONE
        binding.layoutText.showInputLayout()
    }

    override fun getSpeechLayout(): CustomSpeechLayout {
        return binding.layoutSpeechRecording
    }

    override fun initListener() {
        binding.layoutHeader.ivBack.setOnClickListener { onBackClick() }
        binding.layoutHeader.ivRefresh.setOnClickListener { onRefreshClick() }
        binding.layoutHeader.tvCourseEntrance.setOnClickListener { onCourseClick() }
        // The status view is handed to the base class's loading-status field, and showEmptyView
        // draws into the same view.
        mLoadingDataStatusView = binding.statusView
        // Keyboard show and hide events are turned into onKeyboardChange calls carrying the
        // reported height.
        window?.let { window ->
            SoftKeyboardUtils.setSoftKeyboardListener(window, object : SoftKeyboardUtils.SoftKeyboardListener {
                override fun keyBoardShow(height: Int) {
                    onKeyboardChange(true, height)
                }

                override fun keyBoardHide(height: Int) {
                    onKeyboardChange(false, height)
                }
            })
        }
    }

    override fun createBinding(inflater: LayoutInflater): ActivityAssistantFreeCategoryBinding {
        return ActivityAssistantFreeCategoryBinding.inflate(inflater)
    }

    private fun onBackClick() {
        finish()
    }

    private fun onRefreshClick() {
        getCurrentFragment()?.setRefreshing()
    }

    /**
     * Opens the main goods detail page and tracks the click. It does nothing until goods groups
     * have loaded a courseType 0 entry.
     */
    private fun onCourseClick() {
        val goods = mainGoods ?: return
        LoginNavigator.startGoodsDetail(this, goods.id, "免费智能教辅", "免费智能教辅")
        AssistantTracker.trackGoodsClick(this@AssistantFreeCategoryActivity, getAssistantSource(), "顶部云私塾固定入口", "正式课")
    }

    private class PageChangeListener : ViewPager.SimpleOnPageChangeListener()

    companion object {
        private val TAG = AssistantFreeCategoryActivity::class.java.simpleName

        @JvmStatic
        fun start(context: Context, assistantParams: AssistantParams) {
            val router = Router2.build("/assistantFreeCategoryAct")
                .putExtra("extra_assistant_params", assistantParams)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // Android throws at start.
            if (context !is Activity) {
                router.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            router.start(context)
        }

        fun getTag(): String = TAG
    }
}
