/*
 * Lists QuestionBox subjects in a ListView, copying the given list into its own ArrayList so later
 * changes to the caller's list do not reach the adapter. Each row shows the name, a permission
 * arrow chosen by getPermission, and a check mark with a highlight text color when getIsSelected
 * is true. Rows are reused through a ViewHolder kept in the view tag.
 */
package com.android.tiku.architect.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlanex.android.tiku.storage.bean.QuestionBox;

import java.util.ArrayList;
import java.util.List;

public class SelectSubjectAdapter extends BaseAdapter {
    /**
     * The adapter's own copy. The constructor's addAll throws NullPointerException when given a
     * null list.
     */
    private List<QuestionBox> items = new ArrayList<QuestionBox>();
    private LayoutInflater inflater;

    public SelectSubjectAdapter(Context context, List<QuestionBox> items) {
        inflater = LayoutInflater.from(context);
        this.items.addAll(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return getQuestionBox(i);
    }

    public QuestionBox getQuestionBox(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Passing viewGroup with attachToRoot false applies the row's layout params without
            // attaching it, which the list does itself.
            view = inflater.inflate(2131493086, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        QuestionBox item = getQuestionBox(i);

        holder.nameText.setText(item.getName());
        // Permission 0 hides the arrow but keeps its space (INVISIBLE), and 1 and 2 show different
        // icons. Any other value leaves the arrow as the reused row last had it.
        switch (item.getPermission()) {
            case 0:
                holder.arrowIcon.setVisibility(View.INVISIBLE);
                break;
            case 1:
                holder.arrowIcon.setVisibility(View.VISIBLE);
                holder.arrowIcon.setImageResource(2131558741);
                break;
            case 2:
                holder.arrowIcon.setVisibility(View.VISIBLE);
                holder.arrowIcon.setImageResource(2131558744);
                break;
            default:
                break;
        }
        // Text color and check icon are both set in each branch, so a reused row always matches
        // its current item's selection.
        if (item.getIsSelected()) {
            holder.nameText.setTextColor(view.getContext().getResources().getColor(
                    2131099838));
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.nameText.setTextColor(Color.parseColor("#000000"));
            holder.checkIcon.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    /**
     * Public holder; its three views are looked up once per inflated row.
     */
    public class ViewHolder {
        public ImageView checkIcon;
        public TextView nameText;
        public ImageView arrowIcon;

        public ViewHolder(View view) {
            checkIcon = (ImageView) view.findViewById(2131296650);
            nameText = (TextView) view.findViewById(2131297594);
            arrowIcon = (ImageView) view.findViewById(2131296651);
        }
    }
}
