/*
 * Binds and clears the two TextViews of AnnounceAdapter.ViewHolder. The constructor looks up each
 * required view by id, and findRequiredViewAsType fails if a view is missing or has the wrong
 * type. unbind nulls the fields so the holder stops referencing its views.
 */
package com.android.tiku.architect.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;

public class AnnounceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AnnounceAdapter.ViewHolder target;

  @UiThread
  public AnnounceAdapter$ViewHolder_ViewBinding(AnnounceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mAnnounceTitle = Utils.findRequiredViewAsType(source, R.id.tv_announce_title, "field 'mAnnounceTitle'", TextView.class);
    target.mAnnouncePushTime = Utils.findRequiredViewAsType(source, R.id.tv_announce_time, "field 'mAnnouncePushTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnounceAdapter.ViewHolder wrapper = this.target;
    // unbind may run only once. A second call finds target null and throws.
    if (wrapper == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    wrapper.mAnnounceTitle = null;
    wrapper.mAnnouncePushTime = null;
  }
}
