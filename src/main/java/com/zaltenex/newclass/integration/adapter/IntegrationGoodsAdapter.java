/*
 * Lists credit goods as rows showing a name and a credit price, and opens the goods' detail page
 * when its row is tapped. The adapter holds its own copy of the goods list. setData replaces it
 * and clearData empties it. Rows are inflated from item_integration_goods, and each holder finds
 * its two text views once.
 */
package com.zaltenex.newclass.integration.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.tiku.R;
import com.velrono.data.server.integration.entity.IntegrationGoods;

import java.util.ArrayList;
import java.util.List;

import app.integration.IntegrationNavigator;

/** The goods that credits buy, by name and price; a coupon opens its page to exchange it, other goods theirs. */
public class IntegrationGoodsAdapter extends RecyclerView.Adapter<IntegrationGoodsAdapter.GoodsViewHolder> {
    private final Context context;
    private final List<IntegrationGoods> data = new ArrayList<>();

    public IntegrationGoodsAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<IntegrationGoods> goods) {
        // A null list from setData leaves the adapter empty.
        data.clear();
        if (goods != null) {
            data.addAll(goods);
        }
    }

    public void clearData() {
        data.clear();
    }

    public boolean isEmpty() {
        return data.isEmpty();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_integration_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsViewHolder holder, int position) {
        IntegrationGoods goods = data.get(position);
        holder.name.setText(goods.name);
        // A credit of 300 shows as "300" followed by the fixed unit text.
        holder.credit.setText(goods.credit + "积分");
        // The listener is set again on every bind because a recycled holder may last have shown
        // other goods. The lambda captures this row's goods.
        holder.itemView.setOnClickListener(v -> {
            // Type 2 opens the coupon detail. Every other type, unknown ones included, opens the
            // general goods detail. Both are opened by the goods' id.
            if (goods.type == 2) {
                IntegrationNavigator.openCouponDetail(context, goods.id);
            } else {
                IntegrationNavigator.openIntegrationDetail(context, goods.id);
            }
        });
    }

    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView credit;

        GoodsViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.goods_name);
            credit = itemView.findViewById(R.id.goods_credit);
        }
    }
}
