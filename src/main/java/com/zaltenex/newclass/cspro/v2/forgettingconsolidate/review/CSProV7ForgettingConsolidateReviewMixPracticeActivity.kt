/*
 * Runs a mixed review session in one ViewPager, with memory cards first and homework questions
 * after them, so page p below memoryCardInfos.size is a card and page p minus that size is a
 * question index. The launcher methods pack everything into the Intent, and parseIntentData reads
 * it back before the base setup runs. Loading uses the card and question ids already supplied, or
 * first fetches both id lists by reviewId. Four presenters attached in createPresenter share this
 * activity as their view: card list and review state, card submission, id lookup, and report. Once
 * every question is handled, checkAndShowResult either submits or offers to restudy only the
 * unmastered items, and a successful submit leads to the review-state update and then to the
 * report.
 */
package com.zaltenex.newclass.cspro.v2.forgettingconsolidate.review

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.velrono.data.DataApiFactory
import com.velrono.data.db.entity.DBQuestionRecord
import com.velrono.data.server.cspro.response.CSProSubmitAnswerRes.CSProHomeworkResult
import com.velrono.data.server.response.HomeworkListRes
import com.lorlanex.android.tiku.common.base.AppBaseFragment
import com.zaltenex.newclass.cspro.activity.question.CSProHomeworkAnswerActivity
import com.zaltenex.newclass.cspro.activity.question.model.CSProBaseQuestionParams
import com.zaltenex.newclass.cspro.entity.CSProParams
import com.zaltenex.newclass.cspro.v2.memorycard.MemoryCardStudyFragment
import com.zaltenex.newclass.cspro.v2.memorycard.adapter.MemoryCardDialog
import com.zaltenex.newclass.cspro.v2.memorycard.adapter.MemoryCardDialog.MemoryCardResult
import com.zaltenex.newclass.cspro.v2.memorycard.adapter.MemoryCardStudyParams
import com.zaltenex.newclass.studycenter.homework.HomeworkDataManager
import com.zaltenex.newclass.studycenter.homework.TimeCounter
import com.zaltenex.newclass.studycenter.homework.activity.BaseQuestionActivity
import com.zaltenex.newclass.studycenter.homework.bean.QuestionInfo
import com.zaltenex.newclass.studycenter.homework.widget.BaseQuestionViewFragment
import com.lorlanex.android.platform.IEventBus
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.data.csprov7.memorycard.ForgetReviewDetailIdsRes.ForgetReviewDetailIdsInfo
import com.lorlanex.android.studycenter.data.csprov7.memorycard.ForgettingConsolidateReviewReportRes.ReportInfo
import com.lorlanex.android.studycenter.data.csprov7.memorycard.IShowAnswerClickHandler
import com.lorlanex.android.studycenter.data.csprov7.memorycard.MemoryCardCategoryTaskRes.CardState
import com.lorlanex.android.studycenter.data.csprov7.memorycard.MemoryCardListRes.MemoryCardInfo
import com.lorlanex.android.studycenter.data.csprov7.memorycard.item.MemoryCardTipsItem
import forgetreview.ForgetReviewDetailContract
import forgetreview.ForgetReviewDetailPresenter
import com.google.gson.Gson as JsonParser
import com.google.gson.reflect.TypeToken as JsonTypeToken
import listener.MemoryCardAnswerListener
import listener.OnFragmentVisibleListener
import log.LogHelper
import com.lorlanex.android.platform.utils.NetworkUtils
import presenter.ForgettingConsolidateContract
import presenter.ForgettingConsolidatePresenter
import presenter.MemoryCardSubmitContract
import presenter.MemoryCardSubmitPresenter
import reviewreport.ReviewReportContract
import reviewreport.ReviewReportPresenter
import span.MemoryCardSpanUtils
import userdata.MemoryCardGuidePrefs
import userdata.UserAccount
import com.lorlanex.android.platform.utils.CollectionUtils as StringUtils
import com.lorlanex.android.platform.utils.ToastUtils2 as ToastUtils
import java.io.Serializable
import java.util.ArrayList
import java.util.HashSet

/**
 * CSPROv7 遗忘巩固复习（混合练习）
 */
