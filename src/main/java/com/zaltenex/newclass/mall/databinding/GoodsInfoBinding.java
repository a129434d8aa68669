/*
 * Gives typed access to the goods info layout: the name, price, original price and buyer count
 * texts, each found by id once in the private constructor. inflate is the only way in.
 */
package com.zaltenex.newclass.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.goods_info: the goods' name and price. */
public final class GoodsInfoBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView tvGoodsName;
    public final TextView tvPrice;
    public final TextView tvOriginalPrice;
    public final TextView tvBuyerCount;

    private GoodsInfoBinding(LinearLayout root) {
        this.rootView = root;
        // A view whose id is missing from the layout leaves its field null, since findViewById
        // returns null then.
        tvGoodsName = root.findViewById(R.id.tv_goods_name);
        tvPrice = root.findViewById(R.id.tv_price);
        tvOriginalPrice = root.findViewById(R.id.tv_original_price);
        tvBuyerCount = root.findViewById(R.id.tv_buyer_count);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoodsInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, since the root is added with addView after
        // inflating.
        View root = inflater.inflate(R.layout.goods_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new GoodsInfoBinding((LinearLayout) root);
    }
}
