/*
 * Shows goods in a pull-to-refresh list filtered by a second category. On view creation it builds
 * the adapter and a CategoryGoodsPresenter, then asks for the categories and for page 1 of goods
 * in categoryId, which starts at -1. Loaded categories fill secondCategories behind a leading all
 * entry, and picking one in the popup stores its id, clears the list and reloads. Pull-to-refresh,
 * a tap on the status view and an ON_REFRESH_INTEGRATION_GOODS event all reload the current
 * category. The presenter's callbacks end the refresh and switch between the list, loading, empty
 * and error states.
 */
package com.zaltenex.newclass.integration.fragment;

import session.UserSession;

import events.EventMessage;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.SecondCategoryWindowBean;
import com.velrono.data.server.integration.entity.IntegrationCategoryEntity;
import com.velrono.data.server.integration.entity.IntegrationGoods;
import com.zaltenex.newclass.integration.R;
import com.zaltenex.newclass.integration.adapter.IntegrationGoodsAdapter;
import com.zaltenex.newclass.integration.presenter.CategoryGoodsPresenter;
import com.zaltenex.newclass.mall.liveinfo.widget.CategoryPopupWindow;
import com.lorlanex.android.base.module.TrackedFragment;
import com.lorlanex.android.platform.BaseFragment;
import com.lorlanex.android.platform.utils.ToastUtils2;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;
import com.lorlanex.android.platform.utils.NetworkUtils;
import refresh.HqwxRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Description: 积分课程
 */
public class IntegrationCourseFragment extends TrackedFragment implements BaseFragment.OnBackPressedListener {
    private RecyclerView recyclerView;
    private IntegrationGoodsAdapter courseAdapter;
    private CategoryGoodsPresenter presenter;
    private HqwxRefreshLayout refreshLayout;
    private TextView categoryTextView;
    /**
     * Created anew on each tap of the category text and kept so onBackPressed can dismiss it; null
     * until the first tap.
     */
    CategoryPopupWindow categoryPopupWindow;

    /**
     * Rebuilt by onCategoriesLoaded with the all entry first, and handed to the popup on every
     * tap.
     */
    List<SecondCategoryWindowBean> secondCategories = new ArrayList<>(0);
    /**
     * -1 matches the all entry's secondCategoryId, so the first load and choosing all request the
     * same category.
     */
    private int categoryId = -1;

    private void loadCurrentGoods() {
        // Always asks for page 1 with the session token; load more is disabled, so no later page
        // is requested.
        presenter.loadGoodsByCategory(UserSession.getInstance().getToken(), 1, categoryId);
    }

    public static IntegrationCourseFragment newInstance() {
        return new IntegrationCourseFragment();
    }

    private void initView(View rootView){
        refreshLayout = (HqwxRefreshLayout) rootView.findViewById(R.id.integration_refresh_layout);
        recyclerView = refreshLayout.getRecyclerView();
        mLoadingStatusView = (LoadingDataStatusView) rootView.findViewById(R.id.ldsv_status_view);
        // A tap on the status view repeats the load of the current category.
        mLoadingStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                loadCurrentGoods();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(refreshListener);
        refreshLayout.setEnableLoadMore(false);
        courseAdapter = new IntegrationGoodsAdapter(getActivity());
        recyclerView.setAdapter(courseAdapter);
        // The presenter shares the fragment's mCompositeSubscription and reports to
        // categoryGoodsView.
        presenter = new CategoryGoodsPresenter(mCompositeSubscription);
        presenter.setView(categoryGoodsView);

        categoryTextView = rootView.findViewById(R.id.ic_category);
        categoryTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A new popup and listener are built on every tap, replacing the previous
                // reference.
                categoryPopupWindow = new CategoryPopupWindow(getContext());
                categoryPopupWindow.setPopupListener(new CategoryPopupWindow.CategoryPopupListener() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onItemSelected(int position, int secondCategoryId) {
                        // The title is looked up by id in secondCategories; when no entry matches,
                        // the text keeps its previous value.
                        categoryId = secondCategoryId;
                        for (SecondCategoryWindowBean bean : secondCategories) {
                            if (bean.secondCategoryId == secondCategoryId) {
                                categoryTextView.setText("" + bean.secondCategoryName);
                                break;
                            }
                        }
                        // Clearing first leaves the adapter empty, so onLoadStart shows the
                        // loading view during the new load.
                        courseAdapter.clearData();
                        courseAdapter.notifyDataSetChanged();
                        loadCurrentGoods();
                        categoryPopupWindow.dismiss();
                    }
                });
                categoryPopupWindow.setCategories(secondCategories);
                // 显示弹窗
                categoryPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.TOP, 0, 0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected String getPageTitle() {
        return "积分兑换课程";
    }

