package app.wxbase2;

import com.lorlanex.android.tiku.common.base.WxHandlerBaseActivity;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * A concrete class with no members, so the IWXAPIEventHandler methods must come from
 * WxHandlerBaseActivity.
 */
public class WxEntryActivityAlt extends WxHandlerBaseActivity implements IWXAPIEventHandler {

}
