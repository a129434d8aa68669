/*
 * Asks the server to sync a user's data and tells the view how it went. syncData calls the API
 * with the passport, and the companion's extension helpers report success through setSyncing(true)
 * or failure through ErrorView.onError.
 */
package com.lorlanex.android.tiku.activity.migration

import com.lorlanex.android.platform.kt.runRequest
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.data.migration.MigrationRes
import com.lorlanex.android.tiku.presenter.ErrorView
import errors.ServerException

open class DataMigrationPresenter<V : MigrationContract.MigrationView>(private val api: JApi) :
        BasePresenter<V>(),
        MigrationContract.MigrationPresenter<V> {

    companion object {
        private fun DataMigrationPresenter<*>.handleSyncResult(res: MigrationRes?) {
            // Success needs the outer response to be successful and its payload to report
            // isSuccess too; otherwise only the message is wrapped, without a status code.
            if (res != null && res.isSuccessful && res.data != null && res.data.isSuccess) {
                (mvpView as MigrationContract.MigrationView).setSyncing(true)
                return
            }
            (mvpView as ErrorView).onError(ServerException(
                    res!!.message))
        }

        private fun DataMigrationPresenter<*>.handleSyncError(th: Throwable) {
            (mvpView as ErrorView).onError(th)
        }
    }

    override fun syncData(passport: String) {
        api.syncData(passport)
                .runRequest(compositeSubscription, mvpView, { handleSyncResult(it) },
                        { handleSyncError(it) })

    }
}
