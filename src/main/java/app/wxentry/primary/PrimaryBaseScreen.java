/*
 * Activity that adds nothing to BaseActivity; all behaviour comes from the base.
 */
package app.wxentry.primary;

import com.lorlanex.android.tiku.common.base.BaseActivity;

public class PrimaryBaseScreen extends BaseActivity {
}
