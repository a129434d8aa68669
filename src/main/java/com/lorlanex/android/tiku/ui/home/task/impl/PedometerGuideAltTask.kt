/*
 * Shows a three-step home-screen guide built from the alternate layout set. doTask resumes at once
 * when AppPrefs reports isShowHomeGuide and ignores calls while a guide is up. On a live
 * HomeActivity sitting on its first tab, it opens a GuideWindow over the window's decor view; any
 * other case resumes. The window asks createGuideView for each step's view. Dismissal marks the
 * guide shown, clears guideShowing and resumes the chain.
 */
package com.lorlanex.android.tiku.ui.home.task.impl

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.lorlanex.android.task.BaseTask2
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import com.lorlanex.android.tiku.ui.home.HomeActivity
import com.lorlanex.android.tiku.widgets.GuidePedometer
import com.lorlanex.android.tiku.widgets.GuideWindow
import databinding.AltGuideStep0Binding
import databinding.AltGuideStep1Binding
import databinding.AltGuideStep2Binding
import kotlinx.coroutines.CoroutineScope

/**
 * 首页引导，使用另一组引导布局
 */
class PedometerGuideAltTask(
    context: Context,
    override val priority: Int,
) : BaseTask2(context) {

    /**
     * Set before the window opens and cleared only in onGuideDismissed, so repeated doTask calls
     * cannot stack a second guide.
     */
    var guideShowing = false

    override fun doTask(o: Any?, coroutineScope: CoroutineScope) {
        if (AppPrefs.getInstance().isShowHomeGuide) {
            resumeContinuationSafely()
            return
        }
        // 引导正在显示时不做处理
        if (guideShowing) {
            return
        }

        // 是否为 homeActivity
        if (context is HomeActivity && !(context as HomeActivity).isFinishing && (context as HomeActivity).selectedTabPosition == 0) {
            guideShowing = true
            // 显示引导
            val dismiss = (context as Activity).window.let {
                GuideWindow.show(context as Activity, it.decorView) { pedometer: GuidePedometer, step: Int ->
                    createGuideView(pedometer, step)
                }
            }
            dismiss.setOnDismissListener { onGuideDismissed() }
            cancelPendingRun()
            // No resume on this path; the chain waits until onGuideDismissed resumes it.
            return
        }
        resumeContinuationSafely()
    }

    /**
     * Builds each step's view on demand. A click anywhere on the root calls onNext for steps 0 and
     * 1, and onComplete for step 2. Any other step leaves view null, so the !! throws
     * NullPointerException.
     */
    private fun createGuideView(pedometer: GuidePedometer, step: Int): View {
        var view: View? = null
        when (step) {
            0 -> {
                AltGuideStep0Binding.inflate(LayoutInflater.from(context)).apply {
                    root.setOnClickListener { it ->
                        onGuideStepZeroNext(pedometer, it)
                    }
                    view = root
                }
            }
            1 -> {
                AltGuideStep1Binding.inflate(LayoutInflater.from(context)).apply {
                    root.setOnClickListener { it ->
                        onGuideStepOneNext(pedometer, it)
                    }
                    view = root
                }
            }
            2 -> {
                AltGuideStep2Binding.inflate(LayoutInflater.from(context)).apply {
                    root.setOnClickListener { it ->
                        completeGuide(pedometer, it)
                    }
                    view = root
                }
            }
        }
        return view!!
    }

    private fun onGuideStepZeroNext(pedometer: GuidePedometer, view: View) {
        pedometer.onNext()
    }

    private fun onGuideStepOneNext(pedometer: GuidePedometer, view: View) {
        pedometer.onNext()
    }

    private fun completeGuide(pedometer: GuidePedometer, view: View) {
        pedometer.onComplete()
    }

    private fun onGuideDismissed() {
        AppPrefs.getInstance().markHomeGuideShown()
        guideShowing = false
        resumeContinuationSafely()
    }
}
