/*
 * Fetches a new security token for the signed-in user in a WorkManager job that runs only with a
 * network connection. On a successful response it stores the token in the saved user and starts
 * KickOffChecker, which uses that token for its periodic checks. scheduleSecTokenRefresh enqueues
 * the job under a fixed unique name.
 */
package com.lorlanex.android.tiku.kickoff

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.lorlanex.android.account.entity.User
import com.lorlanex.android.account.repo.AccountRepositoryProvider
import com.lorlanex.android.account.response.UserResponseRes
import com.lorlanex.android.did.DeviceIdManager
import com.lorlanex.android.tiku.utils.UserHelper
import com.yy.android.educommon.log.Logger
import io.reactivex.observers.DisposableObserver

class GetUserSecTokenWorker(var appContext: Context, workerParameters: WorkerParameters) :
    Worker(appContext, workerParameters) {

    override fun doWork(): Result {

        Logger.info("GetUserSecTokenWorker", "GetUserSecTokenWorker start ")
        // Starts as success and is switched to failure only by the observer callbacks. doWork
        // returns whatever value the variable holds when execution reaches the return.
        var result: Result = Result.success()
        AccountRepositoryProvider.getInstance().getUserApi()
            .getUserSecToken(UserHelper.getUserId().toInt(), DeviceIdManager.getInstance().getDeviceId(appContext), UserHelper.getUserSecInfo())
            .subscribe(object :
                DisposableObserver<UserResponseRes>() {
                override fun onNext(userResponseRes: UserResponseRes) {
                    // A response that is not successful marks the work as failed and leaves the
                    // saved user untouched.
                    if (userResponseRes.isSuccessful) {
                        val user: User = UserHelper.getUser()
                        user.setSecToken(userResponseRes.data.secToken)
                        UserHelper.saveUser(applicationContext, user)
                        KickOffChecker.getInstance().start(applicationContext)
                    } else {
                        result = Result.failure()
                    }
                }

                override fun onError(e: Throwable) {
                    // A request error also sets the result to failure and leaves the user
                    // unchanged.
                    result = Result.failure()
                }

                override fun onComplete() {}
            })

        return result
    }

    companion object {
        @JvmStatic
        fun scheduleSecTokenRefresh(context: Context) {
            val constraints =
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            val workRequest = OneTimeWorkRequest.Builder(
                GetUserSecTokenWorker::class.java
            )
                .setConstraints(constraints)
                .build()
            WorkManager
                .getInstance(context).enqueueUniqueWork("GetUserSecTokenWorker", ExistingWorkPolicy.REPLACE, workRequest)
        }
    }

}
