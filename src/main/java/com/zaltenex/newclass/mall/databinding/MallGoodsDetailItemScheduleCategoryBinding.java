/*
 * Gives typed access to the layout of one schedule category row. inflate builds the view tree and
 * wraps its LinearLayout root. The name TextView is looked up once and exposed as categoryName, so
 * adapters can fill the row without searching by id.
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

/** Binds R.layout.mall_goods_detail_item_schedule_category: a category of the schedule. */
public final class MallGoodsDetailItemScheduleCategoryBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView categoryName;

    private MallGoodsDetailItemScheduleCategoryBinding(LinearLayout root) {
        this.rootView = root;
        // The lookup runs once, when the binding is made. categoryName is null if the layout has
        // no view with this id.
        categoryName = root.findViewById(R.id.category_name);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MallGoodsDetailItemScheduleCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. The root is added to it by addView, and
        // only when attachToParent is true; the root must be a LinearLayout or the cast below
        // fails.
        View root = inflater.inflate(R.layout.mall_goods_detail_item_schedule_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new MallGoodsDetailItemScheduleCategoryBinding((LinearLayout) root);
    }
}
