/*
 * Wraps an inflated item_home_feature_grid view whose root element is itself the RecyclerView, so
 * no child lookup is made.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.item_home_feature_grid, the practice home's grid of feature entrances. */
public final class ItemHomeFeatureGridBinding implements ViewBinding {

    private final RecyclerView rootView;

    public final RecyclerView rvFeature;

    private ItemHomeFeatureGridBinding(RecyclerView rootView) {
        this.rootView = rootView;
        // rvFeature and rootView are the same object, so getRoot() == rvFeature is true, and
        // changes through either reference affect the one list.
        this.rvFeature = rootView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeFeatureGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_home_feature_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws ClassCastException unless the layout's root is a RecyclerView.
        return new ItemHomeFeatureGridBinding((RecyclerView) root);
    }
}
