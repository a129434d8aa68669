/*
 * Loads sale data for the solution pager and places the resulting add-friend view on its pages.
 * loadRenviNix registers a lifecycle observer whose callback, on success, calls bindWechatLayout.
 * That method attaches the view to the current page if it can, and otherwise waits for the
 * adapter's primary item to change. Both public methods return early unless the pager's adapter is
 * a SolutionPagerAdapter.
 */
package com.lorlanex.android.tiku.activity.solution;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.utils.Manifest;

import app.presenter.renvinix.RenviNixLifecycleObserver;

public class RenviNixHelper {

    /**
     * With initialLoad true, a current page that is a container gets the view at once. Otherwise,
     * including every call with initialLoad false, a callback is installed that adds the view to
     * the next new primary item that is a container.
     */
    private void attachWechatLayout(boolean initialLoad, SolutionPagerAdapter adapter, View wechatLayout) {
        if (adapter == null || wechatLayout == null) return;
        Object primaryView = initialLoad ? adapter.getCurrentItemObject() : null;
        if (primaryView instanceof WechatLayoutContainer) {
            // 当前页面可以直接添加
            ((WechatLayoutContainer) primaryView).addWechatLayout(wechatLayout);
        } else {
            // 否则在当前页面变化时通过回调添加
            adapter.setCurrentPrimaryItemCallBack(new SolutionPagerAdapter.PrimaryItemCallback() {
                // 记录当前视图
                private Object currentItem;

                @Override
                public void onPrimaryItemChanged(Object object) {
                    // Skips repeat calls for the same page object, so the view is added once per
                    // change of primary item.
                    if (currentItem != object && object instanceof WechatLayoutContainer) {
                        ((WechatLayoutContainer) object).addWechatLayout(wechatLayout);
                        currentItem = object;
                    }
                }
            });
        }
    }

    /**
     * 绑定viewpager加入的微信小窗
     */
    public void bindWechatLayout(ViewPager pager, View wechatLayout) {
        if (pager == null || (!(pager.getAdapter() instanceof SolutionPagerAdapter))) return;
        // Each call adds another page listener. Every page selection re-runs the attach path with
        // initialLoad false.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                attachWechatLayout(false, (SolutionPagerAdapter) pager.getAdapter(), wechatLayout);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Immediate attempt on the page showing now.
        attachWechatLayout(true, (SolutionPagerAdapter) pager.getAdapter(), wechatLayout);
    }

    /**
     * 加入微信加好友样式，需要指定容器在viewpager中
     *
     * @param pager    容器在ViewPager中，且适配器是SolutionPagerAdapter的才会执行
     */
    public void loadRenviNix(Context context, Lifecycle activity, ViewPager pager) {
        if (pager == null || (!(pager.getAdapter() instanceof SolutionPagerAdapter))) return;

        // Stays -1 when no second category is stored.
        int bizIdInt = -1;
        int saleCodeSource;
        String terminalPage;
        // Example: app id "tikuapp" gives terminal page "38" and source 2, and any other id gives
        // "40" and 3.
        if (TextUtils.equals(Manifest.getAppId(context), "tikuapp")) {
            terminalPage = "38";
            saleCodeSource = 2;
        } else {
            terminalPage = "40";
            saleCodeSource = 3;
        }
        String bizId = AppPrefs.getInstance().getCurrentSecondCategory(context);
        if (!TextUtils.isEmpty(bizId)) {
            // A non-empty value must be a decimal integer, because Integer.parseInt throws
            // otherwise.
            bizIdInt = Integer.parseInt(bizId);
        }
        // saleCodeSource is given to the callback as its bizType, which the click listener later
        // passes to CalendarHelper.
        RenviNixLifecycleObserver observer = new RenviNixLifecycleObserver(bizIdInt, saleCodeSource, terminalPage, new RenviNixCallback(this, context, bizIdInt, terminalPage, saleCodeSource, pager));
        activity.addObserver(observer);
    }
}
