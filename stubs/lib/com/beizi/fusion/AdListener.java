/*
 * Stand-in for the splash ad SDK (an ad service, not rebuilt): the callbacks of a splash ad.
 */
package com.beizi.fusion;

public interface AdListener {

    void onAdShown();

    void onAdClicked();

    void onAdClosed();

    void onAdFailedToLoad(int errorCode);

    void onAdLoaded();

    void onAdTick(long millisUntilFinished);
}
