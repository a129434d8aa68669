/*
 * Fetches a question box's goods through JApi and turns the response into titled groups for the
 * view. The request is flatMapped through buildGoodsGroups and then subscribed with
 * callOnSubscribe, using the presenter's compositeSubscription and mvpView. On success the groups
 * go to showQuestionBoxGoods; on error the throwable goes to showError.
 */
package com.lorlanex.android.tiku.ui.active

import goods.QuestionBoxGoodsRes
import goods.QuestionBoxGoodsRes.QuestionBoxGoodsBean as DataBean
import com.lorlanex.android.platform.kt.callOnSubscribe
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.JApi
import io.reactivex.Observable

class ActivePresenterImpl<V : QuestionBoxContract.QuestionBoxView>(
        private val jApi: JApi
) : BasePresenter<V>(), QuestionBoxContract.QuestionBoxPresenter<V> {

    /**
     * A successful, non-empty response always gives both groups, even if one ends up empty. Type 1
     * goes to the first group and everything else to the second. A failed or empty response emits
     * an empty list, which makes the adapter show its empty row.
     */
    private fun buildGoodsGroups(boxGoodsRes: QuestionBoxGoodsRes): Observable<List<Pair<String, List<DataBean>>>> {
        val groups = mutableListOf<Pair<String, List<DataBean>>>()
        if (boxGoodsRes.isSuccessful && boxGoodsRes.data.isNotEmpty()) {
            val allProducts = Pair("全科套餐", mutableListOf<DataBean>())
            val singleProducts = Pair("单科课程", mutableListOf<DataBean>())
            groups.add(allProducts)
            groups.add(singleProducts)
            for (item in boxGoodsRes.data) {
                if (item.type == 1) {
                    allProducts.second.add(item)
                } else {
                    singleProducts.second.add(item)
                }
            }
        }
        return Observable.just(groups)
    }

    override fun getQuestionBoxGoods(boxId: Long, passport: String) {
        jApi.getQuestionBoxGoods(boxId, passport).flatMap(this::buildGoodsGroups).callOnSubscribe(
                compositeSubscription,
                mvpView,
                {
                    mvpView.showQuestionBoxGoods(it!!)
                },
                {
                    mvpView.showError(it)
                }
        )
    }
}
