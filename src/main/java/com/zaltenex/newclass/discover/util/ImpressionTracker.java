/*
 * Counts, for each adapter position, how many times that row was on screen when a scroll came to
 * rest. The counts build up until reset or release clears them.
 */
package com.zaltenex.newclass.discover.util;

import android.util.SparseIntArray;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Counts how often each list position was in view when a scroll came to rest. */
public class ImpressionTracker {

    private RecyclerView recyclerView;
    private final SparseIntArray data = new SparseIntArray();

    public ImpressionTracker(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void onScrollStateChanged(RecyclerView view, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !(view.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();
        // With an empty list both positions are -1 (RecyclerView.NO_POSITION), so the clamp gives
        // 0 and the loop does not run. With rows 3 to 6 in view, each of those four counts goes up
        // by one.
        for (int i = Math.max(first, 0); i <= last; i++) {
            data.put(i, data.get(i) + 1);
        }
    }

    public SparseIntArray getData() {
        return data;
    }

    public void reset() {
        data.clear();
    }

    public void release() {
        data.clear();
        recyclerView = null;
    }
}
