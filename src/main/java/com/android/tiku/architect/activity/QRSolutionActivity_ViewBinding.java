/*
 * Binds seven views of a QR solution screen to fields of its activity and clears them again. The
 * constructor looks up each id inside the given root view, checks the view's type, and stores it
 * in the matching field of the target. unbind sets those same fields to null and drops the target.
 * The constructor runs once per binding, and unbind may succeed only once after it.
 */
package com.android.tiku.architect.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.ui.QRAnalysisPanel;
import com.android.tiku.architect.common.ui.QRItemLayout;
import com.android.tiku.architect.common.ui.QRQuestionPanel;

public class QRSolutionActivity_ViewBinding implements Unbinder {
    private QRSolutionActivity target;

    @UiThread
    public QRSolutionActivity_ViewBinding(QRSolutionActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from source or the view has another
        // class; the quoted field name goes into that error message.
        target.qrilytQuestionItem = Utils.findRequiredViewAsType(source, R.id.qrilytQuestionItem, "field 'qrilytQuestionItem'", QRItemLayout.class);
        target.qrqlytQuestionPanel = Utils.findRequiredViewAsType(source, R.id.qrqlytQuestionPanel, "field 'qrqlytQuestionPanel'", QRQuestionPanel.class);
        target.qrilytQuestionItemAnalysis = Utils.findRequiredViewAsType(source, R.id.qrilytQuestionItemAnalysis, "field 'qrilytQuestionItemAnalysis'", QRItemLayout.class);
        target.qralytQuestionAnalysisPanel = Utils.findRequiredViewAsType(source, R.id.qralytQuestionAnalysisPanel, "field 'qralytQuestionAnalysisPanel'", QRAnalysisPanel.class);
        // The divider is stored as a plain View, so this lookup makes no type check.
        target.mDividerQRItem = Utils.findRequiredView(source, R.id.item_qr_solution_divider_bottom, "field 'mDividerQRItem'");
        target.mTVAdImage = Utils.findRequiredViewAsType(source, R.id.iv_ad_product, "field 'mTVAdImage'", ImageView.class);
        target.tv_ad_description = Utils.findRequiredViewAsType(source, R.id.tv_ad_description, "field 'tv_ad_description'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QRSolutionActivity target = this.target;
        // A second call fails here, because the first call already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.qrilytQuestionItem = null;
        target.qrqlytQuestionPanel = null;
        target.qrilytQuestionItemAnalysis = null;
        target.qralytQuestionAnalysisPanel = null;
        target.mDividerQRItem = null;
        target.mTVAdImage = null;
        target.tv_ad_description = null;
    }
}
