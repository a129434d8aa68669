/*
 * Binds BackTipPopupWindow's annotated fields by looking up each id in a source view and casting
 * the view to the field's type, then nulls them again on unbind. Every lookup fails with an
 * exception rather than leaving a field null, so each listed id must exist in the inflated layout.
 */
package com.android.tiku.architect.common.ui.PopWindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BackTipPopupWindow_ViewBinding implements Unbinder {
  private BackTipPopupWindow target;

  @UiThread
  public BackTipPopupWindow_ViewBinding(BackTipPopupWindow target) {
    this(target, target);
  }

  @UiThread
  public BackTipPopupWindow_ViewBinding(BackTipPopupWindow target, View source) {
    // Kept so that unbind can clear the same fields later.
    this.target = target;

    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
    target.tv_warn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tv_warn'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", TextView.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", TextView.class);
    // The two divider fields are plain Views, so these lookups need no cast.
    target.v_divider = Utils.findRequiredView(source, R.id.v_divider, "field 'v_divider'");
    target.v_divider_vitical = Utils.findRequiredView(source, R.id.v_divider_vitical, "field 'v_divider_vitical'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BackTipPopupWindow target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_container = null;
    target.tv_warn = null;
    target.tv_message = null;
    target.btn_cancel = null;
    target.btn_save = null;
    target.v_divider = null;
    target.v_divider_vitical = null;
  }
}
