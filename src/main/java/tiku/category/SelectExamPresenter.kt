/*
 * Builds the category list for exam selection. It fetches a category group and flattens its unit,
 * content and category tree into one list of Categories. If that list is empty, it falls back to
 * tikuApi's full category list. A non-empty result then replaces the CategoriesManager cache,
 * while an empty one makes the chain read the cache instead. The chain is only assembled here and
 * then passed to subscribeCategories.
 */
package tiku.category

import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.ITikuApi
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.storage.CategoriesManager
import com.lorlanex.android.tiku.storage.bean.Categories
import com.lorlanex.android.tiku.ui.selectcategory.response.CategoryGroupRes
import io.reactivex.Observable

abstract class SelectExamPresenter<V : MockExamPresenter>(
    private val jApi: JApi,
    private val tikuApi: ITikuApi
) : BasePresenter<V>(), MockExamView<V> {

    override fun loadCategories(appId: String) {
        // A failed request is replaced by a default-constructed CategoryGroupRes, so the chain
        // goes on into the parsing below instead of ending in an error.
        val observable = jApi.getCategoryGroup(appId)
            .onErrorResumeNext(Observable.just(CategoryGroupRes()))
            .flatMap { response ->
                //解析目录
                val categories: MutableList<Categories> = arrayListOf()
                val data = response.data
                // Flattening is depth-first: unit 5 holding content 7 with categories 9 and 10
                // yields 5 (level 1), 7 (level 2, parent 5), then 9 and 10 (level 3), in that
                // order.
                if (response.isSuccessful && data != null) {
                    val unitList = data.unitList
                    if (unitList.isNotEmpty()) {
                        for (unit in data.unitList) {
                            val categories1 = Categories()
                            categories1.id = unit.id.toLong()
                            categories1.name = unit.name
                            categories1.level = 1
                            categories.add(categories1)

                            // A unit or content whose child list is null or empty adds only
                            // itself.
                            if (!unit.unitContentList.isNullOrEmpty()) {
                                for (content in unit.unitContentList!!) {
                                    val categories2 = Categories()
                                    categories2.id = content.id.toLong()
                                    categories2.name = content.name
                                    categories2.level = 2
                                    categories2.parent_id = unit.id.toLong()
                                    categories.add(categories2)

                                    if (!content.categoryList.isNullOrEmpty()) {
                                        for (category in content.categoryList!!) {
                                            val categories3 = Categories()
                                            categories3.id = category.id.toLong()
                                            categories3.level = 3
                                            categories3.name = category.name
                                            categories3.alias = category.alias
                                            // At level 3 the parent comes from the server's
                                            // parentId, unlike level 2, which uses the enclosing
                                            // unit's id.
                                            categories3.parent_id = category.parentId.toLong()
                                            categories3.parent_ids = category.parentIds
                                            categories.add(categories3)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                Observable.just(categories)
            }.flatMap { categories ->
                if (categories.isEmpty()) {
                    // Runs only when parsing produced nothing; a failure here resumes with that
                    // same empty list.
                    tikuApi.getAllCategories(appId, 1)
                        .flatMap { listHqResponse -> Observable.just(listHqResponse.data) }
                        .onErrorResumeNext(Observable.just(categories))
                } else {
                    Observable.just(categories)
                }
            }
            .map { categories ->
                if (categories.isNotEmpty()) {
                    // Clearing before saving leaves the cache holding only this result.
                    CategoriesManager.getInstance().clear()
                    CategoriesManager.getInstance().save(categories)
                    categories
                } else {
                    // Both sources gave nothing, so the categories cached by an earlier load are
                    // emitted instead.
                    CategoriesManager.getInstance().load()
                }
            }
        subscribeCategories(observable)
    }
}
