/*
 * Loads the user's coupons page by page, PAGE_SIZE at a time, and forwards the results to a
 * CouponListView. offset and pageIndex hold the paging state: reset zeroes them, loadNextPage
 * advances them, and loadCoupons reads offset when it builds the request. A clean load therefore
 * needs reset first to start from the top. Each request is added to the caller's
 * CompositeDisposable, and its callbacks arrive on the main thread.
 */
package com.zaltenex.newclass.coupon.presenter;

import app.rx.functions.ThrowingConsumer;

import session.UserSession;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.EduServerApi;
import com.velrono.data.server.response.UserCouponBeanListRes;
import com.yy.android.educommon.log.Logger;
import errors.ServerException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class CouponListPresenter implements CouponListContract {

    private static final int PAGE_SIZE = 20;

    /**
     * Set through setCouponType and used only by loadNextPage; loadCoupons takes its type as an
     * argument.
     */
    private int couponType;

    private CouponListView view;

    public CouponListPresenter(final CompositeDisposable disposables, CouponListView view) {
        this.disposables = disposables;
        this.view = view;
    }

    private CompositeDisposable disposables;

    private int offset = 0;

    private int pageIndex = 0;

    @Override
    public void loadCoupons(final int couponType, final boolean refresh) {
        EduServerApi api = DataApiFactory.getInstance().getServerApi();
        // The session token is read when the request is built; offset is the item position to
        // start from, e.g. 40 for the third page.
        Observable<UserCouponBeanListRes> ob = api.getUserCoupons(couponType, offset, PAGE_SIZE, UserSession.getInstance().getToken());
        // The second subscribeOn makes doOnSubscribe run on the main thread, so showLoading can
        // touch views, while the request itself runs on the io scheduler.
        disposables.add(ob
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Only clean loads show the full loading view; load-more requests rely on
                        // the list footer.
                        if (refresh) {
                            view.showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<UserCouponBeanListRes>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                        if (refresh) {
                            view.hideLoading();
                            view.showError(e);
                        } else {
                            // A failed load-more steps pageIndex back, so the next loadNextPage
                            // asks for the same offset again; e.g. index 1 becomes 2 (offset 40),
                            // the request fails, index returns to 1, and the retry again uses 40.
                            pageIndex--;
                            view.showLoadMoreError();
                        }
                    }

                    @Override
                    public void onNext(UserCouponBeanListRes res) {
                        if (refresh) {
                            view.hideLoading();
                        }
                        if (res.isSuccessful()) {
                            if (res.data != null) {
                                if (refresh) {
                                    view.showCoupons(res.data);
                                    // A page shorter than PAGE_SIZE, e.g. 7 items, is taken as the
                                    // last one; a full 20 leaves loading enabled until a shorter
                                    // or data-less page arrives.
                                    if (res.data.couponInsts != null && res.data.couponInsts.size() < PAGE_SIZE) {
                                        view.finishWithNoMoreData(true);
                                    }
                                } else {
                                    view.appendCoupons(res.data);
                                    if (res.data.couponInsts != null && res.data.couponInsts.size() < PAGE_SIZE) {
                                        view.finishWithNoMoreData(false);
                                    }
                                }
                            } else {
                                // A successful response without data means no coupons on a clean
                                // load, and the end of the list when loading more.
                                if (refresh) {
                                    view.showEmpty();
                                } else {
                                    view.showNoMoreData();
                                }
                            }
                        } else {
                            if (refresh) {
                                // Server failures are wrapped in ServerException so the view can
                                // show the server's message.
                                view.showError(new ServerException(res.getStatusCode(), res.getMessage()));
                            } else {
                                pageIndex--;
                                view.showLoadMoreError();
                            }
                        }
                    }
                }));
    }

    @Override
    public void setCouponType(int type) {
        this.couponType = type;
    }

    @Override
    public void loadNextPage() {
        pageIndex++;
        // With pageIndex starting at 0, the first call gives index 1 and offset 20; index 3 gives
        // 60.
        if (pageIndex == 0) {
            offset = 0;
        } else {
            offset = pageIndex * PAGE_SIZE;
        }
        loadCoupons(couponType, false);
    }

    @Override
    public void reset() {
        offset = 0;
        pageIndex = 0;
    }
}
