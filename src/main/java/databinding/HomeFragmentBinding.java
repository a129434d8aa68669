/*
 * Inflates R.layout.home_fragment, whose root is a SwipeRefreshLayout, and keeps references to a
 * refresh layout and the RecyclerView found under the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.home_fragment, the first version's practice page of a question box: its list under a swipe refresh. */
public final class HomeFragmentBinding implements ViewBinding {

    private final SwipeRefreshLayout rootView;

    public final SwipeRefreshLayout refreshLayout;

    public final RecyclerView recyclerView;

    private HomeFragmentBinding(SwipeRefreshLayout rootView) {
        this.rootView = rootView;
        // findViewById also matches the view it is called on, so if the root itself carries
        // R.id.refresh_layout this field is the same object as rootView.
        this.refreshLayout = rootView.findViewById(R.id.refresh_layout);
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires the layout's root element to be a SwipeRefreshLayout; any other root
        // throws ClassCastException here, after parent may already have received the view.
        return new HomeFragmentBinding((SwipeRefreshLayout) root);
    }
}
