/*
 * Sends a user's feedback text, optionally with a zip of local log files, and reports the outcome
 * to the view. submitFeedback builds one Observable chain. zipLogs emits the zip path, or an empty
 * string is emitted when needLog is false. flatMap hands that path to feedbackObservable, which
 * runs sendFeedback. subscribeWithLoadingView then routes a result to onFeedbackSent and any error
 * to onFeedbackFailed, and the subscription is kept in compositeSubscription from BasePresenter.
 */
package com.lorlanex.android.tiku.ui.feedback

import android.content.Context
import com.zaltenex.edu.EduLogger
import com.lorlanex.android.platform.kt.subscribeWithLoadingView
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.utils.Manifest
import com.lorlanex.android.tiku.utils.UserHelper
import com.lorlanex.android.tiku.utils.local_log.FeedbackController
import com.lorlanex.android.tiku.utils.local_log.FeedbackLogLevelEnum
import com.lorlanex.android.tiku.utils.local_log.LocalLog
import com.tencent.mars.xlog.Log
import com.yy.android.educommon.log.Logger
import utils.FileUtils
import utils.ZipUtils
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableSource
import io.reactivex.Observable
import java.io.File
import contract.FeedbackContract

class IFeedbackMvpPresenterImpl<V : FeedbackContract.View> : BasePresenter<V>(), FeedbackContract.Presenter<V> {
    override fun submitFeedback(context: Context, message: String, feedbackType: Int, problemId: Int, needLog: Boolean) {
        // Zipping runs first and only its single emitted path reaches the upload step, so a failed
        // zip skips the upload and goes to the error callback. Without needLog an empty path is
        // sent, and no logs go with the text.
        val dataObservable = Observable.create<String> { subscriber ->
            if (needLog) zipLogs(context, subscriber) else { subscriber.onNext(""); subscriber.onComplete() } }
            .flatMap { logFilePath -> feedbackObservable(message, feedbackType, logFilePath) }
        // The Boolean that sendFeedback emits is never read, so the success callback runs for any
        // emitted value, including false.
        dataObservable.subscribeWithLoadingView(
            compositeSubscription,
            mvpView,
            { isSuccess -> mvpView.onFeedbackSent() },
            { error -> mvpView.onFeedbackFailed(error) }
        )
    }

    /**
     * Gathers three sets of files into one list and zips them into log.zip inside the local log
     * directory. It emits the zip's absolute path and then completes. Any Exception thrown along
     * the way goes to onError, which ends in onFeedbackFailed.
     */
    private fun zipLogs(context: Context, subscriber: ObservableEmitter<String>) {
        try {
            // 将文件打包入zip中
            val logDir = File(LocalLog.getLogDir(context))
            // log.zip lives in the same directory that is listed below, so the extension check
            // keeps an older zip out of the new one.
            val zipPath = File(logDir, "log.zip")
            val fList: MutableList<File> = ArrayList()
            // 刷洗下内存
            if (Logger.isXlogEnabled()) {
                // Flushing first means entries still held in the xlog buffer are in the files on
                // disk before they are zipped.
                Log.appenderFlush(true)
            }
            // listFiles returns null when the directory is missing or unreadable, and then nothing
            // from it is added.
            val files = logDir.listFiles()
            if (files != null && files.isNotEmpty()) {
                for (file in files) {
                    if (file.extension != "zip") {
                        fList.add(file)
                    }
                }
            }
            // 把网校日志也添加进去
            val hqLogs = EduLogger.getLogFilePaths(Manifest.getAppId(context))
            // These paths are added as returned, with no check that each file exists.
            for (i in hqLogs.indices) {
                fList.add(File(hqLogs[i]))
            }
            // A null result from listFiles here, such as a missing hqpush folder, simply adds
            // nothing.
            val hqPushFiles = File(context.getExternalFilesDir(null), "log/hqpush").listFiles()
            if (hqPushFiles != null && hqPushFiles.isNotEmpty()) {
                for (file in hqPushFiles) {
                    fList.add(file)
                }
            }
            // Anything ZipUtils throws is caught below, so no path is emitted and the upload never
            // starts.
            ZipUtils.zipFiles(fList, zipPath)
            subscriber.onNext(zipPath.absolutePath)
            subscriber.onComplete()
        } catch (e: Exception) {
            subscriber.onError(e)
        }
    }

    /**
     * 上报反馈
     */
    private fun feedbackObservable(desc: String, feedbackType: Int, filePath: String): ObservableSource<Boolean> {
        // The create block runs only when flatMap subscribes, so the upload begins after a path
        // has arrived.
        return Observable.create<Boolean> { subscriber -> sendFeedback(desc, filePath, feedbackType, subscriber) }
    }

    /**
     * Calls FeedbackController synchronously and emits its result as the single Boolean. If
     * feedback throws, the delete below is skipped and the zip stays on disk.
     */
    private fun sendFeedback(desc: String, filePath: String, feedbackType: Int, subscriber: ObservableEmitter<Boolean>) {
        try {
            val feedbackId =
                FeedbackController.getInstance().feedback(
                    desc, filePath, UserHelper.getNickname(), UserHelper.getUserId(),
                    FeedbackLogLevelEnum.FEEDBACK, feedbackType
                )

            // 删除日志
            FileUtils.delete(filePath)
            subscriber.onNext(feedbackId)
            subscriber.onComplete()
        } catch (e: Exception) {
            subscriber.onError(e)
        }
    }
}
