/*
 * Subscribes to an Observable of server responses and drives a DataView through it. Loading is
 * shown on subscribe and hidden on the first result or error. Then either the response's list or
 * an error reaches the view, on the Android main thread. The subscription joins the presenter's
 * composite, so it ends along with the others held there.
 */
package com.velrono.data.server;

import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.platform.server.BaseRes;

import errors.ServerException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.List;

public class DataPresenter<M extends BaseRes, D> extends BasePresenter<DataView<D>> {

    // 加载列表
    public void loadList(Observable<M> data$) {
        // The subscription travels upstream through the outer subscribeOn(main) first, so
        // doOnSubscribe and showLoading run on the main thread. The inner subscribeOn(io) then
        // moves the source's work to a background thread.
        getCompositeSubscription().add(
                data$.subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                if (getMvpView() != null) {
                                    getMvpView().showLoading();
                                }
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<M>() {
                            @Override
                            public void onNext(M data) {
                                // hideLoading is guarded by isActive, while showList and showError
                                // below check only that getMvpView() is non-null.
                                if (isActive()) {
                                    getMvpView().hideLoading();
                                }

                                if (data.isSuccessful()) {
                                    if (getMvpView() != null) {
                                        List<D> realData = null;
                                        // M offers no typed accessor for its list, so the field
                                        // named data is read by reflection. getDeclaredField looks
                                        // only at the concrete class, so an inherited data field
                                        // is not found. If the field is missing or is not a List,
                                        // the exception is printed and showList receives null.
                                        Class clazz = data.getClass();
                                        // 通过反射读取响应中的 data 列表
                                        try {
                                            final Field field = clazz.getDeclaredField("data");
                                            field.setAccessible(true);
                                            realData = (List<D>) field.get(data);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        getMvpView().showList(realData);
                                    }
                                } else {
                                    if (getMvpView() != null) {
                                        // An unsuccessful response becomes a ServerException
                                        // carrying the server's message.
                                        getMvpView().showError(new ServerException(data.getMessage()));
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors raised by the stream itself reach showError unchanged,
                                // after loading is hidden.
                                if (isActive()) {
                                    getMvpView().hideLoading();

                                }
                                if (isActive()) {
                                    getMvpView().showError(e);
                                }
                            }

                            // Completion needs no view update, because loading was already hidden
                            // in onNext.
                            @Override
                            public void onComplete() {

                            }
                        })
        );
    }

}
