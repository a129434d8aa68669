/*
 * Loads exam countdown data through the study API and hands it to the attached CountDownContract
 * view. loadCountDown sends the category with the current calendar year. loadCountDownForCategory
 * sends the account token, region and sub-category, and tags the result with that sub-category. In
 * both, a successful response goes to showCountDown, an unsuccessful one becomes a ServerException
 * carrying the server message, and a stream error goes to showError; the resulting Disposable goes
 * into the presenter's composite from getCompositeSubscription.
 */
package com.zaltenex.newclass.mall.examchannel.presenter;

import app.rx.functions.ThrowingConsumer;

import session.UserSession;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.response.CountDownRes;
import com.lorlanex.android.platform.mvp.BasePresenter;
import errors.ServerException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.e_2;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

public class CountDownPresenterImpl extends BasePresenter<CountDownContract.CountDownView> implements CountDownContract.CountDownPresenter<CountDownContract.CountDownView> {

    @Override
    public void loadCountDown(int categoryId) {
        DataApiFactory.getInstance().getServerApi();

        Observable<CountDownRes> countDown = DataApiFactory.getInstance().getStudyApi()
                .getCountDown(categoryId, Calendar.getInstance().get(Calendar.YEAR));
        UserSession.getAccount().getToken();

        Disposable subscription = countDown.I5(Schedulers.d())
                .Y1(new ThrowingConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .I5(AndroidSchedulers.mainThread())
                .a4(AndroidSchedulers.mainThread())
                .J5(new e_2<CountDownRes>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view may already be detached when the error arrives, hence the null
                        // check before showError.
                        if (getMvpView() != null) {
                            getMvpView().showError(e);
                        }
                    }

                    @Override
                    public void onNext(CountDownRes countDownRes) {
                        // Results are delivered only while the presenter reports itself active. A
                        // response flagged unsuccessful is turned into a ServerException, so
                        // server-side failures reach the view through the same showError call as
                        // transport errors.
                        if (isActive()) {
                            if (countDownRes.isSuccessful()) {
                                getMvpView().showCountDown(countDownRes.getData());
                            } else {
                                getMvpView().showError(new ServerException(countDownRes.getMessage()));
                            }
                        }
                    }
                });

        getCompositeSubscription().c(subscription);
    }

    @Override
    public void loadCountDownForCategory(int type, long regionId, int csCategoryId) {
        String token = UserSession.getAccount().getToken();
        Observable<CountDownRes> countDown = DataApiFactory.getInstance().getStudyApi().getRegionCountDown(token, type, regionId, csCategoryId);

        Disposable subscription = countDown.I5(Schedulers.d())
                .Y1(new ThrowingConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .I5(AndroidSchedulers.mainThread())
                .a4(AndroidSchedulers.mainThread())
                .J5(new e_2<CountDownRes>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() != null) {
                            getMvpView().showError(e);
                        }
                    }

                    @Override
                    public void onNext(CountDownRes countDownRes) {
                        if (isActive()) {
                            if (countDownRes.isSuccessful()) {
                                // The response is stamped with the csCategoryId of this request,
                                // so the view can match the countdown to the sub-category it asked
                                // for.
                                CountDownRes.CountDownDataBean dataBean = countDownRes.getData();
                                if (dataBean != null) {
                                    dataBean.setCsCategoryId(csCategoryId);
                                }
                                // A successful response with null data still reaches
                                // showCountDown, passing null.
                                getMvpView().showCountDown(dataBean);
                            } else {
                                getMvpView().showError(new ServerException(countDownRes.getMessage()));
                            }
                        }
                    }
                });

        getCompositeSubscription().c(subscription);
    }
}
