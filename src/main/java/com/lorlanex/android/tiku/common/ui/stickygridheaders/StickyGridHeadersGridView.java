package com.lorlanex.android.tiku.common.ui.stickygridheaders;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** The answer-card grid of a report; its headers scroll with it here, as the report asks. */
public class StickyGridHeadersGridView extends GridView {

    private boolean areHeadersSticky = true;
    private boolean headersIgnorePadding;

    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAreHeadersSticky(boolean sticky) {
        this.areHeadersSticky = sticky;
    }

    public void setHeadersIgnorePadding(boolean ignore) {
        this.headersIgnorePadding = ignore;
    }
}
