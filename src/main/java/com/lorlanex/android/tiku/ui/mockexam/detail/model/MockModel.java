package com.lorlanex.android.tiku.ui.mockexam.detail.model;

import androidx.core.util.Pair;

import com.lorlanex.android.tiku.data.mockexam.response.MockCoverInfoRes;

import java.util.ArrayList;
import java.util.List;

/**
 * What the mock's page shows: the mock's cover, then its sections in order, each a view type with
 * its items.
 */
public class MockModel {

    private MockCoverInfoRes.DataBean coverInfo;
    private final List<Pair<Integer, List<?>>> items = new ArrayList<>();

    public MockCoverInfoRes.DataBean getCoverInfo() {
        return coverInfo;
    }

    public void setCoverInfo(MockCoverInfoRes.DataBean coverInfo) {
        this.coverInfo = coverInfo;
    }

    public void addItem(Pair<Integer, ? extends List<?>> item) {
        items.add(new Pair<>(item.first, item.second));
    }

    public List<Pair<Integer, List<?>>> getItems() {
        return items;
    }
}
