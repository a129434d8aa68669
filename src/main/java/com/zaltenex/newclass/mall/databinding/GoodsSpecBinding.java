/*
 * Wraps the specification row: a title text and a selected-spec text, found by id once when
 * inflate builds the binding through the private constructor.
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

/** Binds R.layout.goods_spec: the goods' chosen specification. */
public final class GoodsSpecBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView tvSpecTitle;
    public final TextView tvSpecSelected;

    private GoodsSpecBinding(LinearLayout root) {
        this.rootView = root;
        tvSpecTitle = root.findViewById(R.id.tv_spec_title);
        // Either field is null if goods_spec lacks its id. A view of another type fails the
        // assignment's cast.
        tvSpecSelected = root.findViewById(R.id.tv_spec_selected);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoodsSpecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent may be null only when attachToParent is false, because the root is added to
        // parent after inflating.
        View root = inflater.inflate(R.layout.goods_spec, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Requires goods_spec's root to be a LinearLayout.
        return new GoodsSpecBinding((LinearLayout) root);
    }
}
