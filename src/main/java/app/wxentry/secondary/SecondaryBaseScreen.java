/*
 * Activity that adds nothing to BaseActivity; all behaviour comes from the base.
 */
package app.wxentry.secondary;

import com.lorlanex.android.tiku.common.base.BaseActivity;

public class SecondaryBaseScreen extends BaseActivity {
}
