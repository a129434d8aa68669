/*
 * Combines BaseEventComponent with the IWXAPIEventHandler interface and declares no members of its
 * own.
 */
package app.base;

import com.lorlanex.android.tiku.common.base.BaseEventComponent;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WxApiEventComponent extends BaseEventComponent implements IWXAPIEventHandler {
}
