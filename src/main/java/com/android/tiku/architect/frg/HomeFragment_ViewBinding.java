/*
 * Binds five HomeFragment views by id: the title background image, the title and change-exam
 * texts, the header layout and a list. Each lookup is required and typed, so the layout must hold
 * every id with the matching view class or binding fails with an exception. unbind clears the
 * target first, so a second call throws, and then sets each field to null.
 */
package com.android.tiku.architect.frg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.bgImage = Utils.findRequiredViewAsType(source, R.id.iv_title_bg, "field 'bgImage'", ImageView.class);
    target.tvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitle'", TextView.class);
    target.tvHomeChangeExam = Utils.findRequiredViewAsType(source, R.id.tv_home_change_exam, "field 'tvHomeChangeExam'", TextView.class);
    target.rlytHomeHeader = Utils.findRequiredViewAsType(source, R.id.rlyt_home_header, "field 'rlytHomeHeader'", RelativeLayout.class);
    target.lvExcellentCourse = Utils.findRequiredViewAsType(source, R.id.lv_excellent_course, "field 'lvExcellentCourse'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgImage = null;
    target.tvHomeTitle = null;
    target.tvHomeChangeExam = null;
    target.rlytHomeHeader = null;
    target.lvExcellentCourse = null;
  }
}
