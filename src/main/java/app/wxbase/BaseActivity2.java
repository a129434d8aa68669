package app.wxbase;

import com.lorlanex.android.tiku.common.base.WxBaseActivity;

/**
 * Adds no members; all behavior is inherited from WxBaseActivity.
 */
public class BaseActivity2 extends WxBaseActivity {


}
