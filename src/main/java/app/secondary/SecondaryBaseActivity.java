/*
 * Subclass of BaseActivity that declares no members of its own.
 */
package app.secondary;

import com.lorlanex.android.tiku.common.base.BaseActivity;

public class SecondaryBaseActivity extends BaseActivity {
}
