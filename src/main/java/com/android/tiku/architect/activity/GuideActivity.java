/*
 * Shows a four-page swipeable image guide and then sends the user to the next screen that fits
 * their account state. initPager builds the page views and the dot indicators and wires the pager
 * listener. The start button appears only on the last page. Tapping it runs navigateAfterGuide,
 * which chooses login, phone verification, course selection or home.
 */
package com.android.tiku.architect.activity;

import android.app.Activity;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.platform.widgets.viewpager.indicator.CirclePageIndicatorV2;
import com.lorlanex.android.tiku.common.base.BaseActivity;
import com.android.tiku.architect.storage.sp.EduPrefStore;
import com.lorlanex.android.tiku.utils.ActUtils;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    /**
     * Page views, built once in initPager and reused by the adapter. Their order is the page
     * order.
     */
    private List<ImageView> pageImages;
    /**
     * Indicator dots taken from the layout. Each dot is tagged with its index so that
     * onPageSelected can match it against the selected position.
     */
    private List<ImageView> indicatorImages = new ArrayList<>();
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.indicator_image)
    LinearLayout mIndicator;
    @BindView(R.id.indicator)
    CirclePageIndicatorV2 indicator;
    @BindView(R.id.bt_play)
    Button mPlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        ButterKnife.bind(this);

        initPager();
    }

    /**
     * Every child of mIndicator must be an ImageView, or the cast throws ClassCastException. The
     * tags set here are autoboxed through Integer.valueOf, which is what makes the later identity
     * comparison work.
     */
    private void initPager() {
        int count = mIndicator.getChildCount();
        for (int i = 0; i < count; i++) {
            mIndicator.getChildAt(i).setTag(i);
            indicatorImages.add((ImageView) mIndicator.getChildAt(i));
        }
        pageImages = new ArrayList<>();

        ImageView imageView1 = new ImageView(this);
        imageView1.setBackgroundResource(R.mipmap.guide_page_1);
        imageView1.setScaleType(ImageView.ScaleType.FIT_XY);

        ImageView imageView2 = new ImageView(this);
        imageView2.setBackgroundResource(R.mipmap.guide_page_2);
        imageView2.setScaleType(ImageView.ScaleType.FIT_XY);

        ImageView imageView3 = new ImageView(this);
        imageView3.setImageResource(R.mipmap.guide_page_3);
        imageView3.setScaleType(ImageView.ScaleType.FIT_XY);

        ImageView imageView4 = new ImageView(this);
        imageView4.setImageResource(R.mipmap.guide_page_4);
        imageView4.setScaleType(ImageView.ScaleType.FIT_XY);

        pageImages.add(imageView1);
        pageImages.add(imageView2);
        pageImages.add(imageView3);
        pageImages.add(imageView4);

        // The adapter is set before the indicator is attached, so the indicator sees a pager that
        // already has its pages.
        mViewPager.setAdapter(new MyPagerAdapter());
        indicator.setViewPager(mViewPager);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With four pages the button shows only at position 3. The click listener is set
                // again each time that page is selected. ViewPager does not fire onPageSelected
                // for the initial page 0, so until the first swipe the button and dots keep their
                // layout state.
                if (position == pageImages.size() - 1) {
                    mPlay.setVisibility(View.VISIBLE);
                    mPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            navigateAfterGuide(GuideActivity.this);
                        }
                    });
                } else {
                    mPlay.setVisibility(View.GONE);
                }
                for (ImageView iv : indicatorImages) {
                    // Tags and positions are compared as object references. This holds because
                    // both values come from Integer.valueOf, which caches small values such as 0
                    // to 3. For example, position 2 matches the dot whose tag was set from i = 2.
                    if (iv.getTag() == Integer.valueOf(position)) {
                        iv.setBackgroundResource(R.mipmap.shape_indicator_image_selected);
                    } else {
                        iv.setBackgroundResource(R.mipmap.shape_indicator_image_default);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 引导页跳转逻辑
     */
    private void navigateAfterGuide(Activity activity){
        // With no user, go to login. A verified user with stored question boxes goes home. A
        // verified user whose stored string is null or empty goes to course selection. An
        // unverified user goes to phone verification.
        User user = UserHelper.getUser(this);
        if (user != null){  // 用户已登录
            if (user.isMobileVerified()) {    // 手机号已验证
                   String jsonString= EduPrefStore.getInstance().getChosenQuestionBoxes(activity);
                    if (!TextUtils.isEmpty(jsonString)){
                        ActUtils.startHomeAct(activity,true);
                    }else{
                        ActUtils.toCourseMangerAct(activity,true,true,true);
                    }
            } else {
                ActUtils.toPhoneVerifyAct(activity, true);
            }
        }else {
            ActUtils.toLoginAct(activity,true);
        }
    }

    /**
     * Serves the prebuilt pageImages instead of inflating views. Each view doubles as its page
     * key, so isViewFromObject only needs an identity check.
     */
    class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageImages.size();
        }

        /**
         * Adds the stored view for this position to the pager and returns that same view as the
         * key that destroyItem and isViewFromObject receive later.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(pageImages.get(position));
            return pageImages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            ((ViewPager) container).removeView(pageImages.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
