/*
 * Fills AnnounceActivity's four bound view fields from a source view and clears them again on
 * unbind. The constructor looks up each view by id and requires it to exist with the given type.
 * unbind nulls the target's fields and may be called only once.
 */
package com.lorlanex.android.tiku.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.common.ui.CryErrorPage;

public class AnnounceActivity_ViewBinding implements Unbinder {
  private AnnounceActivity target;

  @UiThread
  public AnnounceActivity_ViewBinding(AnnounceActivity target, View source) {
    this.target = target;

    target.notification_list = Utils.findRequiredViewAsType(source, R.id.notification_list, "field 'notification_list'", ListView.class);
    target.tv_arrow_title = Utils.findRequiredViewAsType(source, R.id.tv_arrow_title, "field 'tv_arrow_title'", TextView.class);
    target.tv_middle_title = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tv_middle_title'", TextView.class);
    target.mErrorPage = Utils.findRequiredViewAsType(source, R.id.app_error_page, "field 'mErrorPage'", CryErrorPage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnounceActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notification_list = null;
    target.tv_arrow_title = null;
    target.tv_middle_title = null;
    target.mErrorPage = null;
  }
}
