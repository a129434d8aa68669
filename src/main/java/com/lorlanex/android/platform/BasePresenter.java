package com.lorlanex.android.platform;

/** A presenter that a screen starts and stops with itself. */
public interface BasePresenter {

    void start();

    void stop();
}
