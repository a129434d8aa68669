/*
 * Wraps one package entry row: the root LinearLayout and its name text view, found by id once. The
 * constructor is private, so inflate is the only way to make one, and each call gives a new row.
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

/** Binds R.layout.goods_package: a goods of the package. */
public final class GoodsPackageBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView tvPackageName;

    private GoodsPackageBinding(LinearLayout root) {
        this.rootView = root;
        tvPackageName = root.findViewById(R.id.tv_package_name);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoodsPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params while inflating. Adding to it happens afterwards and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.goods_package, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new GoodsPackageBinding((LinearLayout) root);
    }
}
