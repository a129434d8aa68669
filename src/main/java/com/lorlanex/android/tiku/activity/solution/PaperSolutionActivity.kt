/*
 * Shows the answer analysis for one user's attempt at a paper. handleIntent first reads the launch
 * extras. loadPosters then either reuses a cached DataToSolution or calls loadPaper, which fetches
 * the paper content and the answer records together. The answer records are turned into a
 * DataToSolution by onSolutionModelLoaded. applySolution builds question wrappers from that data
 * and requests question details. showQuestionList binds the returned questions into those wrappers
 * and builds the pager. solutionData, selectedIds, questionWrappers and questionWrapperMap are
 * shared along this path, so each step depends on the one before it having filled them.
 */
package com.lorlanex.android.tiku.activity.solution

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.core.util.Pair
import com.lorlanex.android.platform.utils.CollectionUtils
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.data.ITikuApi
import com.lorlanex.android.tiku.data.response.PaperContentRes
import com.lorlanex.android.tiku.data.response.PaperUserAnswerBriefResV2
import com.lorlanex.android.tiku.data.response.PaperUserAnswerRes
import com.lorlanex.android.tiku.dataconverter.SolutionWrapperFactory
import com.lorlanex.android.tiku.dataconverter.report.PaperReportDataConverter
import com.lorlanex.android.tiku.model.DataToSolution
import com.lorlanex.android.tiku.model.PaperUserAnswer
import com.lorlanex.android.tiku.model.Question
import com.lorlanex.android.tiku.model.view.ReportQuestionItem
import com.lorlanex.android.tiku.model.wrapper.PaperContent
import com.lorlanex.android.tiku.model.wrapper.PaperSolutionModel
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import com.lorlanex.android.tiku.utils.UserHelper
import com.lorlanex.android.tiku.utils.cache.SimpleDiskLruCache
import com.yy.android.educommon.log.Logger
import errors.ServerException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.io.IOException

/**
 * 试卷解析
 */
open class PaperSolutionActivity : BaseSolutionActivity() {

    /**
     * Set only from the launch extra; it decides whether loadPosters may try the disk cache first.
     */
    var isFromPaperReport: Boolean = false
    protected var paperId: String? = null
    protected var paperTitle: String? = null
    protected var userAnswerId: Long = 0
    /**
     * It starts from the intent extra, but buildSolutionModel replaces it with the ids listed in
     * the paper's groups.
     */
    protected var allQuestionIds: ArrayList<Long>? = null
    protected var wrongQuestionIds: ArrayList<Long>? = null
    /**
     * These are the ids whose details are requested: every question in the paper, or only
     * source.wrongIds for type 2.
     */
    var selectedIds: List<Long>? = null
    /**
     * Keyed by question id; showQuestionList uses it to attach fetched questions to their
     * wrappers.
     */
    var questionWrapperMap: Map<Long, QuestionWrapper>? = null

    /**
     * Copied into solutionData.type. Type 1 reopens at a stored page, type 2 limits the view to
     * wrong questions, and 3 is the default.
     */
    protected var solutionType = 0
    protected var position = 0

    override fun getTopicTitle(): String {
        return "scene_all"
    }

    override fun getBugType(): Int {
        return 4
    }

    /**
     * Falls back to "0" when solutionData, its content or its paper info is missing.
     */
    protected override fun getCourseIdText(): String {
        return if (solutionData != null && solutionData!!.paperContent != null
            && solutionData!!.paperContent.paper_info != null
        ) {
            solutionData!!.paperContent.paper_info.paperId.toString()
        } else {
            "0"
        }
    }

    /**
     * also() assigns solutionData before applySolution runs, so a rejected cache stays there
     * until loadPaper replaces it on success.
     */
    override fun loadPosters() {
        // Only a report page hands over a cached solution
        if (isFromPaperReport && applySolution(
                SimpleDiskLruCache(this).getParcelable("solution_cache", DataToSolution.CREATOR).also { solutionData = it }
            )
        ) {
            header.setTitle(sourceTag)
            return
        }

        header.setTitle(sourceTag)
        loadPaper()
    }

