package com.lorlanex.android.platform.widgets.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** The tags of a {@link TagFlowLayout}: one view per item. */
public abstract class TagAdapter<T> {
    private final List<T> datas;

    public TagAdapter(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /** Whether the tag at the position reacts to touches. */
    public boolean isEnable(int position) {
        return true;
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
