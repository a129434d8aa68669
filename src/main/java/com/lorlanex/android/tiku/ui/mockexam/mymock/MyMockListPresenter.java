/*
 * Fetches pages of the user's mock exams from the API and passes them to the list view. The
 * request runs on an IO thread. The loading view is shown when the subscription starts and hidden
 * on the result or the error. The data then goes to the base class's list handling, together with
 * the more-data flag.
 */
package com.lorlanex.android.tiku.ui.mockexam.mymock;

import com.lorlanex.android.platform.mvp.MvpListPresenter;
import com.lorlanex.android.platform.mvp.MvpListView;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.data.mockexam.bean.MockSubjectListDataBean;
import com.lorlanex.android.tiku.data.mockexam.response.MyMockListRes;
import com.lorlanex.android.tiku.utils.UserHelper;

import app.rx.functions.ThrowingConsumer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的模考列表presenter
 */
public class MyMockListPresenter extends MvpListPresenter<MockSubjectListDataBean, MvpListView<MockSubjectListDataBean>> {

    /**
     * Sent as the first argument of getMyMockList and set once, in the constructor.
     */
    private final int userId;

    public MyMockListPresenter(int userId) {
        this.userId = userId;
    }

    @Override
    protected void getData(boolean hasData, boolean isMoreData) {

        // The observer is added to the presenter's composite subscription. The page offset and
        // size come from the inherited from and rowsCount fields.
        getCompositeSubscription().add(ApiFactory.getInstance()
                .getJApi()
                .getMyMockList(userId, UserHelper.getAuthorization(), from, rowsCount)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // doOnSubscribe runs on the thread of the subscribeOn below it, the main
                        // thread, so the view can be touched here. The earlier io subscribeOn
                        // still runs the request itself off the main thread.
                        if (isActive()){
                            getMvpView().showLoadingView();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<MyMockListRes>() {
                    @Override
                    public void onNext(MyMockListRes res) {
                        // isActive is checked before each view call in this chain, both here and
                        // in onError.
                        if (isActive()){
                            getMvpView().hideLoadingView();
                            handleCallBackWithDataList(res.getData(),isMoreData);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()){
                            getMvpView().hideLoadingView();
                            getMvpView().onError(isMoreData,e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }


}
