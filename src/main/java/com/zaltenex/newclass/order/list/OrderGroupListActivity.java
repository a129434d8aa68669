/*
 * Hosts the order list behind the route /orderGroup as three ViewPager pages, each an
 * OrderListFragment whose order type is its page index, with tab titles from a string array.
 * Callers open it through start or startWithTab, which puts an initial tab index in extra_tab that
 * onCreate selects after the adapter is set. The adapter records each page fragment's tag as it is
 * instantiated, so onActivityResult can find the current page and reload it.
 */
package com.zaltenex.newclass.order.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import AppResources.R;
import com.didi.drouter.annotation.Router;
import router.RouteBuilder;
import router.Router2;
import com.zaltenex.newclass.order.base.OrderBaseActivity;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.service.account.LoginInterceptor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Routing to this path passes through LoginInterceptor before the activity opens.
 */
@Router(path = "/orderGroup", interceptor = LoginInterceptor.class)
public class OrderGroupListActivity extends OrderBaseActivity {

    /**
     * Tab indices equal adapter positions, and each position is also passed to its fragment as the
     * order type.
     */
    public static final int TAB_ALL = 0;
    public static final int TAB_UNPAID = 1;
    public static final int TAB_COMPLETED = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ListMarker {

    }

    class OrderGroupPagerAdapter extends FragmentPagerAdapter {
        /**
         * Read from the outer activity when the adapter is built, so the array needs at least
         * getCount() entries because getPageTitle indexes it directly.
         */
        private String[] tabTitles = OrderGroupListActivity.this.getResources().getStringArray(R.array.order_tab_title_array);
        /**
         * Maps position to fragment tag and is filled in instantiateItem; getFragmentByPosition
         * returns null for a position never instantiated.
         */
        private SparseArray<String> fragmentTags = new SparseArray<>();

        public OrderGroupPagerAdapter(FragmentManager fm) {
            // 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page's fragment is
            // resumed.
            super(fm, 1);
        }

        public Fragment getFragmentByPosition(int position) {
            String tag = fragmentTags.get(position);
            if (TextUtils.isEmpty(tag)) {
                return null;
            }
            return getSupportFragmentManager().findFragmentByTag(tag);
        }

        @Override
        public Fragment getItem(int position) {
            OrderListFragment f = new OrderListFragment();
            f.setOrderType(position);
            return f;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super reuses a fragment already registered under this position's tag, or else
            // creates one through getItem; the tag is recorded either way.
            Object f = super.instantiateItem(container, position);
            if (f instanceof Fragment) {
                fragmentTags.put(position, ((Fragment)f).getTag());
            }
            return f;
        }
    }

    private ViewPager viewPager;
    private OrderGroupPagerAdapter pagerAdapter;

    // 打开订单列表页
    public static void start(Context context) {
        Router2.build("/orderGroup").start(context);
    }

    // 打开订单列表页并定位到指定标签
    public static void startWithTab(Context context, int tab) {
        RouteBuilder builder = Router2.build("/orderGroup")
                .putExtra("extra_tab", tab);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; start()
        // does not add it.
        if (!(context instanceof Activity)) {
            builder.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        builder.start(context);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the page now shown is reloaded, and other pages keep their data.
        if (requestCode == 1 && resultCode == 1) {
            // 刷新当前页的列表
            int item = viewPager.getCurrentItem();
            OrderListFragment f = (OrderListFragment) pagerAdapter.getFragmentByPosition(item);
            if (f != null) {
                f.reload();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_activity_group_list);

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);

        pagerAdapter = new OrderGroupPagerAdapter(getSupportFragmentManager());
        // With three pages a limit of 3 keeps every page's fragment alive once created.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);

        // A missing extra falls back to TAB_ALL, and ViewPager clamps an out-of-range index to the
        // valid pages.
        int tab = getIntent().getIntExtra("extra_tab", TAB_ALL);
        viewPager.setCurrentItem(tab);
    }

}
