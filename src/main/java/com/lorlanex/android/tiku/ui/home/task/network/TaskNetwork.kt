/*
 * Turns RxJava Observables and Retrofit calls from several API singletons into suspend functions
 * used by home-screen tasks. Most methods build a request and hand it to the await extension,
 * which subscribes on the io scheduler and resumes on the first item or the first error. The gift
 * and activation checks replace failures with fallback values, so they return normally; the other
 * fetches let errors reach the caller as exceptions. hasEquityCard instead bridges the two
 * listener callbacks of EquityCardStore into one suspension.
 */
package com.lorlanex.android.tiku.ui.home.task.network

import session.UserSession
import android.content.Context
import com.velrono.data.DataApiFactory
import com.velrono.data.server.msgcenter.MessageListRes
import com.velrono.data.server.newgift.response.GiftEntranceInfoRes
import com.velrono.data.server.response.GoodsGroupRes
import com.velrono.data.server.renvinix.response.BindRenviNixRes
import com.lorlanex.android.account.repo.AccountRepositoryProvider
import com.lorlanex.android.account.response.UserInfoBeanResponse
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.data.equitycard.EquityCardInfoModel
import com.lorlanex.android.tiku.data.equitycard.UserEquityCardModel
import com.lorlanex.android.tiku.data.migration.NeedMigrationRes
import com.lorlanex.android.tiku.data.response.TikuBannerRes
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import com.lorlanex.android.tiku.ui.chapterexercise.active.ChapterExerciseActiveController
import com.lorlanex.android.tiku.ui.equitycard.utils.EquityCardStore
import com.lorlanex.android.tiku.ui.home.task.impl.TaskState
import com.lorlanex.android.tiku.utils.UserHelper
import errors.ServerException
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import retrofit2.Callback
import retrofit2.Response

object TaskNetwork {

    // ================================================================================
    // 礼包入口（Kotlin Coroutine Version）
    // ================================================================================

    suspend fun fetchGiftEntranceInfo(): GiftEntranceInfoRes {
        // The eligibility check must succeed before entrance info is requested. A failed check, or
        // any error from either request, ends in an empty GiftEntranceInfoRes, so this method does
        // not throw for request failures.
        return DataApiFactory.getInstance().studyApi.getGiftDrawEligibility(UserHelper.getAuthorization())
            .flatMap { result ->
                if (result.isSuccessful) {
                    DataApiFactory.getInstance().studyApi.getGiftEntranceInfo()
                } else {
                    Observable.error(ServerException("checkNewGift failed"))
                }
            }
            .onErrorResumeNext { _: Throwable ->
                // 错误处理: an answer without a gift (RxJava 2 emits no null)
                Observable.just(GiftEntranceInfoRes())
            }
            .await()
    }

    // ================================================================================
    // 题库激活检查（Kotlin Coroutine Version）
    // ================================================================================
    /**
     * 查询题库是否启动
     */
    suspend fun checkTikuActive(token: String): TaskState {
        // Loads the user info for the token and the session user id, then maps it through
        // checkTikuActiveResult. Any failure, including the ServerException raised for an unusable
        // response, becomes IdleState, which TikuActiveTask leaves unhandled.
        return AccountRepositoryProvider.getInstance().userApi
            .getUserInfoBean(token, UserSession.getInstance().id, 0)
            .flatMap { checkTikuActiveResult(it) }
            .onErrorResumeNext(Observable.just(TaskState.IdleState))
            .await()
    }

    /**
     * 请求会员卡信息，收到回调后返回 true
     */
    suspend fun hasEquityCard(context: Context) = suspendCoroutine<Boolean> { continuation ->
        EquityCardStore.getInstance().requestEquityCardInfo(AppPrefs.getInstance().getSecondCategoryId(context), object :
            EquityCardStore.EquityCardInfoListener {
            // This callback resumes only when info is null; non-null info leaves the coroutine
            // waiting for the user card callback below.
            override fun onEquityCardInfoChanged(
                secondCategoryId: String,
                info: EquityCardInfoModel?
            ) {
                if (info == null) {
                    continuation.resumeWith(Result.success(true))
                }
            }
        }, object : EquityCardStore.UserEquityCardListener {

            override fun onUserEquityCardChanged(
                secondCategoryId: String,
                userEquityCardModel: UserEquityCardModel?
            ) {
                // Resumes on any user card callback, even with a null model, so the returned value
                // is always true and only reports that a callback arrived.
                continuation.resumeWith(Result.success(true))
            }
        })
    }

