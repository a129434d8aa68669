package com.lorlanex.android.tiku.widgets;

import android.content.Context;

/**
 * The share button of the entrance assessment report, over its dark header.
 */
public class EntranceAssessmentShareLayout extends ShareLayout {

    public EntranceAssessmentShareLayout(Context context) {
        super(context);
    }
}
