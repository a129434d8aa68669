package com.lorlanex.android.tiku.question.listener

import com.velrono.data.server.response.UploadFileRes
import upload.UploadProgress

/** A question page told how its answer media's uploads go. */
interface IUploadImageListener {
    fun notifyUploadFileComplete(questionId: Long, topicId: Long, filePath: String, bean: UploadFileRes.DataBean?)
    fun notifyUploadFileProgress(questionId: Long, topicId: Long, filePath: String, data: UploadProgress)
}
