package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/**
 * Binds the buttons at the foot of an exercise or paper report (R.layout.exercise_report): the
 * analysis and the wrong questions.
 */
public final class ExerciseReportBottomBinding implements ViewBinding {

    private final View rootView;
    public final View layoutBtnPaperAnalysis;
    public final View tvWornQuestionBook;

    ExerciseReportBottomBinding(View root) {
        rootView = root;
        layoutBtnPaperAnalysis = root.findViewById(R.id.layout_btn_paper_analysis);
        tvWornQuestionBook = root.findViewById(R.id.tv_worn_question_book);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
