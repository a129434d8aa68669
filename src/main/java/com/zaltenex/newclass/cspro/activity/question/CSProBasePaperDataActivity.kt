/*
 * Base activity that loads a paper, shows it, and submits the user's answers through three
 * presenters. Opens for analysis or report ask the report presenter for answer details; other
 * opens ask the content presenter for paper content. Each factory picks the presenter's getters by
 * mode, and review papers take priority over chapter consolidate mode, so studyMethod and
 * goodsValid must be set before createPresenter runs. The content callback fills
 * chapterConsolidatePaperId, chapterId, the title and paperType, and buildSubmitParams later reads
 * them back. The submit callback replaces userAnswerId with the id the server returns.
 */
package com.zaltenex.newclass.cspro.activity.question

import com.velrono.data.server.entity.HomeworkAnswer
import com.velrono.data.server.response.HomeworkListRes
import com.velrono.data.server.response.PaperContentRes
import com.zaltenex.newclass.studycenter.homework.presenter.paper.cspro.getter.answer.CSProChapterConsolidatePaperAnswerDetailGetter
import com.zaltenex.newclass.studycenter.homework.presenter.paper.cspro.getter.answer.CSProReviewPaperAnswerDetailGetter
import com.zaltenex.newclass.studycenter.homework.presenter.paper.cspro.getter.content.CSProChapterConsolidatePaperContentGetter
import com.zaltenex.newclass.studycenter.homework.presenter.paper.cspro.getter.content.CSProReviewPaperContentGetter
import com.zaltenex.newclass.studycenter.homework.presenter.paper.cspro.getter.submit.CSProPaperSubmitGetter
import com.zaltenex.newclass.studycenter.homework.presenter.paper.cspro.getter.submit.CSProReviewPaperAndReportSubmitGetter
import com.zaltenex.newclass.studycenter.homework.presenter.paper.cspro.question.CSProPaperGetContract
import com.zaltenex.newclass.studycenter.homework.presenter.paper.cspro.question.CSProPaperGetPresenter
import com.zaltenex.newclass.studycenter.homework.presenter.paper.cspro.report.CSProPaperReportGetContract
import com.zaltenex.newclass.studycenter.homework.presenter.paper.cspro.report.CSProPaperReportGetPresenter
import com.zaltenex.newclass.studycenter.homework.presenter.paper.cspro.submit.CSProSubmitPaperContract
import com.zaltenex.newclass.studycenter.homework.presenter.paper.cspro.submit.CSProSubmitPaperPresenter
import com.lorlanex.android.studycenter.data.csprov7.chapterconsolidate.ChapterConsolidatePaperInfoRes
import com.velrono.data.server.response.PaperQuestionAnswerDetailListRes

import kotlin.jvm.JvmField

import account.TokenProvider
import goods.GoodsStudyLogic
import com.google.gson.Gson as JsonConverter
import com.yy.android.educommon.log.Logger

/**
 * 试卷内容
 */
abstract class CSProBasePaperDataActivity : CSProBaseQuestionActivity(), CSProSubmitPaperContract.View, CSProPaperGetContract.View, CSProPaperReportGetContract.View {

    /**
     * 试卷标题
     */
    var paperTitle: String? = null

    /**
     * 章节巩固试卷Id
     */
    var chapterConsolidatePaperId: Long? = null

    @JvmField
    var submitting: Boolean = false

    /**
     * Stays null unless the intent carries a non-negative value; a value of 3 together with
     * goodsValid turns on chapter consolidate mode.
     */
    var studyMethod: Int? = null

    //商品是否可以有效判断，暂时只服务于chapterConsolidatePaper的判断
    var goodsValid: Boolean = false
    /**
     * Analysis or report opens go to requestPaperAnswerDetail; other opens load the content, and
     * if no content presenter exists the empty callback runs instead.
     */
    override fun getQuestionDataFromServer() {
        val needPaperAnswerDetail = isOpenTypeAnalyzeOrReport()
        if (needPaperAnswerDetail) {
            //需要解析或查看报告获取试卷答案详情
            requestPaperAnswerDetail()
        } else {
            if (paperContentPresenter != null) {
                // Set before the request is sent, so the flag is already true when the presenter
                // calls back.
                paperContentRequested = true
                paperContentPresenter?.getPaperContent(TokenProvider.getToken(), buildPaperRequestParams())
            } else {
                onGetHomeWorkEmpty()
            }
        }
    }

    /**
     * Copies the activity's current ids into the request; in chapter consolidate mode it also asks
     * for the content to be loaded first and marks the request as a consolidate paper.
     */
    open fun buildPaperRequestParams(): CSProPaperGetContract.PaperRequestParams {
        val params = CSProPaperGetContract.PaperRequestParams(
                paperId,
                userAnswerId,
                openType,
                questionIds,
                productId,
                mCategoryId,
                goodsId,
                chapterId,
        )
        if (isChapterConsolidateMode()) {
            params.isLoadPaperContentFirst = true
            params.setChapterConsolidatePaper(true)
        }
        return params
    }

