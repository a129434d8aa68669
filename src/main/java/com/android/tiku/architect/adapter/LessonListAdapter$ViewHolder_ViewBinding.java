/*
 * Binds the three views of a lesson list row (container, lesson name and play icon) into a
 * LessonListAdapter.ViewHolder by id, and clears them again on unbind.
 */
package com.android.tiku.architect.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;

public class LessonListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LessonListAdapter.ViewHolder target;

  @UiThread
  public LessonListAdapter$ViewHolder_ViewBinding(LessonListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view has another type; the
    // quoted field name appears in that error message.
    target.rl_container = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rl_container'", RelativeLayout.class);
    target.tv_lesson_name = Utils.findRequiredViewAsType(source, R.id.tv_lesson_name, "field 'tv_lesson_name'", TextView.class);
    target.iv_play_icon = Utils.findRequiredViewAsType(source, R.id.iv_play_icon, "field 'iv_play_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonListAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind reaches this check and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_container = null;
    target.tv_lesson_name = null;
    target.iv_play_icon = null;
  }
}
