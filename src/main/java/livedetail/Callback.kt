package livedetail

/** What the live detail's title bar and share hand back to the screen. */
interface Callback {

    fun onLoadingChanged(isLoading: Boolean)

    fun shareLive()

    /** A share went through: the screen reports it for credits. */
    fun notifyShareCredit()
}
