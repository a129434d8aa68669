/*
 * Base list fragment that wires a pull-to-refresh RecyclerView to a BaseLoadMorePresenter and
 * turns each loaded item T into a display model M by reflection. onCreateView reads arguments,
 * builds the views, adapter and presenter, then starts the first refresh. The presenter answers
 * through the MvpListView callbacks, which replace or append adapter rows and drive the refresh
 * layout and status view. Pull gestures stay disabled until the first successful refresh, and the
 * presenter is detached in onDestroy.
 */
package com.zaltenex.newclass.discover.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.zaltenex.newclass.discover.adapter.PlatformModelAdapter;
import com.zaltenex.newclass.discover.base.DiscoverTrackBase;
import com.lorlanex.android.platform.model.CouponModel;
import com.lorlanex.android.platform.mvp.BaseLoadMorePresenter;
import com.lorlanex.android.platform.mvp.MvpListView;
import com.lorlanex.android.platform.utils.ToastUtils2;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.android.educommon.log.Logger;

import com.lorlanex.android.platform.utils.NetworkUtils;
import refresh.HqwxRefreshListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 基类
 */
public abstract class BaseLoadMoreFragment<P extends BaseLoadMorePresenter, T, M extends CouponModel> extends DiscoverTrackBase implements MvpListView<T> {

    private static final String TAG = "BaseLoadMoreFragment";

