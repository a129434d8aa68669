/*
 * Holds the app's answering settings in memory, in one shared SettingModel reached through
 * getInstance. loadSettings, or init, copies the kept PaperSp values into the model; the plain
 * setters and resetSettings change only memory, while changeExerciseMode can also write to
 * PaperSp. getExerciseMode folds the recitation and show-answer flags into one ExerciseMode, and
 * changeExerciseMode maps a mode back onto those two flags without touching auto-switch.
 */
package com.lorlanex.android.tiku.ui.exercise

import android.content.Context
import com.lorlanex.android.tiku.storage.sp.PaperSp
import com.lorlanex.android.tiku.ui.dayexercise.filter.ExerciseMode
import com.yy.android.educommon.log.Logger

/**
 * 答题相关设置管理类
 */
class SettingManager private constructor() {

    companion object {
        /**
         * The lazy delegate returns SingletonHolder's object, which is created on first access;
         * with the constructor private, that object is the only instance.
         */
        @get:JvmName("lazyInstance")
        private val instance by lazy { SingletonHolder.instance }

        @JvmStatic
        fun getInstance(): SettingManager = instance
    }

    private object SingletonHolder {
        val instance = SettingManager()
    }

    /**
     * Keeps the SettingModel defaults until loadSettings runs, so reads made before then see
     * auto-switch on and the other two flags off.
     */
    private var settingModel = SettingModel()

    /**
     * 获取是否自动查看结果
     */
    fun isShowAnswer(): Boolean = settingModel.isShowAnswer

    /**
     * 设置是否自动查看结果
     */
    fun setShowAnswer(showAnswer: Boolean) {
        settingModel.isShowAnswer = showAnswer
    }

    /**
     * Loads the kept settings; the question screens call it as they start.
     */
    fun init(context: Context) = loadSettings(context)

    /**
     * Whether a question shows its result once answered (the same setting as isShowAnswer).
     */
    fun isAutoShowAnswer(): Boolean = settingModel.isShowAnswer

    /**
     * 获取是否自动切换试题
     */
    fun isAutoSwitch(): Boolean = settingModel.isAutoSwitch

    /**
     * 设置是否自动切换试题
     */
    fun setAutoSwitch(autoSwitch: Boolean) {
        settingModel.isAutoSwitch = autoSwitch
    }

    /**
     * 获取是否背题模式
     */
    fun isRecitation(): Boolean = settingModel.isRecitation

    /**
     * 设置是否背题模式
     */
    fun setRecitation(recitation: Boolean) {
        settingModel.isRecitation = recitation
    }

    /**
     * 重置：回到默认状态（自动切题、不直接展示结果、不背题）
     */
    fun resetSettings() {
        // Only memory changes here and nothing is written to PaperSp, so a later loadSettings
        // brings back the kept values.
        settingModel.isRecitation = false
        settingModel.isAutoSwitch = true
        settingModel.isShowAnswer = false
    }

    /**
     * 从本地加载首选项
     */
    fun loadSettings(context: Context) {
        settingModel.isRecitation = PaperSp.isRecitation(context)
        settingModel.isAutoSwitch = PaperSp.isAutoSwitch(context)
        settingModel.isShowAnswer = PaperSp.isShowAnswer(context)
    }

    //EXERCISE_MODE
    fun getExerciseMode(): ExerciseMode {
        Logger.log(this,"keepon getExerciseMode settingModel=$settingModel ")

        // Recitation wins over show-answer: with both flags true the result is MODE_RECITE, with
        // only show-answer it is MODE_STUDY_EXERCISE, and with neither it is MODE_TEST.
        return when {
            settingModel.isRecitation -> {
                ExerciseMode.MODE_RECITE
            }
            settingModel.isShowAnswer -> {
                ExerciseMode.MODE_STUDY_EXERCISE
            }
            else -> {
                ExerciseMode.MODE_TEST
            }
        }
    }

    /**
     * 设置答题模式
     */
    @JvmOverloads
    fun changeExerciseMode(context: Context, exerciseMode: ExerciseMode, saveLocal: Boolean = true) {

        Logger.log(this,"keepon handleChangeExerciseMode exerciseMode=$exerciseMode")

        exerciseMode.apply {
            // Any mode other than these two, such as MODE_TEST, clears both flags.
            val toShowAnswer = this == ExerciseMode.MODE_STUDY_EXERCISE
            val toRecite = this == ExerciseMode.MODE_RECITE

            if (saveLocal) {
                PaperSp.saveShowAnswer(context, toShowAnswer)
                PaperSp.saveRecitation(context, toRecite)
            }
            //设置 showAnswer 和 recite, anyway
            SettingManager.getInstance().setShowAnswer(toShowAnswer)
            SettingManager.getInstance().setRecitation(toRecite)

        }
    }

}
