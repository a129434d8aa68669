/*
 * Binds a ranking page: the pull-to-refresh layout that holds the list, the loading status view
 * and a background view. The only inflate creates R.layout.rank_fragment with no parent, and the
 * constructor finds the three views by id on that root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.tiku.R;

/**
 * Binds R.layout.rank_fragment, a ranking: the list with pull-to-refresh, its loading status and
 * the challenge rankings' background.
 */
public final class RankFragmentBinding implements ViewBinding {

    private final View rootView;
    public final HqwxRefreshLayout refreshLayout;
    public final LoadingDataStatusView loadingStatusView;
    public final View backgroundView;

    private RankFragmentBinding(View root) {
        rootView = root;
        refreshLayout = root.findViewById(R.id.refresh_layout);
        loadingStatusView = root.findViewById(R.id.loading_status_view);
        backgroundView = root.findViewById(R.id.background_view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RankFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated detached, so the root stays unattached until the caller places it.
        return new RankFragmentBinding(inflater.inflate(R.layout.rank_fragment, null, false));
    }
}
