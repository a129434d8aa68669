/*
 * Runs an exercise over a fixed list of question ids taken from the launching intent, loads those
 * questions through a homework question presenter and hands the collected answers to a separate
 * submit presenter. The companion's start writes the extras that readIntentExtras later reads
 * back. That read has to happen before loadQuestions or submitExercise, because ids is lateinit.
 * After a successful hand-in the base handling runs, then a bus event carrying the source type is
 * posted. The answer card dialog is never shown because isAnswerCardEnabled returns false.
 */
package com.lorlanex.android.tiku.activity.exercise

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.zaltenex.newclass.studycenter.homework.bean.QuestionParams
import com.zaltenex.newclass.studycenter.homework.bean.QuestionPostInfo
import com.zaltenex.newclass.studycenter.homework.presenter.homeowrk.cspro.submit.CSProHomeworkSubmitContract
import com.zaltenex.newclass.studycenter.homework.presenter.homeowrk.cspro.submit.CSProHomeworkSubmitPresenter
import com.velrono.data.DataApiFactory
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.TikuApp
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.dataconverter.QuestionDataConverter
import com.lorlanex.android.tiku.model.wrapper.SubmitHomework
import com.lorlanex.android.tiku.ui.report.ExerciseReportActivityV2
import com.lorlanex.android.tiku.widgets.IFixTransactionTooLarge

import homework.HomeworkQuestionContract
import homework.HomeworkQuestionPresenter
import homework.presenter.ChapterPracticeContract
import homework.presenter.SubmitHomeworkContract

import events.MessageBus

class HomeworkQuestionExerciseActivity : BaseExerciseActivity(), IFixTransactionTooLarge {

    /**
     * Reading this before readIntentExtras has assigned it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ids: LongArray
    private var errorType = 0
    private var doneSource = -1
    private var sourceType = 2002

    override fun getSourceType(): Int = sourceType

    /**
     * Is null when the base presenter does not implement the homework contract, and loadQuestions
     * then does nothing.
     */
    private val mPresenter get() = presenter as? HomeworkQuestionContract.Presenter<*>

    fun getExerciseMode(): Int {
        // Returns 16 while the named activity is alive in the app, and 7 otherwise.
        if (TikuApp.getInstance().isActivityAlive(
                "com.zaltenex.newclass.cspro.questionset.v7.highfrequency.CSProV7FrequencyErrorQuestionActivity"
            )
        ) {
            return 16
        }

        return 7
    }

    override fun submitExercise() {
        val submitAnswer = QuestionDataConverter.toAnswerString(questionWrappers)
        // Throws NullPointerException if the submit presenter is not the contract type that
        // getSubmitPresenter casts to.
        getSubmitPresenter()!!.submitHomework(buildSubmitParams(submitAnswer))
    }

    val doneResource: Int?
        get() {
            // Only a positive doneSource is used as given; otherwise the value is looked up from
            // sourceType through QuestionParams.
            if (doneSource > 0) {
                return doneSource
            }
            return QuestionParams.getDoneSourceBySource(sourceType)
        }

    private fun getSubmitPresenter() = submitPresenter as? CSProHomeworkSubmitContract.Presenter<*>

    override fun createSubmitPresenter(): SubmitHomeworkContract.SubmitHomeworkContractPresenter<SubmitHomeworkContract.SubmitHomeworkContractView> {
        return CSProHomeworkSubmitPresenter(ApiFactory.getInstance().jApi, DataApiFactory.getInstance().courseApi)
    }

    override fun createPresenter(): ChapterPracticeContract.ChapterPracticeContractPresenter<ChapterPracticeContract.ChapterPracticeContractView> {
        return HomeworkQuestionPresenter(ApiFactory.getInstance().jApi)
    }

    fun isAnswerCardEnabled(): Boolean {
        return false
    }

    override fun showAnswerCardDialog() {
        if (isAnswerCardEnabled()) {
            super.showAnswerCardDialog()
        }
    }

    /** After the hand-in: its report, then its solutions. */
    override fun openReport(data: SubmitHomework) {
        ExerciseReportActivityV2.start(
            this, data.homeworkId.toString(), data.user_homework_id.toString(),
            categoryId, getReportType(), true
        )
    }

    override fun onSubmitSuccess(data: SubmitHomework) {
        super.onSubmitSuccess(data)
        val eventPostInfo = QuestionPostInfo()
        eventPostInfo.sourceType = sourceType
        MessageBus.getDefault()
            .post(com.lorlanex.android.platform.EventMessage.create("study_center_homework_submit", eventPostInfo))
    }

    /**
     * Each timestamp is divided by 1000 before subtracting, so any leftover milliseconds are
     * dropped separately: createTime 10,500 and loadStartTime 75,200 give 75 - 10 = 65 seconds.
     */
    fun buildSubmitParams(submitAnswer: String?): CSProHomeworkSubmitContract.SubmitParams {
        // the last argument is the time spent, in seconds
        val submitParams = CSProHomeworkSubmitContract.SubmitParams(
            categoryId, 0, 0, -1, createTime, loadStartTime,
            1001, submitAnswer, 0, 0, null, -1,
            ((loadStartTime / 1000) - (createTime / 1000)).toInt()
        )
        submitParams.objId = objId.toLong()
        // Null when errorType is negative, so a negative value is not sent as a number.
        submitParams.errorType = getErrorType()
        submitParams.doneSource = doneResource
        return submitParams
    }

    override fun readIntentExtras(intent: Intent) {
        // super runs first so the title and kind set below replace whatever it assigned.
        super.readIntentExtras(intent)
        // A missing extra becomes an empty array, so loadQuestions asks for an empty list instead
        // of failing.
        ids = intent.getLongArrayExtra("extra_question_ids") ?: longArrayOf()
        errorType = intent.getIntExtra("intent_errortype", 0)
        // The fallback equals the field's initial value, so an absent extra leaves sourceType
        // unchanged.
        sourceType = intent.getIntExtra("sourceType", 2002)
        title = "错题本"
        exerciseKind = 5
    }

    fun getErrorType(): Int? {
        return if (errorType < 0) null else errorType
    }

    override fun loadQuestions() {
        // The stored ids are passed in their intent order, together with a fixed true flag.
        mPresenter?.getQuestions(
            ids.toList(),
            true
        )
    }

    override fun setupPracticeHeader() {
        super.setupPracticeHeader()
        practicesHeader.initExercise(getString(R.string.info_error_book))
    }

    companion object {
        @JvmStatic
        fun start(act: Context, ids: LongArray, sourceType: Int, errorType: Int?) {
            val intent = Intent(act, HomeworkQuestionExerciseActivity::class.java)
            intent.putExtra("extra_question_ids", ids)
            // When errorType is null the extra is left out, and readIntentExtras then falls back
            // to 0, not to null.
            if (errorType != null) {
                intent.putExtra("intent_errortype", errorType)
            }
            intent.putExtra("sourceType", sourceType)

            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity.
            if (act !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            act.startActivity(intent)
        }
    }
}
