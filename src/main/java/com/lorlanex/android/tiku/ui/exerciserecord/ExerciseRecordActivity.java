/*
 * Shows the user's exercise records as three swipeable pages with a radio-button tab strip and an
 * underline indicator above them. The first page is chapter practice; the other two are record
 * lists of the same fragment type built with different arguments. Tab buttons and fragments are
 * added in the same order, so a tab's index in tabButtons is also its page index. Checking a tab
 * moves the pager, and a swipe to another page recolors and checks the matching tab, keeping both
 * in step.
 */
package com.lorlanex.android.tiku.ui.exerciserecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanex.android.tiku.R;
import com.android.tiku.architect.adapter.RecordViewPagerAdapter;
import com.lorlanex.android.tiku.common.base.BaseActivity;
import com.lorlanex.android.tiku.common.base.BaseFragment;
import com.android.tiku.architect.common.ui.PagerIndicator.UnderlinePageIndicator;
import com.android.tiku.architect.frg.ChapterExerciseFragment;
import com.android.tiku.architect.frg.RealAndSimulateRecordFragment;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

public class ExerciseRecordActivity extends BaseActivity {

    /**
     * A context that is not an Activity has no task to start into, so the intent gets
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ExerciseRecordActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @BindView(R.id.tv_arrow_title)TextView mTvArrowTitle;
    @BindView(R.id.tv_middle_title)TextView mTvMiddleTitle;
    @BindView(R.id.rb_chapter)RadioButton mRbChapter;
    @BindView(R.id.rb_real)RadioButton mRbReal;
    @BindView(R.id.rb_simulate)RadioButton mRbSimulate;
    @BindView(R.id.rg)RadioGroup mRadioGroup;
    @BindView(R.id.viewpager)ViewPager mViewPager;
    @BindView(R.id.indicator)UnderlinePageIndicator mIndicator;
    @BindView(R.id.rb_excellent)RadioButton mRbExcellent;

    private RadioButton[] tabButtons;
    private RecordViewPagerAdapter pagerAdapter;
    private List<BaseFragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_exercise_record);
        // Binding must come before the init calls, which all use the bound views. initViewPager
        // also runs before initRadioGroup, because the radio listener reads tabButtons.
        ButterKnife.bind(this);
        initTitle();
        initViewPager();
        initRadioGroup();
    }

    private void initTitle(){
        mTvMiddleTitle.setText("练习记录");
        mTvArrowTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onBackPressed();
            }
        });
    }

    private void initRadioGroup() {
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                VdsAgent.onCheckedChanged(this, group, checkedId);
                // The checked id is mapped to its index among tabButtons, and that same index
                // selects the page.
                selectTab(tabButtons, indexOfTabId(checkedId));
                mViewPager.setCurrentItem(indexOfTabId(checkedId));
            }
        });
    }

    /**
     * Resets every tab to gray, then colors and checks the current one. When a swipe checks a new
     * tab, the radio listener runs once more and asks for the page already shown. Checking an
     * already checked button fires no further change, so the two listeners settle.
     */
    private void selectTab(RadioButton[] tabs, int current) {
        for (RadioButton tab : tabs) {
            tab.setTextColor(getResources().getColor(R.color.base_text_gray));
        }

        tabs[current].setTextColor(getResources().getColor(R.color.base_text_green));
        tabs[current].setChecked(true);
    }

    private void initViewPager(){
        List<RadioButton> tabs = new ArrayList<>();
        fragments = new ArrayList<>();

        fragments.add(new ChapterExerciseFragment());
        tabs.add(mRbChapter);
        mRbChapter.setVisibility(View.VISIBLE);

        fragments.add(RealAndSimulateRecordFragment.newInstance(2));
        tabs.add(mRbReal);
        mRbReal.setVisibility(View.VISIBLE);

        fragments.add(RealAndSimulateRecordFragment.newInstance(3));
        tabs.add(mRbSimulate);
        mRbSimulate.setVisibility(View.VISIBLE);

        // Copied into an array in the order added, which matches the order of the fragments list.
        tabButtons = new RadioButton[tabs.size()];
        tabs.toArray(tabButtons);

        pagerAdapter = new RecordViewPagerAdapter(getSupportFragmentManager(), mViewPager, fragments);

        // Page changes are observed through the indicator's listener rather than one set on the
        // pager.
        mIndicator.setViewPager(mViewPager);
        mIndicator.setFades(false);
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(tabButtons, position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Linear search over the tab buttons; returns -1 when no tab has the id.
     */
    private int indexOfTabId(int checkedId) {
        for (int i = 0; i < tabButtons.length; i++) {
            if (tabButtons[i].getId() == checkedId) return i;
        }
        return -1;
    }
}
