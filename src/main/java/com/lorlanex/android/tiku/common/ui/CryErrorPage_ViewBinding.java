/*
 * ButterKnife view binding for CryErrorPage: the constructor finds each of the six ids in a source
 * view, casts it and assigns it to the matching field, and unbind nulls them all.
 * ButterKnife.bind(this) in CryErrorPage reaches this class by its name, with the page itself as
 * the source.
 */
package com.lorlanex.android.tiku.common.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlanex.android.tiku.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CryErrorPage_ViewBinding implements Unbinder {
    private CryErrorPage target;

    @UiThread
    public CryErrorPage_ViewBinding(CryErrorPage target) {
        // The target is also the root searched for the views.
        this(target, target);
    }

    @UiThread
    public CryErrorPage_ViewBinding(CryErrorPage target, View source) {
        this.target = target;

        // A missing id or a view of another type makes this throw, and the quoted field
        // description is used in the message.
        target.mIvErrorPage = Utils.findRequiredViewAsType(source, R.id.iv_error_page, "field 'mIvErrorPage'", ImageView.class);
        target.mTvErrorPageDesc = Utils.findRequiredViewAsType(source, R.id.tv_error_page_desc, "field 'mTvErrorPageDesc'", TextView.class);
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", RelativeLayout.class);
        target.tvArrowTitle = Utils.findRequiredViewAsType(source, R.id.tv_arrow_title, "field 'tvArrowTitle'", TextView.class);
        target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
        target.btnTitleRight = Utils.findRequiredViewAsType(source, R.id.btn_title_right, "field 'btnTitleRight'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CryErrorPage target = this.target;
        // unbind works once; a second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The stored reference is cleared first, so the check above catches any repeat call.
        this.target = null;

        target.mIvErrorPage = null;
        target.mTvErrorPageDesc = null;
        target.mHeader = null;
        target.tvArrowTitle = null;
        target.tvMiddleTitle = null;
        target.btnTitleRight = null;
    }
}
