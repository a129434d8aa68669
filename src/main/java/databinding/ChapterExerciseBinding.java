/*
 * Inflates the chapter card layout and resolves its eleven views once in the constructor, exposing
 * them as final public fields for the caller to read and update. The constructor is private, so
 * inflate is the only way to build it, and getRoot returns the inflated top view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.chapter_exercise, the practice home's chapter card: the way into chapter practice and the last exercise. */
public final class ChapterExerciseBinding implements ViewBinding {

    private final View rootView;
    public final TextView chapterEntry;
    public final TextView tvLastStudyTime;
    public final TextView tvRightRate;
    public final TextView tvUndoneCount;
    public final TextView wrongQuestionEntry;
    public final TextView tvWrongCount;
    public final TextView newWrongQuestionTag;
    public final TextView tvLastPracticeTitle;
    public final TextView tvLastPracticeRightRate;
    public final TextView tvLastPracticeProgress;
    public final Button btnPractice;

    private ChapterExerciseBinding(View rootView) {
        this.rootView = rootView;
        // Each lookup searches the root and all its descendants by id, and a missing id leaves
        // that field null, so the layout has to declare every one of these ids.
        chapterEntry = rootView.findViewById(R.id.chapter_entry);
        tvLastStudyTime = rootView.findViewById(R.id.tv_last_study_time);
        tvRightRate = rootView.findViewById(R.id.tv_right_rate);
        tvUndoneCount = rootView.findViewById(R.id.tv_undone_count);
        wrongQuestionEntry = rootView.findViewById(R.id.wrong_question_entry);
        tvWrongCount = rootView.findViewById(R.id.tv_wrong_count);
        newWrongQuestionTag = rootView.findViewById(R.id.new_wrong_question_tag);
        tvLastPracticeTitle = rootView.findViewById(R.id.tv_last_practice_title);
        tvLastPracticeRightRate = rootView.findViewById(R.id.tv_last_practice_right_rate);
        tvLastPracticeProgress = rootView.findViewById(R.id.tv_last_practice_progress);
        btnPractice = rootView.findViewById(R.id.btn_practice);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChapterExerciseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build the root's layout params from the parent's type,
        // while false keeps the view detached so attachment is decided below.
        View root = inflater.inflate(R.layout.chapter_exercise, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return new ChapterExerciseBinding(root);
    }
}
