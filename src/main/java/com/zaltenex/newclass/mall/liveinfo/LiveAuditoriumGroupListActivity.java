/*
 * Shows live lecture content in a ViewPager with one tab for each second-level category, plus a
 * popup for choosing a category. On create it takes a target category id from the launch intent
 * or, failing that, the one the session last saved, then asks SecondCategoryPresenter to load the
 * categories. The presenter's results arrive through the view methods: setCategories stores the
 * list, and onCategoriesRefreshed builds the pager once and jumps to the target. The categories
 * list is shared state read by the pager adapter, the popup and the saved selection. On destroy
 * the current page's category id is saved for next time, and disposables is disposed.
 */
package com.zaltenex.newclass.mall.liveinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.didi.drouter.annotation.Router;
import com.velrono.data.server.entity.SecondCategoryWindowBean;
import com.zaltenex.newclass.mall.liveinfo.liveauditor.MySubscribeActivity;
import com.zaltenex.newclass.mall.liveinfo.presenter.SecondCategoryContract;
import com.zaltenex.newclass.mall.liveinfo.presenter.SecondCategoryPresenter;
import com.zaltenex.newclass.mall.liveinfo.widget.CategoryPopupWindow;
import com.lorlanex.android.account.ui.activity.OneKeyLoginActivity;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import session.UserSession;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

