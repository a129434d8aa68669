/*
 * Resolves the head of the exercise report from one inflated tree. The three-argument inflate
 * sizes the root against the given parent, attaches it if asked and passes the root to the private
 * constructor. The constructor looks up every field from that root. Both a content layout and a
 * placeholder layout are bound, and choosing which one shows is left to the caller.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.ui.report.PaperSuggestView;

/** Binds R.layout.exercise_report_header, the head of the exercise report: accuracy, counts, hand-in time, chapter and the recommendation. */
public final class ExerciseReportHeaderBinding implements ViewBinding {

    private final View rootView;
    /**
     * Both contentLayout and placeholderLayout are always bound. Visibility between them is set
     * outside this class.
     */
    public final View contentLayout;
    public final View placeholderLayout;
    public final TextView tvCurrentChapterName;
    public final TextView accuracyText;
    /**
     * A ProgressBar, so the accuracy can be shown as a bar next to accuracyText.
     */
    public final ProgressBar accuracyProgress;
    /**
     * A LinearLayout that callers can fill with count rows at run time.
     */
    public final LinearLayout countContainer;
    public final TextView submitTimeText;
    public final PaperSuggestView recommendView;

    private ExerciseReportHeaderBinding(View root) {
        rootView = root;
        contentLayout = root.findViewById(R.id.content_layout);
        placeholderLayout = root.findViewById(R.id.placeholder_layout);
        tvCurrentChapterName = root.findViewById(R.id.tv_current_chapter_name);
        accuracyText = root.findViewById(R.id.accuracy_text);
        accuracyProgress = root.findViewById(R.id.accuracy_progress);
        countContainer = root.findViewById(R.id.count_container);
        submitTimeText = root.findViewById(R.id.submit_time_text);
        recommendView = root.findViewById(R.id.recommend_view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ExerciseReportHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for LayoutParams only, and adding is done separately below. A null
        // parent is allowed only with attachToParent false.
        View root = inflater.inflate(R.layout.exercise_report_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is not cast, so any root element type is accepted.
        return new ExerciseReportHeaderBinding(root);
    }
}
