/*
 * Binds the seven views of an exercise record row into a PaperRecordAdapter.ViewHolder by id: the
 * name, date, difficulty rating, question count, right count, difficulty text and container.
 * unbind clears them all again.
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

public class PaperRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PaperRecordAdapter.ViewHolder target;

  @UiThread
  public PaperRecordAdapter$ViewHolder_ViewBinding(PaperRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each typed lookup throws when source lacks the id or the view is of a different class, and
    // names the quoted field in the message.
    target.tv_exercise_name = Utils.findRequiredViewAsType(source, R.id.tv_exercise_name, "field 'tv_exercise_name'", TextView.class);
    target.tv_exercise_date = Utils.findRequiredViewAsType(source, R.id.tv_exercise_date, "field 'tv_exercise_date'", TextView.class);
    target.rb_difficult = Utils.findRequiredViewAsType(source, R.id.rb_difficult, "field 'rb_difficult'", RatingBar.class);
    target.tv_quenum = Utils.findRequiredViewAsType(source, R.id.tv_quenum, "field 'tv_quenum'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.tv_difficult = Utils.findRequiredViewAsType(source, R.id.tv_difficult, "field 'tv_difficult'", TextView.class);
    // The container is bound as a plain View, so this lookup checks only that the id exists.
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PaperRecordAdapter.ViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw here instead of unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_exercise_name = null;
    target.tv_exercise_date = null;
    target.rb_difficult = null;
    target.tv_quenum = null;
    target.tv_right = null;
    target.tv_difficult = null;
    target.container = null;
  }
}
