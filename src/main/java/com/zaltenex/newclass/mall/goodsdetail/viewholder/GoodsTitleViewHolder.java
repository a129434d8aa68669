/*
 * Binds one ServiceItem into a row showing the service's name and description, both read from its
 * serviceInfo.
 */
package com.zaltenex.newclass.mall.goodsdetail.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorlanex.android.platform.adapter.BaseViewHolder2;
import com.lorlanex.android.tiku.R;

import model.ServiceItem;

/** A service of the goods in the selection dialog: its name and what it gives. */
public class GoodsTitleViewHolder extends BaseViewHolder2<ServiceItem> {
    private final TextView name;
    private final TextView desc;

    public GoodsTitleViewHolder(View itemView) {
        super(itemView);
        // The views are found once at construction and reused on each bind, so the layout must
        // contain service_name and service_desc.
        name = itemView.findViewById(R.id.service_name);
        desc = itemView.findViewById(R.id.service_desc);
    }

    @Override
    public void onBindViewHolder(Context context, ServiceItem item) {
        name.setText(item.serviceInfo.name);
        desc.setText(item.serviceInfo.desc);
    }
}
