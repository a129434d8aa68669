/*
 * Binds a study report page through four nested groups instead of flat fields: the summary, the
 * practice counts, the trend tabs and pager, and the weak knowledge area. The constructor hands
 * the same root to each group, and each group runs its own findViewById calls on it. All ids are
 * therefore searched in the one inflated tree, and inflate adds that tree to parent on request.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorlanex.android.tiku.R;

/**
 * Binds R.layout.report_fragment, a subject's study report: the summary (accuracy, forecast score,
 * place), the practice counts, the trend pages and the weakest knowledge points.
 */
public final class ReportFragmentBinding implements ViewBinding {

    private final View rootView;
    public final Summary summaryLayout;
    public final Practice practiceLayout;
    public final Trend trendLayout;
    public final WeakKnowledge weakKnowledgeLayout;

    /**
     * The groups share no state; each holds only the views it found, so any group's fields can be
     * read as soon as the binding exists.
     */
    private ReportFragmentBinding(View rootView) {
        this.rootView = rootView;
        this.summaryLayout = new Summary(rootView);
        this.practiceLayout = new Practice(rootView);
        this.trendLayout = new Trend(rootView);
        this.weakKnowledgeLayout = new WeakKnowledge(rootView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ReportFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false, so the add below happens only when attachToParent is true,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.report_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ReportFragmentBinding(root);
    }

    /**
     * The summary views: a forecast tip and the accuracy, ranking, defeat and score texts.
     */
    public static final class Summary {
        public final View forecastTipView;
        public final TextView tvAccuracy;
        public final TextView tvRanking;
        public final TextView tvDefeat;
        public final TextView tvScore;

        Summary(View root) {
            forecastTipView = root.findViewById(R.id.forecast_tip_view);
            tvAccuracy = root.findViewById(R.id.tv_accuracy);
            tvRanking = root.findViewById(R.id.tv_ranking);
            tvDefeat = root.findViewById(R.id.tv_defeat);
            tvScore = root.findViewById(R.id.tv_score);
        }
    }

    /**
     * Practice counts: the question and total counts, a progress bar with its answer number text,
     * and the study duration.
     */
    public static final class Practice {
        public final TextView tvQuestionCount;
        public final TextView tvTotalCount;
        public final ProgressBar progressAnswerNum;
        public final TextView tvAnswerNum;
        public final TextView tvStudyDuration;

        Practice(View root) {
            tvQuestionCount = root.findViewById(R.id.tv_question_count);
            tvTotalCount = root.findViewById(R.id.tv_total_count);
            progressAnswerNum = root.findViewById(R.id.progress_answer_num);
            tvAnswerNum = root.findViewById(R.id.tv_answer_num);
            tvStudyDuration = root.findViewById(R.id.tv_study_duration);
        }
    }

    /**
     * A tab layout and a pager for the trend pages; linking tabs to pages is left to the code that
     * uses this binding.
     */
    public static final class Trend {
        public final TabLayout tabLayout;
        public final ViewPager viewPager;

        Trend(View root) {
            tabLayout = root.findViewById(R.id.trend_tab_layout);
            viewPager = root.findViewById(R.id.trend_view_pager);
        }
    }

    /**
     * An empty view, a content view and the list of weak points; which of the first two is shown
     * is decided outside this binding.
     */
    public static final class WeakKnowledge {
        public final View emptyView;
        public final View contentView;
        public final RecyclerView recyclerView;

        WeakKnowledge(View root) {
            emptyView = root.findViewById(R.id.weak_empty_view);
            contentView = root.findViewById(R.id.weak_content_view);
            recyclerView = root.findViewById(R.id.weak_recycler_view);
        }
    }
}
