/*
 * Binds CollectPopupWindow's background, label and icon by id from a source view, throwing if any
 * is missing or of the wrong type. On unbind it nulls all three so the panel no longer holds them.
 */
package com.lorlanex.android.tiku.common.ui.PopWindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanex.android.tiku.R;

public class CollectPopupWindow_ViewBinding implements Unbinder {
  private CollectPopupWindow target;

  @UiThread
  public CollectPopupWindow_ViewBinding(CollectPopupWindow target) {
    // The panel serves as its own source, so all three ids are searched among its children.
    this(target, target);
  }

  @UiThread
  public CollectPopupWindow_ViewBinding(CollectPopupWindow target, View source) {
    this.target = target;

    target.ll_collect_bg = Utils.findRequiredViewAsType(source, R.id.ll_collect_bg, "field 'll_collect_bg'", LinearLayout.class);
    target.tv_collect_text = Utils.findRequiredViewAsType(source, R.id.tv_collect_text, "field 'tv_collect_text'", TextView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectPopupWindow target = this.target;
    // A repeat unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_collect_bg = null;
    target.tv_collect_text = null;
    target.ivCollect = null;
  }
}
