/*
 * Fills AnnounceDetailActivity's five bound view fields from a source view and clears them on
 * unbind. Each lookup requires the view to exist with the named type. unbind may be called only
 * once.
 */
package com.lorlanex.android.tiku.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanex.android.tiku.R;

public class AnnounceDetailActivity_ViewBinding implements Unbinder {
  private AnnounceDetailActivity target;

  @UiThread
  public AnnounceDetailActivity_ViewBinding(AnnounceDetailActivity target, View source) {
    this.target = target;

    target.tv_arrow = Utils.findRequiredViewAsType(source, R.id.tv_arrow_title, "field 'tv_arrow'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tv_title'", TextView.class);
    target.announce_detail_content = Utils.findRequiredViewAsType(source, R.id.announce_detail_content, "field 'announce_detail_content'", WebView.class);
    // mTitle and mPushTime are looked up by literal numeric ids that must equal the @BindView
    // values on those fields. A change to one side must be copied to the other.
    target.mTitle = Utils.findRequiredViewAsType(source, 2131296303, "field 'mTitle'", TextView.class);
    target.mPushTime = Utils.findRequiredViewAsType(source, 2131296302, "field 'mPushTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnounceDetailActivity target = this.target;
    // Fails on a repeated unbind, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_arrow = null;
    target.tv_title = null;
    target.announce_detail_content = null;
    target.mTitle = null;
    target.mPushTime = null;
  }
}