    @Override
    public boolean onBackPressed() {
        // Consumes the back press only while the popup is showing.
        if (categoryPopupWindow != null && categoryPopupWindow.isShowing()) {
            categoryPopupWindow.dismiss();
            return true;
        }
        return false;
    }

    private HqwxRefreshListener refreshListener = new HqwxRefreshListener() {
        @Override
        public void onRefresh(HqwxRefreshLayout refreshLayout) {
            // Without a network the refresh is ended at once, since no load is started that would
            // end it.
            if (NetworkUtils.isNetworkConnected(getActivity())){
                loadCurrentGoods();
            } else {
                ToastUtils2.show(getActivity(), getString(R.string.network_error_text));
                refreshLayout.finishRefresh();
            }
        }

        @Override
        public void onLoadMore(HqwxRefreshLayout refreshLayout) {

        }
    };


    private CategoryGoodsPresenter.CategoryGoodsView categoryGoodsView = new CategoryGoodsPresenter.CategoryGoodsView() {
        @Override
        public void onCategoriesLoaded(List<IntegrationCategoryEntity> list) {
            categoryTextView.setVisibility(View.VISIBLE);
            // Clearing before refilling keeps repeated category loads from duplicating entries.
            secondCategories.clear();
            SecondCategoryWindowBean allCategory = new SecondCategoryWindowBean();
            // 补充全部 category
            allCategory.firstCategoryId = -1;
            allCategory.secondCategoryId = -1;
            allCategory.secondCategoryName = "全部";
            secondCategories.add(allCategory);
            // Copied entries get only the second category id and name.
            for (int i = 0; i < list.size(); i++) {
                SecondCategoryWindowBean secondCategoryWindowBean = new SecondCategoryWindowBean();
                IntegrationCategoryEntity integrationCategoryEntity = list.get(i);
                secondCategoryWindowBean.secondCategoryId = integrationCategoryEntity.secondCategoryId;
                secondCategoryWindowBean.secondCategoryName = integrationCategoryEntity.secondCategoryName;
                secondCategories.add(secondCategoryWindowBean);
            }
        }

        @Override
        public void onLoadStart() {
            // The loading view appears only when there is no data yet, so refreshing a filled list
            // keeps it visible.
            if (courseAdapter == null || courseAdapter.isEmpty()) {
                showLoadingView();
            }
        }

        @Override
        public void onLoadFinished() {
            hideLoadingView();
        }

        @Override
        public void onError(Throwable e) {
            // Each of the four result callbacks ends the refresh so the pull indicator stops
            // whatever the outcome.
            refreshLayout.finishRefresh();
            handleError(e);
        }

        @Override
        public void onNoData() {
            refreshLayout.finishRefresh();
            showEmptyState();
        }

        @Override
        public void onGoodsLoaded(List<IntegrationGoods> list) {
            refreshLayout.finishRefresh();
            // The loaded list replaces the adapter's data rather than adding to it.
            courseAdapter.setData(list);
            courseAdapter.notifyDataSetChanged();
        }

        @Override
        public void onLoadFailed(String message) {
            refreshLayout.finishRefresh();
            mLoadingStatusView.showErrorView();
        }
    };

    protected void handleError(Throwable throwable) {
        // A NoSuchElementException is shown as the empty state, any other error as the error view.
        if (throwable instanceof NoSuchElementException) {
            mLoadingStatusView.showEmptyView(R.mipmap.ic_empty_data,"暂无优惠课程~");
        } else {
            mLoadingStatusView.showErrorView();
        }
    }

    protected void showEmptyState() {
        mLoadingStatusView.showEmptyView(R.mipmap.ic_empty_data,"暂无优惠课程~");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, the span in which onEventMainThread can
        // receive events.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_integration_course, null);
        // initView must run before the two loads because it creates the presenter and the adapter
        // that the callbacks use.
        initView(rootView);
        presenter.loadCategories();
        loadCurrentGoods();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this handler on the main thread; only ON_REFRESH_INTEGRATION_GOODS
     * reloads, and other types are ignored.
     */
    public void onEventMainThread(EventMessage event) {
        switch (event.type) {
            case ON_REFRESH_INTEGRATION_GOODS:
                loadCurrentGoods();
                break;
        }
    }
}
