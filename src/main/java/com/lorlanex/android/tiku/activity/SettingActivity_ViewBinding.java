/*
 * Fills the thirteen view fields of SettingActivity from the given root view and sets them back to
 * null on unbind, so the settings screen can use them between the two calls. SettingActivity's
 * onCreate binds before wiring any listener, and each field here matches one of its annotated
 * fields by id and type.
 */
package com.lorlanex.android.tiku.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.common.ui.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Each lookup throws if the id is absent from source or the view is not of the named class. A
   * layout change that drops or retypes one of these views therefore breaks the settings screen as
   * soon as it is created rather than later.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", RelativeLayout.class);
    target.mTvArrowTitle = Utils.findRequiredViewAsType(source, R.id.tv_arrow_title, "field 'mTvArrowTitle'", TextView.class);
    target.mTvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'mTvMiddleTitle'", TextView.class);
    target.mResetPwd = Utils.findRequiredViewAsType(source, R.id.reset_pwd, "field 'mResetPwd'", TextView.class);
    target.mSwitchButtonJpush = Utils.findRequiredViewAsType(source, R.id.jpush_setting, "field 'mSwitchButtonJpush'", SwitchButton.class);
    target.mQuestionNumber = Utils.findRequiredViewAsType(source, R.id.question_number, "field 'mQuestionNumber'", TextView.class);
    target.tvFeedBack = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tvFeedBack'", TextView.class);
    target.tvAnnounceList = Utils.findRequiredViewAsType(source, R.id.tv_announce_list, "field 'tvAnnounceList'", TextView.class);
    target.tvClearCache = Utils.findRequiredViewAsType(source, R.id.tv_clear_cache_size, "field 'tvClearCache'", TextView.class);
    target.rltClearCache = Utils.findRequiredViewAsType(source, R.id.rlyt_clear_cache, "field 'rltClearCache'", RelativeLayout.class);
    target.tvRealFeedBack = Utils.findRequiredViewAsType(source, R.id.tv_real_feedback, "field 'tvRealFeedBack'", TextView.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
    target.btnExitLogined = Utils.findRequiredViewAsType(source, R.id.btn_exit_logined, "field 'btnExitLogined'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Clearing target first makes a repeated unbind fail with an exception rather than setting the
    // fields to null a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity must not touch these fields; each now holds null.
    target.mHeader = null;
    target.mTvArrowTitle = null;
    target.mTvMiddleTitle = null;
    target.mResetPwd = null;
    target.mSwitchButtonJpush = null;
    target.mQuestionNumber = null;
    target.tvFeedBack = null;
    target.tvAnnounceList = null;
    target.tvClearCache = null;
    target.rltClearCache = null;
    target.tvRealFeedBack = null;
    target.tvAbout = null;
    target.btnExitLogined = null;
  }
}
