/*
 * Two-tab activity whose first tab lists chapter exercises and whose second shows essence pages,
 * each tab a BaseFragment2 that builds one page per question box. The arrow_title and permission
 * extras are read into fields before super.onCreate. A successful homework submit, seen while the
 * chapter list is current, sets refreshPending. onResume consumes the flag by refreshing that
 * list, so the reload waits until the activity is in front again.
 */
package com.lorlanex.android.tiku.ui.chapterexercise;

import android.content.Intent;
import android.os.Bundle;

import com.lorlanex.android.tiku.common.base.BaseFragment;
import com.lorlanex.android.tiku.common.base.BaseFragment2;
import com.lorlanex.android.tiku.common.base.BaseTowTabsActivity;
import com.lorlanex.android.tiku.storage.bean.QuestionBox;
import com.lorlanex.android.tiku.ui.essence.EssenceFragment;

import events.AnnounceReadEvent;

public class CategoryChapterExerciseActivityV2 extends BaseTowTabsActivity {
    private String arrowTitle;
    private int permission;

    public boolean isRefreshPending() {
        return refreshPending;
    }

    public void setRefreshPending(boolean refreshPending) {
        this.refreshPending = refreshPending;
    }

    /**
     * Set by homework-submit events and cleared in onResume only after a refresh runs; it can also
     * be set from outside through setRefreshPending.
     */
    private boolean refreshPending;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so both fields are set before the base class does its own
        // creation work.
        Intent intent = getIntent();
        arrowTitle = intent.getStringExtra("arrow_title");
        permission = intent.getIntExtra("permission", 0);

        super.onCreate(savedInstanceState);
    }

    public void onEventMainThread(AnnounceReadEvent msg) {
        // The flag is set only if the chapter list is the current fragment when the event arrives;
        // other tabs ignore it.
        if(msg.type == AnnounceReadEvent.EventType.ON_HOMEWORK_SUBMIT_SUCCESSFUL
                && getCurrentFragment() instanceof ChapterExerciseListFragment) {
            setRefreshPending(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the current fragment is not the chapter list, the flag stays set and is tried again
        // on the next resume.
        if (refreshPending) {
            BaseFragment fragment = getCurrentFragment();
            if (fragment instanceof ChapterExerciseListFragment) {
                ((ChapterExerciseListFragment)fragment).refreshData();
                refreshPending = false;
            }
        }
    }

    @Override
    protected BaseFragment createPage(int position) {
        // Position 0 is the chapter tab; every other position builds an essence page factory.
        if (position == 0) {
            ChapterExercisePageFactory pageFactory = ChapterExercisePageFactory.newInstance();
            pageFactory.setPermission(permission);
            pageFactory.setArrowTitle(arrowTitle);
            return pageFactory;
        } else {
            return EssencePageFactory.newInstance();
        }
    }

    @Override
    protected CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "章节练习";
        } else {
            return "精讲考点";
        }
    }

    public static class ChapterExercisePageFactory extends BaseFragment2 {
        private int permission;
        private String arrowTitle;

        public static ChapterExercisePageFactory newInstance() {
            return new ChapterExercisePageFactory();
        }

        @Override
        protected BaseFragment createPage(QuestionBox box) {
            // Each page takes its permission from its own box, together with the activity's arrow
            // title.
            ChapterExerciseListFragment fragment = ChapterExerciseListFragment.newInstance(box.getPermission(), arrowTitle);
            // Box and category ids are handed over as strings.
            fragment.setBoxId(String.valueOf(box.getId()));
            fragment.setCategoryId(String.valueOf(box.getCategory_id()));
            fragment.setTitle(box.getName());
            return fragment;
        }

        @Override
        protected boolean isPreloadEnabled() {
            return true;
        }

        public void setPermission(int permission) {
            this.permission = permission;
        }

        public void setArrowTitle(String arrowTitle) {
            this.arrowTitle = arrowTitle;
        }
    }

    public static class EssencePageFactory extends BaseFragment2 {
        public static EssencePageFactory newInstance() {
            return new EssencePageFactory();
        }

        @Override
        protected BaseFragment createPage(QuestionBox box) {
            // Each essence page is keyed only by the box id.
            return EssenceFragment.newInstance(box.getId());
        }

        @Override
        protected boolean isPreloadEnabled() {
            return true;
        }
    }
}
