/*
 * Looks up the answer and title views of a SolutionShortAnswerTextView by id and writes them into
 * its fields. Both constructors bind at once. unbind must come after binding, and it clears both
 * fields and the held target.
 */
package com.lorlanex.android.tiku.common.ui.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SolutionShortAnswerTextView_ViewBinding implements Unbinder {
    private SolutionShortAnswerTextView target;

    @UiThread
    public SolutionShortAnswerTextView_ViewBinding(SolutionShortAnswerTextView target) {
        // The view itself is the source searched for the child ids.
        this(target, target);
    }

    @UiThread
    public SolutionShortAnswerTextView_ViewBinding(SolutionShortAnswerTextView target, View source) {
        this.target = target;

        // The answer view must be an ImageTextView, not a plain TextView, or this lookup throws.
        target.tvRightAnswer = Utils.findRequiredViewAsType(source, 2131297609, "field 'tvRightAnswer'", ImageTextView.class);
        // Both lookups are required, so an id absent from the inflated layout throws here.
        target.tvTitle = Utils.findRequiredViewAsType(source, 2131297726, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SolutionShortAnswerTextView target = this.target;
        // Calling unbind twice throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRightAnswer = null;
        target.tvTitle = null;
    }
}
