/*
 * Declares the view and presenter sides of loading a review's ids, plus a presenter that asks
 * MemoryCardApi for them with a token and review id. A successful answer carrying data goes to the
 * view's success method. An unsuccessful answer, one without data, or a stream error goes to the
 * failure method.
 */
package forgetreview

import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.mvp.MvpPresenter2
import com.lorlanex.android.platform.mvp.MvpView
import com.lorlanex.android.studycenter.data.csprov7.memorycard.ForgetReviewDetailIdsRes.ForgetReviewDetailIdsInfo
import com.lorlanex.android.studycenter.repo.MemoryCardApi

/** What a forgetting-curve review holds: its cards and questions due again. */
interface ForgetReviewDetailContract {

    interface View : MvpView {
        fun onGetForgetReviewDetailIdsSuccess(forgetReviewDetailIdsInfo: ForgetReviewDetailIdsInfo)
        fun onGetForgetReviewDetailIdsFailed(throwable: Throwable)
    }

    interface Presenter<V : View> : MvpPresenter2<V> {
        fun getForgetReviewDetailIds(token: String?, reviewId: Long)
    }
}

class ForgetReviewDetailPresenter<V : ForgetReviewDetailContract.View>(private val api: MemoryCardApi) :
    BasePresenter<V>(), ForgetReviewDetailContract.Presenter<V> {

    override fun getForgetReviewDetailIds(token: String?, reviewId: Long) {
        api.getForgetReviewDetailIds(token, reviewId).subscribeNextOnly(compositeSubscription, mvpView, {
            val data = it.data
            // A reply without data counts as a failure even when marked successful. Its message is
            // wrapped in an IllegalStateException, so both failure paths hand the view a
            // Throwable.
            if (it.isSuccessful && data != null) mvpView.onGetForgetReviewDetailIdsSuccess(data)
            else mvpView.onGetForgetReviewDetailIdsFailed(IllegalStateException(it.message))
        }, { mvpView.onGetForgetReviewDetailIdsFailed(it) })
    }
}
