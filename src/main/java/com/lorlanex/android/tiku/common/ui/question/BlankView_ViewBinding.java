/*
 * Finds the blank's label and edit box by id and stores them in its fields, implementing
 * ButterKnife's Unbinder. A missing or mistyped view makes construction fail. unbind nulls both
 * fields and throws if it is called a second time.
 */
package com.lorlanex.android.tiku.common.ui.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanex.android.tiku.R;

public class BlankView_ViewBinding implements Unbinder {
    private BlankView target;

    @UiThread
    public BlankView_ViewBinding(BlankView target) {
        // The blank view is its own source, so both ids must exist in the layout it inflated into
        // itself.
        this(target, target);
    }

    @UiThread
    public BlankView_ViewBinding(BlankView target, View source) {
        this.target = target;

        target.tvBlankIndex = Utils.findRequiredViewAsType(source, R.id.tvBlankIndex, "field 'tvBlankIndex'", TextView.class);
        target.edtvBlankInputAnswer = Utils.findRequiredViewAsType(source, R.id.edtvBlankInputAnswer, "field 'edtvBlankInputAnswer'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BlankView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeated unbind fail at the check above.
        this.target = null;

        target.tvBlankIndex = null;
        target.edtvBlankInputAnswer = null;
    }
}
