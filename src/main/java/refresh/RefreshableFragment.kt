package refresh

/** A page that reloads when the user asks (the refresh button). */
interface RefreshableFragment {
    fun refresh()
}
