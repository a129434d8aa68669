/*
 * Shows the user's addresses in a pull-to-refresh list, either to manage them or, in select mode,
 * to pick one and return it to the caller. AddressListPresenterImpl does the loading, deletion and
 * default-setting. It reports back through the AddressListView callbacks, which update the
 * adapter, the bottom button and the base loading and empty views. Add and edit open
 * UserAddressDetailActivity for a result. Any RESULT_OK that comes back triggers a reload, as do
 * deletion and default changes.
 */
package com.zaltenex.newclass.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.drouter.annotation.Router;
import router.RouteBuilder;
import router.Router2;
import com.velrono.data.server.entity.UserAddressDetailBean;
import com.zaltenex.newclass.order.base.OrderBaseActivity;
import com.lorlanex.android.platform.utils.LoadingUtils;
import com.lorlanex.android.platform.utils.ToastUtils2;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.service.account.LoginInterceptor;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.List;

/**
 * 用户地址列表
 *
 */
@Router(path = "/addressMan", interceptor = LoginInterceptor.class)
public class UserAddressManListActivity extends OrderBaseActivity implements AddressListContract.AddressListView, View.OnClickListener {

    private HqwxRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private AddressListAdapter adapter;
    private AddressListContract addressPresenter;
    private TitleBar titleBar;
    private TextView submitButton;

    //引用地址请求类型
    private int pickMode;
    /**
     * pickMode comes from the request-type extra and is -1 when none is given, as with
     * start(Context); in this class only MODE_SELECT is tested for.
     */
    public static final int MODE_MANAGE = 0;
    public static final int MODE_SELECT = 1;
    public static final int REQUEST_SELECT = 1;
    /**
     * Count at which the add button is hidden outside select mode; see onAddressesLoaded.
     */
    private static final int PAGE_SIZE = 20;

    public static final String ADDRESS_DETAIL_EXTRA = "extra_address_detail";

    /**
     * 启动界面
     *
     * @param type     类型
     */
    public static void startForResult(Activity activity, int type) {
        // type is both the mode extra and the request code.
        Router2.build("/addressMan")
                .putExtra("extra_request_type", type)
                .startForResult(activity, type);
    }

