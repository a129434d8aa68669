/*
 * Turns a flat list of chapters into a tree and shows the visible part of it as ListView rows.
 * setData groups chapters by parent id and walks the groups from rootId. That walk produces nodes
 * in tree order, each parent followed by its subtree. filterVisible then picks the rows that
 * getView draws. Row taps flip a node's open state, filter again and redraw. Practice taps go to
 * their own listener.
 */
package com.android.tiku.architect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.ui.tree.Node;
import com.android.tiku.architect.model.view.ExerciseTreeModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The chapter tree of a teaching book in a ListView: a row per chapter whose parents are open, indented by its
 * depth. Tapping a row opens or closes its sections (and tells the tree node listener); a row's 练习 tells the
 * practice listener, and the chapter where the user left an exercise offers to go on (继续).
 */
public class ChapterExerciseTreeAdapter extends BaseAdapter {

    /**
     * Told which chapter's practice button was tapped and that row's position among the visible
     * rows.
     */
    public interface OnPracticeClickListener {
        void onPracticeClick(ExerciseTreeModel.ChapterOrKnowledge chapterOrKnowledge, int position);
    }

    /**
     * Told after the node's open state has flipped and the rows have been redrawn; the position is
     * the ListView's, headers included.
     */
    public interface OnTreeNodeClickListener {
        void onTreeNodeClick(Node node, int position);
    }

    private final LayoutInflater inflater;
    /** The parent id of the top chapters. */
    private final long rootId;
    /**
     * Every node in tree order; visibleNodes is a subset of it in the same order.
     */
    private final List<Node> nodes = new ArrayList<>();
    private final List<Node> visibleNodes = new ArrayList<>();
    /**
     * -1 means no chapter is marked to go on, unless some chapter's id is itself -1.
     */
    private long currentChapterId = -1;
    private OnPracticeClickListener practiceClickListener;
    private OnTreeNodeClickListener treeNodeClickListener;

    /**
     * The int rootId is widened to long, and chapters with no parent id are filed under it.
     */
    public ChapterExerciseTreeAdapter(ListView listView, Context context, int rootId) {
        this.inflater = LayoutInflater.from(context);
        this.rootId = rootId;
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // ListView positions count header views, so they are subtracted to index visibleNodes.
            Node node = visibleNodes.get(position - listView.getHeaderViewsCount());
            node.setExpand(!node.isExpand());
            filterVisible();
            notifyDataSetChanged();
            if (treeNodeClickListener != null) {
                treeNodeClickListener.onTreeNodeClick(node, position);
            }
        });
    }

    public void setCurrentChapterId(long chapterId) {
        this.currentChapterId = chapterId;
    }

    public void setOnPracticeClickListener(OnPracticeClickListener listener) {
        this.practiceClickListener = listener;
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener listener) {
        this.treeNodeClickListener = listener;
    }

    /** Shows the tree of these chapters, all closed. */
    public void setData(List<ExerciseTreeModel> models) {
        // LinkedHashMap, with lists filled in input order, keeps siblings in the order the models
        // arrive.
        Map<Long, List<ExerciseTreeModel.ChapterOrKnowledge>> children = new LinkedHashMap<>();
        for (ExerciseTreeModel model : models) {
            // A chapter with no parent id becomes a top chapter under rootId.
            long parent = model.data.parentId == null ? rootId : model.data.parentId;
            children.computeIfAbsent(parent, k -> new ArrayList<>()).add(model.data);
        }
        nodes.clear();
        addNodes(null, rootId, children);
        filterVisible();
    }

    /** Shows the chapters again (their progress after an exercise), keeping the open ones open. */
    public void refreshData(List<ExerciseTreeModel> models) {
        // Open chapters are remembered by id, because setData builds fresh Node objects.
        Set<Long> open = new HashSet<>();
        for (Node node : nodes) {
            if (node.isExpand()) {
                open.add(((ExerciseTreeModel.ChapterOrKnowledge) node.getObj()).id);
            }
        }
        setData(models);
        // Each new node is opened only when its chapter id was open before; ids that no longer
        // exist are dropped.
        for (Node node : nodes) {
            node.setExpand(open.contains(((ExerciseTreeModel.ChapterOrKnowledge) node.getObj()).id));
        }
        filterVisible();
    }

    /**
     * Depth-first: each chapter is added, then its own children, before its next sibling. For
     * example, A (top), B (child of A), C (top) gives the order A, B, C.
     */
    private void addNodes(Node parent, long parentId, Map<Long, List<ExerciseTreeModel.ChapterOrKnowledge>> children) {
        List<ExerciseTreeModel.ChapterOrKnowledge> list = children.get(parentId);
        if (list == null) {
            return;
        }
        for (ExerciseTreeModel.ChapterOrKnowledge chapter : list) {
            Node node = new Node();
            node.setObj(chapter);
            if (parent != null) {
                parent.addChild(node);
            }
            nodes.add(node);
            addNodes(node, chapter.id, children);
        }
    }

    /** The rows are the nodes in tree order whose parents are all open. */
    private void filterVisible() {
        // closedLevel is the level of the last closed node seen, and deeper nodes after it are
        // hidden. For example, with A (level 0, closed), B (1), C (0, open) and D (1): A shows and
        // sets 0, B is skipped, C shows and resets to MAX_VALUE, and D shows.
        visibleNodes.clear();
        int closedLevel = Integer.MAX_VALUE;
        for (Node node : nodes) {
            if (node.getLevel() > closedLevel) {
                continue;
            }
            // An open node lets the nodes after it through; a closed one hides the following
            // deeper nodes.
            closedLevel = node.isExpand() ? Integer.MAX_VALUE : node.getLevel();
            visibleNodes.add(node);
        }
    }

    @Override
    public int getCount() {
        return visibleNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return visibleNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_chapter_exercise_tree, parent, false);
        }
        Node node = visibleNodes.get(position);
        final ExerciseTreeModel.ChapterOrKnowledge chapter = (ExerciseTreeModel.ChapterOrKnowledge) node.getObj();
        TextView name = convertView.findViewById(R.id.tv_chapter_name);
        name.setText(chapter.name);
        // The indent grows with the level: at level 2 with a 20 px dimension, the name gets 40 px
        // of left padding.
        name.setPadding(node.getLevel() * name.getResources().getDimensionPixelSize(R.dimen.chapter_tree_indent), 0, 0, 0);
        TextView practice = convertView.findViewById(R.id.tv_chapter_practice);
        // The chapter whose id matches currentChapterId shows the go-on text; all others show the
        // practice text.
        practice.setText(chapter.id == currentChapterId ? R.string.chapter_tree_go_on : R.string.chapter_tree_practice);
        // A new listener is set on every bind, so a recycled row always reports its current
        // chapter and position.
        practice.setOnClickListener(v -> {
            if (practiceClickListener != null) {
                practiceClickListener.onPracticeClick(chapter, position);
            }
        });
        return convertView;
    }
}
