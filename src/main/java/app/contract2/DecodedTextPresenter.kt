/*
 * Decodes the selected spec string away from the main thread and reports the result for that
 * position to the view. onSpecSelected wraps emitDecoded in an Observable that runs on the IO
 * scheduler and delivers on the main thread. There, showSpecSelection receives either the decoded
 * text or, after a failure, null. Each request is added to the presenter's compositeSubscription.
 */
package app.contract2

import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.utils.NetSpeedFormatter
import io.reactivex.ObservableEmitter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DecodedTextPresenter<V: GoodsGroupSpecContract.GoodsGroupSpecView>
    : BasePresenter<V>(), GoodsGroupSpecContract.GoodsGroupSpecPresenter<V> {
    override fun onSpecSelected(position: Int, spec: String?) {

        compositeSubscription.add(
            Observable.create<String> {
                    emitter -> emitDecoded(spec, emitter)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { decodedText -> showDecodedText(position, decodedText) },
                    { error -> showDecodeError(position, error) }
                )
        )

    }

    private fun emitDecoded(originText: String?, emitter: ObservableEmitter<String>) {
        try{
            val decodedText = NetSpeedFormatter.decode(originText)
            // A null decode result is sent as an empty string because RxJava 2 rejects null in
            // onNext, so the view sees "" here and null only after an error.
            emitter.onNext(decodedText ?: "")
            emitter.onComplete()
        }catch (e:Exception) {
            emitter.onError(e)
        }
    }

    private fun showDecodedText(position: Int, decodedText:String?) {
        mvpView.showSpecSelection(position,decodedText)
    }

    private fun showDecodeError(position: Int, error: Throwable) {
        mvpView.showSpecSelection(position,null)
    }
}
