/*
 * Builds a paper report by zipping three requests: the paper content, the user's brief answer and
 * the advice. Inside the zip function it then synchronously fetches the detailed answers, using a
 * post body converted from the paper content. Advice is optional: a failed advice request is
 * replaced by an empty PaperAdviceRes, and successful advice gets a trial course list attached in
 * doOnNext. The first failure, checked in the order brief answer, content, detail, becomes the
 * report's exception.
 */
package tiku.homework.presenter

import com.velrono.data.DataApiFactory
import com.velrono.data.server.response.GoodsGroupRes
import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.ITikuApi
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.data.homework.PaperAdviceRes
import com.lorlanex.android.tiku.data.homework.PaperReportModel
import com.lorlanex.android.tiku.data.response.PaperContentRes
import com.lorlanex.android.tiku.data.response.PaperUserAnswerBriefResV2
import com.lorlanex.android.tiku.dataconverter.report.PaperReportDataConverter
import com.yy.android.educommon.log.Logger
import errors.ServerException
import io.reactivex.Observable

/**
 * 试卷（作业，错题，考试）报告页面的数据请求
 */
class PaperReportPresenterImpl(
	private val iTkuApi: ITikuApi,
	private val jApi: JApi
	) : BasePresenter<PaperReportContract.View2>(), PaperReportContract.Presenter {

	/**
	 * Acts only on successful advice with data and fetches the goods list with a blocking call.
	 * Each item is flagged as a trial course before the list is attached; any exception is logged
	 * and the advice is left as it was.
	 */
	private fun markTrialCourses(token: String, classId: Int, res: PaperAdviceRes?) {
		if(res == null || res.isSuccessful == false || res.data == null){
			return
		}

		try {
			val response = DataApiFactory.getInstance().getStudyApi().getGoodsGroupList(token, classId, 0, 2).execute()
			val goodsGroupRes: GoodsGroupRes? = response.body()
			if (goodsGroupRes == null || !goodsGroupRes.isSuccessful) {
				return
			}
			goodsGroupRes.data?.let { goodsList ->
				for (item in goodsList) {
					item.isTrialCourse = true
				}
				// The list is replaced only when the goods data is non-null; otherwise the advice
				// keeps whatever trial list it had.
				res.data.trialCourseList = goodsList
			}
		} catch (e: Exception) {
			Logger.e(this, " getAdviceInfo ", e)
		}
	}

	private fun buildPaperReport(
			token: String, paperContentRes: PaperContentRes, paperUserAnswerBriefResV2: PaperUserAnswerBriefResV2,
			adviceObservable: PaperAdviceRes): PaperReportModel {
		val paperUserAnswerBrief = paperUserAnswerBriefResV2.data
		val postBody = PaperReportDataConverter.toPostBody(paperContentRes.data)
		// The detail request runs only when the brief answer has data and blocks the zip's thread;
		// a null body leaves the detail data null and adds no exception.
		val paperUserAnswerRes = if (paperUserAnswerBrief == null) null else
			iTkuApi.getPaperAnswerDetailSyn(token, paperUserAnswerBrief.id.toString(), postBody).execute()
				.body()

		val paperReportModel: PaperReportModel = PaperReportModel(paperContentRes.data, paperUserAnswerRes?.data,
			paperUserAnswerBrief, adviceObservable.data)
		// For example, if both the brief answer and the content fail, the brief answer's status
		// code is reported.
		if (!paperUserAnswerBriefResV2.isSuccessful) {
			paperReportModel.exception = ServerException(paperUserAnswerBriefResV2.statusCode, paperUserAnswerBriefResV2.message)
		}
		if (paperReportModel.exception == null && !paperContentRes.isSuccessful) {
			paperReportModel.exception = ServerException(paperContentRes.statusCode, paperContentRes.message)
		}
		if (paperReportModel.exception == null && paperUserAnswerRes != null && !paperUserAnswerRes.isSuccessful) {
			paperReportModel.exception = ServerException(paperUserAnswerRes.statusCode, paperUserAnswerRes.message)
		}
		return paperReportModel
	}

	private fun handlePaperReportResult(paperReportModel: PaperReportModel) {
		if (paperReportModel.isSuccessful ) {
			mvpView.showReport(paperReportModel)
		} else {
			mvpView.onError(paperReportModel.exception)
		}
	}

	private fun handlePaperReportError(e: Throwable) {
		mvpView.onError(e)
	}

	override fun loadPaperReport(classId: Int,token: String, paperId: String, paperUserAnswerId: String, boxId: String) {
		// A non-numeric paperId or paperUserAnswerId makes toLong throw before any request is
		// subscribed.
		val question: Observable<PaperContentRes> = jApi.getPaper(token, paperId.toLong(), boxId)
		val userAnswers: Observable<PaperUserAnswerBriefResV2> =
			jApi.getPaperUserAnswerDetail(token, paperUserAnswerId.toLong())
		// Advice is looked up by answer id with paperType 0 and a null duration. onErrorResumeNext
		// means an advice failure never fails the report and only leaves its data empty.
		val advice: Observable<PaperAdviceRes> = jApi.getPaperAdvice(token, 0, paperUserAnswerId.toLong(), 0, null).doOnNext { adviceRes ->
			// 重新请求体验课的商品列表
			markTrialCourses(token, classId, adviceRes)
		}.onErrorResumeNext(Observable.just(PaperAdviceRes()))

		// The zip waits for all three sources, and an error from the content or brief-answer
		// request goes to handlePaperReportError.
		Observable.zip(question, userAnswers, advice) { paperContentRes : PaperContentRes,
				   paperUserAnswerRes:PaperUserAnswerBriefResV2,
				   paperAdviceRes:PaperAdviceRes ->
			buildPaperReport(token, paperContentRes, paperUserAnswerRes, paperAdviceRes)
			}.subscribeNextOnly(
				compositeSubscription, mvpView, ::handlePaperReportResult, ::handlePaperReportError
			)
	}
}
