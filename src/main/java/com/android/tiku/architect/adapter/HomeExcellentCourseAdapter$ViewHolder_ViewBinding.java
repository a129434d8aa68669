/*
 * Wires the nine views of a HomeExcellentCourseAdapter.ViewHolder to the children of a row view,
 * and releases them again. The constructor resolves each id against source. findRequiredViewAsType
 * checks the class for the eight TextView fields, and findRequiredView returns the divider as a
 * plain View. A missing view makes the lookup fail with the given field description. unbind may be
 * called at most once and leaves every bound field null.
 */
package com.android.tiku.architect.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;

public class HomeExcellentCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeExcellentCourseAdapter.ViewHolder viewHolder;

  @UiThread
  public HomeExcellentCourseAdapter$ViewHolder_ViewBinding(HomeExcellentCourseAdapter.ViewHolder viewHolder,
      View source) {
    // The holder is kept only so that unbind can clear the same fields later.
    this.viewHolder = viewHolder;
    viewHolder.homeFrgItemExcellentCourseName = Utils.findRequiredViewAsType(source, R.id.home_frg_item_excellent_course_name, "field 'homeFrgItemExcellentCourseName'", TextView.class);
    viewHolder.tvHomeExcellentCourseLable = Utils.findRequiredViewAsType(source, R.id.tv_home_excellent_course_lable, "field 'tvHomeExcellentCourseLable'", TextView.class);
    viewHolder.tvHomeExcellentCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_home_excellent_course_time, "field 'tvHomeExcellentCourseTime'", TextView.class);
    viewHolder.tvHomeExcellentCourseTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_home_excellent_course_teacher_name, "field 'tvHomeExcellentCourseTeacherName'", TextView.class);
    viewHolder.tvHomeExcellentCoursePriceNew = Utils.findRequiredViewAsType(source, R.id.tv_home_excellent_course_price_new, "field 'tvHomeExcellentCoursePriceNew'", TextView.class);
    viewHolder.tvHomeExcellentCoursePriceOld = Utils.findRequiredViewAsType(source, R.id.tv_home_excellent_course_price_old, "field 'tvHomeExcellentCoursePriceOld'", TextView.class);
    viewHolder.tvHomeExcellectCourseIdoneityPersons = Utils.findRequiredViewAsType(source, R.id.tv_home_excellect_course_idoneity_persons, "field 'tvHomeExcellectCourseIdoneityPersons'", TextView.class);
    viewHolder.on_sale_time = Utils.findRequiredViewAsType(source, R.id.on_sale_time, "field 'on_sale_time'", TextView.class);
    viewHolder.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeExcellentCourseAdapter.ViewHolder viewHolder = this.viewHolder;
    // Null here means unbind already ran; a repeat call throws instead of clearing again.
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    // Nulling the fields lets the row's views be released even while the holder object itself is
    // still referenced.
    viewHolder.homeFrgItemExcellentCourseName = null;
    viewHolder.tvHomeExcellentCourseLable = null;
    viewHolder.tvHomeExcellentCourseTime = null;
    viewHolder.tvHomeExcellentCourseTeacherName = null;
    viewHolder.tvHomeExcellentCoursePriceNew = null;
    viewHolder.tvHomeExcellentCoursePriceOld = null;
    viewHolder.tvHomeExcellectCourseIdoneityPersons = null;
    viewHolder.on_sale_time = null;
    viewHolder.divider = null;
  }
}
