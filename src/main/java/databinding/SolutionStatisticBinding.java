/*
 * Inflates the merge layout solution_statistic straight into the given parent, then looks up the
 * title and content views from that parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/**
 * Binds R.layout.solution_statistic (a merge layout, inflated into its parent): title and content.
 */
public final class SolutionStatisticBinding implements ViewBinding {

    private final View rootView;

    public final TextView tvTitle;

    public final TextView tvContent;

    private SolutionStatisticBinding(View rootView, TextView tvTitle, TextView tvContent) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SolutionStatisticBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A merge layout needs a parent and attaches its children to it. The view returned here is
        // the parent itself, so it is not kept, and the parent becomes the binding's root.
        inflater.inflate(R.layout.solution_statistic, parent);
        return bind(parent);
    }

    @NonNull
    public static SolutionStatisticBinding bind(@NonNull View rootView) {
        // Works on any view that holds the two ids, such as a parent already filled by inflate. A
        // missing id gives a null field.
        return new SolutionStatisticBinding(rootView, rootView.findViewById(R.id.tvTitle), rootView.findViewById(R.id.tvContent));
    }
}
