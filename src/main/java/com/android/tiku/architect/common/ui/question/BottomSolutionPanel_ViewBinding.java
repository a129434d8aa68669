/*
 * Finds the two child views of a BottomSolutionPanel by id, stores them in its fields, and clears
 * those fields again on unbind.
 */
package com.android.tiku.architect.common.ui.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.ui.ChildViewPager;

public class BottomSolutionPanel_ViewBinding implements Unbinder {
    private BottomSolutionPanel target;

    @UiThread
    public BottomSolutionPanel_ViewBinding(BottomSolutionPanel target) {
        // Searches the panel's own view tree for the child views.
        this(target, target);
    }

    @UiThread
    public BottomSolutionPanel_ViewBinding(BottomSolutionPanel target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view is of another class, so
        // a layout missing either view fails as soon as binding runs.
        target.vpCaseSolutionPanel = Utils.findRequiredViewAsType(source, R.id.vp_case_solution_panel, "field 'vpCaseSolutionPanel'", ChildViewPager.class);
        target.llytCaseSolutionPanel = Utils.findRequiredViewAsType(source, R.id.llyt_case_solution_panel, "field 'llytCaseSolutionPanel'", SolutionPanel.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BottomSolutionPanel target = this.target;
        // Clearing target first means a second unbind throws instead of quietly running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpCaseSolutionPanel = null;
        target.llytCaseSolutionPanel = null;
    }
}
