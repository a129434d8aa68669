package app.presenter.order

import com.lorlanex.android.platform.mvp.MvpPresenter2
import com.lorlanex.android.platform.mvp.MvpView

/** Fetches the texts behind a list of addresses (e.g. the card's benefit descriptions). */
interface JsDataContract {

    interface View : MvpView {
        /** The texts by address; a failed address maps to its error message. */
        fun updateJsData(dataList: HashMap<String, String>)

        fun onLoadError(throwable: Throwable)
    }

    interface Presenter<V : View> : MvpPresenter2<V> {
        fun requestJsData(jsUrls: List<String>)
    }
}
