package app.secondary;

import com.lorlanex.android.tiku.common.base.BaseWxEntryActivity;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Declares no members, so every IWXAPIEventHandler method must come from BaseWxEntryActivity.
 */
public class SecondaryWxEntryActivity extends BaseWxEntryActivity
        implements IWXAPIEventHandler {
}
