/*
 * Inflates one recommended goods item and binds its image, title, subtitle and a checked image by
 * id at construction.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.goods_recommend_item: one recommended goods. */
public final class GoodsRecommendItemBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ImageView image;
    public final TextView title;
    public final TextView subtitle;
    /**
     * ImageView does not implement Checkable, so any selected state must be kept by the caller and
     * shown through this view.
     */
    public final ImageView checked;

    private GoodsRecommendItemBinding(LinearLayout root) {
        this.rootView = root;
        image = root.findViewById(R.id.image);
        title = root.findViewById(R.id.title);
        subtitle = root.findViewById(R.id.subtitle);
        checked = root.findViewById(R.id.checked);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoodsRecommendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; the binding holds this item's root, and a true attachToParent needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.goods_recommend_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires the goods_recommend_item root to be a LinearLayout.
        return new GoodsRecommendItemBinding((LinearLayout) root);
    }
}
