/*
 * Remembers the object the pager last passed to setPrimaryItem, so callers can get the page on
 * screen through getCurrentItemObject. The value is null until the first setPrimaryItem call. It
 * is typed as Object, so callers must cast it.
 */
package com.lorlanex.android.tiku.activity.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * A fragment pager adapter that knows the page shown now (currentItemObject).
 */
public abstract class HqFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private Object currentItemObject;

    public HqFragmentStatePagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        currentItemObject = object;
    }

    public Object getCurrentItemObject() {
        return currentItemObject;
    }
}
