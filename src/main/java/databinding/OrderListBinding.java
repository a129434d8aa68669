/*
 * Inflates the order list screen, a frame with a refresh layout and a loading status view, and
 * keeps both children.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.tiku.R;

/** The views of order_list. */
public final class OrderListBinding implements ViewBinding {
    private final FrameLayout root;
    public final HqwxRefreshLayout refreshLayout;
    public final LoadingDataStatusView loadingStatusView;

    private OrderListBinding(FrameLayout root) {
        this.root = root;
        refreshLayout = root.findViewById(R.id.refresh_layout);
        loadingStatusView = root.findViewById(R.id.loading_status_view);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static OrderListBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout params are dropped and the caller attaches the
        // view. The cast requires the layout's top element to be a FrameLayout.
        return new OrderListBinding((FrameLayout) inflater.inflate(R.layout.order_list, null, false));
    }
}
