/*
 * Binds the bottom bar's eight fields, four item views and their clickable containers, to views
 * looked up by id in the source hierarchy, implementing ButterKnife's Unbinder. Construction fails
 * on the first id that is missing or whose view is not of the expected class. unbind nulls all
 * eight fields and may be called only once.
 */
package com.lorlanex.android.tiku.common.ui.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanex.android.tiku.R;

public class BottomBar_ViewBinding implements Unbinder {
    private BottomBar target;

    @UiThread
    public BottomBar_ViewBinding(BottomBar target) {
        // The bar serves as its own source, so the ids must exist in the layout it inflated into
        // itself.
        this(target, target);
    }

    @UiThread
    public BottomBar_ViewBinding(BottomBar target, View source) {
        // Kept so that unbind can detect a repeated call.
        this.target = target;

        // Each item is bound next to its container; BottomBar tags these pairs 1 to 4 and 5 to 8
        // right after binding.
        target.previousQuestion = Utils.findRequiredViewAsType(source, R.id.previousQuestion, "field 'previousQuestion'", CheckedTextView.class);
        target.rlytPreviousQuestion = Utils.findRequiredViewAsType(source, R.id.rlytPreviousQuestion, "field 'rlytPreviousQuestion'", RelativeLayout.class);
        target.answerCard = Utils.findRequiredViewAsType(source, R.id.answerCard, "field 'answerCard'", CheckedTextView.class);
        target.rlytAnswerCard = Utils.findRequiredViewAsType(source, R.id.rlytAnswerCard, "field 'rlytAnswerCard'", RelativeLayout.class);
        target.seeAnswer = Utils.findRequiredViewAsType(source, R.id.seeAnswer, "field 'seeAnswer'", CheckedTextView.class);
        target.rlytSeeAnswer = Utils.findRequiredViewAsType(source, R.id.rlytSeeAnswer, "field 'rlytSeeAnswer'", RelativeLayout.class);
        target.nextQuestion = Utils.findRequiredViewAsType(source, R.id.nextQuestion, "field 'nextQuestion'", CheckedTextView.class);
        target.rlytNextQuestion = Utils.findRequiredViewAsType(source, R.id.rlytNextQuestion, "field 'rlytNextQuestion'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BottomBar target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this every view field of the bar is null, so its tag-based and theme methods must
        // not run.
        target.previousQuestion = null;
        target.rlytPreviousQuestion = null;
        target.answerCard = null;
        target.rlytAnswerCard = null;
        target.seeAnswer = null;
        target.rlytSeeAnswer = null;
        target.nextQuestion = null;
        target.rlytNextQuestion = null;
    }
}
