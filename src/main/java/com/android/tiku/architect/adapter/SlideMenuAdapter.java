/*
 * Adapts a caller-owned list of QuestionBox items to a ListView for a side menu, keeping the list
 * itself, so changes to it appear after notifyDataSetChanged. Each row shows the name, an active
 * icon and text color that follow getIsSelected, a permission arrow chosen by getPermission, and a
 * divider hidden only on the last row. ButterKnife fills the inner ViewHolder's fields through its
 * binding class.
 */
package com.android.tiku.architect.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanex.android.tiku.storage.bean.QuestionBox;

import java.util.List;

/**
 * The context constructor assigns items, inflater and context.
 */
public class SlideMenuAdapter extends BaseAdapter {
    private List<QuestionBox> items;
    private LayoutInflater inflater;
    private Context context;

    /**
     * Leaves items, inflater and context null; getCount then reports 0.
     */
    public SlideMenuAdapter() {
    }

    public SlideMenuAdapter(Context context, List<QuestionBox> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The null check lets an adapter built with the no-argument constructor report an empty
        // list.
        return (items != null) ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(2131493088, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        QuestionBox item = items.get(i);
        holder.ttxText.setText(item.getName());


        if (item.getIsSelected()) {
            holder.imgActive.setImageResource(2131558742);

            // Reads colors through the context field, so rows need an adapter built with the
            // two-argument constructor.
            holder.ttxText.setTextColor(context.getResources().getColor(2131099838));
        } else {
            holder.imgActive.setImageResource(2131558749);
            holder.ttxText.setTextColor(Color.parseColor("#000000"));
        }

        // There is no default branch, so a permission outside 0 to 2 leaves the arrow as the
        // reused row last had it.
        switch (item.getPermission()) {
            case 0:
                holder.imgArrow.setVisibility(View.INVISIBLE);
                break;
            case 1:
                holder.imgArrow.setVisibility(View.VISIBLE);
                holder.imgArrow.setImageResource(2131558741);
                break;
            case 2:
                holder.imgArrow.setVisibility(View.VISIBLE);
                holder.imgArrow.setImageResource(2131558744);
                break;
        }

        // With 4 items, only i == 3 hides the divider. INVISIBLE keeps its height so the last row
        // stays the same size.
        if (i == (items.size() - 1)) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        return view;
    }

    class ViewHolder {
        @BindView(2131296650)
        ImageView imgActive;
        @BindView(2131296651)
        ImageView imgArrow;
        @BindView(2131297594)
        TextView ttxText;
        @BindView(2131297174)
        View divider;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
