/*
 * Fills the popup's eleven view fields with child views found by id, and clears them again on
 * unbind, following ButterKnife's ViewBinder contract. bind looks up each id in source and casts
 * the view to the field's declared type. unbind nulls the same eleven fields, so the target holds
 * no view references afterwards.
 */
package com.android.tiku.architect.common.ui.PopWindow;

import android.view.View;

import butterknife.ButterKnife;

public class QuestionNumSecletPopupWindow$$ViewBinder<T extends QuestionNumSecletPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent, so each of
    // these views must exist in the inflated layout. castView then casts the view to the field's
    // type.
    view = finder.findRequiredView(source, 2131755328, "field 'request_num_5'");
    target.request_num_5 = finder.castView(view, 2131755328, "field 'request_num_5'");
    view = finder.findRequiredView(source, 2131755329, "field 'request_num_10'");
    target.request_num_10 = finder.castView(view, 2131755329, "field 'request_num_10'");
    view = finder.findRequiredView(source, 2131755330, "field 'request_num_15'");
    target.request_num_15 = finder.castView(view, 2131755330, "field 'request_num_15'");
    view = finder.findRequiredView(source, 2131755331, "field 'request_num_20'");
    target.request_num_20 = finder.castView(view, 2131755331, "field 'request_num_20'");
    view = finder.findRequiredView(source, 2131755332, "field 'request_num_25'");
    target.request_num_25 = finder.castView(view, 2131755332, "field 'request_num_25'");
    view = finder.findRequiredView(source, 2131755333, "field 'request_num_30'");
    target.request_num_30 = finder.castView(view, 2131755333, "field 'request_num_30'");
    view = finder.findRequiredView(source, 2131755334, "field 'request_num_35'");
    target.request_num_35 = finder.castView(view, 2131755334, "field 'request_num_35'");
    // The tip and save views are bound the same way as the count buttons. The quoted text only
    // feeds error messages.
    view = finder.findRequiredView(source, 2131756013, "field 'request_num_tip'");
    target.request_num_tip = finder.castView(view, 2131756013, "field 'request_num_tip'");
    view = finder.findRequiredView(source, 2131756014, "field 'request_num_save'");
    target.request_num_save = finder.castView(view, 2131756014, "field 'request_num_save'");
    view = finder.findRequiredView(source, 2131755962, "field 'll_container'");
    target.ll_container = finder.castView(view, 2131755962, "field 'll_container'");
    // tv_title is assigned and later nulled like the other fields.
    view = finder.findRequiredView(source, 2131755411, "field 'tv_title'");
    target.tv_title = finder.castView(view, 2131755411, "field 'tv_title'");
  }

  @Override
  public void unbind(T target) {
    // Each field nulled here matches one assigned in bind, so a field added to or removed from the
    // target must change in both places together.
    target.request_num_5 = null;
    target.request_num_10 = null;
    target.request_num_15 = null;
    target.request_num_20 = null;
    target.request_num_25 = null;
    target.request_num_30 = null;
    target.request_num_35 = null;
    target.request_num_tip = null;
    target.request_num_save = null;
    target.ll_container = null;
    target.tv_title = null;
  }
}
