/*
 * A variant of the paper report item view that inflates a different layout; because the parent
 * constructor calls getLayoutRes, this override decides what all three constructors inflate.
 */
package com.lorlanex.android.tiku.ui.mockexam.widget;

import android.content.Context;
import android.util.AttributeSet;

public class MockReportPaperCaseItemView extends MockReportPaperItemView {
    public MockReportPaperCaseItemView(Context context) {
        super(context);
    }

    public MockReportPaperCaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MockReportPaperCaseItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutRes() {
        return 2131494746;
    }
}
