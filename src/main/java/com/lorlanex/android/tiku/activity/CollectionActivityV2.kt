/*
 * Shows a swipeable list of question solutions for the question ids passed in the intent, with
 * delete support for mistake lists. handleIntent reads the extras, and loadPosters starts
 * loadStatistics. That method sends the ids to StatisticsDataLoader in batches and counts the
 * callbacks until all batches have answered. onQuestionStatistics then builds the wrapper list and
 * id-to-wrapper map and requests question details. showQuestionList fills the wrappers, reorders
 * and numbers them, and builds the pager. Deleting goes through the presenter first;
 * onDeleteQuestions then removes the current question and refreshes the pager.
 */
package com.lorlanex.android.tiku.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import callback.DataCallback
import callback.DataError
import com.lorsato.utils.ListUtils
import com.lorlanex.android.platform.utils.CollectionUtils
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.tiku.activity.solution.BaseSolutionActivity
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.dataconverter.SolutionWrapperFactory
import com.lorlanex.android.tiku.dataloader.QuestionDataLoader
import com.lorlanex.android.tiku.dataloader.StatisticsDataLoader
import com.lorlanex.android.tiku.model.Question
import com.lorlanex.android.tiku.model.QuestionStatistic
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper
import com.lorlanex.android.tiku.net.request.base.BottomShowAnswerListener
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import com.lorlanex.android.tiku.utils.ActivationWindowUtil
import com.lorlanex.android.tiku.utils.ToastUtils
import de.greenrobot.event.EventBus
import events.AnnounceReadEvent
import events.BaseEvent
import events.BottomAnswerEvent

@StabilityInferred(parameters = 0)
class CollectionActivityV2 : BaseSolutionActivity(), BottomShowAnswerListener, KnowledgeGraphContract.View2 {
    // extra data
    private lateinit var questionIds: LongArray
    /**
     * Either mistake type turns on the header delete view; TYPE_MISTAKE_DONE also changes the
     * delete request flag and the event posted after deletion.
     */
    private var type: Int = 0
    /**
     * Comes from the extra or, when that is absent, from AppPrefs; a non-empty value replaces the
     * auth token and serves as the course id text.
     */
    private var boxId: String = ""
    private var categoryId: Int = 0
    /**
     * Zero blocks removal from the header delete button.
     */
    private var techId: Long = 0
    private var showSolution: Boolean = false
    /**
     * Keyed by question id; rebuilt in onQuestionStatistics and handed to fillWrappers when
     * details arrive.
     */
    private var questionWrapperMap: Map<Long, QuestionWrapper> ?= null
    private var statisticsMap: Map<Long, Map<Long, QuestionStatistic>> ?= null
    /**
     * Number of statistics requests issued by the latest loadQuestionsInBatches; the statistics
     * callback compares its received count against it.
     */
    private var batchCount = 0

