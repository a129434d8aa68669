package com.lorlanex.android.tiku.common.base;

/**
 * The app's base screen under the name that the app.base entry classes give it (its twins in
 * app.base2, app.wxapi and app.primary name it BaseActivity).
 */
public class BaseComponent extends BaseActivity {
}
