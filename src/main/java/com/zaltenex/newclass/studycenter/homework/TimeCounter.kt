package com.zaltenex.newclass.studycenter.homework

import android.os.SystemClock

/** Counts the time (ms) spent on a page while it is timing. */
class TimeCounter {
    private var startedAt = -1L
    private var counted = 0L

    val countTime: Long
        get() = counted + if (startedAt >= 0) SystemClock.elapsedRealtime() - startedAt else 0L

    fun startTiming() {
        if (startedAt < 0) startedAt = SystemClock.elapsedRealtime()
    }

    fun stopTiming() {
        counted = countTime
        startedAt = -1L
    }

    fun reset() {
        counted = 0L
        if (startedAt >= 0) startedAt = SystemClock.elapsedRealtime()
    }
}
