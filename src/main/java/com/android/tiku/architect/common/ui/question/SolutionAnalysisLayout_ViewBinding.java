/*
 * Generated view binding that fills a SolutionAnalysisLayout's view fields from a view tree and
 * later clears them. The constructor assigns every field by resource id, and unbind sets the same
 * fields back to null. Each binder instance can be unbound only once.
 */
package com.android.tiku.architect.common.ui.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.ui.SuperGridView;
import com.android.tiku.architect.common.ui.flowlayout.KnowledgeFlowLayout;
import com.android.tiku.architect.ui.PlayViewLayout;

public class SolutionAnalysisLayout_ViewBinding implements Unbinder {
  private SolutionAnalysisLayout target;

  @UiThread
  public SolutionAnalysisLayout_ViewBinding(SolutionAnalysisLayout target) {
    // Uses the target itself as the root to search, which fits a layout whose children were
    // inflated into it.
    this(target, target);
  }

  @UiThread
  public SolutionAnalysisLayout_ViewBinding(SolutionAnalysisLayout target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when the id is missing or
    // the found view is not of the given class, so a layout edit that drops or retypes a view
    // fails here.
    target.llytAnalysis = Utils.findRequiredViewAsType(source, R.id.llyt_analysis, "field 'llytAnalysis'", SolutionAnalyzeTextView.class);
    target.gvImgAnalysis = Utils.findRequiredViewAsType(source, R.id.gv_img_analysis, "field 'gvImgAnalysis'", SuperGridView.class);
    target.rlytVideoAnalysis = Utils.findRequiredViewAsType(source, R.id.rlyt_video_analysis, "field 'rlytVideoAnalysis'", RelativeLayout.class);
    target.llytKnowledgesTitle = Utils.findRequiredViewAsType(source, R.id.llyt_knowledges_title, "field 'llytKnowledgesTitle'", SolutionChoiceTextView.class);
    target.kflytKnowledges = Utils.findRequiredViewAsType(source, R.id.kflyt_knowledges, "field 'kflytKnowledges'", KnowledgeFlowLayout.class);
    target.playViewLayout = Utils.findRequiredViewAsType(source, R.id.audio_play_view, "field 'playViewLayout'", PlayViewLayout.class);
    target.mTVAdImage = Utils.findRequiredViewAsType(source, R.id.tv_ad_image, "field 'mTVAdImage'", ImageView.class);
    target.tv_ad_description = Utils.findRequiredViewAsType(source, R.id.tv_ad_description, "field 'tv_ad_description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SolutionAnalysisLayout target = this.target;
    // Clearing target before the fields means a second unbind finds null and throws, instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llytAnalysis = null;
    target.gvImgAnalysis = null;
    target.rlytVideoAnalysis = null;
    target.llytKnowledgesTitle = null;
    target.kflytKnowledges = null;
    target.playViewLayout = null;
    target.mTVAdImage = null;
    target.tv_ad_description = null;
  }
}
