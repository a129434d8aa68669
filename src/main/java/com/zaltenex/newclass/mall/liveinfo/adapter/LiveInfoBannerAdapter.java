/*
 * A ViewPager adapter that builds one ImageView per banner, loads the banner's pic into it with
 * Glide and passes taps on with the banner and its position. setData copies the given list into
 * its own, so later changes to the caller's list don't reach the pager. setData doesn't notify the
 * pager, so callers still need notifyDataSetChanged after it.
 */
package com.zaltenex.newclass.mall.liveinfo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.velrono.data.server.entity.NewBanner;

import java.util.ArrayList;
import java.util.List;

/** The banners of the live hall, one picture a page, of the given height (the corner radius is not drawn). */
public class LiveInfoBannerAdapter extends PagerAdapter {

    public interface OnItemClickListener {
        void onItemClick(View view, NewBanner bean, int position);
    }

    private final Context context;
    private final List<NewBanner> data = new ArrayList<>();
    private final int height;
    private OnItemClickListener listener;

    /**
     * height is used as the layout height, in pixels, of every page.
     */
    public LiveInfoBannerAdapter(Context context, List<NewBanner> banners, int height, int radius) {
        this.context = context;
        this.height = height;
        setData(banners);
    }

    public void setData(List<NewBanner> banners) {
        data.clear();
        if (banners != null) {
            data.addAll(banners);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page's key object is its ImageView, so the pager matches views to pages by
        // identity.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        NewBanner banner = data.get(position);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(banner.pic).into(image);
        // The lambda keeps the banner and position of the moment the page was built. It reads
        // listener at tap time, so a listener set later still gets the tap.
        image.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, banner, position);
            }
        });
        container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes exactly the view that instantiateItem returned for this page.
        container.removeView((View) object);
    }
}
