/*
 * Runs a PK on a Homework carried in the intent, then compares the user's correct count with the
 * opponent's stored count. readIntentExtras takes the opponent info and title from the intent, and
 * onCreateHook attaches the PK presenter. loadQuestions hands the parcelled Homework to
 * onHomeworkLoaded. submitHomework works out the result and saves the record. The presenter's
 * reply arrives in showTotalCount, which opens the report, or in showError.
 */
package com.lorlanex.android.tiku.ui.challengequestions.exercise

import android.content.Context
import android.content.Intent
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.tiku.activity.exercise.BaseExerciseActivity
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.data.brush.entity.OpPkAnswerInfo
import com.lorlanex.android.tiku.dataconverter.QuestionDataConverter
import com.lorlanex.android.tiku.model.wrapper.Homework
import com.lorlanex.android.tiku.ui.challengequestions.ChallengeReportActivity
import com.lorlanex.android.tiku.utils.UserHelper

/**
 * The PK: the matched questions, answered against the opponent's kept record. The answers are
 * handed in, the PK record is saved (the server decides the outcome from both records) and its
 * report opens.
 */
class ChallengePkExerciseActivity : BaseExerciseActivity(), ExerciseContract.ExerciseView {

    private val pkPresenter = ChallengePkExercisePresenter<ChallengePkExerciseActivity>(ApiFactory.getInstance().jApi)
    private var opPkAnswerInfo: OpPkAnswerInfo? = null
    private var pageTitle: String = ""

    override fun readIntentExtras(intent: Intent) {
        super.readIntentExtras(intent)
        // If the extra is missing, this is null, and submitHomework then counts the PK as result
        // 0.
        opPkAnswerInfo = intent.getSerializableExtra(EXTRA_OP_PK_ANSWER_INFO) as OpPkAnswerInfo?
        pageTitle = intent.getStringExtra(EXTRA_PAGE_TITLE) ?: ""
    }

    override fun onCreateHook() {
        super.onCreateHook()
        pkPresenter.onAttach(this)
    }

    override fun loadQuestions() {
        // !! throws if the Homework extra is absent; start always puts one in the intent.
        onHomeworkLoaded(intent.getParcelableExtra<Homework>(EXTRA_HOMEWORK)!!)
    }

    override fun submitHomework() {
        showLoading()
        val rightCount = questionWrappers.count { it.isRight }
        val op = opPkAnswerInfo
        // Result code 0 means no opponent info or fewer correct answers than the opponent, 2 means
        // a tie and 1 means more. For example, 7 against 7 gives 2 and 8 against 7 gives 1.
        val result = when {
            op == null || rightCount < op.correctNum -> 0
            rightCount == op.correctNum -> 2
            else -> 1
        }
        val answers = QuestionDataConverter.toAnswerString(questionWrappers)
        // A null opponent sends 0 as the opponent record id.
        pkPresenter.saveExerciseRecord(UserHelper.getAuthorization(), categoryId, techId, createTime,
            System.currentTimeMillis(), answers, answers, op?.id ?: 0L, result, rightCount)
    }

    override fun showTotalCount(count: Long) {
        hideLoading()
        // The count from the presenter is passed as the report's record id. finish then closes the
        // answered PK, so going back from the report does not return to it.
        ChallengeReportActivity.launch(this, categoryId, count, pageTitle, false)
        finish()
    }

    override fun showError(e: Throwable) {
        hideLoading()
        ToastUtils2.showMessage(this, e.message)
    }

    override fun onDestroy() {
        pkPresenter.onDetach()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_HOMEWORK = "extra_homework"
        private const val EXTRA_OP_PK_ANSWER_INFO = "extra_op_pk_answer_info"
        private const val EXTRA_PAGE_TITLE = "extra_page_title"

        @JvmStatic
        fun start(context: Context, homework: Homework, opPkAnswerInfo: OpPkAnswerInfo, categoryId: Int, techId: Long, pageTitle: String) {
            context.startActivity(Intent(context, ChallengePkExerciseActivity::class.java)
                .putExtra(EXTRA_HOMEWORK, homework)
                .putExtra(EXTRA_OP_PK_ANSWER_INFO, opPkAnswerInfo)
                .putExtra("extra_category_id", categoryId)
                .putExtra("extra_tech_id", techId)
                .putExtra(EXTRA_PAGE_TITLE, pageTitle))
        }
    }
}
