/*
 * Caches one user's equity card state as a lazily created singleton, filled by a chain of network
 * requests. requestEquityCardInfo first fetches the card info. When that info is non-null, it then
 * fetches the user's card and the supported question categories, and stores each result in a
 * public field. Every result arrives on the Android main thread and is passed to the registered
 * listeners there. All subscriptions share one CompositeDisposable, which is created on first use
 * and which cancelRequests disposes and clears.
 */
package com.lorlanex.android.tiku.ui.equitycard.utils

import com.velrono.data.server.mall.response.CommonDataRes
import com.lorlanex.android.platform.utils.CollectionUtils2
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.data.entity.QuestionCategoryBean
import com.lorlanex.android.tiku.data.equitycard.EquityCardInfoModel
import com.lorlanex.android.tiku.data.equitycard.EquitycardInfoRes
import com.lorlanex.android.tiku.data.equitycard.UserEquityCardModel
import com.lorlanex.android.tiku.data.equitycard.UserEquitycardRes
import com.lorlanex.android.tiku.ui.chapterexercise.active.ChapterExerciseActiveController
import com.lorlanex.android.tiku.utils.UserHelper
import com.yy.android.educommon.log.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArrayList

class EquityCardStore private constructor() {

    companion object {
        /**
         * SYNCHRONIZED mode builds exactly one instance even when getInstance is first called from
         * several threads at once.
         */
        private val instance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            EquityCardStore()
        }

