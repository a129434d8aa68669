/*
 * Loads pages of PK history records for one pkId and hands them to a list view. getData turns the
 * inherited offset `from` and page size `rowsCount` into a page number and requests that page with
 * the user's authorization. It shows the loading view when the request is subscribed. On the main
 * thread it either reports a server error or passes the record list, or null, to
 * handleCallBackWithDataList. Each request is added to the composite subscription, and every view
 * call is skipped while the presenter is inactive.
 */
package com.lorlanex.android.tiku.ui.challengequestions;

import app.rx.functions.ThrowingConsumer;

import errors.ServerException;

import com.lorlanex.android.platform.mvp.MvpListPresenter;
import com.lorlanex.android.platform.mvp.MvpListView;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.data.brush.WelvoTraListRes;
import com.lorlanex.android.tiku.data.brush.entity.WelvoTraBean;
import com.lorlanex.android.tiku.data.brush.entity.WelvoTraInfo;
import com.lorlanex.android.tiku.utils.UserHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * <p>Description  : PK记录列表	</p>
 */
class PkHistoryPresenter extends MvpListPresenter<WelvoTraBean, MvpListView<WelvoTraBean>> {

    /**
     * Sent with every history request; it is fixed for the presenter's lifetime.
     */
    private final int pkId;

    public PkHistoryPresenter(int pkId) {
        super();
        this.pkId = pkId;
    }

    @Override
    protected void getData(final boolean isRefresh, final boolean showError) {
        // Pages are 1-based: with rowsCount 20, from 0 gives page 1, from 20 gives 1+20/20 = 2,
        // and from 45 gives 1+45/20 = 3; any offset below one page gives page 1.
        int pageNo = (from >=rowsCount ? (1+from/rowsCount):1);
        getCompositeSubscription().add(ApiFactory.getInstance().getJApi().getUserPkHistory(
                UserHelper.getAuthorization(), pkId, pageNo, rowsCount)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (isActive()) {
                            getMvpView().showLoadingView();
                        }
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<WelvoTraListRes>() {
                    @Override
                    public void onNext(final WelvoTraListRes result) {
                        if (isActive()) {
                            getMvpView().hideLoadingView();
                            // An unsuccessful result is reported as an error only when showError
                            // is set; otherwise it falls through and its data, possibly null, is
                            // handed on like a success.
                            if (showError && !result.isSuccessful()) {
                                getMvpView().onError(true, new ServerException(result.getStatusCode(), result.getMessage()));
                            } else {
                                WelvoTraInfo info = result.getData();
                                // Null is passed when the result has no data or no record list.
                                handleCallBackWithDataList((info != null && info.getRecords() != null)?info.getRecords():null, showError);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            getMvpView().hideLoadingView();
                            // showError decides whether the view surfaces the failure.
                            getMvpView().onError(showError, e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
