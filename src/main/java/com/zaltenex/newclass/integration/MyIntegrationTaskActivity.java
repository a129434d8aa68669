/*
 * Shows the signed-in user's credit tasks in a pull-to-refresh list. Each task tap either asks for
 * the task to be claimed or opens the screen where the task can be done. A presenter built in
 * onCreate, with an app-dependent type, fetches tasks with the session token. It calls back into
 * this view through onTaskListLoaded, onTasksLoaded, onTaskFinished and the error hooks, which
 * fill the adapter's sections and then notify it. Two flags, set when the user leaves for certain
 * tasks, trigger narrower reloads in onResume, and an event-bus message posted after each
 * successful claim triggers a full reload.
 */
package com.zaltenex.newclass.integration;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.integration.entity.IntegrationTask;
import com.velrono.data.server.integration.entity.InviteIntegrationTask;
import com.velrono.data.server.integration.entity.UserIntegration;
import com.zaltenex.newclass.integration.adapter.IntegrationTaskAdapter;
import com.zaltenex.newclass.integration.presenter.IntegrationTaskContract;
import com.zaltenex.newclass.integration.presenter.TaskPresenterImpl;
import com.lorlanex.android.account.ui.userinfo.UserInfoActivity;
import com.lorlanex.android.base.module.ModuleBaseActivity;
import com.lorlanex.android.platform.utils.ToastUtils2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.yy.android.educommon.log.Logger;

import androidx.annotation.NonNull;
import databinding.ActivityMyIntegrationTaskBinding;
import de.greenrobot.event.EventBus;
import errors.ServerException;
import events.EventMessage;
import events.EventType;
import invite.InviteFriendLauncher;
import com.lorlanex.android.platform.utils.NetworkUtils;
import refresh.HqwxRefreshListener;
import services.LoginNavigator;
import session.UserSession;

import java.util.ArrayList;
import java.util.List;

