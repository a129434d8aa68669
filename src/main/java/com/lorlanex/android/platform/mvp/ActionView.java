/*
 * Extends MvpView with one onRetry callback for retry actions.
 */
package com.lorlanex.android.platform.mvp;

public interface ActionView extends MvpView {
    void onRetry();
}
