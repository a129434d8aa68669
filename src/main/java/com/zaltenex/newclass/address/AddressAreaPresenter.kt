/*
 * Loads a three-level province, city and county list for address picking, preferring the server
 * and falling back to local copies. loadAreas requests the areas, and a successful, non-empty
 * reply is written to a disk cache under PROVINCE_CACHE_KEY and then converted. Any failure in
 * that chain, including an empty reply turned into ServerException, is resumed by reading the
 * cached JSON first and the bundled "provincev2.json" asset second. When neither gives data, the
 * emitted model carries the error instead. Results reach the view only while the presenter is
 * active.
 */
package com.zaltenex.newclass.address

import android.content.Context
import android.text.TextUtils
import com.velrono.data.server.address.ChildAreaListBean
import com.velrono.data.server.address.SystemAreaRes
import com.velrono.data.server.entity.AreaBean
import com.velrono.data.server.impl.EduServerApi
import com.zaltenex.newclass.address.model.AddressAreaModel
import com.google.gson.Gson
import com.lorlanex.android.platform.cache.DiskCache
import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.BasePresenter
import com.yy.android.educommon.log.Logger
import errors.ServerException
import io.reactivex.Observable
import java.io.File

class AddressAreaPresenter<V : AreaSelectContract.AreaView> constructor(
    private val jApi: EduServerApi)
    : BasePresenter<V>()
    , AreaSelectContract.AreaPresenter<V> {

    companion object {

        // Util
        const val PROVINCE_CACHE_KEY: String = "key_province"

        /**
         * Runs inside map, so the ServerException thrown here becomes a stream error and goes to
         * fallbackToCachedAreas rather than to the view. The cache is written only for a
         * successful reply with at least one entry, so an empty reply never overwrites a good
         * cache.
         */
        private fun cacheAndConvertSystemAreas(
            cacheManager: DiskCache,
            presenter: AddressAreaPresenter<*>,
            sysArea: SystemAreaRes
        ): AddressAreaModel {
            if (sysArea.isSuccessful && sysArea.data != null && sysArea.data.size > 0) {
                cacheManager.putString(PROVINCE_CACHE_KEY, Gson().toJson(sysArea))
                cacheManager.commit()
                return presenter.toAreaModel(sysArea.data)
            } else {
                throw ServerException(sysArea.message)
            }
        }

        /**
         * Always emits a single model and never an error. Local data gives a filled model, while
         * an empty or null local list gives a model whose error is the original throwable, which
         * dispatchAreasLoaded then reports.
         */
        private fun fallbackToCachedAreas(
            presenter: AddressAreaPresenter<*>,
            context: Context,
            cacheManager: DiskCache,
            throwable: Throwable
        ): Observable<AddressAreaModel> {
            Logger.debug(presenter, " getSystemArea onErrorResumeNext %s", throwable.message)
            val childRes = presenter.loadLocalProvinces(context, cacheManager)
            return Observable.just(
                childRes?.takeIf { it.isNotEmpty() }?.let {
                    presenter.toAreaModel(it)
                } ?: AddressAreaModel().apply {
                    error = throwable
                }
            )
        }


        /**
         * The isActive check keeps results from reaching a view that is no longer attached. When
         * the model has no error of its own, a generic RuntimeException is used.
         */
        private fun dispatchAreasLoaded(presenter: AddressAreaPresenter<*>, areaModel: AddressAreaModel) {
            if (presenter.isActive) {
                if (areaModel.isSuccess) {
                    presenter.mvpView.onAreasLoaded(
                        areaModel.getProvinces(),
                        areaModel.getCities(),
                        areaModel.getCounties()
                    )
                } else {
                    presenter.mvpView.onAreaLoadError(
                        areaModel.getError() ?: RuntimeException("获取失败")
                    )
                }
            }
        }

        /**
         * Upstream errors are all resumed by onErrorResumeNext, so this runs only when an
         * exception escapes later in the chain, such as from fallbackToCachedAreas itself.
         */
        private fun dispatchAreasLoadError(presenter: AddressAreaPresenter<*>, throwable: Throwable) {
            if (presenter.isActive) {
                presenter.mvpView.onAreaLoadError(throwable)
            }
        }

    }

    /**
     * The cache is used only if it parses and holds a non-empty list. An empty, missing or broken
     * cache falls through to the asset. The asset's result is returned even when it is empty. If
     * the asset fails to parse, whatever the cache step left is returned, which may be null or
     * empty.
     */
    private fun loadLocalProvinces(
        context: Context,
        cacheManager: DiskCache
    ): List<ChildAreaListBean>? {
        var provinceJsonCache = if (cacheManager.contains(PROVINCE_CACHE_KEY))
            cacheManager.getString(PROVINCE_CACHE_KEY)
        else null
        var provinceRes: List<ChildAreaListBean>? = null
        var needReadAssets = true
        if (!TextUtils.isEmpty(provinceJsonCache)) {
            needReadAssets = false
            try {
                val systemAreaRes = Gson().fromJson(provinceJsonCache, SystemAreaRes::class.java) as SystemAreaRes
                provinceRes = systemAreaRes.data
                if (null != provinceRes && provinceRes!!.isNotEmpty()) {
                    Logger.info(this, "getSysAreaListFromLocal provinceJsonCache")
                } else {
                    needReadAssets = true
                }
            } catch (e: Exception) {
                Logger.error(this, e)
                e.printStackTrace()
                needReadAssets = true
            }
        }
        if (needReadAssets) {
            provinceJsonCache = UserAddressDetailActivity.readAssetFile(context.applicationContext, "provincev2.json")
            try {
                val systemAreaRes = Gson().fromJson(provinceJsonCache, SystemAreaRes::class.java) as SystemAreaRes
                provinceRes = systemAreaRes.data
                Logger.info(this, "getSysAreaListFromLocal AssetManager")
            } catch (e: Exception) {
                Logger.error(this, e)
                e.printStackTrace()
            }

        }
        return provinceRes
    }

    /**
     * Builds lists that share indices: cities[i] holds the cities of provinces[i], and
     * counties[i][j] holds the counties of cities[i][j]. Example: two three-level provinces with 3
     * cities and 1 city give provinces of size 2, cities of sizes [3, 1] and counties with 3 lists
     * and 1 list.
     */
    private fun toAreaModel(sysArea: List<ChildAreaListBean>): AddressAreaModel {
        val areaModel = AddressAreaModel()
        val provinces = ArrayList<AreaBean>()
        val cities = ArrayList<MutableList<AreaBean>>()
        val counties = ArrayList<MutableList<MutableList<AreaBean>>>()
        for (p in sysArea) {
            // A province that fails isThreeLevel is skipped in all three lists together, which
            // keeps the indices aligned.
            if (!p.isThreeLevel()) {
                continue
            }
            provinces.add(AreaBean(p.getId(), p.getName()))
            // A null child list is treated as empty, so a city with no counties still adds an
            // empty list and keeps its index.
            val cs = p.childAreaList ?: ArrayList()
            val cCities = ArrayList<AreaBean>()
            val cCounties = ArrayList<MutableList<AreaBean>>()
            for (c in cs) {
                cCities.add(AreaBean(c.getId(), c.getName()))
                val cs3 = c.childAreaList ?: ArrayList()
                val cC = ArrayList<AreaBean>()
                for (c3 in cs3) {
                    cC.add(AreaBean(c3.getId(), c3.getName()))
                }
                cCounties.add(cC)
            }
            cities.add(cCities)
            counties.add(cCounties)
        }
        areaModel.setProvinces(provinces)
        areaModel.setCities(cities)
        areaModel.setCounties(counties)
        return areaModel
    }


    override fun loadAreas(context: Context) {
        // mkdir creates only the last directory, which is enough here because context.cacheDir
        // already exists.
        val cacheDir = File(context.cacheDir, "province").apply {
            if (!exists()) {
                mkdir()
            }
        }
        val cacheManager: DiskCache = DiskCache.create(context, cacheDir)
        // The chain must run in this order: convert, then resume on any error, then subscribe.
        jApi.getSystemArea(2)
            .map { cacheAndConvertSystemAreas(cacheManager, this, it) }
            .onErrorResumeNext { e: Throwable -> fallbackToCachedAreas(this, context, cacheManager, e) }
            .subscribeNextOnly(compositeSubscription, mvpView,
                { dispatchAreasLoaded(this, it) }, { dispatchAreasLoadError(this, it) })
    }

}
