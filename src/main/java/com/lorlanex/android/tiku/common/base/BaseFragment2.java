package com.lorlanex.android.tiku.common.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.storage.bean.QuestionBox;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;

import java.util.List;

import events.AnnounceReadEvent;

/**
 * A page with one tab per QuestionBox of the current second-level category, the page of each box
 * built by createPage. The selected box is stored in AppPrefs, as BaseCategoryTabActivity does.
 */
public class BaseFragment2 extends BaseFragment {
    protected List<QuestionBox> questionBoxes;
    protected ViewPager viewPager;
    protected TabLayout tabLayout;
    private FragmentPagerAdapter pagerAdapter;

    /** The page of one box; by default the question page of the box. */
    protected BaseFragment createPage(QuestionBox box) {
        return createQuestionFragment(box);
    }

    protected BaseFragment createQuestionFragment(QuestionBox box) {
        throw new UnsupportedOperationException(getClass().getName() + " builds no page for a box");
    }

    /** True keeps the pages next to the current one built. */
    protected boolean isPreloadEnabled() {
        return false;
    }

    protected int getLayoutId() {
        return R.layout.fragment_base_category_tab;
    }

    /** The header above the tabs, if the layout has one. */
    @Nullable
    protected View getTopView() {
        return null;
    }

    /** The banner above the tabs, if the page has one. */
    @Nullable
    public View getBannerView() {
        return null;
    }

    /** Locks (or unlocks) swiping between the boxes' pages; pages that can be locked override it. */
    public void setSwipeLocked(boolean isLocked) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        viewPager = root.findViewById(R.id.view_pager);
        tabLayout = root.findViewById(R.id.tab_layout);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                QuestionBox box = questionBoxes.get(position);
                // Only boxes with a positive id are stored as the current box.
                if (box.getId() > 0) {
                    AppPrefs.getInstance().setCurrentQuestionBoxId(getContext(), String.valueOf(box.getId()));
                    AppPrefs.getInstance().setCurrentQuestionCategoryId(getContext(), box.getCategory_id() + "");
                }
                BaseFragment page = getFragmentAt(position);
                if (page != null) {
                    page.onSelect();
                }
            }
        });
        initTabs();
    }

    private void initTabs() {
        String category = AppPrefs.getInstance().getCurrentSecondCategory(getContext());
        questionBoxes = AppPrefs.getInstance().getEditSubjectBoxes(getContext(),
                TextUtils.isEmpty(category) ? 0 : Integer.parseInt(category));
        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return questionBoxes == null ? 0 : questionBoxes.size();
            }

            @Override
            public Fragment getItem(int position) {
                return createPage(questionBoxes.get(position));
            }

            @Override
            public long getItemId(int position) {
                return questionBoxes.get(position).getId();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return questionBoxes.get(position).getName();
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(isPreloadEnabled() ? 2 : 1);
        if (tabLayout != null) {
            tabLayout.setupWithViewPager(viewPager);
        }
        selectQuestionBoxById(AppPrefs.getInstance().getCurrentQuestionBoxId(getContext()));
    }

    /** Falls back to the first tab when the id is empty or matches no box. */
    private void selectQuestionBoxById(String boxId) {
        int index = 0;
        for (int i = 0; questionBoxes != null && i < questionBoxes.size(); i++) {
            if (String.valueOf(questionBoxes.get(i).getId()).equals(boxId)) {
                index = i;
                break;
            }
        }
        viewPager.setCurrentItem(index);
    }

    /** Null until the page of that position was built. */
    @Nullable
    protected BaseFragment getFragmentAt(int position) {
        return (BaseFragment) getChildFragmentManager().findFragmentByTag(
                makeFragmentName(viewPager.getId(), pagerAdapter.getItemId(position)));
    }

    @Nullable
    public BaseFragment getCurrentFragment() {
        return questionBoxes == null || questionBoxes.isEmpty() ? null : getFragmentAt(viewPager.getCurrentItem());
    }

    /** A category switch rebuilds the tabs; a box switch selects the stored box. */
    public void onEventMainThread(AnnounceReadEvent event) {
        if (event.type == AnnounceReadEvent.EventType.ON_SWITCH_CATEGORY) {
            initTabs();
        } else if (event.type == AnnounceReadEvent.EventType.ON_SWITCH_QUESTION_BOX) {
            selectQuestionBoxById(AppPrefs.getInstance().getCurrentQuestionBoxId(getContext()));
        }
    }
}
