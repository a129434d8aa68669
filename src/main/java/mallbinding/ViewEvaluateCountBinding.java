/*
 * Holds the title and view-more views of the evaluations header, each found once by id on the
 * inflated root. Since the constructor is private, inflate builds it.
 */
package mallbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.view_evaluate_count: the evaluations' title with their count and the link to all. */
public final class ViewEvaluateCountBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView tvTitle;
    public final TextView viewMore;

    private ViewEvaluateCountBinding(LinearLayout root) {
        this.rootView = root;
        tvTitle = root.findViewById(R.id.tv_title);
        viewMore = root.findViewById(R.id.view_more);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEvaluateCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false still gives the row the parent's layout params,
        // while returning the row itself rather than the parent.
        View root = inflater.inflate(R.layout.view_evaluate_count, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        return new ViewEvaluateCountBinding((LinearLayout) root);
    }
}
