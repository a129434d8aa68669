/*
 * Supplies banner pages to a pager, each page a full-size ImageView loaded by Glide. Unless the
 * header is flagged as empty, a tap logs an optional analytics event and opens the banner's target
 * through Banner.jumpByBanner. startUpdate passes the auto-play choice to a LoopViewPager
 * container at each update. The page object is the view itself.
 */
package com.android.tiku.architect.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.lorlanex.android.platform.widgets.viewpager.LoopViewPager;
import com.lorlanex.android.platform.widgets.viewpager.BannerPagerAdapter;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.model.Banner;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * The pages of a banner header: each banner's picture, a tap opening its link. An empty header
 * (isEmpty) shows the one placeholder page it is given and opens nothing.
 */
public class ImgPagerAdapter extends BannerPagerAdapter<Banner> {

    /**
     * When true, pages get no click listener, so the placeholder opens nothing.
     */
    private final boolean isEmpty;
    /**
     * Null skips the analytics event but still opens the banner.
     */
    private String clickEventId;
    private boolean autoPlay = true;

    public ImgPagerAdapter(List<Banner> banners, boolean isEmpty, Context context) {
        super(context, banners, null);
        this.isEmpty = isEmpty;
    }

    public void setClickEventId(String clickEventId) {
        this.clickEventId = clickEventId;
    }

    /** Whether the looping pager this adapter is set on turns its pages by itself (every 3 s); on by default. */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        super.startUpdate(container);
        // Only a LoopViewPager container gets a delay: 3000 ms with auto-play, otherwise 0.
        if (container instanceof LoopViewPager) {
            ((LoopViewPager) container).setChangeDelay(autoPlay ? 3000 : 0);
        }
    }

    @Override
    public Object onInstantiateItem(@NonNull ViewGroup container, final int position, final Banner banner) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        container.addView(imageView, new ViewPager.LayoutParams());
        // The default image shows until banner.path has loaded.
        Glide.with(context).load(banner.path).placeholder(R.mipmap.default_obj_img).into(imageView);
        if (!isEmpty) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickEventId != null) {
                        MobclickAgent.onEvent(context, clickEventId);
                    }
                    // The banner's place is passed 1-based: toRealPosition returning 0 gives "1".
                    Banner.jumpByBanner(context, banner, null, null, String.valueOf(toRealPosition(position) + 1));
                }
            });
        }
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object made in onInstantiateItem is the ImageView, so it can be removed as a view.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page object and its view are the same instance, so identity is the test.
        return view == object;
    }
}
