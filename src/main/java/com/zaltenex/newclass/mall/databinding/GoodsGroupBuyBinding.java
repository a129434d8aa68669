/*
 * Gives typed access to the group-buy section layout: an info text, a LinearLayout for the group
 * rows and a result text, each found by id once. The constructor is private, so inflate is the
 * only way to get a binding.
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

/** Binds R.layout.goods_group_buy: the goods' open group buys. */
public final class GoodsGroupBuyBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView tvGroupBuyInfo;
    public final LinearLayout groupList;
    public final TextView tvGroupBuyResult;

    private GoodsGroupBuyBinding(LinearLayout root) {
        this.rootView = root;
        tvGroupBuyInfo = root.findViewById(R.id.tv_group_buy_info);
        // groupList is typed as LinearLayout, so the layout's group_list view must be one or the
        // assignment's cast fails.
        groupList = root.findViewById(R.id.group_list);
        tvGroupBuyResult = root.findViewById(R.id.tv_group_buy_result);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoodsGroupBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.goods_group_buy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires the layout's root to be a LinearLayout.
        return new GoodsGroupBuyBinding((LinearLayout) root);
    }
}
