/*
 * MVP view contract whose implementers react to a retry request.
 */
package com.lorlanex.android.tiku.presenter;

import com.lorlanex.android.platform.mvp.MvpView;

public interface ActionView extends MvpView{
    void onRetry();
}
