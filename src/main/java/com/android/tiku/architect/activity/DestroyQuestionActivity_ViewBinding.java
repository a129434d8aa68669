/*
 * Binds the four @BindView fields of DestroyQuestionActivity to views looked up in the given
 * source view, failing when a required view is missing or has another type. unbind clears those
 * fields again.
 */
package com.android.tiku.architect.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.ui.CryErrorPage;

public class DestroyQuestionActivity_ViewBinding implements Unbinder {
  private DestroyQuestionActivity target;

  @UiThread
  public DestroyQuestionActivity_ViewBinding(DestroyQuestionActivity target, View source) {
    this.target = target;

    target.mBackView = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mBackView'", TextView.class);
    target.mErrorPage = Utils.findRequiredViewAsType(source, R.id.errPage, "field 'mErrorPage'", CryErrorPage.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    target.mTreeNodeView = Utils.findRequiredViewAsType(source, R.id.lv_tree, "field 'mTreeNodeView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DestroyQuestionActivity target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are reset, so any repeated call is caught by the
    // check above.
    this.target = null;

    target.mBackView = null;
    target.mErrorPage = null;
    target.mTitleView = null;
    target.mTreeNodeView = null;
  }
}
