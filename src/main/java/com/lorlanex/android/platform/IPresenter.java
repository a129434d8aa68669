package com.lorlanex.android.platform;

/** A presenter that its view starts and stops. */
public interface IPresenter {
    void start();

    void stop();
}
