/*
 * Binds the back ImageView of FivePapersActivity by id in the constructor and nulls it in unbind.
 * The lookup throws if the id is missing or the view is not an ImageView.
 */
package com.android.tiku.architect.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;

public class FivePapersActivity_ViewBinding implements Unbinder {
  private FivePapersActivity target;

  @UiThread
  public FivePapersActivity_ViewBinding(FivePapersActivity target, View source) {
    this.target = target;

    target.mIvFiveBack = Utils.findRequiredViewAsType(source, R.id.iv_five_back, "field 'mIvFiveBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FivePapersActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFiveBack = null;
  }
}
