/*
 * Asks JApi for the knowledge-graph entries of one question within a subcategory and turns the
 * response into a view callback. The request runs through subscribeWithLoadingView, which ties it
 * to the presenter's compositeSubscription and mvpView. A successful response with a non-empty
 * list under the question id reaches onDeleteQuestions as an array of id strings. Any other
 * outcome reaches showError.
 */
package com.lorlanex.android.tiku.activity

import com.lorlanex.android.platform.kt.subscribeWithLoadingView
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.data.response.KnowledgeGraphRes
import errors.ServerException
import io.reactivex.Observable

class KnowledgeGraphMvpPresenterImpl<V : KnowledgeGraphContract.View2>(
    private val jApi: JApi,
) : BasePresenter<V>(), KnowledgeGraphContract.Presenter<V> {
    override fun loadKnowledgeGraph(questionId: String, subCategoryId: Int) {
        val observable: Observable<KnowledgeGraphRes> =
            jApi.getKnowledgeGraphByQuestionIds(questionId, subCategoryId)
        observable.subscribeWithLoadingView(
            compositeSubscription, mvpView,
            { res: KnowledgeGraphRes ->
                val view: KnowledgeGraphContract.View2 = mvpView
                if (res.isSuccessful) {
                    // A successful response still fails here if data is null, has no entries, or
                    // has no key matching questionId.
                    if (null == res.data || res.data.isEmpty() || !res.data.containsKey(questionId)) {
                        view.showError(ServerException("知识点为空!"))
                    } else {
                        // The key can exist but map to null or an empty list, which gets the same
                        // error.
                        if (res.data[questionId].isNullOrEmpty()) {
                            view.showError(ServerException("知识点为空!"))
                        } else {
                            // The array has one slot per entry, so a list with ids 7, 8 and 9
                            // becomes ["7", "8", "9"].
                            val entries = arrayOfNulls<String>(res.data[questionId]!!.size)
                            for (i in entries.indices) {
                                entries[i] = res.data[questionId]!![i].id.toString()
                            }
                            // The loop fills every slot, so requireNoNulls only narrows
                            // Array<String?> to Array<String> here.
                            view.onDeleteQuestions(entries.requireNoNulls())
                        }
                    }
                } else {
                    // An unsuccessful response passes the server's own message to the view,
                    // wrapped in a ServerException.
                    view.showError(ServerException(res.message))
                }
            },
            { e: Throwable ->
                val view: KnowledgeGraphContract.View2 = mvpView
                // Request or mapping failures go to the view unchanged.
                view.showError(e)
            }
        )
    }
}
