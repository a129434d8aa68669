/*
 * Plugs the challenge into BaseExerciseActivity's hooks. loadQuestions asks RandomBrushPresenter
 * for the questions, and the loaded Homework goes to onHomeworkLoaded. submitHomework sends the
 * answer string built from questionWrappers, together with createTime and the current time,
 * through SubmitBrushPresenter. On success the ranking screen opens with the count of right
 * answers. Both presenters are attached in onCreateHook and detached in onDestroy. launch builds
 * the intent with the category id, tech id and title extras.
 */
package com.lorlanex.android.tiku.activity.brushquestion

import android.content.Context
import android.content.Intent
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.tiku.activity.NewBrushRankActivity
import com.lorlanex.android.tiku.activity.brushquestion.presenter.RandomBrushContract
import com.lorlanex.android.tiku.activity.brushquestion.presenter.RandomBrushPresenter
import com.lorlanex.android.tiku.activity.brushquestion.presenter.SubmitBrushContract
import com.lorlanex.android.tiku.activity.brushquestion.presenter.SubmitBrushPresenter
import com.lorlanex.android.tiku.activity.exercise.BaseExerciseActivity
import com.lorlanex.android.tiku.data.brush.entity.OpPkAnswerInfo
import com.lorlanex.android.tiku.dataconverter.QuestionDataConverter
import com.lorlanex.android.tiku.model.wrapper.Homework
import com.lorlanex.android.tiku.utils.UserHelper

/**
 * The challenge's practice mode (挑战100题): up to 100 random questions of the subject, answered and
 * handed in, then its result and ranking.
 */
class BrushQuestionActivity : BaseExerciseActivity(), RandomBrushContract.View2, SubmitBrushContract.View2 {

    private val brushPresenter = RandomBrushPresenter<BrushQuestionActivity>()
    private val submitBrushPresenter = SubmitBrushPresenter<BrushQuestionActivity>()

    override fun onCreateHook() {
        super.onCreateHook()
        brushPresenter.onAttach(this)
        submitBrushPresenter.onAttach(this)
    }

    override fun loadQuestions() {
        brushPresenter.getBrushQuestionData(UserHelper.getAuthorization(), categoryId, techId, "0,1,2,3,4", 100)
    }

    override fun onBrushQuestionLoaded(data: Homework?, opPkAnswerInfo: OpPkAnswerInfo?) {
        // A null homework throws a NullPointerException here instead of reaching onHomeworkLoaded.
        onHomeworkLoaded(data!!)
    }

    override fun submitHomework() {
        // The loading view stays up until onSubmitSuccess or onSubmitError hides it.
        showLoading()
        submitBrushPresenter.submitBrushQuestion(UserHelper.getAuthorization(), categoryId, techId, 1, createTime,
            System.currentTimeMillis(), QuestionDataConverter.toAnswerString(questionWrappers))
    }

    /** The hand-in's result and the subject's ranking (/newBrushRank) take the page's place. */
    override fun onSubmitSuccess() {
        hideLoading()
        // Example: 87 right out of 100 sends 87 and a false full-marks flag. With no questions, 0
        // == 0 makes the flag true.
        val right = questionWrappers.count { it.isRight }
        NewBrushRankActivity.start(this, right, createTime, right == questionWrappers.size, categoryId.toLong())
        // Finishing removes the exercise, so pressing back on the ranking does not return to the
        // answered questions.
        finish()
    }

    override fun onSubmitError(e: Throwable) {
        hideLoading()
        // The toast shows the exception's message, which may be null.
        ToastUtils2.showMessage(this, e.message)
    }

    override fun onDestroy() {
        brushPresenter.onDetach()
        submitBrushPresenter.onDetach()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun launch(context: Context, categoryId: Int, techId: Long, pageTitle: String?) {
            context.startActivity(Intent(context, BrushQuestionActivity::class.java)
                .putExtra("extra_category_id", categoryId)
                .putExtra("extra_tech_id", techId)
                .putExtra("extra_title", pageTitle))
        }
    }
}
