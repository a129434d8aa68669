/*
 * Fills CollectCancelPopupWindow's two annotated fields from a source view and nulls them again on
 * unbind. Each lookup throws if the id is absent or the view has the wrong type.
 */
package com.android.tiku.architect.common.ui.PopWindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CollectCancelPopupWindow_ViewBinding implements Unbinder {
  private CollectCancelPopupWindow target;

  @UiThread
  public CollectCancelPopupWindow_ViewBinding(CollectCancelPopupWindow target) {
    // Uses the panel as its own source, so both ids are looked up among its children.
    this(target, target);
  }

  @UiThread
  public CollectCancelPopupWindow_ViewBinding(CollectCancelPopupWindow target, View source) {
    this.target = target;

    target.ll_collect_bg = Utils.findRequiredViewAsType(source, R.id.ll_collect_bg, "field 'll_collect_bg'", LinearLayout.class);
    target.tv_collect_text = Utils.findRequiredViewAsType(source, R.id.tv_collect_text, "field 'tv_collect_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectCancelPopupWindow target = this.target;
    // Guards against a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_collect_bg = null;
    target.tv_collect_text = null;
  }
}
