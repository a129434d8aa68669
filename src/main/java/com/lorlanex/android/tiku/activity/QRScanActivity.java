package com.lorlanex.android.tiku.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.zxing.integration.android.IntentIntegrator;
import com.lorlanex.android.tiku.common.base.BaseActivity;
import com.lorlanex.android.tiku.utils.LogUtils;
import com.lorlanex.android.tiku.utils.helper.QrScanHelper;

import java.net.URISyntaxException;

public class QRScanActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets up the scan for all code types, with a prompt, no beep, unlocked orientation and
        // this app's CaptureActivity. initiateScan then starts it, and the result arrives in
        // onActivityResult.
        IntentIntegrator scanIntegrator = new IntentIntegrator(this);
        scanIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
        scanIntegrator.setPrompt("请对准题目下方的二维码扫描");
        scanIntegrator.setCameraId(0);
        scanIntegrator.setBeepEnabled(false);
        scanIntegrator.setCaptureActivity(CaptureActivity.class);
        scanIntegrator.setOrientationLocked(false);
        scanIntegrator.addExtra("SCAN_MODE", "QR_CODE_MODE");
        scanIntegrator.initiateScan();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {// handle scan result
            String contents = data.getStringExtra("SCAN_RESULT");
            String format = data.getStringExtra("SCAN_RESULT_FORMAT");
            Log.v("qr-code", contents + "####" + format);
            openScanUrl(contents);

            finish();
        } else if (resultCode == RESULT_CANCELED) {// handle cancel
            Log.v("qr-code", "cancel scan");

            finish();
        }
    }

    private void openScanUrl(String url) {
        LogUtils.i("openBrowser url=" + url);
        try {
            if (url.startsWith("intent://")) {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                String qid = QrScanHelper.parseDeepIntentGetId(this, intent, "qid");
                String kid = QrScanHelper.parseDeepIntentGetId(this, intent, "kid");
                if (!TextUtils.isEmpty(qid)) {
                    QrScanHelper.launchQrSolutionActivity(this, qid, true);
                } else if (!TextUtils.isEmpty(kid)) {
                    QrScanHelper.launchQrSolutionKnowledgeActivity(this, kid, true);
                }
            } else {
                // 未被QrScanHelper处理的链接交给浏览器打开
                if (!QrScanHelper.parseUrl(this, url, true)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

}
