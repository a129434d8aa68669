/*
 * Finds every annotated child view of a BrushBasePanel by id, stores each one in the matching
 * field, and sets all of them back to null on unbind.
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

public class BrushBasePanel_ViewBinding implements Unbinder {
    private BrushBasePanel target;

    @UiThread
    public BrushBasePanel_ViewBinding(BrushBasePanel target) {
        // Uses the panel itself as the root in which the child views are looked up.
        this(target, target);
    }

    @UiThread
    public BrushBasePanel_ViewBinding(BrushBasePanel target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or, for typed lookups, if the view
        // is of another class; the quoted text names the field in that error, so a layout lacking
        // any of these eighteen views fails as soon as binding runs.
        target.headerQuestionIndex = Utils.findRequiredViewAsType(source, R.id.headerQuestionIndex, "field 'headerQuestionIndex'", QuestionIndex.class);
        target.itvStatement = Utils.findRequiredViewAsType(source, R.id.itv_statement, "field 'itvStatement'", ImageTextView.class);
        target.llytOptionPanel = Utils.findRequiredViewAsType(source, R.id.llyt_option_panel, "field 'llytOptionPanel'", BrushOptionPanel.class);
        target.llytBlankPanel = Utils.findRequiredViewAsType(source, R.id.llyt_blank_panel, "field 'llytBlankPanel'", BlankPanel.class);
        target.llytCaseView = Utils.findRequiredViewAsType(source, R.id.llyt_case_view, "field 'llytCaseView'", CaseView.class);
        // The plain lookup returns a View with no class check, which is all the divider fields
        // need.
        target.indexDivider = Utils.findRequiredView(source, R.id.indexDivider, "field 'indexDivider'");
        target.indexDivider1 = Utils.findRequiredView(source, R.id.indexDivider1, "field 'indexDivider1'");
        target.llytSolutionChoiceAnswer = Utils.findRequiredViewAsType(source, R.id.llyt_solution_choice_answer, "field 'llytSolutionChoiceAnswer'", SolutionChoiceAnswerView.class);
        target.llytShortRightAnswer = Utils.findRequiredViewAsType(source, R.id.llyt_right_answer, "field 'llytShortRightAnswer'", SolutionShortAnswerTextView.class);
        target.llytShortUserAnswer = Utils.findRequiredViewAsType(source, R.id.llyt_user_answer, "field 'llytShortUserAnswer'", SolutionShortAnswerTextView.class);
        target.llytStatistic = Utils.findRequiredViewAsType(source, R.id.llyt_statistic, "field 'llytStatistic'", SolutionParagraphTextView.class);
        target.llytAnalysis = Utils.findRequiredViewAsType(source, R.id.llyt_analysis, "field 'llytAnalysis'", SolutionAnalysisLayout.class);

        // The view found under this id must be a LinearLayout, since the lookup checks that class.
        target.rlytAnswerAnalysisLayout = Utils.findRequiredViewAsType(source, R.id.rlyt_answer_analysis_layout, "field 'rlytAnswerAnalysisLayout'", LinearLayout.class);
        target.text_ok = Utils.findRequiredViewAsType(source, R.id.text_ok, "field 'text_ok'", TextView.class);
        target.tvRectify = Utils.findRequiredViewAsType(source, R.id.tv_rectify, "field 'tvRectify'", TextView.class);
        target.tvShareToFriend = Utils.findRequiredViewAsType(source, R.id.tv_share_to_friend, "field 'tvShareToFriend'", TextView.class);
        target.divider_statistic = Utils.findRequiredView(source, R.id.divider_statistic, "field 'divider_statistic'");
        target.divider_answer = Utils.findRequiredView(source, R.id.divider_answer, "field 'divider_answer'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BrushBasePanel target = this.target;
        // Clearing target before the fields means unbind can succeed only once; a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is set back to null, so panel code that reads one of these views after
        // unbind gets null.
        target.headerQuestionIndex = null;
        target.itvStatement = null;
        target.llytOptionPanel = null;
        target.llytBlankPanel = null;
        target.llytCaseView = null;
        target.indexDivider = null;
        target.indexDivider1 = null;
        target.llytSolutionChoiceAnswer = null;
        target.llytShortRightAnswer = null;
        target.llytShortUserAnswer = null;
        target.llytStatistic = null;
        target.llytAnalysis = null;
        target.rlytAnswerAnalysisLayout = null;
        target.text_ok = null;
        target.tvRectify = null;
        target.tvShareToFriend = null;
        target.divider_statistic = null;
        target.divider_answer = null;
    }
}