class CSProV7ForgettingConsolidateReviewMixPracticeActivity :
    CSProHomeworkAnswerActivity(),
    ForgettingConsolidateContract.View, MemoryCardSubmitContract.View, ForgetReviewDetailContract.View,
    ReviewReportContract.View, OnFragmentVisibleListener, MemoryCardAnswerListener {

    /**
     * Holds the Intent keys shared by the two launchers and parseIntentData. The SOURCE_TYPE
     * values decide how getSubmitSourceId and getSubmitSourceType tag each card submission.
     */
    companion object {
        const val SOURCE_TYPE_NORMAL = 1
        const val SOURCE_TYPE_REVIEW = 2
        var SOURCE_TYPE_KEY = "intent_source_type"
        var EXTRA_CARD_IDS_KEY = "extra_card_ids"
        var EXTRA_CARD_STATE_LIST_KEY = "extra_card_state_list"
        var CSPRO_PARAMS_KEY = "cspro_extra_params"

        /**
         * Builds question parameters for a review session and forwards them to startWithQuestions
         * with SOURCE_TYPE_REVIEW. goodsId becomes the reviewId of both the card study params and
         * the question params, and courseId travels as the userAnswerId string.
         */
        @JvmStatic
        @JvmOverloads
        fun start(
            context: Context, csProParams: CSProParams, goodsId: Long, cardIds: List<Long>?, questionIds: List<Long>?,
            cardStateList: ArrayList<CardState>? = null, courseId: Long = 0L, canInteract: Boolean = false
        ) {
            // Copies the ids into a fresh list so that null input becomes an empty list.
            // startWithQuestions then leaves the card id extra out entirely, because it writes
            // only non-empty lists.
            val cardIdList = ArrayList<Long>()
            if (!cardIds.isNullOrEmpty()) cardIdList.addAll(cardIds)

            val studyParams = MemoryCardStudyParams(reviewId = goodsId)

            val baseParams = CSProBaseQuestionParams()
            val qList = ArrayList<Long>()
            if (!questionIds.isNullOrEmpty()) qList.addAll(questionIds)
            baseParams.questionIds = qList
            baseParams.applyCSProParams(csProParams)
            baseParams.sourceType = 2018
            baseParams.userAnswerId = courseId.toString()
            // With canInteract, openType 5 makes isViewOnlyOpenType true in the launched activity.
            // That flag is sent with the card list request and also skips the exit prompts in
            // onCloseActivity.
            if (canInteract) {
                baseParams.openType = 5
            }
            baseParams.reviewId = goodsId
            startWithQuestions(context, csProParams, cardIdList, SOURCE_TYPE_REVIEW, cardStateList, studyParams, baseParams)
        }

        @JvmStatic
        @JvmOverloads
        fun startWithQuestions(
            context: Context, params: CSProParams, cardIds: ArrayList<Long>?, sourceType: Int,
            cardStateList: ArrayList<CardState>? = null, studyParams: MemoryCardStudyParams? = null,
            questionParams: CSProBaseQuestionParams
        ) {
            // Each question parameter is copied under the string key the base question activity
            // reads. Optional values such as plan date, names, reviewId, homeworkId, taskId and
            // groupId are written only when set, so unset ones stay absent from the extras.
            val intent = Intent(context, CSProV7ForgettingConsolidateReviewMixPracticeActivity::class.java).apply {
                putExtra(CSPRO_PARAMS_KEY, params)
                if (!cardIds.isNullOrEmpty()) putExtra(EXTRA_CARD_IDS_KEY, cardIds)
                putExtra(SOURCE_TYPE_KEY, sourceType)
                putParcelableArrayListExtra(EXTRA_CARD_STATE_LIST_KEY, cardStateList)
                studyParams?.let { putExtra("extra_card_params", it) }
                questionParams.questionIds?.let { putExtra("questionIds", it) }
                putExtra("openType", questionParams.openType)
                putExtra("sourceType", questionParams.sourceType)
                putExtra("parent_resource", questionParams.parentResource)
                putExtra("category_id", questionParams.categoryId)
                putExtra("second_category_id", questionParams.secondCategoryId)
                putExtra("productId", questionParams.productId)
                putExtra("knowledgeId", questionParams.knowledgeId)
                putExtra("knowledgeName", questionParams.knowledgeName)
                putExtra("goodsId", questionParams.goodsId)
                putExtra("intent_path_id", questionParams.pathId)
                putExtra("path_source", questionParams.pathSource)
                putExtra("userAnswerId", questionParams.userAnswerId)
                if (!TextUtils.isEmpty(questionParams.planDate)) putExtra("plan_date", questionParams.planDate)
                questionParams.errorType?.let { putExtra("intent_errortype", it) }
                questionParams.chapterId?.let { putExtra("intent_chapter_id", it) }
                if (!TextUtils.isEmpty(questionParams.goodsName)) putExtra("intent_goods_name", questionParams.goodsName)
                if (!TextUtils.isEmpty(questionParams.secondCategoryName)) putExtra("intent_second_category_name", questionParams.secondCategoryName)
                if (!TextUtils.isEmpty(questionParams.categoryName)) putExtra("intent_category_name", questionParams.categoryName)
                if (questionParams.reviewId > 0) putExtra("extra_reviewId", questionParams.reviewId)
                if (questionParams.homeworkId > 0) putExtra("extra_homeworkId", questionParams.homeworkId)
                // taskId and groupId are narrowed to Int here, so a Long beyond the Int range
                // wraps around when it is read back.
                if (questionParams.taskId > 0) putExtra("taskId", questionParams.taskId.toInt())
                if (questionParams.groupId > 0) putExtra("groupId", questionParams.groupId.toInt())
                questionParams.enhanceExercise?.let { putExtra("intent_enhance_exercise", it) }
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK, otherwise Android refuses the start.
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private var csProParams: CSProParams? = null

    private var memoryCardStudyParams: MemoryCardStudyParams? = null
    private var cardStateList: ArrayList<CardState>? = null
    /**
     * Starts at -1 so the first onFragmentVisible call always differs from it and starts the
     * timer, including for page 0.
     */
    private var currentPosition = -1
    private var reviewPagerAdapter: ReviewPagerAdapter? = null
    private var questionPresenter: ForgetReviewDetailContract.Presenter<ForgetReviewDetailContract.View>? = null
    private var reportView: ForgettingConsolidateReviewReportView? = null

    private var submitPresenter: MemoryCardSubmitContract.Presenter<MemoryCardSubmitContract.View>? = null
    private var reviewPresenter: ForgettingConsolidateContract.Presenter<ForgettingConsolidateContract.View>? = null
    private var timeCounter: TimeCounter? = null
    private var learnStatePresenter: ReviewReportContract.Presenter<ReviewReportContract.View>? = null
    /**
     * Ids of the cards to load, taken from the Intent or appended from the id lookup. When it is
     * empty, no card request is made and an empty question result is treated as a real empty
     * state.
     */
    private var memoryCardIds: MutableList<Long> = ArrayList()
    private var sourceType: Int = SOURCE_TYPE_REVIEW

    /**
     * The cards currently shown. Its size is the offset between pager positions and question
     * indices everywhere in this class.
     */
    private var memoryCardInfos = ArrayList<MemoryCardInfo>()
    /**
     * A copy of the full card list, saved by restudyUnmastered so that restartAnswer(true) can
     * bring every card back.
     */
    private var backupCardInfos = ArrayList<MemoryCardInfo>()

    private var shouldCleanOnFinish = true
    /**
     * A set, so a card answered again during the same pass still adds only one to the progress
     * count.
     */
    private var answeredCardIds = HashSet<Long>()
    private var categoryId = 0

    /**
     * True only when no cards are loaded and at least one question is. With both lists empty it
     * returns false.
     */
    fun isQuestionOnlyMode(): Boolean {
        if (memoryCardInfos.isEmpty()) {
            if (!homeworkList.isNullOrEmpty()) {
                return true
            }
        }
        return false
    }

    override fun needToShowContinueDialog(): Boolean = false
    override fun needToAdjustMarginTopInit(): Boolean = true
    override fun isViewOnlyOpenType(): Boolean = openType == 2 || openType == 5
    override fun isMixPractice(): Boolean = true
    override fun isNormalPractice(): Boolean = false

    override fun isOnlyHomework(): Boolean {
        return isQuestionOnlyMode()
    }

    /**
     * A card page is the end only if it is the last card; otherwise the question index decides.
     * With 3 cards and 2 questions, page 2 gives true through the card branch, and page 4 gives
     * qPos 1, which also returns true.
     */
    override fun isEndPage(): Boolean {
        val pos = viewPager.currentItem
        if (memoryCardInfos.isNotEmpty() && pos < memoryCardInfos.size) {
            return pos + 1 == memoryCardInfos.size
        }
        val qPos = pos - memoryCardInfos.size
        return homeworkList == null || qPos + 1 == homeworkList.size
    }

    /**
     * The extra answer-card summary page appears only in question-only mode, never after memory
     * cards.
     */
    override fun isShowAnswerCardLastPage(): Boolean = isQuestionOnlyMode() && super.isShowAnswerCardLastPage()

    /**
     * With 3 cards and 5 questions there are 8 pages, or 9 when the answer-card summary page is
     * shown.
     */
    override fun getFragmentCount(): Int {
        val qCount = homeworkList?.size ?: 0
        val total = qCount + memoryCardInfos.size
        return if (isShowAnswerCardLastPage()) total + 1 else total
    }

    /**
     * Positions inside the card range get a card fragment for that card. Other positions are
     * shifted by the card count before the base class builds the question fragment, so with 3
     * cards position 4 becomes question 1.
     */
    fun createPageFragment(position: Int): AppBaseFragment {
        getCardInfoAt(position)?.let { return MemoryCardStudyFragment.newInstance(getCsProParamsOrDefault(), it, true) }
        return super.getItemFragment(position - memoryCardInfos.size)
    }

    override fun handleInitLayout() {
        if (needToAdjustMarginTopInit()) setStatusBarStyleMarginTopForQuestionType()
    }

    /**
     * The same adapter is stored both as reviewPagerAdapter and as the inherited mAdapter, so
     * base-class code and this class look up the same fragments.
     */
    override fun setViewPagerAdapter() {
        val adapter = ReviewPagerAdapter(supportFragmentManager, this)
        reviewPagerAdapter = adapter
        mAdapter = adapter
        viewPager.adapter = adapter
    }

    /**
     * The base presenter is created first. Each new presenter is attached to this view before any
     * request can reach it, and all of them are detached again in onDestroy.
     */
    override fun createPresenter() {
        super.createPresenter()
        val apiFactory = DataApiFactory.getInstance()
        reviewPresenter = ForgettingConsolidatePresenter<ForgettingConsolidateContract.View>(
            apiFactory.getStudyCenterApi().getMemoryCardApi()
        )
        reviewPresenter!!.onAttach(this)
        submitPresenter = MemoryCardSubmitPresenter<MemoryCardSubmitContract.View>(
            apiFactory.getStudyCenterApi().getMemoryCardApi()
        )
        submitPresenter!!.onAttach(this)
        questionPresenter = ForgetReviewDetailPresenter<ForgetReviewDetailContract.View>(
            apiFactory.getStudyCenterApi().getForgetReviewApi()
        ).also { it.onAttach(this) }
        learnStatePresenter = ReviewReportPresenter<ReviewReportContract.View>()
        learnStatePresenter!!.onAttach(this)
    }

    override fun initListener() {
        super.initListener()
        binding.memoryCardHeader.ivBack.setOnClickListener { finish() }
    }

    /**
     * Question pages use the question header on white; card pages use the memory card header on a
     * light grey background.
     */
    fun updateBackgroundByPage() {
        val isQuestionPage = isOnQuestionPage()
        if (isQuestionPage) {
            binding.memoryCardHeader.root.visibility = View.GONE
            binding.questionHeader.root.visibility = View.VISIBLE
            binding.rootLayout.setBackgroundColor(Color.WHITE)
        } else {
            binding.rootLayout.setBackgroundColor(Color.parseColor("#F5F7FB"))
            binding.memoryCardHeader.root.visibility = View.VISIBLE
            binding.questionHeader.root.visibility = View.GONE
        }
    }

    /**
     * Only after the last card, with every question answered or marked cannot-do and no report
     * shown yet, does it choose between the result dialog and a direct submit. Otherwise it moves
     * one page on, so a last card followed by 2 unanswered questions leads to the first question.
     */
    fun handleLastCard(memoryCardInfo: MemoryCardInfo) {
        if (isLastCard(memoryCardInfo)) {
            val qCount = countUnansweredQuestions()
            if (!isHasEverShowReport && qCount == 0) {
                val unmastered = countUnmasteredCards()
                val wrongOrUnanswered = countWrongOrUnansweredQuestions()
                if (unmastered > 0 || wrongOrUnanswered > 0) showResultDialog(unmastered, wrongOrUnanswered) else submitIfConnected()
            } else {
                goToNextPage()
            }
        } else goToNextPage()
    }

    /**
     * Prefers the real fragment type. When that fragment does not exist yet, it falls back to
     * comparing the page with the number of requested card ids rather than loaded cards.
     */
    fun isOnQuestionPage(): Boolean {
        val frag = mAdapter.getFragment(viewPager.currentItem)
        if (frag != null && frag is BaseQuestionViewFragment) return true
        if (memoryCardIds.isEmpty()) return !isQuestionIdsEmpty()
        return viewPager.currentItem >= memoryCardIds.size
    }

    /**
     * An empty card list counts as not all mastered.
     */
    fun isAllMastered(): Boolean { var all = memoryCardInfos.isNotEmpty(); for (info in memoryCardInfos) { if (!info.isMastered) all = false }; return all }

    /**
     * Compares the index within the current answer set. restudyUnmastered and restartAnswer
     * renumber these fields so that the last card stays detectable after the list changes.
     */
    fun isLastCard(info: MemoryCardInfo) = info.answerCardIndex == info.answerCardSize - 1

    private fun goToNextPage() = moveToPageIfValid(viewPager.currentItem + 1)

    /**
     * Pages past the adapter count are ignored, so advancing from the final page does nothing.
     */
    private fun moveToPageIfValid(page: Int) {
        if (page < (viewPager.adapter?.count ?: 0)) viewPager.currentItem = page
    }

    /**
     * Progress is distinct answered cards over loaded cards, for example 2 of 5 shown as "2/5".
     */
    private fun refreshProgress() {
        binding.memoryCardHeader.progressBar.max = memoryCardInfos.size
        binding.memoryCardHeader.progressBar.progress = answeredCardIds.size
        binding.memoryCardHeader.tvProgress.text = "${answeredCardIds.size}/${memoryCardInfos.size}"
    }

    /**
     * On question pages getCardInfoAt returns null, so those pages use the fixed default title.
     */
    fun updateTitle() {
        val title = getCurrentCardInfo()?.memoryCardName ?: "遗忘巩固复习"
        setHomeworkTitle(title)
    }

    /**
     * Looks up the Intent-supplied state of the card on the current page, or null on question
     * pages.
     */
    private fun getCurrentCardState() = getCurrentCardInfo()?.let { getMemoryCardState(it.memoryCardId) }

    /**
     * Adds one-time usage tips to the incoming cards before they replace the displayed list.
     */
    override fun onGetMemoryCardListSuccess(list: List<MemoryCardInfo>?) {
        LogHelper.d(this, "keepon onGetMemoryCardListSuccess memoryCardInfo=$list")
        if (list != null) {
            val key = UserAccount.getUserId()
            val manager = MemoryCardGuidePrefs.instance
            // Once guide 3 has been shown, no tips are added at all. Otherwise each card gets at
            // most one tip, in order: guide 1, then guide 2, then guide 3 on the first later card
            // with an image. For three new cards with an image on the third, each card gets one
            // tip. Every flag is stored per user id as soon as its tip is added.
            var gide3Once = manager.hasEverShowMemoryCardGuide3(this, key)
            if (!gide3Once) {
                var gide1Once = manager.hasEverShowMemoryCardGuide1(this, key)
                var gide2Once = manager.hasEverShowMemoryCardGuide2(this, key)
                LogHelper.d(
                    this,
                    "keepon onGetMemoryCardListSuccess hasEverShowMemoryCardGide1=$gide1Once hasEverShowMemoryCardGide2=$gide2Once hasEverShowMemoryCardGide3=$gide3Once "
                )
                // 每种引导提示只追加到第一张符合条件的卡片上
                for (memoryCardInfo in list) {
                    if (!gide1Once) {
                        memoryCardInfo.finalContentList?.add(MemoryCardTipsItem("点击横线出现相应答案"))
                        MemoryCardGuidePrefs.instance.setHasEverShowMemoryCardGuide1(this, key, true)
                        gide1Once = true
                    } else if (!gide2Once) {
                        memoryCardInfo.finalContentList?.add(MemoryCardTipsItem("点击答案处可以重新遮盖"))
                        MemoryCardGuidePrefs.instance.setHasEverShowMemoryCardGuide2(this, key, true)
                        gide2Once = true
                    } else if (!gide3Once && memoryCardInfo.containsImage()) {
                        memoryCardInfo.finalContentList?.add(MemoryCardTipsItem("双击可放大图片"))
                        MemoryCardGuidePrefs.instance.setHasEverShowMemoryCardGuide3(this, key, true)
                        gide3Once = true
                    }
                }
            }
            // The list is replaced before the adapter is notified so the page count includes the
            // cards. The header and progress are refreshed afterwards for the page now showing.
            memoryCardInfos.clear()
            memoryCardInfos.addAll(list)
            reviewPagerAdapter?.notifyDataSetChanged()
            updateBackgroundByPage()
            refreshProgress()
            return
        }
        // A null list shows the empty view only when there are also no question ids to fall back
        // on.
        if (isQuestionIdsEmpty()) showEmptyView()
    }

    /**
     * Returns null for negative positions and for every position in the question range.
     */
    private fun getCardInfoAt(position: Int): MemoryCardInfo? = if (position >= 0 && memoryCardInfos.size > position) memoryCardInfos[position] else null

    private fun getCurrentFragment(): MemoryCardStudyFragment? = getFragmentAt(binding.viewPager.currentItem)

    /**
     * Returns null when no cards are loaded, when the page fragment has not been created yet, or
     * when that page holds a question.
     */
    private fun getFragmentAt(position: Int): MemoryCardStudyFragment? {
        if (memoryCardInfos.isEmpty()) return null
        return if (mAdapter != null && position < mAdapter.count && mAdapter.getFragment(position) != null && mAdapter.getFragment(position) is MemoryCardStudyFragment) {
            mAdapter.getFragment(position) as MemoryCardStudyFragment
        } else null
    }

    private fun getCurrentCardInfo(): MemoryCardInfo? {
        val pos = viewPager.currentItem
        return getCardInfoAt(pos)
    }

    private fun getCsProParamsOrDefault(): CSProParams = csProParams ?: CSProParams()

    /**
     * Only tip types 0 and 3 trigger the completion check after the base class shows the tip.
     */
    override fun onShowAnswerTip(msg: String?, tipType: Int) {
        super.onShowAnswerTip(msg, tipType)
        if (tipType == 0 || tipType == 3) {
            checkAndShowResult()
        }
    }

    /**
     * Answer-card items count questions only, so the card count is added to reach the pager page.
     * With 2 cards, item 0 opens page 2.
     */
    override fun onHandleAnswerCardItemClick(position: Int) {
        super.onHandleAnswerCardItemClick(position + memoryCardInfos.size)
    }

    override fun onOptionBlankContentChange(value: String?) {
        super.onOptionBlankContentChange(value)
    }

    /**
     * After questions load, the base refresh runs only if the visible page is actually a question.
     */
    override fun onGetHomeworkSuccess(resultInfo: HomeworkListRes?) {
        super.onGetHomeworkSuccess(resultInfo)
        refreshQuestionPage()
    }

    override fun refreshQuestionPage() {
        val isQuestionPage = isOnQuestionPage()
        if (isQuestionPage) super.refreshQuestionPage()
    }

    /**
     * Once a report has been shown, the report entry reopens that view instead of running the base
     * flow.
     */
    override fun handleReportEntry() {
        if (isHasEverShowReport) {
            showReportView()
        } else {
            super.handleReportEntry()
        }
    }

    /**
     * When syncing after a restudy, the full card set is restored and renumbered to indexes 0 to
     * n-1 with size n so isLastCard works again. The backup is then cleared so a later restart
     * does not restore it twice.
     */
    override fun restartAnswer(syncToServer: Boolean) {
        if (syncToServer && backupCardInfos.isNotEmpty()) {
            memoryCardInfos.clear()
            memoryCardInfos.addAll(backupCardInfos)
            for ((i, info) in memoryCardInfos.withIndex()) {
                info.answerCardIndex = i
                info.answerCardSize = memoryCardInfos.size
            }
            backupCardInfos.clear()
        }
        super.restartAnswer(syncToServer)
    }

    /**
     * The card list is always requested. In report mode the report is fetched too, and the
     * question request is made only when question ids exist.
     */
    override fun requestQuestionList(questionIds: ArrayList<Long>?) {
        if (isOpenTypeReport() && !isOnlyHomework()) {
            ensureReportView()
            learnStatePresenter?.getReviewReport(UserAccount.getToken(), csProParams?.productId ?: 0L, reviewId, userAnswerId)
            requestMemoryCardList()
        } else {
            requestMemoryCardList()
        }
        if (!isQuestionIdsEmpty()) {
            super.requestQuestionList(questionIds)
        }
    }

    /**
     * Sends the card ids both as a list and joined with commas. With no ids no request is made, so
     * neither card list callback will run.
     */
    private fun requestMemoryCardList() {
        if (memoryCardIds.isNotEmpty()) {
            val ids = StringUtils.join(",", memoryCardIds)
            reviewPresenter?.getMemoryCardList(
                UserAccount.getToken(), memoryCardIds, ids, isViewOnlyOpenType(),
                csProParams?.productId ?: 0L, 2, reviewId
            )
        }
    }

    /**
     * A saved record is reused only when it parses to a non-empty list of the same size as the
     * current question ids; anything else reloads from the server. The continue dialog is disabled
     * here, so a matching record resumes directly.
     */
    override fun onGetQuestionRecordSuccess(dbQuestionRecord: DBQuestionRecord) {
        @Suppress("UNCHECKED_CAST")
        val list = JsonParser().fromJson(
            dbQuestionRecord.getRecordJson(),
            object : JsonTypeToken<ArrayList<QuestionInfo>>() {}.type
        ) as ArrayList<QuestionInfo>?
        if (list == null || list.size <= 0 || isQuestionIdsEmpty() || questionIds.size != list.size) {
            getQuestionDataFromServer()
            return
        }
        if (needToShowContinueDialog()) showContinueDialog(dbQuestionRecord, list) else continueQuestion(dbQuestionRecord, list)
    }

    /**
     * The header and background follow every page change, since the pager moves between card and
     * question pages.
     */
    override fun onPageChange(pageType: Int, currentPostion: Int) {
        super.onPageChange(pageType, currentPostion)
        updateBackgroundByPage()
    }

    /**
     * An offline failure shows the network toast. The empty view appears only when there are no
     * questions to show instead.
     */
    override fun onGetMemoryCardListFailed(throwable: Throwable) {
        LogHelper.e(this, "keepon onGetMemoryCardListFailed ", throwable)
        if (!NetworkUtils.isNetConnected(this)) {
            ToastUtils.show(this, getString(R.string.no_network_tips))
        }
        if (isQuestionIdsEmpty()) showEmptyView()
    }

    override fun onGetRecommendQuestionListSuccess(info: MemoryCardInfo?) {
        LogHelper.d(this, "keepon onGetRecommendQuestionListSuccess cardInfo=$info")
    }

    /**
     * After the review state is stored, the report is requested only when cards were part of the
     * session.
     */
    override fun onUpdateForgettingConsolidateStateSuccess() {
        LogHelper.d(this, "keepon onUpdateForgettingConsolidateStateSuccess ")
        hideLoadingView()
        if (memoryCardInfos.isNotEmpty()) {
            reportLearnState(memoryCardStudyParams?.reviewId ?: 0L)
        }
    }

    override fun onUpdateForgettingConsolidateStateFailed(throwable: Throwable) {
        LogHelper.w(this, "keepon onUpdateForgettingConsolidateStateFailed ", throwable)
        ToastUtils.show(this, "提交作答失败，请重试")
    }

    override fun onGetReviewReportSuccess(reportInfo: ReportInfo) {
        showReport(reportInfo)
    }

    override fun refreshCurrentCard() {
        getCurrentCardInfo()
    }

    override fun onSubmitMemoryCardSuccess() {
        LogHelper.d(this, "keepon onSubmitMemoryCardSuccess ")
    }

    /**
     * The card is submitted first, so its time is read before handleLastCard can move the pager,
     * which restarts the timer through onFragmentVisible. recordAnswered then updates the progress
     * bar. Changes that need no submission stop after the refresh.
     */
    override fun onMemoryCardLearnStateChanged(cardInfo: MemoryCardInfo, isNeedToSummitAnswer: Boolean) {
        refreshCurrentCard()
        if (!isNeedToSummitAnswer) return
        submitMemoryCard(cardInfo)
        handleLastCard(cardInfo)
        recordAnswered(cardInfo)
    }

    /**
     * Exit, failed view and report mode close at once. Question-only sessions with answers outside
     * the view-only types 2 and 5 may prompt about unanswered questions. In every other case a
     * previously shown report is reopened instead of closing.
     */
    override fun onCloseActivity() {
        if (isExitDirectly() || isFailedViewShow() || isOpenTypeReport()) {
            finish()
            return
        }
        LogHelper.d(this, "keepon onCloseActivity isStudyReport=$isStudyReport isHasEverShowReport=$isHasEverShowReport")

        if (isQuestionOnlyMode()) {
            if (isAnswerAnyQuestion() && openType != 2 && openType != 5) {
                val n = countUnansweredQuestions()
                when {
                    isSaveQuestionRecordWhenExit() -> showExitWithSaveRecordDialog()
                    n > 0 -> showExitWithTipsDialog()
                    isHasEverShowReport -> showReportView()
                    else -> finish()
                }
            } else {
                if (isHasEverShowReport) showReportView() else finish()
            }
        } else {
            if (isHasEverShowReport) showReportView() else finish()
        }
    }

    /**
     * Presenters are detached so late network callbacks do not reach a destroyed view, and the
     * timer is stopped and dropped.
     */
    override fun onDestroy() {
        super.onDestroy()
        reviewPresenter?.onDetach()
        submitPresenter?.onDetach()
        questionPresenter?.onDetach()
        learnStatePresenter?.onDetach()
        timeCounter?.stopTiming()
        timeCounter = null
    }

    /**
     * An empty question result is passed on only when no cards were requested, so a session with
     * cards alone does not show the empty state.
     */
    override fun onGetHomeWorkEmpty() {
        if (memoryCardIds.isEmpty()) super.onGetHomeWorkEmpty()
    }

    /**
     * Id lookup failure shows a toast that depends on connectivity, then the failed view from
     * which loading can be retried.
     */
    override fun onGetForgetReviewDetailIdsFailed(throwable: Throwable) {
        LogHelper.e(this, "keepon onGetForgetReviewDetailIdsFailed ", throwable)
        hideLoadingView()
        if (!NetworkUtils.isNetConnected(this)) {
            ToastUtils.show(this, getString(R.string.no_network_tips))
        } else {
            ToastUtils.show(this, "加载失败，请重试")
        }
        showFailedView()
    }
    override fun onGetReviewReportFailed(throwable: Throwable) {
        LogHelper.w(this, "keepon onGetReviewReportFailed ", throwable)
        ToastUtils.show(this, "获取报告失败，请重试")
    }
    /**
     * A failed card submission is ignored; the session carries on.
     */
    override fun onSubmitMemoryCardFailed(throwable: Throwable) = Unit

    /**
     * If both id lists are empty, the empty view is shown. Otherwise the ids are appended and the
     * normal loading path runs. The lookup is made only when both lists were empty, so appending
     * does not duplicate ids.
     */
    override fun onGetForgetReviewDetailIdsSuccess(forgetReviewDetailIdsInfo: ForgetReviewDetailIdsInfo) {
        val questionIds = forgetReviewDetailIdsInfo.questionIds
        val memoryCardIds = forgetReviewDetailIdsInfo.memoryCardIds

        if (questionIds.isNullOrEmpty() && memoryCardIds.isNullOrEmpty()) {
            showEmptyView()
            return
        }

        if (!memoryCardIds.isNullOrEmpty()) this.memoryCardIds.addAll(memoryCardIds)
        // The qualified this is needed because the local val shadows the property with the same
        // name.
        if (!questionIds.isNullOrEmpty()) this@CSProV7ForgettingConsolidateReviewMixPracticeActivity.questionIds.addAll(questionIds)

        requestQuestionList(this@CSProV7ForgettingConsolidateReviewMixPracticeActivity.questionIds)
    }

    /**
     * With ids already known the content is loaded directly. Otherwise the ids are first fetched
     * by reviewId, and their success callback calls requestQuestionList again.
     */
    override fun getQuestionDataFromServer() {
        hideFailedView()
        showLoadingView()
        if (memoryCardIds.isNotEmpty() || !isQuestionIdsEmpty()) {
            requestQuestionList(questionIds)
        } else {
            val presenter = questionPresenter
            if (presenter != null) {
                presenter.getForgetReviewDetailIds(UserAccount.getToken(), reviewId)
            } else {
                showEmptyView()
            }
        }
    }

    /**
     * Because isSaveQuestionRecordWhenExit returns false here, this always goes straight to the
     * server path.
     */
    override fun loadQuestionData() {
        if (!isOpenTypeAnalyzeOrReport() && isSaveQuestionRecordWhenExit()) getLastQuestionRecord() else getQuestionDataFromServer()
    }

    /**
     * Before any report has been shown, the answer-card submit button runs the completion check
     * instead of submitting directly.
     */
    override fun onHomeworkCardWindowSubmitClick() {
        if (isHasEverShowReport) super.onHomeworkCardWindowSubmitClick() else checkAndShowResult()
    }

    override fun onConfirmAnswerClick(isOnlyLookAnswer: Boolean) {
        super.onConfirmAnswerClick(isOnlyLookAnswer)
        checkAndShowResult()
    }

    override fun onCanNotDoClick(isShowDisclaimer: Boolean) {
        super.onCanNotDoClick(isShowDisclaimer)
        checkAndShowResult()
    }

    /**
     * Reviewing again keeps only the unmastered items; submitting goes through the same
     * connectivity check as a clean finish.
     */
    fun showResultDialog(unmastered: Int, wrongOrUnanswered: Int) {
        val result = ForgettingConsolidateResultDialog.ForgettingConsolidateResult(unmastered, wrongOrUnanswered)
        val listener = object : ForgettingConsolidateResultDialog.OnResultActionListener {
            override fun onReviewAgain() {
                restudyUnmastered()
            }
            override fun onSubmit() {
                submitIfConnected()
            }
        }
        ForgettingConsolidateResultDialog(this, result, listener).showAtBottom()
    }

    /**
     * Counts cards whose isMastered flag is false; an empty list gives 0.
     */
    fun countUnmasteredCards(): Int {
        if (memoryCardInfos.isEmpty()) return 0
        var count = 0
        for (info in memoryCardInfos) if (!info.isMastered) count++
        return count
    }

    /**
     * Questions marked cannot-do count as handled, so only untouched questions hold back the
     * completion check.
     */
    fun countUnansweredQuestions(): Int {
        if (isQuestionIdsEmpty()) return 0
        if (homeworkList.isNullOrEmpty()) return 0
        var count = 0
        for (i in homeworkList.indices) {
            val info = homeworkList[i] as QuestionInfo
            if (!HomeworkDataManager.isQuestionUserAnswered(info) && !HomeworkDataManager.isQuestionUserCannotDo(info)) count++
        }
        return count
    }

    /**
     * Unanswered questions count as wrong. With 2 right, 1 wrong and 1 blank, this returns 2,
     * while countUnansweredQuestions returns 1.
     */
    fun countWrongOrUnansweredQuestions(): Int {
        if (isQuestionIdsEmpty()) return 0
        var count = 0
        for (i in homeworkList.indices) {
            val info = homeworkList[i] as QuestionInfo
            if (!HomeworkDataManager.isQuestionUserAnswered(info)) { count++; continue }
            if (!HomeworkDataManager.isQuestionRightAnswer(info)) count++
        }
        return count
    }

    /**
     * Returns false only when offline. With questions present, the answer submission runs and its
     * success then updates the review state; a session with cards only updates the review state
     * directly.
     */
    fun submitIfConnected(): Boolean {
        if (!NetworkUtils.isNetConnected(this)) { ToastUtils.show(this, "请检查网络连接"); return false }
        if (!isQuestionIdsEmpty()) {
            submitAnswerAll()
        } else {
            reviewPresenter?.updateForgettingConsolidateState(UserAccount.getToken(), memoryCardStudyParams?.reviewId ?: 0L, 1)
        }
        return true
    }

    /**
     * Only learn states 1, 2 and 3 count as answered, and progress is refreshed in every case.
     */
    private fun recordAnswered(memoryCardInfo: MemoryCardInfo) {
        val state = memoryCardInfo.learnState
        if (state == 1 || state == 2 || state == 3) answeredCardIds.add(memoryCardInfo.memoryCardId)
        refreshProgress()
    }

    /**
     * Does nothing once a report was shown or while any question is still untouched. A perfect run
     * submits at once; otherwise the dialog offers a restudy.
     */
    fun checkAndShowResult() {
        val unansweredQuestions = countUnansweredQuestions()
        if (isHasEverShowReport || unansweredQuestions != 0) return
        val unmastered = countUnmasteredCards()
        val wrongOrUnanswered = countWrongOrUnansweredQuestions()
        if (unmastered == 0 && wrongOrUnanswered == 0) {
            submitIfConnected()
        } else {
            showResultDialog(unmastered, wrongOrUnanswered)
        }
    }

    /**
     * Converts the counter's milliseconds to whole seconds, so 2500 ms gives 2, and a missing
     * counter gives 0.
     */
    fun getAnswerTimeSeconds(): Long {
        val counter = timeCounter ?: return 0L
        return counter.countTime / 1000
    }

    private fun clearPendingState() {
    }

    fun getUnmasteredCards(): List<MemoryCardInfo> {
        val list = ArrayList<MemoryCardInfo>()
        for (info in memoryCardInfos) if (!info.isMastered) list.add(info)
        return list
    }

    /**
     * A question is kept only if it is both answered and right; blank and wrong ones go back into
     * the restudy.
     */
    fun getUnmasteredQuestions(): List<QuestionInfo> {
        val list = ArrayList<QuestionInfo>()
        for (info in homeworkList) {
            val isCorrect = HomeworkDataManager.isQuestionUserAnswered(info) && HomeworkDataManager.isQuestionRightAnswer(info)
            if (!isCorrect) list.add(info)
        }
        return list
    }

    /**
     * 只保留未掌握的题目和记忆卡，重新开始复习
     */
    fun restudyUnmastered() {
        // The base class first keeps the full question list as the original list, and the kept
        // questions are then reset and renumbered. With 5 questions and 2 wrong, 2 pages remain,
        // indexed 0 and 1 with a maximum of 2.
        if (!isQuestionIdsEmpty()) {
            val list = getUnmasteredQuestions()
            if (list.isNotEmpty()) {
                initOriginalHomeworkList()
                homeworkList.clear()
                for ((i, info) in list.withIndex()) {
                    info.reset()
                    info.setMaxQuestionIndex(list.size)
                    info.setQuestionIndex(i)
                    homeworkList.add(info)
                }
            }
        }
        if (memoryCardInfos.isNotEmpty()) {
            val list = getUnmasteredCards()
            if (list.isNotEmpty()) {
                // The full card list is backed up before the cut so that restartAnswer(true) can
                // restore it. Progress restarts from zero for the smaller set.
                saveBackupCards()
                memoryCardInfos.clear()
                for ((i, info) in list.withIndex()) {
                    info.reset()
                    info.answerCardIndex = i
                    info.answerCardSize = list.size
                    memoryCardInfos.add(info)
                }
                answeredCardIds.clear()
                refreshProgress()
            }
        }
        // Cached fragments are dropped so every page is rebuilt from the new lists, then the pager
        // returns to the first page.
        mAdapter.removeFragmentAll()
        mAdapter.notifyDataSetChanged()
        viewPager.currentItem = 0
    }

    fun saveBackupCards() {
        backupCardInfos.clear()
        backupCardInfos.addAll(memoryCardInfos)
    }

    /**
     * Normal sessions submit under the study chapter, review sessions under the reviewId, and any
     * other source uses the current card's chapter from its state, or -1 when none is found.
     */
    fun getSubmitSourceId(): Long = when (sourceType) {
        SOURCE_TYPE_NORMAL -> getStudyChapterId()
        SOURCE_TYPE_REVIEW -> memoryCardStudyParams?.reviewId ?: 0L
        else -> getCurrentCardInfo()?.memoryCardId?.let { getMemoryCardState(it)?.chapterId } ?: -1L
    }

    private fun getSubmitSourceType(): Int = if (sourceType == SOURCE_TYPE_REVIEW) 2 else 1

    private fun getStudyChapterId(): Long = memoryCardStudyParams?.chapterId ?: 0L

    private fun resetCurrentPosition() {
        currentPosition = -1
    }

    /**
     * Reuses one counter, stopping and resetting it before starting again, so each visible page is
     * timed from zero.
     */
    private fun restartTimer() {
        if (timeCounter == null) timeCounter = TimeCounter() else {
            timeCounter!!.stopTiming()
            timeCounter!!.reset()
        }
        timeCounter?.startTiming()
        LogHelper.d(this, "keepon restartTime currentPosition=$currentPosition")
    }

    /**
     * Searches forward from the card after this one, then from the start through this card, and
     * falls back to the card itself only if it is unmastered. Reaching a position with no loaded
     * card ends the search with null.
     */
    private fun findNextUnmasteredCard(info: MemoryCardInfo): MemoryCardInfo? {
        val answerCardIndex = info.answerCardIndex
        val answerCardSize = info.answerCardSize
        for (index in answerCardIndex + 1 until answerCardSize) {
            val next = getCardInfoAt(index) ?: return null
            LogHelper.d(this, "keepon handleBottomStatus answerCardIndex=$answerCardIndex index=$index memoryCardInfo$next")
            if (!next.isMastered) return next
        }
        if (answerCardIndex > 0 && answerCardIndex >= 0) {
            for (index in 0..answerCardIndex) {
                val next = getCardInfoAt(index) ?: return null
                LogHelper.d(this, "keepon handleBottomStatus answerCardIndex=$answerCardIndex index=$index memoryCardInfo$next")
                if (!next.isMastered) return next
            }
        }
        return if (!info.isMastered) info else null
    }

    /**
     * Restores the original question list if one was saved, resets every question and its nested
     * topics, switches to answering with openType 1, and hides the report before rebuilding the
     * pages from the first one.
     */
    override fun redoAllQuestions() {
        if (!originalHomeworkList.isNullOrEmpty()) {
            homeworkList.clear()
            homeworkList.addAll(originalHomeworkList)
        }
        if (!homeworkList.isNullOrEmpty()) {
            for (i in homeworkList.indices) {
                val info = homeworkList[i]
                info.reset()
                info.setMaxQuestionIndex(homeworkList.size)
                info.setQuestionIndex(i)
                info.isShowAnalyze = false
                if (info.homework?.topicList?.isNotEmpty() == true) info.homework.reset()
            }
            openType = 1

            mAdapter.removeFragmentAll()
            mAdapter.notifyDataSetChanged()
            viewPager.currentItem = 0
            binding.reportContainer.visibility = View.GONE
            setStatusBarStyleMarginTopForQuestionType()
        }
    }

    /**
     * The report view is created before the request so that the success callback has a view to
     * fill.
     */
    private fun reportLearnState(reviewId: Long) {
        ensureReportView()
        learnStatePresenter?.getReviewReport(UserAccount.getToken(), csProParams?.productId ?: 0L, this.reviewId, userAnswerId)
    }

    /**
     * Setting isHasEverShowReport stops later completion checks from offering the dialog again and
     * makes closing reopen this report.
     */
    fun showReport(reportInfo: ReportInfo) {
        ensureReportView()
        showReportView()
        reportView!!.showReport(reportInfo)
        isHasEverShowReport = true
    }

    fun showMemoryCardDialog(memoryCardResult: MemoryCardResult, onClickListener: MemoryCardDialog.OnButtonClickListener) {
        MemoryCardDialog(this, memoryCardResult, onClickListener).show()
    }

    /**
     * Counts forgotten and vague cards; when there are none it returns null. With 10 requested
     * ids, 2 forgotten and 1 vague, the label covers 3 cards and the totals are 10, 2 and 1.
     */
    private fun buildUnmasteredDialogResult(): MemoryCardResult? {
        if (memoryCardInfos.isEmpty()) return null
        val total = memoryCardIds.size
        var vogue = 0
        var forget = 0
        for (info in memoryCardInfos) {
            if (info.isForget) forget++
            if (info.isVogue) vogue++
        }
        if (vogue == 0 && forget == 0) return null
        val str = "${(vogue + forget)}张记忆卡"
        val content = SpannableStringBuilder().apply {
            append(MemoryCardSpanUtils.buildTypeSpan(str, "未熟记", ""))
        }
        return MemoryCardResult(content, total, forget, vogue)
    }

    /**
     * Produces a result only when no card is forgotten or vague. The total comes from the study
     * params' totalList when it is non-empty, otherwise from the requested id count.
     */
    private fun buildRestudyDialogResult(): MemoryCardResult? {
        if (memoryCardInfos.isEmpty()) return null
        val tempList = memoryCardStudyParams?.totalList
        var totalCount = memoryCardIds.size
        if (tempList?.isNotEmpty() == true) totalCount = tempList.size
        var vogueCount = 0
        var forgetCount = 0
        for (info in memoryCardInfos) {
            if (info.isForget) forgetCount++
            if (info.isVogue) vogueCount++
        }
        if (vogueCount == 0 && forgetCount == 0) {
            val builder = SpannableStringBuilder("已熟记所有记忆卡,")
            builder.append(
                MemoryCardSpanUtils.buildCountSpan(
                    " 共", totalCount.toString(), "张记忆卡,", true, 17
                )
            )
            builder.append(" 是否重新学习")
            return MemoryCardResult(builder, totalCount, forgetCount, vogueCount)
        }
        return null
    }

    private fun getPreviousCardInfo(): MemoryCardInfo? {
        val position = viewPager.currentItem
        if (position <= 0) return null
        return getCardInfoAt(position - 1)
    }

    private fun getNextCardInfo(): MemoryCardInfo? {
        val position = viewPager.currentItem
        return getCardInfoAt(position + 1)
    }

    /**
     * Scans the Intent-supplied states for a matching id; with no list passed, every lookup gives
     * null.
     */
    override fun getMemoryCardState(memoryCardId: Long): CardState? {
        for (item in cardStateList ?: return null) {
            if (item.memoryCardId == memoryCardId) return item
        }
        return null
    }

    /**
     * A measured time of 0 seconds is sent as 1. pathId is null when the card has no state from
     * the Intent.
     */
    private fun submitMemoryCard(memoryCardInfo: MemoryCardInfo) {
        val state = memoryCardInfo.learnState
        val answerTimeSeconds = getAnswerTimeSeconds()
        val answerUse = if (answerTimeSeconds == 0L) 1L else answerTimeSeconds
        val productId = csProParams?.productId ?: 0L
        val categoryId = (csProParams?.categoryId ?: 0).toLong()
        val memoryCardId = memoryCardInfo.memoryCardId

        val pathId = getMemoryCardState(memoryCardId)?.pathId
        val sourceId = getSubmitSourceId()
        val sourceType = getSubmitSourceType()

        submitPresenter?.submitMemoryCard(UserAccount.getToken(), productId, categoryId, memoryCardId, sourceType, sourceId, answerUse, state, pathId)
        LogHelper.d(
            this,
            "keepon submitMemoryCard  submitSourceType=$sourceType submitSourceId=$sourceId " +
                    "learnState=$state answerUseTime=$answerUse pathId=$pathId "
        )
    }

    private fun getShowAnswerHandler(): IShowAnswerClickHandler? = getCurrentFragment()

    /**
     * Every card is marked as having its answer shown, including its content items. Only fragments
     * already created are told directly; the others are skipped and keep just the flags.
     */
    override fun showAllAnalyze() {
        super.showAllAnalyze()
        if (memoryCardInfos.isNotEmpty()) {
            var pos = 0
            for (info in memoryCardInfos) {
                info.hasClickShowAnswer = true
                info.finalContentList?.forEach { item -> item.handleShowAnswerClick() }
                val fragment = getFragmentAt(pos++)
                fragment?.handleShowAnswerClick()
            }
        }
    }

    /**
     * The current page is shifted by the card count to a question index; card pages give a
     * negative index and are ignored.
     */
    override fun showCurrentPageAnalyze() {
        if (memoryCardInfos.size > 0) {
            val position = currentQuestionPosition - memoryCardInfos.size
            if (position < 0) return
            if (homeworkList.size > 0 && position < homeworkList.size) homeworkList[position].isShowAnalyze = true
            val fragment = currentQuestionFragment ?: return
            fragment.questionInfo.isShowAnalyze = true
            fragment.handleShowAnalyze()
        } else super.showCurrentPageAnalyze()
    }

    /**
     * The original full question list is restored before submitting, so a submission after a
     * restudy covers every question and not just the reduced set.
     */
    override fun submitAnswerAll() {
        if (!originalHomeworkList.isNullOrEmpty()) {
            homeworkList.clear()
            homeworkList.addAll(originalHomeworkList)
        }
        if (!isQuestionIdsEmpty()) super.submitAnswerAll()
    }

    /**
     * A successful answer submission is followed by the review-state update, whose success
     * callback requests the report.
     */
    override fun onSubmitAnswerSuccess(submitResult: CSProHomeworkResult) {
        super.onSubmitAnswerSuccess(submitResult)
        reviewPresenter?.updateForgettingConsolidateState(UserAccount.getToken(), memoryCardStudyParams?.reviewId ?: 0L, 1)
    }

    override fun isSaveQuestionRecordWhenExit(): Boolean {
        return false
    }

    /**
     * setPrimaryItem runs repeatedly for the same page, so this guard restarts the timer and title
     * only on a real page change.
     */
    override fun onFragmentVisible(position: Int) {
        LogHelper.d(this, "keepon onFragmentVisible currentPosition=$currentPosition position=$position ")
        if (position == currentPosition) return
        currentPosition = position
        restartTimer()
        updateTitle()
    }

    /**
     * Events from the report either close the session or reveal every analysis. The non-null
     * assertion throws if a null event is delivered.
     */
    override fun onEventMainThread(eventBusModel: IEventBus?) {
        super.onEventMainThread(eventBusModel)
        when {
            eventBusModel!!.key == "cspro_forgetting_consolidate_review_report_start_study" -> this.finish()
            eventBusModel.key == "cspro_forgetting_consolidate_review_report_analyze" -> this.showAllAnalyze()
        }
    }

    /**
     * The Intent is read first so that goodsId, categoryId and productId are set before the base
     * setup uses them.
     */
    override fun initDataParams() {
        parseIntentData()
        super.initDataParams()
    }

    private fun parseIntentData() {
        intent?.let { intent ->
            csProParams = intent.getParcelableExtra<Parcelable>(CSPRO_PARAMS_KEY) as? CSProParams
            csProParams?.let {
                goodsId = it.goodsId
                categoryId = it.categoryId
                productId = it.productId
            }
            (intent.getSerializableExtra(EXTRA_CARD_IDS_KEY) as? ArrayList<*>)?.let {
                @Suppress("UNCHECKED_CAST")
                memoryCardIds.addAll(it as ArrayList<Long>)
            }
            sourceType = intent.getIntExtra(SOURCE_TYPE_KEY, sourceType)
            cardStateList = intent.getParcelableArrayListExtra(EXTRA_CARD_STATE_LIST_KEY)
            memoryCardStudyParams = intent.getParcelableExtra<Parcelable>("extra_card_params") as? MemoryCardStudyParams
            LogHelper.d(intent, "keepon initIntentData memoryCardStudyParams=$memoryCardStudyParams memoryCardStateList=$cardStateList")
        }
    }

    /**
     * Stable ids per page: the card id for card pages, the homework id for question pages,
     * otherwise the position. The adapter keys its fragment tags by these ids.
     */
    override fun getFragmentItemId(position: Int): Long {
        getCardInfoAt(position)?.let { return it.memoryCardId }
        if (homeworkList != null) {
            val index = position - memoryCardInfos.size
            if (index < homeworkList.size && homeworkList[index] != null
                && homeworkList[index].homework != null
            ) {
                return homeworkList[index].homework.id
            }
        }
        return position.toLong()
    }

    override fun refreshTitle() {
        updateTitle()
    }

    /**
     * Created lazily once. The id providers read the live lists, so the report always sees the
     * current ids; restudying from the report restores the full card set through
     * restartAnswer(true).
     */
    fun ensureReportView() {
        if (reportView == null) {
            val provider = object : ForgettingConsolidateReviewReportView.IdsProvider {
                override fun provideQuestionIds(): List<Long> =
                    this@CSProV7ForgettingConsolidateReviewMixPracticeActivity.questionIds
                override fun provideMemoryCardIds(): List<Long> =
                    this@CSProV7ForgettingConsolidateReviewMixPracticeActivity.memoryCardIds
            }
            val listener = object : ForgettingConsolidateReviewReportView.ReportActionListener {
                override fun onRestudy() {
                    this@CSProV7ForgettingConsolidateReviewMixPracticeActivity.restartAnswer(true)
                }
                override fun onFinish() {
                    this@CSProV7ForgettingConsolidateReviewMixPracticeActivity.finish()
                }
                override fun onBack() {
                    this@CSProV7ForgettingConsolidateReviewMixPracticeActivity.onCloseActivity()
                }
            }
            reportView = ForgettingConsolidateReviewReportView(this, binding.reportContainer, provider, listener)
        }
    }

    override fun finish() {
        if (shouldCleanOnFinish) clearPendingState()
        super.finish()
    }

    /**
     * Pager adapter that tracks fragment tags by item id and reports each newly visible page to
     * the listener.
     */
    inner class ReviewPagerAdapter(
        val fm: FragmentManager,
        val listener: OnFragmentVisibleListener? = null
    ) : BaseQuestionActivity.ViewPagerAdapter(fm) {

        /**
         * 这边是不是可以改为直接通过findFragment获取adpter中的Fragment
         */
        override fun getFragment(position: Int): Fragment? {
            // A page that has not been instantiated yet has no tag, so null is returned rather
            // than searching the fragment manager.
            val tag = mFragmentTags[getItemId(position)]
            return if (TextUtils.isEmpty(tag)) null else supportFragmentManager.findFragmentByTag(tag)
        }

        override fun getItem(position: Int): Fragment {
            return createPageFragment(position)
        }

        /**
         * Called before the base class, so the timer and title update as soon as a page becomes
         * primary.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            listener?.onFragmentVisible(position)
            super.setPrimaryItem(container, position, `object`)
        }

        /**
         * Records the fragment's tag under its item id so getFragment can find the same instance
         * later through the fragment manager.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val obj = super.instantiateItem(container, position)
            if (obj is Fragment) {
                val itemId = getItemId(position)
                mFragmentTags.put(itemId, obj.tag)
            }
            return obj
        }
    }
}