    open fun loadPaper() {
        val tikuApi = ApiFactory.getInstance().tikuApi
        val jApi = ApiFactory.getInstance().jApi

        // A missing id is only logged, and the request below then goes out with paper id 0. A
        // non-numeric id makes toLong throw right here, before any stream exists, so onError never
        // sees it.
        if (paperId == null) {
            Logger.error(this, "paperSolution paperId为空")
        }

        val paperContent = jApi.getPaper(
            UserHelper.getAuthorization(),
            paperId?.toLong() ?: 0L,
            paperTitle
        )

        val paperUserAnswer = jApi.getPaperUserAnswerDetail(
            UserHelper.getAuthorization(),
            userAnswerId
        )

        // 解析试卷内容
        mCompositeSubscription.add(
            Observable.zip(paperContent, paperUserAnswer, { paperContentRes, paperUserAnswerRes ->
                buildSolutionModel(
                    paperContentRes,
                    paperUserAnswerRes,
                    tikuApi
                )
            })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { showLoadingView() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribeWith(object : DisposableObserver<PaperSolutionModel>() {
                    override fun onNext(paperSolutionModel: PaperSolutionModel) {
                        // Results that arrive after the activity is no longer active are dropped,
                        // so no views are touched.
                        if (isActive()) {
                            onSolutionModelLoaded(paperSolutionModel)
                        }
                    }

                    // An IOException rethrown from buildSolutionModel ends up here.
                    override fun onError(e: Throwable) {
                        if (isActive()) {
                            Logger.error(this, e)
                            hideLoadingView()
                            showErrorView(e)
                        }
                    }

                    override fun onComplete() {}
                })
        )
    }

    /**
     * Server-side failures are stored on the model with setException instead of being thrown. The
     * model can therefore come back with content but no answer, and onSolutionModelLoaded checks
     * for that.
     */
    private fun buildSolutionModel(
        paperContentRes: PaperContentRes,
        paperUserAnswerRes: PaperUserAnswerBriefResV2,
        tikuApi: ITikuApi
    ): PaperSolutionModel {
        val model = PaperSolutionModel()

        val content: PaperContent? = paperContentRes.data
        // An unsuccessful response or a null body leaves the content unset.
        if (paperContentRes.isSuccessful && content != null) {
            model.setPaperContent(content)
        } else {
            model.setException(
                ServerException(
                    paperContentRes.statusCode,
                    paperContentRes.message
                )
            )
        }

        // Ids are gathered group by group in paper order; for example, groups [10, 11] and [12]
        // give "10,11,12". If the content is missing, the list stays empty.
        allQuestionIds = ArrayList()
        val groups: List<PaperContent.Group>? =
            content?.question_list?.group_list
        if (groups != null) {
            for (group in groups) {
                allQuestionIds!!.addAll(group.questionIdList)
            }
        }
        val qids: String = CollectionUtils.join(",", allQuestionIds)
        var answerDetailRes: PaperUserAnswerRes? = null
        // A network failure is printed and rethrown, so the error reaches onError.
        try {
            // This blocking call runs on the zip's background thread. body() is null on an HTTP
            // error, which leads to the exception branch below.
            answerDetailRes = tikuApi
                .getPaperAnswerDetailSyn(
                    UserHelper.getAuthorization(),
                    userAnswerId.toString() + "",
                    qids
                )
                .execute()
                .body() as PaperUserAnswerRes?
        } catch (e: IOException) {
            e.printStackTrace()
            throw e
        }

        // Success needs both the brief answer response and the detail response, and the answer
        // stored on the model comes from the detail response.
        if (paperUserAnswerRes.isSuccessful && paperUserAnswerRes.data != null && answerDetailRes?.data != null) {
            model.setPaperUserAnswer(answerDetailRes!!.data)
        } else {
            // The exception carries the brief response's status and message, even when only the
            // detail call came back empty.
            model.setException(
                ServerException(
                    paperUserAnswerRes.statusCode,
                    paperUserAnswerRes.message
                )
            )
        }
        return model
    }

    protected fun onSolutionModelLoaded(paperSolutionModel: PaperSolutionModel) {
        // If either part is missing, the error view shows whatever exception buildSolutionModel
        // stored.
        if (paperSolutionModel.getPaperContent() == null || paperSolutionModel.getPaperUserAnswer() == null) {
            showErrorView(paperSolutionModel.getException())
        } else {
            val content: PaperContent = paperSolutionModel.getPaperContent()
            val answer: PaperUserAnswer = paperSolutionModel.getPaperUserAnswer()
            // The converter's versions of the content and the answer are the ones kept in
            // solutionData, not the raw responses.
            val converter = PaperReportDataConverter(content, answer)
            solutionData = DataToSolution()
            solutionData!!.type = solutionType
            solutionData!!.paperContent = converter.paperContent
            solutionData!!.paperUserAnswer = converter.paperUserAnswer
            solutionData!!.gridItems = converter.getReportQuestionItems() as ArrayList<ReportQuestionItem>
            handleSolution(solutionData)
        }
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)

        // isSubmitting is driven by the extra_isPackagesPaper extra.
        isSubmitting = intent.getBooleanExtra("extra_isPackagesPaper", false)
        isFromPaperReport = intent.getBooleanExtra("extra_isFromPaperReport", false)
        sourceTag = this.intent.getStringExtra("extra_title")
        // Defaults to 3 when the caller sets no type.
        solutionType = intent.getIntExtra("extra_solution_type", 3)
        position = intent.getIntExtra("extra_position", 0)

        paperId = intent.getStringExtra("extra_paper_id")
        userAnswerId = intent.getLongExtra("extra_user_answer_id", 0)
        //nullable
        wrongQuestionIds = this.intent.getSerializableExtra("extra_wrong_question_ids") as ArrayList<Long>?
        allQuestionIds = this.intent.getSerializableExtra("extra_all_question_ids") as ArrayList<Long>?
        paperTitle = AppPrefs.getInstance().getSecondCategory()
    }

