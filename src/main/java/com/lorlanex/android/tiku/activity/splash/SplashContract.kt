package com.lorlanex.android.tiku.activity.splash

import android.content.Context
import android.view.ViewGroup

import com.lorlanex.android.platform.mvp.MvpPresenter2
import com.lorlanex.android.platform.mvp.MvpView

/**
 * The launcher screen's contract: a splash ad ([Presenter], [View]) and then the auto-login with
 * the saved account ([AutoLoginMvpPresenter], [AutoLoginView]).
 */
interface SplashContract {

    interface View : MvpView {
        /** Where the splash ad is shown. */
        fun getAdContainer(): ViewGroup

        fun onSplashAdClosed()

        fun onSplashAdFailed()
    }

    interface Presenter<V : View> : MvpPresenter2<V> {
        fun loadAd(context: Context)

        fun cancelAd(context: Context)
    }

    interface AutoLoginView : MvpView {
        fun onAutoLoginSuccess()

        fun onAutoLoginFailed()
    }

    interface AutoLoginMvpPresenter<V : AutoLoginView> : MvpPresenter2<V> {
        fun autoLogin()
    }
}
