package app.secondary;

import com.lorlanex.android.tiku.common.base.BaseWxActivity;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Declares no members, so every IWXAPIEventHandler method must come from BaseWxActivity.
 */
public class SecondaryWxEntryActivity extends BaseWxActivity
        implements IWXAPIEventHandler {
}
