package paperkit

/** A paper's answer timer: started when the questions are shown, paused by the user, cancelled on hand-in. */
interface PaperTimer {
    fun start()
    fun pause()
    fun cancel()

    /** Seconds spent answering so far. */
    fun getPracticeTime(): Long

    interface Callback {
        /** Milliseconds to count down from. */
        fun getCountDownTime(): Long
        fun getStopExamTips(): CharSequence?
        fun onFinish()
    }
}
