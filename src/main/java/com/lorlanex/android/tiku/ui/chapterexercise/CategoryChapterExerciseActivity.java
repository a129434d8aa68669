/*
 * Tabbed activity, reached through the "/chapterExercise" route behind a login interceptor, that
 * shows one ChapterExerciseFragmentV3 per question box. onCreate adds a title-bar view with
 * clear-records and ranking buttons, attaches a ChapterExercisePresenter (detached in onDestroy),
 * registers a lifecycle observer, and selects an optional starting tab. Clearing goes through a
 * confirmation dialog to presenter.deleteRecords. The presenter's RecordView callbacks refresh the
 * visible fragment or log errors. Permission requests from rows are delegated to the lifecycle
 * observer.
 */
package com.lorlanex.android.tiku.ui.chapterexercise;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.didi.drouter.annotation.Router;
import com.lorlanex.android.platform.utils.ActivityStack;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.service.account.LoginInterceptor;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.common.base.BaseCategoryTabActivity;
import com.lorlanex.android.tiku.common.base.BaseFragment;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.storage.bean.QuestionBox;
import com.lorlanex.android.tiku.ui.chapterexercise.active.ActiveChapterExerciseHost;
import com.lorlanex.android.tiku.ui.chapterexercise.active.ActiveLoadingView;
import com.lorlanex.android.tiku.ui.chapterexercise.active.BelongPageCallback;
import com.lorlanex.android.tiku.ui.chapterexercise.active.ChapterExerciseActiveObserver;
import com.lorlanex.android.tiku.ui.rank.RankActivity;
import com.lorlanex.android.tiku.utils.LogUtils;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.android.educommon.log.Logger;

import androidx.annotation.NonNull;
import events.AnnounceReadEvent;
import router.Router2;

@Router(path = "/chapterExercise", interceptor = LoginInterceptor.class)
public class CategoryChapterExerciseActivity extends BaseCategoryTabActivity
        implements ChapterExerciseRecordContract.RecordView, ActiveLoadingView {
    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it. No categoryIndex is passed, so
     * onCreate reads -1 and leaves the pager on its default tab.
     */
    public static void start(Context context, String arrowTitle) {
        Router2.build("/chapterExercise").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putString("arrow_title", arrowTitle)
                .putInt("permission", 0) // 设置权限
                .start(context);
    }

    /**
     * onCreate applies categoryIndex only when it is 0 or greater, so a negative value behaves
     * like start.
     */
    public static void startWithCategory(Context context, String arrowTitle, int categoryIndex) {
        Router2.build("/chapterExercise").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putString("arrow_title", arrowTitle)
                .putInt("permission", 0) // 设置权限
                .putInt("categoryIndex", categoryIndex)
                .start(context);
    }

    /**
     * Created and attached in onCreate and detached in onDestroy, so it is only usable between
     * those two calls.
     */
    private ChapterExercisePresenter<ChapterExerciseRecordContract.RecordView> presenter;

    private String arrowTitle;
    /**
     * Registered on this activity's lifecycle in onCreate; onPermissionRequested forwards to it,
     * so it must exist before any row asks.
     */
    ChapterExerciseActiveObserver lifecycleHelper;
    private View headerView;

    @Override
    public void onEventMainThread(AnnounceReadEvent msg) {
        LogUtils.d(this, "onEventMainThread msg=" + msg.type);
        super.onEventMainThread(msg);
        // super.onEventMainThread sees every event first; only a successful homework submit marks
        // the visible fragment for reload.
        if (msg.type == AnnounceReadEvent.EventType.ON_HOMEWORK_SUBMIT_SUCCESSFUL) {
            markCurrentFragmentNeedReload();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void refreshRecords() {
        // 刷新当前显示的fragment
        if (getCurrentFragment() != null) {
            // The cast holds because createFragment builds only ChapterExerciseFragmentV3 pages;
            // refreshData(true) reloads the visible tab only.
            ChapterExerciseFragmentV3 fragment = (ChapterExerciseFragmentV3) getCurrentFragment();
            fragment.refreshData(true);
        }
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        // Presenter errors are only logged; the user sees nothing.
        Logger.e(this, "onError: ", throwable);
    }

    @Override
    protected boolean isTabIndentLarge() {
        return true;
    }

    @Override
    protected boolean useWhiteBackground() {
        return true;
    }

    @Override
    protected BaseFragment createFragment(QuestionBox box) {
        // Each page gets this activity and the box's id and category id.
        return ChapterExerciseFragmentV3.newInstance(this, box.getId(), box.getCategory_id());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        arrowTitle = intent.getStringExtra("arrow_title");
        setTitleText(getString(R.string.category_tab_title_chapter_exercise));
        // With a null parent, LayoutInflater ignores the root's layout params from XML; the title
        // bar decides how the view is placed.
        headerView = LayoutInflater.from(this).inflate(R.layout.chapter_exercise_title_bar, null);
        titleBar.setRightCustomView(headerView);
        headerView.findViewById(R.id.clear).setOnClickListener(v -> showClearDialog(v));
        headerView.findViewById(R.id.ranking_list).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                RankActivity.startRankActivity(v.getContext(), 1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Created after super.onCreate and attached at once, so the clear button cannot reach an
        // unattached presenter.
        presenter = new ChapterExercisePresenter<>(ApiFactory.getInstance().getJApi());
        presenter.onAttach(this);
        // A row's practice button asks the activity on top, this list, whether the chapter may be practised.
        lifecycleHelper = new ChapterExerciseActiveObserver(this);
        // Adding it as an observer ties it to this activity's lifecycle events.
        getLifecycle().addObserver(lifecycleHelper);

        // 支持传递index
        int index = intent.getIntExtra("categoryIndex", -1);
        // The -1 default means "no tab requested"; 0 or greater jumps the pager to that tab.
        if (index >= 0) {
            viewPager.setCurrentItem(index);
        }

        Activity currentActivity = ActivityStack.getInstance().getTopActivity();

        // Only a top activity that implements ActiveChapterExerciseHost is told the chapter list
        // has opened.
        if (currentActivity instanceof ActiveChapterExerciseHost) {
            ((ActiveChapterExerciseHost) currentActivity).onChapterExerciseOpened();
        }
    }

    @Override
    public void onPermissionRequested(@NonNull Activity activity, @NonNull String chapter, boolean permission, BelongPageCallback callback) {
        lifecycleHelper.onPermissionRequested(activity, chapter, permission, callback);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @SensorsDataInstrumented
    private void showClearDialog(View view) {
        // The left button has no listener and just dismisses; only the right button clears.
        new CommonDialog.AlertDialogBuilder(this)
                .setMessage("确定清空所有做题记录？")
                .setLeftButton(R.string.cancel, null)
                .setRightButton(R.string.ensure, (dialog, which) -> clearAllRecords(view, dialog, which))
                .show();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void clearAllRecords(View view, CommonDialog dialog, int which) {
        // The delete is scoped to the category and material of the tab shown when the button is
        // confirmed, together with the user's passport.
        ChapterExerciseFragmentV3 fragment = (ChapterExerciseFragmentV3) getCurrentFragment();
        presenter.deleteRecords(fragment.getCategoryId(), UserHelper.getUserPassport(view.getContext()), fragment.getMaterialId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detached after super.onDestroy, so the presenter stops reaching this view once the
        // activity is gone.
        presenter.onDetach();
    }
}
