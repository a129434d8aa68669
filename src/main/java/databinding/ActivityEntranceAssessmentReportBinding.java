/*
 * Holds the report screen's views as fields, resolved by id once from the inflated root, with the
 * two buttons at the foot grouped in a nested BottomLayout. The constructor first resolves the
 * top-level views, then builds BottomLayout from the bottom_layout container so its lookups search
 * only inside that container.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.ui.report.PaperSuggestView;
import com.lorlanex.android.tiku.widgets.CustomScrollView;

/**
 * Binds R.layout.activity_entrance_assessment_report, the content of the entrance assessment
 * report (EntranceAssessmentReportActivity): the right rate and counts, the knowledge points, the
 * advice and the solution buttons at the foot.
 */
public final class ActivityEntranceAssessmentReportBinding implements ViewBinding {

    private final View rootView;
    /**
     * A CustomScrollView from the app's widgets rather than the platform ScrollView, so its own
     * API is reachable through this field.
     */
    public final CustomScrollView scrollView;
    public final ImageView ivBackHome;
    public final ImageView ivShare;
    public final TextView tvRightRate;
    public final TextView tvRightCount;
    public final TextView tvQuestionTotal;
    public final TextView tvTotalTime;
    public final ProgressBar progressView;
    /**
     * Typed as plain View, so only View methods apply to it without a cast.
     */
    public final View knowledgeLayout;
    public final RecyclerView recyclerView;
    public final PaperSuggestView adviceView;
    public final BottomLayout bottomLayout;

    private ActivityEntranceAssessmentReportBinding(View root) {
        rootView = root;
        scrollView = root.findViewById(R.id.scroll_view);
        ivBackHome = root.findViewById(R.id.iv_back_home);
        ivShare = root.findViewById(R.id.iv_share);
        tvRightRate = root.findViewById(R.id.tv_right_rate);
        tvRightCount = root.findViewById(R.id.tv_right_count);
        tvQuestionTotal = root.findViewById(R.id.tv_question_total);
        tvTotalTime = root.findViewById(R.id.tv_total_time);
        progressView = root.findViewById(R.id.progress_view);
        knowledgeLayout = root.findViewById(R.id.knowledge_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
        adviceView = root.findViewById(R.id.advice_view);
        // bottom_layout must exist under the root, since BottomLayout calls findViewById on
        // whatever view it receives; its lookups are then confined to that subtree.
        bottomLayout = new BottomLayout(root.findViewById(R.id.bottom_layout));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEntranceAssessmentReportBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; any root type is accepted because
        // rootView is a plain View.
        return new ActivityEntranceAssessmentReportBinding(inflater.inflate(R.layout.activity_entrance_assessment_report, null, false));
    }

    /** The buttons at the foot: the wrong questions' and all the questions' solutions. */
    public static final class BottomLayout {
        public final TextView tvWrongSolution;
        public final TextView tvAllSolution;

        /**
         * Package-private, so only classes in this package can build it; a missing child id leaves
         * that field null.
         */
        BottomLayout(View root) {
            tvWrongSolution = root.findViewById(R.id.tv_wrong_solution);
            tvAllSolution = root.findViewById(R.id.tv_all_solution);
        }
    }
}
