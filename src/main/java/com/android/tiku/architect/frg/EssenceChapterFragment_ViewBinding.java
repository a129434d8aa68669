/*
 * Binds the four views of EssenceChapterFragment, including the pull frame and error page, by id
 * and clears them in unbind. Every lookup is required, so a missing id or a view of the wrong type
 * fails with an exception when the binding is built.
 */
package com.android.tiku.architect.frg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.ui.CryErrorPage;
import com.android.tiku.architect.common.ui.ptr.PtrFrameLayout;

public class EssenceChapterFragment_ViewBinding implements Unbinder {
  private EssenceChapterFragment target;

  @UiThread
  public EssenceChapterFragment_ViewBinding(EssenceChapterFragment target, View source) {
    this.target = target;

    target.mTvArrowTitle = Utils.findRequiredViewAsType(source, R.id.tvArrowTitle, "field 'mTvArrowTitle'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrameLayout'", PtrFrameLayout.class);
    target.mErrorPage = Utils.findRequiredViewAsType(source, R.id.err_page, "field 'mErrorPage'", CryErrorPage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the target first makes a repeated unbind throw instead of nulling the fields twice.
    EssenceChapterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvArrowTitle = null;
    target.listview = null;
    target.ptrFrameLayout = null;
    target.mErrorPage = null;
  }
}
