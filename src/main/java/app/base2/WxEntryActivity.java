/*
 * Declares IWXAPIEventHandler but adds no members, so the handler methods come from
 * BaseWxActivity.
 */
package app.base2;

import com.lorlanex.android.tiku.common.base.BaseWxActivity;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WxEntryActivity extends BaseWxActivity implements IWXAPIEventHandler {
}
