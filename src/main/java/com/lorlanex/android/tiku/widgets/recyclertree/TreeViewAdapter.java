/*
 * Keeps one flat list, displayNodes, which backs the RecyclerView and is rebuilt depth first from
 * the root nodes whenever the tree changes. Each row's binder is picked by the node's depth; its
 * layout id doubles as the view type, and onCreateViewHolder maps that id back to a binder.
 * Selection lives on the nodes, and the select methods touch only shown rows. A tap runs through
 * onNodeClick, which toggles the node, rebuilds the list from the shown roots and then tells the
 * listener.
 */
package com.lorlanex.android.tiku.widgets.recyclertree;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a tree as a list: each root, and below an expanded node its children, depth first. A tap
 * on a node goes to the listener first; unless it consumes the tap, a node with children opens or
 * closes and the listener hears of the toggle.
 */
public class TreeViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnTreeNodeListener {
        /** Returns true when the tap is handled and the node is not to toggle. */
        boolean onClick(TreeNode<?> node, RecyclerView.ViewHolder holder);

        /**
         * Called after the list is rebuilt, with the node's new expanded state.
         */
        boolean onToggle(TreeNode<?> node, boolean isExpand, RecyclerView.ViewHolder holder);
    }

    private final List<? extends TreeViewBinder<? extends TreeViewBinder.ViewHolder>> viewBinders;
    private List<TreeNode<?>> displayNodes = new ArrayList<>();
    private OnTreeNodeListener onTreeNodeListener;

    public TreeViewAdapter(List<? extends TreeNode<?>> nodes,
                           List<? extends TreeViewBinder<? extends TreeViewBinder.ViewHolder>> viewBinders) {
        this.viewBinders = viewBinders;
        // The roots are copied, so later changes to the caller's list don't change what is shown.
        findDisplayNodes(new ArrayList<>(nodes));
    }

    protected List<TreeNode<?>> getDisplayNodes() {
        return displayNodes;
    }

    /** Rebuilds the shown list from the roots. */
    protected void findDisplayNodes(List<TreeNode<?>> nodes) {
        displayNodes = new ArrayList<>();
        for (TreeNode<?> node : nodes) {
            addDisplayed(node);
        }
    }

    /**
     * Preorder: a node, then, if it is expanded, each child with its own subtree. E.g. root A
     * expanded, with children B (collapsed, holding D) and C, shows A, B, C.
     */
    private void addDisplayed(TreeNode<?> node) {
        displayNodes.add(node);
        if (node.isExpand()) {
            for (TreeNode<?> child : node.getChildList()) {
                addDisplayed(child);
            }
        }
    }

    public void refresh(List<? extends TreeNode<?>> nodes) {
        findDisplayNodes(new ArrayList<>(nodes));
        notifyDataSetChanged();
    }

    public void setOnTreeNodeListener(OnTreeNodeListener onTreeNodeListener) {
        this.onTreeNodeListener = onTreeNodeListener;
    }

    /**
     * Hidden nodes under collapsed parents keep their selection state.
     */
    public void selectAll() {
        for (TreeNode<?> node : displayNodes) {
            node.setSelected(true);
        }
        notifyDataSetChanged();
    }

    /** The shown nodes that are selected, in the order shown. */
    public List<TreeNode<?>> getDisPlaySelectedNodes() {
        List<TreeNode<?>> selected = new ArrayList<>();
        for (TreeNode<?> node : displayNodes) {
            if (node.isSelected()) {
                selected.add(node);
            }
        }
        return selected;
    }

    public void unSelectAll() {
        for (TreeNode<?> node : displayNodes) {
            node.setSelected(false);
        }
        notifyDataSetChanged();
    }

    private TreeViewBinder<?> binderFor(TreeNode<?> node) {
        // Depth picks the binder, capped at the last one: with two binders, roots use binder 0 and
        // every deeper node uses binder 1.
        return viewBinders.get(Math.min(node.getHeight(), viewBinders.size() - 1));
    }

    @Override
    public int getItemViewType(int position) {
        return binderFor(displayNodes.get(position)).getLayoutId();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Binders that share a layout id share holders; the first binder with a matching id makes
        // the holder, and binder 0 makes it when none matches.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        for (TreeViewBinder<?> binder : viewBinders) {
            if (binder.getLayoutId() == viewType) {
                return binder.provideViewHolder(view);
            }
        }
        return viewBinders.get(0).provideViewHolder(view);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TreeNode<?> node = displayNodes.get(position);
        ((TreeViewBinder) binderFor(node)).bindView((TreeViewBinder.ViewHolder) holder, position, node);
        // The listener is set again on each bind and reads the holder's position at tap time, not
        // the bound one, since rows shift after toggles.
        holder.itemView.setOnClickListener(v -> onNodeClick(holder));
    }

    private void onNodeClick(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        // A holder being removed or not yet laid out has no position, so the tap is dropped.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        TreeNode<?> node = displayNodes.get(position);
        if (onTreeNodeListener != null && onTreeNodeListener.onClick(node, holder)) {
            return;
        }
        // A node counts as a leaf by its own isLeaf, so a LazyLoadTreeNode made without the leaf
        // flag toggles even with no children, letting the listener load them in onToggle.
        if (node.isLeaf()) {
            return;
        }
        boolean wasExpanded = node.isExpand();
        // Collapsing also collapses the whole subtree, so reopening the node later shows its
        // children closed.
        node.toggle();
        List<TreeNode<?>> roots = new ArrayList<>();
        // Roots always appear in the shown list, so gathering the nodes without a parent recovers
        // them in their order.
        for (TreeNode<?> n : displayNodes) {
            if (n.isRoot()) {
                roots.add(n);
            }
        }
        findDisplayNodes(roots);
        // The whole list is redrawn at once, with no per-row change notices.
        notifyDataSetChanged();
        if (onTreeNodeListener != null) {
            onTreeNodeListener.onToggle(node, !wasExpanded, holder);
        }
    }

    @Override
    public int getItemCount() {
        return displayNodes.size();
    }
}
