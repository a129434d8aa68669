/*
 * Connects a SolutionParagraphTextView to its child views and later releases them. The
 * two-argument constructor looks up each required child by id under source and stores it in the
 * matching field of target. The one-argument form uses the view itself as the source, which is the
 * case ButterKnife.bind(this) in that view uses. unbind nulls every field it set.
 */
package com.android.tiku.architect.common.ui.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.android.tiku.architect.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SolutionParagraphTextView_ViewBinding implements Unbinder {
    private SolutionParagraphTextView target;

    @UiThread
    public SolutionParagraphTextView_ViewBinding(SolutionParagraphTextView target) {
        this(target, target);
    }

    @UiThread
    public SolutionParagraphTextView_ViewBinding(SolutionParagraphTextView target, View source) {
        this.target = target;

        // Each findRequired call throws with the quoted field name if the id is missing from the
        // inflated layout, or if the view has the wrong type. A layout that drops one of these ids
        // therefore breaks construction.
        target.tvRightAnswer = Utils.findRequiredViewAsType(source, 2131297609, "field 'tvRightAnswer'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, 2131297726, "field 'tvTitle'", TextView.class);
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
        target.view_title = Utils.findRequiredView(source, 2131297814, "field 'view_title'");
        target.view_content = Utils.findRequiredView(source, 2131297805, "field 'view_content'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SolutionParagraphTextView target = this.target;
        // target is cleared before the fields are, so a second unbind call throws, and each
        // binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRightAnswer = null;
        target.tvTitle = null;
        target.mIcon = null;
        target.view_title = null;
        target.view_content = null;
    }
}
