/*
 * Base RecyclerView adapter for a grid of string items whose cells are square. The constructor
 * turns screen width, page margins, column count and spacing into one cell edge. Every item view
 * inflated from the subclass's layout is forced to that edge in both directions. Subclasses supply
 * the layout and can read the stored click listener.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.utils.DensityUtils;

import res.R;

/**
 * 根据列数、间距和屏幕宽度计算正方形条目的边长
 */
public abstract class GridImageAdapter extends AbstractBaseRecycleViewAdapter<String> {

    /**
     * View type codes for the switch in onCreateViewHolder; being final and set to constants lets
     * them serve as case labels.
     */
    protected final int itemViewType = 1;
    protected final int headerViewType = 2;
    protected int columns;//列数
    protected int spacing;//Item间距
    protected int padding;
    protected int itemSize;//Item的宽度和高度

    protected ItemClickListener onItemClickListener;

    public GridImageAdapter(Context context, int columns, int spacing, int padding) {
        super(context);
        this.spacing = spacing;
        this.columns = columns;
        this.padding = padding;
        // Usable width is screen width minus grid_page_margin on both sides; the padding field
        // takes no part in it.
        int screenWidth = DensityUtils.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.grid_page_margin) * 2;
        // Splits what is left after columns-1 gaps, and integer division drops the remainder: 1080
        // px usable, 3 columns, spacing 10 gives (1080-20)/3=353 px. Columns must be positive.
        itemSize = (screenWidth - (columns - 1) * spacing) / columns;
    }

    protected abstract int getLayoutResId();

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case headerViewType:
                return null;
            case itemViewType:
                View view = LayoutInflater.from(mContext).inflate(getLayoutResId(), parent, false);
                // The fixed square size replaces whatever size the inflated layout declares.
                view.setLayoutParams(new RecyclerView.LayoutParams(itemSize, itemSize));

                return new GridItemViewHolder(view);
        }
        return null;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public class GridItemViewHolder extends RecyclerView.ViewHolder {
        public GridItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

}
