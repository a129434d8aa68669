/*
 * Forwards OkHttp server-sent-event callbacks to an RxJava emitter as plain strings. Each event's
 * data is emitted without its id or type, a close completes the stream, and a failure ends it with
 * an error.
 */
package com.lorlanex.android.repository.sse

import com.yy.android.educommon.log.Logger
import io.reactivex.FlowableEmitter
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener

class StringEventListener(private val emitter: FlowableEmitter<String>) : EventSourceListener() {

    override fun onOpen(eventSource: EventSource, response: Response) {

    }

    override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
        emitter.onNext(data)
    }

    override fun onClosed(eventSource: EventSource) {
        Logger.log(this, "onClosed-------------")
        this.emitter.onComplete()
    }

    override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
        // The response body is not inspected here, and a null throwable becomes a generic
        // exception.
        emitter.onError(t ?: Exception("Unknown error"))
    }
}
