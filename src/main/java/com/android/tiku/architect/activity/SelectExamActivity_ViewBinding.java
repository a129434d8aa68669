/*
 * Binds six views from the SelectExamActivity layout to that activity's fields and later clears
 * them. The constructor looks up each view by id under the source view, and ButterKnife's Utils
 * fails with the quoted field name if a view is absent or of another type. unbind must be called
 * once, after binding; a second call finds target already null and throws.
 */
package com.android.tiku.architect.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.ui.CryErrorPage;

public class SelectExamActivity_ViewBinding implements Unbinder {
  private SelectExamActivity target;

  @UiThread
  public SelectExamActivity_ViewBinding(SelectExamActivity target, View source) {
    this.target = target;

    target.mTvArrowTitle = Utils.findRequiredViewAsType(source, R.id.tv_arrow_title, "field 'mTvArrowTitle'", TextView.class);
    target.btnTitleRight = Utils.findRequiredViewAsType(source, R.id.btn_title_right, "field 'btnTitleRight'", Button.class);
    target.mTvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'mTvMiddleTitle'", TextView.class);
    target.mErrorPage = Utils.findRequiredViewAsType(source, R.id.err_page, "field 'mErrorPage'", CryErrorPage.class);
    target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.expandable_list_view, "field 'mExpandableListView'", ExpandableListView.class);
    target.rlytHeader = Utils.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectExamActivity target = this.target;
    // A null target means unbind already ran. Clearing it first releases the activity before its
    // six fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvArrowTitle = null;
    target.btnTitleRight = null;
    target.mTvMiddleTitle = null;
    target.mErrorPage = null;
    target.mExpandableListView = null;
    target.rlytHeader = null;
  }
}
