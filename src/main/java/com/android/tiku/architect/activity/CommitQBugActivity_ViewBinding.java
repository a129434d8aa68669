/*
 * Connects the views of CommitQBugActivity to its six annotated fields and later detaches them.
 * The constructor looks up each view under the given root by id and casts it to the field's type.
 * unbind clears the same fields and may be called only once per binding.
 */
package com.android.tiku.architect.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.ui.SuperGridView;

public class CommitQBugActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private CommitQBugActivity target;

  @UiThread
  public CommitQBugActivity_ViewBinding(CommitQBugActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, and the
    // quoted field name is used in that error.
    target.mRlytHeader = Utils.findRequiredViewAsType(source, R.id.mRlytHeader, "field 'mRlytHeader'", RelativeLayout.class);
    target.tvArrowTitle = Utils.findRequiredViewAsType(source, R.id.tvArrowTitle, "field 'tvArrowTitle'", TextView.class);
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tvMiddleTitle, "field 'tvMiddleTitle'", TextView.class);
    target.btnTitleRight = Utils.findRequiredViewAsType(source, R.id.btnTitleRight, "field 'btnTitleRight'", Button.class);
    target.gvBugOptions = Utils.findRequiredViewAsType(source, R.id.gvBugOptions, "field 'gvBugOptions'", SuperGridView.class);
    target.edtvInputBugMsg = Utils.findRequiredViewAsType(source, R.id.edtvInputBugMsg, "field 'edtvInputBugMsg'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommitQBugActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a later call sees null and
    // throws.
    this.target = null;

    target.mRlytHeader = null;
    target.tvArrowTitle = null;
    target.tvMiddleTitle = null;
    target.btnTitleRight = null;
    target.gvBugOptions = null;
    target.edtvInputBugMsg = null;
  }
}
