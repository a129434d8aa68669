/*
 * Turns an RxJava Observable and a Retrofit Call into suspend functions through
 * suspendCancellableCoroutine. awaitObservable subscribes and resumes with the first item,
 * disposing the subscription at that point, while awaitCall enqueues the request and resumes with
 * the response body or an exception.
 */
package com.lorlanex.android.task.util

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes with the first item. onComplete without an item resumes with NoSuchElementException.
 */
suspend fun <T : Any> Observable<T>.awaitObservable(): T = suspendCancellableCoroutine { cont ->
    this.subscribe(object : Observer<T> {
        private var disposable: Disposable? = null

        override fun onSubscribe(d: Disposable) {
            disposable = d
            // Cancelling the waiting coroutine disposes the subscription.
            cont.invokeOnCancellation { d.dispose() }
        }
        override fun onError(e: Throwable) {
            // The isActive check keeps a signal that arrives after the first item or after
            // cancellation from resuming the continuation a second time.
            if (cont.isActive) {
                cont.resumeWithException(e)
            }
        }

        override fun onComplete() {
            if (cont.isActive) {
                cont.resumeWithException(NoSuchElementException("Observable completed without an item"))
            }
        }

        override fun onNext(t: T) {
            if (cont.isActive) {
                // Disposing before resuming stops later items and onComplete from reaching this
                // observer.
                disposable?.dispose()
                cont.resume(t)
            }
        }
    })
}

/**
 * Retrofit's body() is null for responses that are not successful, so an HTTP 404 ends here as
 * RuntimeException instead of an HTTP error.
 */
suspend fun <T> Call<T>.awaitCall(): T = suspendCancellableCoroutine { cont ->
    this.enqueue(object : Callback<T> {
        override fun onFailure(call: Call<T>, t: Throwable) {
            cont.resumeWithException(t)
        }

        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            if (body != null) {
                cont.resume(body)
            } else {
                cont.resumeWithException(RuntimeException("response body is null"))
            }
        }
    })
}
