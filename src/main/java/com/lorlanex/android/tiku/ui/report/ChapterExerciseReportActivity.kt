/*
 * Shows the chapter-practice report screen on top of ExerciseReportActivityV2, checks whether the
 * current chapter is now fully done, and builds share posters. start writes the extras and
 * readIntent reads them back. initPresenter attaches a ChapterReportPresenter, and onDestroy
 * detaches it. When the report loads, onGetExerciseReportSuccess calls requestReport, which asks
 * the presenter to check completion unless this is a redo. A successful answer shows a "chapter
 * finished" layout whose next-chapter button opens question-count selection for the following
 * chapter or section and closes this screen. getTabItems and createScenePoster share the same
 * three styleType strings.
 */
package com.lorlanex.android.tiku.ui.report

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import chapterreport.ChapterReportPresenter
import chapterreport.MyCourseContract
import com.lorlanex.android.platform.poster.model.ScenePoster
import com.lorlanex.android.platform.utils.CollectionUtils
import com.lorlanex.android.tiku.activity.exercise.chapter.SelectQueNumForChapterExerciseActivity
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.data.homework.ExerciseReportModel
import com.lorlanex.android.tiku.storage.MaterialStorage
import com.lorlanex.android.tiku.storage.bean.Materiale
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import com.lorlanex.android.tiku.ui.chapterexercise.model.ChapterExerciseParams
import com.lorlanex.android.tiku.ui.report.response.entity.CheckChapterAllDoneBean
import com.lorlanex.android.tiku.utils.UserHelper
import com.yy.android.educommon.log.Logger
import app.cards.KnowledgeNumCard
import app.cards.PracticeReportCard
import app.cards.TodayDoneQuestionPosterElement
import poster.PosterInfoBuilder
import scene.ReportShareItem

/**
 *
 * @Description:章节练习练习报告页
 *
 */
class ChapterExerciseReportActivity : ExerciseReportActivityV2(), MyCourseContract.CheckAllDoneView {

    /**
     * Set in initPresenter and cleared from the view in onDestroy; before that it is null, so
     * every ?. call on it does nothing.
     */
    var presenter6: MyCourseContract.ReportPresenter<MyCourseContract.CheckAllDoneView>? = null

    /**
     * May be replaced inside the next-chapter click handler when it is zero or less and categoryId
     * is positive, so later reads see the new value.
     */
    var techId: Long = 0
    var objId: Long = 0

    //章节id是真题的习题id还是知识点id？
    var objType: Int = 0

    /**
     * When true, requestReport sends no completion check, so the finish layout is never shown.
     */
    var redo: Boolean = false

    //练习报告页要展示的当前章节的名字
    var currentChapterName: String? = ""

    /**
     * Each numeric or boolean extra falls back to the field's current value when absent, but
     * currentChapterName becomes null if its extra is missing; keys must match those written in
     * start.
     */
    override fun readIntent(intent: Intent) {
        super.readIntent(intent)
        techId = intent.getLongExtra("extra_tech_id", techId)
        objId = intent.getLongExtra("extra_obj_id", objId)
        objType = intent.getIntExtra("extra_obj_type", objType)
        redo = intent.getBooleanExtra("extra_redo", redo)
        currentChapterName = intent.getStringExtra("extra_show_current_chapter_name")
    }

    override fun loadData() {
        super.loadData()
    }

    /**
     * The presenter is attached to this activity so its check callbacks come back to the two
     * CheckAllDoneView methods below.
     */
    override fun initPresenter() {
        super.initPresenter()
        presenter6 = ChapterReportPresenter(ApiFactory.getInstance().jApi)
        presenter6?.onAttach(this)
    }

    override fun initView() {
        super.initView()
        //显示当前章节名
        showCurrentChapterName()
    }

    /**
     * Three share tabs, all in the "ChapterPractice" scene; each styleType must match a branch in
     * createScenePoster, or that poster is only logged and skipped.
     */
    override fun getTabItems(): MutableList<ReportShareItem>? {
            val shareItem1 = ReportShareItem()
            shareItem1.styleType = "PracticeScreenShot"
            shareItem1.sceneName = "ChapterPractice"

            val shareItem2 = ReportShareItem()
            shareItem2.styleType = "TodayDoneQuestionNum"
            shareItem2.sceneName = "ChapterPractice"

            val shareItem3 = ReportShareItem()
            shareItem3.styleType = "ConquerKnowledgeNum"
            shareItem3.sceneName = "ChapterPractice"

            return mutableListOf(shareItem1, shareItem2, shareItem3)
    }

