package com.lorlanex.android.tiku.ui.help.solution;

import android.text.style.ClickableSpan;
import android.view.View;

import com.lorlanex.android.tiku.utils.ActUtils;

/** "Contact customer service" under a solution: opens the feedback page. */
public class QuestionSolutionClickableSpan extends ClickableSpan {

    @Override
    public void onClick(View widget) {
        ActUtils.toFeedBackAct(widget.getContext(), false);
    }
}
