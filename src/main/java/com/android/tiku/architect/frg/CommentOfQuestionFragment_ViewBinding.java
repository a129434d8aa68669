/*
 * Binds the fragment's four view fields to views looked up by id in the inflated layout, then
 * clears them on unbind. Each lookup uses ButterKnife's required-view helpers, which throw when
 * the id is missing or the view is not of the expected type. unbind nulls the same fields and can
 * be called only once.
 */
package com.android.tiku.architect.frg;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;
import com.lorlanex.android.tiku.common.ui.CryErrorPage;
import com.android.tiku.architect.ui.pullrefreshlist.PullLoadMoreRecyclerView;

public class CommentOfQuestionFragment_ViewBinding implements Unbinder {
  private CommentOfQuestionFragment target;

  @UiThread
  public CommentOfQuestionFragment_ViewBinding(CommentOfQuestionFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_pull_recycler_list_view, "field 'mRecyclerView'", PullLoadMoreRecyclerView.class);
    target.mErrorPage = Utils.findRequiredViewAsType(source, R.id.page_error_layout, "field 'mErrorPage'", CryErrorPage.class);
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    target.text_empty_tips = Utils.findRequiredViewAsType(source, R.id.text_empty_tips, "field 'text_empty_tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentOfQuestionFragment target = this.target;
    // Calling unbind twice throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mErrorPage = null;
    target.empty_view = null;
    target.text_empty_tips = null;
  }
}
