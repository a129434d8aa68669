/*
 * Inflates R.layout.home_fragment_2 into a FrameLayout root and looks up each view once: the
 * second floor view and its content, the refresh layout with its two-level and ordinary headers,
 * the list's content frame, the RecyclerView and a loading status view. Most lookups search the
 * whole tree from the root, which returns the first match in traversal order; only the content
 * frame is searched under the refresh layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.ui.home.index.twolevel.listener.CustomRefreshHeader;
import com.lorlanex.android.tiku.ui.home.index.twolevel.widget.CustomTwoLevelHeader;
import com.lorlanex.android.tiku.ui.home.index.twolevel.widget.SecondFloorContentView;
import com.lorlanex.android.tiku.ui.home.index.twolevel.widget.SecondFloorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** Binds R.layout.home_fragment_2, the practice page of a question box: its list under a refresh layout with the second floor. */
public final class HomeFragmentBinding2 implements ViewBinding {

    private final FrameLayout rootView;

    public final SecondFloorView secondFloorView;

    public final SmartRefreshLayout refreshLayout;

    public final CustomTwoLevelHeader twoLevelHeader;

    public final CustomRefreshHeader refreshHeader;

    public final FrameLayout contentView;

    public final RecyclerView recyclerView;

    public final LoadingDataStatusView statusView;

    public final SecondFloorContentView secondFloorContentView;

    private HomeFragmentBinding2(FrameLayout rootView) {
        this.rootView = rootView;
        this.secondFloorView = rootView.findViewById(R.id.second_floor_view);
        // refreshLayout must be assigned before the content frame lookup below, which calls into
        // it; a missing refresh_layout id would make that lookup throw NullPointerException.
        this.refreshLayout = rootView.findViewById(R.id.refresh_layout);
        this.twoLevelHeader = rootView.findViewById(R.id.two_level_header);
        this.refreshHeader = rootView.findViewById(R.id.refresh_header);
        // The second floor holds a content_view of its own, so the list's is looked up under the refresh layout.
        this.contentView = refreshLayout.findViewById(R.id.content_view);
        // recycler_view, status_view and second_floor_content_view are searched from the root, so
        // if an id appears more than once in the tree the first match found wins.
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
        this.statusView = rootView.findViewById(R.id.status_view);
        this.secondFloorContentView = rootView.findViewById(R.id.second_floor_content_view);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFragmentBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_fragment_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new HomeFragmentBinding2((FrameLayout) root);
    }
}