    /**
     * Both gestures check connectivity first. When offline, they show a toast and end that
     * gesture's spinner at once. Otherwise a refresh reloads through loadData, and load-more asks
     * the presenter for more rows.
     */
    private HqwxRefreshListener refreshListener = new HqwxRefreshListener() {
        @Override
        public void onRefresh(HqwxRefreshLayout refreshLayout) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                loadData(false);
            } else {
                ToastUtils2.show(getActivity(), getString(app.R.string.network_not_available));
                refreshLayout.finishRefresh();
            }
        }

        @Override
        public void onLoadMore(HqwxRefreshLayout refreshLayout) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                presenter.loadMore(false);
            } else {
                ToastUtils2.show(getActivity(), getString(app.R.string.network_not_available));
                refreshLayout.finishLoadMore();
            }
        }
    };

    protected HqwxRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected PlatformModelAdapter adapter;
    /**
     * Package-private and set in initView, so it is null until onCreateView has run.
     */
    P presenter;
    /**
     * Stays 0 when the fragment has no arguments.
     */
    protected long uid;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the XML root's layout params are not resolved against
        // the container.
        View view = inflater.inflate(app.R.layout.fragment_load_more_list, null);
        // Arguments are read before initView, so createAdapter and createPresenter overrides can
        // rely on uid.
        readArguments(getArguments());
        initView(view);
        initEvent();
        // This must follow initView, because loadData calls the presenter created there.
        loadData(false);
        return view;
    }

    protected void initEvent() {

    }

    private void initView(View view) {
        refreshLayout = view.findViewById(app.R.id.refresh_layout);
        recyclerView = refreshLayout.getRecyclerView();
        // Tapping the status view, such as the error or empty screen, retries the first load.
        mLoadingStatusView = view.findViewById(app.R.id.status_view);
        mLoadingStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                loadData(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(refreshListener);
        // Both gestures start off; onRefreshListData switches them on after data arrives.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // A null return adds no decoration; the hook is called once to test and again to add.
        if (createItemDecoration() != null) {
            recyclerView.addItemDecoration(createItemDecoration());
        }
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        presenter = createPresenter();
        // The presenter gets this fragment as its MvpListView and reports every result back to the
        // callbacks below.
        presenter.onAttach(this);
    }

    protected abstract P createPresenter();

    @NonNull
    protected PlatformModelAdapter createAdapter() {
        return new PlatformModelAdapter(getActivity());
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    protected void readArguments(Bundle arguments) {
        if (arguments != null) {
            // getLong returns 0 when the key is absent.
            uid = arguments.getLong("intent_uid");
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before onCreateView created the presenter.
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroy();
    }

    /**
     * Scans the type arguments of clazz's direct generic superclass and returns the first
     * CouponModel subtype. For X extends BaseLoadMoreFragment<P, Foo, FooModel> it returns
     * FooModel. Only the direct superclass is read, so a subclass of such an X gets null.
     */
    public Class findModelClass(Class clazz) {
        Type type = clazz.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            Type[] typeArguments = parameterizedType.getActualTypeArguments();
            for (int i = 0, size = typeArguments.length; i < size; i++) {
                // Each type argument must be a plain Class, or this cast throws.
                Class c = (Class) typeArguments[i];
                if (CouponModel.class.isAssignableFrom(c)) {
                    return c;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first type argument that is neither a CouponModel nor a presenter, which is T in
     * the <P, T, M> order. If T itself extended CouponModel, it would be skipped.
     */
    public Class findItemClass(Class clazz) {
        Type type = clazz.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            Type[] typeArguments = parameterizedType.getActualTypeArguments();
            for (int i = 0, size = typeArguments.length; i < size; i++) {
                Class c = (Class) typeArguments[i];
                if (!CouponModel.class.isAssignableFrom(c) && !BaseLoadMorePresenter.class.isAssignableFrom(c)) {
                    return c;
                }
            }
        }
        return null;
    }


    /**
     * Routes an end-of-data state to the refresh side or the load-more side of the layout.
     */
    protected void finishLoading(boolean isRefresh) {
        if (isRefresh) {
            refreshLayout.handleFinishRefreshData(true);
        } else {
            refreshLayout.handleFinishLoadMoreData(true);
        }
    }

    /**
     * Builds one M per item by calling M's declared constructor that takes a T. Classes and the
     * constructor are resolved once, on the first item. An item whose construction throws is
     * logged and skipped, so the result can be shorter than the input. Null or empty input returns
     * null.
     */
    protected List<CouponModel> toVisitables(List<T> list) {
        if (list != null && list.size() > 0) {
            List<CouponModel> visitableList = new ArrayList<>();
            Class modelClazz = null;
            Class itemClazz = null;
            Constructor modelConstructor = null;
            for (T t : list) {
                try {
                    if (modelClazz == null) {
                        modelClazz = findModelClass(this.getClass());
                    }
                    if (itemClazz == null) {
                        itemClazz = findItemClass(this.getClass());
                        modelConstructor = modelClazz.getDeclaredConstructor(itemClazz);
                        // This lets a private or package-private model constructor be used.
                        modelConstructor.setAccessible(true);
                    }
                    Object obj = modelConstructor.newInstance(t);
                    if (obj instanceof CouponModel) {
                        visitableList.add((CouponModel) obj);
                    }
                } catch (Exception e) {
                    Logger.e(this, "BaseLoadMoreFragment onGetListVisitableData exception", e);
                }
            }
            return visitableList;
        }
        return null;
    }

    /**
     * Every full reload goes through presenter.refresh; all callers shown here pass false.
     */
    public void loadData(boolean showLoading) {
        presenter.refresh(showLoading);
    }

    protected void showError(Throwable throwable) {
        mLoadingStatusView.showErrorViewByThrowable(throwable);
    }

    protected void showEmpty() {
        mLoadingStatusView.showEmptyView("暂无内容");
    }

    @Override
    public void onError(boolean isRefresh, Throwable throwable) {
        // The layout is told which kind of load failed. Then a toast is shown if rows are already
        // visible, and the full error view only when the list is empty.
        refreshLayout.handleErrorData(isRefresh);
        if (isRefresh) {
            if (adapter.getDatas() != null && adapter.getDatas().size() > 0) {
                ToastUtils2.show(getActivity(), "刷新失败，请重试");
            } else {
                showError(throwable);
            }
        } else {
            if (adapter.getDatas() != null && adapter.getDatas().size() > 0) {
                ToastUtils2.show(getActivity(), "加载更多失败，请重试");
            } else {
                showError(throwable);
            }
        }
    }

    @Override
    public void onNoData() {
        // The layout ends its loading state before the empty view is shown.
        refreshLayout.handleNoData();
        showEmpty();
    }

    @Override
    public void onNoMoreData() {
        // Ends load-more through the same path onGetMoreListData uses when it reports the end.
        finishLoading(false);
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void onGetMoreListData(List<T> list, boolean isEnd) {
        // addData appends to the existing rows, unlike setData in onRefreshListData.
        adapter.addData(toVisitables(list));
        adapter.notifyDataSetChanged();
        if (isEnd) {
            finishLoading(false);
        } else {
            // Only the spinner is stopped, so the next pull can load more.
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefreshListData(List<T> list, boolean isEnd) {
        // Hides the status view and enables both gestures, which initView left off, so pulling
        // works only after the first successful refresh.
        mLoadingStatusView.setVisibility(View.GONE);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.finishRefresh();
        refreshLayout.setEnableLoadMore(true);
        // setData replaces all rows with the new first batch.
        adapter.setData(toVisitables(list));
        adapter.notifyDataSetChanged();
        // When the first batch is already the last, the refresh side is finished as having no more
        // data.
        if (isEnd) {
            finishLoading(true);
        }
    }

    /**
     * The RecyclerView's params must be MarginLayoutParams, or the cast throws; a null
     * recyclerView makes the call do nothing.
     */
    protected void setTopMargin(int top) {
        if (recyclerView != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
            if (layoutParams == null) {
                //默认-1是平铺父容器的尺寸
                layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            layoutParams.topMargin = top;
        }
    }

    @Override
    public void showLoadingView() {
        // The full loading view covers the screen only while the adapter has no rows, so
        // refreshing over existing content keeps it visible.
        if (adapter == null || adapter.isEmpty()) {
            super.showLoadingView();
        }
    }
}
