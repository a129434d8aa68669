/*
 * Runs the About screen. It shows the app version, flags a pending upgrade, and offers actions to
 * check for updates, call the service line and open the website. onCreate binds the views, wires
 * the click handlers, fills the version text and hides the update row for the "HW" channel. Taps
 * are dispatched through onClick. The update check creates an UpgradePolicy whose callback
 * rewrites the status text. While that policy reports a forced upgrade, onKeyDown swallows the
 * back key.
 */
package com.lorlanex.android.tiku.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.platform.BaseActivity;
import com.android.tiku.architect.net.download.UpgradePolicy;
import com.lorlanex.android.tiku.utils.ChannelUtils;
import com.android.tiku.architect.utils.DialogUtil;
import com.lorlanex.android.tiku.utils.HiidoUtil;
import com.lorlanex.android.tiku.utils.Manifest;
import com.lorlanex.android.tiku.utils.ToastUtils;
import com.lorlanex.android.tiku.utils.connetion.NetUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.analytics.MobclickAgent;

public class AppAboutActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_arrow_title)
    TextView mTvArrowTitle;
    @BindView(R.id.tv_middle_title)
    TextView tv_middle_title;
    @BindView(R.id.about_text_version)
    TextView aboutTextVersion;
    @BindView(2131296726)
    ImageView mUpdateSuffix;
    @BindView(R.id.tv_have_new_version)
    TextView tv_have_new_version;
    @BindView(R.id.rlty_service_phone)
    RelativeLayout mRltyServicePhone;
    @BindView(R.id.rlty_check_version)
    RelativeLayout rltyCheckVersion;
    @BindView(R.id.rlty_web_official)
    RelativeLayout rltyWebOfficial;
    @BindView(R.id.root)
    LinearLayout mRoot;
    /**
     * Stays null until the first update check, and each check replaces it. onKeyDown tests it for
     * null before asking about a forced upgrade.
     */
    private UpgradePolicy upgradePolicy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492892);
        ButterKnife.bind(this);
        initListeners();
        try {
            // Builds "V " plus versionName, a dash and the version code. For example, versionName
            // 3.2 with code 45 gives "V 3.2-45".
            String versionInfo = String.format(
                    "V %s-%d",
                    getPackageManager().getPackageInfo(getPackageName(), 0).versionName,
                    Manifest.getVersionCode(this));
            aboutTextVersion.setText(versionInfo);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String channel = ChannelUtils.getChannel(this);
        if ("HW".equals(channel)) {
            rltyCheckVersion.setVisibility(View.GONE);
        }

        // When a newer version is known, the suffix image is shown and the text asks the user to
        // tap to update. Otherwise the text is set from a string resource.
        boolean force_update = UpgradePolicy.hasNewVersion(this);
        if (force_update) {
            mUpdateSuffix.setVisibility(View.VISIBLE);
            tv_have_new_version.setText("有新版本可以更新,点击进行更新");
        } else {
            tv_have_new_version.setText(2131689611);
        }
    }

    private void initListeners() {
        tv_middle_title.setText("关于");
        mTvArrowTitle.setOnClickListener(this);
        mRltyServicePhone.setOnClickListener(this);
        rltyCheckVersion.setOnClickListener(this);
        rltyWebOfficial.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_arrow_title:
                onBackPressed();
                break;
            case R.id.rlty_check_version: //版本检测
                MobclickAgent.onEvent(this,"update");
                HiidoUtil.onEvent(this,"update");
                checkUpdate();
                break;
            case R.id.rlty_service_phone://拨打客服电话
                MobclickAgent.onEvent(this,"Service_tel");
                HiidoUtil.onEvent(this,"Service_tel");
                // The call is placed only from the confirm Runnable. The cancel action is null, so
                // cancelling simply closes the dialog.
                DialogUtil.showAlertDialog(
                        this,
                        "提示",
                        "确定拨打客服电话吗？",
                        "确定",
                        "取消",
                        new Runnable() {
                            @Override
                            public void run() {
                                callServicePhone();
                            }
                        },
                        null);
                break;
            case R.id.rlty_web_official: //打开官网
                MobclickAgent.onEvent(this,"Official_website");
                HiidoUtil.onEvent(this,"Official_website");
                // Opens the address in whichever app handles ACTION_VIEW for that URI.
                Uri uri = Uri.parse("http://www.school-site.example");
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
                break;
        }
    }

    private void callServicePhone() {
        Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4000000000"));
        // If CALL_PHONE is not granted, the method returns without dialing and without asking for
        // the permission.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(phoneIntent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back-key press while the current policy reports a forced upgrade is consumed by
        // returning true, so the hardware back key does not close the screen then.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && upgradePolicy != null
                && upgradePolicy.isForceUpgrade()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void checkUpdate() {
        // Without a network connection, only a retry toast is shown and upgradePolicy is left
        // unchanged.
        if (NetUtils.isNetConnected(this)) {
            upgradePolicy = UpgradePolicy.create(this, mRoot);
            upgradePolicy.setCallBack(new UpgradePolicy.UpgradePolicyCallBack() {
                @Override
                public void onCheckResult(int errorCode, String msg) {
                    // Error code 977 restores the default status string. Any other code formats
                    // msg into a different string resource.
                    if (977 == errorCode) {
                        tv_have_new_version.setText(2131689611);
                    } else {
                        tv_have_new_version.setText(String.format(getString(2131689594), msg));
                    }
                }

                @Override
                public void onCheckFailed() {
                    tv_have_new_version.setText(2131689611);
                }

                @Override
                public void onCancel() {
                }
            });
            // If the new policy reports a check in progress, a toast is shown and checkUpgrade is
            // not called.
            if (upgradePolicy.isChecking()) {
                ToastUtils.showShort(this, getString(2131689584));
            } else {
                upgradePolicy.checkUpgrade();
            }
        } else {
            ToastUtils.showShort(this, getString(R.string.app_retry));
        }
    }
}
