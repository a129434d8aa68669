/*
 * Hosts a question-set screen: a header drop-down of second-level categories, a row of category
 * tabs, and a two-page pager of question fragments for the chosen category. Startup loads
 * categories with id 0 through the presenter, and the results come back through the view
 * callbacks. When second categories arrive, the screen fills the drop-down and reloads categories
 * for the selected second category. Each category list rebuilds the tabs and the pager. The
 * selected category and second category are activity fields shared by the tab listener, the
 * drop-down handler and the pager adapter, and the chosen second-category id is also written to
 * StudyPrefs.
 */
package com.zaltenex.newclass.material;

import com.lorlanex.android.platform.utils.ToastUtils2;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.didi.drouter.annotation.Router;
import com.velrono.data.server.sc.entity.QuestionSetCategory;
import com.velrono.data.server.sc.entity.QuestionSetSecondCategory;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.material.adapter.InfoSelectTitleListAdapter;
import com.zaltenex.newclass.material.fragment.WrongQuestionFragment;
import com.lorlanex.android.platform.widgets.DividerDecoration;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.dropdownmenu.DropDownMenu;
import com.lorlanex.android.platform.widgets.dropdownmenu.FilterView;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.studycenter.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import com.lorlanex.android.service.account.LoginInterceptor;
import prefs.StudyPrefs;
import questionset.QuestionSetContract;
import questionset.QuestionSetPresenter;
import router.Router2;

/**
 * Reached only through the router path below; the login interceptor runs before the activity
 * opens.
 */
@Router(path = "/questionSet", interceptor = LoginInterceptor.class)
public class QuestionSetActivity extends AppBaseActivity implements QuestionSetContract.IView {

    public TabLayout categoryTabLayout;
    public TabLayout pagerTabLayout;
    public ViewPager viewPager;
    public QuestionSetPagerAdapter pagerAdapter;
    public LoadingDataStatusView loadingView;
    public DropDownMenu dropDownMenu;
    public FilterView filterView;
    public TextView backText;
    public TextView menuTitleView;
    public ImageView menuArrowView;
    public Group secondCategoryGroup;
    public RecyclerView secondCategoryList;
    public InfoSelectTitleListAdapter secondCategoryAdapter;

    public QuestionSetContract.IPresenter presenter;
    /**
     * Read from the launch intent and passed unchanged to every page fragment; 0 when the extra is
     * absent.
     */
    public long productId;
    public long goodsId;
    /**
     * Starts null and is set to the first second category on the first non-empty list, then by
     * user picks in the drop-down.
     */
    public QuestionSetSecondCategory selectedSecondCategory;
    public QuestionSetCategory selectedCategory;
    /**
     * Assigned only in onGetCategoryList; tab positions index into this list.
     */
    public List<QuestionSetCategory> categories;

