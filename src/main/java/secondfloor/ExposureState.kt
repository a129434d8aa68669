package secondfloor

/** Whether the pull-down guide to the second floor already ran in this process. */
object ExposureState {
    private var pullDownDone = false

    @JvmStatic
    fun isPullDownDone(): Boolean = pullDownDone

    @JvmStatic
    fun setPullDownDone(done: Boolean) {
        pullDownDone = done
    }
}
