/*
 * Binds a report card layout, held as one view, with a cover image, exam name, submit time, a
 * score area, a no-score area, an accuracy text and bar, and total, right and wrong question
 * counts. inflate creates the tree, and the private constructor resolves each child once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.practice_report_card, the poster card of a practice or paper report. */
public final class PracticeReportCardBinding implements ViewBinding {

    private final View rootView;
    public final ImageView coverIv;
    public final TextView examNameTv;
    public final TextView submitTimeTv;
    /**
     * scoreContainer and noScoreContainer are separate plain Views, so each area is shown or
     * hidden on its own; nothing here keeps only one of them visible.
     */
    public final View scoreContainer;
    public final View scoreLabel;
    public final TextView scoreTv;
    /**
     * A ProgressBar's max defaults to 100 unless the layout sets one, so with that default a
     * progress of 75 fills three quarters of the bar.
     */
    public final ProgressBar scoreProgress;
    public final View noScoreContainer;
    public final View noScoreLabel;
    public final TextView accuracyTv;
    public final ProgressBar accuracyProgress;
    public final TextView totalQuestionTv;
    public final TextView rightQuestionTv;
    public final TextView errorQuestionTv;

    private PracticeReportCardBinding(View root) {
        rootView = root;
        coverIv = root.findViewById(R.id.cover_iv);
        examNameTv = root.findViewById(R.id.exam_name_tv);
        submitTimeTv = root.findViewById(R.id.submit_time_tv);
        scoreContainer = root.findViewById(R.id.score_container);
        scoreLabel = root.findViewById(R.id.score_label);
        scoreTv = root.findViewById(R.id.score_tv);
        scoreProgress = root.findViewById(R.id.score_progress);
        noScoreContainer = root.findViewById(R.id.no_score_container);
        noScoreLabel = root.findViewById(R.id.no_score_label);
        accuracyTv = root.findViewById(R.id.accuracy_tv);
        accuracyProgress = root.findViewById(R.id.accuracy_progress);
        totalQuestionTv = root.findViewById(R.id.total_question_tv);
        rightQuestionTv = root.findViewById(R.id.right_question_tv);
        errorQuestionTv = root.findViewById(R.id.error_question_tv);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PracticeReportCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, then adds to parent only when attachToParent is true, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.practice_report_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PracticeReportCardBinding(root);
    }
}
