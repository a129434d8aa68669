/*
 * Loads one page of orders at a time for the view and, before delivering it, fills each order's
 * first detail item with goods-group data from a second request. The offset field drives paging:
 * reset sets it to 0, loadOrders moves it forward by 20 on each call, and loadPage always reads
 * it. The work runs on an IO thread and results arrive on the main thread. The isAppend flag picks
 * the view callback: reloads go to appendOrders, showEmpty or showError, and load-more pages go to
 * showOrders, onLoadFinished or showProgress.
 */
package com.zaltenex.newclass.order.list;

import app.rx.functions.ThrowingFunction;

import session.UserSession;

import errors.ServerException;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.response.GoodsGroupRes;
import com.lorlanex.android.order.data.OrderRepository;
import com.zaltenex.newclass.pay.data.entity.UserOrderBean;
import com.zaltenex.newclass.pay.data.response.UserOrderBeanListRes;
import com.yy.android.educommon.log.Logger;

import app.rx.functions.ThrowingConsumer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class OrderListPresenter2 implements OrderListPresenter {

    /**
     * Page length, also used as the short-page test: a response with fewer rows ends paging.
     */
    private static final int PAGE_SIZE = 20;

    private OrderListView view;
    /**
     * Holds the order type given by changeTab; loadOrders reads it.
     */
    private int currentPage;
    private int offset = 0;
    /**
     * After each loadOrders, offset equals pageCounter × PAGE_SIZE, e.g. the second load-more
     * gives pageCounter 2 and offset 40.
     */
    private int pageCounter = 0;

    public OrderListPresenter2(OrderListView view) {
        this.view = view;
    }

    @Override
    public void loadOrders() {
        // Pre-increment, so the first load-more after reset requests offset 20, not 0.
        offset = ++pageCounter * PAGE_SIZE;
        loadPage(currentPage, false);
    }

    @Override
    public void loadPage(int type, boolean isAppend) {
        // The subscription is added to the view's disposable container.
        view.getRequestDisposable().add(OrderRepository.getInstance().getOrderApi()
                .getUserOrderList(type, offset, PAGE_SIZE, UserSession.getInstance().getUserId())
                .map(new ThrowingFunction<UserOrderBeanListRes, UserOrderBeanListRes>() {
                    @Override
                    public UserOrderBeanListRes apply(UserOrderBeanListRes userOrderRes) throws Exception {
                        // Runs on the IO thread. A failure in the goods-group lookup is swallowed,
                        // so the orders are still delivered without goods-group data.
                        if (userOrderRes != null
                                && userOrderRes.data != null && userOrderRes.data.size() > 0) {
                            StringBuilder sb = new StringBuilder();
                            for (UserOrderBean temp : userOrderRes.data) {
                                if (temp.buyOrderDetailList != null
                                        && temp.buyOrderDetailList.size() > 0) {
                                    // Only the first detail item of each order counts, and only
                                    // when its goodsGroupId is positive; e.g. first items with ids
                                    // 12, 0 and 34 give "12,34" once the trailing comma is
                                    // removed.
                                    int goodsGroupId = temp.buyOrderDetailList.get(0).goodsGroupId;
                                    if (goodsGroupId > 0) {
                                        sb.append(goodsGroupId + ",");
                                    }
                                }
                            }
                            String goodsGroupIds;
                            if (sb.toString().endsWith(",")) {
                                sb.deleteCharAt(sb.length() - 1);
                            }
                            if (sb.length() > 0) {
                                goodsGroupIds = sb.toString();
                                try {
                                    // Blocking call through execute(), made on the IO thread this
                                    // map runs on.
                                    GoodsGroupRes res = DataApiFactory.getInstance()
                                            .getStudyApi().getGoodsGroupList(goodsGroupIds, UserSession.getInstance().getUserId(), 1).execute().body();
                                    if (res != null) {
                                        if (res.data != null && res.data.size() > 0) {
                                            for (UserOrderBean temp : userOrderRes.data) {
                                                if (temp.buyOrderDetailList != null
                                                        && temp.buyOrderDetailList.size() > 0) {
                                                    int goodsGroupId = temp.buyOrderDetailList.get(0).goodsGroupId;
                                                    if (goodsGroupId > 0) {
                                                        // Linear match by id; the first matching bean is
                                                        // attached to the order's first detail item.
                                                        for (GoodsGroupListBean goodsGroupListBean : res.data) {
                                                            if (goodsGroupListBean.getId() == goodsGroupId) {
                                                                temp.buyOrderDetailList.get(0).goodsGroupBean = goodsGroupListBean;
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    // UserOrderBeanRes 中填充子班信息发生异常...Ignore
                                    e.printStackTrace();
                                }
                            }
                        }
                        // If the response is null it is returned as null, and RxJava's map then
                        // raises an error that reaches onError.
                        return userOrderRes;
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // This runs on the main thread because of the later
                        // subscribeOn(mainThread), while the request itself stays on IO because
                        // the subscribeOn nearest the source decides that.
                        if (isAppend) {
                            view.hideLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<UserOrderBeanListRes>() {
                    @Override
                    public void onNext(UserOrderBeanListRes userOrderRes) {
                        // On success with data, a reload replaces the rows through appendOrders
                        // and a load-more adds them through showOrders, and fewer than 20 rows
                        // also marks the end. On success with null data, the view gets showEmpty
                        // or onLoadFinished. On failure, reloads get showError with the server
                        // code and message, and load-more gets showProgress.
                        if (userOrderRes.isSuccessful()) {
                            if (userOrderRes.data != null) {
                                if (isAppend) {
                                    view.appendOrders(userOrderRes.data);
                                    if (userOrderRes.data.size() < PAGE_SIZE) {
                                        view.setRefreshing(true);
                                    }
                                } else {
                                    view.showOrders(userOrderRes.data);
                                    if (userOrderRes.data.size() < PAGE_SIZE) {
                                        view.setRefreshing(false);
                                    }
                                }
                            } else {
                                // 数据为空
                                if (isAppend) {
                                    view.showEmpty();
                                } else {
                                    view.onLoadFinished();
                                }
                            }
                        } else {
                            if (isAppend) {
                                view.showError(new ServerException(
                                        userOrderRes.getStatusCode(), userOrderRes.getMessage()));
                            } else {
                                view.showProgress();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (isAppend) {
                            view.hideProgress();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // For transport and mapping errors, reloads get the error view, while
                        // load-more gets only the failure toast from showProgress.
                        Logger.error(this, t);
                        if (isAppend) {
                            view.hideProgress();
                            view.showError(t);
                        } else {
                            view.showProgress();
                        }
                    }
                }));
    }

    @Override
    public void changeTab(int type) {
        // Stores the type for later load-more calls only; it sends no request.
        currentPage = type;
    }

    @Override
    public void reset() {
        // Both counters return to zero, so the next loadPage fetches the first page.
        offset = 0;
        pageCounter = 0;
    }
}