    /**
     * A failed apply shows the error view with no exception to report.
     */
    protected fun handleSolution(solutionData: DataToSolution) {
        if (!applySolution(solutionData)) {
            showErrorView(null)
        }
    }

    /**
     * Returns false when the content or the answer is missing, or when no wrappers can be built.
     * Returns true once a detail load has started. It overwrites sourceTag, selectedIds,
     * questionWrappers and questionWrapperMap.
     */
    open fun applySolution(source: DataToSolution?): Boolean {
        if (source?.paperContent == null
            || source.paperUserAnswer == null
        ) {
            return false
        }

        // The paper's own title is used only when no title came with the intent. launchPackages
        // always sets one.
        if (TextUtils.isEmpty(sourceTag)) {
            sourceTag = source.paperContent.paper_info.title
        }
        val groupList: List<PaperContent.Group>? =
            source.paperContent.question_list.group_list

        selectedIds = SolutionWrapperFactory.getQuestionIds(groupList)

        // The result holds two items: the wrapper list at index 0 and the id-to-wrapper map at
        // index 1.
        val result = SolutionWrapperFactory.buildQuestionWrappers(
            selectedIds,
            source.paperUserAnswer,
            sourceTag,
            source.paperContent.paper_info.textAnalyseConfig
        )
        questionWrappers = result[0] as List<QuestionWrapper>
        questionWrapperMap = result[1] as Map<Long, QuestionWrapper>

        // An empty paper stops here, before any detail request is made.
        if (questionWrappers.isNullOrEmpty()) {
            return false
        }

        // Type 2 shows only the wrong questions
        if (source.type == 2) {
            // The wrong ids come from the solution data, not from the extra_wrong_question_ids
            // extra.
            selectedIds = source.wrongIds
            questionWrappers = SolutionWrapperFactory.filterWrongQuestions(questionWrappers, source.wrongIds)
        }

        // Ids are joined with commas, so [5, 7] is requested as "5,7".
        loadQuestionDetail(CollectionUtils.join(",", selectedIds))
        return true
    }

