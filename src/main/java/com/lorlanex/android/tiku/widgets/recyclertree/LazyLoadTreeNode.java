package com.lorlanex.android.tiku.widgets.recyclertree;

/**
 * A node whose children are loaded when it is first opened, so an empty child list does not make
 * it a leaf; only a node made as a leaf is one.
 */
public class LazyLoadTreeNode<T> extends TreeNode<T> {

    private final boolean leaf;

    public LazyLoadTreeNode(T content) {
        this(content, false);
    }

    public LazyLoadTreeNode(T content, boolean leaf) {
        super(content);
        this.leaf = leaf;
    }

    @Override
    public boolean isLeaf() {
        return leaf;
    }
}
