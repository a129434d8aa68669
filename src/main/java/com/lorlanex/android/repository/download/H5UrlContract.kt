package com.lorlanex.android.repository.download

/** Told the progress of each response body that RetrofitServiceFactory's client reads. */
interface H5UrlContract {
    fun onProgress(read: Long, total: Long)
}
