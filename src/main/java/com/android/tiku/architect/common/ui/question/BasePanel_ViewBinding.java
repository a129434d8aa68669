/*
 * Binds a panel's fields to views found by resource id and clears them again, implementing
 * ButterKnife's Unbinder. The constructor fills sixteen fields from the source view's hierarchy
 * and fails on the first id that is absent or of the wrong type. unbind nulls the same fields and
 * may run only once per binding.
 */
package com.android.tiku.architect.common.ui.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;

public class BasePanel_ViewBinding implements Unbinder {
    private BasePanel target;

    @UiThread
    public BasePanel_ViewBinding(BasePanel target) {
        // Uses the panel itself as the source, so every id is looked up inside the panel's own
        // view hierarchy.
        this(target, target);
    }

    @UiThread
    public BasePanel_ViewBinding(BasePanel target, View source) {
        // Stored first so that unbind can later tell whether the bindings are still live.
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the
        // id is missing or the view is not of the given class. A layout change that drops or
        // retypes a view therefore fails here, not later as a null pointer.
        target.headerQuestionIndex = Utils.findRequiredViewAsType(source, R.id.qi_header, "field 'headerQuestionIndex'", QuestionIndex.class);
        target.itvStatement = Utils.findRequiredViewAsType(source, R.id.itvStatement, "field 'itvStatement'", ImageTextView.class);
        target.llytOptionPanel = Utils.findRequiredViewAsType(source, R.id.llytOptionPanel, "field 'llytOptionPanel'", OptionPanel.class);
        target.llytBlankPanel = Utils.findRequiredViewAsType(source, R.id.llytBlankPanel, "field 'llytBlankPanel'", BlankPanel.class);
        target.llytCaseView = Utils.findRequiredViewAsType(source, R.id.llytCaseView, "field 'llytCaseView'", CaseView.class);
        // Dividers are bound as plain View with no cast, so any view type with these ids is
        // accepted.
        target.indexDivider = Utils.findRequiredView(source, R.id.indexDivider, "field 'indexDivider'");
        target.llytSolutionChoiceAnswer = Utils.findRequiredViewAsType(source, R.id.llytSolutionChoiceAnswer, "field 'llytSolutionChoiceAnswer'", SolutionChoiceAnswerView.class);
        target.llytShortRightAnswer = Utils.findRequiredViewAsType(source, R.id.llytShortRightAnswer, "field 'llytShortRightAnswer'", SolutionShortAnswerTextView.class);
        target.llytShortUserAnswer = Utils.findRequiredViewAsType(source, R.id.llytShortUserAnswer, "field 'llytShortUserAnswer'", SolutionShortAnswerTextView.class);
        target.llytStatistic = Utils.findRequiredViewAsType(source, R.id.llytStatistic, "field 'llytStatistic'", SolutionParagraphTextView.class);
        target.llytAnalysis = Utils.findRequiredViewAsType(source, R.id.llytAnalysis, "field 'llytAnalysis'", SolutionAnalysisLayout.class);
        target.rlytAnswerAnalysisLayout = Utils.findRequiredViewAsType(source, R.id.rlytAnswerAnalysisLayout, "field 'rlytAnswerAnalysisLayout'", LinearLayout.class);
        target.tvRectify = Utils.findRequiredViewAsType(source, R.id.tvRectify, "field 'tvRectify'", TextView.class);
        target.tvShareToFriend = Utils.findRequiredViewAsType(source, R.id.tvShareToFriend, "field 'tvShareToFriend'", TextView.class);
        target.divider_statistic = Utils.findRequiredView(source, R.id.divider_statistic, "field 'divider_statistic'");
        target.divider_answer = Utils.findRequiredView(source, R.id.divider_answer, "field 'divider_answer'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BasePanel target = this.target;
        // A second call throws, so each binding is unbound at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a repeated call reaches the check above and
        // throws.
        this.target = null;

        // After this every bound field is null, so the panel must not use these views once
        // unbound.
        target.headerQuestionIndex = null;
        target.itvStatement = null;
        target.llytOptionPanel = null;
        target.llytBlankPanel = null;
        target.llytCaseView = null;
        target.indexDivider = null;
        target.llytSolutionChoiceAnswer = null;
        target.llytShortRightAnswer = null;
        target.llytShortUserAnswer = null;
        target.llytStatistic = null;
        target.llytAnalysis = null;
        target.rlytAnswerAnalysisLayout = null;
        target.tvRectify = null;
        target.tvShareToFriend = null;
        target.divider_statistic = null;
        target.divider_answer = null;
    }
}
