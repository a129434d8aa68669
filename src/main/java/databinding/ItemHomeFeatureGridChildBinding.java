/*
 * Wraps one inflated item_home_feature_grid_child cell and caches its five children: a background
 * shape view, the icon, name and description, and a corner image. inflate casts the root to
 * FrameLayout, and getRoot returns it as that type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.item_home_feature_grid_child, one feature entrance: icon, name, description, equity badge. */
public final class ItemHomeFeatureGridChildBinding implements ViewBinding {

    private final FrameLayout rootView;

    /**
     * Typed as CanvasClipTextView, so the layout's bg_shape element must be that class or a
     * subclass. A different type fails with ClassCastException at this assignment.
     */
    public final CanvasClipTextView bgShape;

    public final ImageView ivIcon;

    public final TextView tvName;

    public final TextView tvDesc;

    public final ImageView ivCorner;

    private ItemHomeFeatureGridChildBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.bgShape = rootView.findViewById(R.id.bg_shape);
        this.ivIcon = rootView.findViewById(R.id.iv_icon);
        this.tvName = rootView.findViewById(R.id.tv_name);
        this.tvDesc = rootView.findViewById(R.id.tv_desc);
        this.ivCorner = rootView.findViewById(R.id.iv_corner);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeFeatureGridChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached. parent may be null, but attachToParent must then be false, since
        // addView needs a parent.
        View root = inflater.inflate(R.layout.item_home_feature_grid_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemHomeFeatureGridChildBinding((FrameLayout) root);
    }
}
