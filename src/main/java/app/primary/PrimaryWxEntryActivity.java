package app.primary;

import com.lorlanex.android.tiku.common.base.BaseWxActivity;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Declares no members, so every IWXAPIEventHandler method must come from BaseWxActivity.
 */
public class PrimaryWxEntryActivity extends BaseWxActivity
        implements IWXAPIEventHandler {
}
