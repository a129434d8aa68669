/*
 * Shows the solutions of an entrance assessment by extending the paper-solution screen.
 * loadPosters first tries a solution cached on disk. Otherwise it fetches the question list and
 * the user's answer detail in parallel, merges them into one model, and builds report grid items
 * and a DataToSolution that it passes to handleSolution. applySolution turns a solution into
 * question wrappers, binds the questions to them, optionally keeps only wrong questions, and sets
 * up the pager. allQuestionIds is shared state: it is sent as the request parameter and is then
 * rewritten to the order of the returned questions, which the wrappers built in applySolution
 * follow.
 */
package com.lorlanex.android.tiku.ui.assessment

import android.content.Context
import android.content.Intent
import com.lorlanex.android.platform.utils.CollectionUtils
import com.lorlanex.android.tiku.activity.solution.PaperSolutionActivity
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.data.ITikuApi
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.data.response.PaperUserAnswerRes
import com.lorlanex.android.tiku.data.response.QuestionListRes
import com.lorlanex.android.tiku.dataconverter.SolutionWrapperFactory
import com.lorlanex.android.tiku.dataconverter.report.ReportBuilder
import com.lorlanex.android.tiku.model.DataToSolution
import com.lorlanex.android.tiku.model.view.ReportQuestionItem
import com.lorlanex.android.tiku.model.wrapper.EntranceAssessmentPaperSolutionModel
import com.lorlanex.android.tiku.model.wrapper.Homework
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper
import com.lorlanex.android.tiku.utils.UserHelper
import com.yy.android.educommon.log.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

/** The disk cache key of the assessment's solutions, cleared when a report opens. */
const val ENTRANCE_ASSESSMENT_SOLUTION_CACHE = "entrance_assessment_solution_cache"

/**
 * 入学测评解析页面
 */
class EntranceAssessmentSolutionActivity : PaperSolutionActivity() {

    companion object {

        /**
         * The extras travel under plain string keys, so renaming a key here silently breaks the
         * screen that reads it.
         */
        fun start(
            context: Context,
            categoryId: Int,
            paperId: String,
            userAnswerId: Long,
            wrongQuestionIds: ArrayList<Long>?,
            allQuestionIds: ArrayList<Long>?,
            solutionType: Int,
            position: Int
        ) {
            val intent = Intent(context, EntranceAssessmentSolutionActivity::class.java)
            // NEW_TASK lets callers start this screen from a non-activity context such as an
            // application context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("extra_category_id", categoryId)
            intent.putExtra("extra_paper_id", paperId)
            intent.putExtra("extra_user_answer_id", userAnswerId)
            intent.putExtra("extra_wrong_question_ids", wrongQuestionIds)
            intent.putExtra("extra_all_question_ids", allQuestionIds)
            intent.putExtra("extra_solution_type", solutionType)
            intent.putExtra("extra_position", position)
            context.startActivity(intent)
        }
    }

