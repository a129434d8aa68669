/*
 * Binds the credit tasks layout, a LinearLayout root with a title bar, a status view and a refresh
 * layout. inflate creates it without a parent and casts the root, and the constructor then
 * resolves the three children once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.tiku.R;

/** The views of activity_my_integration_task: the credit tasks page. */
public final class ActivityMyIntegrationTaskBinding implements ViewBinding {
    /**
     * Declared as LinearLayout, but getRoot widens it to View, so callers see only View through
     * that method.
     */
    private final LinearLayout rootView;
    public final TitleBar titleBar;
    public final LoadingDataStatusView statusView;
    public final HqwxRefreshLayout refreshLayout;

    private ActivityMyIntegrationTaskBinding(LinearLayout rootView) {
        this.rootView = rootView;
        titleBar = rootView.findViewById(R.id.title_bar);
        statusView = rootView.findViewById(R.id.status_view);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityMyIntegrationTaskBinding inflate(LayoutInflater inflater) {
        // Throws ClassCastException if the layout's root element is changed from a LinearLayout.
        return new ActivityMyIntegrationTaskBinding((LinearLayout) inflater.inflate(R.layout.activity_my_integration_task, null, false));
    }
}
