/*
 * Holds the estimate category screen's title bar, tab layout, recycler view and status view, each
 * resolved by id once from the inflated root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.activity_estimate_category: title, one tab per subject, its papers, status view. */
public final class ActivityEstimateCategoryBinding implements ViewBinding {

    private final View rootView;
    public final TitleBar titleBar;
    /**
     * The Material Components TabLayout, not the platform widget TabLayout used by other bindings
     * here, so the Material tab API applies.
     */
    public final TabLayout tabLayout;
    public final RecyclerView recyclerView;
    public final LoadingDataStatusView loadingStatusView;

    /**
     * A missing id leaves its field null; a view of another type under an id throws
     * ClassCastException.
     */
    private ActivityEstimateCategoryBinding(View rootView) {
        this.rootView = rootView;
        this.titleBar = rootView.findViewById(R.id.title_bar);
        this.tabLayout = rootView.findViewById(R.id.tab_layout);
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
        this.loadingStatusView = rootView.findViewById(R.id.loading_status_view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEstimateCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return new ActivityEstimateCategoryBinding(inflater.inflate(R.layout.activity_estimate_category, null, false));
    }
}
