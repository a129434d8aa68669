/*
 * Shows a product's gifts as a list, one row per GoodsGiftInfo, with an icon chosen from the gift
 * type and the gift name as text. The adapter makes a GoodsGiftViewHolder for every row and sends
 * each bind to that holder, giving it the item at the position and the row view's context.
 */
package com.zaltenex.newclass.mall.goodsdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.goodsdetail.entity.GoodsGiftInfo;
import com.lorlanex.android.platform.adapter.BaseViewHolder2;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

import res.R;

public class GoodsGiftAdapter extends AbstractBaseRecycleViewAdapter<GoodsGiftInfo> {

    public GoodsGiftAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((GoodsGiftViewHolder) holder).onBindViewHolder(holder.itemView.getContext(), getItem(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with a null root, so it is not attached to the RecyclerView here.
        // The list attaches it later.
        return new GoodsGiftViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_gift, null));
    }


    /**
     * Looks up the icon and name views once, when the row is made. Each bind after that only
     * writes new values into those two views.
     */
    public class GoodsGiftViewHolder extends BaseViewHolder2<GoodsGiftInfo> {

        ImageView iconView;
        TextView nameView;

        public GoodsGiftViewHolder(View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.gift_icon);
            nameView = itemView.findViewById(R.id.gift_name);
        }

        @Override
        public void onBindViewHolder(Context context, GoodsGiftInfo data) {
            // Gift types 0, 1 and 2 each map to their own icon; any other type shows no
            // icon.
            switch (data.getGiftType()) {
                case 0:
                    iconView.setImageResource(R.mipmap.ic_gift_type_0);
                    break;
                case 1:
                    iconView.setImageResource(R.mipmap.ic_gift_type_1);
                    break;
                case 2:
                    iconView.setImageResource(R.mipmap.ic_gift_type_2);
                    break;
                default:
                    // The image is cleared, not left alone, because a recycled row still holds the
                    // icon of the gift it showed before.
                    iconView.setImageDrawable(null);
                    break;
            }
            nameView.setText(data.getName());
        }
    }
}
