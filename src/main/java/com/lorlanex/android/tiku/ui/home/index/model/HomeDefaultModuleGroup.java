/*
 * Module group that starts with a fixed set of sections and only replaces them, so the list keeps
 * the order the constructor sets.
 */
package com.lorlanex.android.tiku.ui.home.index.model;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class HomeDefaultModuleGroup extends HomeModuleGroup {

    /**
     * Nine sections in a fixed order: TYPE_6 starts with a null list, each other type with its own
     * empty ArrayList.
     */
    public HomeDefaultModuleGroup() {
        items.add(createSection(TYPE_6, null));
        items.add(createSection(TYPE_2, new ArrayList()));
        items.add(createSection(TYPE_5, new ArrayList()));
        items.add(createSection(TYPE_10, new ArrayList()));
        items.add(createSection(TYPE_12, new ArrayList()));
        items.add(createSection(TYPE_4, new ArrayList()));
        items.add(createSection(TYPE_9, new ArrayList()));
        items.add(createSection(TYPE_8, new ArrayList()));
        items.add(createSection(TYPE_11, new ArrayList()));
    }

    /**
     * Routes adds to replaceSection, so an item whose type is among the nine takes that slot, and
     * a type outside them, such as TYPE_1, is dropped, leaving the size at nine.
     */
    @Override
    public void addItem(Pair<Integer, List<?>> item) {
        replaceSection(item);
    }

}