public class MyIntegrationTaskActivity extends ModuleBaseActivity
        implements IntegrationTaskContract.TaskView {
    private TitleBar titleBar;
    private HqwxRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private IntegrationTaskAdapter adapter;
    private TaskPresenterImpl<IntegrationTaskContract.TaskView> presenter;
    /**
     * Set by task hand-offs that lead to a screen which can change task state; onResume then
     * reloads type 1 once and clears the flag.
     */
    private boolean needReloadOnResume = false;
    /**
     * Set only by category 8 in the go-tap switch; onResume then reloads type 2 once and clears
     * the flag.
     */
    private boolean needInviteRefreshOnResume = false;
    /**
     * Inflated in onCreate before initViews, which reads its views from it; hideLoadingView and
     * RootViewProvider also reach the layout through this field.
     */
    ActivityMyIntegrationTaskBinding binding;

    /**
     * Adapter callbacks: a receive tap asks the presenter to claim the task, and a go tap sends
     * the user to where the task can be completed.
     */
    private IntegrationTaskAdapter.OnTaskClickListener taskClickListener = new IntegrationTaskAdapter.OnTaskClickListener() {
        @Override
        public void onReceiveClick(IntegrationTask task) {
            // The outcome comes back through onTaskFinished on success or onFinishTaskError on
            // failure.
            presenter.finishTask(task);
        }

        @Override
        public void onGoClick(IntegrationTask task) {
            // Invite tasks are matched by class before the status and category checks, so they
            // open the invite flow even when their status is 2.
            if (task instanceof InviteIntegrationTask) {
                // 邀请好友
                InviteFriendLauncher.launch(MyIntegrationTaskActivity.this);
                return;
            }

            // 已领取
            if (task.status == 2) {
                return;
            }

            // creditCategoryId is cast to int so it can drive the switch below.
            int categoryId = (int) task.creditCategoryId;

            // The session's task handler gets the first chance at every category; when it returns
            // true, nothing below runs and no reload flag is set.
            if (UserSession.getTaskHandler().interceptTask(MyIntegrationTaskActivity.this, categoryId)) {
                return;
            }

            // Categories without a case here do nothing. Only the branches that set a flag cause a
            // reload when the user comes back.
            switch (categoryId) {

                case 4: // 昵称修改
                    UserInfoActivity.launch(MyIntegrationTaskActivity.this);
                    needReloadOnResume = true;
                    break;

                case 5: // 好友邀请
                    LoginNavigator.startFriendInvite(MyIntegrationTaskActivity.this);
                    needReloadOnResume = true;
                    break;

                case 6: // 直播预约
                    LoginNavigator.startCategoryContent(MyIntegrationTaskActivity.this, 1, "当前考试暂无直播，请切换其它考试");
                    needReloadOnResume = true;
                    break;

                case 7: // 课程获取
                    LoginNavigator.startMainTab(MyIntegrationTaskActivity.this, 0);
                    break;

                case 8: // 邀请好友
                    InviteFriendLauncher.launch(MyIntegrationTaskActivity.this);
                    needInviteRefreshOnResume = true;
                    break;

                // Seven categories share one destination, main tab index 3, and none of them sets
                // a reload flag.
                case 9:  // 试题分享
                case 10: // 录播课学习
                case 11: // 直播课学习
                case 12: // 课后作业
                case 13: // 课程评价
                case 14: // 试卷测验
                case 15: // 模考测验
                    LoginNavigator.startMainTab(MyIntegrationTaskActivity.this, 3);
                    break;

                case 18: // 阅读
                case 19: // 评论
                case 22: // 转发
                case 23: // 分享
                    // Unlike the other branches, this one passes the application context rather
                    // than the activity.
                    LoginNavigator.startMainPage(getApplicationContext(), 2, 0);
                    break;

                case 20: // 创作
                    LoginNavigator.startStoryCreation(MyIntegrationTaskActivity.this);
                    break;

                case 21:
                    UserInfoActivity.launch(MyIntegrationTaskActivity.this);
                    needReloadOnResume = true;
                    break;

                case 24: // 分享
                    LoginNavigator.startMainTab(MyIntegrationTaskActivity.this, 0);
                    break;

                case 40:
                case 41:
                    UserInfoActivity.launch(MyIntegrationTaskActivity.this);
                    needReloadOnResume = true;
                    break;

                case 42:
                    // The course category to open is taken from the task handler for this
                    // activity.
                    LoginNavigator.startCategoryCourse(MyIntegrationTaskActivity.this, UserSession.getTaskHandler().getCategoryId(MyIntegrationTaskActivity.this));
                    break;

                case 43:
                    LoginNavigator.startCategoryContent(MyIntegrationTaskActivity.this, 2, "当前考试暂无题库，请切换其它考试");
                    break;

                case 44:
                    LoginNavigator.startCategoryContent(MyIntegrationTaskActivity.this, 3, "当前考试暂无图书，请切换其它考试");
                    break;

                case 45:
                    LoginNavigator.startCategoryContent(MyIntegrationTaskActivity.this, 1, "当前考试暂无直播，请切换其它考试");
                    needReloadOnResume = true;
                    break;

                case 46:
                    LoginNavigator.startCategoryContent(MyIntegrationTaskActivity.this, 4, "当前考试暂无相关内容，请切换其它考试");
                    break;
            }

        }
    };

    /**
     * With a connection, a pull reloads all tasks and leaves the spinner for the load callbacks to
     * stop. Without one, it shows a toast and stops the spinner at once, because no request will
     * finish it.
     */
    private HqwxRefreshListener refreshListener = new HqwxRefreshListener() {
        @Override
        public void onRefresh(HqwxRefreshLayout layout) {
            if (NetworkUtils.isNetConnected(MyIntegrationTaskActivity.this)) {
                getData();
            } else {
                ToastUtils2.showMessage(MyIntegrationTaskActivity.this, getString(R.string.network_error_please_check_it));
                layout.finishRefresh();
            }
        }

        // Load-more is disabled in initViews, so this callback has no work.
        @Override
        public void onLoadMore(HqwxRefreshLayout layout) {
            // Ignored
        }
    };

    /**
     * 请求任务数据
     */
    private void requestAllTasks() {
        // The account token is read at call time, so each load uses the current session.
        presenter.loadTasks(UserSession.getAccount().getToken());
    }

    /**
     * 请求新用户任务数据
     */
    private void submitTaskTypeTwo() {
        presenter.loadTasksByType(UserSession.getAccount().getToken(), 2);
    }

    /**
     * 请求未完成任务数据
     */
    private void submitTaskTypeOne() {
        presenter.loadTasksByType(UserSession.getAccount().getToken(), 1);
    }

    /**
     * @return 获取当前用于任务P层的类型
     */
    private int getPresenterType() {
        // Returns 2 when the package is com.zaltenex.newclass, otherwise 5; the value is fixed
        // once, when the presenter is built in onCreate.
        return isNewClassApp() ? 2 : 5;
    }

    private void initViews() {
        titleBar = binding.titleBar;

        titleBar.setBottomViewVisibility(View.GONE);
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick(View view, TitleBar titleBar) {
                //跳转积分规则H5
                LoginNavigator.startBrowser(MyIntegrationTaskActivity.this, "http://mapp.example/statics/m/jifen/jifen.html", "积分规则", false);
            }
        });

        titleBar.setBackgroundColor(Color.TRANSPARENT);

        // The status view comes from the base activity; onLoadTasksError and the retry click use
        // it, so it is assigned before the first getData call in onCreate.
        mLoadingDataStatusView = binding.statusView;

        refreshLayout = binding.refreshLayout;
        recyclerView = refreshLayout.getRecyclerView();
        // Spacing per item, assuming dp2px scales by a density of 2: a view-type-1 item gets 56px
        // on top and 24px at the bottom, the last item gets 24px at the bottom, and every other
        // item gets no bottom space.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                RecyclerView.Adapter adapter = parent.getAdapter();
                // Without an adapter there are no positions or view types to check, so the offsets
                // stay as the superclass set them.
                if (adapter == null)
                    return;

                int pos = parent.getChildAdapterPosition(view);
                int viewType = adapter.getItemViewType(pos);
                if (viewType == 1) {
                    outRect.top = DensityUtils.dp2px(MyIntegrationTaskActivity.this,  28);
                }

                // type 1 item and last item
                if (viewType == 1 ||
                        pos == adapter.getItemCount() - 1) {
                    outRect.bottom = DensityUtils.dp2px(MyIntegrationTaskActivity.this,  12);
                } else {
                    outRect.bottom = 0;
                }
            }
        });

        // Tapping the status view, for example in its error state, retries the full load.
        mLoadingDataStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });

        this.recyclerView = findViewById(R.id.rv_list);
        // Load-more is turned off, so only a pull starts a request from this layout.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(refreshListener);

        adapter = new IntegrationTaskAdapter(this);
        adapter.setOnTaskClickListener(taskClickListener);

        recyclerView.setAdapter(adapter);
    }

    /**
     * An exact package-name match decides both the presenter type and whether the common-task
     * section is filled.
     */
    private boolean isNewClassApp() {
        final String packageName = getPackageName();
        return TextUtils.equals(packageName, "com.zaltenex.newclass");
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyIntegrationTaskActivity.class));
    }

    /**
     * Every full reload goes through here: the first load, pull-to-refresh, the status-view retry
     * and credit-refresh events.
     */
    private void getData() {
        requestAllTasks();
    }

    @Override
    public void onLoadTasksError(Throwable throwable) {
        // The status view chooses its error display from the throwable; the refresh spinner is not
        // stopped here.
        mLoadingDataStatusView.showErrorViewByThrowable(throwable);
    }

    @Override
    public void onTasksLoaded(int type, List<IntegrationTask> tasks) {
        // The spinner is stopped first, so a pull ends whatever type arrives.
        refreshLayout.finishRefresh();
        // A type 1 result drops tasks with status 2 before filling the newbie section. For
        // example, statuses [0, 2, 1] leave two tasks. A type 2 result replaces the daily section
        // without filtering, and any other type only redraws.
        if (type == 1) {
            List<IntegrationTask> unCompletedTaskList = new ArrayList<>(0);
            // uncompleted list for not finished
            for (int i = 0; i < tasks.size(); i++) {
                IntegrationTask task = tasks.get(i);
                if (task.status != 2) {
                    unCompletedTaskList.add(task);
                }
            }
            adapter.setNewbieTasks(unCompletedTaskList);
        } else if (type == 2) {
            adapter.setDailyTasks(tasks);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTaskListLoaded(List<IntegrationTask> unCompletedTasks, List<IntegrationTask> newUserTasks, List<IntegrationTask> commonTasks, UserIntegration userIntegration) {
        // Tasks with status 2 are filtered out and each kept task is logged; if every task has
        // status 2, the section is set to an empty list.
        if (unCompletedTasks != null && unCompletedTasks.size() > 0) {
            List<IntegrationTask> unCompletedTaskList = new ArrayList<>(0);
            // uncompleted list for not finished
            for (int i = 0; i < unCompletedTasks.size(); i++) {
                IntegrationTask task = unCompletedTasks.get(i);
                if (task.status != 2) {
                    unCompletedTaskList.add(task);
                    Logger.info(this, "keepon onGetAllTaskListSuccess " + task.name);
                }
            }
            adapter.setNewbieTasks(unCompletedTaskList);
        }

        //new user
        if (newUserTasks != null && newUserTasks.size() > 0) {
            adapter.setDailyTasks(newUserTasks);
        }

        //common
        if (isNewClassApp()) { // 仅该包名下展示日常任务
            if (commonTasks != null && commonTasks.size() > 0) {
                adapter.setMoreTasks(commonTasks);
            }
        }
        //user integration
        if (userIntegration != null) {
            adapter.setUserIntegration(userIntegration);
        }
        // One full notify runs after all sections are set, covering whichever of them changed.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoadingView() {
        // Also ends any pull-to-refresh in progress, through the binding's layout.
        super.hideLoadingView();
        binding.refreshLayout.finishRefresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist and be set as content before initViews reads views from it.
        binding = ActivityMyIntegrationTaskBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        initViews();
        // The presenter is built after initViews, so the adapter exists before any callback;
        // onAttach hands it this view before the first request.
        presenter = new TaskPresenterImpl<>(getPresenterType());
        presenter.onAttach(this);
        getData();

        // This is paired with unregister in onDestroy; onEventMainThread is the handler that
        // receives the events.
        EventBus.getDefault().register(this);

        // Immersion styling is set up with RootViewProvider, which supplies the layout root as its
        // title-bar view.
        setImmersionConfig(new RootViewProvider(this));
        binding.getRoot().setBackgroundResource(R.drawable.bg_integration_task);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is null only if onCreate did not reach its construction; the bus
        // registration made in onCreate is removed after it.
        if (presenter != null) {
            presenter.onDetach();
        }
        EventBus.getDefault().unregister(this);
    }

    // 监听
    public void onEventMainThread(EventMessage event) {
        // onTaskFinished posts this same event, so each successful claim leads to a full reload
        // once the event is delivered.
        if (event.type == EventType.ON_REFRESH_USER_CREDIT) {
            getData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each flag is consumed once. Both can be set on the same resume, which sends two separate
        // requests.
        if (needReloadOnResume) {
            submitTaskTypeOne();
            needReloadOnResume = false;
        }
        if (needInviteRefreshOnResume) {
            submitTaskTypeTwo();
            needInviteRefreshOnResume = false;
        }
    }

    @Override
    public void onFinishTaskError(Throwable throwable) {
        // A generic message is the default; for a ServerException, the server's own message is
        // shown instead.
        String message = "领取失败,请稍后重试";
        if (throwable instanceof ServerException) {
            message = throwable.getMessage(); // 服务器返回错误的话,直接把错误结果弹出来
        }
        ToastUtils2.showMessage(this, message);
        Logger.error(this, " MyIntegrationTaskActivity onSubmitTaskFailed ", throwable);
    }

    @Override
    public void onTaskFinished(IntegrationTask integrationTask) {
        String desc;

        int categoryId = (int) integrationTask.creditCategoryId;
        // Categories without a case, including 21 and 40 to 46, fall back to the default text.
        switch (categoryId) {
            case 3:
                desc = "注册登录成功";
                break;
            case 4:
                desc = "昵称修改成功";
                break;
            case 5:
                desc = "好友邀请成功";
                break;
            case 6:
                desc = "直播预约成功";
                break;
            case 7:
                desc = "课程获取成功";
                break;
            case 8:
                desc = "邀请好友成功";
                break;
            case 9:
                desc = "试题分享成功";
                break;
            case 10:
                desc = "录播课学习成功";
                break;
            case 11:
                desc = "直播课学习成功";
                break;
            case 12:
                desc = "课后作业完成";
                break;
            case 13:
                desc = "课程评价完成";
                break;
            case 14:
                desc = "试卷测验完成";
                break;
            case 15:
                desc = "模考测验完成";
                break;
            case 18:
                desc = "阅读完成";
                break;
            case 19:
                desc = "评论成功";
                break;
            case 20:
                desc = "创作成功";
                break;
            case 22:
                desc = "转发成功";
                break;
            case 23:
                desc = "分享成功";
                break;
            case 24:
                desc = "分享成功";
                break;
            default:
                desc = "已领取";
                break;
        }

        // 刷新用户积分
        EventBus.getDefault().post(new EventMessage(EventType.ON_REFRESH_USER_CREDIT));

        int unclaimedCount = integrationTask.unclaimedCount;
        int credit = integrationTask.credit;
        // Credits shown equal credit times unclaimedCount when any claims are pending, and a
        // single credit otherwise. For example, credit 5 with unclaimedCount 3 shows 15, and with
        // unclaimedCount 0 shows 5.
        int credits = unclaimedCount > 0 ? credit * unclaimedCount : credit;

        ToastUtils2.showCreditToast(this, desc, credits);
    }

    @Override
    public void showLoadingView() {
        // The full loading view appears only while the list is empty, so a reload over existing
        // rows keeps those rows visible.
        if (adapter == null || adapter.getItemCount() == 0) {
            super.showLoadingView();
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
    }

    /**
     * Hands the base activity's immersion setup the layout root in place of a separate title-bar
     * view.
     */
    class RootViewProvider extends ModuleBaseActivity.SecondaryImmersionConfig {

        final MyIntegrationTaskActivity outerActivity;

        RootViewProvider(MyIntegrationTaskActivity ac) {
            this.outerActivity = ac;
        }

        @Override
        public View getTitleBarView() {
            return outerActivity.binding.getRoot();
        }
    }
}