    /**
     * A sourceType of 2032 marks a review paper; every presenter factory checks this before
     * consolidate mode.
     */
    fun isReviewPaper(): Boolean {
        return sourceType == 2032
    }

    override fun initDataParams() {
        super.initDataParams()
        // The intent may be null, which gives null here; -1 is the default for a missing extra, so
        // only values of 0 or more replace the field.
        val studyMethod = intent?.getIntExtra("intent_study_method", -1)
        if (studyMethod != null && studyMethod > -1) {
            this.studyMethod = studyMethod
        }
        // Read once here; a later change to goodsId does not update goodsValid.
        goodsValid = GoodsStudyLogic.isGoodsValid(goodsId)
    }

    /**
     * 请求试卷答案详情
     */
    fun requestPaperAnswerDetail() {
        //获取解析数据
        if (reportPresenter != null) {
            reportPresenter?.getPaperAnswerDetail(TokenProvider.getToken(), buildPaperRequestParams())
        } else {
            // With no report presenter, the failure callback is called directly, so callers see
            // one failure path.
            onGetPaperAnswerDetailFailed(
                    IllegalArgumentException("参数错误")
            )
        }
    }

    /**
     * All three are nullable; createPresenter assigns and attaches them, and detachPresenter
     * detaches them.
     */
    var paperContentPresenter: CSProPaperGetContract.Presenter<CSProPaperGetContract.View>? = null
    var reportPresenter: CSProPaperReportGetContract.Presenter<CSProPaperReportGetContract.View>? = null
    var submitPresenter: CSProSubmitPaperContract.Presenter<CSProSubmitPaperContract.View>? = null

    /**
     * Each presenter is attached right after it is created; the factories read the mode, so the
     * data params must already be in place.
     */
    override fun createPresenter() {
        super.createPresenter()
        paperContentPresenter = createPaperContentPresenter()
        paperContentPresenter?.onAttach(this)
        reportPresenter = createReportPresenter()
        reportPresenter?.onAttach(this)
        submitPresenter = createSubmitPresenter()
        submitPresenter?.onAttach(this)
    }


    /**
     * Detaches this class's presenters before the base class detaches its own.
     */
    override fun detachPresenter() {
        submitPresenter?.onDetach()
        paperContentPresenter?.onDetach()
        reportPresenter?.onDetach()
        super.detachPresenter()
    }


    /**
     * 获取试卷内容的Presenter
     */
    open fun createPaperContentPresenter(): CSProPaperGetContract.Presenter<CSProPaperGetContract.View> {
        // Review getters win when both checks would hold; otherwise consolidate getters are used,
        // and if neither holds the presenter uses its defaults.
        return if (isReviewPaper()) {
            CSProPaperGetPresenter(
                    CSProReviewPaperContentGetter()
            )
        } else if (isChapterConsolidateMode()) {
            CSProPaperGetPresenter(
                    CSProChapterConsolidatePaperContentGetter()
            )
        } else {
            CSProPaperGetPresenter()
        }
    }


    /**
     * Same order of precedence as the content factory, but each special mode pairs an answer
     * detail getter with a matching content getter.
     */
    open fun createReportPresenter(): CSProPaperReportGetContract.Presenter<CSProPaperReportGetContract.View> {
        return if (isReviewPaper()) {
            CSProPaperReportGetPresenter(
                    CSProReviewPaperAnswerDetailGetter(),
                    CSProReviewPaperContentGetter()
            )
        } else if (isChapterConsolidateMode()) {
            CSProPaperReportGetPresenter(
                    CSProChapterConsolidatePaperAnswerDetailGetter(),
                    CSProChapterConsolidatePaperContentGetter()
            )
        } else {
            CSProPaperReportGetPresenter()
        }
    }

    /**
     * In consolidate mode the submit getter wraps a consolidate answer detail getter.
     */
    open fun createSubmitPresenter(): CSProSubmitPaperContract.Presenter<CSProSubmitPaperContract.View> {
        return if (isReviewPaper()) {
            CSProSubmitPaperPresenter(
                    CSProReviewPaperAndReportSubmitGetter()
            )
        } else if (isChapterConsolidateMode()) {
            CSProSubmitPaperPresenter(
                    CSProPaperSubmitGetter(
                            CSProChapterConsolidatePaperAnswerDetailGetter()
                    )
            )
        } else {
            CSProSubmitPaperPresenter()
        }
    }

    /**
     * Only logs here; subclasses override it to use the detail data.
     */
    override fun onGetPaperAnswerDetailSuccess(paperQuestionAnswerDetailListRes: PaperQuestionAnswerDetailListRes, homeworkListRes: HomeworkListRes, detailCode: Int) {
        Logger.info(this, "keepon onGetPaperAnswerDetailSuccess ")

    }