        @JvmStatic
        fun getInstance() = instance.value
    }

    /**
     * Null until the first fetch and again after cancelRequests; every fetch recreates it on
     * demand before adding its subscription.
     */
    private var disposables: CompositeDisposable? = null

    /**
     * Holds the latest response only, overwritten by each request; cancelRequests leaves it and
     * the two fields below untouched.
     */
    var equityCardInfo: EquityCardInfoModel? = null
    var userEquityCard: UserEquityCardModel? = null
    var questionCategories: List<QuestionCategoryBean>? = null

    interface EquityCardInfoListener {
        fun onEquityCardInfoChanged(secondCategoryId: String, model: EquityCardInfoModel?)
    }

    /** A screen that follows the card info as it changes (the home shell's card tab). */
    interface OnEquityCardChangeListener : EquityCardInfoListener

    interface UserEquityCardListener {
        fun onUserEquityCardChanged(secondCategoryId: String, model: UserEquityCardModel?)
    }

    /**
     * Copy-on-write lists let a listener add or remove itself inside a callback without breaking
     * the loop that is notifying it.
     */
    private val userEquityCardListeners = CopyOnWriteArrayList<UserEquityCardListener>()
    private val equityCardInfoListeners = CopyOnWriteArrayList<EquityCardInfoListener>()

    private fun createDisposables() {
        disposables = CompositeDisposable()
    }

    /**
     * On a failed request the callback gets null, so the cached categories are cleared rather than
     * left stale.
     */
    private fun fetchQuestionCategories(callback: ((List<QuestionCategoryBean>?) -> Unit)) {
        val observable: Observable<CommonDataRes<List<QuestionCategoryBean>>>
                = ApiFactory.getInstance()
                .getJApi().getQuestionCategorys("TKIntelligentQA")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        val disposable = observable.subscribe({ commonDataRes ->
            callback(commonDataRes.data)
        }, {
            Logger.e(this, it)
            callback(null)
        })
        // Recreating the composite here matters because cancelRequests nulls it, and a disposed
        // composite would dispose anything added to it at once.
        if (disposables == null) {
            createDisposables()
        }
        disposables?.add(disposable)
    }

    /**
     * The callback runs before the per-request listener, and a failure reports null to both of
     * them.
     */
    private fun fetchUserEquityCard(
        secondCategoryId: String,
        callback: (UserEquityCardModel?) -> Unit,
        listener: UserEquityCardListener?
    ) {
        val observable: Observable<UserEquitycardRes> = ApiFactory.getInstance()
            .getJApi().getUserEquityCard(UserHelper.getAuthorization(), secondCategoryId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val disposable = observable.subscribe({
            callback(it.data)
            listener?.onUserEquityCardChanged(secondCategoryId, it.data)
        }, {
            Logger.e(this, it)
            callback(null)
            listener?.onUserEquityCardChanged(secondCategoryId, null)
        })
        if (disposables == null) {
            createDisposables()
        }
        disposables?.add(disposable)
    }

    /**
     * Success calls back first and then tells infoListener; userListener is handed on only to the
     * follow-up user card fetch.
     */
    private fun fetchEquityCardInfo(
        secondCategoryId: String,
        callback: ((EquityCardInfoModel?) -> Unit),
        infoListener: EquityCardInfoListener?,
        userListener: UserEquityCardListener?
    ) {
        val observable: Observable<EquitycardInfoRes> = ApiFactory.getInstance()
            .getJApi().getEquityCardInfo(UserHelper.getAuthorization(), secondCategoryId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val disposable = observable.subscribe({ infoRes ->
            callback(infoRes.data)
            infoListener?.onEquityCardInfoChanged(secondCategoryId, infoRes.data)
            // Null info is treated as having no card: the user card and categories are cleared,
            // and the registered user listeners are told null. The per-request userListener is not
            // called in this branch.
            if (infoRes.data == null) {
                userEquityCard = null
                questionCategories = null
                notifyUserListeners(secondCategoryId, null)
            } else {
                // The user card fetch and the category fetch below start together, and their
                // responses may arrive in either order.
                fetchUserEquityCard(secondCategoryId, {
                    userEquityCard = it
                    // secondCategoryId must be a numeric string here, because toInt throws
                    // otherwise.
                    if (it?.isOpenedEquityCard == true) {
                        //开通过权益卡之后，自动化缓存该题型
                        ChapterExerciseActiveController.getInstance().cacheActive(secondCategoryId.toInt(), true)
                    }
                    notifyUserListeners(secondCategoryId, it)
                }, userListener)
                fetchQuestionCategories {
                    questionCategories = it
                }
            }
        }, {
            // A failed info request leaves the cached user card and categories as they were.
            Logger.e(this, it)
            callback(null)
            infoListener?.onEquityCardInfoChanged(secondCategoryId, null)
        })
        if (disposables == null) {
            createDisposables()
        }
        disposables?.add(disposable)
    }

    private fun notifyUserListeners(secondCategoryId: String, model: UserEquityCardModel?) {
        for (listener in userEquityCardListeners) {
            listener.onUserEquityCardChanged(secondCategoryId, model)
        }
    }

    private fun notifyInfoListeners(secondCategoryId: String, model: EquityCardInfoModel?) {
        for (listener in equityCardInfoListeners) {
            listener.onEquityCardInfoChanged(secondCategoryId, model)
        }
    }

    fun cancelRequests() {
        // Disposes every request still running, so none of their callbacks or listeners fire
        // afterwards; the next request starts a new set.
        disposables?.dispose()
        // Clearing the reference makes the next fetch build a fresh composite.
        disposables = null
    }

    /**
     * OnEquityCardChangeListener adds nothing to EquityCardInfoListener, so these two calls just
     * register with the same info listener list.
     */
    fun addListener(listener: OnEquityCardChangeListener) = addEquityCardInfoListener(listener)

    fun removeListener(listener: OnEquityCardChangeListener) = removeEquityCardInfoListener(listener)

    /**
     * Only cancels requests; registered listeners stay in their lists.
     */
    fun release() = cancelRequests()

    fun addEquityCardInfoListener(listener: EquityCardInfoListener) {
        equityCardInfoListeners.add(listener)
    }

    /**
     * Registers the listener, then replays the cached info at once. The category id for the replay
     * comes from the id stamped onto the model in requestEquityCardInfo.
     */
    fun observeEquityCardInfo(listener: EquityCardInfoListener){
        addEquityCardInfoListener(listener)
        equityCardInfo?.let {
            listener.onEquityCardInfoChanged(it.secondCategoryId.toString(), equityCardInfo)
        }
    }

    fun addUserEquityCardListener(listener: UserEquityCardListener) {
        userEquityCardListeners.add(listener)
    }

    /**
     * Like observeEquityCardInfo, but replays the cached user card, using the id stored in that
     * model.
     */
    fun observeUserEquityCard(listener: UserEquityCardListener){
        addUserEquityCardListener(listener)
        userEquityCard?.let {
            listener.onUserEquityCardChanged(it.secondCategoryId.toString(), userEquityCard)
        }
    }

    fun removeEquityCardInfoListener(listener: EquityCardInfoListener) {
        equityCardInfoListeners.remove(listener)
    }

    fun removeUserEquityCardListener(listener: UserEquityCardListener) {
        userEquityCardListeners.remove(listener)
    }

    fun requestEquityCardInfo(secondCategoryId: String) {
        requestEquityCardInfo(secondCategoryId, null, null)
    }

    fun requestEquityCardInfo(
        secondCategoryId: String,
        infoListener: EquityCardInfoListener?,
        userListener: UserEquityCardListener?
    ) {
        // Stamps the requested id onto the model before caching it, so a later
        // observeEquityCardInfo can replay it with the right id; a non-numeric id throws at toInt.
        fetchEquityCardInfo(secondCategoryId, {
            it?.secondCategoryId = secondCategoryId.toInt()
            equityCardInfo = it
            notifyInfoListeners(secondCategoryId, it)
        }, infoListener, userListener)
    }

    /**
     * 是否支持智能问答
     */
    fun hasQuestionCategory(category: Int, secondCategory: Int): Boolean {
        // Returns true only when the cached list has a bean matching both ids. For example, with a
        // cached bean (category 1, secondCategory 5), the call (1, 5) gives true and (1, 6) gives
        // false. It is false until the categories load, and also after null info clears them.
        if (!CollectionUtils2.isEmpty(questionCategories)) {
            val categories = questionCategories ?: return false
            for (bean in categories) {
                if (bean.secondCategory == secondCategory && bean.category == category) {
                    return true
                }
            }
        }
        return false
    }

    /** The user's card, as the analytics name it. */
    fun getStatEquityInfo(): String = if (isEquityCardOpened()) "已开通权益卡" else "未开通权益卡"

    /**
     * False while no user card is cached, such as before any response or after a failed or
     * null-info request.
     */
    fun isEquityCardOpened(): Boolean {
        return userEquityCard?.isOpenedEquityCard == true
    }
}
