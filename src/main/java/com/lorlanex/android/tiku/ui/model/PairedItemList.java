/*
 * Keeps an ordered list of pairs, each tagging a list of data with an integer type. Pairs can be
 * appended, inserted at an index, or the whole list replaced.
 */
package com.lorlanex.android.tiku.ui.model;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * 每个二元组第一项是数据的类型，第二项用来存放该类型的数据。
 */
public class PairedItemList {
    protected List<Pair<Integer, List<?>>> items = new ArrayList<>(4);

    public void insertItem(int idx, Pair<Integer, List<?>> item) {
        items.add(idx, item);
    }

    public void addItem(Pair<Integer, List<?>> item) {
        items.add(item);
    }

    public List<Pair<Integer, List<?>>> getItems() {
        return items;
    }

    /**
     * Stores the given list itself, so later insertItem and addItem calls change the caller's
     * list.
     */
    public void setItems(List<Pair<Integer, List<?>>> items) {
        this.items = items;
    }
}
