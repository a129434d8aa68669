package com.lorlanex.android.tiku.utils.paging

/** How a paged list's loading stands: loading, loaded, or failed with a message. */
data class NetworkState(val status: Status, val msg: String? = null) {

    enum class Status { RUNNING, SUCCESS, FAILED }

    companion object {
        @JvmField
        val LOADED = NetworkState(Status.SUCCESS)
        @JvmField
        val LOADING = NetworkState(Status.RUNNING)

        @JvmStatic
        fun error(msg: String?) = NetworkState(Status.FAILED, msg)
    }
}
