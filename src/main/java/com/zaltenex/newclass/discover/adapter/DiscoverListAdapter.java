/*
 * Binds discover list entries through the shared AbstractDiscoverListAdapter base, with
 * FooterItemModel as the footer type and ArticleItem as the content type. It supplies only the id
 * used for item views and the holder factory. Every view type it is asked to create gets a
 * DiscoverItemViewHolder inflated from the same discover list layout.
 */
package com.zaltenex.newclass.discover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.discover.model.ArticleItem;
import com.zaltenex.newclass.discover.model.FooterItemModel;
import com.zaltenex.newclass.discover.viewholder.DiscoverItemViewHolder;
import com.lorlanex.android.platform.widgets.AbstractDiscoverListAdapter;

import resources.R;

public class DiscoverListAdapter extends AbstractDiscoverListAdapter<FooterItemModel, ArticleItem> {

    public DiscoverListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemViewId() {
        // Resource id the base class uses for item views.
        return R.id.hqwx_item_discover_video;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is ignored, so every row, whatever its type, is created as this one holder
        // class.
        return new DiscoverItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.hqwx_item_discover_list, parent, false));
    }
}
