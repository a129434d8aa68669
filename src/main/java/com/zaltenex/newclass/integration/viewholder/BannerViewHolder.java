/*
 * Binds a list of NewBanner items into a looping pager with a circle indicator inside a
 * RecyclerView row. The first bind creates the adapter, installs the click routing and links the
 * indicator. Later binds only swap the data, so the pager and listener are set up once per holder.
 */
package com.zaltenex.newclass.integration.viewholder;

import services.LoginNavigator;
import session.UserSession;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.NewBanner;
import com.zaltenex.newclass.mall.liveinfo.adapter.LiveInfoBannerAdapter;
import com.lorlanex.android.platform.widgets.viewpager.LoopViewPager;
import com.lorlanex.android.platform.widgets.viewpager.indicator.CirclePageIndicatorV2;
import com.yy.android.educommon.log.Logger;

import res.R;

import java.util.List;

public class BannerViewHolder extends RecyclerView.ViewHolder {
    LoopViewPager viewPager;
    CirclePageIndicatorV2 indicator;
    LiveInfoBannerAdapter bannerAdapter;

    public BannerViewHolder(View itemView) {
        super(itemView);
        viewPager = itemView.findViewById(R.id.bannerpager);
        viewPager.setChangeDelay(3000);
        indicator = itemView.findViewById(R.id.indicator);
    }

    public void bindBanners(final Context context, List<NewBanner> dataList) {
        // The adapter, and the context captured by its click listener, come from the first bind
        // only; contexts passed on later binds are ignored.
        if (bannerAdapter == null) {
            bannerAdapter = new LiveInfoBannerAdapter(context, dataList,
                    context.getResources().getDimensionPixelSize(R.dimen.y198), 10);
            bannerAdapter.setOnItemClickListener(new LiveInfoBannerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, NewBanner bean, int position) {
                    if (bean != null) {
                        // Routes on bean.type. Type 0 opens bean.url as a page, while types 1 and
                        // 2 parse it as an integer for LoginNavigator or openDetail, and other
                        // types do nothing. Positions are sent 1-based, so the first banner
                        // reports "1".
                        switch (bean.type) {
                            case 0: //H5 url page
                                UserSession.getAppService().openUrl(context, bean.url, "直播大讲堂页", "轮播图", String.valueOf(position + 1));
                                break;
                            case 1:
                                try {
                                    // A non-numeric url is logged and the click is ignored.
                                    LoginNavigator.navigate(context, Integer.parseInt(bean.url), "直播大讲堂页", "轮播图", String.valueOf(position + 1));
                                } catch (NumberFormatException e) {
                                    Logger.error(this, e);
                                }
                                break;
                            case 2:
                                try {
                                    // Catches any exception, so failures inside openDetail are
                                    // logged as well as a bad number.
                                    UserSession.getAppService().openDetail(context, Integer.valueOf(bean.url), "直播大讲堂页", "轮播图", String.valueOf(position + 1), false);
                                } catch (Exception e) {
                                    Logger.error(this, e);
                                }
                                break;
                        }
                    }
                }
            });
            viewPager.setAdapter(bannerAdapter);
            indicator.setViewPager(viewPager);
        } else {
            // Reuses the existing adapter and refreshes it, leaving the indicator's link to the
            // pager as it was set on the first bind.
            bannerAdapter.setData(dataList);
            bannerAdapter.notifyDataSetChanged();
        }
    }
}
