/*
 * Binds the subject TextView and bottom ImageView of a HomeSelectSubjectAdapter.ViewHolder from a
 * row view, and nulls them on unbind. A lookup fails on a missing or mistyped view, and a second
 * unbind throws IllegalStateException.
 */
package com.android.tiku.architect.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;

public class HomeSelectSubjectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeSelectSubjectAdapter.ViewHolder viewHolder;

  @UiThread
  public HomeSelectSubjectAdapter$ViewHolder_ViewBinding(HomeSelectSubjectAdapter.ViewHolder viewHolder,
      View source) {
    this.viewHolder = viewHolder;
    viewHolder.tvItemSelectSubject = Utils.findRequiredViewAsType(source, R.id.tv_item_select_subject, "field 'tvItemSelectSubject'", TextView.class);
    viewHolder.ivItemBottom = Utils.findRequiredViewAsType(source, R.id.iv_item_bottom, "field 'ivItemBottom'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSelectSubjectAdapter.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The stored holder is cleared first, which marks the binding as released before the view
    // fields are dropped.
    this.viewHolder = null;

    viewHolder.tvItemSelectSubject = null;
    viewHolder.ivItemBottom = null;
  }
}
