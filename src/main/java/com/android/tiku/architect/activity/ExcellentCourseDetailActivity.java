/*
 * Shows one course's details: title, time, prices, a limited-discount countdown, buyer or stock
 * info, four tabs (introduction, schedule, teacher, comments) in a pager, a buy-or-share button
 * and a call button. onCreate binds views and then reads the intent; a positive course id triggers
 * a network load, otherwise a "recommend" parcel from the intent is shown directly. Either way
 * initFragments runs before bindRecommend, because the tabs need the loaded Recommend. While a
 * discount is running, RefreshHandler calls bindRecommend about once a second; onResume restarts
 * that loop and onStop stops it. A share-success event turns the share button back into buy.
 */
package com.android.tiku.architect.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.android.tiku.architect.activity.brushquestion.ShareMenuWindow;
import com.android.tiku.architect.adapter.RecordViewPagerAdapter;
import com.lorlanex.android.tiku.common.base.BaseFragment;
import com.lorlanex.android.tiku.common.base.BaseThemeActivity;
import com.android.tiku.architect.common.base.ScrollLayoutViewPagerFragment;
import com.android.tiku.architect.common.message.CommonMessage;
import com.lorlanex.android.tiku.common.ui.CryErrorPage;
import com.android.tiku.architect.common.ui.PagerIndicator.UnderlinePageIndicator;
import com.android.tiku.architect.dataloader.CommonDataLoader;
import com.android.tiku.architect.dataloader.base.DataFailType;
import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.android.tiku.architect.frg.CourseCommentFragment;
import com.android.tiku.architect.frg.WebViewFragment;
import com.android.tiku.architect.model.CourseComent;
import com.android.tiku.architect.model.Recommend;
import com.lorlanex.android.tiku.utils.ActUtils;
import com.lorlanex.android.tiku.utils.LogUtils;
import com.android.tiku.architect.utils.ShareCoursUtils;
import com.android.tiku.architect.utils.ShareHelper;
import com.android.tiku.architect.utils.TimeStringUtil;
import com.lorlanex.android.tiku.utils.ToastUtils;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import zaltenex.com.offlinecourse.SignalHandler;

import java.util.ArrayList;
import java.util.List;

import ru.noties.scrollable.CanScrollVerticallyDelegate;
import ru.noties.scrollable.OnFlingOverListener;
import ru.noties.scrollable.OnScrollChangedListener;
import ru.noties.scrollable.ScrollableLayout;

public class ExcellentCourseDetailActivity extends BaseThemeActivity implements View.OnClickListener {

    @BindView(R.id.tvTitle)
    TextView mTitle;
    @BindView(R.id.tvMiddleTitle)
    TextView tvMiddleTitle;
    @BindView(R.id.btnTitleRight)
    Button mBtnTitleRight;
    @BindView(R.id.errorPage)
    CryErrorPage mErrorPage;
    @BindView(R.id.tvName)
    TextView mTvTitle;
    @BindView(R.id.tvTime)
    TextView mTvTime;
    @BindView(R.id.tvPrice)
    TextView mTvPrice;
    @BindView(R.id.tvOriginalPrice)
    TextView mTvOriginalPrice;
    @BindView(R.id.rb_1)
    RadioButton mRb1;
    @BindView(R.id.rb_2)
    RadioButton mRb2;
    @BindView(R.id.rb_3)
    RadioButton mRb3;
    @BindView(R.id.rb_4)
    RadioButton mRb4;
    @BindView(R.id.rg_group)
    RadioGroup mRgGroup;
    @BindView(R.id.indicator)
    UnderlinePageIndicator mIndicator;
    @BindView(R.id.pager)
    ViewPager mPager;
    @BindView(R.id.llyt_buy)
    LinearLayout mLlytBuy;
    @BindView(R.id.rb_buy)
    RadioButton rb_buy;

    @BindView(R.id.scrollable_layout)
    ScrollableLayout mScrollableLayout;
    @BindView(R.id.tab_container)
    View mTabContainer;

