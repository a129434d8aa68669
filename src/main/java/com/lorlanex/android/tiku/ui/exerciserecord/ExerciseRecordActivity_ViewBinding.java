/*
 * Connects ExerciseRecordActivity's annotated view fields to the views in its layout and detaches
 * them again. The activity's onCreate triggers the binding after setContentView, and unbind
 * releases the views.
 */
package com.lorlanex.android.tiku.ui.exerciserecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanex.android.tiku.R;
import com.android.tiku.architect.common.ui.PagerIndicator.UnderlinePageIndicator;

public class ExerciseRecordActivity_ViewBinding implements Unbinder {
  private ExerciseRecordActivity target;

  /**
   * Looks up each view by its id under source and casts it to the field's type; a missing or
   * wrongly typed view makes the lookup fail with a message naming the field.
   */
  @UiThread
  public ExerciseRecordActivity_ViewBinding(ExerciseRecordActivity target, View source) {
    this.target = target;

    target.mTvArrowTitle = Utils.findRequiredViewAsType(source, R.id.tv_arrow_title, "field 'mTvArrowTitle'", TextView.class);
    target.mTvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'mTvMiddleTitle'", TextView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRadioGroup'", RadioGroup.class);
    target.mRbChapter = Utils.findRequiredViewAsType(source, R.id.rb_chapter, "field 'mRbChapter'", RadioButton.class);
    target.mRbReal = Utils.findRequiredViewAsType(source, R.id.rb_real, "field 'mRbReal'", RadioButton.class);
    target.mRbSimulate = Utils.findRequiredViewAsType(source, R.id.rb_simulate, "field 'mRbSimulate'", RadioButton.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", UnderlinePageIndicator.class);
    target.mRbExcellent = Utils.findRequiredViewAsType(source, R.id.rb_excellent, "field 'mRbExcellent'", RadioButton.class);
  }

  /**
   * Clearing target first makes a second unbind throw instead of running again; the fields are
   * then set to null so the activity no longer holds its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExerciseRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvArrowTitle = null;
    target.mTvMiddleTitle = null;
    target.mRadioGroup = null;
    target.mRbChapter = null;
    target.mRbReal = null;
    target.mRbSimulate = null;
    target.mViewPager = null;
    target.mIndicator = null;
    target.mRbExcellent = null;
  }
}
