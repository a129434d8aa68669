/*
 * Connects the six annotated views of the records screen to their fields and disconnects them
 * again. The constructor resolves each id inside source, type-checks the view, and writes it into
 * the activity. unbind nulls every one of those fields and forgets the activity, so a later unbind
 * throws.
 */
package com.android.tiku.architect.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;
import com.lorlanex.android.tiku.common.ui.CryErrorPage;
import com.android.tiku.architect.common.ui.ptr.PtrClassicFrameLayout;

public class QrRecordsActivity_ViewBinding implements Unbinder {
    private QrRecordsActivity activity;

    @UiThread
    public QrRecordsActivity_ViewBinding(QrRecordsActivity activity, View source) {
        this.activity = activity;

        // Each required lookup fails with an exception naming the field when the id is absent or
        // the view has another class.
        activity.mTvArrowTitle = Utils.findRequiredViewAsType(source, R.id.quesTitleBarLeftArrow, "field 'mTvArrowTitle'", TextView.class);
        activity.mTvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.textTitleBarTitle, "field 'mTvMiddleTitle'", TextView.class);
        activity.mBtnTitleRight = Utils.findRequiredViewAsType(source, R.id.btnTitleRight, "field 'mBtnTitleRight'", Button.class);
        activity.mErrorPage = Utils.findRequiredViewAsType(source, R.id.cryErrorPage, "field 'mErrorPage'", CryErrorPage.class);
        activity.mLvRecord = Utils.findRequiredViewAsType(source, R.id.lvRecord, "field 'mLvRecord'", ListView.class);
        activity.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.pcflLoadMore, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the stored reference be cleared first while the activity's fields
        // can still be reached.
        QrRecordsActivity activity = this.activity;
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.mTvArrowTitle = null;
        activity.mTvMiddleTitle = null;
        activity.mBtnTitleRight = null;
        activity.mErrorPage = null;
        activity.mLvRecord = null;
        activity.mPtrFrame = null;
    }
}
