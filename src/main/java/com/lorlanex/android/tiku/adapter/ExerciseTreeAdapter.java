/*
 * Flattens a list of chapter models into a pre-order list of Node rows for a ListView. setData
 * clears the list and walks from rootId, appending each model whose parent matches and then,
 * unless it is a knowledge point, its own descendants before its next sibling. getView shows each
 * node's name, indented by its level. refreshData does the same as setData.
 */
package com.lorlanex.android.tiku.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.tiku.architect.common.ui.tree.Node;
import com.android.tiku.architect.model.view.ExerciseTreeModel;
import com.lorlanex.android.tiku.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A chapter tree in a ListView: each chapter (from those whose parent is rootId down) followed by its
 * sections and knowledge points, indented by depth; a row's node holds its ExerciseTreeModel.ChapterOrKnowledge.
 */
public class ExerciseTreeAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * The int from the constructor is widened to long. It also stands for the parent of any model
     * whose parentId is null.
     */
    private final long rootId;
    private final List<Node> nodes = new ArrayList<>();

    public ExerciseTreeAdapter(Context context, int rootId) {
        this.inflater = LayoutInflater.from(context);
        this.rootId = rootId;
    }

    public void setData(List<ExerciseTreeModel> models) {
        nodes.clear();
        addNodes(null, rootId, models);
    }

    public void refreshData(List<ExerciseTreeModel> models) {
        setData(models);
    }

    /**
     * Each call scans the whole list, and output follows input order. Example: c(id 5, parent
     * null), d(id 7, parent null), s(id 6, parent 5) gives [c, s, d].
     */
    private void addNodes(Node parent, long parentId, List<ExerciseTreeModel> models) {
        for (ExerciseTreeModel model : models) {
            long modelParent = model.data.parentId == null ? rootId : model.data.parentId;
            if (modelParent == parentId) {
                Node node = new Node();
                node.setObj(model.data);
                // Top-level nodes get no parent node; deeper nodes are linked to the node that
                // found them.
                if (parent != null) {
                    parent.addChild(node);
                }
                nodes.add(node);
                // A knowledge point is a leaf: nothing hangs under it, whatever its id.
                if (!model.data.isKnowledge()) {
                    addNodes(node, model.data.id, models);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return nodes.size();
    }

    @Override
    public Node getItem(int position) {
        return nodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is cast straight to TextView, so the row layout's root must be a
        // TextView.
        TextView name = (TextView) (convertView != null ? convertView
                : inflater.inflate(R.layout.item_exercise_tree, parent, false));
        Node node = nodes.get(position);
        name.setText(((ExerciseTreeModel.ChapterOrKnowledge) node.getObj()).name);
        // Example: level 0 gives one indent unit and level 2 gives three. Resetting the left
        // padding on every bind stops a recycled row from keeping its old indent.
        name.setPadding((node.getLevel() + 1) * name.getResources().getDimensionPixelSize(R.dimen.chapter_tree_indent),
                name.getPaddingTop(), name.getPaddingRight(), name.getPaddingBottom());
        return name;
    }
}
