/*
 * Shows a tree of chapters and knowledge points with their wrong-answer counts as a flat ListView.
 * setData turns the models into a sorted Node list under rootId via TreeHelper, then keeps a
 * separate list of currently visible nodes that every position-based method indexes. Tapping a
 * row's node view flips that node's expansion and rebuilds the visible list from the full list.
 * bindNodeObjects relies on the nodes built by setData and swaps fresh model data into the
 * matching nodes.
 */
package com.android.tiku.architect.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.ui.tree.Node;
import com.android.tiku.architect.common.ui.tree.TreeHelper;
import com.android.tiku.architect.common.ui.tree.TreeNodeView;
import com.android.tiku.architect.model.view.ExerciseTreeModel;
import com.android.tiku.architect.utils.DpUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

public class WrongQuestionChapterAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<Node> nodes;

    private int rootId;
    private Context context;
    /**
     * Read as a dp value for the node view height: getView converts 100dp to pixels.
     */
    private final int expandLimit = 100;

    /**
     * The rows currently shown. Positions in getCount, getNode and the click tag all index this
     * list, not nodes.
     */
    private List<Node> visibleNodes = new ArrayList<>();

    public WrongQuestionChapterAdapter(Context context, int rootId) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.rootId = rootId;
    }

    /**
     * A null list is treated as empty. If TreeHelper throws IllegalAccessException, the stack
     * trace is printed and the adapter keeps whatever fields were assigned before the throw.
     */
    public void setData(List<ExerciseTreeModel> list) throws NullPointerException {
        List<ExerciseTreeModel> source = null;
        if (list == null) {
            source = new ArrayList<ExerciseTreeModel>();
        } else {
            source = list;
        }
        try {
            nodes = TreeHelper.getSortedNodes(source, rootId);
            TreeHelper.countCorrectAndTotal(nodes);
            visibleNodes = TreeHelper.filterVisibleNode(nodes);
            inflater = LayoutInflater.from(context);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must follow setData, because findNode walks nodes. Items with no matching node are skipped,
     * so this never adds nodes.
     */
    public void bindNodeObjects(List<ExerciseTreeModel> list) {
        for (ExerciseTreeModel src : list) {
            Node node = findNode(src.data);
            if (node != null) {
                node.setObj(src.data);
            }
        }
    }

    /**
     * Returns the first match, or null if none matches. Knowledge points match on knowledge_id
     * alone. Chapters match on id and on parentId, where two nulls count as equal, so chapter 5
     * under parent 2 does not match chapter 5 under parent 3.
     */
    private Node findNode(ExerciseTreeModel.ChapterOrKnowledge ck) {
        Node target = null;
        if (ck.isKnowledge()) {
            for (Node n : nodes) {
                ExerciseTreeModel.ChapterOrKnowledge temp = (ExerciseTreeModel.ChapterOrKnowledge) n.getObj();
                if (temp.isKnowledge()) {
                    if (temp.knowledge_id == ck.knowledge_id) {
                        target = n;
                        break;
                    }
                }
            }
        } else {
            for (Node n : nodes) {
                ExerciseTreeModel.ChapterOrKnowledge temp = (ExerciseTreeModel.ChapterOrKnowledge) n.getObj();
                if (temp.isKnowledge()) {
                    continue;
                }
                if (temp.id.longValue() == ck.id.longValue()
                        && ((temp.parentId != null && ck.parentId != null && temp.parentId.intValue() == ck.parentId.intValue()) || (temp.parentId == null && ck.parentId == null))) {
                    target = n;
                    break;
                }
            }
        }
        return target;
    }

    @Override
    public int getCount() {
        return visibleNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return getNode(position);
    }

    public Node getNode(int position) {
        return visibleNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Node node = visibleNodes.get(position);
        ViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_tree_list_exercise, parent, false);
            vh = new ViewHolder();
            vh.nodeView = (TreeNodeView) convertView.findViewById(R.id.id_nodeview);
            vh.countView = (TextView) convertView.findViewById(R.id.id_exercise_count);
            vh.nameView = (TextView) convertView.findViewById(R.id.id_exercise_name);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // The position tag lets the shared itemClickListener find the node. It is rewritten on
        // every bind because recycled views move between positions.
        vh.nodeView.setTag(position);
        vh.nodeView.setOnClickListener(itemClickListener);
        // Clears state left by a recycled row before the level, last, state and start flags are
        // applied.
        vh.nodeView.reset();

        vh.nodeView.setLevel(node);
        vh.nodeView.isLast(node.isLast());
        vh.nodeView.setState(node);
        vh.nodeView.isStart(node.isStart());

        final ExerciseTreeModel.ChapterOrKnowledge chapterKnowledge = (ExerciseTreeModel.ChapterOrKnowledge) node.getObj();
        boolean last = node.isLast();
        // Top-level chapters are bold and flush left; all other rows get a 9dp left indent.
        if (chapterKnowledge.isFirstChapter()) {
            vh.nameView.setTypeface(null, Typeface.BOLD);
            vh.nameView.setPadding(0, 0, 0, 0);
        } else {
            vh.nameView.setTypeface(null, Typeface.NORMAL);
            vh.nameView.setPadding((int) DpUtils.dp2px(context.getResources(), 9), 0, 0, 0);
        }
        vh.nameView.setSingleLine(false);
        if (!chapterKnowledge.isKnowledge()) {
            vh.nameView.setText(chapterKnowledge.name);
            // Only the final visible row gets a bottom-border drawable. Chapters and knowledge
            // points use different drawables and fill colours.
            if (position == getCount() - 1) {
                convertView.setBackgroundResource(R.drawable.bg_ripple_theme_bottom_border);
            } else {
                convertView.setBackgroundColor(Color.WHITE);
            }
        } else {
            vh.nameView.setText("知识点 " + chapterKnowledge.name);
            if (position == getCount() - 1) {
                convertView.setBackgroundResource(R.drawable.bg_exercise_knowledge_bottom_border);
            } else {
                convertView.setBackgroundColor(Color.parseColor("#fafafa"));
            }
        }
        vh.nodeView.getLayoutParams().height = (int) DpUtils.dp2px(context.getResources(), expandLimit);
        // A null err_total is shown as 0.
        vh.countView.setText("" + getErrorTotal(chapterKnowledge));
        return convertView;
    }

    private final class ViewHolder {
        TreeNodeView nodeView;
        TextView countView;
        TextView nameView;
    }

    protected int getErrorTotal(ExerciseTreeModel.ChapterOrKnowledge chapterKnowledge) {
        return chapterKnowledge.err_total == null ? 0 : chapterKnowledge.err_total;
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            int position = (int) v.getTag();
            toggleExpand(position);
        }
    };

    public void toggleExpand(int position) {
        // Leaf nodes are ignored. After the flag is flipped, the visible list is rebuilt from all
        // nodes, and notifyDataSetChanged rebinds every row with fresh position tags.
        Node n = visibleNodes.get(position);
        if (n != null) {
            if (!n.isLeaf()) {
                n.setExpand(!n.isExpand());
                visibleNodes = TreeHelper.filterVisibleNode(nodes);
                notifyDataSetChanged();
            }
        }
    }
}
