/*
 * Loads a splash ad through the SplashAd SDK and relays its lifecycle to the view. loadAd builds
 * the ad with the zone id read from manifest meta-data and a listener. That listener's closed,
 * failed and loaded callbacks reach the view only while the presenter is active, and a loaded ad
 * is shown in the view's container. cancelAd cancels the most recently created ad.
 */
package com.lorlanex.android.tiku.activity.splash

import android.content.Context

import com.beizi.fusion.AdListener
import com.beizi.fusion.SplashAd
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.tiku.utils.Manifest

class SplashPresenter<V : SplashContract.View> : BasePresenter<V>(), SplashContract.Presenter<V> {
    private var splashAd: SplashAd? = null

    override fun loadAd(context: Context) {
        val zoneId = Manifest.MetaData.getString(context, "BEIZI_SPLASH_ID")
        splashAd = SplashAd(
            context, null, zoneId,
            object : AdListener {
                /*上屏*/
                override fun onAdShown() {}

                /*点击跳转*/
                override fun onAdClicked() {}

                override fun onAdClosed() {
                    if (isActive) {
                        mvpView.onSplashAdClosed()
                    }
                }

                override fun onAdFailedToLoad(i: Int) {
                    if (isActive) {
                        mvpView.onSplashAdFailed()
                    }
                }

                override fun onAdLoaded() {
                    if (isActive) {
                        splashAd?.show(mvpView.getAdContainer())
                    }
                }

                override fun onAdTick(l: Long) {}
            }, 3000L
        ).also {
            // Assigned inside also, before loadAd is called, so onAdLoaded finds splashAd set even
            // if the SDK calls back during loadAd. The outer assignment alone would only take
            // effect after this block finishes.
            splashAd = it
            // The requested size is the screen width and height, converted from pixels to dp.
            it.loadAd(
                DensityUtils.px2dp(context, DensityUtils.getScreenWidth(context)),
                DensityUtils.px2dp(context, DensityUtils.getScreenHeight(context))
            )
        }
    }

    override fun cancelAd(context: Context) {
        // Does nothing if loadAd has not run yet.
        splashAd?.cancel(context)
    }
}
