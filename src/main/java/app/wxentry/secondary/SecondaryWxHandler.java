/*
 * Declares IWXAPIEventHandler but defines no members, so the handler methods come from
 * BaseWxActivity.
 */
package app.wxentry.secondary;

import com.lorlanex.android.tiku.common.base.BaseWxActivity;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class SecondaryWxHandler extends BaseWxActivity implements IWXAPIEventHandler {

}
