/*
 * Wraps the goods notice section: a root LinearLayout holding one notice text view. The view is
 * found by id once when inflate builds the binding through the private constructor.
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

/** Binds R.layout.goods_notice: the goods' notice. */
public final class GoodsNoticeBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView tvNotice;

    private GoodsNoticeBinding(LinearLayout root) {
        this.rootView = root;
        tvNotice = root.findViewById(R.id.tv_notice);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoodsNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the root is appended as parent's last child, and parent must
        // then be non-null.
        View root = inflater.inflate(R.layout.goods_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root must be a LinearLayout for this cast.
        return new GoodsNoticeBinding((LinearLayout) root);
    }
}
