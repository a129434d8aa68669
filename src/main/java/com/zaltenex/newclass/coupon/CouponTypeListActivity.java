/*
 * Builds a three-tab pager of coupon list pages, one page for each state in TYPES, and lets the
 * user redeem an exchange code. onCreate creates the fragments into the pages array and wires an
 * adapter whose instantiateItem writes back the fragment the fragment manager actually holds. The
 * exchange button opens a dialog, and a confirmed code goes to the presenter. The presenter
 * answers through showExchangeSuccess or showExchangeError, and a success reloads page 0. The
 * presenter is attached in onCreate and detached in onDestroy.
 */
package com.zaltenex.newclass.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.platform.utils.ToastUtils2;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.zaltenex.newclass.coupon.presenter.CouponExchangeContract;
import com.zaltenex.newclass.coupon.presenter.ExchangeCodePresenterImpl;
import com.zaltenex.newclass.order.base.OrderBaseActivity;

import AppResources.AppResourceIds;

/**
 * My coupons: a tab each for the unused, used and expired ones (the unused tab shows how many),
 * and an exchange code that gives a new unused coupon.
 */
public class CouponTypeListActivity extends OrderBaseActivity implements CouponExchangeContract.ExchangeCodeView {

    /**
     * The order here is the tab order, and index 0 must stay the unused type, because
     * setUnusedCouponCount and showExchangeSuccess both address tab and page 0.
     */
    private static final int[] TYPES = {UserCouponListFragment.TYPE_UNUSED, UserCouponListFragment.TYPE_USED,
            UserCouponListFragment.TYPE_EXPIRED};

    /**
     * One slot per tab, indexed like TYPES.
     */
    private final UserCouponListFragment[] pages = new UserCouponListFragment[TYPES.length];
    private TabLayout tabLayout;
    private ExchangeCodePresenterImpl exchangePresenter;
    private ExchangeCodeDialog exchangeDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, CouponTypeListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResourceIds.LayoutRes.activity_coupon_type_list);
        tabLayout = findViewById(AppResourceIds.IdRes.tab_layout);
        ViewPager viewPager = findViewById(AppResourceIds.IdRes.view_pager);
        for (int i = 0; i < TYPES.length; i++) {
            pages[i] = new UserCouponListFragment();
            pages[i].setCouponType(TYPES[i]);
        }
        // A limit equal to the page count keeps every page alive while swiping, so no page
        // fragment is torn down between visits.
        viewPager.setOffscreenPageLimit(TYPES.length);
        // Only the visible page is resumed; the other pages stay at most started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After a restore, the manager can hand back a fragment it recreated instead of
                // the one built in the loop. Storing it keeps pages, and so the titles and the
                // reload in showExchangeSuccess, on the fragment actually shown.
                pages[position] = (UserCouponListFragment) super.instantiateItem(container, position);
                return pages[position];
            }

            @Override
            public int getCount() {
                return TYPES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles come from the page fragments, which is why all of them exist before the
                // adapter is set.
                return pages[position].getPageTitle();
            }
        });
        // One tab is made for each adapter page, titled by getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        exchangePresenter = new ExchangeCodePresenterImpl();
        exchangePresenter.onAttach(this);
        findViewById(AppResourceIds.IdRes.exchange_button).setOnClickListener(v -> {
            // A new dialog is made on each click, and the field keeps the latest one so
            // showExchangeSuccess can dismiss it.
            exchangeDialog = new ExchangeCodeDialog(this);
            exchangeDialog.setOnConfirmListener(code -> exchangePresenter.exchangeCode(code));
            exchangeDialog.showAtCenter();
        });
    }

    /** The unused tab's title with the server's count of unused coupons. */
    public void setUnusedCouponCount(int count) {
        // With no tab at index 0, nothing changes; otherwise a count of 3 sets a title ending in
        // (3).
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        if (tab != null) {
            tab.setText("未使用优惠券(" + count + ")");
        }
    }

    @Override
    public void showExchangeSuccess() {
        ToastUtils2.show(this, "兑换成功");
        if (exchangeDialog != null) {
            exchangeDialog.dismiss();
        }
        // The unused tab's page is made again: it loads its first page afresh, with the new coupon and its count.
        getSupportFragmentManager().beginTransaction().detach(pages[0]).commitNowAllowingStateLoss();
        // Detach and attach run as two immediate commits, so the old view is gone before the page
        // is attached again. Allowing state loss lets this run even after the state has been
        // saved.
        getSupportFragmentManager().beginTransaction().attach(pages[0]).commitNowAllowingStateLoss();
    }

    @Override
    public void showExchangeError(String msg) {
        ToastUtils2.show(this, msg);
    }

    @Override
    protected void onDestroy() {
        // Pairs with onAttach in onCreate and runs before super.
        exchangePresenter.onDetach();
        super.onDestroy();
    }
}
