/*
 * Runs the practice screen in a fixed exercise mode by overriding hooks of BaseExerciseActivity.
 * readIntentExtras fixes the title and mode, and setupPracticeHeader labels the header.
 * handleDataOrRecord goes straight to loadQuestions, which forwards the activity's fields to the
 * ChapterPracticePresenter built in createPresenter. The static launch method builds the Intent
 * that opens the screen.
 */
package com.lorlanex.android.tiku.activity.exercise

import android.app.Activity
import android.content.Intent
import android.view.View
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.model.wrapper.SubmitHomework
import com.lorlanex.android.tiku.utils.UserHelper
import com.lorlanex.android.tiku.widgets.IFixTransactionTooLarge
import homework.presenter.ChapterPracticeContract
import homework.presenter.ChapterPracticePresenter

/**
 * 从1到3练习
 *
 */
class FromOneToOtherExerciseActivity : BaseExerciseActivity(), IFixTransactionTooLarge {


    /**
     * super runs first so the base class can read the extras; the title and mode set after it then
     * replace whatever the base chose.
     */
    override fun readIntentExtras(intent: Intent) {
        super.readIntentExtras(intent)
        title = "举一反三"
        exerciseMode = 7
    }

    override fun setupPracticeHeader() {
        super.setupPracticeHeader()
        practicesHeader.initExercise(getString(R.string.practice_mode_juyifansan))
    }

    override fun onPracticeHeaderXHSShareClick(view: View?) {
        // Do nothing
    }

    override fun getPageType(): Int {
        return 11
    }

    fun getBoxType(): Int {
        return 15
    }

    /**
     * Always requests a fresh question set; nothing else happens on this path.
     */
    override fun handleDataOrRecord() {
        loadQuestions()
    }

    override fun shouldShowThreeModes(): Boolean {
        return false
    }

    /**
     * The questions of the knowledge point objId (and objIds), in mode 7.
     */
    override fun loadQuestions() {
        // Relies on exerciseMode already being 7, so readIntentExtras must have run first; the
        // object id goes out as a Long via getObjIdAsLong, beside the raw objIds string.
        presenter.loadQuestions(
            UserHelper.getAuthorization(),
            categoryId,
            techId,
            getObjIdAsLong(),
            objIds,
            objType,
            getQuestionTypeString(),
            exerciseMode,
            questionNum
        )
    }

    override fun onSubmitSuccess(data: SubmitHomework) {
        super.onSubmitSuccess(data)
    }

    override fun createPresenter(): ChapterPracticeContract.ChapterPracticeContractPresenter<ChapterPracticeContract.ChapterPracticeContractView> {
        return ChapterPracticePresenter(ApiFactory.getInstance().jApi)
    }

    companion object {

        /**
         * @param boxId 题盒id
         */
        @JvmStatic
        fun launch(
            act: Activity,
            boxId: Long,
            objId: Int?,
            objIds: String?,
            objType: Int,
            title: String?,
            questionNum: Int
        ) {
            val intent = Intent(act, FromOneToOtherExerciseActivity::class.java)
            intent.putExtra("extra_box_id", boxId)
            // Int? has no primitive putExtra overload, so objId is boxed and stored as a
            // Serializable extra, which may be null.
            intent.putExtra("extra_obj_id", objId)
            intent.putExtra("extra_obj_ids", objIds)
            intent.putExtra("extra_obj_type", objType)
            intent.putExtra("extra_title", title)
            intent.putExtra("extra_question_num", questionNum)
            act.startActivity(intent)
        }
    }
}
