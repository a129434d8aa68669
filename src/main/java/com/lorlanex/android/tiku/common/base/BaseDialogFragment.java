package com.lorlanex.android.tiku.common.base;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog that BaseActivity.showDialogFragment builds through its no-arg constructor and tags
 * with its class's simple name.
 */
public class BaseDialogFragment extends DialogFragment {
}