    override fun onGetPaperAnswerDetailFailed(t: Throwable) {
        Logger.error(this, "keepon onGetPaperAnswerDetailFailed ", t)
    }

    /**
     * Copies values from the response into activity state that the submit params and title use
     * later.
     */
    override fun onGetPaperContentSuccess(paperContentRes: PaperContentRes, homeworkListRes: HomeworkListRes) {
        //拿到chapterConsolidatePaperId
        if (paperContentRes.extendInformation is ChapterConsolidatePaperInfoRes.ChapterConsolidatePaperInfo) {
            val extendInformation = paperContentRes.extendInformation as ChapterConsolidatePaperInfoRes.ChapterConsolidatePaperInfo
            this.chapterConsolidatePaperId = extendInformation.chapterConsolidatePaperId
        }
        paperContentRes.data?.run {
            // chapterId is replaced only when it is not set (0 or less) and the paper gives a
            // positive one; for example, 0 with chapter_id 15 becomes 15, while 7 stays 7.
            if(this@CSProBasePaperDataActivity.chapterId<=0){
                paper_info?.let { info ->
                    if(info.chapter_id>0){
                        this@CSProBasePaperDataActivity.chapterId = info.chapter_id.toInt()
                    }
                }
            }
            // The title can be null when paper_info is missing, and it is still passed on to
            // setHomeworkTitle.
            this@CSProBasePaperDataActivity.paperTitle = paper_info?.title
            this@CSProBasePaperDataActivity.setHomeworkTitle(this@CSProBasePaperDataActivity.paperTitle)
        }
        // Outside the data block, so paperType updates even when data is null.
        this@CSProBasePaperDataActivity.paperType = homeworkListRes.paperType
        Logger.info(this, "keepon onGetPaperContentSuccess paperContentRes.extendInformation=${paperContentRes.extendInformation} ")
    }

    override fun onGetPaperContentFailed(t: Throwable) {
        Logger.error(this, "keepon onGetPaperContentFailed ", t)
    }

    override fun onSubmitCSProPaperSuccess(paperQuestionAnswerDetailListRes: PaperQuestionAnswerDetailListRes) {
        submitting = false
        // The returned string id replaces userAnswerId, so later request params carry it.
        userAnswerId = paperQuestionAnswerDetailListRes.userAnswerIdStr
        Logger.info(this, "keepon onSubmitCSProPaperSuccess userAnswerId " + this.userAnswerId)
    }

    override fun onSubmitCSProPaperFailed(throwable: Throwable) {
        // Cleared on failure as well, so the flag does not stay set after an error.
        submitting = false
        Logger.error(this, "keepon onSubmitCSProPaperFailed ", throwable)
    }

    override fun submitAnswersToServer(submitUserAnswers: List<HomeworkAnswer>) {
        submitAnswers(submitUserAnswers)
    }

    /**
     * Default submit type sent in buildSubmitParams; subclasses can override it.
     */
    open fun getSubmitType(): Int {
        return 0
    }

    fun submitAnswers(answers: List<HomeworkAnswer>?) {
        submitting = true
        // Gson turns the list into a JSON string; a null list becomes the text null.
        val userAnswersStr = JsonConverter().toJson(answers)
        if (submitPresenter != null) {
            submitPresenter!!.submitAlPaper(TokenProvider.getToken(), buildSubmitParams(userAnswersStr)!!)
        }
    }

    /**
     * Only sourceType 2023 maps to a submit source, which is 340; any other sourceType sends null.
     */
    open fun getSubmitSource(): Int? {
        return if (sourceType == 2023) 340 else null
    }

    /**
     * productId, goodsId and relatedId values of 0 or less are sent as null; for example, a
     * goodsId of 0 leaves that field unset.
     */
    open fun buildSubmitParams(userAnswersStr: String?): CSProSubmitPaperContract.SubmitPaperParams? {
        val params = CSProSubmitPaperContract.SubmitPaperParams(
                mCategoryId,
                paperId,
                paperType,
                answerStartTime,
                answerEndTime,
                userAnswersStr,
                chapterId,
                getSubmitType(),
                getSubmitSource(),
                if (productId > 0) productId else null,
                if (goodsId > 0) goodsId else null,
                getQuestionIds(),
                if (relatedId > 0) relatedId else null,
                relatedType,
                relatedSubType,
                answerUseTime
        )
        // Holds the id taken from the last content response, or null if none arrived.
        params.setChapterConsolidatePaperId(chapterConsolidatePaperId)
        return params
    }


    /**
     * 试卷类型
     */
    @JvmField
    var paperType = 0

    /**
     * Set to true only in the content branch of getQuestionDataFromServer; nothing here sets it
     * back to false.
     */
    @JvmField
    var paperContentRequested = false

    /**
     * Both conditions are needed: studyMethod 3 with invalid goods gives false, so the default
     * presenters are used.
     */
    fun isChapterConsolidateMode(): Boolean {
        return studyMethod == 3 && goodsValid
    }

}
