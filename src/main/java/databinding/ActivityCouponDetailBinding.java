/*
 * Wraps the coupon detail layout, exposing its refresh layout and status view as fields resolved
 * once from a FrameLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** The views of activity_coupon_detail. */
public final class ActivityCouponDetailBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final HqwxRefreshLayout refreshLayout;
    public final LoadingDataStatusView statusView;

    private ActivityCouponDetailBinding(FrameLayout rootView) {
        this.rootView = rootView;
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        statusView = rootView.findViewById(R.id.status_view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityCouponDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies only layout params during inflation and receives the root through
     * addView when attachToParent is true; the root must be a FrameLayout or the cast throws
     * ClassCastException. There is no bind method, so the lookups run only in the constructor.
     */
    public static ActivityCouponDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_coupon_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityCouponDetailBinding((FrameLayout) root);
    }
}
