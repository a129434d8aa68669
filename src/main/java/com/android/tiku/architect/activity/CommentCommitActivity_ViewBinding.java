/*
 * Binds the title bar, the goods title, the comment input, the rating bar and the submit button of
 * the comment screen to fields of a CommentCommitActivity through ButterKnife's Unbinder. The
 * constructor fills the five fields by id from the source view, and unbind nulls them once.
 */
package com.android.tiku.architect.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.ui.NoPasteEditText;
import com.lorlanex.android.platform.widgets.TitleBar;

public class CommentCommitActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the bindings as cleared.
   */
  private CommentCommitActivity target;

  @UiThread
  public CommentCommitActivity_ViewBinding(CommentCommitActivity target, View source) {
    this.target = target;

    // Required lookups: a missing id or a view of another type throws with the quoted field name,
    // before onCreate goes on to use the fields.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", TitleBar.class);
    target.text_comment_title = Utils.findRequiredViewAsType(source, R.id.text_comment_title, "field 'text_comment_title'", TextView.class);
    target.mNoPasteEditText = Utils.findRequiredViewAsType(source, R.id.mNoPasteEditText, "field 'mNoPasteEditText'", NoPasteEditText.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.mRatingBar, "field 'mRatingBar'", RatingBar.class);
    target.text_commit = Utils.findRequiredViewAsType(source, R.id.text_commit, "field 'text_commit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentCommitActivity target = this.target;
    // A second unbind throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.text_comment_title = null;
    target.mNoPasteEditText = null;
    target.mRatingBar = null;
    target.text_commit = null;
  }
}
