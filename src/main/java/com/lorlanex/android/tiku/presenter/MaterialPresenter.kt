/*
 * Fetches the material list for a material id, caches successful non-empty results in
 * MaterialStorage, then shows the data in the view.
 */
package com.lorlanex.android.tiku.presenter

import com.lorlanex.android.platform.kt.subscribeWithResult
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.data.response.MaterialListRes
import com.lorlanex.android.tiku.storage.MaterialStorage

open class MaterialPresenter<V : HomeContracts.MaterialView> (private val iJApi: JApi)
    : BasePresenter<V>(), HomeContracts.ProgressPresenter<V> {

    /**
     * The expression body returns a lambda rather than running one, which is why doOnNext invokes
     * cacheMaterials() to get the consumer.
     */
    private fun cacheMaterials() = { materialRes : MaterialListRes? ->
        if (materialRes != null && materialRes.isSuccessful && !materialRes.data.isNullOrEmpty()) {
            MaterialStorage.getInstance().cache(materialRes.data)
        }
    }

    override fun loadProgress(token: String, material_id: Int) {
        // doOnNext runs before the subscriber's onNext, so the cache is written before
        // showMaterials receives the same data.
        val materialsObServable = ApiFactory.getInstance().jApi.loadMaterialList(token, material_id)
            .doOnNext(cacheMaterials())

        materialsObServable.subscribeWithResult(
            compositeSubscription,
            mvpView,
            { mvpView.showMaterials(it.data) },
            { mvpView.onError(it) }
        )
    }
}
