/*
 * Gathers the views of the exercise report content from one tree inflated without a parent. The
 * private constructor resolves each id from the root. The foot buttons are wrapped in
 * ExerciseReportBottomBinding, whose lookups run only under layout_bottom. The chapter-finish
 * notice, its close icon and its chapter labels are plain fields, and any showing or hiding of
 * them is left to the caller.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.renvinix.widget.RenviNixCountDownLayoutV2;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.ui.report.PaperSuggestView;
import com.lorlanex.android.tiku.widgets.CustomScrollView;

/**
 * Binds R.layout.exercise_report, the content of the exercise and paper reports
 * (ExerciseAndPaperReportBaseActivityV2): the answer card, the knowledge points, the advice, the
 * sales contact and the buttons at the foot.
 */
public final class ExerciseReportBinding implements ViewBinding {

    private final View rootView;
    public final CustomScrollView scrollView;
    public final RecyclerView answerCardRecyclerView;
    public final View knowledgeLayout;
    public final RecyclerView knowledgeRecyclerView;
    public final View knowledgeMoreView;
    public final PaperSuggestView paperSuggestView;
    public final RenviNixCountDownLayoutV2 renviNixView;
    /**
     * A nested holder over the layout_bottom subtree, created by its package-private constructor
     * in this class.
     */
    public final ExerciseReportBottomBinding layoutBottom;
    /**
     * Typed as ViewGroup, so callers can add child views into the header area.
     */
    public final ViewGroup reportHeader;
    /** The notice that the exercise finished its chapter, with the way on to the next one. */
    public final View layoutChapterFinish;
    public final View ivClose;
    public final TextView tvChapterName;
    public final TextView tvNextChapter;

    /**
     * Each lookup searches the whole inflated tree from root. The bottom holder is the only field
     * scoped to a subtree.
     */
    private ExerciseReportBinding(View root) {
        rootView = root;
        scrollView = root.findViewById(R.id.scroll_view);
        answerCardRecyclerView = root.findViewById(R.id.answer_card_recycler_view);
        knowledgeLayout = root.findViewById(R.id.knowledge_layout);
        knowledgeRecyclerView = root.findViewById(R.id.knowledge_recycler_view);
        knowledgeMoreView = root.findViewById(R.id.knowledge_more_view);
        paperSuggestView = root.findViewById(R.id.paper_suggest_view);
        renviNixView = root.findViewById(R.id.renvi_nix_view);
        // The bottom bar's root is found first and handed over, so the analysis and wrong-question
        // ids are searched inside that bar only.
        layoutBottom = new ExerciseReportBottomBinding(root.findViewById(R.id.layout_bottom));
        reportHeader = root.findViewById(R.id.report_header);
        layoutChapterFinish = root.findViewById(R.id.layout_chapter_finish);
        ivClose = root.findViewById(R.id.iv_close);
        tvChapterName = root.findViewById(R.id.tv_chapter_name);
        tvNextChapter = root.findViewById(R.id.tv_next_chapter);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ExerciseReportBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is returned unattached, with no parent LayoutParams, until the caller adds it.
        return new ExerciseReportBinding(inflater.inflate(R.layout.exercise_report, null, false));
    }
}
