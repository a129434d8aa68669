/*
 * Declares the callbacks and presenter for a forgetting-curve review, along with a presenter that
 * fetches the review's memory cards and reports the review's state. The presenter fetches cards
 * through MemoryCardApi.getMemoryCardList, reorders them to follow the caller's id list, numbers
 * them and hands them to the view. A state update shows the view's loading indicator first and
 * hides it on every outcome. Both requests take the presenter's compositeSubscription and reach
 * the view through subscribeNextOnly.
 */
package presenter

import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.mvp.MvpPresenter2
import com.lorlanex.android.platform.mvp.MvpView
import com.lorlanex.android.studycenter.data.csprov7.memorycard.MemoryCardListRes.MemoryCardInfo
import com.lorlanex.android.studycenter.repo.MemoryCardApi

/** The cards of a forgetting-curve review, and the review marked done. */
interface ForgettingConsolidateContract {

    interface View : MvpView {
        fun onGetMemoryCardListSuccess(list: List<MemoryCardInfo>?)
        fun onGetMemoryCardListFailed(throwable: Throwable)
        fun onGetRecommendQuestionListSuccess(info: MemoryCardInfo?)
        fun onUpdateForgettingConsolidateStateSuccess()
        fun onUpdateForgettingConsolidateStateFailed(throwable: Throwable)
    }

    interface Presenter<V : View> : MvpPresenter2<V> {
        /**
         * The shown presenter sends only token, ids and sourceType in the request, and it uses
         * memoryCardIds to order the cards that come back.
         */
        fun getMemoryCardList(
            token: String?, memoryCardIds: List<Long>, ids: String, isViewOnly: Boolean,
            productId: Long, sourceType: Int, reviewId: Long
        )

        fun updateForgettingConsolidateState(token: String?, reviewId: Long, state: Int)
    }
}

class ForgettingConsolidatePresenter<V : ForgettingConsolidateContract.View>(private val api: MemoryCardApi) :
    BasePresenter<V>(), ForgettingConsolidateContract.Presenter<V> {

    /** The cards come in the order of the ids asked for, each numbered among them. */
    override fun getMemoryCardList(
        token: String?, memoryCardIds: List<Long>, ids: String, isViewOnly: Boolean,
        productId: Long, sourceType: Int, reviewId: Long
    ) {
        api.getMemoryCardList(token, ids, sourceType).subscribeNextOnly(compositeSubscription, mvpView, {
            if (!it.isSuccessful) {
                mvpView.onGetMemoryCardListFailed(IllegalStateException(it.message))
                return@subscribeNextOnly
            }
            // Each card is ranked by its position in memoryCardIds, so ids [7, 3] with data [3, 7]
            // give [7, 3]. A card whose id is not in the list gets index -1 and sorts before all
            // the others. sortedBy is stable, so cards with equal positions keep the server's
            // order. Null data skips sorting and numbering, and the view receives null.
            val cards = it.data?.sortedBy { card -> memoryCardIds.indexOf(card.memoryCardId) }
            // Each card records its 0-based place and the total count, so three cards get indexes
            // 0, 1 and 2, each with size 3.
            cards?.forEachIndexed { i, card ->
                card.answerCardIndex = i
                card.answerCardSize = cards.size
            }
            mvpView.onGetMemoryCardListSuccess(cards)
        }, { mvpView.onGetMemoryCardListFailed(it) })
    }

    override fun updateForgettingConsolidateState(token: String?, reviewId: Long, state: Int) {
        mvpView.showLoadingView()
        api.updateForgettingConsolidateState(token, reviewId, state).subscribeNextOnly(compositeSubscription, mvpView, {
            // The loading indicator shown above is hidden on a response whether or not it
            // succeeded, and again in the error branch, so neither outcome leaves it showing.
            mvpView.hideLoadingView()
            if (it.isSuccessful) mvpView.onUpdateForgettingConsolidateStateSuccess()
            else mvpView.onUpdateForgettingConsolidateStateFailed(IllegalStateException(it.message))
        }, {
            mvpView.hideLoadingView()
            mvpView.onUpdateForgettingConsolidateStateFailed(it)
        })
    }
}
