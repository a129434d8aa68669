/*
 * Binds a list of GoodsGiftInfo items into RecyclerView rows, each showing a gift name with an
 * icon chosen from the gift type. The adapter inflates item_goods_gift for every row and wraps it
 * in the inner holder, which looks up the image and text views once. On bind, the adapter fetches
 * the item for the position and hands it, with the row's context, to the holder. Type codes 0, 1
 * and 2 map to three fixed drawables.
 */
package com.zaltenex.edu.module.goods.recommend.mutilgoods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.edu.R;
import com.zaltenex.edu.module.goods.recommend.entity.GoodsGiftInfo;
import com.lorlanex.android.platform.adapter.BaseViewHolder2;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

public class GoodsGiftAdapter extends AbstractBaseRecycleViewAdapter<GoodsGiftInfo> {

    public GoodsGiftAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder ignores viewType and returns this holder type
        // for every row.
        GoodsGiftAdapter.GoodsGiftViewHolder viewHolder = (GoodsGiftAdapter.GoodsGiftViewHolder) holder;
        viewHolder.onBindViewHolder(holder.itemView.getContext(), getItem(position));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GoodsGiftAdapter.GoodsGiftViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_gift, null));
    }

    public class GoodsGiftViewHolder extends BaseViewHolder2<GoodsGiftInfo>{

        TextView nameText;
        ImageView giftImage;

        /**
         * Both child views are resolved once per inflated row, so later binds only set content.
         */
        public GoodsGiftViewHolder(View itemView) {
            super(itemView);
            giftImage = (ImageView)itemView.findViewById(R.id.gift_image);
            nameText = (TextView)itemView.findViewById(R.id.gift_name);
        }

        @Override
        public void onBindViewHolder(Context context, GoodsGiftInfo t) {
            // icon by gift type
            switch (t.getGiftType()) {
                case 1:
                    giftImage.setImageResource(R.drawable.ic_goods_gift_mock_exam);
                    break;
                case 2:
                    giftImage.setImageResource(R.drawable.ic_goods_gift_mock_paper);
                    break;
                case 0:
                    giftImage.setImageResource(R.drawable.ic_goods_gift_exercise);
                    break;
                // Other types clear the image, so a recycled holder shows no earlier icon.
                default:
                    giftImage.setImageDrawable(null);
                    break;
            }

            // The name is set on every bind, including unknown types, so a recycled row never
            // keeps an earlier gift's name.
            nameText.setText(t.getName());
        }
    }
}
