package app.wxbase2;

import com.lorlanex.android.tiku.common.base.WxBaseActivity;

/**
 * Adds no members; all behavior is inherited from WxBaseActivity.
 */
public class BaseActivityAlt extends WxBaseActivity {


}
