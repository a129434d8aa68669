/*
 * Binds the five @BindView fields of ExcellentCourseActivity to views looked up in the given
 * source view, failing when a required view is missing or has another type. unbind clears them all
 * again.
 */
package com.android.tiku.architect.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;

public class ExcellentCourseActivity_ViewBinding implements Unbinder {
  private ExcellentCourseActivity target;

  @UiThread
  public ExcellentCourseActivity_ViewBinding(ExcellentCourseActivity target, View source) {
    this.target = target;

    target.mTvArrowTitle = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvArrowTitle'", TextView.class);
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvMiddleTitle'", TextView.class);
    target.btnTitleRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnTitleRight'", Button.class);
    target.tvCourseSelect = Utils.findRequiredViewAsType(source, R.id.tv_course_select, "field 'tvCourseSelect'", TextView.class);
    target.lvCourseList = Utils.findRequiredViewAsType(source, R.id.lv_course_list, "field 'lvCourseList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExcellentCourseActivity target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are reset, so any later call is caught by the check
    // above.
    this.target = null;

    target.mTvArrowTitle = null;
    target.tvMiddleTitle = null;
    target.btnTitleRight = null;
    target.tvCourseSelect = null;
    target.lvCourseList = null;
  }
}
