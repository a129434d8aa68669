/*
 * Binds the body of a question panel: a header and statement, the OptionPanel, BOptionPanel,
 * BlankPanel and CaseView inputs, a solution area with answer, estimate, statistic and analysis
 * views, and trailing image and text views. inflate() creates the layout inside its parent and
 * appends it there, and the private constructor resolves every view once by id, so callers reach
 * each one through the public fields rather than repeated lookups.
 */
package com.lorlanex.android.tiku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.common.ui.question.BOptionPanel;
import com.lorlanex.android.tiku.common.ui.question.BlankPanel;
import com.lorlanex.android.tiku.common.ui.question.CaseView;
import com.lorlanex.android.tiku.common.ui.question.ImageTextView;
import com.lorlanex.android.tiku.common.ui.question.OptionPanel;
import com.lorlanex.android.tiku.common.ui.question.QuestionIndex;
import com.lorlanex.android.tiku.common.ui.question.SolutionAnalysisLayout;
import com.lorlanex.android.tiku.common.ui.question.SolutionBlankAnswerView;
import com.lorlanex.android.tiku.common.ui.question.SolutionChoiceAnswerView;
import com.lorlanex.android.tiku.common.ui.question.SolutionStatisticLayout;

/**
 * Holds the views of R.layout.layout_question_panel, the body of a question's panel.
 */
public final class LayoutQuestionPanelBinding implements ViewBinding {
    /**
     * The LinearLayout returned by getRoot(); it is the same view inflate() added to the parent.
     */
    @NonNull
    private final LinearLayout rootView;

    public final QuestionIndex qiHeader;
    public final LinearLayout topicPanel;
    public final ImageTextView itvStatement;
    /**
     * Four separate input containers, each found by its own id; nothing in this class chooses
     * between them, so their visibility is left to the code using the binding.
     */
    public final OptionPanel llytOptionPanel;
    public final BOptionPanel llytBOptionPanel;
    public final BlankPanel llytBlankPanel;
    public final CaseView llytCaseView;
    public final TextView tvShowAnswer;
    /**
     * Containers of the solution area; their nesting is defined by the layout, while this class
     * keeps them as a flat list of fields.
     */
    public final LinearLayout rlytAnswerAnalysisLayout;
    public final LinearLayout answerContainer;
    public final LinearLayout solutionHeaderLayout;
    public final LinearLayout answerResultLayout;
    public final LinearLayout userAnswerLayout;
    /**
     * Estimate views, with choice and blank estimates held in separate text views.
     */
    public final LinearLayout estimateLayout;
    public final LinearLayout estimateTipLayout;
    public final LinearLayout estimateChoiceAnswerLayout;
    public final TextView tvEstimateChoiceAnswer;
    public final TextView tvEstimateBlankAnswer;
    /**
     * Solution answer views, split by choice and blank like the input panels above.
     */
    public final SolutionChoiceAnswerView llytSolutionChoiceAnswer;
    public final SolutionBlankAnswerView llytSolutionBlankAnswer;
    public final TextView tvSuggestedAnswer;
    public final TextView tvErrorRecovery;
    /**
     * Statistic and analysis views; statisticAnalysisContainer is only referenced by id here, and
     * grouping comes from the layout.
     */
    public final LinearLayout statisticAnalysisContainer;
    public final SolutionStatisticLayout llytStatistic;
    public final SolutionAnalysisLayout llytAnalysis;
    /**
     * Trailing views, one ImageView and two TextViews, held like every other field with no
     * listener attached in this class.
     */
    public final ImageView ivAd;
    public final TextView tvRectify;
    public final TextView tvShareToFriend;

    /**
     * Runs once per inflate; every lookup searches the full tree under rootView, and an id missing
     * from the layout leaves its field null, since nothing here checks.
     */
    private LayoutQuestionPanelBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.qiHeader = rootView.findViewById(R.id.qi_header);
        this.topicPanel = rootView.findViewById(R.id.topic_panel);
        this.itvStatement = rootView.findViewById(R.id.itvStatement);
        this.llytOptionPanel = rootView.findViewById(R.id.llytOptionPanel);
        this.llytBOptionPanel = rootView.findViewById(R.id.llytBOptionPanel);
        this.llytBlankPanel = rootView.findViewById(R.id.llytBlankPanel);
        this.llytCaseView = rootView.findViewById(R.id.llytCaseView);
        this.tvShowAnswer = rootView.findViewById(R.id.tv_show_answer);
        this.rlytAnswerAnalysisLayout = rootView.findViewById(R.id.rlytAnswerAnalysisLayout);
        this.answerContainer = rootView.findViewById(R.id.answer_container);
        this.solutionHeaderLayout = rootView.findViewById(R.id.solution_header_layout);
        this.answerResultLayout = rootView.findViewById(R.id.answer_result_layout);
        this.userAnswerLayout = rootView.findViewById(R.id.user_answer_layout);
        this.estimateLayout = rootView.findViewById(R.id.estimate_layout);
        this.estimateTipLayout = rootView.findViewById(R.id.estimate_tip_layout);
        this.estimateChoiceAnswerLayout = rootView.findViewById(R.id.estimate_choice_answer_layout);
        this.tvEstimateChoiceAnswer = rootView.findViewById(R.id.tv_estimate_choice_answer);
        this.tvEstimateBlankAnswer = rootView.findViewById(R.id.tv_estimate_blank_answer);
        this.llytSolutionChoiceAnswer = rootView.findViewById(R.id.llytSolutionChoiceAnswer);
        this.llytSolutionBlankAnswer = rootView.findViewById(R.id.llytSolutionBlankAnswer);
        this.tvSuggestedAnswer = rootView.findViewById(R.id.tv_suggested_answer);
        this.tvErrorRecovery = rootView.findViewById(R.id.tv_error_recovery);
        this.statisticAnalysisContainer = rootView.findViewById(R.id.statistic_analysis_container);
        this.llytStatistic = rootView.findViewById(R.id.llytStatistic);
        this.llytAnalysis = rootView.findViewById(R.id.llytAnalysis);
        this.ivAd = rootView.findViewById(R.id.iv_ad);
        this.tvRectify = rootView.findViewById(R.id.tvRectify);
        this.tvShareToFriend = rootView.findViewById(R.id.tvShareToFriend);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the panel's body and adds it to parent.
     */
    @NonNull
    public static LayoutQuestionPanelBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing parent while not attaching lets the inflater build layout params for parent's
        // type; addView then appends the root as parent's last child. The cast requires a
        // LinearLayout root element.
        View root = inflater.inflate(R.layout.layout_question_panel, parent, false);
        parent.addView(root);
        return new LayoutQuestionPanelBinding((LinearLayout) root);
    }
}
