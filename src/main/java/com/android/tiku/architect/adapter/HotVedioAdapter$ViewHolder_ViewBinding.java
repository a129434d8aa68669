/*
 * Fills the picture ImageView and title TextView of a HotVedioAdapter.ViewHolder from a row view,
 * and clears both on unbind. Each lookup fails if its id is missing or the view has another type,
 * and unbind throws if it already ran.
 */
package com.android.tiku.architect.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;

public class HotVedioAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotVedioAdapter.ViewHolder viewHolder;

  @UiThread
  public HotVedioAdapter$ViewHolder_ViewBinding(HotVedioAdapter.ViewHolder viewHolder,
      View source) {
    this.viewHolder = viewHolder;
    viewHolder.iv_video_item_pic = Utils.findRequiredViewAsType(source, R.id.iv_video_item_pic, "field 'iv_video_item_pic'", ImageView.class);
    viewHolder.tv_video_item_title = Utils.findRequiredViewAsType(source, R.id.tv_video_item_title, "field 'tv_video_item_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be nulled before the holder's views are cleared.
    HotVedioAdapter.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    viewHolder.iv_video_item_pic = null;
    viewHolder.tv_video_item_title = null;
  }
}
