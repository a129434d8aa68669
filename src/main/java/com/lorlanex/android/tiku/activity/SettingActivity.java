/*
 * Shows a settings screen whose rows open other screens, switch push messages on or off, clear
 * cached data and log the user out. onCreate binds the views, styles the header, then wires every
 * row to the shared onClick, which dispatches by view id; the push switch has its own listener.
 * Most rows report analytics events before they act. Push state lives in AppPrefs: the switch
 * writes it and startPushService reads it back, so the preference must be stored before the
 * service is started.
 */
package com.lorlanex.android.tiku.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.tiku.common.base.BaseApplication;
import com.lorlanex.android.tiku.common.ui.SwitchButton;
import com.lorlanex.android.tiku.kickoff.KickOffChecker;
import com.android.tiku.architect.service.YYPushService;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.utils.ActUtils;
import com.lorlanex.android.tiku.utils.GlobalUtils;
import com.lorlanex.android.tiku.utils.HiidoUtil;
import com.lorlanex.android.tiku.utils.LogUtils;
import com.android.tiku.architect.utils.DataCleanManager;
import com.android.tiku.architect.utils.DialogUtil;
import com.android.tiku.architect.utils.PushUtils;
import com.lorlanex.android.tiku.utils.ToastUtils;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.lorlanex.android.tiku.utils.local_log.LocalLog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import router.Router2;
import session.UserSession;
import com.umeng.analytics.MobclickAgent;

