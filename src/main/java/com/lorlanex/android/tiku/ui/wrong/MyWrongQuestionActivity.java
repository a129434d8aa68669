/*
 * Lists the user's wrong-question boxes as category tabs, building one
 * WrongQuestionCategoryFragment per QuestionBox from its id, category id and name. Removal and
 * homework-submit events received on the main thread set a pending-refresh flag. onResume clears
 * that flag once a current fragment exists.
 */
package com.lorlanex.android.tiku.ui.wrong;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.common.base.BaseCategoryTabActivity;
import com.lorlanex.android.tiku.common.base.BaseFragment;
import com.lorlanex.android.tiku.print.PrintDataHolder;
import com.lorlanex.android.tiku.storage.bean.QuestionBox;
import com.lorlanex.android.tiku.utils.LogUtils;

import events.AnnounceReadEvent;

/**
 * 我的错题列表
 *
 */
public class MyWrongQuestionActivity extends BaseCategoryTabActivity {

    /**
     * Set by the events below. The getter and setter let other code read or change it.
     */
    private boolean pendingRefresh = false;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyWrongQuestionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BaseFragment createFragment(QuestionBox questionBox) {
        // Each tab's fragment gets its box id, category id and name as arguments.
        return WrongQuestionCategoryFragment.newInstance(questionBox.getId(), questionBox.getCategory_id(), questionBox.getName());
    }

    public boolean isPendingRefresh() {
        return pendingRefresh;
    }

    public void setPendingRefresh(boolean pendingRefresh) {
        this.pendingRefresh = pendingRefresh;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.my_exam_error_questions_title));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared PrintDataHolder instance when this list screen is destroyed.
        PrintDataHolder.getInstance().release();
    }

    @Override
    public void onEventMainThread(AnnounceReadEvent event) {
        LogUtils.d(this, "onEventMainThread msg=" + event.type);
        // The base class handles the event first. Then any of the three listed types marks a
        // refresh, and other types leave the flag unchanged.
        super.onEventMainThread(event);
        switch (event.type) {
            case ON_REMOVE_WRONG_QUESTION:
            case ON_REMOVE_DONE_WRONG_QUESTION:
            case ON_HOMEWORK_SUBMIT_SUCCESSFUL:
                setPendingRefresh(true);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingRefresh) {
            // The flag stays set while there is no current fragment, so a later resume sees it
            // again.
            if (getCurrentFragment() != null) {
                pendingRefresh = false;
            }
        }
    }

    /**
     * This override and useWhiteBackground below both return true, selecting the base class's
     * large tab indent and white background.
     */
    @Override
    protected boolean isTabIndentLarge() {
        return true;
    }

    @Override
    protected boolean useWhiteBackground() {
        return true;
    }
}
