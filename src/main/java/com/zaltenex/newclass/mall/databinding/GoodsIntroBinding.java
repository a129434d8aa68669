/*
 * Wraps one introduction image row of the goods detail: its root LinearLayout and the ImageView,
 * found by id once. The constructor is private, so inflate is the only way in.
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

/** Binds R.layout.goods_intro: an image of the goods' introduction. */
public final class GoodsIntroBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ImageView ivIntro;

    private GoodsIntroBinding(LinearLayout root) {
        this.rootView = root;
        ivIntro = root.findViewById(R.id.iv_intro);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoodsIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and then optionally added to parent, so getRoot always
        // returns the row itself.
        View root = inflater.inflate(R.layout.goods_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new GoodsIntroBinding((LinearLayout) root);
    }
}
