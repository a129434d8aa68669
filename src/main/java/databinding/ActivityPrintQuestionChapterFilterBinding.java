/*
 * Collects the print chapter filter layout's loading status view, list, select-all check box, and
 * clear and confirm text views. The inflate overloads build the tree, and the private constructor
 * searches it once per id so callers read fields instead of calling findViewById.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.activity_print_question_chapter_filter, the print filter: the chapter tree, select all, clear and confirm. */
public final class ActivityPrintQuestionChapterFilterBinding implements ViewBinding {

    private final View rootView;
    public final LoadingDataStatusView loadingStatusView;
    public final RecyclerView recyclerView;
    /**
     * Only the view is held; any link between its checked state and the list is left to callers.
     */
    public final CheckBox cbSelectAll;
    public final TextView btnClear;
    public final TextView btnOk;

    /**
     * A missing id leaves its field null; no lookup depends on another.
     */
    private ActivityPrintQuestionChapterFilterBinding(View root) {
        rootView = root;
        loadingStatusView = root.findViewById(R.id.loading_status_view);
        recyclerView = root.findViewById(R.id.recycler_view);
        cbSelectAll = root.findViewById(R.id.cb_select_all);
        btnClear = root.findViewById(R.id.btn_clear);
        btnOk = root.findViewById(R.id.btn_ok);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrintQuestionChapterFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates unattached with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrintQuestionChapterFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only provides LayoutParams because attachToRoot is false.
        View root = inflater.inflate(R.layout.activity_print_question_chapter_filter, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent makes addView throw NullPointerException.
            parent.addView(root);
        }
        return new ActivityPrintQuestionChapterFilterBinding(root);
    }
}
