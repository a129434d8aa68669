/*
 * Subclasses BaseActivity without adding or overriding any member.
 */
package app.wxapi;

import com.lorlanex.android.tiku.common.base.BaseActivity;

public class WxBaseActivity extends BaseActivity {

}
