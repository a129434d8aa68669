/*
 * Gives typed access to the goods_vip layout. inflate builds the view tree and wraps its
 * LinearLayout root. The member-price TextView is looked up once, so callers read tvVipPrice
 * instead of searching by id.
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

/** Binds R.layout.goods_vip: the goods' member price. */
public final class GoodsVipBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView tvVipPrice;

    private GoodsVipBinding(LinearLayout root) {
        this.rootView = root;
        // The lookup runs once, here. tvVipPrice is null if the layout has no view with this id.
        tvVipPrice = root.findViewById(R.id.tv_vip_price);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoodsVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so its layout params are used, but the view is never attached here;
        // addView attaches it only when attachToParent is true.
        View root = inflater.inflate(R.layout.goods_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new GoodsVipBinding((LinearLayout) root);
    }
}
