/*
 * Shows the daily-practice report screen and turns its results into shareable poster cards.
 * Callers start it through launchReport, which packs ids, day count, clock time and a poster flag
 * into intent extras. readIntent stores the day count as questionTotal and keeps the clock time
 * and flag in fields. When the report loads, a positive answer end time replaces the clock time,
 * and the flag decides whether posters load at once. createScenePoster maps each poster detail's
 * style type to a card, and getTabItems offers the same four style types as share tabs.
 */
package com.lorlanex.android.tiku.ui.report

import android.content.Context
import android.content.Intent
import app.cards.KnowledgeNumCard
import app.cards.PracticeReportCard
import app.cards.StudyDaysCard
import app.cards.TodayDoneQuestionPosterElement
import poster.PosterInfoBuilder
import scene.ReportShareItem
import com.lorlanex.android.platform.poster.model.ScenePoster
import com.lorlanex.android.tiku.data.homework.ExerciseReportModel
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import com.yy.android.educommon.log.Logger
import kotlin.jvm.JvmOverloads

class DayExerciseReportActivity : ExerciseReportActivityV2() {
    /**
     * 打卡时间
     */
    private var clockTime: Long = 0
    /**
     * 弹出分享的海报
     */
    private var popPoster:Boolean = false

    companion object Launcher {
        /**
         * @param daysCount 刷题天数
         */
        @JvmOverloads
        @JvmStatic
        fun launchReport(
            context: Context,
            homeWorkId: String, userAnswerId: String, categoryId: Int,
            daysCount: Int, clockTime: Long = System.currentTimeMillis(), popPoster: Boolean = false, fromExercise: Boolean = false) {
            // The extra keys are fixed strings that readIntent below reads back, so renaming one
            // here means renaming it there too.
            val intent = Intent(context, DayExerciseReportActivity::class.java)
            intent.putExtra("extra_user_answer_id", userAnswerId)
            intent.putExtra("extra_homework_id", homeWorkId)
            intent.putExtra("extra_category_id", categoryId)
            intent.putExtra("extra_daysCount", daysCount)
            intent.putExtra("extra_clockTime", clockTime)
            intent.putExtra("extra_pop_poster", popPoster)
            intent.putExtra("extra_fromExercise", fromExercise)
            context.startActivity(intent)
        }
    }

    override fun getStatPageName(): String {
        return "每日一练-练习报告页"
    }

    override fun initData() {
        super.initData()
        // This runs after super.initData(), so it replaces any recordType the base class set
        // there.
        recordType = 1
    }


    override fun getTitleName(): String {
        // This is the share caption. The knowledge count falls back to 0 when knowledgeReports is
        // null, so a null list shows "攻克知识点：0".
        return  ("🏆学习助手累计刷题 ${questionTotal} 天\n" +
                "📚今日刷题：${paperType}\n" +
                "💯正确率：${accuracy}%\n" +
                "🔍攻克知识点：${knowledgeReports?.size ?: 0}");
    }



    override fun onGetExerciseReportSuccess(exerciseReportModel: ExerciseReportModel) {
        super.onGetExerciseReportSuccess(exerciseReportModel)
        // The end time replaces the launch clock time only when it is positive; a missing answer,
        // missing info or an end_time of 0 keeps the value from the intent.
        if (exerciseReportModel.homeworkAnswer != null
            && exerciseReportModel.homeworkAnswer.homeworkAnswerInfo != null && exerciseReportModel.homeworkAnswer.homeworkAnswerInfo.end_time > 0) {
            clockTime = exerciseReportModel.homeworkAnswer.homeworkAnswerInfo.end_time
        }

        //自动弹出海报
        if (this.popPoster) {
            loadPosters()
        }

        //判断是否需要弹出评价
        showEvaluateDialogIfNeeded()
    }

    override fun readIntent(intent: Intent) {
        super.readIntent(intent)
        questionTotal = intent.getIntExtra("extra_daysCount", 0)
        clockTime = intent.getLongExtra("extra_clockTime", 0)
        // The field's current value, false, is the default, so a missing extra leaves auto-popping
        // off.
        popPoster = intent.getBooleanExtra("extra_pop_poster",popPoster)
    }

    override fun createScenePoster(): ScenePoster {
        val appCategory = AppPrefs.getInstance().getCategoryName(this)
        var scenePoster = ScenePoster()
        var posterDetailsList = posterDetailsList
        if (posterDetailsList != null) {
            // Each non-null detail gets its own builder with the shared report figures but its own
            // background image and phrase. A null or empty list returns a poster with no elements.
            for (data in posterDetailsList) {
                if (data != null) {
                    var posterInfo = PosterInfoBuilder()
                    posterInfo.appCategory = appCategory
                    posterInfo.paperType = paperType
                    posterInfo.questionTotal = questionTotal
                    posterInfo.accuracy = accuracy
                    posterInfo.categoryName = categoryName
                    posterInfo.knowledgeCount = knowledgeReports?.size ?: 0
                    posterInfo.backImage = data.backImg ?: ""
                    posterInfo.inspiringPhrase = data.inspiringPhrase ?: ""
                    posterInfo.setPaperTitle(paperTitle)
                    posterInfo.setReportType(reportType)
                    // The style type picks the card. For example, details "StudyTotalDays" and
                    // "Other" give one StudyDaysCard and one warning, and the unknown entry is
                    // skipped.
                    when (data.styleType) {
                        "StudyTotalDays" -> {
                            scenePoster.elements.add(StudyDaysCard(posterInfo))
                        }

                        "PracticeScreenShot" -> {
                            scenePoster.elements.add(PracticeReportCard(posterInfo))
                        }

                        "TodayDoneQuestionNum" -> {
                            scenePoster.elements.add(TodayDoneQuestionPosterElement(posterInfo))
                        }

                        "ConquerKnowledgeNum" -> {
                            scenePoster.elements.add(KnowledgeNumCard(posterInfo))
                        }
                        else -> {
                            Logger.warn(this, "createPoster: unknown styleType " + data.styleType)
                        }
                    }
                }
            }
        }


        return scenePoster
    }

    override fun shareImage() {
        // Sharing takes the same poster-loading path as the automatic pop-up after the report
        // loads.
        loadPosters()
    }

    override fun getTabItems(): MutableList<ReportShareItem>? {
        var practiceItem = ReportShareItem()
        practiceItem.styleType = "PracticeScreenShot"
        practiceItem.businessType = "DailyPractice"
        // 学习打卡天数
        var studyItem = ReportShareItem()
        studyItem.styleType = "StudyTotalDays"
        studyItem.businessType = "DailyPractice"

        var todayItem = ReportShareItem()
        todayItem.styleType = "TodayDoneQuestionNum"
        todayItem.businessType = "DailyPractice"

        var allKnowledgeNumItem = ReportShareItem()
        allKnowledgeNumItem.styleType = "ConquerKnowledgeNum"
        allKnowledgeNumItem.businessType = "DailyPractice"

        // All four tabs use business type DailyPractice, and their style types are exactly the
        // four that createScenePoster turns into cards.
        return mutableListOf(practiceItem, studyItem, todayItem, allKnowledgeNumItem)
    }
}
