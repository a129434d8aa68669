package com.lorlanex.android.tiku.widgets.recyclertree;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows the nodes of one depth of the tree: the first binder given to TreeViewAdapter shows the
 * roots, the next their children, and the last one every deeper level.
 */
public abstract class TreeViewBinder<VH extends TreeViewBinder.ViewHolder> {

    public abstract int getLayoutId();

    public abstract VH provideViewHolder(View itemView);

    public abstract void bindView(VH holder, int position, TreeNode<?> node);

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
