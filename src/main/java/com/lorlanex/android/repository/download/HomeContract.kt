/*
 * Wraps each response body so that reading it reports progress to the listener; progress only
 * advances as the caller actually consumes the new body.
 */
package com.lorlanex.android.repository.download

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer
import okio.ForwardingSource
import okio.buffer

/** Reports to [listener] how much of each response body has been read. */
class HomeContract(private val listener: H5UrlContract?) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val body = response.body ?: return response
        if (listener == null) return response
        val total = body.contentLength()
        val source = object : ForwardingSource(body.source()) {
            var read = 0L
            override fun read(sink: Buffer, byteCount: Long): Long {
                val n = super.read(sink, byteCount)
                if (n > 0) read += n
                // Called on every read, even the final one that returns -1 at end of stream, so
                // the last figure repeats: a 1000-byte body read as 600 then 400 reports 600, 1000
                // and 1000.
                listener.onProgress(read, total)
                return n
            }
        }
        return response.newBuilder().body(source.buffer().asResponseBody(body.contentType(), total)).build()
    }
}
