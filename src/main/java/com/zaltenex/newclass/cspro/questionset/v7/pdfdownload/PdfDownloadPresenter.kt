package com.zaltenex.newclass.cspro.questionset.v7.pdfdownload

import android.content.Context
import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.studycenter.data.csprov7.pdf.PDFTask
import com.lorlanex.android.studycenter.repo.StudyQuestionApi
import com.lorlanex.android.tiku.utils.UserHelper
import com.velrono.data.ApiConfig
import com.velrono.data.DataApiFactory
import com.velrono.data.server.cspro.entity.CSProBaseResponse
import com.zaltenex.android.hqdns.OkHttpHelper
import okhttp3.Request
import pdfparams.PrintParams
import pdfparams.QuestionPrintParams
import java.io.File
import java.io.IOException

/**
 * Has the server make the PDF of the questions (a task), then fetches the task's file into the
 * cache, under the print's title; the task handed on names the file there.
 */
class PdfDownloadPresenter(private val context: Context, private val printParams: PrintParams, private val title: String) :
    BasePresenter<PdfDownloadContract.View2>(), PdfDownloadContract.Presenter<PdfDownloadContract.View2> {

    private val api: StudyQuestionApi by lazy { DataApiFactory.createApi(ApiConfig.getServer(), StudyQuestionApi::class.java) }

    private fun passport(): String? = UserHelper.getUserPassport(context)

    /** Only questions are made into a PDF: the server has no task for memory cards, notes or videos. */
    override fun createPdfTask(learnStage: Int, goodsId: Int, productId: Long) {
        val params = printParams as? QuestionPrintParams
        if (params == null) {
            mvpView.onCreateTaskFailed(UnsupportedOperationException("no PDF task for ${printParams.javaClass.simpleName}"))
            return
        }
        api.createUserErrorQuestionToPdfTask(passport(), goodsId, productId, params.questionIdList.joinToString(","))
            .map { task(it) }
            .subscribeNextOnly(compositeSubscription, mvpView, { mvpView.onCreateTaskSuccess(it) }, { mvpView.onCreateTaskFailed(it) })
    }

    override fun getPdfTask(learnStage: Int, goodsId: Int, productId: Long, taskId: String) {
        api.getUserErrorQuestionToPdfTaskResult(passport(), goodsId, productId, taskId)
            .map { download(task(it)) }
            .subscribeNextOnly(compositeSubscription, mvpView, { mvpView.onGetTaskSuccess(it) }, { mvpView.onGetTaskFailed(it) })
    }

    private fun task(res: CSProBaseResponse<PDFTask>): PDFTask {
        if (!res.isSuccessful || res.data == null) {
            throw res.hqException
        }
        return res.data
    }

    /** A made task's file, fetched into the cache; a task not made yet is handed on as it is. */
    private fun download(task: PDFTask): PDFTask {
        val url = task.downloadPath ?: return task
        val file = File(context.cacheDir, "$title.pdf")
        val client = OkHttpHelper.getClient() ?: okhttp3.OkHttpClient()
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("PDF download failed: ${response.code}")
            }
            file.outputStream().use { out -> response.body!!.byteStream().copyTo(out) }
        }
        task.downloadPath = file.absolutePath
        return task
    }
}
