/*
 * Wraps the sales contact section: the tvSaleName and tvAddWechat text views, both found by id
 * once in the private constructor. inflate is the only way in.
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

/** Binds R.layout.goods_sale_code: the sales contact. */
public final class GoodsSaleCodeBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView tvSaleName;
    public final TextView tvAddWechat;

    private GoodsSaleCodeBinding(LinearLayout root) {
        this.rootView = root;
        tvSaleName = root.findViewById(R.id.tv_sale_name);
        tvAddWechat = root.findViewById(R.id.tv_add_wechat);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoodsSaleCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach off so that parent only supplies layout params. The root is added
        // afterwards when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.goods_sale_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new GoodsSaleCodeBinding((LinearLayout) root);
    }
}
