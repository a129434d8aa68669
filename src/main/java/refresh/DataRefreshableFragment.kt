package refresh

/** A page that reloads its data when its screen comes back to the front. */
interface DataRefreshableFragment {
    fun refreshData()
}
