/*
 * A screen with one download button: tapping it checks whether the app with package id
 * "com.zaltenex.newclass" can be launched, then shows a confirmation dialog. If it can, confirming
 * launches it; otherwise, confirming opens that package's app-market details page. Both dialogs
 * share the same title and a left button with no listener. The click is reported to the analytics
 * helper whatever the user later chooses.
 */
package com.lorlanex.android.tiku.ui;

import databinding.ActivityHqwxDownloadBinding;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.tiku.common.base.BaseActivity;
import com.lorlanex.android.tiku.utils.AppUtils;
import com.lorlanex.android.tiku.utils.ToastUtils;
import com.lorlanex.android.tiku.utils.local_log.LocalLog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class HqwxDownloadActivity extends BaseActivity {

    /**
     * Starts the screen with a plain intent that carries no extras, since the screen reads none.
     */
    public static void start(final Context context) {
        Intent intent = new Intent(context, HqwxDownloadActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityHqwxDownloadBinding binding = ActivityHqwxDownloadBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        binding.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A non-null launch intent is taken to mean the app is installed and launchable;
                // only this check decides which of the two dialogs is shown.
                if (AppUtils.getLaunchAppIntent(HqwxDownloadActivity.this.getApplicationContext(), "com.zaltenex.newclass") != null) {
                    new CommonDialog.AlertDialogBuilder(HqwxDownloadActivity.this)
                            .setTitle("提示")
                            .setMessage("即将启动\"" + "示例课堂" + "\"")
                            .setRightButton("确定", new CommonDialog.MessageDialogListener() {
                                @Override
                                public void onClick(@NonNull CommonDialog dialog, int btnId) {
                                    // Nothing is launched until the user confirms with the right
                                    // button; the left button only closes the dialog.
                                    AppUtils.launchApp(HqwxDownloadActivity.this, "com.zaltenex.newclass");
                                }
                            })
                            .setLeftButton(2131886251, null)
                            .show();
                } else {
                    new CommonDialog.AlertDialogBuilder(HqwxDownloadActivity.this)
                            .setTitle("提示")
                            .setMessage("即将启动\"" + "应用市场" + "\"")
                            .setRightButton("确定", new CommonDialog.MessageDialogListener() {

                                @Override
                                public void onClick(@NonNull CommonDialog dialog, int btnId) {
                                    try {
                                        Uri uri = Uri.parse("market://details?id=" + "com.zaltenex.newclass");
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        ToastUtils.showShort(HqwxDownloadActivity.this.getApplicationContext(), "您还未安装任何应用市场");
                                        LocalLog.e(HqwxDownloadActivity.this, "feedback error", e);
                                    }
                                }
                            })
                            .setLeftButton(2131886251, null)
                            .show();
                }
                // Runs right after the dialog is shown, before the user answers it, so each tap is
                // tracked exactly once.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