/**
 * 更多设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_arrow_title)
    TextView mTvArrowTitle;

    @BindView(R.id.tv_middle_title)
    TextView mTvMiddleTitle;

    @BindView(R.id.header)
    RelativeLayout mHeader;

    @BindView(R.id.reset_pwd)
    TextView mResetPwd;

    @BindView(R.id.jpush_setting)
    SwitchButton mSwitchButtonJpush;

    @BindView(R.id.question_number)
    TextView mQuestionNumber;
    @BindView(R.id.tv_feedback)
    TextView tvFeedBack;

    @BindView(R.id.tv_announce_list)
    TextView tvAnnounceList;

    @BindView(R.id.rlyt_clear_cache)
    RelativeLayout rltClearCache;

    @BindView(R.id.tv_clear_cache_size)
    TextView tvClearCache;

    @BindView(R.id.tv_real_feedback)
    TextView tvRealFeedBack;

    @BindView(R.id.tv_about)
    TextView tvAbout;

    @BindView (R.id.btn_exit_logined)
    Button btnExitLogined;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492943);
        // Binding must come before initHeader and initListeners, which read the bound fields and
        // would hit null otherwise.
        ButterKnife.bind(this);
        initHeader();
        initListeners();
    }

    private void initHeader() {
        mTvMiddleTitle.setText("设置");
        mTvArrowTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
            // Reports the click to the VdsAgent tracker, then handles it.
            VdsAgent.onClick(this, v);
            onBackPressed();
            }
        });
        mTvArrowTitle.setTextColor(getResources().getColor(2131099751));
        Drawable left = getResources().getDrawable(2131231423);
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // intrinsic size first; without this the icon would have zero size and not appear.
        left.setBounds(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight());
        mTvArrowTitle.setCompoundDrawables(left, null, null, null);
        mHeader.setBackgroundColor(getResources().getColor(2131099755));
    }

    private void initListeners() {
        // 重置密码
        mResetPwd.setOnClickListener(this);

        // 新消息推送
        mSwitchButtonJpush.setTextOff("");
        mSwitchButtonJpush.setTextOn("");
        // The saved choice is applied before the listener is attached, so restoring it does not
        // fire the listener with its analytics and service calls.
        boolean isReceive = AppPrefs.getInstance().isReceiveJpush(this);
        mSwitchButtonJpush.setChecked(isReceive);
        mSwitchButtonJpush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                MobclickAgent.onEvent(SettingActivity.this, "Push_Settings");
                HiidoUtil.onEvent(SettingActivity.this,"Push_Settings");
                GlobalUtils.onEventProxy(getApplicationContext(), "Setting_Push");
                // Stored before startPushService, which reads this preference again and would skip
                // starting if the old value were still saved.
                AppPrefs.getInstance().setReceiveJpush(SettingActivity.this, isChecked);

                if (isChecked) {
                    // Starting also requires a logged-in user, which startPushService checks.
                    startPushService();
                    PushUtils.register(getApplicationContext());
                } else {
                    //关闭实时推送
                    Intent intent = YYPushService.newIntent(SettingActivity.this, null);
                    stopService(intent);

                    PushUtils.unregister(getApplicationContext());
                }
            }
        });
        // 选题数量
        mQuestionNumber.setOnClickListener(this);

        tvAbout.setOnClickListener(this);

        // 应用市场评分
        tvFeedBack.setOnClickListener(this);

        // 公告列表
        tvAnnounceList.setOnClickListener(this);

        // 清除缓存
        rltClearCache.setOnClickListener(this);
        // The size is measured once when the screen opens; afterwards it changes only when the
        // clear-cache dialog sets it to 0KB.
        String size = DataCleanManager.getApplicationDataSize(this);
        tvClearCache.setText(size);

        //退出登录
        btnExitLogined.setOnClickListener(this);

        //真人反馈
        tvRealFeedBack.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // All rows share this listener; the view id picks the action, and any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.rlyt_clear_cache:
                MobclickAgent.onEvent(this, "Clear_the_cache");
                HiidoUtil.onEvent(this,"Clear_the_cache");
                GlobalUtils.onEventProxy(getApplicationContext(), "Setting_Cache");
                showClearCacheDialog();
                break;
            case R.id.tv_announce_list:
                MobclickAgent.onEvent(this, "Slide_Notice");
                HiidoUtil.onEvent(this,"Slide_Notice");
                ActUtils.toAnnounceAct(SettingActivity.this, false);
                break;
            case R.id.tv_feedback:
                try {
                    MobclickAgent.onEvent(this, "good_reputation");
                    HiidoUtil.onEvent(this,"good_reputation");
                    GlobalUtils.onEventProxy(getApplicationContext(), "Setting_Rate");
                    // Builds a market link to this app's own page from its package name; NEW_TASK
                    // lets the store app open in its own task.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.showShort(getApplicationContext(), "您还未安装任何应用市场");
                    LocalLog.e(SettingActivity.this, "feedback error", e);
                }
                break;
            case R.id.question_number:
                MobclickAgent.onEvent(this, "Test_a_few_choice");
                HiidoUtil.onEvent(this,"Test_a_few_choice");
                GlobalUtils.onEventProxy(getApplicationContext(), "Setting_QuizNum");
                ActUtils.toSelectQuestionAct(SettingActivity.this, false);
                break;
            case R.id.tv_about:
                MobclickAgent.onEvent(this, "regard");
                HiidoUtil.onEvent(this,"regard");
                GlobalUtils.onEventProxy(getApplicationContext(), "Setting_About");
                ActUtils.toAboutAct(SettingActivity.this, false);
                break;
            // Unlike most rows, reset password and logout report no analytics event here.
            case R.id.reset_pwd:
                ActUtils.toResetPwdAct(SettingActivity.this, false);
                break;
            case R.id.btn_exit_logined:
                showLogoutDialog();
                break;
            case R.id.tv_real_feedback:
                MobclickAgent.onEvent(this, "feedback");
                HiidoUtil.onEvent(this,"feedback");
                GlobalUtils.onEventProxy(getApplicationContext(),"Setting_Feedback");
                ActUtils.toFeedBackAct(this,false);
                break;
            default:
                break;
        }
    }


    /**
     * 是否清除缓存
     */
    private void showClearCacheDialog() {
        // The action clears the data, then shows 0KB instead of measuring the size again; no
        // second action is given.
        DialogUtil.showAlertDialog(this, "提示", "确定清除缓存吗？", "确定", "取消", new Runnable() {
            @Override
            public void run() {
                DataCleanManager.cleanApplicationData(SettingActivity.this);
                tvClearCache.setText("0KB");
                ToastUtils.showShort(SettingActivity.this, "清除成功");
            }
        }, null);
    }

    /**
     * 是否退出登录
     */
    private void showLogoutDialog() {
        DialogUtil.showAlertDialog(this, "提示", "确定要退出登录吗？", "确定", "取消", new Runnable() {
            @Override
            public void run() {
                // Logout order: clear the user, let the application react, open the phone-login
                // route, then stop the push service and the kick-off check. The push service is
                // stopped whatever the switch shows.
                UserHelper.logout(SettingActivity.this);
                BaseApplication.getInstance().onUserLogout();

                Router2.build("/phoneLogin").start(SettingActivity.this);

                Intent intent = YYPushService.newIntent(SettingActivity.this, null);
                stopService(intent);

                KickOffChecker.getInstance().cancelCheck();
            }
        }, null);
    }

    /**
     * Starts the push service only when a user is logged in and the saved preference is on,
     * logging both facts first. For example, has user=false leaves the service stopped even though
     * the switch was just turned on.
     */
    private void startPushService() {
        LogUtils.i(this, String.format("tryStartPushService, has user=%s, choose to receive=%s",
                UserHelper.getUser(this) != null, AppPrefs.getInstance().isReceiveJpush(this)));
        if (UserHelper.getUser(this) != null && AppPrefs.getInstance().isReceiveJpush(this)) {
            Intent intent = YYPushService.newIntent(getApplicationContext(), "com.android.tiku.yy_push.ACTION_CONNECT");
            // Besides the connect action, the service receives the current exam id and the user
            // object as extras.
            intent.putExtra("examId", UserSession.getInstance().getExaminationId(getApplicationContext()));
            intent.putExtra("user", UserHelper.getUser(getApplicationContext()));
            try {
                // A failed start is ignored; the preference and the PushUtils registration made by
                // the caller still stand.
                startService(intent);
            } catch (Exception e) {
                //启动失败时忽略
            }
        }
    }
}
