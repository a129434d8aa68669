/*
 * Receives the result of the forecast-score upload that PaperReportActivityV2 starts and only logs
 * it: the returned data on success and the exception on failure.
 */
package com.lorlanex.android.tiku.ui.report

import com.velrono.data.server.response.BooleanRes
import com.yy.android.educommon.log.Logger
import io.reactivex.observers.DisposableObserver

internal class SaveForecastScoreObserver : DisposableObserver<BooleanRes>() {
    override fun onNext(booleanRes: BooleanRes) {
        Logger.info(this, "saveForecastScore onNext: ${booleanRes.data}")
    }

    override fun onError(e: Throwable) {
        Logger.error(this, "saveForecastScore onError: ", e)
    }

    override fun onComplete() {

    }
}
