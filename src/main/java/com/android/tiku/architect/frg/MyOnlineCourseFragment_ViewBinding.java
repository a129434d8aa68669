/*
 * Connects MyOnlineCourseFragment's list, error page, tip texts, empty view and home button fields
 * to views in its layout, and sets them to null in unbind. The constructor must run before unbind,
 * and unbind can run only once because it clears the saved fragment reference first.
 */
package com.android.tiku.architect.frg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.ui.CryErrorPage;

public class MyOnlineCourseFragment_ViewBinding implements Unbinder {
    private MyOnlineCourseFragment fragment;

    @UiThread
    public MyOnlineCourseFragment_ViewBinding(MyOnlineCourseFragment myOnlineCourseFragment, View view) {
        this.fragment = myOnlineCourseFragment;
        // Each lookup throws, naming the field, if the id is absent under the root view or the
        // view is of another class. empty_view is taken as a plain View without a type check.
        myOnlineCourseFragment.expandListview = Utils.findRequiredViewAsType(view, R.id.expand_listview, "field 'expandListview'", ExpandableListView.class);
        myOnlineCourseFragment.mErrorPage = Utils.findRequiredViewAsType(view, R.id.errorPage, "field 'mErrorPage'", CryErrorPage.class);
        myOnlineCourseFragment.text_tips = Utils.findRequiredViewAsType(view, R.id.text_tips, "field 'text_tips'", TextView.class);
        myOnlineCourseFragment.empty_view = Utils.findRequiredView(view, R.id.empty_view, "field 'empty_view'");
        myOnlineCourseFragment.go_to_home = Utils.findRequiredViewAsType(view, R.id.go_to_home, "field 'go_to_home'", TextView.class);
        myOnlineCourseFragment.text_empty_tips = Utils.findRequiredViewAsType(view, R.id.text_empty_tips, "field 'text_empty_tips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOnlineCourseFragment myOnlineCourseFragment = this.fragment;
        if (myOnlineCourseFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the reference first makes any later unbind fail the null check above.
        this.fragment = null;
        myOnlineCourseFragment.expandListview = null;
        myOnlineCourseFragment.mErrorPage = null;
        myOnlineCourseFragment.text_tips = null;
        myOnlineCourseFragment.empty_view = null;
        myOnlineCourseFragment.go_to_home = null;
        myOnlineCourseFragment.text_empty_tips = null;
    }
}
