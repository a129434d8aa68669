/*
 * Wraps an inflated item_home_feature_pager view and caches its feature list and indicator, each
 * found once by id. The binding itself does not link the two.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.ui.home.index.widget.RecyclerIndicatorView;

/** Binds R.layout.item_home_feature_pager, the practice home's paged feature entrances and their scroll indicator. */
public final class ItemHomeFeaturePagerBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final RecyclerView rvFeature;

    /**
     * Typed as RecyclerIndicatorView, so the layout's indicator element must be that class or a
     * subclass of it.
     */
    public final RecyclerIndicatorView indicator;

    private ItemHomeFeaturePagerBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.rvFeature = rootView.findViewById(R.id.rv_feature);
        this.indicator = rootView.findViewById(R.id.indicator);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeFeaturePagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached. parent may be null, and the root is cast to LinearLayout below.
        View root = inflater.inflate(R.layout.item_home_feature_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemHomeFeaturePagerBinding((LinearLayout) root);
    }
}
