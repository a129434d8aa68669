/*
 * Connects the eight buttons and the result TextView of GreenDaoTestActivity to layout views by
 * id, and clears them on unbind. The field names, including deteleAll and deteleOnly, must match
 * the activity's fields exactly.
 */
package com.android.tiku.architect.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;

public class GreenDaoTestActivity_ViewBinding implements Unbinder {
  private GreenDaoTestActivity target;

  @UiThread
  public GreenDaoTestActivity_ViewBinding(GreenDaoTestActivity target, View source) {
    this.target = target;

    // Throws if a required id is missing or the view is not the expected type, naming the field in
    // the message.
    target.btnInsert = Utils.findRequiredViewAsType(source, R.id.btnInsert, "field 'btnInsert'", Button.class);
    target.save1 = Utils.findRequiredViewAsType(source, R.id.save1, "field 'save1'", Button.class);
    target.save2list = Utils.findRequiredViewAsType(source, R.id.save2list, "field 'save2list'", Button.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", Button.class);
    target.loadOne = Utils.findRequiredViewAsType(source, R.id.loadOne, "field 'loadOne'", Button.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
    target.deteleAll = Utils.findRequiredViewAsType(source, R.id.deteleAll, "field 'deteleAll'", Button.class);
    target.deteleOnly = Utils.findRequiredViewAsType(source, R.id.deteleOnly, "field 'deteleOnly'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GreenDaoTestActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference so the activity does not hold views after unbind.
    target.btnInsert = null;
    target.save1 = null;
    target.save2list = null;
    target.all = null;
    target.loadOne = null;
    target.result = null;
    target.deteleAll = null;
    target.deteleOnly = null;
  }
}
