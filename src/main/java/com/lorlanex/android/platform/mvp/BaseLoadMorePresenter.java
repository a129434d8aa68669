/*
 * Drives offset-based paging for an MvpListView. refresh and loadMore pick an offset and a page
 * size, requestData subscribes the subclass's createRequest observable, and createObserver reads a
 * data list from the response and passes it to handleCallBackWithDataList. loadedCount is the
 * state these steps share: each non-empty page adds its size, loadMore uses it as the next offset,
 * and a refresh result zeroes it first. Nothing is requested unless getCompositeSubscription() is
 * non-null, and results are dropped when no view is attached.
 */
package com.lorlanex.android.platform.mvp;

import android.util.Log;

import com.lorlanex.android.platform.server.BaseRes;

import errors.ServerException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 分页加载的 Presenter，封装了 loading，success，empty，error 等情况下的视图回调
 *
 * @param <V>
 * @param <RETURN_RES>
 * @param <T>
 */
public abstract class BaseLoadMorePresenter<V extends MvpListView<T>, RETURN_RES extends BaseRes, T> extends BasePresenter<V> {

    public static final int DEFAULT_PAGE_SIZE = 15;

    /**
     * 分批加载接口，请求数据的起始位置
     */
    protected int requestOffset = 0;

    /**
     * 一页请求多少条数据，默认为15
     */
    protected int pageSize = DEFAULT_PAGE_SIZE;

    /**
     * 已经加载了多少条数据
     */
    protected int loadedCount;

    /**
     * 调用方设置的每页条数，不大于5时使用{@link #DEFAULT_PAGE_SIZE}
     */
    private int requestedPageSize;

    /**
     * 在io线程请求数据，订阅时显示loading，在主线程回调结果
     *
     * @param isRefresh true 刷新，false 加载更多
     * @param offset    请求数据的起始位置
     * @param pageSize  一页请求的条数
     */
    protected void requestData(final boolean isError, final boolean isRefresh, final int offset, final int pageSize) {
        if (getCompositeSubscription() != null) {
            // The later subscribeOn(mainThread) is the first thing the subscription passes
            // through, so doOnSubscribe shows loading on the main thread, and the earlier
            // subscribeOn(io) then moves the request itself to io; the disposable joins the
            // composite and is cancelled with it.
            getCompositeSubscription().add(createRequest(isRefresh, offset, pageSize)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> showLoadingIfActive(disposable))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(createObserver(isRefresh, pageSize)));
        } else {
            Log.e("TAG", "BaseLoadMorePresenter getData please set onRefreshViewEvent first");
        }
    }

    /**
     * 从已加载的条数开始请求下一页
     */
    public void loadMore(boolean isError) {
        // The next page starts right after what has been counted, e.g. two pages of 15 give
        // loadedCount 30 and an offset of 30.
        requestOffset = loadedCount;
        pageSize = calculatePageSize();
        if (!isError) {
            isError = requestOffset == 0;
        }
        requestData(isError, false, requestOffset, pageSize);
    }

    /**
     * 清空已加载的条数，从头请求
     */
    public void refresh(boolean isError) {
        pageSize = calculatePageSize();
        // The loaded count is reset when the refresh result arrives, so counting starts from zero
        // and an empty first page reports no data rather than no more data.
        requestOffset = 0;
        requestData(isError, true, 0, pageSize);
    }

    public abstract Observable<RETURN_RES> createRequest(boolean isRefresh, int offset, int pageSize);

    /**
     * 通过反射读取返回结果的 data 字段作为列表数据
     *
     * @param isRefresh 是否为刷新操作
     * @param pageSize  一页请求的条数
     */
    public DisposableObserver<RETURN_RES> createObserver(final boolean isRefresh, final int pageSize) {
        return new DisposableObserver<RETURN_RES>() {

            @Override
            public void onNext(RETURN_RES returnRes) {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().hideLoadingView();
                if (returnRes.isSuccessful()) {
                    List<T> dataList = null;
                    Class clazz = returnRes.getClass();
                    try {
                        // getDeclaredField sees only fields declared on the response's own runtime
                        // class, not inherited ones; a missing field or a value that is not a List
                        // is caught here and leaves dataList null, which the handler treats as an
                        // empty page.
                        Field dataField = clazz.getDeclaredField("data");
                        dataField.setAccessible(true);
                        Object dataObj = dataField.get(returnRes);
                        dataList = (List<T>) dataObj;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    handleCallBackWithDataList(dataList, isRefresh);
                } else {
                    // A response that is not successful becomes a ServerException carrying its
                    // status code and message, reported through the same view onError as transport
                    // failures.
                    getMvpView().onError(isRefresh, new ServerException(returnRes.getStatusCode(), returnRes.getMessage()));
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getMvpView() != null) {
                    getMvpView().hideLoadingView();
                    getMvpView().onError(isRefresh, e);
                }
            }

            @Override
            public void onComplete() {
            }
        };
    }

    /**
     * Read only by calculatePageSize, so a new value applies from the next refresh or loadMore.
     */
    public void setRequestedPageSize(int pageSize) {
        requestedPageSize = pageSize;
    }

    /**
     * 调用方设置的值大于5时使用该值，否则使用默认值
     */
    private int calculatePageSize() {
        // E.g. a requested 20 gives 20, while 5, 0 (never set) or a negative value give 15.
        return requestedPageSize > 5 ? requestedPageSize : DEFAULT_PAGE_SIZE;
    }

    /**
     * createObserver passes isRefresh into isError, so true means a refresh result: loadedCount is
     * zeroed and the list is replaced, not appended. A page shorter than calculatePageSize() is
     * the last, e.g. with 15, pages of 15 then 7 give loadedCount 22 and isLastPage false then
     * true; an empty page after that reports onNoMoreData since loadedCount is 22, whereas an
     * empty refresh reports onNoData.
     */
    public void handleCallBackWithDataList(List<T> data, boolean isError) {
        if (!isActive()) {
            return;
        }
        if (isError) {
            loadedCount = 0;
        }
        if (data != null && !data.isEmpty()) {
            loadedCount += data.size();
            boolean isLastPage = false;
            if (data.size() < calculatePageSize()) {
                isLastPage = true;
            }
            if (isError) {
                getMvpView().onRefreshListData(data, isLastPage);
            } else {
                getMvpView().onGetMoreListData(data, isLastPage);
            }
        } else if (getMvpView() != null) {
            if (loadedCount > 0) {
                getMvpView().onNoMoreData();
            } else {
                getMvpView().onNoData();
            }
        }
    }

    private void showLoadingIfActive(Disposable disposable) throws Exception {
        if (isActive()) {
            getMvpView().showLoadingView();
        }
    }

}
