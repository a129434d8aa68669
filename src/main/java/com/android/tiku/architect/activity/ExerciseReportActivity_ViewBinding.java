/*
 * Binds the report screen's title bar views, divider, side layouts, tree list, bottom bar, two
 * analysis radio buttons and error page to fields of ExerciseReportActivity by resource id, and
 * clears them again. The constructor must run against the inflated view hierarchy before those
 * fields are read. unbind then nulls the same eleven fields and can run only once.
 */
package com.android.tiku.architect.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.ui.CryErrorPage;

public class ExerciseReportActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It becomes null after unbind, which is how a second unbind
   * is detected.
   */
  private ExerciseReportActivity target;

  /**
   * Each lookup is required: if an id is missing from source or the view has another class,
   * ButterKnife throws instead of leaving the field null. A layout change that drops one of these
   * ids therefore fails here at bind time.
   */
  @UiThread
  public ExerciseReportActivity_ViewBinding(ExerciseReportActivity target, View source) {
    this.target = target;

    target.mTvArrowTitle = Utils.findRequiredViewAsType(source, R.id.tv_arrow_title, "field 'mTvArrowTitle'", TextView.class);
    target.mTvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'mTvMiddleTitle'", TextView.class);
    // title_divider is bound as a plain View, so only its presence is checked, not its type.
    target.title_divider = Utils.findRequiredView(source, R.id.title_divider, "field 'title_divider'");
    target.mLltLeft = Utils.findRequiredViewAsType(source, R.id.llt_left, "field 'mLltLeft'", LinearLayout.class);
    target.mLltRight = Utils.findRequiredViewAsType(source, R.id.llt_right, "field 'mLltRight'", LinearLayout.class);
    target.mLvTree = Utils.findRequiredViewAsType(source, R.id.lv_tree, "field 'mLvTree'", ListView.class);
    target.mBottomLlt = Utils.findRequiredViewAsType(source, R.id.bottom_llt, "field 'mBottomLlt'", LinearLayout.class);
    target.mRbWrongAnalysis = Utils.findRequiredViewAsType(source, R.id.rb_analysis_wrong, "field 'mRbWrongAnalysis'", RadioButton.class);
    target.mRbAllAnalysis = Utils.findRequiredViewAsType(source, R.id.rb_analysis_all, "field 'mRbAllAnalysis'", RadioButton.class);
    target.mReportHeaderBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mReportHeaderBar'", RelativeLayout.class);
    target.mErrorPage = Utils.findRequiredViewAsType(source, R.id.error_info_cry, "field 'mErrorPage'", CryErrorPage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the views, so any later call takes the exception path above.
    this.target = null;

    target.mTvArrowTitle = null;
    target.mTvMiddleTitle = null;
    target.title_divider = null;
    target.mLltLeft = null;
    target.mLltRight = null;
    target.mLvTree = null;
    target.mBottomLlt = null;
    target.mRbWrongAnalysis = null;
    target.mRbAllAnalysis = null;
    target.mReportHeaderBar = null;
    target.mErrorPage = null;
  }
}
