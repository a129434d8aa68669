/*
 * Copies views from the inflated layout into the fields of a HomeActivity_ by resource id, and
 * clears those same fields again. bind looks up each id through the ButterKnife Finder and casts
 * the view to the field's declared type. unbind sets each of those fields back to null. The ids
 * and field names here must stay in step with the @Bind annotations on HomeActivity_, because each
 * assignment writes the package-visible field directly.
 */
package com.android.tiku.architect.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.android.tiku.architect.R;

/**
 * The type parameter lets one binder serve HomeActivity_ or any subclass of it, since every
 * assignment goes through a field declared on HomeActivity_.
 */
public class HomeActivity_$$ViewBinder<T extends HomeActivity_> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws an IllegalStateException naming the field when the id is absent.
    // castView then casts to the field type and reports the same description if the cast fails, so
    // a layout change surfaces at bind time rather than on first use.
    target.mLoopViewPager = finder.castView((View) finder.findRequiredView(source, R.id.mLoopViewPager, "field 'mLoopViewPager'"), R.id.mLoopViewPager, "field 'mLoopViewPager'");
    target.tvActivated = finder.castView((View) finder.findRequiredView(source, R.id.tvActivated, "field 'tvActivated'"), R.id.tvActivated, "field 'tvActivated'");
    target.mGridView = finder.castView((View) finder.findRequiredView(source, R.id.mGridView, "field 'mGridView'"), R.id.mGridView, "field 'mGridView'");
    target.hgvHomeRelativeCourse = finder.castView((View) finder.findRequiredView(source, R.id.hgv_home_relative_course, "field 'hgvHomeRelativeCourse'"), R.id.hgv_home_relative_course, "field 'hgvHomeRelativeCourse'");
    target.mScrollView = finder.castView((View) finder.findRequiredView(source, R.id.mScrollView, "field 'mScrollView'"), R.id.mScrollView, "field 'mScrollView'");
    target.ivOpenMenu = finder.castView((View) finder.findRequiredView(source, R.id.iv_open_menu, "field 'ivOpenMenu'"), R.id.iv_open_menu, "field 'ivOpenMenu'");
    target.mTvTitle = finder.castView((View) finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'"), R.id.mTvTitle, "field 'mTvTitle'");
    target.mRyltContainer = finder.castView((View) finder.findRequiredView(source, R.id.rylt_container, "field 'mRyltContainer'"), R.id.rylt_container, "field 'mRyltContainer'");
    target.tvUserName = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'"), R.id.tv_user_name, "field 'tvUserName'");
    target.mTvRelativeCourse = finder.castView((View) finder.findRequiredView(source, R.id.tv_relative_course, "field 'mTvRelativeCourse'"), R.id.tv_relative_course, "field 'mTvRelativeCourse'");
    // Fields declared as plain View need no castView step, so only the required lookup and a View
    // cast are done for them.
    target.mDivider4 = (View) finder.findRequiredView(source, R.id.view_divider_4, "field 'mDivider4'");
    target.mDivider5 = (View) finder.findRequiredView(source, R.id.view_divider_5, "field 'mDivider5'");
    target.mCategoryName = finder.castView((View) finder.findRequiredView(source, R.id.mCategoryName, "field 'mCategoryName'"), R.id.mCategoryName, "field 'mCategoryName'");
    target.mListView = finder.castView((View) finder.findRequiredView(source, R.id.mListView, "field 'mListView'"), R.id.mListView, "field 'mListView'");
    target.rlytExerciseInfoAccuracy = finder.castView((View) finder.findRequiredView(source, R.id.rlyt_exercise_info_accuracy, "field 'rlytExerciseInfoAccuracy'"), R.id.rlyt_exercise_info_accuracy, "field 'rlytExerciseInfoAccuracy'");
    target.rlytExerciseInfoDays = finder.castView((View) finder.findRequiredView(source, R.id.rlyt_exercise_info_days, "field 'rlytExerciseInfoDays'"), R.id.rlyt_exercise_info_days, "field 'rlytExerciseInfoDays'");
    target.rlytExerciseInfoQuestionNum = finder.castView((View) finder.findRequiredView(source, R.id.rlyt_exercise_info_question_num, "field 'rlytExerciseInfoQuestionNum'"), R.id.rlyt_exercise_info_question_num, "field 'rlytExerciseInfoQuestionNum'");
    target.mDrawer = finder.castView((View) finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawer'"), R.id.drawer_layout, "field 'mDrawer'");
    target.mTopBar = finder.castView((View) finder.findRequiredView(source, R.id.mTopBar, "field 'mTopBar'"), R.id.mTopBar, "field 'mTopBar'");
    target.mStatusBar = finder.castView((View) finder.findRequiredView(source, R.id.mStatusBar, "field 'mStatusBar'"), R.id.mStatusBar, "field 'mStatusBar'");
    target.mIvUnactivatedRightArrow = finder.castView((View) finder.findRequiredView(source, R.id.iv_unactivated_right_arrow, "field 'mIvUnactivatedRightArrow'"), R.id.iv_unactivated_right_arrow, "field 'mIvUnactivatedRightArrow'");
    target.mIndicator = finder.castView((View) finder.findRequiredView(source, R.id.mIndicator, "field 'mIndicator'"), R.id.mIndicator, "field 'mIndicator'");
    // mBottomAdvert is a plain View here even though its id suggests a text view; the field type
    // on HomeActivity_ decides the cast, not the id.
    target.mBottomAdvert = (View) finder.findRequiredView(source, R.id.tv_bottom_advert, "field 'mBottomAdvert'");
    target.mLlytExerciseInfo = finder.castView((View) finder.findRequiredView(source, R.id.mLlytExerciseInfo, "field 'mLlytExerciseInfo'"), R.id.mLlytExerciseInfo, "field 'mLlytExerciseInfo'");
    target.mDivider1 = (View) finder.findRequiredView(source, R.id.mDivider1, "field 'mDivider1'");
    target.mLlytMiddleAdvert = finder.castView((View) finder.findRequiredView(source, R.id.mLlytMiddleAdvert, "field 'mLlytMiddleAdvert'"), R.id.mLlytMiddleAdvert, "field 'mLlytMiddleAdvert'");
    target.mIvSimulPaper = finder.castView((View) finder.findRequiredView(source, R.id.mIvSimulPaper, "field 'mIvSimulPaper'"), R.id.mIvSimulPaper, "field 'mIvSimulPaper'");
    target.mIvRealPaper = finder.castView((View) finder.findRequiredView(source, R.id.mIvRealPaper, "field 'mIvRealPaper'"), R.id.mIvRealPaper, "field 'mIvRealPaper'");
    target.mRlytMiddleAdvert = finder.castView((View) finder.findRequiredView(source, R.id.rlyt_middle_advert, "field 'mRlytMiddleAdvert'"), R.id.rlyt_middle_advert, "field 'mRlytMiddleAdvert'");
    target.mCountDownView = finder.castView((View) finder.findRequiredView(source, R.id.mCountDownView, "field 'mCountDownView'"), R.id.mCountDownView, "field 'mCountDownView'");
    target.mFloatingView = finder.castView((View) finder.findRequiredView(source, R.id.mFloatingView, "field 'mFloatingView'"), R.id.mFloatingView, "field 'mFloatingView'");
    target.mPackages = finder.castView((View) finder.findRequiredView(source, R.id.mPackages, "field 'mPackages'"), R.id.mPackages, "field 'mPackages'");
    target.mPackagesPanel = finder.castView((View) finder.findRequiredView(source, R.id.mPackagesPanel, "field 'mPackagesPanel'"), R.id.mPackagesPanel, "field 'mPackagesPanel'");
    target.mLivePanel = finder.castView((View) finder.findRequiredView(source, R.id.mLivePanel, "field 'mLivePanel'"), R.id.mLivePanel, "field 'mLivePanel'");
    target.mCivLiveIcon = finder.castView((View) finder.findRequiredView(source, R.id.mCivLiveIcon, "field 'mCivLiveIcon'"), R.id.mCivLiveIcon, "field 'mCivLiveIcon'");
    target.mTvLiveName = finder.castView((View) finder.findRequiredView(source, R.id.mTvLiveName, "field 'mTvLiveName'"), R.id.mTvLiveName, "field 'mTvLiveName'");
    target.mTvLiveTime = finder.castView((View) finder.findRequiredView(source, R.id.mTvLiveTime, "field 'mTvLiveTime'"), R.id.mTvLiveTime, "field 'mTvLiveTime'");
    target.mTvLiveTeacherName = finder.castView((View) finder.findRequiredView(source, R.id.mTvLiveTeacherName, "field 'mTvLiveTeacherName'"), R.id.mTvLiveTeacherName, "field 'mTvLiveTeacherName'");
  }

  /**
   * Releases each view reference that bind assigned, so the activity no longer holds the view tree
   * through these fields. Any use of a field after this call sees null.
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
