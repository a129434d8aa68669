/*
 * Shows a list of GoodsGroupListBean items as goods cards in a RecyclerView, with one card layout
 * for every row. A full bind hands the whole item to the card. A bind that carries payloads passes
 * them, with the item at that position, to the card's updateGoods instead. Each view holder wires
 * its card's click to the adapter's listener, which is read at click time, so setClickListener
 * still works after holders exist.
 */
package com.zaltenex.newclass.mall.goodslist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.GoodsGroupListBean;
import com.lorlanex.android.goodscardview.GoodsCardContract.GoodsCardListener;
import com.lorlanex.android.goodscardview.GoodsCardView;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import res.ResourceIds;

import java.util.List;

public class GoodsAdapter extends AbstractBaseRecycleViewAdapter<GoodsGroupListBean> {
    private GoodsAdapter.GoodsClickListener clickListener;

    public GoodsAdapter(Context context) {
        super(context);
    }

    protected void bindGoodsCard(
            GoodsAdapter.GoodsViewHolder holder, GoodsGroupListBean goods
    ) {
        holder.getCardView().setGoods(goods);
    }

    public void setClickListener(GoodsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // A null backing list counts as zero rows.
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind through the two-argument overload; otherwise
        // only the card's partial update runs.
        if (payloads.isEmpty()) {
            this.onBindViewHolder(rawHolder, position);
        } else  {
            GoodsGroupListBean commonListBean = this.getItem(position);

            if (rawHolder instanceof GoodsAdapter.GoodsViewHolder) {
                ((GoodsAdapter.GoodsViewHolder)rawHolder).cardView.updateGoods(commonListBean, payloads);
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsAdapter.GoodsViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        // The cast holds because onCreateViewHolder only ever makes GoodsViewHolder. A null item
        // returns early, so a recycled card keeps showing what it last held.
        GoodsAdapter.GoodsViewHolder holder = (GoodsAdapter.GoodsViewHolder)rawHolder;
        GoodsGroupListBean goods = this.getItem(position);
        if (goods == null) return;
        holder.cardView.bindGoods(goods);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row shares one view type, so any holder can be reused for any position.
        return 0;
    }

    public interface GoodsClickListener {
        void onItemClick(GoodsGroupListBean goods);
    }

    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        protected GoodsCardView cardView;

        public GoodsViewHolder(ViewGroup parent) {
            // Inflated with attachToRoot false because RecyclerView attaches rows itself. The
            // layout's root must be a GoodsCardView or the cast below throws.
            super(LayoutInflater.from(parent.getContext()).inflate(ResourceIds.layout.item_goods_card, parent, false));
            this.cardView = (GoodsCardView)this.itemView;
            this.cardView.setOnGoodsCardViewListener(new GoodsCardListener() {
                @Override
                public void onGoodsCardViewClicked(View view, GoodsGroupListBean goods) {
                    // The listener field is read on each click, so it may be set, changed or
                    // cleared after holders are built. With none set, clicks are ignored.
                    if (GoodsAdapter.this.clickListener != null) {
                        GoodsAdapter.this.clickListener.onItemClick(goods);
                    }

                }
            });
        }

        public GoodsCardView getCardView() {
            return this.cardView;
        }

        protected void setCardListener(GoodsCardListener cardListener) {
            this.cardView.setOnGoodsCardViewListener(cardListener);
        }
    }
}
