/*
 * Fills the seven view fields of a HistoryRealAdapter.ViewHolder from a row view, and clears them
 * again on unbind. The constructor looks up each id in source with Utils.findRequiredView or
 * findRequiredViewAsType, which fail if the view is absent or has the wrong type. unbind nulls the
 * same fields and may run only once.
 */
package com.android.tiku.architect.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;

public class HistoryRealAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryRealAdapter.ViewHolder viewHolder;

  @UiThread
  public HistoryRealAdapter$ViewHolder_ViewBinding(HistoryRealAdapter.ViewHolder viewHolder,
      View source) {
    this.viewHolder = viewHolder;
    // Each description string names the field, so a failed lookup reports which binding broke.
    viewHolder.imgStatus = Utils.findRequiredViewAsType(source, R.id.imgStatus, "field 'imgStatus'", ImageView.class);
    viewHolder.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    viewHolder.ttxTextName = Utils.findRequiredViewAsType(source, R.id.ttxTextName, "field 'ttxTextName'", TextView.class);
    viewHolder.ttxCount = Utils.findRequiredViewAsType(source, R.id.ttxCount, "field 'ttxCount'", TextView.class);
    viewHolder.tvContinue = Utils.findRequiredViewAsType(source, R.id.tvContinue, "field 'tvContinue'", TextView.class);
    viewHolder.productInfoPanel = Utils.findRequiredView(source, R.id.product_info_panel, "field 'productInfoPanel'");
    viewHolder.tvOnlineDesc = Utils.findRequiredViewAsType(source, R.id.tv_online_desc, "field 'tvOnlineDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryRealAdapter.ViewHolder viewHolder = this.viewHolder;
    // The holder reference doubles as the bound flag. It is null after the first unbind, so a
    // second call throws.
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so the binding drops its own link to the holder even as the views
    // are released.
    this.viewHolder = null;

    viewHolder.imgStatus = null;
    viewHolder.ratingBar = null;
    viewHolder.ttxTextName = null;
    viewHolder.ttxCount = null;
    viewHolder.tvContinue = null;
    viewHolder.productInfoPanel = null;
    viewHolder.tvOnlineDesc = null;
  }
}
