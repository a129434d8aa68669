package tiku.category

import com.lorlanex.android.platform.mvp.MvpPresenter2
import com.lorlanex.android.tiku.storage.bean.Categories
import io.reactivex.Observable

/** The presenter side of choosing the exam: loads the categories and hands them to the view. */
interface MockExamView<V : MockExamPresenter> : MvpPresenter2<V> {
    fun loadCategories(appId: String)

    fun subscribeCategories(observable: Observable<List<Categories>>)
}
