/*
 * Shows the name of one type choice, such as a report type, in a list row; only the name is bound.
 */
package com.zaltenex.newclass.discover.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaltenex.newclass.discover.model.ArticleItem;
import com.lorlanex.android.platform.adapter.BaseViewHolder2;

import resources.R;

/** A choice of a discover list of types: its name, marked when chosen. */
public class DiscoverItemViewHolder extends BaseViewHolder2<ArticleItem> {

    private final TextView nameView;

    public DiscoverItemViewHolder(View itemView) {
        super(itemView);
        // The name view is looked up once here and reused on every bind.
        nameView = itemView.findViewById(R.id.hqwx_item_discover_video);
    }

    @Override
    public void onBindViewHolder(Context context, ArticleItem item) {
        nameView.setText(item.name);
    }
}
