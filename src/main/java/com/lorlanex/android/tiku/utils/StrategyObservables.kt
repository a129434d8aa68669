package com.lorlanex.android.tiku.utils

import com.lorlanex.android.examchannel.model.StrategyManager
import com.velrono.data.server.impl.EduServerApi
import com.velrono.data.server.mall.bean.StrategyBean
import io.reactivex.Observable

/** The exam's strategy of the type as the manager keeps it; without one, an empty strategy (id 0: no strategy). */
fun StrategyManager.getStrategyObservable(categoryId: Int, type: Int, api: EduServerApi, token: String): Observable<StrategyBean> =
    Observable.fromCallable { getStrategy(categoryId, type) ?: StrategyBean() }