    private fun requestReport() {

        //非重做时检查当前章节的题目是否已全部完成
        if(!redo){
            // With no report or no done ids the list is empty, so the server receives an empty id
            // string.
            val ids: List<Long?> = reportBase?.doneIds ?: ArrayList()

            val curQuestionId = CollectionUtils.join(",", ids)
            // doneCount defaults to 0 when absent; boxId must hold a decimal number, since
            // Long.parseLong throws NumberFormatException otherwise.
            presenter6?.checkAllQuestionDone(reportBase?.doneCount?:0, UserHelper.getAuthorization(), techId,
                java.lang.Long.parseLong(boxId), objId, objType, curQuestionId)
        }
    }

    /**
     * 判断是否完成一个小节的所有习题
     */
    override fun onCheckAllQuestionDoneSuccess(checkChapterAllDoneBean: CheckChapterAllDoneBean) {
        Logger.i(this, "keepon onCheckAllQuestionDoneSuccess ")

        // When the chapter is not finished, nothing here changes, so the finish layout keeps
        // whatever visibility it had.
        if (checkChapterAllDoneBean.isFinishCurrentChapter) {
            binding.layoutChapterFinish.setVisibility(View.VISIBLE)

            binding.ivClose.setOnClickListener(View.OnClickListener { v ->
                binding.layoutChapterFinish.setVisibility(View.GONE)
            })

            // The name passed in through the intent wins; otherwise the server's chapter name is
            // set as the text without changing the label's visibility.
            if (!TextUtils.isEmpty(currentChapterName)) {
                binding.tvChapterName.setVisibility(View.VISIBLE)
                binding.tvChapterName.setText(currentChapterName)
            }else{
                binding.tvChapterName.setText(checkChapterAllDoneBean.currentFinishChapterName)
            }

            // The handler keeps the bean from this callback, so a click uses the next chapter
            // known at the time of the check.
            binding.tvNextChapter.setOnClickListener(View.OnClickListener { v ->
                val nextChapter = checkChapterAllDoneBean.nextChapter
                // Without a next chapter the click does nothing and the report stays open.
                if (nextChapter == null) {
                    return@OnClickListener
                }
                val nextChapterSection = checkChapterAllDoneBean.nextChapterSection

                // 跳转答题页
                val params = ChapterExerciseParams()

                // The label starts as the chapter name and gains " > section" below, e.g. "Chapter
                // 3 > Section 2".
                val name = StringBuilder(nextChapter.name)


                // Falls back to the id of the first stored material for the category when no book
                // id was passed in.
                if (techId <= 0 && categoryId > 0) {

                    val materials: List<Materiale?>? = MaterialStorage.getInstance()
                        .getMaterials(
                            categoryId.toString() + ""
                        )
                    if (materials != null && materials.size > 0) {
                        techId = materials[0]!!.getId()
                    }
                }

                params.isRedo = nextChapter.isRedo
                params.recordType = 1
                // The exercise targets the section when one exists, else the whole chapter, and
                // the same value is passed on as the id below.
                if (nextChapterSection != null) {
                    params.objId = nextChapterSection.id
                } else {
                    params.objId = nextChapter.id
                }

                params.chapterId = nextChapter.id
                params.chapterName = nextChapter.name
                params.categoryId = categoryId
                params.bookId = techId
                params.boxId = java.lang.Long.parseLong(boxId)

                if (nextChapterSection != null) {
                    params.sectionId = nextChapterSection.id
                    params.sectionName = nextChapterSection.name
                    if (!TextUtils.isEmpty(nextChapterSection.name)) {
                        name.append(" > ")
                        name.append(nextChapterSection.name)
                    }
                }


                // params.objId is narrowed with toInt, and params.objType is passed as
                // ChapterExerciseParams holds it, since this handler does not set it.
                SelectQueNumForChapterExerciseActivity.start(
                    this,
                    java.lang.Long.parseLong(boxId),
                    categoryId,
                    techId,
                    params.objId.toInt(),
                    params.objType,
                    name.toString(),
                    params
                )

                // Finishing means that pressing back from the next exercise does not return to
                // this report.
                this@ChapterExerciseReportActivity.finish()

            })
        }
    }

