/*
 * Gives a hot-problem row typed access to its single title text view. Each path hands the row's
 * root view to the private constructor, which looks up the title once. The static inflate
 * overloads create the root and bind wraps one that already exists, so callers never call
 * findViewById themselves.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.item_hot_problem. */
public final class ItemHotProblemBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView tvTitle;

    private ItemHotProblemBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // Looked up once and kept, so it is null if the layout has no view with this id.
        this.tvTitle = rootView.findViewById(R.id.tv_title);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHotProblemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout params from a parent and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHotProblemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the call returning the row itself; parent only supplies layout
        // params, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.item_hot_problem, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, because it is dereferenced
            // here.
            parent.addView(root);
        }
        return new ItemHotProblemBinding(root);
    }

    @NonNull
    public static ItemHotProblemBinding bind(@NonNull View rootView) {
        // Wraps a view that is already inflated, such as a recycled row, without inflating it
        // again.
        return new ItemHotProblemBinding(rootView);
    }
}