    /**
     * 查询用户是否已激活
     */
    private fun checkTikuActiveResult(userInfoRes: UserInfoBeanResponse): ObservableSource<TaskState> {
        // A usable response needs both the isSuccessful flag and non-null data. Only then is
        // needToActive consulted; otherwise the error produced here is turned into IdleState by
        // checkTikuActive.
        return if (userInfoRes.isSuccessful && userInfoRes.data != null) {
            // An active bank maps to ActiveState; one that needs activation maps to FinishedState,
            // which TikuActiveTask tells its listener of.
            if (!ChapterExerciseActiveController.needToActive()) {
                Observable.just(TaskState.ActiveState)
            } else {
                Observable.just(TaskState.FinishedState)
            }
        } else {
            Observable.error(ServerException("checkTikuActive failed"))
        }
    }

    // ================================================================================
    // 首页弹窗消息（Kotlin Coroutine Version）
    // ================================================================================

    suspend fun fetchPopMsgList(s: String, timeStamp: Long): MessageListRes {
        // Passes timeStamp before s, the reverse of this method's own parameter order. Unlike the
        // gift and activation checks, request errors reach the caller as exceptions from await.
        return DataApiFactory.getInstance()
                .msgCenterApi.queryPopMsgList(timeStamp, s)
            .await()
    }

    // ================================================================================
    // 首页试听课（Kotlin Coroutine Version）
    // ================================================================================

    suspend fun fetchHomeTrialGoodsGroupList(userToken: String, channel: Int, categoryId: Int): GoodsGroupRes {
        // Only userToken, channel and categoryId come from the caller; the third argument is
        // fixed. Failures propagate from await.
        return DataApiFactory.getInstance()
                .studyApi.getHomeTrialGoodsGroupList(userToken, channel, 0, categoryId)
            .await()
    }

    // ================================================================================
    // 网络工具方法
    // ================================================================================

    suspend fun <T : Any> Observable<T>.await(): T {
        // The observer below must resume the captured continuation exactly once, through either
        // onNext or onError.
        return suspendCoroutine {
            // The request runs on the io scheduler, so the caller only suspends while it waits.
            this.subscribeOn(Schedulers.io()).subscribe(object : DisposableObserver<T>() {
                override fun onNext(t: T) {
                    // Disposing before resuming stops the upstream after the first item. A
                    // multi-item Observable therefore yields only its first value, and no later
                    // emission can resume the continuation again.
                    dispose()
                    it.resume(t)
                }

                override fun onError(e: Throwable) {
                    // An error can only arrive before any item, because the observer is disposed
                    // once one is delivered; the throwable is rethrown at the suspension point.
                    it.resumeWithException(e)
                }

                // Completion does not resume the coroutine, so the awaited Observable is expected
                // to emit an item or fail.
                override fun onComplete() {
                    // 结果已在 onNext 中返回
                }
            })
        }
    }

    /**
     * 挂起等待 Retrofit 请求结束，返回响应体
     */
    private suspend fun <T> retrofit2.Call<T>.awaitCall(): T {
        // enqueue runs the request asynchronously and calls back once, resuming the continuation
        // with the body or an exception.
        return suspendCoroutine { continuation ->
            this.enqueue(object : Callback<T?> {

                override fun onResponse(call: retrofit2.Call<T?>, response: Response<T?>) {
                    // Retrofit's body() is null for non-2xx responses as well as for empty bodies.
                    // Both cases end in the RuntimeException below, so HTTP errors surface as that
                    // exception rather than as a response.
                    val body = response.body()
                    if (body != null) {
                        continuation.resume(body)
                    } else {
                        continuation.resumeWithException(RuntimeException("response body is null"))
                    }
                }

                override fun onFailure(call: retrofit2.Call<T?>, t: Throwable) {
                    // Transport failures, such as I/O errors or cancellation, are rethrown to the
                    // suspended caller.
                    continuation.resumeWithException(t)
                }
            })
        }
    }


    // ================================================================================
    // 绑定微信（Kotlin Coroutine Version）
    // ================================================================================

    suspend fun bindRenviNix(courseId: String, advert: Int, keFuCode: String): BindRenviNixRes {
        // Sends courseId, advert and keFuCode as given; failures propagate from await.
        return DataApiFactory.getInstance().studyApi.bindCourseAssist(
            courseId, advert, keFuCode
        ).await()
    }


    // ================================================================================
    // 是否可用（Kotlin Coroutine Version）
    // ================================================================================
    fun isAvailable(token: String?): Boolean {
        return true
    }

    suspend fun fetchTikuBanner(type: Int): TikuBannerRes {
        // Uses ApiFactory rather than DataApiFactory, and fixes the second argument, so only type
        // varies per call; errors propagate from await.
        return ApiFactory.getInstance().jApi.getTikuBanner(type, 4).await()
    }

    suspend fun checkNeedMigration(s: String): NeedMigrationRes {
        // Forwards s unchanged to needSyncData; the caller handles any failure thrown from await.
        return ApiFactory.getInstance().jApi.needSyncData(s).await()
    }

}
