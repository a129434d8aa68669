/*
 * Declares the callbacks and presenter for submitting one memory card's result, along with a
 * presenter that passes every argument to MemoryCardApi.submitCardResult in the same order. An
 * unsuccessful response becomes an IllegalStateException carrying the server's message, so the
 * view hears about both server and network failures through onSubmitMemoryCardFailed.
 */
package presenter

import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.mvp.MvpPresenter2
import com.lorlanex.android.platform.mvp.MvpView
import com.lorlanex.android.studycenter.repo.MemoryCardApi

/** A card's answer (learnState 1 forgot, 2 vague, 3 remembered) handed to the server. */
interface MemoryCardSubmitContract {

    interface View : MvpView {
        fun onSubmitMemoryCardSuccess()
        fun onSubmitMemoryCardFailed(throwable: Throwable)
    }

    interface Presenter<V : View> : MvpPresenter2<V> {
        fun submitMemoryCard(
            token: String?, productId: Long, categoryId: Long, memoryCardId: Long, sourceType: Int,
            sourceId: Long, learnDuration: Long, learnState: Int, pathId: Long?
        )
    }
}

class MemoryCardSubmitPresenter<V : MemoryCardSubmitContract.View>(private val api: MemoryCardApi) :
    BasePresenter<V>(), MemoryCardSubmitContract.Presenter<V> {

    override fun submitMemoryCard(
        token: String?, productId: Long, categoryId: Long, memoryCardId: Long, sourceType: Int,
        sourceId: Long, learnDuration: Long, learnState: Int, pathId: Long?
    ) {
        api.submitCardResult(token, productId, categoryId, memoryCardId, sourceType, sourceId, learnDuration, learnState, pathId)
            .subscribeNextOnly(compositeSubscription, mvpView, {
                // Unlike the review state update, this call shows no loading indicator, and the
                // view hears only the outcome.
                if (it.isSuccessful) mvpView.onSubmitMemoryCardSuccess()
                else mvpView.onSubmitMemoryCardFailed(IllegalStateException(it.message))
            }, { mvpView.onSubmitMemoryCardFailed(it) })
    }
}
