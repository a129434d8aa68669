package app.wxbase;

import com.lorlanex.android.tiku.common.base.BaseActivity;

/**
 * Adds no members; all behavior is inherited from BaseActivity.
 */
public class BaseActivity2 extends BaseActivity {


}
