/*
 * Shows Materiale items as checkable rows, each taking its checked state from the item's isChecked
 * flag, so the state lives in the data and not in the views. checkItem leaves exactly one in-range
 * item checked. Neither setMateriales nor checkItem calls notifyDataSetChanged, so the caller must
 * refresh the list after either of them. getCount and getView write a warning-level log line on
 * every call.
 */
package com.android.tiku.architect.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.android.tiku.architect.R;
import com.lorlanex.android.tiku.storage.bean.Materiale;

import java.util.List;

public class MaterialeAdapter extends BaseAdapter {

    private List<Materiale> materiales;
    private LayoutInflater inflater;

    public MaterialeAdapter(Context context, List<Materiale> materiales) {
        this.inflater = LayoutInflater.from(context);
        this.materiales = materiales;
    }

    /**
     * Only the reference is stored; the list shows the new items once the caller notifies it.
     */
    public void setMateriales(List<Materiale> materiales) {
        this.materiales = materiales;
    }

    @Override
    public int getCount() {
        if (materiales != null) {
            Log.w("MaterialeAdapter", "getCount=" + materiales.size());
            return materiales.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return materiales.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.w("MaterialeAdapter", "getView=" + position);
        final Materiale materiale = materiales.get(position);

        MaterialeHolder holder;
        // A view is reused only when it carries a holder tag; otherwise a new row is inflated
        // without a parent, so the layout_ attributes on the row's root are not applied.
        if (convertView != null && convertView.getTag() != null) {
            holder = (MaterialeHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_all_tree, null);
            holder = new MaterialeHolder();
            holder.label = (CheckedTextView) convertView.findViewById(R.id.ctv_all_course_children_item);
        }
        // Checked state and text are set on every bind, so a recycled row never shows the previous
        // item's state.
        holder.label.setChecked(materiale.isChecked);
        holder.label.setText(materiale.getName());
        // The holder is set as the tag on both paths; on the reuse path this simply stores the
        // same holder again.
        convertView.setTag(holder);
        return convertView;
    }

    /**
     * 选中指定位置的 materiale，其余取消选中
     * 
     * @param position
     */
    public void checkItem(int position) {
        // Every item except the one at position is unchecked. A position outside 0..size-1, such
        // as -1, therefore leaves every item unchecked.
        for (int i = 0; i < materiales.size(); i++) {
            Materiale materiale = materiales.get(i);
            if (i == position) {
                materiale.isChecked = true;
            } else {
                materiale.isChecked = false;
            }
        }
    }

    /**
     * Caches the row's CheckedTextView so findViewById runs only once per inflated row.
     */
    class MaterialeHolder {
        CheckedTextView label;
    }
}
