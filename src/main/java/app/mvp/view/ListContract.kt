package app.mvp.view

import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.platform.mvp.MvpPresenter2
import com.lorlanex.android.platform.mvp.MvpView
import com.lorlanex.android.platform.widgets.LoadingDataStatusView

/** A list page: its presenter refreshes the list or loads it again into the view's list. */
interface ListContract {

    interface ListViewContract : MvpView {
        val recyclerView: RecyclerView
        val statusView: LoadingDataStatusView?

        fun showContent()
    }

    interface PresenterContract<V : ListViewContract> : MvpPresenter2<V> {
        fun onDataLoaded(token: String, pageIndex: Long?)

        fun onDataRefreshed(token: String, pageIndex: Long?)
    }
}

typealias ListViewContract = ListContract.ListViewContract
typealias PresenterContract<V> = ListContract.PresenterContract<V>
