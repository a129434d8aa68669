package com.lorlanex.android.tiku.widgets.recyclertree;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a tree shown by TreeViewAdapter: its content, its children and whether they are shown
 * (expanded).
 */
public class TreeNode<T> {

    private T content;
    private TreeNode<?> parent;
    private List<TreeNode<T>> childList = new ArrayList<>();
    private boolean isExpand;
    private boolean selected;

    public TreeNode(T content) {
        this.content = content;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public TreeNode<?> getParent() {
        return parent;
    }

    public void setParent(TreeNode<?> parent) {
        this.parent = parent;
    }

    public List<TreeNode<T>> getChildList() {
        return childList;
    }

    /** Takes the children over, each with this node as its parent. */
    @SuppressWarnings("unchecked")
    public void setChildList(List<? extends TreeNode<?>> childList) {
        this.childList = new ArrayList<>();
        for (TreeNode<?> child : childList) {
            addChild(child);
        }
    }

    @SuppressWarnings("unchecked")
    public TreeNode<T> addChild(TreeNode<?> node) {
        node.setParent(this);
        childList.add((TreeNode<T>) node);
        return this;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isLeaf() {
        return childList.isEmpty();
    }

    /** The depth of the node: 0 for a root, 1 for its children, and so on. */
    public int getHeight() {
        return parent == null ? 0 : parent.getHeight() + 1;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void expand() {
        isExpand = true;
    }

    /** Collapses the node and its whole subtree. */
    public void collapse() {
        isExpand = false;
        for (TreeNode<T> child : childList) {
            child.collapse();
        }
    }

    public void toggle() {
        if (isExpand) {
            collapse();
        } else {
            expand();
        }
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
