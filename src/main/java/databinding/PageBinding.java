/*
 * Inflates a list page whose frame holds a refresh layout and a loading status view. bind resolves
 * both children and hands them to the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.tiku.R;

/**
 * Binds R.layout.page, a list page: the refresh layout with its list, and the status view over it.
 */
public final class PageBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final HqwxRefreshLayout refreshLayout;

    public final LoadingDataStatusView loadingStatusView;

    private PageBinding(FrameLayout rootView, HqwxRefreshLayout refreshLayout,
                        LoadingDataStatusView loadingStatusView) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.loadingStatusView = loadingStatusView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageBinding inflate(@NonNull LayoutInflater inflater) {
        // The page is inflated with no parent, so the caller must attach getRoot, and the root's
        // own layout params are not applied.
        return bind(inflater.inflate(R.layout.page, null, false));
    }

    @NonNull
    public static PageBinding bind(@NonNull View rootView) {
        HqwxRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
        LoadingDataStatusView loadingStatusView = rootView.findViewById(R.id.loadingStatusView);
        // The cast requires rootView to be a FrameLayout; any other root throws
        // ClassCastException.
        return new PageBinding((FrameLayout) rootView, refreshLayout, loadingStatusView);
    }
}
