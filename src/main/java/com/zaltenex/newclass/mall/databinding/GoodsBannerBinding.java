/*
 * Gives typed access to the goods banner layout: the root LinearLayout and the banner ImageView,
 * looked up by id once in the private constructor. Instances come only from inflate.
 */
package com.zaltenex.newclass.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.goods_banner: the goods detail's banner. */
public final class GoodsBannerBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ImageView ivBanner;

    private GoodsBannerBinding(LinearLayout root) {
        this.rootView = root;
        ivBanner = root.findViewById(R.id.iv_banner);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoodsBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach off returns the layout's root rather than parent. The root is then
        // added to parent by hand, so parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.goods_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new GoodsBannerBinding((LinearLayout) root);
    }
}
