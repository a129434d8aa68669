/*
 * Shows the report for one submitted paper. readIntent takes the paper id and user-answer id from
 * the launch intent and the box id from preferences. loadData then asks the presenters for the
 * knowledge and report data, and showReport fills the summary, accuracy and score views from the
 * returned PaperReportModel. showReport also stores counts and scores in inherited fields that
 * getTitleName and createScenePoster read later for sharing, and sets paperTypeCode, which chooses
 * page names, share titles, images and text. onResult2 caches question data on disk before it
 * opens the solution page, so readIntent must run before loadData, and showReport before
 * onResult2.
 */
package com.lorlanex.android.tiku.ui.report

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import com.lorlanex.android.platform.poster.model.ScenePoster
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.activity.solution.PaperSolutionActivity
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.data.histroyreal.PaperListRes
import com.lorlanex.android.tiku.data.homework.PaperReportModel
import com.lorlanex.android.tiku.dataconverter.report.PaperReportDataConverter
import com.lorlanex.android.tiku.model.DataToSolution
import com.lorlanex.android.tiku.model.view.ReportQuestionItem
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import com.lorlanex.android.tiku.utils.UserHelper
import com.lorlanex.android.tiku.utils.cache.SimpleDiskLruCache
import com.lorlanex.android.tiku.widgets.ShareImageContentView
import com.yy.android.educommon.log.Logger
import app.cards.KnowledgeNumCard
import app.cards.PracticeReportCard
import app.cards.TodayDoneQuestionPosterElement
import databinding.ReportSummaryBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.lifecycle.PresenterLifecycleObserver
import tiku.homework.presenter.PaperReportContract
import tiku.homework.presenter.PaperReportPresenterImpl
import poster.PosterInfoBuilder
import scene.ReportShareItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PaperReportActivityV2 : ExerciseAndPaperReportBaseActivityV2<PaperReportContract.Presenter>(),
    PaperReportContract.View2 {

    /**
     * Set in readIntent to the intent extra, or an empty string when the extra is missing, so it
     * must not be read before readIntent runs.
     */
    private lateinit var paperId: String
    private lateinit var paperUserAnswerId: String
    private var updateTime: Long = 0L
    /**
     * Stays 0 until showReport copies paper_info.type into it, so every when-branch on it takes
     * its else case before the report arrives.
     */
    private var paperTypeCode: Int = 0
    private var paperTitle2: String? = null

    /**
     * Read from preferences, not from the intent, and parsed with toLong when the forecast score
     * is saved.
     */
    private lateinit var boxId: String

    /**
     * Chooses the statistics page name from paperTypeCode; any code without its own branch,
     * including the initial 0, gets the generic name.
     */
    override fun getStatPageName(): String {
        return when (paperTypeCode) {
            2 -> "历年真题-试卷报告页"
            3 -> "真题模考-试卷报告页"
            4 -> "万人模考-试卷报告页"
            8 -> "月月考-试卷报告页"
            9 -> "入学测评-试卷报告页"
            10 -> "周周测-试卷报告页"
            11 -> "考前预测-试卷报告页"
            else -> "试卷报告页"
        }
    }

    override fun getTitleName(): String {
        // The values come from fields that showReport fills: paperType holds the done count and
        // accuracy the whole-number percentage, for example 20 done at 85% with 3 knowledge
        // reports.
        return "🏆今日刷题：$paperType\n💯正确率：$accuracy%\n📚攻克知识点：${knowledgeReports?.size ?: 0}"
    }

    override fun isMonthlyOrWeeklyType(): Boolean {
        // Both conditions must hold: the base check and a paper type code of 8 or 10.
        return super.isMonthlyOrWeeklyType() && (paperTypeCode == 8 || paperTypeCode == 10)
    }


    override fun loadData() {
        // The call is skipped when knowledgePresenter is null, and an empty paperId is sent as
        // null instead of being parsed.
        knowledgePresenter?.getReportKnowledge(
            UserHelper.getAuthorization(),
            categoryId,
            if (paperId.isNotEmpty()) paperId.toLong() else null,
            null
        )
        // Requests the paper report; the presenter delivers it to this view through showReport.
        presenter.loadPaperReport(
            getSecondCategoryId2(),
            UserHelper.getAuthorization(),
            paperId,
            paperUserAnswerId,
            boxId
        )
    }

    override fun readIntent(intent: Intent) {
        super.readIntent(intent)
        // Defaults to 0 when the extra is absent.
        updateTime = intent.getLongExtra("updateTime", 0)
        paperId = intent.getStringExtra("extra_paper_id") ?: ""
        paperUserAnswerId = intent.getStringExtra("extra_user_answer_id") ?: ""
        // Uses applicationContext, so the lookup does not depend on this activity's lifetime.
        boxId = AppPrefs.getInstance().getCurrentQuestionBoxId(applicationContext)
    }

    /**
     * Each item pairs a style type with the same scene; createScenePoster matches these three
     * style type strings to pick a poster card.
     */
    override fun getTabItems(): MutableList<ReportShareItem>? {
        return mutableListOf(
            ReportShareItem().apply {
                setStyleType("PracticeScreenShot")
                setScene("DoExamPracticeReport")
            },
            ReportShareItem().apply {
                setStyleType("TodayDoneQuestionNum")
                setScene("DoExamPracticeReport")
            },
            ReportShareItem().apply {
                setStyleType("ConquerKnowledgeNum")
                setScene("DoExamPracticeReport")
            }
        )
    }

    /**
     * Does nothing until showReport() has set reportBase to a PaperReportDataConverter.
     */
    override fun onResult2(position: Int, type: Int, wrongIds: List<Long>?) {
        (reportBase as? PaperReportDataConverter)?.let { converter ->
            val dataToSolution = DataToSolution().apply {
                this.type = type
                this.position = position
                // 转换数据类型
                gridItems = converter.items as ArrayList<ReportQuestionItem>
                // When wrongIds is null, the DataToSolution keeps its own default for that field.
                wrongIds?.let { this.wrongIds = it as ArrayList<Long> }
                paperContent = converter.paperContent
                paperUserAnswer = converter.paperUserAnswer
            }

            // The question grid and answers go to the disk cache under this key, while the launch
            // call below passes only ids and flags.
            SimpleDiskLruCache(this).setParcelable("solution_cache", dataToSolution)

            // The == true comparison turns a null intent or a missing extra into false.
            val isPackagesPaper = intent?.getBooleanExtra("isPackagesPaper", false) == true

            // 启动答案页
            PaperSolutionActivity.launchPackages(
                this,
                paperId,
                paperUserAnswerId.toLong(),
                true,
                isPackagesPaper = isPackagesPaper
            )
        }
    }

    override fun getDefaultShareTitle(): String {
        // Share titles use the same type codes as getStatPageName, with a generic title for any
        // other code.
        return when (paperTypeCode) {
            2 -> "历年真题"
            3 -> "真题模考"
            4 -> "万人模考"
            8 -> "月月考"
            9 -> "入学测评"
            10 -> "周周测"
            11 -> "考前预测"
            else -> "试卷"
        }
    }

    override fun getShareBitmap(): Bitmap {
        // Types 2 and 3 share one background image, type 4 has its own, and every other type uses
        // the base class bitmap.
        return when (paperTypeCode) {
            2, 3 -> {
                BitmapFactory.decodeResource(
                    resources,
                    com.lorlanex.android.tiku.R.drawable.share_activity_bg_zhenti
                )
            }

            4 -> {
                BitmapFactory.decodeResource(
                    resources,
                    com.lorlanex.android.tiku.R.drawable.share_activity_bg_wanrenmokao
                )
            }

            else -> {
                super.getShareBitmap()
            }
        }
    }

    override fun showReport(dataRes: PaperReportModel) {
        // Adds the completion observer only when shouldTrackCompletion allows it.
        if (shouldTrackCompletion()) {
            lifecycle.addObserver(
                PresenterLifecycleObserver(
                    UserHelper.getAuthorization(),
                    100011,
                    "完成答卷",
                    true
                )
            )
        }
        showDataView()

        // Stays 0 when the response has no paperUserAnswerBrief, which also makes the score 0 in
        // the score text and in the forecast upload.
        var userScore = 0
        // reportBase is assigned before bindReport() and buildArc() read it, and before
        // onResult2() can use it.
        val paperContent = dataRes.paperContent
        val paperUserAnswer = dataRes.paperUserAnswer
        val reportModel = PaperReportDataConverter(paperContent, paperUserAnswer)
        reportBase = reportModel
        // Passes the converter's wrong ids on to the base class.
        updateWrongIds(reportModel.wrongIds)

        dataRes.paperUserAnswerBrief?.let {
            val date = Date(it.end_time)
            // Formats end_time as milliseconds since the epoch in the device locale.
            val sdf = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault())
            achievementBinding.tvFinishedDate.text = "交卷时间： ${sdf.format(date)}"
            achievementBinding.tvFinishedDate2.text = "交卷时间： ${sdf.format(date)}"
            var minUsedTime = it.usetime / 60
            // Rounds the seconds to whole minutes and never shows less than one: 95 s gives 1 with
            // 35 s left over, which is more than 30, so 2; 90 s stays 1; 20 s gives 0, so 1.
            if (minUsedTime.toInt() == 0 || (it.usetime % 60).toInt() > 30) {
                minUsedTime += 1
            }
            // categoryName2 holds the used-time text that createScenePoster passes on as the used
            // time.
            categoryName2 = "${minUsedTime}分钟"
            submitTime = sdf.format(date)
            achievementBinding.tvUsedTime.text = "用时: ${minUsedTime}分钟"

            userScore = it.score.toInt()
        }

        var paperScore = 0
        // Without paper_info, paperScore stays 0 and categoryId and paperTypeCode keep their
        // earlier values.
        dataRes.paperContent.paper_info?.let {
            // 填充试卷信息
            achievementBinding.tvPaperTitle.text = it.title
            paperScore = it.paper_score
            // Overwrites the categoryId that loadData used; the advice request and forecast upload
            // below read this new value.
            categoryId = it.category_id
            // Set before the isSupportSaveRecord and isTypeSupportPaperAdvice checks below, which
            // depend on it.
            paperTypeCode = it.type
            paperTitle2 = it.title
        }
        bindReport(reportModel)

        // 计算圆环统计数据
        val reportArc = reportModel.buildArc()

        // 创建并添加统计项布局
        val summaryBinding = ReportSummaryBinding.inflate(
            LayoutInflater.from(this),
            achievementBinding.achievementLayout,
            true
        )

        // 填充统计数据
        summaryBinding.tvIncorrectCount.text = reportArc.wrong.toString()
        // Unanswered count is total minus done, for example 50 questions with 42 done gives 8.
        summaryBinding.tvUnanswerCount.text = (reportArc.total - reportArc.doneCount).toString()
        summaryBinding.tvCorrectCount.text = reportArc.correct.toString()

        // Percentage of done questions that are correct, for example 17 of 20 gives 85.0; with 0
        // done, 0/0 is NaN, and toInt turns that into 0.
        val accuracyRate = (reportArc.correct * 1f / reportArc.doneCount) * 100
        val text = "${accuracyRate.toInt()} %"
        val spannableString = SpannableStringBuilder(text)
        // The span starts after the digits, so in "85 %" only " %" is drawn at 9 dp.
        spannableString.setSpan(
            AbsoluteSizeSpan(9, true),
            accuracyRate.toInt().toString().length,
            spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val color = Color.parseColor("#333333")
        spannableString.setSpan(
            ForegroundColorSpan(color),
            accuracyRate.toInt().toString().length,
            spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // These fields feed getTitleName and createScenePoster: paperType holds the done count and
        // reportType the wrong count.
        accuracy = accuracyRate.toInt().toString()
        paperType = reportArc.doneCount
        reportType = reportArc.wrong

        // Score as a percentage of the paper total, for example 72 of 100 gives 72.0, used only
        // for the second progress bar.
        val accuracyRate2 = (userScore*1f / paperScore) * 100
        val text2 = "${userScore.toInt()} / ${paperScore.toInt()}"
        val spannableString2 = SpannableStringBuilder(text2)
        // As with the accuracy text, only the part after the user score, for example " / 100" in
        // "72 / 100", is drawn small and grey.
        spannableString2.setSpan(
            AbsoluteSizeSpan(9, true),
            userScore.toInt().toString().length,
            spannableString2.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val color2 = Color.parseColor("#333333")
        spannableString2.setSpan(
            ForegroundColorSpan(color2),
            userScore.toInt().toString().length,
            spannableString2.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // subjectName holds the paper score, reportId the user score and pageStatus the correct
        // count, all read by createScenePoster.
        subjectName = paperScore.toString()
        reportId = userScore.toInt().toString()
        pageStatus = reportArc.correct

        // Types that support saving a record show statusLayout2 with both accuracy and score bars;
        // other types show statusLayout with accuracy only and get practice-report titles.
        if (PaperListRes.isSupportSaveRecord(paperTypeCode)) {
            achievementBinding.shareProductContent.setBelongPageAndSeat(
                "试卷报告页",
                "试卷报告页推荐位"
            )

            titleText = "试卷报告"
            applyTitle(titleText, false)

            achievementBinding.statusLayout.visibility = View.GONE
            achievementBinding.statusLayout2.visibility = View.VISIBLE
            achievementBinding.tvAccuracyRate2.setText(spannableString)
            achievementBinding.pbAccuracyRate.setProgress(accuracyRate.toInt())

            achievementBinding.tvAccuracyRate3.setText(spannableString2)
            achievementBinding.pbAccuracyRate2.setProgress(accuracyRate2.toInt())
        } else {
            achievementBinding.shareProductContent.setBelongPageAndSeat(
                "练习报告页",
                "练习报告页推荐位"
            )

            titleText = "练习报告"
            applyTitle(titleText, false)

            achievementBinding.statusLayout.visibility = View.VISIBLE
            achievementBinding.statusLayout2.visibility = View.GONE
            achievementBinding.tvAccuracyRate.setText(spannableString)
            achievementBinding.progressBar.setProgress(accuracyRate.toInt())
        }

        // Types with paper advice use the adviceInfo that came with the report and hide the
        // recommendation view when it is null; other types hide that view and request advice using
        // the accuracy percentage.
        if (PaperListRes.isTypeSupportPaperAdvice(paperTypeCode)) {
            dataRes.adviceInfo?.let {
                onPaperAdviceLoaded(it)
            }?:let {
                achievementBinding.shareProductContent.visibility = View.GONE
            }
        } else {
            achievementBinding.shareProductContent.visibility = View.GONE

            advicePresenter.loadPaperAdvice(
                UserHelper.getAuthorization(),
                categoryId, getSecondCategoryId2(), 1, accuracyRate.toInt().toFloat()
            )
        }

        // 发送预估分到服务器
        saveForecastScore2(
            userScore.toDouble(),
            categoryId, boxId.toLong(), paperUserAnswerId.toLong()
        )
        // Runs last, after paperTypeCode has been set from the report.
        registerStatObserver()

    }

    private fun saveForecastScore2(
        finalScore: Double,
        categoryId: Int,
        boxId: Long,
        paperCustomId: Long
    ) {
        // The request runs on the IO scheduler, and its result comes back on the main thread to
        // SaveForecastScoreObserver, which only logs it.
        ApiFactory.getInstance().getJApi()
            .saveForecastScore(
                UserHelper.getUserPassport(this),
                categoryId,
                boxId,
                finalScore,
                paperCustomId
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SaveForecastScoreObserver())
    }

    override fun createShareImageView(hasExerciseMode: Boolean): ShareImageContentView {
        // The hasExerciseMode flag has no effect here.
        return ShareImageContentView(this)
    }

    override fun createPresenter(): PaperReportContract.Presenter {
        val presenter = PaperReportPresenterImpl(ApiFactory.getInstance().getTikuApi(), ApiFactory.getInstance().getJApi())
        // The presenter is attached to this view before it is returned, so its callbacks can reach
        // showReport.
        presenter.onAttach(this)
        return presenter
    }

    override fun getShareAppName(): String {
        // Share text follows the same grouping as getShareBitmap: types 2 and 3, type 4, and all
        // others.
        return when (paperTypeCode) {
            2, 3 -> getString(R.string.app_share_text_2)
            4 -> getString(R.string.app_share_text_3)
            else -> getString(R.string.app_share_text)
        }
    }

    override fun createScenePoster(): ScenePoster {
        val categoryName = AppPrefs.getInstance().getCategoryName(this)

        val scenePoster = ScenePoster()
        // A null posterDetailsList, or one with only null entries, gives an empty poster; each
        // non-null entry adds at most one element.
        posterDetailsList?.forEach {
            if (it != null) {
                // Each builder gets the values that showReport stored, so a poster built before
                // the report arrives carries the fields' earlier values.
                val posterInfo = PosterInfoBuilder().apply {
                    setCategoryName(categoryName)
                    setTodayDoneCount(paperType)
                    setAccuracy(accuracy)
                    setUsedTime(categoryName2)
                    setKnowledgeCount(knowledgeReports?.size ?: 0)
                    setBackImg(it.backImg ?: "")
                    setInspiringPhrase(it.inspiringPhrase ?: "")
                    setSubmitTime(submitTime)
                    setWrongCount(reportType)
                    setIsPaper(true)
                    setPaperScore(subjectName)
                    setCorrectCount(pageStatus)
                    setUserScore(reportId)
                }
                // Matches the style types from getTabItems; any other style type is logged and
                // adds nothing.
                when (it.styleType) {
                    "PracticeScreenShot" -> {
                        scenePoster.elements.add(PracticeReportCard(posterInfo))
                    }
                    "TodayDoneQuestionNum" -> {
                        scenePoster.elements.add(TodayDoneQuestionPosterElement(posterInfo))
                    }
                    "ConquerKnowledgeNum" -> {
                        scenePoster.elements.add(KnowledgeNumCard(posterInfo))
                    }
                    else -> Logger.warn(this, "createPoster: unknown styleType ${it.styleType}")
                }
            }
        }
        return scenePoster
    }

    override fun shareImage() {
        // Sharing goes through poster loading instead of a direct image share.
        loadPosters()
    }



    companion object PaperReportLauncher {

        @JvmOverloads
        @JvmStatic
        fun launchInternal(context: Context, paperId: String, paperUserAnswerId: String, isPackagesPaper: Boolean = false, fromExercise: Boolean = false) {
            val intent = Intent(context, PaperReportActivityV2::class.java).apply {
                // These two keys are the ones readIntent reads, and isPackagesPaper is read again
                // in onResult2.
                putExtra("extra_paper_id", paperId)
                putExtra("extra_user_answer_id", paperUserAnswerId)
                putExtra("isPackagesPaper", isPackagesPaper)
                putExtra("extra_fromExercise", fromExercise)
            }
            context.startActivity(intent)
        }
    }
}
