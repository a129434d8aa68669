package com.lorlanex.android.tiku.frg;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.lorlanex.android.tiku.common.base.BaseDialogFragment;

/**
 * The loading dialog a screen shows through showDialogFragment while it waits for the server.
 */
public class LoadingDialogFragment extends BaseDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(requireContext());
        dialog.setIndeterminate(true);
        return dialog;
    }
}
