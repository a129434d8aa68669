/*
 * Inflates the comment list layout, whose root must be a FrameLayout, and captures its
 * pull-to-load list and loading status view in final fields at construction.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.pullrefreshlist.PullLoadMoreRecyclerView;
import com.lorlanex.android.tiku.R;

/** The views of goods_comment. */
public final class GoodsCommentBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final PullLoadMoreRecyclerView recyclerView;
    public final LoadingDataStatusView loadingStatusView;

    private GoodsCommentBinding(FrameLayout rootView) {
        this.rootView = rootView;
        recyclerView = rootView.findViewById(R.id.recycler_view);
        loadingStatusView = rootView.findViewById(R.id.loading_status_view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static GoodsCommentBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root's XML layout params are not applied until a
        // container adds it; the cast throws ClassCastException if the layout root is not a
        // FrameLayout.
        return new GoodsCommentBinding((FrameLayout) inflater.inflate(R.layout.goods_comment, null, false));
    }
}