    /**
     * Tab buttons in the same order as the fragments list, so an index picks both a button and a
     * pager page; filled in initFragments.
     */
    private RadioButton[] radioButtons;
    /**
     * Pager pages; stays null until initFragments, which the scroll callbacks check before using
     * it.
     */
    private ArrayList<BaseFragment> fragments;

    /**
     * 课程id
     */
    private int courseId;
    /**
     * 首页传递的推荐对象
     */
    private Recommend recommend;

    @BindView(R.id.mLayout)
    View contentLayoutView;
    @BindView(R.id.discount_time_view)
    View discount_time_view;
    @BindView(R.id.text_discount_time)
    TextView text_discount_time;
    @BindView(R.id.text_buy_number)
    TextView text_buy_number;
    /**
     * Drives the discount countdown; message what=0 is the only message it is sent.
     */
    private RefreshHandler refreshHandler;

    /**
     * 是否可以分享
     */
    private boolean shareAction = false;
    /**
     * 是否是推荐页面进入
     */
    private boolean fromRecommend = false;

    /**
     * Builds the launch intent with the course id and the recommend-entry flag; it puts no
     * "recommend" parcel, so with an id of 0 or less the new screen finishes.
     */
    public static Intent newIntent(Context context, int id, boolean isFromRecommend) {
        Intent intent = new Intent(context, ExcellentCourseDetailActivity.class);
        intent.putExtra("extra_course_id", id);
        intent.putExtra("isFromRecommendActivity", isFromRecommend);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_excellent_course_detail);

        // Views must be bound before any of the init methods below touch them.
        ButterKnife.bind(this);
        initTitleBar();
        bindClickListeners();
        initScrollableLayout();

        shareHelper = new ShareHelper(this);
        refreshHandler = new RefreshHandler(this);

        readIntentExtras();

        // A positive id means the details come from the server; otherwise only a passed-in
        // Recommend can fill the screen, and with neither there is nothing to show.
        if (this.courseId > 0) {
            loadCourseDetail();
        } else {
            if (recommend != null) {
                initFragments();
                bindRecommend(recommend);
            } else {
                LogUtils.w(this, "id lt 0 and Recommend is null");
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shareHelper != null) {
            shareHelper.destroy();
        }
    }

