/*
 * Connects SolutionPanel's view fields to views found by id under a root view, and clears them
 * again. The constructor fills every field, while unbind sets every field to null and drops the
 * target, so unbinding works once and a second call throws. The one-argument constructor uses the
 * panel itself as the root, matching ButterKnife.bind(this) in the panel's init.
 */
package com.android.tiku.architect.common.ui.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;

public class SolutionPanel_ViewBinding implements Unbinder {
    /**
     * The panel being bound; it becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    private SolutionPanel target;

    @UiThread
    public SolutionPanel_ViewBinding(SolutionPanel target) {
        this(target, target);
    }

    @UiThread
    public SolutionPanel_ViewBinding(SolutionPanel target, View source) {
        this.target = target;

        // Each lookup requires the view to exist with the given type, and the description string
        // names the field in the error ButterKnife raises when it does not. The divider views
        // below are looked up as plain View, with no type check.
        target.indexSolution = Utils.findRequiredViewAsType(source, R.id.indexSolution, "field 'indexSolution'", QuestionIndex.class);
        target.itvStatement = Utils.findRequiredViewAsType(source, R.id.itvStatement, "field 'itvStatement'", ImageTextView.class);
        target.llytSolutionChoicePanel = Utils.findRequiredViewAsType(source, R.id.llytSolutionChoicePanel, "field 'llytSolutionChoicePanel'", SolutionChoicePanel.class);
        target.llytSolutionBlankPanel = Utils.findRequiredViewAsType(source, R.id.llytSolutionBlankPanel, "field 'llytSolutionBlankPanel'", SolutionBlankPanel.class);
        target.llytSolutionChoiceAnswer = Utils.findRequiredViewAsType(source, R.id.llytSolutionChoiceAnswer, "field 'llytSolutionChoiceAnswer'", SolutionChoiceAnswerView.class);
        target.llytShortRightAnswer = Utils.findRequiredViewAsType(source, R.id.llytShortRightAnswer, "field 'llytShortRightAnswer'", SolutionShortAnswerTextView.class);
        target.llytShortUserAnswer = Utils.findRequiredViewAsType(source, R.id.llytShortUserAnswer, "field 'llytShortUserAnswer'", SolutionShortAnswerTextView.class);
        target.llytStatistic = Utils.findRequiredViewAsType(source, R.id.llytStatistic, "field 'llytStatistic'", SolutionParagraphTextView.class);
        target.llytAnalysis = Utils.findRequiredViewAsType(source, R.id.llytAnalysis, "field 'llytAnalysis'", SolutionAnalysisLayout.class);
        target.rlytAnswerAnalysisLayout = Utils.findRequiredViewAsType(source, R.id.rlyt_answer_analysis_layout, "field 'rlytAnswerAnalysisLayout'", LinearLayout.class);
        target.indexDivider = Utils.findRequiredView(source, R.id.divider_index, "field 'indexDivider'");
        target.btnExpand = Utils.findRequiredViewAsType(source, R.id.btnExpand, "field 'btnExpand'", CheckedTextView.class);
        target.tvRectify = Utils.findRequiredViewAsType(source, R.id.tvRectify, "field 'tvRectify'", TextView.class);
        target.tvShareToFriend = Utils.findRequiredViewAsType(source, R.id.tvShareToFriend, "field 'tvShareToFriend'", TextView.class);
        target.divider_statistic = Utils.findRequiredView(source, R.id.divider_statistic, "field 'divider_statistic'");
        target.divider_answer = Utils.findRequiredView(source, R.id.divider_answer, "field 'divider_answer'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SolutionPanel target = this.target;
        // A second unbind throws here instead of nulling the fields again.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this binding holds nothing of
        // the panel once unbind returns.
        this.target = null;

        // After this the panel's bound fields are null, so no panel method that touches them may
        // run until it is bound again.
        target.indexSolution = null;
        target.itvStatement = null;
        target.llytSolutionChoicePanel = null;
        target.llytSolutionBlankPanel = null;
        target.llytSolutionChoiceAnswer = null;
        target.llytShortRightAnswer = null;
        target.llytShortUserAnswer = null;
        target.llytStatistic = null;
        target.llytAnalysis = null;
        target.rlytAnswerAnalysisLayout = null;
        target.indexDivider = null;
        target.btnExpand = null;
        target.tvRectify = null;
        target.tvShareToFriend = null;
        target.divider_statistic = null;
        target.divider_answer = null;
    }
}
