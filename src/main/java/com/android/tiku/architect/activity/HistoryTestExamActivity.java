package com.android.tiku.architect.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.base.BaseActivity;
import com.android.tiku.architect.frg.HistoryRealFragment;
import com.android.tiku.architect.frg.SimulExamFragment;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Two-tab screen: simulated exams at tab 0 and past papers at tab 1. The header title comes from
 * the "arrow_title" extra.
 */
public class HistoryTestExamActivity extends BaseActivity {
  private MyFragmentPagerAdapter pagerAdapter;
  @BindView(R.id.tv_arrow_title) TextView mTvArrowTitle;
  @BindView(R.id.tv_middle_title) TextView mTvMiddleTitle;
  @BindView(R.id.tab_layout) TabLayout mTabLayout;
  @BindView(R.id.view_pager) ViewPager mViewPager;

  public HistoryTestExamActivity() {
  }

  /**
   * initTitle() reads the title back under the same "arrow_title" key.
   */
  public static Intent createIntent(Context context, String title) {
    Intent intent = new Intent(context, HistoryTestExamActivity.class);
    intent.putExtra("arrow_title", title);
    return intent;
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_history_test);
    ButterKnife.bind(this);
    this.initTitle();
    this.pagerAdapter = new HistoryTestExamActivity.MyFragmentPagerAdapter(this.getSupportFragmentManager());
    this.mViewPager.setAdapter(this.pagerAdapter);
    this.mTabLayout.setupWithViewPager(this.mViewPager);
    // Keeps the selected tab in step with the page the user swipes to.
    this.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      public void onPageSelected(int position) {
        mTabLayout.getTabAt(position).select();
      }

      public void onPageScrollStateChanged(int state) {
      }
    });
  }

  /**
   * A null or absent title extra leaves the middle title empty.
   */
  private void initTitle() {
    this.mTvMiddleTitle.setText(this.getIntent().getStringExtra("arrow_title"));
    // The arrow behaves exactly like the system back button.
    this.mTvArrowTitle.setOnClickListener(new View.OnClickListener() {
      @Instrumented
      public void onClick(View view) {
        VdsAgent.onClick(this, view);
        HistoryTestExamActivity.this.onBackPressed();
      }
    });
  }

  private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    public MyFragmentPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    /**
     * POSITION_NONE makes the pager treat every page as changed whenever the adapter is notified.
     */
    public int getItemPosition(Object object) {
      return POSITION_NONE;
    }

    /**
     * Any position other than 0 yields the past-papers page, and getCount keeps positions at 0 and
     * 1.
     */
    public Fragment getItem(int position) {
      return position == 0?SimulExamFragment.newInstance():HistoryRealFragment.newInstance();
    }

    public int getCount() {
      return 2;
    }

    /**
     * Titles must stay in the same order as getItem(): 0 is the simulated exam, 1 is past papers.
     */
    public CharSequence getPageTitle(int position) {
      return position == 0?"模拟考试":"历年真题";
    }
  }
}
