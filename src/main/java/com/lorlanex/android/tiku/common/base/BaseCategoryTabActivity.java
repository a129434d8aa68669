/*
 * Base for screens that show one tab page per question box of the current second-level category.
 * onCreate sets the layout, registers on the EventBus, finds the views, wires the page listener
 * and then loads the data. initData builds the box list, a fresh pager adapter and the tab
 * indicator, and restores the last selected box from AppPrefs. Selecting a page stores that box
 * and its category in AppPrefs and posts an event, and a category-switch event reloads everything.
 */
package com.lorlanex.android.tiku.common.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.storage.bean.QuestionBox;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.ui.selectcategory.editsubject.EditSubjectActivity;
import com.lorlanex.android.tiku.utils.DpUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.android.educommon.log.Logger;

import de.greenrobot.event.EventBus;
import events.AnnounceReadEvent;
import utils.DisplayUtils;

import java.util.List;

public abstract class BaseCategoryTabActivity extends BasePermissionActivity {
    /**
     * The boxes of the current category in tab order; page positions index into this list, and the
     * adapter treats null as no pages.
     */
    protected List<QuestionBox> questionBoxes;

    protected TabPagerAdapter pagerAdapter;

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public View editButton;
    public TitleBar titleBar;

    /**
     * Selects the page whose box id matches currentBoxId, falling back to the first page. For an
     * id not in the list, the first box also becomes current in AppPrefs; with no boxes the pager
     * is set to 0 and nothing is stored. The id is parsed with Long.parseLong, so it must be a
     * decimal number.
     */
    private void selectQuestionBoxById(String currentBoxId) {
        int selectIndex = 0;
        boolean found = false;

        if (questionBoxes != null && questionBoxes.size() > 0) {
            for (int i = 0; i < questionBoxes.size(); i++) {
                if (Long.parseLong(currentBoxId) == questionBoxes.get(i).getId()) {
                    selectIndex = i;
                    found = true;
                    break;
                }
            }
            if (!found) {
                AppPrefs.getInstance().setCurrentQuestionBoxId(getApplicationContext(), String.valueOf(questionBoxes.get(0).getId()));
                AppPrefs.getInstance().setCurrentQuestionCategoryId(getApplicationContext(), questionBoxes.get(0).getCategory_id() + "");
            }
        }

        viewPager.setCurrentItem(selectIndex);
    }

    /**
     * 将当前的fragment标记为需要重新加载
     */
    protected void markCurrentFragmentNeedReload() {
        // Null when the current page's fragment has not been created yet, and then nothing is
        // marked.
        BaseFragment baseFragment = getCurrentFragment();
        if (baseFragment != null) {
            baseFragment.updateNeedReload(true);
        }
    }

    protected abstract BaseFragment createFragment(QuestionBox questionBox);

    /**
     * A positive id replaces the default layout, and -1 keeps it. A replacement layout must still
     * contain root_view and the ids read in findViews.
     */
    protected int getContentLayoutId() {
        return -1;
    }

    protected BaseFragment getCurrentFragment() {
        // Looks the fragment up by the pager's current item, so it returns null until that page's
        // fragment exists.
        return pagerAdapter.getFragmentAt(viewPager.getCurrentItem());
    }

    protected void initData() {
        // The current second category is stored as text and parsed with Integer.parseInt to pick
        // the box list.
        questionBoxes = AppPrefs.getInstance()
                .getQuestionBoxList(this, Integer.parseInt(AppPrefs.getInstance().getCurrentSecondCategory(this)));

        // A new adapter each time, so calling initData again after a category switch rebuilds
        // every tab.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        // Keeps two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);

        tabLayout.setupWithViewPager(viewPager);

        int tabIndentLeft = 0, tabIndentRight = 0;

        // The indicator is 25 dp wide with equal margins: 22 dp per side for large indents, 5 dp
        // otherwise.
        if (isTabIndentLarge()) {
            tabIndentLeft = DpUtils.dp2px(this, 22);
        } else {
            tabIndentLeft = DisplayUtils.dp2px(this, 5);
        }

        tabIndentRight = tabIndentLeft;
        tabLayout.setSelectedTabIndicatorWidth(DisplayUtils.dp2px(this, 25));
        tabLayout.setIndicatorMarginLeft(tabIndentLeft);
        tabLayout.setIndicatorMarginRight(tabIndentRight);

        //记录之前选中的题库
        restoreSelectedBox();

    }