    /**
     * A failed check is only logged, so the finish layout stays hidden and the report remains
     * usable.
     */
    override fun onCheckAllQuestionDoneFailed(throwable: Throwable) {
        Logger.e(this, "keepon onCheckAllQuestionDoneFailed ", throwable)
    }

    override fun onDestroy() {
        // Detach comes before super.onDestroy so the presenter stops calling back into a view that
        // is being destroyed.
        presenter6?.onDetach()
        super.onDestroy()
    }

    override fun onGetExerciseReportSuccess(exerciseReportModel: ExerciseReportModel) {
       super.onGetExerciseReportSuccess(exerciseReportModel)

        //请求是否完成当前章节所有练习
        requestReport()
        showEvaluateDialogIfNeeded()
    }

    private fun showCurrentChapterName() {
        if (!TextUtils.isEmpty(currentChapterName)) {
            reportBinding.tvCurrentChapterName.setVisibility(View.VISIBLE)
            reportBinding.tvCurrentChapterName.setText(currentChapterName)
        }
    }

    /**
     * One PosterInfoBuilder is filled per non-null poster detail. Its styleType picks the card,
     * and unknown types add no element, so the poster may hold fewer elements than there are
     * details.
     */
    override fun createScenePoster(): ScenePoster {

        val goodInfo: String? = AppPrefs.getInstance().getCategoryName(this)

        val scenePoster = ScenePoster()

        posterDetailsList?.forEach {
            it?.let { it ->

                val builder = PosterInfoBuilder()
                builder.goodsInfo = goodInfo
                builder.doneQuestionNum = paperType
                builder.accuracy = accuracy
                builder.categoryName = categoryName
                // Same count as the "攻克知识点" line of getTitleName: the size of knowledgeReports, or
                // 0 when it is null.
                builder.knowledgeCount = knowledgeReports?.size ?: 0
                builder.backImg = it.backImg ?: ""
                builder.inspiringPhrase = it.inspiringPhrase ?: ""
                builder.paperTitle = paperTitle
                builder.reportType = reportType//报告类型

                when(it.styleType){
                    "PracticeScreenShot" -> scenePoster.elements.add(PracticeReportCard(builder))
                    "TodayDoneQuestionNum" -> scenePoster.elements.add(TodayDoneQuestionPosterElement(builder))
                    "ConquerKnowledgeNum"-> scenePoster.elements.add(KnowledgeNumCard(builder))
                    else -> Logger.w(this, "createPoster: unknown styleType ${it.styleType}")
                }
            }
        }

        return scenePoster
    }

    override fun getStatPageName() = "章节练习-练习报告页"

    override fun shareImage() {
        // Sharing here goes through loadPosters instead of a direct image.
        loadPosters()
    }

    /**
     * Three lines of text, e.g. paperType 20 and accuracy 85 give "今日刷题：20", "正确率：85%" and the
     * knowledge-point count.
     */
    override fun getTitleName() =
            "\uD83C\uDFC6今日刷题：${paperType}\n\uD83D\uDCAF正确率：${accuracy}%\n\uD83D\uDCDA攻克知识点：${knowledgeReports?.size ?: 0}"

    companion object {

        /**
         * JvmStatic lets Java callers use ChapterExerciseReportActivity.start directly. Of these
         * extras, readIntent in this class reads back only tech id, obj id, obj type, redo and
         * chapter name; the rest go into the intent for other readers.
         */
        @JvmStatic
        fun start(
            context: Context,
            techId: Long,
            objId: Long,
            objType: Int,
            homeWorkId: String,
            userAnswerId: String,
            categoryId: Int,
            redo: Boolean,
            chapterName: String? = null,
            fromExercise: Boolean = false,
            recordType: Int
        ) {
            val intent = Intent(context, ChapterExerciseReportActivity::class.java)
            intent.putExtra("extra_tech_id", techId)
            intent.putExtra("extra_obj_id", objId)
            intent.putExtra("extra_obj_type", objType)
            intent.putExtra("extra_homework_id", homeWorkId)
            intent.putExtra("extra_user_answer_id", userAnswerId)
            intent.putExtra("extra_category_id", categoryId)
            intent.putExtra("extra_record_type", recordType)
            intent.putExtra("extra_show_current_chapter_name", chapterName)
            intent.putExtra("extra_redo", redo)
            intent.putExtra("extra_fromExercise", fromExercise)
            context.startActivity(intent)
        }
    }
}
