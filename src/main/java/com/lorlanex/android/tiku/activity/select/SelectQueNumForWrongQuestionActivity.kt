/*
 * Hosts a question-number picker for wrong-question practice and hands the chosen number to
 * WrongQuestionExerciseActivity. onBeforeSetContent copies the launch extras into fields before
 * createFragment builds the picker, so the callback can read them later. The picker starts with
 * extra_question_num preselected. When the user acts on a number, the stored box, tech, object and
 * type values are sent on with that number, and this activity closes.
 */
package com.lorlanex.android.tiku.activity.select

import android.app.Activity
import androidx.fragment.app.Fragment
import com.lorlanex.android.tiku.activity.exercise.WrongQuestionExerciseActivity
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import com.lorlanex.android.tiku.ui.mockexam.FragmentContainerActivity

class SelectQueNumForWrongQuestionActivity : FragmentContainerActivity() {

    private var themeMode = 0
    private var boxIdLong: Long = 0
    private var techId: Long = 0
    private var boxId = 0
    private var objId = 0
    private var objType = 0
    private var title: String? = null
    private var questionType = -1
    private var questionNum = -1

    override fun onBeforeSetContent() {
        super.onBeforeSetContent()
        // Both fields read the same key. Android's typed extra getters return the default when the
        // stored type differs, so whichever type the caller used, the other field stays 0.
        this.boxId = intent.getIntExtra("extra_box_id", 0)
        this.boxIdLong = intent.getLongExtra("extra_box_id", 0)
        this.techId = intent.getLongExtra("extra_tech_id", 0)
        this.objId = intent.getIntExtra("extra_obj_id", 0)
        this.objType = intent.getIntExtra("extra_obj_type", 0)
        this.title = intent.getStringExtra("extra_title")
        // This is -1 when the extra is absent, and it is passed on later as the string "-1".
        this.questionType = intent.getIntExtra("extra_question_type", -1)
        this.questionNum = intent.getIntExtra("extra_question_num", -1)
        themeMode = AppPrefs.getInstance().getCurrentSelectNum(this@SelectQueNumForWrongQuestionActivity)
    }

    override fun createFragment(): Fragment {
        return QuestionNumberFragment.newInstance(object : QuestionNumberFragment.OnQuestionNumberListener {
            // Saving a number does nothing here; only onAction leaves the screen.
            override fun onSave(questionNum: Int) {}
            override fun onAction(questionNum: Int) {
                WrongQuestionExerciseActivity.start(
                    this@SelectQueNumForWrongQuestionActivity,
                    this@SelectQueNumForWrongQuestionActivity.boxId,
                    this@SelectQueNumForWrongQuestionActivity.boxIdLong,
                    this@SelectQueNumForWrongQuestionActivity.techId,
                    this@SelectQueNumForWrongQuestionActivity.objId,
                    this@SelectQueNumForWrongQuestionActivity.objType,
                    this@SelectQueNumForWrongQuestionActivity.questionType.toString(),
                    this@SelectQueNumForWrongQuestionActivity.title,
                    questionNum
                )
                // Finishing after the launch keeps the picker off the back stack, so Back from the
                // exercise skips it.
                finish()
            }
        }, questionNum)!!
    }


    companion object {
        /**
         * The seventh argument is not used; the question type is taken from the last argument.
         */
        @JvmOverloads
        @JvmStatic
        fun start(
            act: Activity,
            boxId: Int,
            boxIdLong: Long,
            techId: Long,
            objId: Int,
            objType: Int,
            sourceType: Int,
            title: String?,
            questionNumType: Int,
            questionType: Int
        ) {
            // This goes straight to the exercise screen and never opens this activity.
            WrongQuestionExerciseActivity.start(
                act, boxId, boxIdLong, techId,
                objId, objType, questionType.toString(), title, questionNumType
            )
        }
    }
}
