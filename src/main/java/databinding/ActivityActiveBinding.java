/*
 * Wraps the activity_active view tree so the refresh layout and the recycler view are looked up by
 * id once and then read as fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** The views of activity_active: the question box's goods in a pull-to-refresh list. */
public final class ActivityActiveBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    private ActivityActiveBinding(LinearLayout rootView) {
        this.rootView = rootView;
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * container; the layout's root must be a LinearLayout or the cast throws ClassCastException.
     */
    public static ActivityActiveBinding inflate(LayoutInflater inflater) {
        return new ActivityActiveBinding((LinearLayout) inflater.inflate(R.layout.activity_active, null, false));
    }
}
