/*
 * Connects the nine view fields of GoodsCommentDetailActivity to views in the inflated layout by
 * id, and clears them again on unbind. The constructor runs when the activity calls
 * ButterKnife.bind, which is after setContentView, so the ids exist in the source view.
 */
package com.android.tiku.architect.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;
import com.lorlanex.android.platform.widgets.CircleImageView;
import com.lorlanex.android.platform.widgets.TitleBar;

public class GoodsCommentDetailActivity_ViewBinding implements Unbinder {
  private GoodsCommentDetailActivity target;

  @UiThread
  public GoodsCommentDetailActivity_ViewBinding(GoodsCommentDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.text_comment_title = Utils.findRequiredViewAsType(source, R.id.text_comment_title, "field 'text_comment_title'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", RatingBar.class);
    target.text_user_name = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'text_user_name'", TextView.class);
    target.text_comment_time = Utils.findRequiredViewAsType(source, R.id.text_comment_time, "field 'text_comment_time'", TextView.class);
    target.text_comment_content = Utils.findRequiredViewAsType(source, R.id.text_comment_content, "field 'text_comment_content'", TextView.class);
    target.user_avatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'user_avatar'", CircleImageView.class);
    target.text_reply_time = Utils.findRequiredViewAsType(source, R.id.text_reply_time, "field 'text_reply_time'", TextView.class);
    target.text_comment_reply = Utils.findRequiredViewAsType(source, R.id.text_comment_reply, "field 'text_comment_reply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCommentDetailActivity target = this.target;
    // Only one unbind is allowed, because the first call clears target and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the view references the activity would otherwise keep after
    // unbind.
    target.mTitleBar = null;
    target.text_comment_title = null;
    target.mRatingBar = null;
    target.text_user_name = null;
    target.text_comment_time = null;
    target.text_comment_content = null;
    target.user_avatar = null;
    target.text_reply_time = null;
    target.text_comment_reply = null;
  }
}
