package app.wxbase;

import com.lorlanex.android.tiku.common.base.BaseWxActivity;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * A concrete class with no members, so the IWXAPIEventHandler methods must come from
 * BaseWxActivity.
 */
public class WxEntryActivity extends BaseWxActivity implements IWXAPIEventHandler {

}
