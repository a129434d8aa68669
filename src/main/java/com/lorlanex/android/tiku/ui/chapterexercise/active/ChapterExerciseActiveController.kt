/*
 * Decides whether chapter practice must be activated for the current second category and remembers
 * the answer per user. checkActiveThen does nothing more when the singleton already holds an entry
 * for that user and category. Otherwise it runs checkChapterPractice on an io thread and gives the
 * answer to the callback on the main thread. checkChapterPractice asks whether the free questions
 * are finished, and if so calls needToActive, which runs equity-card, box-purchase and marketing
 * checks in turn. A "not needed" result and any failure of the background check are both stored as
 * true in the cache.
 */
package com.lorlanex.android.tiku.ui.chapterexercise.active

import session.UserSession

import android.content.Context
import android.text.TextUtils

import com.velrono.data.DataApiFactory
import com.velrono.data.server.response.BooleanRes
import com.lorlanex.android.platform.utils.LoadingUtils
import com.lorlanex.android.tiku.common.base.TikuApplication
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.data.equitycard.UserEquitycardRes
import com.lorlanex.android.tiku.storage.QuestionBoxStore
import com.lorlanex.android.tiku.storage.bean.QuestionBox
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import com.lorlanex.android.tiku.ui.equitycard.utils.EquityCardStore
import com.lorlanex.android.tiku.utils.Manifest
import com.lorlanex.android.tiku.utils.UserHelper
import com.yy.android.educommon.log.Logger

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import kotlin.jvm.internal.Ref

class ChapterExerciseActiveController private constructor() {

    /**
     * Keyed by user id and category joined with "_", so entries of one user are not reused for
     * another; clearCache empties it.
     */
    private val activeStates: HashMap<String, Boolean> = HashMap()

    /**
     * A missing key counts as false, so a category that was never checked is not treated as
     * cached.
     */
    fun isActiveCached(userJtk: Int): Boolean {
        val key = "${UserHelper.getUserId()}_$userJtk"
        return activeStates[key].let {
            it ?: false
        }
    }

    fun clearCache() {
        activeStates.clear()
    }

    /**
     * Every caller here stores true, and checkActiveThen then answers false for that category
     * without any request.
     */
    fun cacheActive(userJtk: Int, need: Boolean) {
        val key = "${UserHelper.getUserId()}_$userJtk"
        activeStates[key] = need
    }

    companion object {

        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ChapterExerciseActiveController() }
        @JvmStatic
        fun getInstance() = instanceLazy.value

        /**
         * Sends its requests synchronously through execute(), so it must run off the main thread,
         * as it does when reached from checkChapterPractice. A non-null boxIds, even an empty one,
         * is used as given; only null makes it rebuild the ids from QuestionBoxStore.
         */
        @JvmStatic
        fun needToActive(
                boxIds: String? = null
        ): Boolean {
            val jtk = AppPrefs.getInstance()
                    .getCurrentSecondCategory(TikuApplication.getContext())
                    .let {
                        // With no stored category it falls back to 5583; a non-numeric value makes
                        // toInt throw.
                        if (TextUtils.isEmpty(it)) {
                            5583
                        } else {
                            it.toInt()
                        }
                    }

            // 添加判断当前权益卡
            EquityCardStore.getInstance().isEquityCardOpened()
            val res: UserEquitycardRes? = ApiFactory.getInstance().jApi
                    .getUserEquityCardSyn(UserHelper.getAuthorization(), jtk.toString()).execute().body()
            val body = if (res == null || res.data == null) null else res.data
            // An opened equity card settles the answer as false and skips the later requests.
            var needToActive = !(body != null && body.isOpenedEquityCard)

            if (needToActive) {
                var vboxIds = boxIds

                // Joins the ids of the boxes in this category with commas, so boxes 11 and 12 give
                // "11,12". The trailing comma is removed, and a null store list leaves vboxIds
                // null.
                if (vboxIds == null) {
                    val list: List<QuestionBox>? = QuestionBoxStore.getInstance().getQuestionBoxList()
                    if (list != null) {
                        val vBoxIds = StringBuffer()
                        for (questionBox in list) {
                            if (questionBox.second_category == jtk) {
                                vBoxIds.append(questionBox.id).append(",")
                            }
                        }
                        if (vBoxIds.length > 0) {
                            vBoxIds.deleteCharAt(vBoxIds.length - 1)
                        }
                        vboxIds = vBoxIds.toString()
                    }
                }

                //网校用户接口
                if (!TextUtils.isEmpty(vboxIds)) {
                    val res: BooleanRes? = ApiFactory.getInstance().jApi
                            .isBuyBoxProductSyn(UserSession.getInstance().getToken(), vboxIds).execute().body()
                    needToActive = !(res != null && res.isSuccessful)
                }
            }

            if (needToActive) {
                val type: String
                val categoryType: Int
                val businessBossName = Manifest.getAppId(TikuApplication.getContext())
                if (TextUtils.equals(businessBossName, "tikuapp")) {
                    type = "50"
                    categoryType = 2
                } else {
                    type = "39"
                    categoryType = 3
                }
                // Only this request is caught, and its failure reports "not needed". Failures of
                // the two requests above reach the caller.
                try {
                    val res = DataApiFactory.getInstance().getStudyApi().getWechatQrWithMarketing(
                            UserSession.getInstance().getToken(),
                            4,
                            type,
                            2,
                            categoryType,
                            type,
                            jtk,
                            null,
                            null
                    ).execute().body()
                    // Activation stays needed only when a response with data arrives and its
                    // addFlag is not 1.
                    needToActive = res != null && res.data != null && res.data.addFlag != 1
                } catch (ex: Exception) {
                    needToActive = false
                    Logger.e(this, "CategoryChapterExercisePresenter  checkChapterPracticeNeedActive ", ex)
                }
            }
            if (!needToActive) {
                getInstance().cacheActive(jtk, true)
            }
            return needToActive
        }

