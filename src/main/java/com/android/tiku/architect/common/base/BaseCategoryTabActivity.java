/*
 * Base screen showing one tab per question box of the stored parent category, with a tab layout
 * tied to a view pager whose pages come from the subclass's createFragment. The current box lives
 * in EduPrefStore: initTabs restores it, a page swipe writes the new box and category id back and
 * posts ON_SWITCH_QUESTION_BOX, and onEventMainThread rebuilds or reselects tabs on category or
 * box messages. Pages are keyed by box id so getFragmentAt can find an attached page fragment by
 * tag.
 */
package com.android.tiku.architect.common.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.android.tiku.architect.activity.editsubject.EditSubjectActivity;
import com.android.tiku.architect.common.message.CommonMessage;
import com.android.tiku.architect.storage.CategoriesStorage;
import com.android.tiku.architect.storage.bean.Categories;
import com.android.tiku.architect.storage.bean.QuestionBox;
import com.android.tiku.architect.storage.sp.EduPrefStore;
import com.android.tiku.architect.utils.DpUtils;
import com.android.tiku.common.widgets.tablayout.TabLayout;
import com.zaltenex.whiteboard.DisplayUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import de.greenrobot.event.EventBus;

import java.util.List;

public abstract class BaseCategoryTabActivity extends BaseActivity {
    protected List<QuestionBox> questionBoxes;
    protected ViewPagerFragmentAdapter pagerAdapter;
    @BindView(R.id.tv_arrow_title)
    TextView mTvArrowTitle;
    @BindView(R.id.tv_middle_title)
    TextView mTvMiddleTitle;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tablayout)
    public TabLayout mTabLayout;
    @BindView(R.id.icon_add_category)
    RelativeLayout mIconAddCategory;
    @BindView(R.id.header)
    RelativeLayout headerView;
    @BindView(R.id.cl_parent)
    public TextView rightView;
    @BindView(R.id.root_view)
    public View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id above zero from a subclass wins; the default -1 falls back to the shared
        // layout. Either layout must hold every view bound below.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }else{
            setContentView(R.layout.activity_base_category_tab);
        }
        // Must follow setContentView, since bindListeners and initTabs use the bound views.
        ButterKnife.bind(this);
        EventBus.getDefault().a(this);
        bindListeners();
        initTabs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().b(this);
    }

    private void initTabs() {
        // The stored parent category id must parse as an int; this list backs every adapter call,
        // indexed by page position.
        questionBoxes = EduPrefStore.getInstance().getQuestionBoxes(this, Integer.parseInt(EduPrefStore.getInstance().getParentCategoryId(this)));
        // A fresh adapter replaces any earlier one, so an ON_SWITCH_CATEGORY message rebuilds all
        // pages.
        pagerAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout.setupWithViewPager(mViewPager);
        int margin;
        // Subclasses can opt into a 22 dp indicator inset per side instead of 5 dp.
        if (useDpIndicatorMargin()){
            margin = DpUtils.dp2px(this,22);
        }else{
            margin = DisplayUtils.dip2px(this, 5);
        }
        mTabLayout.setIndicatorMarginLeft(margin);
        mTabLayout.setIndicatorMarginRight(margin);

        String mLastCategoryId = EduPrefStore.getInstance().getQuestionBoxId(getApplicationContext());
        // No remembered box: show page 0 and save the first box's id and category id so the store
        // matches the screen.
        if (TextUtils.isEmpty(mLastCategoryId)) {
            mViewPager.setCurrentItem(0);
            if (!questionBoxes.isEmpty() && !TextUtils.isEmpty(String.valueOf(questionBoxes.get(0).getId()))) {
                String id = String.valueOf(questionBoxes.get(0).getId());
                EduPrefStore.getInstance().setQuestionBoxId(getApplicationContext(), id);
                EduPrefStore.getInstance().setCategoryId(getApplicationContext(), questionBoxes.get(0).getCategory_id() + "");
            }

        } else {
            selectQuestionBoxById(mLastCategoryId);
        }
    }


    /**
     * Linear search for the page whose box id equals the given id, which must parse as a long.
     * With box ids 11, 27, 40, id 27 selects page 1; id 99 matches nothing, so page 0 is shown and
     * 11 is saved as current with its category id.
     */
    private void selectQuestionBoxById(String questionBoxId) {
        int position = 0;
        boolean found = false;
        for (int i = 0; i < questionBoxes.size(); i++) {
            if (Long.valueOf(questionBoxId).longValue() == questionBoxes.get(i).getId().longValue()) {
                position = i;
                found = true;
                break;
            }
        }
        if (!found && !questionBoxes.isEmpty()) {
            EduPrefStore.getInstance().setQuestionBoxId(getApplicationContext(), String.valueOf(questionBoxes.get(0).getId()));
            EduPrefStore.getInstance().setCategoryId(getApplicationContext(), questionBoxes.get(0).getCategory_id() + "");
        }
        mViewPager.setCurrentItem(position);
    }

    /**
     * 事件绑定
     */
    private void bindListeners() {
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout) {
            @Override
            public void onPageSelected(int currentItem) {
                super.onPageSelected(currentItem);
                // Only boxes with a positive id are saved and announced; the page fragment is told
                // it is selected only if the adapter has already attached it.
                if (questionBoxes.get(currentItem).getId() > 0) {
                    String id = String.valueOf(questionBoxes.get(currentItem).getId());
                    EduPrefStore.getInstance().setQuestionBoxId(getApplicationContext(), id);
                    EduPrefStore.getInstance().setCategoryId(getApplicationContext(), questionBoxes.get(currentItem).getCategory_id() + "");

                    CommonMessage msg = new CommonMessage(CommonMessage.Type.ON_SWITCH_QUESTION_BOX);
                    EventBus.getDefault().c(msg);

                }
                if (pagerAdapter.getFragmentAt(currentItem) != null)
                    pagerAdapter.getFragmentAt(currentItem).onSelected();
            }
        });

        mTvArrowTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        mIconAddCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Opens the subject editor for the stored parent category, whose id must parse as
                // an int.
                EditSubjectActivity.start(BaseCategoryTabActivity.this, Integer.parseInt(EduPrefStore.getInstance().getParentCategoryId(BaseCategoryTabActivity.this)), EduPrefStore.getInstance().getParentCategoryName(BaseCategoryTabActivity.this), false, false);
            }
        });

    }


    protected void setTitle(String title) {
        if (mTvMiddleTitle != null) {
            mTvMiddleTitle.setText(title);
        }
    }


    /**
     * Null when the current page's fragment is not attached yet.
     */
    protected BaseFragment getCurrentFragment() {
        return pagerAdapter.getFragmentAt(mViewPager.getCurrentItem());
    }


    /**
     * ON_SWITCH_CATEGORY reloads boxes and rebuilds the adapter; ON_SWITCH_QUESTION_BOX moves to
     * the box id now stored; other types are ignored.
     */
    public void onEventMainThread(CommonMessage msg) {
        switch (msg.type) {
            case ON_SWITCH_CATEGORY:
                initTabs();
                break;
            case ON_SWITCH_QUESTION_BOX:
                selectQuestionBoxById(EduPrefStore.getInstance().getQuestionBoxId(getApplicationContext()));
                break;
        }
    }

    protected abstract BaseFragment createFragment(QuestionBox questionBox);

    /**
     * ViewPager的适配器
     */
    private class ViewPagerFragmentAdapter extends FragmentPagerAdapter {

        public ViewPagerFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A page created while it is already the current item is marked selected at creation.
            final BaseFragment fragment = createFragment(questionBoxes.get(position));
            if (mViewPager.getCurrentItem() == position) {
                fragment.onSelected();
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return questionBoxes == null ? 0 : questionBoxes.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return Categories.getShortName(CategoriesStorage.getInstance().getCategory(questionBoxes.get(position).getCategory_id()), questionBoxes.get(position).getName());
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as gone on a data change, so pages
            // are recreated instead of reused by position.
            return POSITION_NONE;
        }

        @Override
        public long getItemId(int position) {
            // Box id, not position, identifies a page, so FragmentPagerAdapter tags and reuses
            // fragments per box.
            return questionBoxes.get(position).getId();
        }

        public BaseFragment getFragmentAt(int position) {
            // Rebuilds the tag from pager id and box id; findFragmentByTag returns null for a page
            // not yet created.
            String fragmentTag = BaseFragment.makeFragmentName(mViewPager.getId(), getItemId(position));
            return (BaseFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
        }
    }

    protected boolean useDpIndicatorMargin() { return false; }

    /**
     * Hook: any id above zero replaces the default layout.
     */
    protected int getLayoutId() { return -1; }
}
