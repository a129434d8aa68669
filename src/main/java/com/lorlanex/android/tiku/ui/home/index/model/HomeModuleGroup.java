/*
 * Ordered list of home page sections, each a Pair of an integer type key and a list of content,
 * kept in the items list inherited from PairedItemList, plus a title and a HomePageModel.
 * wrapSection and createSection build the pairs, and replaceSection swaps one in by key.
 */
package com.lorlanex.android.tiku.ui.home.index.model;

import androidx.core.util.Pair;

import com.lorlanex.android.tiku.ui.model.PairedItemList;

import java.util.ArrayList;
import java.util.List;

public class HomeModuleGroup extends PairedItemList {

    /**
     * Section type keys; nothing stops a key appearing in items more than once, and replaceSection
     * acts only on the first match.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;

    public static final int TYPE_9 = 9;
    public static final int TYPE_10 = 10;
    public static final int TYPE_11 = 11;

    public static final int TYPE_12 = 12;
    public static final int TYPE_13 = 13;
    private String title;
    private HomePageModel data;

    // Wraps the whole list as the section's single entry; empty or null lists give an empty section
    protected Pair<Integer, List<?>> wrapSection(Integer type, List<?> items) {
        // Example: type 2 with [a, b] gives (2, [[a, b]]), while type 2 with null or [] gives (2,
        // []).
        List<List<?>> list = new ArrayList<>(1);
        if (items != null && !items.isEmpty()) {
            list.add(items);
        }
        return new Pair<>(type, list);
    }

    /**
     * Unlike wrapSection, keeps the list as given, including null, without nesting it.
     */
    protected Pair<Integer, List<?>> createSection(Integer type, List<?> items) {
        return new Pair<>(type, items);
    }

    public String getTitle() {
        return title;
    }

    public HomePageModel getData() {
        return data;
    }

    // Replaces the first section with the same type in place
    public void replaceSection(Pair<Integer, List<?>> section) {
        // Null entries are skipped, and with no match the list is left unchanged. Example: items
        // typed [6, 2, 5] and a section of type 5 replace index 2.
        for (int i = 0; i < items.size(); i++) {
            Pair<Integer, List<?>> item = items.get(i);
            if (item != null && item.first == section.first) {
                // Removing and then inserting at i keeps the size and every other section's index
                // the same.
                items.remove(i);
                items.add(i, section);
                return;
            }
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setData(HomePageModel data) {
        this.data = data;
    }
}
