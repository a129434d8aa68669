package app.wxbase2;

import com.lorlanex.android.tiku.common.base.BaseActivity;

/**
 * Adds no members; all behavior is inherited from BaseActivity.
 */
public class BaseActivityAlt extends BaseActivity {


}
