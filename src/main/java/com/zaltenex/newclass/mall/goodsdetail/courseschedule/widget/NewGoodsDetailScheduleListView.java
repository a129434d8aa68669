/*
 * A vertical list that sets up its own linear layout manager and schedule adapter when
 * constructed; setData passes rows to that adapter.
 */
package com.zaltenex.newclass.mall.goodsdetail.courseschedule.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.mall.goodsdetail.courseschedule.adapter.ScheduleAdapter;

import java.util.List;

import expandable.ListItem;

/** The goods' schedule list. */
public class NewGoodsDetailScheduleListView extends RecyclerView {

    public NewGoodsDetailScheduleListView(Context context) {
        this(context, null);
    }

    public NewGoodsDetailScheduleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new ScheduleAdapter());
    }

    /**
     * The cast holds only while the adapter set in the constructor is still the one in place.
     */
    public void setData(List<ListItem> items) {
        ((ScheduleAdapter) getAdapter()).setItems(items);
    }
}
