/*
 * Binds each ranking entry to a row from item_brush_rank_list. The row shows the place, the
 * nickname, the best count with the 题 suffix, and an avatar loaded by Glide. setData replaces the
 * whole list and redraws, so the caller owns the list and its order.
 */
package com.android.tiku.architect.activity.brushquestion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.tiku.architect.R;
import com.android.tiku.architect.model.BrushRankList;
import com.bumptech.glide.Glide;

import java.util.List;

/** The rows of the brush ranking: place, avatar, nickname and best number of right answers. */
public class BrushRankListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The adapter keeps the caller's list reference, so changes the caller makes to that list show
     * up at the next redraw.
     */
    private List<BrushRankList.BrushList> items;

    public BrushRankListAdapter(Context context, List<BrushRankList.BrushList> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Swaps the list reference and notifies the view; rows are rebuilt from the new list.
     */
    public void setData(List<BrushRankList.BrushList> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public BrushRankList.BrushList getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position doubles as its id, since the entries carry no id used here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is reused when the list recycles a row, so every field below is set again on
        // each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_brush_rank_list, parent, false);
        }
        BrushRankList.BrushList item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_rank)).setText(String.valueOf(item.ranking));
        ((TextView) convertView.findViewById(R.id.tv_nickname)).setText(item.nickname);
        ((TextView) convertView.findViewById(R.id.tv_best_count)).setText(item.best_cnt + "题");
        // The default head image shows until the avatar at item.face has loaded, and in its place
        // when it does not load.
        Glide.with(context).load(item.face).placeholder(R.drawable.icon_default_head)
                .into((ImageView) convertView.findViewById(R.id.iv_avatar));
        return convertView;
    }
}
