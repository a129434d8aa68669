/*
 * Adds one optional callback that runs on every setPrimaryItem call, after the base adapters have
 * recorded the object. The call is not filtered for changes, so the callback can receive the same
 * page more than once.
 */
package com.lorlanex.android.tiku.activity.solution;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.lorlanex.android.tiku.activity.adapter.WrapperPagerAdapter;

/**
 * The solution screens' pager adapter: tells a callback each time the shown page is set.
 */
public abstract class SolutionPagerAdapter extends WrapperPagerAdapter {

    public interface PrimaryItemCallback {
        void onPrimaryItemChanged(Object object);
    }

    private PrimaryItemCallback primaryItemCallback;

    public SolutionPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public void setCurrentPrimaryItemCallBack(PrimaryItemCallback callback) {
        primaryItemCallback = callback;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // super runs first, so getCurrentItemObject already returns this object when the callback
        // runs.
        super.setPrimaryItem(container, position, object);
        // With no callback set, or after setting null, only the base bookkeeping happens.
        if (primaryItemCallback != null) {
            primaryItemCallback.onPrimaryItemChanged(object);
        }
    }
}
