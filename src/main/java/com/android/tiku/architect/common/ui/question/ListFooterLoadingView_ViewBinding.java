/*
 * Connects ListFooterLoadingView's annotated fields to the views of its inflated layout and later
 * disconnects them. The constructor looks up each of the four ids under source and stores the cast
 * view in the target's field; unbind clears those fields and the stored target.
 */
package com.android.tiku.architect.common.ui.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;

public class ListFooterLoadingView_ViewBinding implements Unbinder {
  private ListFooterLoadingView target;

  @UiThread
  public ListFooterLoadingView_ViewBinding(ListFooterLoadingView target) {
    // The target is also the root that is searched, matching ButterKnife.bind(this) in the
    // footer's init.
    this(target, target);
  }

  @UiThread
  public ListFooterLoadingView_ViewBinding(ListFooterLoadingView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", RelativeLayout.class);
    target.loadMoreText = Utils.findRequiredViewAsType(source, R.id.loadMoreText, "field 'loadMoreText'", TextView.class);
    target.retry_layout = Utils.findRequiredViewAsType(source, R.id.retry_layout, "field 'retry_layout'", TextView.class);
    target.no_more_tips = Utils.findRequiredViewAsType(source, R.id.no_more_tips, "field 'no_more_tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListFooterLoadingView target = this.target;
    // unbind works only once: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading_layout = null;
    target.loadMoreText = null;
    target.retry_layout = null;
    target.no_more_tips = null;
  }
}
