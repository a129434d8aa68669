package paperkit

import android.app.Activity
import android.app.AlertDialog
import android.os.Handler
import android.os.Looper
import android.widget.TextView

/**
 * Counts the paper's time down in its view (mm:ss) a second at a time; paused, it tells how many
 * questions are left and goes on when the user continues; at zero it calls onFinish.
 */
class CountDownPaperTimer(private val activity: Activity, private val view: TextView, private val callback: PaperTimer.Callback) : PaperTimer {

    private val handler = Handler(Looper.getMainLooper())
    private var leftMillis = callback.getCountDownTime()
    private var practiceSeconds = 0L
    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            leftMillis -= 1000
            practiceSeconds++
            show()
            if (leftMillis <= 0) {
                running = false
                callback.onFinish()
            } else {
                handler.postDelayed(this, 1000)
            }
        }
    }

    private fun show() {
        val seconds = maxOf(leftMillis, 0) / 1000
        view.text = String.format("%02d:%02d", seconds / 60, seconds % 60)
    }

    override fun start() {
        if (running || leftMillis <= 0) return
        running = true
        show()
        handler.postDelayed(tick, 1000)
    }

    override fun pause() {
        if (!running) return
        running = false
        handler.removeCallbacks(tick)
        AlertDialog.Builder(activity).setMessage(callback.getStopExamTips()).setCancelable(false)
            .setPositiveButton("继续答题") { _, _ -> start() }.show()
    }

    override fun cancel() {
        running = false
        handler.removeCallbacks(tick)
    }

    override fun getPracticeTime(): Long = practiceSeconds
}
