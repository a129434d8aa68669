/*
 * Shows goods cards in a RecyclerView when only integer goods ids are held, loading each card's
 * details through Glide at bind time. Each holder owns a GoodsCardHelper built with the adapter's
 * Handler. On every full bind that helper is reset, then handed with the card to a
 * GoodsCardTarget. Payload binds skip loading and update the card from a GoodsGroupListBean kept
 * in the row view's tag, so they only act once such a tag is present. Clicks go to the adapter's
 * listener as read at click time.
 */
package com.zaltenex.newclass.mall.goodslist;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.lorlanex.android.examchannel.loader.goods.GoodsCardTarget;
import com.lorlanex.android.goodscardview.GoodsCardContract.GoodsCardListener;
import com.lorlanex.android.goodscardview.GoodsCardHelper;
import com.lorlanex.android.goodscardview.GoodsCardView;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

import res.ResourceIds;
import app.util3.TimestampFormatter;

import java.util.List;

public class GoodsIdAdapter extends AbstractBaseRecycleViewAdapter<Integer> {

    private GoodsIdAdapter.GoodsIdClickListener clickListener;
    /**
     * Passed to every holder's GoodsCardHelper. The constructor is the only place it is set, so
     * holders built later always get this value.
     */
    private Handler handler;

    public GoodsIdAdapter(Context context, Handler handler) {
        super(context);
        this.handler = handler;
    }

    protected void bindGoodsCard(
            GoodsIdAdapter.GoodsIdViewHolder holder, GoodsGroupListBean goods
    ) {
        holder.getCardView().setGoods(goods);
    }

    public void setClickListener(GoodsIdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsIdAdapter.GoodsIdViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        GoodsIdAdapter.GoodsIdViewHolder holder = (GoodsIdAdapter.GoodsIdViewHolder)rawHolder;
        Integer
                goods = getItem(position);
        // Holders are recycled, so the helper is reset before a new load starts for this row's id.
        holder.cardPresenter.reset();
        // The goods details for this id are loaded through Glide and bound to the card
        Glide.with(rawHolder.itemView.getContext())
                .as(GoodsGroupListBean.class)
                .load("goods:" + goods)
                .signature(new ObjectKey(TimestampFormatter.formatTimestamp()))
                .into(new GoodsCardTarget(holder.cardView,holder.cardPresenter));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            this.onBindViewHolder(rawHolder, position);
        } else if (rawHolder.itemView.getTag() != null && rawHolder.itemView.getTag() instanceof GoodsGroupListBean) {
            GoodsGroupListBean commonListBean = (GoodsGroupListBean)rawHolder.itemView.getTag();
            if (rawHolder instanceof GoodsIdViewHolder) {
                ((GoodsIdViewHolder)rawHolder).cardView.updateGoods(commonListBean, payloads);
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses one view type.
        return 0;
    }

    public interface GoodsIdClickListener {
        void onItemClick(GoodsGroupListBean goods);
    }

    public class GoodsIdViewHolder extends RecyclerView.ViewHolder {
        protected GoodsCardView cardView;
        /**
         * Made once per holder and kept across rebinds; each full bind resets it before loading.
         */
        public final GoodsCardHelper cardPresenter;

        public GoodsIdViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(ResourceIds.layout.item_goods_card, parent, false));
            this.cardView = (GoodsCardView)this.itemView;
            this.cardView.setOnGoodsCardViewListener(new GoodsCardListener() {
                @Override
                public void onGoodsCardViewClicked(View view, GoodsGroupListBean goods) {
                    if (GoodsIdAdapter.this.clickListener != null) {
                        GoodsIdAdapter.this.clickListener.onItemClick(goods);
                    }

                }
            });
            // Built after the card is cast because it is given that card. It uses the outer
            // adapter's handler, which the adapter's constructor has already set.
            cardPresenter = new GoodsCardHelper(handler, cardView);
        }

        public GoodsCardView getCardView() {
            return this.cardView;
        }

        protected void setCardListener(GoodsCardListener cardListener) {
            this.cardView.setOnGoodsCardViewListener(cardListener);
        }
    }

}
