/*
 * Binds BaseHisRealActivity's two title views, list, pull-to-refresh frame and error page from the
 * source view when constructed; findRequiredViewAsType throws if any id is missing or has the
 * wrong type, so the activity can use these fields right after ButterKnife.bind. unbind nulls
 * every field and the target.
 */
package com.android.tiku.architect.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;
import com.lorlanex.android.tiku.common.ui.CryErrorPage;
import com.android.tiku.architect.common.ui.ptr.PtrFrameLayout;

public class BaseHisRealActivity_ViewBinding implements Unbinder {
  private BaseHisRealActivity target;

  @UiThread
  public BaseHisRealActivity_ViewBinding(BaseHisRealActivity target, View source) {
    this.target = target;

    target.mTvArrowTitle = Utils.findRequiredViewAsType(source, R.id.tv_arrow_title, "field 'mTvArrowTitle'", TextView.class);
    target.mTvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'mTvMiddleTitle'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptrFrameLayout'", PtrFrameLayout.class);
    target.mErrorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'mErrorPage'", CryErrorPage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseHisRealActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws
    // instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvArrowTitle = null;
    target.mTvMiddleTitle = null;
    target.listview = null;
    target.ptrFrameLayout = null;
    target.mErrorPage = null;
  }
}
