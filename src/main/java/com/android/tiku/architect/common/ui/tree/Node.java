package com.android.tiku.architect.common.ui.tree;

import java.util.ArrayList;
import java.util.List;

/** A node of a tree list: its depth, whether it is open, and its children. */
public class Node {

    private Node parent;
    private final List<Node> children = new ArrayList<>();
    private boolean expand;
    private Object obj;

    public void addChild(Node child) {
        child.parent = this;
        children.add(child);
    }

    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /** What the row shows (e.g. its chapter). */
    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }
}
