/*
 * ButterKnife binding for VIPExerciseActivity. The constructor fills the two annotated fields from
 * the source view. unbind nulls them and drops the target reference.
 */
package com.android.tiku.architect.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;

public class VIPExerciseActivity_ViewBinding implements Unbinder {
  private VIPExerciseActivity target;

  @UiThread
  public VIPExerciseActivity_ViewBinding(VIPExerciseActivity target, View source) {
    this.target = target;

    // The string names the field in the exception thrown when the id is absent or the view is not
    // a TextView.
    target.mTvArrowTitle = Utils.findRequiredViewAsType(source, R.id.tv_arrow_title, "field 'mTvArrowTitle'", TextView.class);
    target.mTvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'mTvMiddleTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VIPExerciseActivity target = this.target;
    // Because target is cleared before the fields, a second unbind always throws instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvArrowTitle = null;
    target.mTvMiddleTitle = null;
  }
}
