/*
 * MVP view contract that receives a non-null Throwable when an operation fails.
 */
package com.lorlanex.android.tiku.presenter;

import androidx.annotation.NonNull;
import com.lorlanex.android.platform.mvp.MvpView;

public interface ErrorView extends MvpView {

    void onError(@NonNull Throwable e);

}
