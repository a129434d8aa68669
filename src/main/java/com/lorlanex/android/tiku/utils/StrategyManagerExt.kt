/*
 * Produces a StrategyBean for an exam and strategy type as a one-shot Observable. It reads the
 * StrategyManager cache first and fills it from the server only when the exam has no cached entry.
 * The Observable emits exactly one bean, then completes, and never signals an error.
 */
package com.lorlanex.android.tiku.utils

import com.velrono.data.server.impl.EduServerApi
import com.velrono.data.server.mall.bean.StrategyBean
import com.velrono.data.server.mall.response.StrategyRes
import com.lorlanex.android.examchannel.model.StrategyManager
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.util.HashMap

fun StrategyManager.getStrategyObservable(
    examId: Int,
    strategyType: Int,
    jApi: EduServerApi,
    token: String?
): Observable<StrategyBean> {
    // Observable.create runs this block on the subscribing thread, and execute() below blocks, so
    // that thread waits for the network reply.
    return Observable.create { emitter: ObservableEmitter<StrategyBean> ->
        var strategyBean: StrategyBean?
        if (null != getStrategyCache()[examId]) {
            strategyBean = getStrategy(examId, strategyType)
        } else {
            try {
                val response: StrategyRes? =
                    jApi.getStrategyListV2Call(
                        token,
                        examId
                    ).execute().body()
                if (response != null && response.isSuccessful && null != response.data) {
                    val mStrategyMap: MutableMap<Int, StrategyBean> = HashMap()
                    for (bean in response.getData()) {
                        // Beans are keyed by strategy type; if two share a type, the later one in
                        // the list wins.
                        mStrategyMap[bean.getStrategyType()] = bean
                    }
                    if (mStrategyMap.isNotEmpty()) {
                        putStrategyMap(
                            examId,
                            mStrategyMap
                        )
                    }
                }
            } catch (e: Exception) {
                // A failed request is only logged; the lookup below still runs against the cache.
                e.printStackTrace()
            }
            strategyBean = getStrategy(
                examId,
                strategyType)
        }
        if (null != strategyBean) {
            emitter.onNext(strategyBean)
        } else {
            // A missing strategy becomes a default-constructed bean, so subscribers get a value
            // instead of an empty stream.
            emitter.onNext(StrategyBean())
        }
        emitter.onComplete()
    }
}
