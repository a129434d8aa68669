package com.lorlanex.android.tiku.common.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlanex.android.tiku.AppConstants;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The chat app's callback screen: it hands the chat app's answer on and closes. A login code goes
 * to the login screens as the "action_wx_third_login" broadcast (system-wide and in-process).
 */
public class BaseWxActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppConstants.WX_OPEN_APP_ID, false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ERR_OK) {
            Intent login = new Intent("action_wx_third_login").setPackage(getPackageName())
                    .putExtra("extra_wx_code_result", ((SendAuth.Resp) resp).code);
            sendBroadcast(login);
            // The QT login screens listen in-process.
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(login);
        }
        finish();
    }
}
