/*
 * Base screen for a paged list of papers: subclasses supply the paper-type request parameter, the
 * list adapter and how the loaded list is bound. onCreate binds views, reads the box id, derives
 * permitted from the stored permission, sets the adapter and, when online with a box id, requests
 * the first page from offset "0"; pulling up requests the next 15 from loadedCount, guarded by an
 * 8-second timeout. Loader replies flow through onDataLoaded or onDataFailed, which stop the
 * loading view and timeout and show the error page when nothing is loaded. Taps open a paper only
 * if it is open, online and either unlocked or permitted; payment events over EventBus recompute
 * permission and reload.
 */
package com.android.tiku.architect.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.lorlanex.android.tiku.common.base.BaseActivity;
import com.android.tiku.architect.common.message.PayMessage;
import com.lorlanex.android.tiku.common.ui.CryErrorPage;
import com.android.tiku.architect.common.ui.ptr.PtrDefaultHandler;
import com.android.tiku.architect.common.ui.ptr.PtrFrameLayout;
import com.android.tiku.architect.dataloader.CourseDataLoader;
import com.android.tiku.architect.dataloader.base.DataFailType;
import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.lorlanex.android.tiku.model.PaperExerciseRecord;
import com.lorlanex.android.tiku.model.PaperInfo;
import com.lorlanex.android.tiku.storage.PermissionStore;
import com.lorlanex.android.tiku.storage.bean.Permission;
import com.lorlanex.android.tiku.storage.bean.PermissionTwo;
import com.android.tiku.architect.storage.sp.EduPrefStore;
import com.android.tiku.architect.utils.DialogUtil;
import com.lorlanex.android.tiku.utils.ActUtils;
import com.lorlanex.android.tiku.utils.GlobalUtils;
import com.lorlanex.android.tiku.utils.HiidoUtil;
import com.lorlanex.android.tiku.utils.LogUtils;
import com.lorlanex.android.tiku.utils.StringUtils;
import com.lorlanex.android.tiku.utils.ToastUtils;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.lorlanex.android.tiku.utils.connetion.NetUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseHisRealActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    /**
     * Read from EduPrefStore in onCreate; every Long.valueOf on it throws NumberFormatException if
     * it is not numeric.
     */
    private String boxId;
    /**
     * Delay before timeoutRunnable fires during a pull-up load; either load callback removes the
     * pending runnable first.
     */
    private final int timeoutMillis = 8000;

    @BindView(R.id.tv_arrow_title)
    TextView mTvArrowTitle;

    @BindView(R.id.tv_middle_title)
    TextView mTvMiddleTitle;

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.ptr)
    protected PtrFrameLayout ptrFrameLayout;
    @BindView(R.id.error_page)
    CryErrorPage mErrorPage;

    /**
     * Ends the pull-up with footer state 1 and shows a network-timeout toast; posted only from
     * onUpLoadBegin and removed in onDataLoaded and onDataFailed.
     */
    protected Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            ptrFrameLayout.upLoadComplete(1);
            ToastUtils.showShort(BaseHisRealActivity.this, "网络连接超时");
        }
    };
    // 已加载的数量, 数据源
    private int loadedCount = 0;
    /**
     * Grows by appending each loaded page and is not cleared anywhere in this class.
     */
    private List<PaperInfo> paperInfos = new ArrayList<>();

    /**
     * Set by updatePermission; decides whether locked papers open and is passed to createAdapter.
     */
    private boolean permitted = false;
    private boolean initialLoad = true;

    private String subjectId = "775";

    /**
     * 试卷类型, 用作网络请求参数.
     *
     * @return
     */
    @NonNull
    protected abstract String getPaperType();

    /**
     * 创建试卷列表的适配器
     *
     * @param permitted
     * @return
     */
    @NonNull
    protected abstract BaseAdapter createAdapter(boolean permitted);

    /**
     * Permission is resolved before initListView so createAdapter receives the final permitted
     * value. Without a network the error page shows and no request is made; with an empty boxId
     * neither loading nor error is shown. The EventBus and receiver registrations here are undone
     * in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_history_real);

        ButterKnife.bind(this);
        initTitle();
        initPtr();
        initExtra();
        boxId = EduPrefStore.getInstance().getBoxId(BaseHisRealActivity.this);

        // The permission key combines the user id and the numeric box id through
        // StringUtils.intToString.
        Permission per = PermissionStore.getInstance().getPermission(StringUtils.intToString(UserHelper.getUserId(this).intValue(), Long.valueOf(boxId)));
        updatePermission(per);

        initListView();
        if (NetUtils.isNetConnected(BaseHisRealActivity.this)) {
            if (!TextUtils.isEmpty(boxId)) {
                showLoading();
                loadData("0");
            }
        } else {
            showError(getString(R.string.net_error));
        }

        //接收购买成功消息
        EventBus.getDefault().register(this);

        //注册广播 更新试卷列表
        registerReceiver(updateReceiver, new IntentFilter("com.android.tiku.action.UPDATE_PAPER_LIST"));

    }

    /**
     * 更新试卷列表广播
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "com.android.tiku.action.UPDATE_PAPER_LIST")) {
                BaseAdapter adapter = createAdapter(permitted);
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregisterReceiver(updateReceiver);

        EventBus.getDefault().unregister(BaseHisRealActivity.this);
    }

    /**
     * Only the footer path loads, since the refresh callback is left empty. Each pull-up requests
     * from loadedCount, e.g. after 15 papers it sends "15", and posts the timeout that the load
     * callbacks remove.
     */
    protected void initPtr() {
        ptrFrameLayout.setFooterEnable(true);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            /**
             * onRefreshBegin空方法
             * @param frame frame
             */
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }

            @Override
            public void onUpLoadBegin(PtrFrameLayout frame) {
                loadData(String.valueOf(loadedCount));
                ptrFrameLayout.postDelayed(timeoutRunnable, timeoutMillis);
            }

            @Override
            public void onContentScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Hook for subclasses, called from onCreate after the title and pull-to-refresh setup and
     * before boxId is read.
     */
    protected void initExtra() {

    }

    private void initListView() {
        listview.setOnItemClickListener(this);
        listview.setAdapter(createAdapter(permitted));
        mErrorPage.setImageRes(getErrorImageRes());
    }

    /**
     * Override to change the error page image; read once in initListView.
     */
    protected int getErrorImageRes() {
        return R.mipmap.ic_error_no_data;
    }


    private void initTitle() {
        mTvMiddleTitle.setText(getIntent().getStringExtra("arrow_title"));
        mTvArrowTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onBackPressed();
            }
        });
    }

    /**
     * Subtracts the list's header count so rows map onto paperInfos; taps on a header or past the
     * end raise IndexOutOfBoundsException and are ignored.
     */
    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        PaperInfo pi;
        try {
            pi = paperInfos.get(position - listview.getHeaderViewsCount());
        } catch (IndexOutOfBoundsException e) {
            return;
        }
        if (pi == null) {
            return;
        }
        // 未开启的试卷不跳转
        if (pi.isUnOpen()) {
            return;
        }
        // is_lock 1 means locked: permitted users open it when online, others get the activation
        // dialog; any other value opens it when online.
        if (1 == pi.is_lock) {
            if (permitted) {
                if (!NetUtils.isNetConnected(BaseHisRealActivity.this)) {
                    ToastUtils.showShort(getApplicationContext(), getString(R.string.net_error));
                    return;
                }
                openPaper(pi);
            } else {
                //试卷加锁且不授权
                showActivateDialog();
            }
        } else {
            //试卷没加锁
            if (!NetUtils.isNetConnected(BaseHisRealActivity.this)) {
                ToastUtils.showShort(getApplicationContext(), getString(R.string.net_error));
                return;
            }
            openPaper(pi);
        }

    }

    /**
     * The resume branch reuses the stored record's exercise mode; for both destinations, whether
     * the paper type equals "7" is passed as a flag.
     */
    private void openPaper(PaperInfo pi) {

        // 与记录中的试卷相同则接着做题, 否则打开试卷详情
        if (EduPrefStore.getLastPaperId(BaseHisRealActivity.this, Long.valueOf(boxId), pi.type) == Long.valueOf(pi.id)) {
            PaperExerciseRecord record = EduPrefStore.getLastExerciseRecord(BaseHisRealActivity.this, Long.valueOf(boxId), pi.type);
            ActUtils.toPaperAct(BaseHisRealActivity.this, false, Long.parseLong(pi.id), pi.type,
                    pi.sch_id, record.exerciseMode, getPaperType().equals("7"), record);
        } else {
            ActUtils.toPaperBriefAct(BaseHisRealActivity.this, false, pi, getPaperType().equals("7"), getDetailTitle());
        }
    }


    /**
     * Logs the prompt and records it in EduPrefStore before showing a confirm dialog; confirming
     * logs three activation events and opens the payment web page, cancelling logs only a cancel
     * event.
     */
    private void showActivateDialog() {

        GlobalUtils.onEventProxy(getApplicationContext(), "Other_BUY_Active");
        EduPrefStore.getInstance().recordActivatePrompt(BaseHisRealActivity.this);
        DialogUtil.showAlertDialog(BaseHisRealActivity.this, "提示",
                "该题库未激活,确定激活吗？", "确定", "取消", new Runnable() {
                    @Override
                    public void run() {
                        MobclickAgent.onEvent(BaseHisRealActivity.this, "Activate_4");
                        HiidoUtil.onEvent(BaseHisRealActivity.this, "Activate_4");
                        GlobalUtils.onEventProxy(getApplicationContext(), "POP_BUY_Activate");
                        ActUtils.toPayWebAct(BaseHisRealActivity.this, false);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        GlobalUtils.onEventProxy(getApplicationContext(), "POP_BUY_Cancel");
                    }
                });
    }

    /**
     * 接收支付相关消息
     *
     * @param msg
     */
    public void onEventMainThread(PayMessage msg) {
        switch (msg.type) {
            case PAY_SUCCESS:
            case WX_PAY_SUCCESS:
                showLoading();
                LogUtils.d(BaseHisRealActivity.this, "onEventMainThread, PAY_SUCCESS");
                break;
            case PAY_FAIL:
            case WX_PAY_FAIL:
                LogUtils.d(BaseHisRealActivity.this, "onEventMainThread, PAY_FAIL");
                break;
            case PAY_SUCCESS_PERMISSION_UPDATE_DONE: // 支付更新Permission完成
                LogUtils.d(BaseHisRealActivity.this, "onEventMainThread, PAY_SUCCESS_PERMISSION_UPDATE_DONE");
                refreshPermission();
                break;
        }
    }

    /**
     * Same permission and load steps as onCreate, but hides the loading view when boxId is empty,
     * since the pay-success event already showed it; any exception is printed and not rethrown.
     */
    private void refreshPermission() {
        try {
            //更新权限
            Permission per = PermissionStore.getInstance().getPermission(StringUtils.intToString(UserHelper.getUserId(this).intValue(), Long.valueOf(boxId)));
            updatePermission(per);
            if (NetUtils.isNetConnected(BaseHisRealActivity.this)) {
                if (!TextUtils.isEmpty(boxId)) {
                    showLoading();
                    loadData("0");
                } else {
                    hideLoading();
                }
            } else {
                showError(getString(R.string.net_error));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 根据权限设置是否授权
     *
     * @param per
     */
    private void updatePermission(Permission per) {
        if (per != null) {
            //有全局权限
            if (per.getPermisson()!=null) {
                permitted = true;
            } else {
            //否则判断模块权限
                List<PermissionTwo> permissionTwos = per.getPermissionTwos();
                if (permissionTwos.size() > 1) {
                    permitted = permissionTwos.get(0).getPermission() || permissionTwos.get(1).getPermission();
                } else {
                    permitted = permissionTwos.get(0).getPermission();
                }
            }
        } else {
            permitted = true;
        }
    }

    /*
     * 只负责联网请求试卷列表, 结果交给 onDataLoaded / onDataFailed.
     */
    protected void loadData(String moreNum) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserHelper.getUser(BaseHisRealActivity.this).getPassport());
        params.put("boxId", boxId);
        params.put("paper_type", getPaperType());
        params.put("from", moreNum);
        params.put("rows", "15");
        CourseDataLoader.getInstance().loadPaperList(getApplicationContext(), this, new IBaseLoadHandler() {
            @Override
            public void onDataBack(Object data) {
                onDataLoaded(data);
            }

            @Override
            public void onDataFail(DataFailType type) {
                onDataFailed(type);
            }
        }, params);
    }

    /**
     * 试卷列表加载完成
     *
     * @param o
     */
    protected void onDataLoaded(Object o) {
        //删除loading
        hideLoading();
        ptrFrameLayout.removeCallbacks(timeoutRunnable);
        if (null != o) {
            List<PaperInfo> tempPapers = (List<PaperInfo>) o;
            paperInfos.addAll(tempPapers);
            //绑定ListView
            bindPapers(paperInfos);
            ptrFrameLayout.setVisibility(View.VISIBLE);
            mErrorPage.setVisibility(View.GONE);
            ptrFrameLayout.upLoadComplete(0);
        } else {
            // 没有更多了
            ptrFrameLayout.upLoadComplete(2);
        }

        loadedCount = paperInfos.size();
        // 为空 显示 暂无试卷提示
        if (paperInfos.size() == 0) {
            showError(getEmptyMessage());
        }
    }

    /**
     * A failure ends the footer with state 2, the same as no more data, and keeps already loaded
     * papers on screen; the error page appears only when none are loaded.
     */
    protected void onDataFailed(DataFailType failType) {
        hideLoading();
        ptrFrameLayout.removeCallbacks(timeoutRunnable);
        ptrFrameLayout.upLoadComplete(2);
        if (paperInfos.size() == 0) {
            showError(getEmptyMessage());
        }
    }

    /**
     * 绑定ListView(适配器数据更新)
     *
     * @param paperInfos paperInfos
     */
    protected abstract void bindPapers(List<PaperInfo> paperInfos);

    /**
     * 显示错误页
     *
     * @param errorText errorText
     */
    private void showError(CharSequence errorText) {
        ptrFrameLayout.setVisibility(View.GONE);
        mErrorPage.setErrorDest(errorText).show(true);
    }

    protected CharSequence getEmptyMessage() {
        return getString(R.string.no_paper);
    }

    /**
     * Title passed to the paper detail screen from openPaper; subclasses may override.
     */
    protected String getDetailTitle() {
        return "试卷详情";
    }

    /**
     * Parses boxId on each call, throwing NumberFormatException if it is not numeric.
     */
    protected long getBoxIdLong() {
        return Long.valueOf(boxId);
    }

}
