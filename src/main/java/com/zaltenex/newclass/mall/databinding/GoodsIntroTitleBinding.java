/*
 * Wraps one introduction title row of the goods detail: the root LinearLayout and its title text
 * view, found by id once in the private constructor.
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

/** Binds R.layout.goods_intro_title: a title of the goods' introduction. */
public final class GoodsIntroTitleBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView tvIntroTitle;

    private GoodsIntroTitleBinding(LinearLayout root) {
        this.rootView = root;
        // Left null if goods_intro_title has no view with this id.
        tvIntroTitle = root.findViewById(R.id.tv_intro_title);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoodsIntroTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The returned binding's root is the inflated row, whether or not it was added to parent.
        // Adding it needs a non-null parent.
        View root = inflater.inflate(R.layout.goods_intro_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new GoodsIntroTitleBinding((LinearLayout) root);
    }
}
