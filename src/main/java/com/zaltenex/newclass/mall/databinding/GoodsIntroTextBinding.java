/*
 * Wraps one introduction text row of the goods detail: the root LinearLayout and its text view,
 * looked up by id once when inflate builds the binding.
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

/** Binds R.layout.goods_intro_text: a text of the goods' introduction. */
public final class GoodsIntroTextBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView tvIntroText;

    private GoodsIntroTextBinding(LinearLayout root) {
        this.rootView = root;
        tvIntroText = root.findViewById(R.id.tv_intro_text);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoodsIntroTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed to the inflater and the view is added afterwards, so a null parent works
        // only while attachToParent is false.
        View root = inflater.inflate(R.layout.goods_intro_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast fails unless goods_intro_text's root is a LinearLayout.
        return new GoodsIntroTextBinding((LinearLayout) root);
    }
}
