/*
 * Shows a two-tab screen with mock exams on page 0 and past real exam papers on page 1. The router
 * registers it at "/historyTestExam" behind LoginInterceptor. onCreate finds the views by id, sets
 * the title from the "arrow_title" extra, attaches the two-page adapter to the ViewPager and links
 * the TabLayout to it. Page changes then select the matching tab.
 */
package com.lorlanex.android.tiku.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.didi.drouter.annotation.Router;
import com.google.android.material.tabs.TabLayout;
import com.lorlanex.android.service.account.LoginInterceptor;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.common.base.BaseActivity;
import com.lorlanex.android.tiku.frg.historyandsimulte.CategoryHistoryRealFragment;
import com.lorlanex.android.tiku.frg.historyandsimulte.CategorySimulExamFragment;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

@Router(path = "/historyTestExam", interceptor = LoginInterceptor.class)
public class HistoryTestExamActivity extends BaseActivity {
  private MyFragmentPagerAdapter pagerAdapter;
  TextView mTvArrowTitle;
  TextView mTvMiddleTitle;
  TabLayout mTabLayout;
  ViewPager mViewPager;

  public HistoryTestExamActivity() {
  }

  /**
   * Puts the title under the same key that initTitle reads; a missing extra leaves the title null.
   */
  public static Intent createIntent(Context context, String title) {
    Intent intent = new Intent(context, HistoryTestExamActivity.class);
    intent.putExtra("arrow_title", title);
    return intent;
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_history_test);
    // The views are looked up directly, and all four must be set before initTitle and the adapter
    // setup use them.
    this.mTvArrowTitle = findViewById(R.id.tv_arrow_title);
    this.mTvMiddleTitle = findViewById(R.id.tv_middle_title);
    this.mTabLayout = findViewById(R.id.tab_layout);
    this.mViewPager = findViewById(R.id.view_pager);
    this.initTitle();
    this.pagerAdapter = new HistoryTestExamActivity.MyFragmentPagerAdapter(this.getSupportFragmentManager());
    this.mViewPager.setAdapter(this.pagerAdapter);
    // Builds the tabs from the adapter, taking their labels from getPageTitle.
    this.mTabLayout.setupWithViewPager(this.mViewPager);
    this.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      public void onPageSelected(int position) {
        // Positions are only 0 or 1, matching the two tabs, so getTabAt finds a tab here.
        mTabLayout.getTabAt(position).select();
      }

      public void onPageScrollStateChanged(int state) {
      }
    });
  }

  private void initTitle() {
    this.mTvMiddleTitle.setText(this.getIntent().getStringExtra("arrow_title"));
    this.mTvArrowTitle.setOnClickListener(new View.OnClickListener() {
      @Instrumented
      public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The back arrow behaves the same as the system back button.
        HistoryTestExamActivity.this.onBackPressed();
      }
    });
  }

  private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    public MyFragmentPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    public int getItemPosition(Object object) {
      // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so it
      // rebuilds them.
      return POSITION_NONE;
    }

    public Fragment getItem(int position) {
      // Position 0 gives the mock exam fragment and any other position gives the past papers
      // fragment, which with a count of 2 means position 1.
      return position == 0?CategorySimulExamFragment.newInstance():CategoryHistoryRealFragment.newInstance();
    }

    public int getCount() {
      return 2;
    }

    public CharSequence getPageTitle(int position) {
      // The tab labels read "mock exam" for page 0 and "past real exam papers" otherwise.
      return position == 0?"模拟考试":"历年真题";
    }
  }
}
