/*
 * Resolves the equity card tab's views from one inflated tree, whose root element must be a
 * FrameLayout. Both inflate overloads end in the three-argument one. That overload inflates the
 * layout, attaches it if asked, casts the root and passes it to the private constructor for the id
 * lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.equity_card, the equity card tab: the exam's name, the pulled-to-refresh list of rows, and the loading state over them. */
public final class EquityCardBinding implements ViewBinding {

    /**
     * Typed as FrameLayout so that getRoot can return it without a cast.
     */
    private final FrameLayout rootView;
    public final TextView categoryText;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final LoadingDataStatusView loadingView;

    private EquityCardBinding(FrameLayout root) {
        this.rootView = root;
        categoryText = root.findViewById(R.id.category_text);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
        loadingView = root.findViewById(R.id.loading_view);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EquityCardBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the root is built unattached and without parent-derived
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EquityCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout_ attributes become LayoutParams of the
        // parent's type. Attaching is done below by hand. When attachToParent is true, parent must
        // not be null, because addView is called on it.
        View root = inflater.inflate(R.layout.equity_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout's root element must be a FrameLayout, or this cast throws ClassCastException.
        return new EquityCardBinding((FrameLayout) root);
    }
}