    override fun loadPosters() {
        // The key literal has the same text as ENTRANCE_ASSESSMENT_SOLUTION_CACHE, and a cache hit
        // skips both network requests.
        val homeInfo: DataToSolution? = diskCache.getParcelable(
            "entrance_assessment_solution_cache",
            DataToSolution.CREATOR
        )
        solutionData = homeInfo
        if (homeInfo != null) {
            handleSolution(homeInfo)
        } else {
            // For example, ids [9, 3, 7] become "9,3,7", and both requests receive the same
            // string.
            val allQuestionIdsStr = CollectionUtils.join(",", allQuestionIds)
            selectedIds = allQuestionIds
            val tikuApi: ITikuApi = ApiFactory.getInstance().getTikuApi()
            val jApi: JApi = ApiFactory.getInstance().getJApi()
            // Each request falls back to an empty response on failure, so one failed call does not
            // fail the zip. The success and null checks below decide what the merged model
            // receives.
            mCompositeSubscription.add(Observable.zip(
                tikuApi.loadQuestionListByIds(UserHelper.getAuthorization(), allQuestionIdsStr)
                    .onErrorResumeNext(Observable.just(QuestionListRes())),
                jApi.getPaperAnswerDetail(UserHelper.getAuthorization(), userAnswerId, allQuestionIdsStr)
                    .onErrorResumeNext(Observable.just(PaperUserAnswerRes())),
                { questionListRes: QuestionListRes, paperUserAnswerRes: PaperUserAnswerRes ->
                    val model = EntranceAssessmentPaperSolutionModel()
                    if (questionListRes.isSuccessful && questionListRes.data != null) {
                        // Sorts in place, so the question order, and with it allQuestionIds
                        // rebuilt below, follows the elements' natural ordering rather than the
                        // request order.
                        questionListRes.data.sort()
                        model.questionList = questionListRes.data
                    }
                    if (paperUserAnswerRes.isSuccessful && paperUserAnswerRes.data != null) {
                        model.paperUserAnswer = paperUserAnswerRes.data
                    }
                    model
                }).subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    // This runs on the main thread, because it sits after subscribeOn(io) and
                    // before subscribeOn(mainThread), and the first subscribeOn decides where the
                    // zipped requests subscribe.
                    if (isActive) {
                        showLoadingView()
                    }
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<EntranceAssessmentPaperSolutionModel>() {
                    override fun onNext(paperSolutionModel: EntranceAssessmentPaperSolutionModel) {
                        if (isActive) {
                            hideLoadingView()
                            // Missing answers are tolerated, but without questions there is
                            // nothing to show.
                            if (paperSolutionModel.questionList == null) {
                                showErrorView(IllegalStateException("question list not loaded"))
                                return
                            }
                            val reportBuilder = ReportBuilder(
                                paperSolutionModel.questionList,
                                paperSolutionModel.paperUserAnswer
                            )

                            val cloneData = paperSolutionModel.questionList
                            // For example, a request of [9, 3, 7] answered with questions sorted
                            // as 3, 7, 9 leaves allQuestionIds as [3, 7, 9]. Ids that were not
                            // returned drop out.
                            allQuestionIds!!.clear()
                            cloneData!!.forEach { question ->
                                allQuestionIds!!.add(question.id)
                            }

                            // solutionData is assigned inside the builder, so the field already
                            // holds the new solution when handleSolution runs.
                            val dataToSolution = DataToSolution().also { solution ->
                                solutionData = solution
                                solution.type = solutionType
                                solution.homeinfo = Homework().also { homework ->
                                    homework.questionList = cloneData
                                }
                                if (wrongQuestionIds != null) {
                                    // wrongIds is left at its default when no wrong ids were
                                    // passed in.
                                    solution.wrongIds = wrongQuestionIds as ArrayList<Long>
                                }
                                // The report builder derives grid items and the user's answer from
                                // the questions and the answer detail together.
                                solution.gridItems =
                                    reportBuilder.getReportQuestionItems() as ArrayList<ReportQuestionItem>
                                solution.paperUserAnswer = reportBuilder.getPaperUserAnswer()
                            }

                            handleSolution(dataToSolution)
                        }
                    }

                    // Request failures are already absorbed by onErrorResumeNext, so errors
                    // arriving here come from merging the two responses.
                    override fun onError(throwable: Throwable) {
                        if (isActive) {
                            hideLoadingView()
                            Logger.e(this, " onError ", throwable)
                            showErrorView(throwable)
                        }
                    }

                    // Nothing to do on completion, because the single merged model is fully
                    // handled in onNext.
                    override fun onComplete() {}
                }))
        }
    }

    /**
     * Returns true only when the pager was set up. It returns false for a null solution, a missing
     * paperUserAnswer, or an empty wrapper list.
     */
    override fun applySolution(solution: DataToSolution?): Boolean {
        solution?.takeIf { it.paperUserAnswer != null }?.apply {
            // Copies the activity's position onto the solution; for type 1 it becomes the pager's
            // current page below.
            this.position = this@EntranceAssessmentSolutionActivity.position
            // The result holds the ordered wrapper list at index 0 and a map from question id to
            // wrapper at index 1. Both follow the order of allQuestionIds.
            SolutionWrapperFactory.buildQuestionWrappers(allQuestionIds,
                this.paperUserAnswer, sourceTag, 1).apply {
                questionWrappers = this[0] as List<QuestionWrapper>
                questionWrapperMap = this[1] as Map<Long, QuestionWrapper>
            }

            // Questions are bound to their wrappers by id only when both the map and the question
            // list exist.
            if (questionWrapperMap != null && this.homeinfo != null && this.homeinfo.questionList != null) {
                SolutionWrapperFactory.bindQuestions(questionWrapperMap,
                    this.homeinfo.questionList,
                    this.paperUserAnswer)
            }

            // This check runs before any filtering, so a wrong-only view with no wrong questions
            // can still reach initPager.
            if (questionWrappers.isNullOrEmpty()){
                return false
            }

            // type 2 keeps only the wrong questions
            if (type == 2) {
                // Filtering happens before initPager, so the pager is built from the reduced list.
                questionWrappers = SolutionWrapperFactory.filterWrongQuestions(questionWrappers, wrongQuestionIds)
            }
            initPager()

            // Only type 1 restores the saved position; the other types start on the pager's
            // default page.
            if (type == 1) {
                this@EntranceAssessmentSolutionActivity.viewPager.currentItem = this.position
            }
            return true
        }
        return false
    }
}
