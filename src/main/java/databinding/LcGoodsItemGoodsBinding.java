/*
 * Binds one row of the room's goods list, whose only looked-up child is the goods card view. The
 * single inflate factory creates the row and passes it to a private constructor for that lookup.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;
import com.zaltenex.edu.module.goods.recommend.list.LCGoodsCardView;

/**
 * Binds R.layout.lc_goods_item_goods, one row of the room's goods list: its goods card.
 */
public final class LcGoodsItemGoodsBinding implements ViewBinding {

    private final View rootView;
    public final LCGoodsCardView goodsCardView;

    private LcGoodsItemGoodsBinding(View root) {
        rootView = root;
        // The generic lookup throws ClassCastException if goodsCardView is not the goods card view
        // type, and gives null if the id is absent.
        goodsCardView = root.findViewById(R.id.goodsCardView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    public static LcGoodsItemGoodsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false returns the row itself, with parent used only for layout params.
        View root = inflater.inflate(R.layout.lc_goods_item_goods, parent, false);
        if (attachToParent) {
            // A null parent here throws when attachToParent is true.
            parent.addView(root);
        }
        return new LcGoodsItemGoodsBinding(root);
    }
}
