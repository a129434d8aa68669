/*
 * Binds and clears the six views of ChapterExerciseRecordAdapter.ViewHolder. The constructor fills
 * every field from the row view by id and type, and fails if one is missing. unbind releases them
 * all and detaches the binding from its holder.
 */
package com.android.tiku.architect.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;

public class ChapterExerciseRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChapterExerciseRecordAdapter.ViewHolder target;

  @UiThread
  public ChapterExerciseRecordAdapter$ViewHolder_ViewBinding(ChapterExerciseRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup passes a field description that appears in the error if the id is missing or the
    // view has another type.
    target.tv_exercise_name = Utils.findRequiredViewAsType(source, R.id.tv_exercise_name, "field 'tv_exercise_name'", TextView.class);
    target.tv_exercise_date = Utils.findRequiredViewAsType(source, R.id.tv_exercise_date, "field 'tv_exercise_date'", TextView.class);
    target.rb_difficult = Utils.findRequiredViewAsType(source, R.id.rb_difficult, "field 'rb_difficult'", RatingBar.class);
    target.tv_quenum = Utils.findRequiredViewAsType(source, R.id.tv_quenum, "field 'tv_quenum'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTypeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes any later unbind throw, so the fields are released only once.
    ChapterExerciseRecordAdapter.ViewHolder wrapper = this.target;
    if (wrapper == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    wrapper.tv_exercise_name = null;
    wrapper.tv_exercise_date = null;
    wrapper.rb_difficult = null;
    wrapper.tv_quenum = null;
    wrapper.tv_right = null;
    wrapper.mTypeTv = null;
  }
}
