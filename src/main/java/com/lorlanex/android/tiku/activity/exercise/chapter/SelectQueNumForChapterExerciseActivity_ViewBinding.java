/*
 * Links the chapter exercise setup activity to its layout. The constructor looks up each view in
 * the given source and stores it in the activity's field of the same name, and unbind later clears
 * those fields. The activity calls ButterKnife.bind(this) in onCreate before it reads any extras,
 * and then goes straight on to updateProgress, initTitle and initControls, which use these fields
 * at once. So the bindings must be in place before any of that setup runs.
 */
package com.lorlanex.android.tiku.activity.exercise.chapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.common.ui.SwitchButton;

/**
 * Binds the views of SelectQueNumForChapterExerciseActivity by id. Every lookup is required and
 * throws if the id is missing or the view has a different type.
 */
public class SelectQueNumForChapterExerciseActivity_ViewBinding implements Unbinder {
  /**
   * This is the bound activity. It is set by the constructor and becomes null once unbind has run,
   * and that null is how a repeated unbind is detected.
   */
  private SelectQueNumForChapterExerciseActivity target;

  /**
   * The annotation marks this for the UI thread. The source is the view tree that is searched, and
   * every field is filled before the constructor returns.
   */
  @UiThread
  public SelectQueNumForChapterExerciseActivity_ViewBinding(
      SelectQueNumForChapterExerciseActivity target, View source) {
    this.target = target;

    // The quoted string only names the field in the exception message when a lookup fails. It has
    // no effect on which view is found.
    target.mTvArrowTitle = Utils.findRequiredViewAsType(source, R.id.tvr_title, "field 'mTvArrowTitle'", TextView.class);
    target.mTvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvMiddleTitle'", TextView.class);
    target.mSwitchOnlyUndo = Utils.findRequiredViewAsType(source, R.id.sbtn_mode_select, "field 'mSwitchOnlyUndo'", SwitchButton.class);
    target.mSwitchReciteMode = Utils.findRequiredViewAsType(source, R.id.sbtn_recite_model, "field 'mSwitchReciteMode'", SwitchButton.class);
    target.gv_question_type = Utils.findRequiredViewAsType(source, R.id.gv_question_type, "field 'gv_question_type'", GridView.class);
    // All seven count views must exist, because the activity tags, styles and listens on each one.
    target.request_num_5 = Utils.findRequiredViewAsType(source, R.id.request_num_5, "field 'request_num_5'", TextView.class);
    target.request_num_10 = Utils.findRequiredViewAsType(source, R.id.request_num_10, "field 'request_num_10'", TextView.class);
    target.request_num_15 = Utils.findRequiredViewAsType(source, R.id.request_num_15, "field 'request_num_15'", TextView.class);
    target.request_num_20 = Utils.findRequiredViewAsType(source, R.id.request_num_20, "field 'request_num_20'", TextView.class);
    target.request_num_25 = Utils.findRequiredViewAsType(source, R.id.request_num_25, "field 'request_num_25'", TextView.class);
    target.request_num_30 = Utils.findRequiredViewAsType(source, R.id.request_num_30, "field 'request_num_30'", TextView.class);
    target.request_num_35 = Utils.findRequiredViewAsType(source, R.id.request_num_35, "field 'request_num_35'", TextView.class);
    target.tv_begin_exercise = Utils.findRequiredViewAsType(source, R.id.tv_begin_exercise, "field 'tv_begin_exercise'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // No type check is needed here, since the activity only toggles this view's visibility.
    target.progress_view = Utils.findRequiredView(source, R.id.progress_view, "field 'progress_view'");
    // updateProgress reads these two text views and the progress bar right after binding. When the
    // total is 0 it only hides progress_view, but these lookups still run and must still succeed.
    target.text_total_count = Utils.findRequiredViewAsType(source, R.id.text_total_count, "field 'text_total_count'", TextView.class);
    target.text_done_count = Utils.findRequiredViewAsType(source, R.id.text_done_count, "field 'text_done_count'", TextView.class);
    target.pro_capacity_progress = Utils.findRequiredViewAsType(source, R.id.pro_capacity_progress, "field 'pro_capacity_progress'", ProgressBar.class);
  }

  /**
   * The target is cleared first, so a second unbind throws IllegalStateException. Every bound
   * field is then nulled so the activity holds no released views.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the activity reachable, so its fields can still be cleared after
    // this.target is set to null.
    SelectQueNumForChapterExerciseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared here. The activity's questionNumViews list still holds the seven
    // count views.
    target.mTvArrowTitle = null;
    target.mTvMiddleTitle = null;
    target.mSwitchOnlyUndo = null;
    target.mSwitchReciteMode = null;
    target.gv_question_type = null;
    target.request_num_5 = null;
    target.request_num_10 = null;
    target.request_num_15 = null;
    target.request_num_20 = null;
    target.request_num_25 = null;
    target.request_num_30 = null;
    target.request_num_35 = null;
    target.tv_begin_exercise = null;
    target.tvTip = null;
    target.progress_view = null;
    target.text_total_count = null;
    target.text_done_count = null;
    target.pro_capacity_progress = null;
  }
}
