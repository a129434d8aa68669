package com.lorlanex.android.tiku.activity.exercise

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.TikuApp
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.model.wrapper.SubmitHomework
import com.lorlanex.android.tiku.ui.report.ExerciseReportActivityV2
import com.lorlanex.android.tiku.widgets.IFixTransactionTooLarge

import homework.HomeworkQuestionContract
import homework.HomeworkQuestionPresenter
import homework.presenter.ChapterPracticeContract

class HomeworkQuestionExerciseActivity : BaseExerciseActivity(), IFixTransactionTooLarge {

    private lateinit var ids: LongArray
    private var errorType = 0
    private var doneSource = -1
    private var sourceType = 2002

    override fun getSourceType(): Int = sourceType

    private val mPresenter get() = presenter as? HomeworkQuestionContract.Presenter<*>

    fun getExerciseMode(): Int {
        // The mode depends on whether that activity is alive anywhere in the app, not on how this
        // screen was started.
        if (TikuApp.getInstance().isActivityAlive(
                "com.zaltenex.newclass.cspro.questionset.v7.highfrequency.CSProV7FrequencyErrorQuestionActivity"
            )
        ) {
            return 16
        }

        return 7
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

    /** The hand-in is the base's (JApi.submitHomework); its report, then its solutions. */
    override fun openReport(data: SubmitHomework) {
        ExerciseReportActivityV2.start(
            this, data.homeworkId.toString(), data.user_homework_id.toString(),
            categoryId, getReportType(), true
        )
    }

    override fun readIntentExtras(intent: Intent) {
        // super runs first so the title and kind set below replace whatever it assigned.
        super.readIntentExtras(intent)
        // A missing extra gives an empty array, so ids is initialised even when the caller passed
        // no ids.
        ids = intent.getLongArrayExtra("extra_question_ids") ?: longArrayOf()
        errorType = intent.getIntExtra("intent_errortype", 0)
        sourceType = intent.getIntExtra("sourceType", 2002)
        title = "错题本"
        exerciseKind = 5
    }

    /**
     * A negative error type is sent as null. start omits the extra when errorType is null, so that
     * case arrives here as 0, not null.
     */
    fun getErrorType(): Int? {
        return if (errorType < 0) null else errorType
    }

    override fun loadQuestions() {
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
            if (errorType != null) {
                intent.putExtra("intent_errortype", errorType)
            }
            intent.putExtra("sourceType", sourceType)

            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (act !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            act.startActivity(intent)
        }
    }
}
