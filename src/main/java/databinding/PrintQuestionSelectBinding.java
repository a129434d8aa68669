/*
 * Binds the print selection screen: a loading status view, a title, a chapter filter, a
 * maximum-count tip, the question list, a select-all box, the PDF action, a tip area, and a
 * progress area with a bar and two texts. Either inflate builds the tree, and the private
 * constructor looks up each child once, so the screen reads fields from then on.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.print_question_select, the print page: the wrong questions to choose, the chapter filter, select all, the PDF button and the generation's progress. */
public final class PrintQuestionSelectBinding implements ViewBinding {

    private final View rootView;
    public final LoadingDataStatusView loadingStatusView;
    public final TextView tvTitle;
    public final TextView tvChapterFilter;
    public final TextView tvMaxCountTip;
    /**
     * The RecyclerView is returned bare; no layout manager or adapter is set here, so the caller
     * must supply both.
     */
    public final RecyclerView recyclerView;
    public final CheckBox cbSelectAll;
    public final TextView createPdf;
    public final View plusTipLayout;
    /**
     * progressLayout and plusTipLayout are plain Views, so only View-level properties such as
     * visibility can be changed through them without a cast.
     */
    public final View progressLayout;
    public final ProgressBar progressBar;
    public final TextView tvProgress;
    public final TextView tvProgressTip;

    private PrintQuestionSelectBinding(View root) {
        rootView = root;
        loadingStatusView = root.findViewById(R.id.loading_status_view);
        tvTitle = root.findViewById(R.id.tv_title);
        tvChapterFilter = root.findViewById(R.id.tv_chapter_filter);
        tvMaxCountTip = root.findViewById(R.id.tv_max_count_tip);
        recyclerView = root.findViewById(R.id.recycler_view);
        cbSelectAll = root.findViewById(R.id.cb_select_all);
        createPdf = root.findViewById(R.id.create_pdf);
        plusTipLayout = root.findViewById(R.id.plus_tip_layout);
        progressLayout = root.findViewById(R.id.progress_layout);
        progressBar = root.findViewById(R.id.progress_bar);
        tvProgress = root.findViewById(R.id.tv_progress);
        tvProgressTip = root.findViewById(R.id.tv_progress_tip);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PrintQuestionSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless shorthand: the root's layout params are not applied, and the caller attaches
        // getRoot.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrintQuestionSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, then adds to parent only when attachToParent is true, which needs
        // parent to be non-null.
        View root = inflater.inflate(R.layout.print_question_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PrintQuestionSelectBinding(root);
    }
}
