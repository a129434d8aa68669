/*
 * Binds BaseCollectionActivity's header and pager from the source view when constructed;
 * findRequiredViewAsType fails if either id is missing or of the wrong type, so both fields are
 * usable right after ButterKnife.bind. unbind nulls both fields and the target, so a second unbind
 * throws IllegalStateException.
 */
package com.android.tiku.architect.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.ui.question.CollectionHeader;

public class BaseCollectionActivity_ViewBinding implements Unbinder {
  private BaseCollectionActivity target;

  @UiThread
  public BaseCollectionActivity_ViewBinding(BaseCollectionActivity target, View source) {
    this.target = target;

    target.headerSolution = Utils.findRequiredViewAsType(source, R.id.collection_header_solution, "field 'headerSolution'", CollectionHeader.class);
    target.vpSolution = Utils.findRequiredViewAsType(source, R.id.vp_solution, "field 'vpSolution'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerSolution = null;
    target.vpSolution = null;
  }
}