    /**
     * Questions are bound into the wrappers before initPager, so the pager is built from wrappers
     * that already hold their questions. solutionData must already be set, which both loading
     * paths do.
     */
    override fun showQuestionList(questionList: List<Question>) {
        super.showQuestionList(questionList)
        SolutionWrapperFactory.bindQuestions(questionWrapperMap, questionList, solutionData!!.paperUserAnswer)
        initPager()
        // Type 1 opens at the page stored in solutionData; every other type starts at the first
        // page.
        if (solutionData!!.type == 1) {
            viewPager.currentItem = solutionData!!.position
        }
    }

    protected override fun getAnswerCardGroups(): List<Pair<String, List<*>>> {
        if (solutionData != null) {
            // Type 2 asks for wrong-only groups. A null result falls back to the base card groups.
            val groups = solutionData!!.getPaperAnswerPairs(solutionData!!.type == 2)
            if (groups != null) {
                return groups as List<Pair<String, List<*>>>
            }
        }
        return super.getAnswerCardGroups()
    }

    /**
     * Every launch variant goes through launchPackages, and any argument it omits takes the
     * default there.
     */
    companion object {
        @JvmOverloads
        @JvmStatic
        fun launch(
            act: Context,
            paperId: String,
            userAnswerId: Long
        ) {
            launchPackages(act, paperId, userAnswerId)
        }

        @JvmOverloads
        @JvmStatic
        fun launchWithReport(
            act: Context,
            paperId: String,
            userAnswerId: Long,
            isFromPaperReport: Boolean
        ) {
            launchPackages(act, paperId, userAnswerId, isFromPaperReport)
        }

        @JvmOverloads
        @JvmStatic
        fun launchWithType(
            act: Context,
            paperId: String,
            userAnswerId: Long,
            isFromPaperReport: Boolean,
            solutionType: Int
        ) {
            launchPackages(
                act, paperId, userAnswerId,
                isFromPaperReport, solutionType
            )
        }

        @JvmOverloads
        @JvmStatic
        fun launchWithWrongIds(
            act: Context,
            paperId: String,
            userAnswerId: Long,
            isFromPaperReport: Boolean,
            solutionType: Int,
            wrongQuestionIds: ArrayList<Long>?
        ) {
            launchPackages(
                act, paperId, userAnswerId,
                isFromPaperReport,
                solutionType,
                wrongQuestionIds
            )
        }

        @JvmOverloads
        @JvmStatic
        fun launchPackages(
            act: Context,
            paperId: String,
            userAnswerId: Long,
            isFromPaperReport: Boolean = false,
            solutionType: Int = 3,
            wrongQuestionIds: ArrayList<Long>? = null,
            isPackagesPaper: Boolean = false
        ) {
            val intent = Intent(act, PaperSolutionActivity::class.java)
            // Because this title is never empty, applySolution keeps it instead of the paper
            // title.
            intent.putExtra("extra_title", "答案解析")
            intent.putExtra("extra_isPackagesPaper", isPackagesPaper)
            intent.putExtra("extra_isFromPaperReport", isFromPaperReport)
            intent.putExtra("extra_paper_id", paperId)
            intent.putExtra("extra_user_answer_id", userAnswerId)
            // A null list is allowed. No extra_position is sent, so position stays 0.
            intent.putExtra("extra_wrong_question_ids", wrongQuestionIds)
            intent.putExtra("extra_solution_type", solutionType)
            // NEW_TASK lets a plain Context, not only an Activity, start this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            act.startActivity(intent)
        }
    }
}
