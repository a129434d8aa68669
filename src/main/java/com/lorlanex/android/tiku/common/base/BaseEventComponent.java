package com.lorlanex.android.tiku.common.base;

/**
 * The chat app's callback screen under the name that app.base.WxApiEventComponent gives it (its
 * twins in app.base2, app.wxapi and app.primary name it BaseWxActivity).
 */
public class BaseEventComponent extends BaseWxActivity {
}
