/*
 * Wraps an inflated item_goods_group row and caches its name label, found once by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.item_goods_group, a goods group that goes with the mock. */
public final class ItemGoodsGroupBinding implements ViewBinding {

    private final View rootView;
    public final TextView tvName;

    private ItemGoodsGroupBinding(View rootView) {
        this.rootView = rootView;
        // Looked up once, so repeated use of tvName does not search the tree again.
        this.tvName = rootView.findViewById(R.id.tv_name);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGoodsGroupBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached. With attachToParent true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_goods_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemGoodsGroupBinding(root);
    }
}
