/*
 * Wraps one inflated item_home_feature_pager_child cell and caches its icon, name and corner
 * image, each found once by id. The root is cast to FrameLayout and returned as that type.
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

import com.lorlanex.android.tiku.R;

/** Binds R.layout.item_home_feature_pager_child, one paged feature entrance: icon, name, equity badge. */
public final class ItemHomeFeaturePagerChildBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final ImageView ivIcon;

    public final TextView tvName;

    /**
     * Only exposed; the binding sets no image or visibility on it.
     */
    public final ImageView ivCorner;

    private ItemHomeFeaturePagerChildBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.ivIcon = rootView.findViewById(R.id.iv_icon);
        this.tvName = rootView.findViewById(R.id.tv_name);
        this.ivCorner = rootView.findViewById(R.id.iv_corner);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeFeaturePagerChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so layout params come from parent when it is non-null. attachToParent
        // true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_home_feature_pager_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Needs a FrameLayout root, or the cast throws ClassCastException.
        return new ItemHomeFeaturePagerChildBinding((FrameLayout) root);
    }
}
