/*
 * Inflates the recommended goods row and binds its single RecyclerView by id; the caller fills
 * that list with its own adapter and layout manager.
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

/** Binds R.layout.goods_recommend: the goods detail's recommended goods row. */
public final class GoodsRecommendBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final RecyclerView recyclerView;

    private GoodsRecommendBinding(LinearLayout root) {
        this.rootView = root;
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoodsRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the binding wraps this row's root; parent is only
        // dereferenced when attachToParent is true.
        View root = inflater.inflate(R.layout.goods_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires the goods_recommend root to be a LinearLayout.
        return new GoodsRecommendBinding((LinearLayout) root);
    }
}
