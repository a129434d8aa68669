/*
 * View contract for DataPresenter: receives the loaded list, which may be null, or an error.
 */
package com.velrono.data.server;

import com.lorlanex.android.platform.mvp.MvpView;

import java.util.List;

public interface DataView<D> extends MvpView {

    void showList(List<D> data);

    void showError(Throwable throwable);


}
