/*
 * Turns a view's clicks into callbacks: throttled single taps, and double or N-tap gestures found
 * by grouping taps less than 400 ms apart, plus visibility shortcuts. Each click helper returns
 * its subscription's Disposable, which the caller disposes to stop listening.
 */
package com.lorlanex.android.platform.kt

import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 防抖动
 */
fun View.onThrottleClick(onComplete: (View) -> Unit): Disposable {
    // Taps at 0, 100 and 350 ms call back at 0 and 350, because the 100 ms tap falls inside the
    // 300 ms window.
    return clicks()
        .throttleFirst(300, TimeUnit.MILLISECONDS)
        .subscribe {
            onComplete(this)
        }
}

/**
 * 双击
 */
fun View.onDoubleClick(onComplete: (View) -> Unit): Disposable {
    val shared = clicks().share()
    // A batch closes after 400 ms with no tap, so three quick taps make one batch of size 3 and
    // nothing fires.
    return shared.buffer(shared.debounce(400, TimeUnit.MILLISECONDS))
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
            if (it.size == 2) {
                onComplete(this)
            }
        }
}

/**
 * 多次点击
 */
fun View.onMultiClick(clickCount: Int, onComplete: (View) -> Unit): Disposable {
    val shared = clicks().share()
    return shared.buffer(shared.debounce(400, TimeUnit.MILLISECONDS))
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
            if (it.size == clickCount) {
                onComplete(this)
            }
        }
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setGone() {
    visibility = View.GONE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}
