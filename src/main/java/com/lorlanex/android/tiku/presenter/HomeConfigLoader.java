/*
 * Fetches the home configuration for one course on the IO scheduler and hands the result to a
 * registered callback on the main thread. The subscription is added to the caller's
 * CompositeDisposable, so disposing that container cancels a pending request. The callback is read
 * when the response arrives, not when the load starts.
 */
package com.lorlanex.android.tiku.presenter;

import android.content.Context;

import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.data.response.HomeConfigurationRes;
import com.yy.android.educommon.log.Logger;

import io.reactivex.observers.DisposableObserver;

@Deprecated
public class HomeConfigLoader {

    /**
     * Read when the response arrives, so setting it after loadHomeConfig but before the response
     * arrives still gets the result.
     */
    private ConfigCallback callback;


    /**
     * Adds the request to the caller's container, so the caller owns its lifetime and should
     * dispose it with the screen.
     */
    public void loadHomeConfig(Context context, final io.reactivex.disposables.CompositeDisposable mCompositeSubscription, long courseId) {
        mCompositeSubscription.add(ApiFactory.getInstance().getServerApi().getHomeConfiguration(courseId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<HomeConfigurationRes>() {
                    @Override
                    public void onNext(HomeConfigurationRes homeConfigurationRes) {
                        // A null response is dropped and the callback is not invoked.
                        if (homeConfigurationRes == null) {
                            return ;
                        }

                        if (callback != null) {
                            callback.onConfigLoaded(homeConfigurationRes);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, so the callback never hears about them.
                        Logger.error("", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }


    public void setCallback(ConfigCallback callback) {
        this.callback = callback;
    }




    /**
     * 回调接口
     */
    public interface ConfigCallback {

        void onConfigLoaded(HomeConfigurationRes res);
    }
}
