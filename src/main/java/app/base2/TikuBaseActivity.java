/*
 * Activity with no members of its own; all its behavior comes from BaseActivity.
 */
package app.base2;

import com.lorlanex.android.tiku.common.base.BaseActivity;

public class TikuBaseActivity extends BaseActivity {
}
