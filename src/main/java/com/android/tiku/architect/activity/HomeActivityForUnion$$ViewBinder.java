/*
 * Connects each view field of HomeActivityForUnion to its view in the inflated layout, and clears
 * those fields again. bind looks up each id through the ButterKnife Finder, checks the view's type
 * against the field, and stores it on the target. unbind sets the same fields back to null.
 * ButterKnife.bind(this) in HomeActivityForUnion.onCreate runs bind right after setContentView, so
 * from that point on the activity reads these fields without null checks.
 */
package com.android.tiku.architect.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.ui.CircleImageView;
import com.android.tiku.architect.common.ui.CircleIndicator.CircleIndicator;
import com.android.tiku.architect.common.ui.ExerciseInfoLayout;
import com.android.tiku.architect.common.ui.FadingTopBar.FadingTopBar;
import com.android.tiku.architect.common.ui.FadingTopBar.ObservableScrollView;
import com.android.tiku.architect.common.ui.FloatingActionLayout;
import com.android.tiku.architect.common.ui.LoopViewPager.LoopViewPager;
import com.android.tiku.architect.common.ui.ScrollListView;
import com.android.tiku.architect.common.ui.SuperGridView;
import com.android.tiku.architect.common.ui.countdownview.CountdownView;

/**
 * The type parameter lets the same binder serve HomeActivityForUnion or a subclass. The fields are
 * assigned directly rather than by reflection, so each bound field must stay visible in this
 * package and keep the name used here.
 */
