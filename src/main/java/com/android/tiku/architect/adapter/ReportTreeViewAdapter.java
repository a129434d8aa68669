/*
 * Binds each visible tree node to a row that shows a chapter-or-knowledge item's name, a progress
 * bar of correct answers out of the total, a count text and a percentage. The row is inflated with
 * the base class's mInflater, and mContext supplies the assets for the percentage font. Each
 * node's object must be a ReportTreeModel.ChapterOrKnowledge, or the cast in getConvertView fails.
 * correctPosition maps a position to the one before it.
 */
package com.android.tiku.architect.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.ui.tree.Node;
import com.android.tiku.architect.common.ui.tree.TreeListViewAdapter;
import com.android.tiku.architect.common.ui.tree.TreeNodeNoCenterView;
import com.android.tiku.architect.model.view.ReportTreeModel;
import com.android.tiku.architect.theme.ThemePlugin;

import java.util.List;

public class ReportTreeViewAdapter extends TreeListViewAdapter {

    public ReportTreeViewAdapter(ListView mTree, Context context, List datas,
                                 int defaultExpandLevel) throws IllegalArgumentException, IllegalAccessException,
            NullPointerException {
        super(mTree, context, datas, defaultExpandLevel);
    }

    @Override
    public View getConvertView(Node node, int position, View convertView,ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(2131493079, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.headerView = convertView.findViewById(R.id.report_header);
            viewHolder.treeView = (TreeNodeNoCenterView) convertView.findViewById(R.id.treeNodeView);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
            viewHolder.percentView = (TextView) convertView.findViewById(R.id.percent);
            viewHolder.scoreView = (TextView) convertView.findViewById(R.id.score);
            viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress);
            // Loaded from assets only when a row is first inflated and then kept on the percentage
            // view, so recycled rows do not load it again.
            Typeface typeFace= Typeface.createFromAsset(mContext.getAssets(),"Impact.ttf");
            viewHolder.percentView.setTypeface(typeFace);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // reset runs first, and then the level, the last flag, the state and the start flag are
        // taken from the node being bound.
        viewHolder.treeView.reset();
        viewHolder.treeView.setLevel(node);
        viewHolder.treeView.isLast(node.isLast());
        viewHolder.treeView.setState(node);
        viewHolder.treeView.isStart(node.isStart());

        ReportTreeModel.ChapterOrKnowledge c = (ReportTreeModel.ChapterOrKnowledge) node.getObj();
        viewHolder.titleView.setText(c.name);
        ThemePlugin.a().a(viewHolder.titleView,2131099985);
        // The max is set before the progress, so the bar is scaled against this item's total.
        viewHolder.progressBar.setMax(c.total);
        viewHolder.progressBar.setProgress(c.correct);
        showScore(c.correct,c.total,viewHolder);

        ThemePlugin.a().a(viewHolder.headerView,2131099969);

        return convertView;
    }

    private final class ViewHolder {
        View headerView;
        TreeNodeNoCenterView treeView;
        TextView titleView;
        TextView percentView;
        TextView scoreView;
        ProgressBar progressBar;
    }

    public void showScore(int currentNum, int totalNum, ViewHolder holder) {
        // Float division, then multiplied by 100 and truncated by the int cast. For example, 7 of
        // 9 gives 77.77…, which becomes 77.
        int score = (int) ((float) currentNum / totalNum * 100);
        // A fixed label followed by "correct/total", for example 7/9.
        holder.scoreView.setText("答对"+currentNum+"/"+totalNum);
        holder.percentView.setText(score+"%");
    }

    @Override
    public int correctPosition(int p) {
        // Returns one less than its input, for example 5 becomes 4.
        return p-1; 
    }
}
