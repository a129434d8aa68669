package app.primary;

import com.lorlanex.android.tiku.common.base.BaseWxEntryActivity;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Declares no members, so every IWXAPIEventHandler method must come from BaseWxEntryActivity.
 */
public class PrimaryWxEntryActivity extends BaseWxEntryActivity
        implements IWXAPIEventHandler {
}
