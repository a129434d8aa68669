/*
 * Inflates the AI agent layout, a FrameLayout holding a list and a loading status view, and binds
 * both once in the constructor. The one-argument inflate delegates to the three-argument one with
 * no parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.tiku.R;

/** The views of goods_detail_ai_agent. */
public final class GoodsDetailAiAgentBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final RecyclerView recyclerView;
    public final LoadingDataStatusView loadingStatusView;

    private GoodsDetailAiAgentBinding(FrameLayout rootView) {
        this.rootView = rootView;
        recyclerView = rootView.findViewById(R.id.recycler_view);
        loadingStatusView = rootView.findViewById(R.id.loading_status_view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static GoodsDetailAiAgentBinding inflate(LayoutInflater inflater) {
        // Passing attachToParent as false is what keeps the null parent from reaching addView.
        return inflate(inflater, null, false);
    }

    public static GoodsDetailAiAgentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and then attaches by hand, so the returned binding wraps the
        // FrameLayout itself rather than parent.
        View view = inflater.inflate(R.layout.goods_detail_ai_agent, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new GoodsDetailAiAgentBinding((FrameLayout) view);
    }
}