    protected void initListener() {
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout) {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // 转换Fragment后记录当前的QuestionBoxId和QuestionCategoryId
                QuestionBox questionBox = null;
                // Only boxes with a positive id are stored as current and announced. The event
                // also reaches this activity's own handler, which reselects the page for the id
                // just stored.
                if (questionBoxes.get(position).getId() > 0) {
                    questionBox = questionBoxes.get(position);
                    String questionBoxId = String.valueOf(questionBox.getId());
                    AppPrefs.getInstance()
                            .setCurrentQuestionBoxId(getApplicationContext(), questionBoxId);
                    AppPrefs.getInstance()
                            .setCurrentQuestionCategoryId(getApplicationContext(),
                                    questionBoxes.get(position).getCategory_id() + "");

                    AnnounceReadEvent event = new AnnounceReadEvent(AnnounceReadEvent.EventType.ON_SWITCH_QUESTION_BOX);
                    EventBus.getDefault().post(event);
                    Logger.log(this, "BaseCategoryTabFragment onPageSelected switch to boxName= " + questionBox.getName() + "  boxId=" + questionBox.getId());
                }

                // The fragment may not exist yet; in that case getItem calls onSelect itself when
                // it creates the current page.
                if (pagerAdapter.getFragmentAt(position) == null) {
                    return;
                }
                pagerAdapter.getFragmentAt(position).onSelect();
            }
        });
        editButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Opens subject editing for a result, passing the current second category id and
                // the category name.
                EditSubjectActivity.startForResult(BaseCategoryTabActivity.this, Integer.parseInt(AppPrefs.getInstance().getCurrentSecondCategory(BaseCategoryTabActivity.this)), AppPrefs.getInstance().getCategoryName(BaseCategoryTabActivity.this), false, false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    protected boolean isTabIndentLarge() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is applied first because every later step reads views from it.
        setContentLayout();

        View rootView = findViewById(R.id.root_view);
        if (useWhiteBackground()) {
            rootView.setBackgroundColor(getResources().getColor(android.R.color.white));
        }
        // Registration and the page listener both come before initData, so a page change made
        // while restoring the selection goes through onPageSelected and back to this screen's
        // event handler.
        EventBus.getDefault().register(this);
        findViews();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(AnnounceReadEvent event) {
        // A category switch reloads the box list and the tabs; a box switch only reselects the
        // page for the box id now in AppPrefs.
        switch (event.type) {
            case ON_SWITCH_CATEGORY:
                initData();
                break;
            case ON_SWITCH_QUESTION_BOX:
                String currentBoxId = AppPrefs.getInstance().getCurrentQuestionBoxId(getApplicationContext());
                selectQuestionBoxById(currentBoxId);
            default:
                break;
        }
    }

    protected void setContentLayout() {
        if (getContentLayoutId() > 0) {
            setContentView(getContentLayoutId());
        } else {
            setContentView(R.layout.layout_category_tab);
        }
    }

    /**
     * With no stored id, the first page is shown and, if boxes exist, the first box and its
     * category become current. Otherwise the stored id is matched by selectQuestionBoxById.
     */
    protected void restoreSelectedBox() {
        String currentQuestionBoxId = AppPrefs.getInstance().getCurrentQuestionBoxId(getApplicationContext());
        if (TextUtils.isEmpty(currentQuestionBoxId)) {
            viewPager.setCurrentItem(0);
            // 默认选中第一个题库的时候先把题库的id保存下来
            if (questionBoxes != null && questionBoxes.size() > 0) {
                String questionBoxId = String.valueOf(questionBoxes.get(0).getId());
                if (!TextUtils.isEmpty(questionBoxId)) {
                    AppPrefs.getInstance().setCurrentQuestionBoxId(getApplicationContext(), questionBoxId);
                    AppPrefs.getInstance().setCurrentQuestionCategoryId(getApplicationContext(), questionBoxes.get(0).getCategory_id() + "");
                }
            }
        } else {
            selectQuestionBoxById(currentQuestionBoxId);
        }
    }

    protected void findViews() {
        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);
        editButton = findViewById(R.id.edit_btn);
        titleBar = findViewById(R.id.title_bar);
    }

    protected boolean useWhiteBackground() {
        return false;
    }

    public boolean isCurrentFragment(Fragment fragment) {
        // Checks identity against the fragment the manager holds for the current page; returns
        // false for null.
        return fragment != null && fragment == pagerAdapter.getFragmentAt(viewPager.getCurrentItem());
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            // Only the visible page reaches the resumed state; neighbours kept alive by the
            // offscreen limit stay only started.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return questionBoxes == null ? 0 : questionBoxes.size();
        }

        @Override
        public Fragment getItem(int position) {
            // A page selected before its fragment existed gets onSelect here, since onPageSelected
            // found no fragment to notify.
            BaseFragment fragment = createFragment(questionBoxes.get(position));
            if (viewPager.getCurrentItem() == position) {
                //手动通知当前选中的页面
                fragment.onSelect();
            }
            return fragment;
        }

        @Override
        public long getItemId(int position) {
            // The box id serves as the item id, so fragments are tagged per box rather than per
            // position; -1 is returned only when there are no boxes.
            return (questionBoxes == null || questionBoxes.isEmpty()) ? -1 : questionBoxes.get(position).getId();
        }

        public BaseFragment getFragmentAt(int position) {
            // Builds the tag from the pager id and the box id and asks the fragment manager, which
            // gives null for a page never created.
            String tag = BaseFragment.makeFragmentName(viewPager.getId(), getItemId(position));
            return (BaseFragment) getSupportFragmentManager().findFragmentByTag(tag);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return questionBoxes.get(position).getPageTitle();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed whenever the adapter is
            // notified, so all pages are rebuilt.
            return POSITION_NONE;
        }
    }

    protected void setTitleText(String title) {
        // Does nothing when the layout has no title bar.
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

}
