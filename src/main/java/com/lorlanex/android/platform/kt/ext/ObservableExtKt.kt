/*
 * Turns an RxJava Observable into a suspending call that resumes with the first item it emits.
 */
package com.lorlanex.android.platform.kt.ext

import io.reactivex.Observable
import io.reactivex.observers.DisposableObserver

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T : Any> Observable<T>.await(): T =
    suspendCancellableCoroutine { continuation ->
        val disposable = subscribeWith(object : DisposableObserver<T>() {
            override fun onError(e: Throwable) {
                continuation.resumeWithException(e)
            }

            override fun onNext(t: T) {
                // Disposing here ends the subscription after the first item, before the
                // continuation resumes.
                dispose()
                continuation.resume(t)
            }

            // If the Observable completes without an item, the coroutine stays suspended until it
            // is cancelled.
            override fun onComplete() {
            }
        })

        // Cancelling the waiting coroutine disposes the subscription.
        continuation.invokeOnCancellation {
            disposable.dispose()
        }
    }