    /**
     * Builds the same extras that onCreate reads back, so the key strings must match in both
     * places.
     */
    public static void launch(Context context, long productId, long goodsId) {
        Router2.build("/questionSet")
                .putExtra("productId", productId)
                .putExtra("goodsId", goodsId)
                .start(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_set);
        // Missing extras fall back to 0.
        productId = getIntent().getLongExtra("productId", 0);
        goodsId = getIntent().getLongExtra("goodsId", 0);

        backText = findViewById(R.id.back_text);
        menuTitleView = findViewById(R.id.menu_title);
        menuArrowView = findViewById(R.id.menu_arrow);
        filterView = findViewById(R.id.filter_view);
        secondCategoryGroup = findViewById(R.id.second_category_group);

        // The back label closes the screen, then the click is reported to analytics.
        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        categoryTabLayout = findViewById(R.id.category_tab);
        pagerTabLayout = findViewById(R.id.pager_tab);
        viewPager = findViewById(R.id.view_pager);
        // Category tabs drive the pager: picking one stores the category and swaps in a fresh
        // adapter.
        categoryTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index = categoryTabLayout.getSelectedTabPosition();
                selectedCategory = categories.get(index);
                // A new adapter makes the pager create fresh fragments; getItem reads
                // selectedCategory, so the pages pick up the new category id.
                pagerAdapter = new QuestionSetPagerAdapter(getSupportFragmentManager());
                viewPager.setAdapter(pagerAdapter);
                pagerTabLayout.setupWithViewPager(viewPager);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        loadingView = findViewById(common.R.id.loading);
        loadingView.setOnClickListener(this::onStatusViewClick);
        initHeader();
        // The presenter is attached before the first request so its callbacks have a view to
        // reach.
        presenter = new QuestionSetPresenter();
        presenter.onAttach(this);
        loadingView.showLoadingProgressBarView();
        // The first request uses second-category id 0; later requests pass the selected second
        // category's id.
        presenter.loadCategories(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the onAttach call in onCreate.
        presenter.onDetach();
    }

    /**
     * Shared by the title text and the arrow so either one opens or closes the drop-down.
     */
    public View.OnClickListener menuToggleListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            dropDownMenu.toggle();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * The header starts with an empty title, the drop-down not expandable and the second-category
     * group hidden; updateSecondCategories changes all three once data arrives.
     */
    private void initHeader() {
        initSecondCategoryList();
        dropDownMenu = new DropDownMenu(this, menuTitleView, menuArrowView);
        dropDownMenu.setTitle("");
        dropDownMenu.setExpandable(false);
        secondCategoryGroup.setVisibility(View.GONE);
        filterView.setFilterContentView(secondCategoryList, 0, 300);
        dropDownMenu.setFilterView(filterView);
        dropDownMenu.setCheckedColor(getResources().getColor(R.color.dropdown_checked_text));
        dropDownMenu.setNormalColor(getResources().getColor(R.color.dropdown_normal_text));
        filterView.setFilterBgClickListener(view -> onFilterBgClick(view));
        menuTitleView.setOnClickListener(menuToggleListener);
        menuArrowView.setOnClickListener(menuToggleListener);
    }

    /**
     * The list is built in code and handed to the filter view as the drop-down's content, not
     * inflated from the layout.
     */
    public final void initSecondCategoryList() {
        secondCategoryList = new RecyclerView(this);
        secondCategoryList.setBackgroundColor(getResources().getColor(R.color.second_category_list_bg));
        secondCategoryList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        secondCategoryList.addItemDecoration(new DividerDecoration(this, LinearLayoutManager.VERTICAL));
        secondCategoryList.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        secondCategoryList.setBackground(getResources().getDrawable(R.drawable.bg_second_category_list));
        secondCategoryAdapter = new InfoSelectTitleListAdapter(this);
        secondCategoryList.setAdapter(secondCategoryAdapter);
        // The adapter reports a position and an id; both go on to onSecondCategorySelected.
        secondCategoryAdapter.setOnItemSelectedListener((position, id) -> onSecondCategorySelected(position, id));
    }

    @SensorsDataInstrumented
    public final void onFilterBgClick(View view) {
        // Tapping the dimmed area behind the drop-down closes it.
        dropDownMenu.setChecked(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void onSecondCategorySelected(int position, int id) {
        // When the stored second category's id equals the reported position, the menu just closes
        // and nothing reloads.
        if (selectedSecondCategory.getSecondCategoryId() == position) {
            dropDownMenu.setChecked(false);
        } else {
            secondCategoryAdapter.setSelectedId(position);
            dropDownMenu.setChecked(false);
            selectedSecondCategory = secondCategoryAdapter.getItem(id);
            // The title changes only when id is inside the adapter's item range.
            if (secondCategoryAdapter != null && secondCategoryAdapter.getItemCount() > id) {
                selectedSecondCategory = secondCategoryAdapter.getItem(id);
                dropDownMenu.setTitle(selectedSecondCategory.getSecondCategoryName());
            }
            // The pick is saved before the reload, so the stored id matches the request being
            // sent.
            StudyPrefs.getInstance().setQuestionSetSecondCategoryId(selectedSecondCategory.getSecondCategoryId());
            secondCategoryAdapter.notifyDataSetChanged();
            loadQuestionSets(selectedSecondCategory.getSecondCategoryId());
        }
    }

    /**
     * Shows the progress view, then asks for categories under the given second category; the
     * answer returns through onGetCategoryList.
     */
    public final void loadQuestionSets(int secondCategoryId) {
        loadingView.showLoadingProgressBarView();
        presenter.loadCategories(secondCategoryId);
    }

    public final void updateSecondCategories(List<QuestionSetSecondCategory> secondCategories) {
        // An empty list hides the whole second-category group and leaves the current selection
        // unchanged.
        if (secondCategories.size() > 0) {
            secondCategoryGroup.setVisibility(View.VISIBLE);
            if (selectedSecondCategory == null) {
                selectedSecondCategory = secondCategories.get(0);
                StudyPrefs.getInstance().setQuestionSetSecondCategoryId(selectedSecondCategory.getSecondCategoryId());
            }
            // One entry makes the drop-down non-expandable, since there is nothing else to pick;
            // two or more make it expandable.
            if (secondCategories.size() > 1) {
                if (secondCategories.size() > 4) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) secondCategoryList.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // The cast happens before the multiply: at density 1.5, 44 dp gives 66.0, cast
                    // to 66, times 4 gives 264 px, so the list shows four rows and scrolls for the
                    // rest.
                    params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics()) * 4;
                    secondCategoryList.setLayoutParams(params);
                }
                dropDownMenu.setChecked(false);
                dropDownMenu.setExpandable(true);
                // The selected id is set before setData so the refreshed rows show the current
                // choice.
                secondCategoryAdapter.setSelectedId(selectedSecondCategory.getSecondCategoryId());
            } else {
                dropDownMenu.setExpandable(false);
            }
            dropDownMenu.setTitle(selectedSecondCategory.getSecondCategoryName());
            secondCategoryAdapter.setData(secondCategories);
            secondCategoryAdapter.notifyDataSetChanged();
        } else {
            secondCategoryGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Throwable e) {
        loadingView.showErrorView();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onLoadFailed() {
        // Shows a toast and then the same empty message as showEmptyState.
        ToastUtils2.show(this, "加载考试列表失败~");
        loadingView.showEmptyView("暂无相关题集信息~");
    }

    @Override
    public void showEmptyState() {
        loadingView.showEmptyView("暂无相关题集信息~");
    }

    @Override
    public void onGetCategoryList(List<QuestionSetCategory> data) {
        // An empty list shows the empty view and leaves the old tabs and pager in place.
        if (data.size() > 0) {
            loadingView.hide();
            categories = data;
            // Old tabs are cleared so a reload does not append a second set.
            categoryTabLayout.removeAllTabs();
            for (int i = 0; i < data.size(); i++) {
                QuestionSetCategory category = data.get(i);
                TabLayout.Tab tab = categoryTabLayout.newTab();
                View tabView = new MaterialTabItemView.Builder(this)
                        .setTitle(category.getCategoryAlias())
                        .build();
                tab.setCustomView(tabView);
                tab.setText(category.getCategoryAlias());
                categoryTabLayout.addTab(tab);
                // The tab whose index equals the pager's current page gets the selected look on
                // its custom view.
                if (i == viewPager.getCurrentItem()) {
                    tabView.setSelected(true);
                }
            }
            // Rebuilt here as well as in the tab listener, so the pages use the category selected
            // at this point.
            pagerAdapter = new QuestionSetPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            pagerTabLayout.setupWithViewPager(viewPager);
        } else {
            loadingView.showEmptyView("暂无相关题集信息~");
        }
    }

    @Override
    public void onSecondCategoriesLoaded(List<QuestionSetSecondCategory> secondCategories) {
        updateSecondCategories(secondCategories);
        // The progress view stays up when no second category is selected, because no further
        // request is sent.
        loadingView.showLoadingProgressBarView();
        if (selectedSecondCategory != null) {
            presenter.loadCategories(selectedSecondCategory.getSecondCategoryId());
        }
    }

    @SensorsDataInstrumented
    private void onStatusViewClick(View view) {
        // Tapping the status view only hides it; it does not retry the load.
        loadingView.hide();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Inner class, so getItem can read the activity's goodsId, productId and selectedCategory when
     * each page is created.
     */
    public class QuestionSetPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * The page count comes from this array, so there are always two pages.
         */
        public String[] titles = new String[]{"错题", "收藏"};

        public QuestionSetPagerAdapter(@NonNull FragmentManager fm) {
            // Behavior 1 lets only the current page reach the resumed state; the others stay
            // started.
            super(fm, 1);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Page 0 passes type 1 and page 1 passes type 2; selectedCategory must already be set
            // when the pager asks for a page.
            return WrongQuestionFragment.newInstance(goodsId, selectedCategory.getCategoryId(), position + 1, productId);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