        /**
         * context holds the category string, not an Android context. It emits the ref's value,
         * which stays false unless the questions are finished and needToActive returns true. A
         * null box list emits false without any request.
         */
        private fun checkChapterPractice(
                context: String,
                needToActiveRef: Ref.BooleanRef,
                contextActivity: Context,
                subscriber: ObservableEmitter<Boolean>
        ) {
            val jtk = if(TextUtils.isEmpty(context)) 5583 else context.toInt()

            var vboxIds: String? = null
            val questionBoxList = QuestionBoxStore.getInstance().getQuestionBoxList()
            Logger.i(Companion, "handleCheckChapterPracticeActive questionBoxList $questionBoxList ")
            if (questionBoxList != null) {
                val sb = StringBuffer()
                for (questionBox in questionBoxList) {
                    if (questionBox.second_category.toInt() == jtk) {
                        sb.append(questionBox.id)
                        sb.append(",")
                    }
                }
                if (sb.length > 0) {
                    sb.deleteCharAt(sb.length - 1)
                }

                vboxIds = sb.toString()
                // The request is sent even when no box matched, with an empty id string;
                // needToActive then skips its purchase check.
                val res = ApiFactory.getInstance().jApi
                        .checkPracticeCountSyn(UserSession.getInstance().getToken(), 5, vboxIds)
                        .execute()
                        .body()
                // A missing reply, or one that is not isSuccessfulOnly, falls back to the locally
                // stored done flag for the category.
                val isFinishedActiveQuestions = if (res != null && res.isSuccessfulOnly) {
                    true
                } else {
                    AppPrefs.getInstance().isChapterExerciseDone(jtk)
                }
                if (isFinishedActiveQuestions) {
                    needToActiveRef.element = needToActive(vboxIds)
                }
                Logger.i("ChapterExerciseActive", "isFinishedActiveQuestions = $isFinishedActiveQuestions " +
                        "needToActive = ${needToActiveRef.element}")
            }
            subscriber.onNext(needToActiveRef.element)
            subscriber.onComplete()
        }

        /**
         * The callback receives true only when the background check finds that activation is
         * required. It receives false for a cached category, a failed check, or activation not
         * needed.
         */
        @JvmStatic
        fun checkActiveThen(context: Context, showLoading: Boolean, callback: BelongPageCallback?) {
            // 未缓存时检查当前科目是否需要激活
            val jtk = AppPrefs.getInstance().getCurrentSecondCategory(context)
            val jtkId = if (TextUtils.isEmpty(jtk)) 5583 else jtk.toInt()
            val needActiveCache = getInstance().isActiveCached(jtkId)
            if (!needActiveCache) {
                val needToActiveRef: Ref.BooleanRef = Ref.BooleanRef()
                // An exception thrown inside checkChapterPractice goes to the error handler below,
                // which answers false and caches the category.
                val observable: Observable<Boolean> = Observable.create {
                    ChapterExerciseActiveController.Companion.checkChapterPractice(jtk, needToActiveRef, context, it)
                }
                if (showLoading) {
                    // The inner subscribeOn(io) sets where checkChapterPractice runs. The outer
                    // subscribeOn(mainThread) runs doOnSubscribe, and so LoadingUtils.show, on the
                    // main thread.
                    observable
                            .subscribeOn(Schedulers.io())
                            .doOnSubscribe {
                                LoadingUtils.show(context)
                            }
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                // The loading view is dismissed on both the success and the error
                                // path.
                                LoadingUtils.dismiss()
                                callback?.onResult(it)
                            }) {
                                LoadingUtils.dismiss()
                                callback?.onResult(false)
                                getInstance().cacheActive(jtkId, true)
                            }

                } else {
                    // Same pipeline without the loading view; errors are handled the same way.
                    observable
                            .subscribeOn(Schedulers.io())
                            .doOnSubscribe {

                            }
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                callback?.onResult(it)
                            }) {
                                callback?.onResult(false)
                                getInstance().cacheActive(jtkId, true)
                            }
                }
            } else {
                callback?.onResult(false)
            }
        }

    }
}
