/*
 * Binds QuestionNumSelectPopupWindow's eleven annotated fields by id from a source view and
 * releases them on unbind. Each lookup throws if the id is absent or the view is not of the
 * field's type. So the layout must contain all seven option labels, the tip, the save button, the
 * container and the title before the panel's initView can run.
 */
package com.android.tiku.architect.common.ui.PopWindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class QuestionNumSelectPopupWindow_ViewBinding implements Unbinder {
  private QuestionNumSelectPopupWindow target;

  @UiThread
  public QuestionNumSelectPopupWindow_ViewBinding(QuestionNumSelectPopupWindow target) {
    // The panel is its own source, so the ids resolve among its children.
    this(target, target);
  }

  @UiThread
  public QuestionNumSelectPopupWindow_ViewBinding(QuestionNumSelectPopupWindow target, View source
  ) {
    // Stored so that unbind can clear exactly these fields.
    this.target = target;

    target.request_num_5 = Utils.findRequiredViewAsType(source, R.id.request_num_5, "field 'request_num_5'", TextView.class);
    target.request_num_10 = Utils.findRequiredViewAsType(source, R.id.request_num_10, "field 'request_num_10'", TextView.class);
    target.request_num_15 = Utils.findRequiredViewAsType(source, R.id.request_num_15, "field 'request_num_15'", TextView.class);
    target.request_num_20 = Utils.findRequiredViewAsType(source, R.id.request_num_20, "field 'request_num_20'", TextView.class);
    target.request_num_25 = Utils.findRequiredViewAsType(source, R.id.request_num_25, "field 'request_num_25'", TextView.class);
    target.request_num_30 = Utils.findRequiredViewAsType(source, R.id.request_num_30, "field 'request_num_30'", TextView.class);
    target.request_num_35 = Utils.findRequiredViewAsType(source, R.id.request_num_35, "field 'request_num_35'", TextView.class);
    target.request_num_tip = Utils.findRequiredViewAsType(source, R.id.request_num_tip, "field 'request_num_tip'", TextView.class);
    target.request_num_save = Utils.findRequiredViewAsType(source, R.id.request_num_save, "field 'request_num_save'", TextView.class);
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionNumSelectPopupWindow target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared here. The panel's own list of option labels keeps its
    // references.
    target.request_num_5 = null;
    target.request_num_10 = null;
    target.request_num_15 = null;
    target.request_num_20 = null;
    target.request_num_25 = null;
    target.request_num_30 = null;
    target.request_num_35 = null;
    target.request_num_tip = null;
    target.request_num_save = null;
    target.ll_container = null;
    target.tv_title = null;
  }
}