public class HomeActivityForUnion$$ViewBinder<T extends HomeActivityForUnion> implements ButterKnife.ViewBinder<T> {
    /**
     * Binds the views in the order the fields are declared. A failed lookup or cast throws partway
     * through, which leaves the fields bound before it set and the rest null. The source argument
     * is the object the Finder searches, here the activity passed to ButterKnife.bind.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup, and each field is assigned before the next
        // findRequiredView overwrites it.
        View view;
        // findRequiredView fails when the source has no view with this id. The quoted field name
        // only feeds the error message, so renaming a field means updating the string as well.
        view = (View) finder.findRequiredView(source, R.id.block_viewpager, "field 'mLoopViewPager'");
        // castView checks the found view against LoopViewPager. A layout that puts a different
        // widget type under block_viewpager fails here, at bind time, rather than at first use in
        // the activity.
        target.mLoopViewPager = (LoopViewPager) finder.castView(view, R.id.block_viewpager, "field 'mLoopViewPager'");
        view = (View) finder.findRequiredView(source, R.id.ltv_unactivated, "field 'tvActivated'");
        target.tvActivated = (CheckedTextView) finder.castView(view, R.id.ltv_unactivated, "field 'tvActivated'");
        view = (View) finder.findRequiredView(source, R.id.rgv_block, "field 'mGridView'");
        target.mGridView = (SuperGridView) finder.castView(view, R.id.rgv_block, "field 'mGridView'");
        view = (View) finder.findRequiredView(source, R.id.rgv_home_relative_course, "field 'hgvHomeRelativeCourse'");
        target.hgvHomeRelativeCourse = (SuperGridView) finder.castView(view, R.id.rgv_home_relative_course, "field 'hgvHomeRelativeCourse'");
        view = (View) finder.findRequiredView(source, R.id.sv_container, "field 'mScrollView'");
        target.mScrollView = (ObservableScrollView) finder.castView(view, R.id.sv_container, "field 'mScrollView'");
        view = (View) finder.findRequiredView(source, R.id.topbarImageView, "field 'ivOpenMenu'");
        target.ivOpenMenu = (ImageView) finder.castView(view, R.id.topbarImageView, "field 'ivOpenMenu'");
        view = (View) finder.findRequiredView(source, R.id.text_in_topbar, "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.text_in_topbar, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.rylt_container, "field 'mRyltContainer'");
        target.mRyltContainer = (RelativeLayout) finder.castView(view, R.id.rylt_container, "field 'mRyltContainer'");
        view = (View) finder.findRequiredView(source, R.id.tv_username, "field 'tvUserName'");
        target.tvUserName = (TextView) finder.castView(view, R.id.tv_username, "field 'tvUserName'");
        view = (View) finder.findRequiredView(source, R.id.bottom_adv_first_tv, "field 'mTvRelativeCourse'");
        target.mTvRelativeCourse = (TextView) finder.castView(view, R.id.bottom_adv_first_tv, "field 'mTvRelativeCourse'");
        // The divider fields are plain View, so they are stored without castView. home_divider5
        // feeds mDivider4 and home_divider6 feeds mDivider5, so the id numbers and field numbers
        // differ by one.
        view = (View) finder.findRequiredView(source, R.id.home_divider5, "field 'mDivider4'");
        target.mDivider4 = view;
        view = (View) finder.findRequiredView(source, R.id.home_divider6, "field 'mDivider5'");
        target.mDivider5 = view;
        view = (View) finder.findRequiredView(source, R.id.category_name, "field 'mCategoryName'");
        target.mCategoryName = (TextView) finder.castView(view, R.id.category_name, "field 'mCategoryName'");
        // box_group must be a ScrollListView, because the activity sets its SlideMenuAdapter on it
        // and opens subject selection from its item clicks.
        view = (View) finder.findRequiredView(source, R.id.box_group, "field 'mListView'");
        target.mListView = (ScrollListView) finder.castView(view, R.id.box_group, "field 'mListView'");
        view = (View) finder.findRequiredView(source, R.id.rlyt_exercise_info_accuracy, "field 'rlytExerciseInfoAccuracy'");
        target.rlytExerciseInfoAccuracy = (ExerciseInfoLayout) finder.castView(view, R.id.rlyt_exercise_info_accuracy, "field 'rlytExerciseInfoAccuracy'");
        view = (View) finder.findRequiredView(source, R.id.rlyt_exercise_info_days, "field 'rlytExerciseInfoDays'");
        target.rlytExerciseInfoDays = (ExerciseInfoLayout) finder.castView(view, R.id.rlyt_exercise_info_days, "field 'rlytExerciseInfoDays'");
        view = (View) finder.findRequiredView(source, R.id.rlyt_exercise_info_num, "field 'rlytExerciseInfoQuestionNum'");
        target.rlytExerciseInfoQuestionNum = (ExerciseInfoLayout) finder.castView(view, R.id.rlyt_exercise_info_num, "field 'rlytExerciseInfoQuestionNum'");
        view = (View) finder.findRequiredView(source, R.id.dl_container, "field 'mDrawer'");
        target.mDrawer = (DrawerLayout) finder.castView(view, R.id.dl_container, "field 'mDrawer'");
        // topbar and statusBar are both FadingTopBar, and the activity attaches both to
        // mScrollView, so both need this type in the layout.
        view = (View) finder.findRequiredView(source, R.id.topbar, "field 'mTopBar'");
        target.mTopBar = (FadingTopBar) finder.castView(view, R.id.topbar, "field 'mTopBar'");
        view = (View) finder.findRequiredView(source, R.id.statusBar, "field 'mStatusBar'");
        target.mStatusBar = (FadingTopBar) finder.castView(view, R.id.statusBar, "field 'mStatusBar'");
        view = (View) finder.findRequiredView(source, R.id.iv_unactivated_right_arraw, "field 'mIvUnactivatedRightArrow'");
        target.mIvUnactivatedRightArrow = (ImageView) finder.castView(view, R.id.iv_unactivated_right_arraw, "field 'mIvUnactivatedRightArrow'");
        view = (View) finder.findRequiredView(source, R.id.loop_indicator, "field 'mIndicator'");
        target.mIndicator = (CircleIndicator) finder.castView(view, R.id.loop_indicator, "field 'mIndicator'");
        // bottom_adv is kept as a plain View because the activity only toggles its visibility and
        // its click listener.
        view = (View) finder.findRequiredView(source, R.id.bottom_adv, "field 'mBottomAdvert'");
        target.mBottomAdvert = view;
        view = (View) finder.findRequiredView(source, R.id.llyt_exercise_info, "field 'mLlytExerciseInfo'");
        target.mLlytExerciseInfo = (LinearLayout) finder.castView(view, R.id.llyt_exercise_info, "field 'mLlytExerciseInfo'");
        view = (View) finder.findRequiredView(source, R.id.div1, "field 'mDivider1'");
        target.mDivider1 = view;
        view = (View) finder.findRequiredView(source, R.id.llyt_middle_adv, "field 'mLlytMiddleAdvert'");
        target.mLlytMiddleAdvert = (LinearLayout) finder.castView(view, R.id.llyt_middle_adv, "field 'mLlytMiddleAdvert'");
        view = (View) finder.findRequiredView(source, R.id.iv_simulation_test_paper, "field 'mIvSimulPaper'");
        target.mIvSimulPaper = (ImageView) finder.castView(view, R.id.iv_simulation_test_paper, "field 'mIvSimulPaper'");
        view = (View) finder.findRequiredView(source, R.id.iv_real_paper, "field 'mIvRealPaper'");
        target.mIvRealPaper = (ImageView) finder.castView(view, R.id.iv_real_paper, "field 'mIvRealPaper'");
        view = (View) finder.findRequiredView(source, R.id.rlyt_middle_adv, "field 'mRlytMiddleAdvert'");
        target.mRlytMiddleAdvert = (RelativeLayout) finder.castView(view, R.id.rlyt_middle_adv, "field 'mRlytMiddleAdvert'");
        view = (View) finder.findRequiredView(source, R.id.cv_countdown_view, "field 'mCountDownView'");
        target.mCountDownView = (CountdownView) finder.castView(view, R.id.cv_countdown_view, "field 'mCountDownView'");
        view = (View) finder.findRequiredView(source, R.id.floating_layout, "field 'mFloatingView'");
        target.mFloatingView = (FloatingActionLayout) finder.castView(view, R.id.floating_layout, "field 'mFloatingView'");
        // hgv_package is bound as a LinearLayout, and the activity reads its height when it builds
        // web page parameters from a grid item.
        view = (View) finder.findRequiredView(source, R.id.hgv_package, "field 'mPackages'");
        target.mPackages = (LinearLayout) finder.castView(view, R.id.hgv_package, "field 'mPackages'");
        view = (View) finder.findRequiredView(source, R.id.rlyt_package, "field 'mPackagesPanel'");
        target.mPackagesPanel = (RelativeLayout) finder.castView(view, R.id.rlyt_package, "field 'mPackagesPanel'");
        view = (View) finder.findRequiredView(source, R.id.rlyt_live, "field 'mLivePanel'");
        target.mLivePanel = (RelativeLayout) finder.castView(view, R.id.rlyt_live, "field 'mLivePanel'");
        // The four views bound from here to the end of bind are filled by the activity's showLive
        // from the first HomeLive entry.
        view = (View) finder.findRequiredView(source, R.id.c_iv_channel_icon, "field 'mCivLiveIcon'");
        target.mCivLiveIcon = (CircleImageView) finder.castView(view, R.id.c_iv_channel_icon, "field 'mCivLiveIcon'");
        view = (View) finder.findRequiredView(source, R.id.tv_channel_name, "field 'mTvLiveName'");
        target.mTvLiveName = (TextView) finder.castView(view, R.id.tv_channel_name, "field 'mTvLiveName'");
        view = (View) finder.findRequiredView(source, R.id.tv_channel_time, "field 'mTvLiveTime'");
        target.mTvLiveTime = (TextView) finder.castView(view, R.id.tv_channel_time, "field 'mTvLiveTime'");
        view = (View) finder.findRequiredView(source, R.id.tv_channel_teacher_name, "field 'mTvLiveTeacherName'");
        target.mTvLiveTeacherName = (TextView) finder.castView(view, R.id.tv_channel_teacher_name, "field 'mTvLiveTeacherName'");
    }

    /**
     * Clears each field that bind set, in the same order, so the target no longer holds references
     * to the views. Any field added to bind needs a matching null here to be released.
     */
    @Override
    public void unbind(T target) {
        target.mLoopViewPager = null;
        target.tvActivated = null;
        target.mGridView = null;
        target.hgvHomeRelativeCourse = null;
        target.mScrollView = null;
        target.ivOpenMenu = null;
        target.mTvTitle = null;
        target.mRyltContainer = null;
        target.tvUserName = null;
        target.mTvRelativeCourse = null;
        target.mDivider4 = null;
        target.mDivider5 = null;
        target.mCategoryName = null;
        target.mListView = null;
        target.rlytExerciseInfoAccuracy = null;
        target.rlytExerciseInfoDays = null;
        target.rlytExerciseInfoQuestionNum = null;
        target.mDrawer = null;
        target.mTopBar = null;
        target.mStatusBar = null;
        target.mIvUnactivatedRightArrow = null;
        target.mIndicator = null;
        target.mBottomAdvert = null;
        target.mLlytExerciseInfo = null;
        target.mDivider1 = null;
        target.mLlytMiddleAdvert = null;
        target.mIvSimulPaper = null;
        target.mIvRealPaper = null;
        target.mRlytMiddleAdvert = null;
        target.mCountDownView = null;
        target.mFloatingView = null;
        target.mPackages = null;
        target.mPackagesPanel = null;
        target.mLivePanel = null;
        target.mCivLiveIcon = null;
        target.mTvLiveName = null;
        target.mTvLiveTime = null;
        target.mTvLiveTeacherName = null;
    }
}
