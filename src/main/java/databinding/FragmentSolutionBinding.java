/*
 * Binds a solution page's question layout and its loading status view from one inflated tree. The
 * three-argument inflate uses the parent only for LayoutParams, attaches the root on request and
 * then looks up both ids from it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.common.ui.QuestionLayout;

/** Binds R.layout.fragment_solution: the question layout of a solution page and its loading view. */
public final class FragmentSolutionBinding implements ViewBinding {

    private final View rootView;
    public final QuestionLayout questionLayout;
    /**
     * Loading, empty and error states for the page are shown through this view, separately from
     * questionLayout.
     */
    public final LoadingDataStatusView loadingStatusView;

    private FragmentSolutionBinding(View root) {
        rootView = root;
        questionLayout = root.findViewById(R.id.question_layout);
        // Both lookups search the whole tree from root. A missing id leaves its field null.
        loadingStatusView = root.findViewById(R.id.loading_status_view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSolutionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the inflater from attaching. addView below does it, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_solution, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentSolutionBinding(root);
    }
}
