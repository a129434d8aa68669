package com.zaltenex.newclass.cspro.questionset.v7.pdfdownload

import com.lorlanex.android.platform.mvp.MvpPresenter2
import com.lorlanex.android.platform.mvp.MvpView
import com.lorlanex.android.studycenter.data.csprov7.pdf.PDFTask

/** The PDF of questions to print: the server makes it as a task, then the file is fetched. */
interface PdfDownloadContract {

    interface View2 : MvpView {
        fun onCreateTaskSuccess(task: PDFTask)
        fun onCreateTaskFailed(throwable: Throwable)
        fun onGetTaskSuccess(task: PDFTask)
        fun onGetTaskFailed(throwable: Throwable)
    }

    interface Presenter<V : View2> : MvpPresenter2<V> {
        fun createPdfTask(learnStage: Int, goodsId: Int, productId: Long)
        fun getPdfTask(learnStage: Int, goodsId: Int, productId: Long, taskId: String)
    }
}
