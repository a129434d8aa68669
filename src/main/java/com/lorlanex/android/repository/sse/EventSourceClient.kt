/*
 * Opens server-sent-event streams with OkHttp's RealEventSource and exposes them as RxJava
 * Observables. rawEvents emits only each event's data string through StringEventListener. events
 * and eventsWithClient emit EventStringBean values through EventBeanListener, and eventsWithClient
 * may use a caller-supplied client instead of the shared one. The shared client has 180-second
 * timeouts and a logging interceptor, and lives in a singleton that is created on first use
 * through getInstance. Each subscription opens its own connection, and disposing the subscription
 * cancels that source.
 */
package com.lorlanex.android.repository.sse

import com.lorlanex.android.repository.HttpLoggingFactory
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.Observable
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.sse.RealEventSource

class EventSourceClient {

    companion object {

        /**
         * The instance is built the first time the holder object is accessed, which happens only
         * when this lazy value is first read.
         */
        private val lazyInstance: Lazy<EventSourceClient> =
            lazy { SingletonHolder.sharedClient }

        @JvmStatic
        fun getInstance(): EventSourceClient = lazyInstance.value
    }

    private val httpClient: OkHttpClient

    init {
        httpClient = OkHttpClient.Builder()
            .connectTimeout(180, TimeUnit.SECONDS)
            .readTimeout(180, TimeUnit.SECONDS)
            .apply {
                addInterceptor(HttpLoggingFactory.sharedInstance().createInterceptor(EventSourceInterceptorCallback()))
            }
            .build()
    }

    private object SingletonHolder {
        val sharedClient = EventSourceClient()
    }

    /**
     * BUFFER keeps every received event until downstream consumes it, with no upper bound.
     */
    fun rawEvents(request: Request): Observable<String> =
        Flowable.create<String>({ e ->
            streamStrings(request, this, e)
        }, BackpressureStrategy.BUFFER).toObservable()

    /**
     * @see eventsWithClient
     */
    fun events(request: Request): Observable<EventStringBean> = eventsWithClient(request, null)

    fun eventsWithClient(request: Request, okHttpClient: OkHttpClient? = null): Observable<EventStringBean> =
        Flowable.create<EventStringBean>({ e ->
            streamEvents(request, okHttpClient, this, e)
        }, BackpressureStrategy.BUFFER).toObservable()

    private fun streamStrings(request: Request, owner: EventSourceClient, emitter: FlowableEmitter<String>) {
        val source = RealEventSource(request, StringEventListener(emitter))
        source.connect(owner.httpClient)
        // Once this is registered, disposing the subscription cancels the event source and closes
        // its connection.
        emitter.setCancellable { source.cancel() }
    }

    private fun streamEvents(
        request: Request,
        okHttpClient: OkHttpClient?,
        owner: EventSourceClient,
        emitter: FlowableEmitter<EventStringBean>
    ) {
        val source = RealEventSource(request, EventBeanListener(emitter))
        // A null okHttpClient falls back to the shared client with 180-second timeouts.
        source.connect(okHttpClient ?: owner.httpClient)
        emitter.setCancellable { source.cancel() }
    }

    /**
     * Rewrites HTTPS requests to plain HTTP unless the host is listed in [httpsHosts].
     */
    class HttpsDowngradeInterceptor : Interceptor {
        private var httpsHosts: HashSet<String>? = null

        fun setHttpsHosts(hosts: HashSet<String>?) {
            httpsHosts = hosts
        }

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            var request = chain.request()
            if (request.url.isHttps) {
                // A null host set matches nothing, so every HTTPS request is downgraded. Hosts
                // must match exactly.
                if (httpsHosts?.contains(request.url.host) == true) {
                    return chain.proceed(request)
                }
                // Only the scheme changes; host, path and query stay as they were.
                val httpUrl = request.url.newBuilder().scheme("http").build()
                request = request.newBuilder().url(httpUrl).build()
            }
            return chain.proceed(request)
        }
    }
}
