package com.lorlanex.android.platform.widgets.viewpager;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a banner. With more than one banner the caller pads the list with the last item in
 * front and the first item behind ([C, A, B, C, A] for A, B, C), so that LoopViewPager can loop;
 * toRealPosition maps a page back to its banner.
 */
public abstract class BannerPagerAdapter<T> extends PagerAdapter {

    protected final Context context;
    protected final List<T> data;

    public BannerPagerAdapter(Context context, List<T> data, LoopViewPager viewPager) {
        this.context = context;
        this.data = data == null ? new ArrayList<>() : data;
    }

    public abstract Object onInstantiateItem(@NonNull ViewGroup container, int position, T item);

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return onInstantiateItem(container, position, data.get(position));
    }

    @Override
    public int getCount() {
        return data.size();
    }

    /** The number of banners, without the two padding pages. */
    public int getRealCount() {
        return data.size() > 1 ? data.size() - 2 : data.size();
    }

    public int toRealPosition(int position) {
        int real = getRealCount();
        if (data.size() <= 1) {
            return position;
        }
        return (position - 1 + real) % real;
    }
}
