/*
 * Takes all its behaviour from BaseWxActivity; IWXAPIEventHandler's methods must come from there,
 * since none are declared here.
 */
package app.wxentry;

import com.lorlanex.android.tiku.common.base.BaseWxActivity;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WxEntryActivity extends BaseWxActivity implements IWXAPIEventHandler {
}
