/*
 * Turns OkHttp server-sent-event callbacks into signals on an RxJava emitter. Each event becomes
 * an EventStringBean holding its data and type, and a normal close completes the stream. On
 * failure the listener first tries to read the HTTP response body as HqErrorRes JSON. If that
 * parses, the stream ends with a ServerException built from the body's status and error; otherwise
 * it ends with the original throwable.
 */
package com.lorlanex.android.repository.sse

import android.text.TextUtils
import com.google.gson.Gson
import errors.ServerException
import io.reactivex.FlowableEmitter
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener

class EventBeanListener(private val emitter: FlowableEmitter<EventStringBean>) : EventSourceListener() {

    override fun onOpen(eventSource: EventSource, response: Response) {

    }

    override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
        val r = EventStringBean(data, type)
        emitter.onNext(r)
    }

    override fun onClosed(eventSource: EventSource) {
        this.emitter.onComplete()
    }

    override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
        var jsonString: String? = null
        if (response != null) {
            val body = response.body
            if (body != null) {
                try {
                    // string() consumes the body, so it can be read only once here.
                    jsonString = body.string()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        var res: HqErrorRes? = null
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                res = Gson().fromJson(jsonString, HqErrorRes::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (res != null) {
            emitter.onError(ServerException(res.status, res.error))
        } else {
            // A null throwable still gives subscribers a terminal error instead of no signal at
            // all.
            emitter.onError(t ?: Exception("Unknown error"))
        }
    }
}