    companion object {
        /**
         * Largest number of ids sent in one statistics request.
         */
        private const val PAGE_SIZE: Int = 100

        const val TYPE_NORMAL = 1
        const val TYPE_MISTAKE = 2;
        const val TYPE_MISTAKE_DONE = 3
        const val TYPE_FAVORITE = 4

        @JvmStatic
        @JvmOverloads
        fun startInternal(context: Context, ids: LongArray, type: Int = TYPE_NORMAL, boxId: String? = null, techId: Long? = null, categoryId: Int = 0, title: String? = "答案解析", showSolution: Boolean = false, fromRedirect: Boolean = false) {
            val intent = Intent(context, CollectionActivityV2::class.java)
            // These extra keys must match the ones read in handleIntent.
            intent.putExtra("extra_category_id", categoryId)
            intent.putExtra("extra_question_ids", ids)
            intent.putExtra("extra_type", type)
            intent.putExtra("extra_box_id", boxId)
            intent.putExtra("extra_title", title)
            intent.putExtra("extra_tech_id", techId)
            intent.putExtra("extra_show_solution", showSolution)
            // Android requires a new task when starting an activity from a non-activity context;
            // without this flag startActivity throws. A redirected link opens in a new task too.
            if (fromRedirect || context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * Passes only ids and type; every other extra takes startInternal's default.
         */
        @JvmStatic
        fun startAtPosition(context: Context, ids: LongArray, type: Int) = startInternal(context, ids, type)

        @JvmStatic
        fun startWithBox(context: Context, ids: LongArray, type: Int, boxId: String?) = startInternal(context, ids, type, boxId)

        @JvmStatic
        fun startWithCategory(context: Context, ids: LongArray, type: Int, boxId: String?, techId: Long?) =
            startInternal(context, ids, type, boxId, techId)

        @JvmStatic
        fun startWithTitle(context: Context, ids: LongArray, type: Int, boxId: String?, techId: Long?, categoryId: Int, title: String?) =
            startInternal(context, ids, type, boxId, techId, categoryId, title)
    }

    /**
     * A null wrapper is ignored; otherwise the wrapper is flagged as answered and an event
     * carrying its question id is posted for listeners.
     */
    override fun markAnswerShown(wrapper: QuestionWrapper?) {
        wrapper ?: return
        val event: BaseEvent = BottomAnswerEvent(BottomAnswerEvent.BottomAnswerEventType.bottom_show_answer)
        wrapper.setIsShowAnswer(1)
        event.put("qId", wrapper.questionId)
        EventBus.getDefault().post(event)
    }

    override fun getAuthToken(): String {
        return if (boxId.isEmpty()) super.getAuthToken() else boxId
    }

    override fun onBottomBarThirdClick() {
        super.onBottomBarThirdClick()
        val wrappers : List<QuestionWrapper>? = questionWrappers
        wrappers ?: return
        val currentItem: Int = viewPager?.currentItem ?: return
        // Guards against a pager position past the end of the list, for example while the list is
        // empty after deletions.
        if (currentItem >= wrappers.size) return
        val wrapper : QuestionWrapper? = wrappers[currentItem]
        markAnswerShown(wrapper)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter lives from here until onDestroy detaches it; calls made through it before
        // this point are skipped by the null-safe access.
        presenter = KnowledgeGraphMvpPresenterImpl(ApiFactory.getInstance().jApi)
        presenter?.onAttach(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDetach()
    }

    override fun onEventMainThread(message: AnnounceReadEvent) {
        // Any other announce event type is ignored here.
        if (message.type == AnnounceReadEvent.EventType.SOLUTION_TIP_ACTIVATION_AIDEO) {
            ActivationWindowUtil.showBackTipPopupWindow(this, viewPager)
        }
    }

    override fun onPracticeHeaderDeleteClick(view: View) {
        if (questionWrappers.isNullOrEmpty()) return
        // Without a tech id no delete request is made; the user only sees a toast.
        if (techId.toInt() == 0) {
            ToastUtils.showShort(applicationContext, "无法移除该错题")
            return
        }
        val wrapper = questionWrappers!!.get(viewPager.currentItem)
        // Asks the presenter for the knowledge graph of the current question with the current
        // category.
        presenter?.loadKnowledgeGraph(wrapper.questionId.toString(), categoryId)
    }

    override fun showError(throwable: Throwable) {
        ToastUtils2.showMessage(this, throwable.message)
    }

    override fun showQuestionList(questionList: List<Question>) {
        super.showQuestionList(questionList)
        // Matches the loaded questions to wrappers through questionWrapperMap.
        SolutionWrapperFactory.fillWrappers(questionList, questionWrapperMap, sourceTag, true)
        if (questionWrappers?.isNotEmpty() == true) {
            // The list is reversed and then numbered from 1, so wrappers for ids [a, b, c] end up
            // as c=1, b=2, a=3, each set to show its answer.
            questionWrappers.reverse()
            questionWrappers.forEachIndexed { index, wrapper ->
                wrapper.startTopicIndex=index + 1
                wrapper.setIsShowAnswer(1)
            }
        }
        // The pager is built only after the wrappers are complete.
        initPager()
    }

    override fun loadPosters() {
        super.loadPosters()
        // An empty id array shows the empty view and sends no requests.
        if (questionIds.isEmpty()) {
            showEmptyView()
        } else {
            loadStatistics(questionIds)
        }
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        // A missing extra becomes an empty array, which loadPosters treats as empty.
        questionIds = intent.getLongArrayExtra("extra_question_ids") ?: longArrayOf()
        type = intent.getIntExtra("extra_type", TYPE_NORMAL)
        boxId = intent.getStringExtra("extra_box_id")?.let { it } ?: run { AppPrefs.getInstance().getCurrentQuestionBoxId(this) }
        // Zero or a missing extra falls back to the stored category id; for example, extra 0 with
        // a stored id of 12 gives 12.
        categoryId = intent.getIntExtra("extra_category_id", 0).takeIf { it > 0 } ?: run { AppPrefs.getInstance().getCurrentQuestionCategoryId(this).toInt() }
        techId = intent.getLongExtra("extra_tech_id", 0)
        sourceTag = intent.getStringExtra("extra_title")
        // The field's initial false is the default when the extra is missing.
        showSolution = intent.getBooleanExtra("extra_show_solution", showSolution)
    }

    override fun onDeleteQuestions(kids: Array<String>) {
        deleteQuestions(kids)
    }

    /**
     * The anonymous callback keeps a received counter and a merged statistics map shared by all
     * batches; only when the last batch answers does it hand the merged map on.
     */
    fun loadStatistics(qIds: LongArray) {
        loadQuestionsInBatches(object : DataCallback {
            var received: Int = 0
            var statistics: HashMap<Long, QuestionStatistic> = HashMap()

            @Suppress("UNCHECKED_CAST")
            override fun onDataBack(result: Any) {
                statistics.putAll(result as HashMap<Long, QuestionStatistic>)
                // With 3 batches, the third response to arrive, success or failure, triggers
                // onQuestionStatistics.
                if (++received == batchCount) {
                    onQuestionStatistics(statistics)
                }
            }

            // A failed batch still counts toward completion, so the page proceeds with whatever
            // statistics did arrive.
            override fun onDataFail(dataFailType: DataError) {
                if (++received == batchCount) {
                    dismissLoading()
                    onQuestionStatistics(statistics)
                }
            }
        }, qIds)
    }

    @Suppress("UNCHECKED_CAST")
    fun onQuestionStatistics(map: HashMap<Long, QuestionStatistic>?) {
        // Reset so the map from an earlier load is not reused.
        questionWrapperMap = HashMap<Long, QuestionWrapper>()
        statisticsMap = SolutionWrapperFactory.toStatisticsMap(map)

        // createWrappers returns a two-element array: index 0 the wrapper list, index 1 the
        // id-to-wrapper map.
        val result = SolutionWrapperFactory.createWrappers(statisticsMap, questionIds.asList(), showSolution)
        questionWrappers = result[0] as ArrayList<QuestionWrapper>
        // Bottom bar item 4 is enabled only when there is more than one question.
        binding.bottomBar.changeEnable(4, questionWrappers != null && questionWrappers.size > 1)
        questionWrapperMap = result[1] as Map<Long, QuestionWrapper>

        if (questionWrappers != null && questionWrappers!!.size > 0) {
            // Details are requested for all ids as one comma-joined string.
            loadQuestionDetail(CollectionUtils.join(",", questionIds.toList()))
        } else {
            showEmptyView()
            return
        }
    }

    // Statistics are requested in batches of PAGE_SIZE ids; the remainder goes in one last batch
    private fun loadQuestionsInBatches(callback: DataCallback, ids: LongArray) {
        // With 250 ids, two full batches cover 0..99 and 100..199, the remainder 200..249 becomes
        // a third batch, and batchCount ends at 3; with exactly 200 ids the remainder is empty and
        // batchCount stays 2.
        batchCount = ids.size / PAGE_SIZE
        for (x in 0..<batchCount) {
            StatisticsDataLoader.getInstance().load(this, this, callback, ids.copyOfRange(x * PAGE_SIZE, (x + 1) * PAGE_SIZE))
        }

        val last = ids.copyOfRange(batchCount * PAGE_SIZE, ids.size)
        if (!last.isEmpty()) {
            ++batchCount
            StatisticsDataLoader.getInstance().load(this, this, callback, last)
        }
    }

    fun isMistakeType() : Boolean {
        return type == TYPE_MISTAKE_DONE || type == TYPE_MISTAKE
    }

    override fun getBugType(): Int {
        return 3
    }

    override fun getCourseIdText(): String {
        return boxId
    }

    override fun initView() {
        super.initView()
        // The delete view shows only for the two mistake types.
        header.toggleDeleteView(isMistakeType())
        header.toggleMoreView(false)
        header.setTitle(sourceTag)
        binding.bottomBar.changeEnable(3, true)
    }

    private fun deleteQuestions(ids: Array<String>) {
        // The current wrapper is captured before the request, and its index is looked up again on
        // success in case the list changed in between.
        val wrapper : QuestionWrapper = ListUtils.getOrNull(questionWrappers, viewPager.currentItem) ?: return
        val deleteCallback : DataCallback = object : DataCallback {
            override fun onDataBack(result: Any) {
                dismissLoading()
                val code = result as Int
                // Only result code 0 counts as success; any other code shows the failure toast.
                if (code == 0) {
                    val currentItem = questionWrappers.indexOf(wrapper)
                    ToastUtils.showShort(applicationContext, "删除成功")
                    if (currentItem >= 0) {
                        questionWrappers.removeAt(currentItem)
                        pageFragments.remove(currentItem)
                    }
                    // Removing the last question shows the empty view instead of refreshing the
                    // pager.
                    if (questionWrappers!!.isEmpty())
                        showEmptyView()
                    else
                        pagerAdapter.notifyDataSetChanged()
                    // Listeners can tell which mistake list lost a question.
                    if (type == TYPE_MISTAKE_DONE) {
                        EventBus.getDefault().post(AnnounceReadEvent(AnnounceReadEvent.EventType.ON_REMOVE_DONE_WRONG_QUESTION))
                    } else {
                        EventBus.getDefault().post(AnnounceReadEvent(AnnounceReadEvent.EventType.ON_REMOVE_WRONG_QUESTION))
                    }
                } else {
                    ToastUtils.showShort(applicationContext, "删除失败")
                }
            }

            override fun onDataFail(dataError: DataError) {
                ToastUtils.showShort(applicationContext, "删除失败")
                dismissLoading()
            }
        }
        // The final argument marks whether the deletion is from the done-mistake list.
        QuestionDataLoader.getInstance().deleteQuestions(this, this, deleteCallback, ids, wrapper.questionId.toString(), boxId, categoryId, techId,(type == TYPE_MISTAKE_DONE))
    }

    /**
     * Set in onCreate and detached in onDestroy; nullable so calls before creation do nothing.
     */
    private var presenter: KnowledgeGraphContract.Presenter<KnowledgeGraphContract.View2>? = null
}