@Router(path = "/liveAuditoriumGroupListAct")
public class LiveAuditoriumGroupListActivity
        extends OneKeyLoginActivity
        implements View.OnClickListener, SecondCategoryContract.SecondCategoryView {

    /**
     * Created in onCreate before the presenter, which is given it; disposed in onDestroy.
     */
    protected CompositeDisposable disposables;

    private TitleBar titleBar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView filterButton;

    private GroupPagerAdapter pagerAdapter;
    private CategoryPopupWindow categoryPopup;

    /**
     * Null until the presenter delivers a list. Page count, tab titles and fragment ids all index
     * into it, so page i matches categories.get(i).
     */
    protected List<SecondCategoryWindowBean> categories;

    private SecondCategoryPresenter presenter;

    /**
     * Held as a string, from the intent extra or else the session's last id. It is parsed as an
     * int only when the pager is first built.
     */
    protected String targetId;

    // Hook methods //////////////////////////////////////
    protected Fragment createFragment(int position) {
        // Page 0 always shows the home fragment with targetId rather than a category fragment,
        // though its tab title still comes from categories.get(0). Any other page uses that
        // position's id; for example position 2 gets categories.get(2).secondCategoryId.
        if (position == 0){
            return LiveAuditoriumHomeFragment.newInstance(targetId);
        } else {
            return LiveCategoryFragment.newInstance(categories.get(position).secondCategoryId, 0);
        }
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, LiveAuditoriumGroupListActivity.class);
        // Lets callers start the activity from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void launchWithTargetId(Context context,String targetId) {
        Intent intent = new Intent(context, LiveAuditoriumGroupListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This extra key is what onCreate reads back.
        intent.putExtra("targetIntentIdString",targetId);
        context.startActivity(intent);
    }

    private void loadData() {
        // The first argument is true here and false when the popup asks for categories it does not
        // have yet.
        presenter.loadSecondCategories(true, targetId);

    }

    private void saveSelectedCategory() {
        final int currentItem = viewPager.getCurrentItem();
        // Nothing is saved when the list never loaded or is shorter than the current index, so the
        // previously saved id stays.
        if (categories != null && categories.size() > currentItem) {
            final int secondCategoryId = categories.get(currentItem).secondCategoryId;
            UserSession.getInstance().setLastSecondCategoryId(String.valueOf(secondCategoryId));
        }
    }

    public void selectCategoryById(int id) {
        // Falls back to the first page when no category has this id. With ids [5, 8, 9], id 8
        // selects page 1 and id 7 selects page 0.
        int index = 0;
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).secondCategoryId == id) {
                index = i;
                break;
            }
        }
        viewPager.setCurrentItem(index);
    }

    @Override
    public void showCategoryError(Throwable throwable) {
        mLoadingDataStatusView.showErrorViewByThrowable(throwable);
    }

    @Override
    public void onCategoriesRefreshed() {
        // The pager and tabs are set up only on the first refresh. Later refreshes keep the
        // existing adapter and the current selection.
        if (pagerAdapter == null) {
            pagerAdapter = new GroupPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            tabLayout.setupWithViewPager(viewPager);
            // Keeps up to four pages on each side of the current one alive while the user swipes.
            viewPager.setOffscreenPageLimit(4);
            // targetId must be a numeric string here, because Integer.parseInt throws on anything
            // else. An id with no matching category leaves page 0 selected.
            if (!TextUtils.isEmpty(targetId)){
                selectCategoryIfPresent(Integer.parseInt(targetId));
            }
        }
    }

    @Override
    public void setCategories(List<SecondCategoryWindowBean> list) {
        // Only stores the list; the pager reads it through its adapter when that adapter is built.
        this.categories = list;
    }

    @Override
    public void appendCategories(List<SecondCategoryWindowBean> list) {
        // Feeds the popup only and leaves the pager's list unchanged.
        categoryPopup.setCategories(list);
    }

    public CompositeDisposable getDisposables() {
        return disposables;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open category popup, and leaves the activity only when none is
        // showing.
        if (categoryPopup != null && categoryPopup.isShowing()) {
            categoryPopup.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.filter_button) {
            // The popup and its listener are built once, on the first filter click, and reused
            // after that.
            if (categoryPopup == null) {
                categoryPopup = new CategoryPopupWindow(this);
                categoryPopup.setPopupListener(new CategoryPopupWindow.CategoryPopupListener() {
                    @Override
                    public void onDismiss() {
                    }

                    @Override
                    public void onShow() {
                        // With categories loaded, the popup highlights the current page's category
                        // and shows the list. Otherwise it asks the presenter to load them,
                        // passing false.
                        if (categories != null) {
                            if (viewPager != null) {
                                final int currentItem = viewPager.getCurrentItem();
                                if (categories.size() > currentItem) {
                                    categoryPopup.setSelectedCategoryId(categories.get(currentItem).secondCategoryId);
                                }
                            }
                            categoryPopup.setCategories(categories);
                        } else if (presenter != null){
                            presenter.loadSecondCategories(false,targetId);
                        }
                    }

                    @Override
                    public void onItemSelected(int position, int secondCategoryId) {
                        // The popup's position and id must both match the activity's list before
                        // the pager moves. If its list differs from the pager's, the selection is
                        // ignored and the popup stays open.
                        if (categories != null && categories.size() > position && categories.get(position).secondCategoryId == secondCategoryId) {
                            if (pagerAdapter != null && pagerAdapter.getCount() > position) {
                                viewPager.setCurrentItem(position);
                            }
                            categoryPopup.dismiss();
                        }
                    }
                });
            }

            // prepare runs before every show, including repeat shows of the same popup.
            categoryPopup.prepare();
            categoryPopup.showAtLocation(tabLayout, 80, 0, 0);
        }
        // Every click is reported to the analytics helper, whether or not it came from the filter
        // button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_auditorium_group_list);

        // An empty or missing extra falls back to the session's last saved category id.
        targetId = getIntent().getStringExtra("targetIntentIdString");

        disposables = new CompositeDisposable();
        if (TextUtils.isEmpty(targetId)) {
            targetId = UserSession.getInstance().getLastSecondCategoryId(getApplicationContext());
        }

        this.mLoadingDataStatusView = (LoadingDataStatusView) this.findViewById(R.id.loading_status_view);
        this.titleBar = (TitleBar) this.findViewById(R.id.title_bar);
        // The title bar's right button starts MySubscribeActivity.
        this.titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick(View v, TitleBar titleBar) {
                MySubscribeActivity.start(LiveAuditoriumGroupListActivity.this);
            }
        });

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = (ViewPager)this.findViewById(R.id.view_pager);
        this.filterButton = (ImageView)this.findViewById(R.id.filter_button);
        this.filterButton.setOnClickListener(this);
        presenter = new SecondCategoryPresenter(disposables, this);

        // Tapping the loading status view starts the category load again.
        this.mLoadingDataStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                loadData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy so the pager and list are still in place when read.
        // Disposing afterwards ends whatever was added to disposables.
        saveSelectedCategory();
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    public void showLoadingView() {
        super.showLoadingView();
    }

    @Override
    public void hideLoadingView2() {
        // Maps the presenter-facing hideLoadingView2 onto the base class's hideLoadingView.
        this.hideLoadingView();
    }

    class GroupPagerAdapter extends FragmentPagerAdapter {

        public GroupPagerAdapter(FragmentManager fm) {
            super(fm,1);
        }

        @Override
        public int getCount() {
            // Page count follows the categories list, so there are zero pages until it is set.
            return categories == null ? 0 : categories.size();
        }

        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        @Override
        @Nullable
        public CharSequence getPageTitle(int position) {
            // Titles index the same list as the fragments, so the home page's tab shows the first
            // category's name.
            return categories.get(position).secondCategoryName;
        }

    }

    /**
     * 如果存在当前id,则跳转，没有则维持现状
     */
    public boolean selectCategoryIfPresent(int i) {
        // Returns false when categories is null or no id matches, leaving the pager where it is.
        // Returns true after moving to the first match.
        if (categories!=null)
        for (int position = 0; position < categories.size(); position++) {
            if (i == categories.get(position).secondCategoryId) {
                viewPager.setCurrentItem(position);
                return true;
            }
        }
        return false;
    }

}
