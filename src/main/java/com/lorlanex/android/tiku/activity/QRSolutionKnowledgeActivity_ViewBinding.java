/*
 * Fills four fields of the knowledge screen from its layout and clears them later. The constructor
 * resolves each id in source with a type check and stores the view on the activity. unbind nulls
 * those fields and the stored activity, so a second unbind throws. The video view and the status
 * view are not set here; the activity looks those up itself.
 */
package com.lorlanex.android.tiku.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.platform.widgets.flowlayout.TagFlowLayout;

public class QRSolutionKnowledgeActivity_ViewBinding implements Unbinder {
    private QRSolutionKnowledgeActivity activity;

    @UiThread
    public QRSolutionKnowledgeActivity_ViewBinding(QRSolutionKnowledgeActivity activity,
            View source) {
        this.activity = activity;

        // A missing id, or a view of another class, makes this throw with the field named in the
        // message.
        activity.kflytKnowledges = Utils.findRequiredViewAsType(source, R.id.kflytKnowledges, "field 'kflytKnowledges'", TagFlowLayout.class);
        activity.tvScanAgain = Utils.findRequiredViewAsType(source, R.id.tvScanAgain, "field 'tvScanAgain'", TextView.class);
        activity.mTVAdImage = Utils.findRequiredViewAsType(source, R.id.iv_ad_product, "field 'mTVAdImage'", ImageView.class);
        activity.tv_ad_description = Utils.findRequiredViewAsType(source, R.id.tv_ad_description, "field 'tv_ad_description'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QRSolutionKnowledgeActivity activity = this.activity;
        // The stored activity is already null after the first unbind, so a repeat call stops here.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.kflytKnowledges = null;
        activity.tvScanAgain = null;
        activity.mTVAdImage = null;
        activity.tv_ad_description = null;
    }
}
