package tiku.category

import com.lorlanex.android.platform.mvp.MvpView
import com.lorlanex.android.tiku.storage.bean.Categories

/** The view side of choosing the exam. */
interface MockExamPresenter : MvpView {
    fun onCategoriesLoaded(categories: List<Categories>)

    fun onCategoriesError(throwable: Throwable)
}
