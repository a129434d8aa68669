/*
 * Inflates a layout whose root is itself the ImageView for one header image page, so no child
 * lookup is needed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.goods_detail_header_image_item, an image page of the goods header. */
public final class GoodsDetailHeaderImageItemBinding implements ViewBinding {
    private final ImageView rootView;
    public final ImageView image;

    private GoodsDetailHeaderImageItemBinding(ImageView root) {
        rootView = root;
        // image and rootView are the same object, so setting a drawable on image changes the view
        // that getRoot returns.
        image = root;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static GoodsDetailHeaderImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.goods_detail_header_image_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout root must be an ImageView, or the cast throws ClassCastException.
        return new GoodsDetailHeaderImageItemBinding((ImageView) root);
    }
}