    /**
     * Ties the outer collapsing header to the current pager page, so scrolling and flings hand off
     * between the header and the page's own content.
     */
    private void initScrollableLayout() {
        mScrollableLayout.setDraggableView(mTabContainer);
        mScrollableLayout.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
            @Override
            public boolean canScrollVertically(int direction) {
                if (fragments == null) {
                    return false;
                }
                // Casts the current page; each page added in initFragments is treated as a
                // ScrollLayoutViewPagerFragment here.
                ScrollLayoutViewPagerFragment pagerFragment = (ScrollLayoutViewPagerFragment) fragments.get(mPager.getCurrentItem());
                return pagerFragment != null && pagerFragment.canScrollVertically(direction);
            }
        });
        mScrollableLayout.setOnFlingOverListener(new OnFlingOverListener() {
            @Override
            public void onFlingOver(int velocityY, long duration) {
                if (fragments == null) {
                    return;
                }
                ScrollLayoutViewPagerFragment pagerFragment = (ScrollLayoutViewPagerFragment) fragments.get(mPager.getCurrentItem());
                if (pagerFragment != null) {
                    pagerFragment.onFlingOver(velocityY, duration);
                }
            }
        });

        mScrollableLayout.addOnScrollChangedListener(new OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int y, int oldY, int maxY) {
                // The tab bar stays put until the scroll reaches maxY and then moves down by the
                // overshoot, keeping it pinned at the top; e.g. y=520, maxY=500 gives a 20 px
                // shift, while y=300 gives 0.
                float scale = y < maxY ? 0 : y - maxY;
                mTabContainer.setTranslationY(scale);
            }
        });
    }

    /**
     * Requests the course by id as a string; a null result is dropped without any message, and a
     * failure hides the content and shows the error page.
     */
    private void loadCourseDetail() {
        CommonDataLoader.getInstance().loadData(this, this, new IBaseLoadHandler() {
            @Override
            public void onDataBack(Object o) {
                if (o != null) {
                    recommend = (Recommend) o;
                    initFragments();
                    bindRecommend(recommend);
                }
            }

            @Override
            public void onDataFail(DataFailType type) {
                LogUtils.e(this, type.toString());
                contentLayoutView.setVisibility(View.GONE);
                mErrorPage.setErrorDest("当前课程详情不存在！");
                mErrorPage.setVisibility(View.VISIBLE);
            }
        }, String.valueOf(this.courseId));
    }

    private void readIntentExtras() {
        recommend = getIntent().getParcelableExtra("recommend");
        this.courseId = getIntent().getIntExtra("extra_course_id", 0);
        fromRecommend = getIntent().getBooleanExtra("isFromRecommendActivity", false);

        // Share mode applies only when the screen was opened from the recommend flow and this
        // course id is not yet stored as shared; the button text follows that choice.
        shareAction = (fromRecommend && !ShareCoursUtils.isCourseIdShared(this, courseId));
        if (shareAction) {
            // 立即分享
            rb_buy.setText("立即分享");
        } else {
            // 去购买
            rb_buy.setText("去购买");
        }
    }

    private void bindClickListeners() {
        mLlytBuy.setOnClickListener(this);
    }

    /**
     * Fills the header from a Recommend. The countdown handler calls this once a second, so every
     * step must be safe to repeat.
     */
    private void bindRecommend(Recommend recommend) {
        mTvTitle.setText(recommend.lessonName);
        mTvTime.setText(recommend.timeArrange);
        // Null prices show as an empty string; non-null ones are printed through intValue().
        mTvPrice.setText(recommend.price == null ? "" : recommend.price.intValue() + "");
        mTvOriginalPrice.setText("原价￥" + (recommend.oldPrice == null ? "" : recommend.oldPrice.intValue() + ""));
        // The original price is always drawn struck through; it is only made visible during a
        // limited discount.
        mTvOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        if (recommend.isDiscountedLimit()) {
            mTvOriginalPrice.setVisibility(View.VISIBLE);
            discount_time_view.setVisibility(View.VISIBLE);
            text_discount_time.setText(Html.fromHtml("距结束还剩" + TimeStringUtil.getLessTime(recommend.endTime)));
            // Schedules the next tick, so each redraw during a discount queues the one after it.
            startCountdown();
        } else {
            mTvOriginalPrice.setVisibility(View.INVISIBLE);
            discount_time_view.setVisibility(View.GONE);
        }

        // The option code picks the line under the price: 0 hides it, 1 shows the buyer count, 2
        // shows the remaining stock, and any other value leaves that line unchanged.
        rb_buy.setEnabled(true);
        if (recommend.marketingOpt != null) {
            if (recommend.marketingOpt == 0) {
                text_buy_number.setVisibility(View.GONE);
            } else if (recommend.marketingOpt == 1) {
                text_buy_number.setVisibility(View.VISIBLE);
                text_buy_number.setText("已有" + recommend.purchaser + "人购买");
            } else if (recommend.marketingOpt == 2) {
                text_buy_number.setVisibility(View.VISIBLE);
                text_buy_number.setText("剩余：" + recommend.stock);
                // Zero stock changes the buy area to sold out and disables its clicks; rb_buy
                // stays enabled but the click listener sits on mLlytBuy.
                if (recommend.stock == 0) {
                    mLlytBuy.setBackgroundResource(R.color.common_white);
                    rb_buy.setText("已售罄");
                    mLlytBuy.setEnabled(false);
                }
            }
        } else {
            text_buy_number.setVisibility(View.GONE);
        }
    }

    private void initTitleBar() {
        tvMiddleTitle.setText("课程详情");
        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onBackPressed();
            }
        });
        mBtnTitleRight.setOnClickListener(this);
    }

    /**
     * Builds the four pages: three web pages whose HTML comes from "content" arguments, then the
     * comment list. Their order must match radioButtons.
     */
    private void initFragments() {
        radioButtons = new RadioButton[4];
        radioButtons[0] = mRb1;
        radioButtons[1] = mRb2;
        radioButtons[2] = mRb3;
        radioButtons[3] = mRb4;
        fragments = new ArrayList<>();
        WebViewFragment introduceFragment = new WebViewFragment();
        Bundle introduceBundle = new Bundle();
        introduceBundle.putString("content", recommend.lessonIntroduce);
        introduceFragment.setArguments(introduceBundle);

        Bundle scheduleBundle = new Bundle();
        WebViewFragment scheduleFragment = new WebViewFragment();
        scheduleBundle.putString("content", recommend.curriculumSchedule);
        scheduleFragment.setArguments(scheduleBundle);

        Bundle teacherBundle = new Bundle();
        WebViewFragment teacherFragment = new WebViewFragment();
        teacherBundle.putString("content", recommend.teacherIntroduce);
        teacherFragment.setArguments(teacherBundle);

        //noinspection ConstantConditions
        CourseCommentFragment commentFragment = CourseCommentFragment.newInstance(recommend.groupId);
        commentFragment.setOnCommentCountChangeListener(new CourseCommentFragment.OnCommentCountChangeListener() {
            @Override
            public void onCommentCountChanged(int count) {
                mRb4.setText("评论(" + count + ")");
            }
        });
        initCommentPresenter();

        fragments.add(introduceFragment);
        fragments.add(scheduleFragment);
        fragments.add(teacherFragment);
        fragments.add(commentFragment);

        // Tapping a tab maps the checked button id to its index, then colours the tabs and moves
        // the pager to the same page.
        mRgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                VdsAgent.onCheckedChanged(this, group, checkedId);
                selectTab(radioButtons, indexOfTab(checkedId));
                mPager.setCurrentItem(indexOfTab(checkedId));
            }
        });
        new RecordViewPagerAdapter(getSupportFragmentManager(), mPager, fragments);
        mIndicator.setViewPager(mPager);
        mIndicator.setFades(false);

        // Swiping the pager runs the reverse path: the page index selects and colours the matching
        // tab.
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(radioButtons, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mPager.setCurrentItem(0); //默认显示第一页
    }

    /**
     * Resets every tab to grey and then highlights and checks only the one at index; an index
     * outside 0 to 3 throws.
     */
    private void selectTab(RadioButton[] buttons, int index) {
        for (RadioButton radioButton : buttons) {
            radioButton.setTextColor(Color.parseColor("#666666"));
        }
        buttons[index].setTextColor(getResources().getColor(R.color.common_red_ef5036));
        buttons[index].setChecked(true);
    }

    /**
     * Finds a button's position in radioButtons by view id, returning -1 when no tab has that id.
     */
    private int indexOfTab(int btn_id) {
        for (int i = 0; i < radioButtons.length; i++) {
            if (radioButtons[i].getId() == btn_id) {
                return i;
            }
        }
        return -1;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.llyt_buy:
                // In buy mode, a missing Recommend does nothing and a groupId of 0 only shows a
                // toast; otherwise the pay page opens with a URL built from groupId and the user
                // passport.
                if (!shareAction) {
                    Recommend rc = this.recommend;

                    if (rc == null) {
                        return;
                    }

                    LogUtils.v(this, "Recommend's groupId=" + rc.groupId);
                    if (rc.groupId == 0) {
                        ToastUtils.showShort(getApplicationContext(), getString(R.string.common_order_detail));
                        return;
                    }
                    ActUtils.toPayWebAct(
                            this, 3,
                            getString(R.string.payUrl,
                                    String.valueOf(rc.groupId),
                                    UserHelper.getUserPassport(this)),
                            false
                    );
                } else {
                    showShareMenu();
                }
                break;
            case R.id.btnTitleRight:      // 右侧电话客服
                //调用系统的拨号服务实现电话拨打功能
                {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4000000000"));
                    // Without CALL_PHONE already granted the tap is ignored silently; no
                    // permission request is made.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Uses a second comment loader for the same groupId, only to keep the comment count in the
     * fourth tab label up to date after refreshes and load-more.
     */
    private void initCommentPresenter() {
        CourseCommentFragment.CommentPresenter commentPresenter = new CourseCommentFragment.CommentPresenter(this, recommend.groupId);
        commentPresenter.setOnRefreshViewEvent(new CourseCommentFragment.OnRefreshViewEvent() {
            @Override
            public void onRefreshStart() {
            }

            @Override
            public void onRefreshSuccess(List<CourseComent.GoodsEvalsBean> data, int count) {
                mRb4.setText("评论(" + count + ")");
            }

            @Override
            public void onRefreshFail() {
            }

            @Override
            public void onLoadMoreStart() {
            }

            @Override
            public void onLoadMoreSuccess(List<CourseComent.GoodsEvalsBean> data, int count) {
                mRb4.setText("评论(" + count + ")");
            }

            @Override
            public void onLoadMoreFail() {
            }
        });
        commentPresenter.attach(this);
    }

    //--------------------SHARE----------------

    /**
     * 分享视图
     */
    private ShareMenuWindow shareMenuWindow;
    private ShareHelper shareHelper;


    /**
     * 显示分享菜单
     */
    private void showShareMenu() {
        // Created on the first tap and reused after that; a menu choice does nothing while
        // recommend is null.
        if (shareMenuWindow == null) {
            shareMenuWindow = new ShareMenuWindow(this, new ShareMenuWindow.OnShareMenuSelectListener() {
                @Override
                public void onShareMenuSelect(int viewId) {
                    if (recommend == null) {
                        return;
                    }
                    switch (viewId) {
                        case R.id.llWX:
                            shareHelper.shareWechat(recommend.shareImg);
                            break;
                        case R.id.llPYQ:
                            shareHelper.shareFriendCircle(recommend.shareImg);
                            break;
                    }
                }
            });
            shareMenuWindow.setFocusable(false);
        }

        View couponRoot = findViewById(R.id.pageRoot);
        shareMenuWindow.show(couponRoot);
    }

    // 分享结果回调
    @SuppressWarnings("unused")
    public void onEventMainThread(CommonMessage signal) {
        switch (signal.type) {
            case ON_SHARE_COURSE_WX_SUCCESS:
                if (fromRecommend) {
                    // 推荐课程的海报分享成功后, 标记为不可分享
                    shareAction = false;

                    // 缓存已经分享过的课程ID
                    ShareCoursUtils.saveSharedCourseId(ExcellentCourseDetailActivity.this, courseId);

                    rb_buy.setText("去购买");
                }
                break;
        }
    }

    /**
     * Null-safe check, so onResume works before an async load has filled recommend.
     */
    private boolean isDiscountLimited() {
        return recommend != null && recommend.isDiscountedLimit();
    }

    /**
     * Removes any queued tick first, so calls from bindRecommend, onResume and the handler leave
     * at most one tick pending, about 1000 ms ahead.
     */
    private void startCountdown() {
        if (refreshHandler.hasMessages(0)) {
            refreshHandler.removeMessages(0);
        }

        refreshHandler.start();
        refreshHandler.sendMessageDelayed(refreshHandler.obtainMessage(0), 1000);
    }

    private void stopCountdown() {
        refreshHandler.stop();
    }

    /**
     * Restarts the ticks that onStop ended, but only while the discount still applies.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isDiscountLimited()) {
            startCountdown();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopCountdown();
    }

    /**
     * Each tick redraws the header from the activity's current Recommend and queues the next tick
     * while the discount still holds.
     */
    private static class RefreshHandler extends SignalHandler<ExcellentCourseDetailActivity> {

        public RefreshHandler(ExcellentCourseDetailActivity activity) {
            super(activity);
        }

        @Override
        protected void handleMessage(ExcellentCourseDetailActivity activity, Message msg) {
            activity.bindRecommend(activity.recommend);
            if (activity.isDiscountLimited()) {
                activity.startCountdown();
            }
        }
    }
}
