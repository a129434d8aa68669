package com.lorlanex.android.examchannel;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * The sections of a home tab, in the order they are shown: each pair holds the section's view type
 * and its items (one row each). A model built from the server carries the raw responses in a
 * HomeCache until they are saved.
 */
public class HomeModel {
    private final List<Pair<Integer, List<?>>> sections = new ArrayList<>();
    private HomeCache cache;
    private boolean fromCache;

    public void addSection(Pair<Integer, ? extends List<?>> section) {
        sections.add(new Pair<>(section.first, section.second));
    }

    public void addItem(Pair<Integer, ? extends List<?>> section) {
        addSection(section);
    }

    public List<Pair<Integer, List<?>>> getSections() {
        return sections;
    }

    public HomeCache getCache() {
        return cache;
    }

    public void setCache(HomeCache cache) {
        this.cache = cache;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }
}
