package com.lorlanex.android.platform.viewholder;

import com.lorlanex.android.platform.widgets.TypedRecycleViewAdapter;

import java.util.List;

/**
 * A section of rows that is shown in, or taken out of, its adapter as a whole, after an anchor row.
 */
public abstract class SectionViewHolder<T> {

    public abstract TypedRecycleViewAdapter<?> getAdapter();

    public abstract List<T> getItems();

    /** Puts the section's rows right after the anchor row. */
    @SuppressWarnings("unchecked")
    public void expand(Object anchorItem) {
        List<Object> datas = (List<Object>) getAdapter().getDatas();
        int start = datas.indexOf(anchorItem) + 1;
        datas.addAll(start, getItems());
        getAdapter().notifyItemRangeInserted(start, getItems().size());
    }

    /** Takes the section's rows out of the adapter. */
    public void collapse() {
        getAdapter().getDatas().removeAll(getItems());
        getAdapter().notifyDataSetChanged();
    }
}