    public static void start(Context context) {
        RouteBuilder addressMan = Router2.build("/addressMan");
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if(!(context instanceof Activity)) {
            addressMan.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        addressMan.start(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.AppResourceIds.LayoutRes.activity_user_address_man_list);
        pickMode = getIntent().getIntExtra("extra_request_type", -1);

        refreshLayout = (HqwxRefreshLayout) findViewById(AppResources.AppResourceIds.IdRes.refresh_layout);
        // Only pull-to-refresh is enabled; every load goes through loadAddresses.
        refreshLayout.setEnableLoadMore(false);
        recyclerView = refreshLayout.getRecyclerView();
        // mLoadingDataStatusView is inherited; here it shows the empty and network-error states
        // and acts as a retry target.
        mLoadingDataStatusView = (LoadingDataStatusView) findViewById(AppResources.AppResourceIds.IdRes.loading_status_view);

        submitButton = (TextView) findViewById(AppResources.AppResourceIds.IdRes.bottom_button);
        titleBar = findViewById(AppResources.AppResourceIds.IdRes.title_bar);

        // initListener uses submitButton, refreshLayout and the status view, so it runs after they
        // are found.
        initListener();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        // itemListener is a field initializer, so it already exists when the adapter is built.
        adapter = new AddressListAdapter(this, itemListener);
        adapter.setPickMode(pickMode);
        recyclerView.setAdapter(adapter);

        addressPresenter = new AddressListPresenterImpl(this, compositeDisposable);

        if (pickMode == MODE_SELECT) {
            titleBar.setTitle("修改地址");
            titleBar.setRightText("新增地址");
            titleBar.setRightTextColor(ContextCompat.getColor(this, AppResources.AppResourceIds.ColorRes.title_right_text));
            titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
                @Override
                public void onRightClick(View v, TitleBar titleBar) {
                    // Request code TYPE_ADD; a saved address comes back to onActivityResult, which
                    // reloads.
                    UserAddressDetailActivity.start(UserAddressManListActivity.this, UserAddressDetailActivity.TYPE_ADD);
                }
            });
            submitButton.setText("提交修改");
        }
        // true on the first load, as on refresh and retry; reloads after a change pass false.
        loadAddresses(true);
    }

    private void initListener() {
        submitButton.setOnClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new RefreshEvents.OnRefreshListener() {
            @Override
            public void onRefresh(HqwxRefreshLayout refreshLayout) {
                loadAddresses(true);
            }
        });
        mLoadingDataStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                loadAddresses(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private AddressListAdapter.AddressItemListener itemListener = new AddressListAdapter.AddressItemListener() {

        @Override
        public void onDelete(final UserAddressDetailBean detailBean) {
            // Only the confirm button deletes; the cancel button has no listener.
            new CommonDialog.AlertDialogBuilder(UserAddressManListActivity.this)
                    .setMessage(" 确定删除地址吗？")
                    .setLeftButton("取消", null)
                    .setRightButton("确定", new CommonDialog.MessageDialogListener() {
                        @Override
                        public void onClick(CommonDialog dlg, int which) {
                            addressPresenter.deleteAddress(detailBean.id);
                        }
                    })
                    .show();

        }

        @Override
        public void onItemClick(UserAddressDetailBean detailBean) {
            switch (pickMode) {
                case MODE_SELECT:
                    break;
                case MODE_MANAGE:
                    break;
            }
        }

        @Override
        public void onDefaultCheckedChanged(UserAddressDetailBean detailBean, boolean isChecked) {
            // Unchecking sends nothing; only a newly checked item is made the default.
            if (isChecked) {
                addressPresenter.setDefaultAddress(detailBean.id);
            }
        }

        @Override
        public void onEdit(UserAddressDetailBean detailBean) {
            // Request code TYPE_EDIT; a saved edit returns RESULT_OK and triggers a reload.
            UserAddressDetailActivity.startWithBean(UserAddressManListActivity.this,
                    UserAddressDetailActivity.TYPE_EDIT, detailBean);
        }
    };

    private void loadAddresses(boolean first) {
        addressPresenter.loadAddresses(first);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        if (isLoading) {
            LoadingUtils.hide();
        } else {
            super.hideLoadingView();
        }
    }

    @Override
    public void showListLoading(boolean showLoading) {
        // true shows a dialog; false shows the full-page loading view only when the adapter is
        // empty, so a list already on screen is not covered during a reload.
        if (showLoading) {
            LoadingUtils.show(this);
        } else if (adapter == null || adapter.isEmpty()) {
            super.showLoadingView();
        }
    }

    @Override
    public void onAddressesLoaded(List<UserAddressDetailBean> addressBeans) {
        // Refresh is stopped first so the spinner ends on both the data path and the empty path.
        refreshLayout.finishRefresh();
        if (addressBeans != null && addressBeans.size() > 0) {
            adapter.setData(addressBeans);
            adapter.notifyDataSetChanged();
            // Outside select mode the add button hides at PAGE_SIZE or more: 20 addresses hide it,
            // 19 show it. In select mode it always shows, because there it submits the choice.
            if (addressBeans.size() >= PAGE_SIZE && pickMode != MODE_SELECT) {
                submitButton.setVisibility(View.GONE);
            } else {
                submitButton.setVisibility(View.VISIBLE);
            }
        } else {
            // A null or empty list shows the empty view and keeps the button visible so an address
            // can be added.
            submitButton.setVisibility(View.VISIBLE);
            mLoadingDataStatusView.showEmptyView(AppResources.AppResourceIds.StringRes2.empty_address, "您还没有可用的地址");
            mLoadingDataStatusView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDeleteSuccess() {
        ToastUtils2.show(getApplicationContext(), "删除用户地址成功！");
        loadAddresses(false);
    }

    @Override
    public void onSetDefaultFailed() {
        ToastUtils2.show(getApplicationContext(), "设置默认地址失败！");
    }

    @Override
    public void onEmptyMessage(String message) {
        ToastUtils2.show(getApplicationContext(), message);
        mLoadingDataStatusView.showEmptyView(AppResources.AppResourceIds.StringRes2.empty_address, "您还没有可用的地址");
        mLoadingDataStatusView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any request code counts; RESULT_OK from add or edit hides the status view and reloads
        // with false.
        if (resultCode == Activity.RESULT_OK) {
            mLoadingDataStatusView.setVisibility(View.GONE);
            loadAddresses(false);
        }
    }

    @Override
    public void onNetError() {
        refreshLayout.finishRefresh();
        mLoadingDataStatusView.showNetErrorView();
        mLoadingDataStatusView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDefaultStatusChanged(final UserAddressDetailBean detailBean) {
        // status 1 selects the set-default toast and any other value the cancel toast; both then
        // reload.
        if (detailBean.status == 1) {
            ToastUtils2.show(getApplicationContext(), "设置默认地址成功！");
        } else {
            ToastUtils2.show(getApplicationContext(), "取消默认地址成功！");
        }
        loadAddresses(false);
    }

    @Override
    public void onSetDefaultSuccess() {
        ToastUtils2.show(getApplicationContext(), "设置默认地址成功！");
        loadAddresses(false);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.AppResourceIds.IdRes.bottom_button) {
            if (pickMode == MODE_SELECT) {
                // -1 means no row is selected; otherwise the bean at that position is returned
                // under ADDRESS_DETAIL_EXTRA.
                int position = adapter.getSelectedPosition();
                if (position == -1) {
                    ToastUtils2.show(this, "请选择新地址");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra(ADDRESS_DETAIL_EXTRA, (Serializable) adapter.getDatas().get(position));
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                // Outside select mode the bottom button opens the add page.
                UserAddressDetailActivity.start(UserAddressManListActivity.this,
                        UserAddressDetailActivity.TYPE_ADD);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
