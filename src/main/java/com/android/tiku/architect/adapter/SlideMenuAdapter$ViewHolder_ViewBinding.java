/*
 * Binds and clears the four view fields of SlideMenuAdapter.ViewHolder for ButterKnife. The
 * constructor looks up each required view in the row, and unbind nulls the fields and drops the
 * target, so a second unbind throws.
 */
package com.android.tiku.architect.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SlideMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SlideMenuAdapter.ViewHolder target;

  @UiThread
  public SlideMenuAdapter$ViewHolder_ViewBinding(SlideMenuAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id is
    // missing from the row or is not the given type.
    target.imgActive = Utils.findRequiredViewAsType(source, 2131296650, "field 'imgActive'", ImageView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, 2131296651, "field 'imgArrow'", ImageView.class);
    target.ttxText = Utils.findRequiredViewAsType(source, 2131297594, "field 'ttxText'", TextView.class);
    target.divider = Utils.findRequiredView(source, 2131297174, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SlideMenuAdapter.ViewHolder target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgActive = null;
    target.imgArrow = null;
    target.ttxText = null;
    target.divider = null;
  }
}
