/*
 * Fragment version of the category tab page: it shows one tab per question box of the stored
 * parent category, with pages from the subclass's createFragment held by the child fragment
 * manager. onCreateView inflates the layout, binds views, attaches listeners and then builds tabs
 * from the box restored out of EduPrefStore. Page swipes save the box and category id and post
 * ON_SWITCH_QUESTION_BOX; onEventMainThread rebuilds tabs or reselects the stored box. Selection
 * and initial restore also handle a null box list.
 */
package com.android.tiku.architect.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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
import com.zaltenex.ghost.utils.DisplayUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import de.greenrobot.event.EventBus;

import java.util.List;

public abstract class BaseCategoryTabFragment extends BaseFragment {
    protected List<QuestionBox> questionBoxes;
    protected ViewPagerFragmentAdapter pagerAdapter;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.icon_add_category)
    RelativeLayout mIconAddCategory;
    @Nullable
    @BindView(R.id.root_view)
    public View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so nothing is attached here; the returned view is what the
        // fragment shows.
        View view = inflater.inflate(getLayoutId(),null);
        ButterKnife.bind(this,view);
        bindListeners();
        // bindListeners runs first, so its offscreen limit of 1 is overwritten by the 2 set in
        // initTabs.
        initTabs();
        return view;
    }

    private void initTabs() {
        // The parent category id must parse as an int; a new adapter on the child fragment manager
        // replaces any earlier one, rebuilding all pages.
        questionBoxes = EduPrefStore.getInstance().getQuestionBoxes(getContext(), Integer.parseInt(EduPrefStore.getInstance().getParentCategoryId(getContext())));
        pagerAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout.setupWithViewPager(mViewPager);
        int margin;
        if (useDpIndicatorMargin()){
            margin = DpUtils.dp2px(getContext(),22);
        }else{
            margin = DisplayUtils.dip2px(getContext(), 5);
        }
        mTabLayout.setIndicatorMarginLeft(margin);
        mTabLayout.setIndicatorMarginRight(margin);

        String mLastCategoryId = EduPrefStore.getInstance().getQuestionBoxId(getContext());
        // No remembered box: show page 0 and, when the list is non-empty, save its first box as
        // current.
        if (TextUtils.isEmpty(mLastCategoryId)) {
            mViewPager.setCurrentItem(0);
            if (questionBoxes != null && !questionBoxes.isEmpty() && !TextUtils.isEmpty(String.valueOf(questionBoxes.get(0).getId()))) {
                String id = String.valueOf(questionBoxes.get(0).getId());
                EduPrefStore.getInstance().setQuestionBoxId(getContext(), id);
                EduPrefStore.getInstance().setCategoryId(getContext(), questionBoxes.get(0).getCategory_id() + "");
            }

        } else {
            selectQuestionBoxById(mLastCategoryId);
        }
    }


    /**
     * Linear search for the page with the given box id, which must parse as a long. With box ids
     * 11, 27, 40, id 40 selects page 2; id 99 falls back to page 0 and saves box 11 and its
     * category as current. A null list leaves page 0 and saves nothing.
     */
    private void selectQuestionBoxById(String questionBoxId) {
        int position = 0;
        boolean found = false;
        for (int i = 0; questionBoxes != null && i < questionBoxes.size(); i++) {
            if (Long.valueOf(questionBoxId).longValue() == questionBoxes.get(i).getId().longValue()) {
                position = i;
                found = true;
                break;
            }
        }
        if (!found && questionBoxes != null && !questionBoxes.isEmpty()) {
            EduPrefStore.getInstance().setQuestionBoxId(getContext(), String.valueOf(questionBoxes.get(0).getId()));
            EduPrefStore.getInstance().setCategoryId(getContext(), questionBoxes.get(0).getCategory_id() + "");
        }
        mViewPager.setCurrentItem(position);
    }

    /**
     * 事件绑定
     */
    private void bindListeners() {
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout) {
            @Override
            public void onPageSelected(int currentItem) {
                super.onPageSelected(currentItem);
                // Only positive box ids are saved and announced; the page fragment is told it is
                // selected only if already attached.
                if (questionBoxes.get(currentItem).getId() > 0) {
                    String id = String.valueOf(questionBoxes.get(currentItem).getId());
                    EduPrefStore.getInstance().setQuestionBoxId(getContext(), id);
                    EduPrefStore.getInstance().setCategoryId(getContext(), questionBoxes.get(currentItem).getCategory_id() + "");

                    CommonMessage msg = new CommonMessage(CommonMessage.Type.ON_SWITCH_QUESTION_BOX);
                    EventBus.getDefault().c(msg);

                }
                if (pagerAdapter.getFragmentAt(currentItem) != null)
                    pagerAdapter.getFragmentAt(currentItem).onSelected();
            }
        });
        mIconAddCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Opens the subject editor for the stored parent category.
                EditSubjectActivity.start(getActivity(), Integer.parseInt(EduPrefStore.getInstance().getParentCategoryId(getContext())), EduPrefStore.getInstance().getParentCategoryName(getContext()), false, false);
            }
        });
    }


    /**
     * Null when the current page fragment is not attached yet.
     */
    protected BaseFragment getCurrentFragment() {
        return pagerAdapter.getFragmentAt(mViewPager.getCurrentItem());
    }


    /**
     * A category change reloads and rebuilds the tabs; a box change moves to the stored box id;
     * other types are ignored.
     */
    public void onEventMainThread(CommonMessage msg) {
        switch (msg.type) {
            case ON_SWITCH_CATEGORY:
                initTabs();
                break;
            case ON_SWITCH_QUESTION_BOX:
                selectQuestionBoxById(EduPrefStore.getInstance().getQuestionBoxId(getContext()));
                break;
        }
    }

    protected abstract BaseFragment createFragment(QuestionBox questionBox);

    /**
     * Subclasses may return another layout, which must hold view_pager, tablayout and
     * icon_add_category; root_view is optional.
     */
    protected int getLayoutId(){
        return R.layout.fragment_base_category_tab;
    }

    /**
     * ViewPager的适配器
     */
    private class ViewPagerFragmentAdapter extends FragmentPagerAdapter {

        public ViewPagerFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Delegates unchanged; the cast requires every page to be a BaseFragment.
            BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
            return fragment;
        }

        @Override
        public Fragment getItem(int position) {
            // A page created as the current item is marked selected at creation.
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
            // Every page counts as changed on a data update, so pages are recreated.
            return POSITION_NONE;
        }

        @Override
        public long getItemId(int position) {
            // Box id keys each page, so fragment tags follow boxes rather than positions.
            return questionBoxes.get(position).getId();
        }

        public BaseFragment getFragmentAt(int position) {
            // Tag from pager id and box id, looked up in the child fragment manager.
            String fragmentTag = BaseFragment.makeFragmentName(mViewPager.getId(), getItemId(position));
            return (BaseFragment) getChildFragmentManager().findFragmentByTag(fragmentTag);
        }
    }

    /**
     * Return true for a 22 dp indicator inset instead of 5.
     */
    protected boolean useDpIndicatorMargin() { return false; }

}
