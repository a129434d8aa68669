/*
 * Drives a pager of question pages. onCreate reads the ids and open type from the intent, has the
 * subclass set the view, attaches the adapter and page listener, and then asks the subclass for
 * the questions. The fetched questions fill homeworkList, the shared state that the adapter counts
 * and builds pages from, and that answering, analysis and redo change. Pages are found again
 * through the fragment tags the adapter records per item id, which is how the current page's
 * fragment is reached for marking and rendering.
 */
package com.zaltenex.newclass.studycenter.homework.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.tiku.common.base.AppBaseFragment;
import com.velrono.data.db.entity.DBQuestionRecord;
import com.velrono.data.server.entity.Homework;
import com.velrono.data.server.response.HomeworkListRes;
import com.zaltenex.newclass.studycenter.homework.HomeworkDataManager;
import com.zaltenex.newclass.studycenter.homework.bean.QuestionInfo;
import com.zaltenex.newclass.studycenter.homework.widget.BaseQuestionViewFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The study center's question screens: the questions in a pager of pages, each answered on its
 * page and its analysis shown once answered; the answers are handed in by the screen that extends
 * this one. Open types: answering (1), analysis (2), report (3), viewing only (5).
 */
public abstract class BaseQuestionActivity extends AppCompatActivity implements MvpView {

    /**
     * Viewing only (5) has no constant, so isViewOnlyOpenType compares against the number
     * directly.
     */
    public static final int OPEN_TYPE_ANSWER = 1, OPEN_TYPE_ANALYZE = 2, OPEN_TYPE_REPORT = 3;

    protected ViewPager viewPager;
    protected ViewPagerAdapter mAdapter;
    /**
     * Final because the adapter reads it by position; it is cleared and refilled in place, and the
     * adapter is notified after each change so the page count matches.
     */
    protected final ArrayList<QuestionInfo> homeworkList = new ArrayList<>();
    /**
     * A shallow copy made by initOriginalHomeworkList, so it shares the QuestionInfo objects:
     * marking or resetting a question shows in both lists.
     */
    protected ArrayList<QuestionInfo> originalHomeworkList;
    protected ArrayList<Long> questionIds = new ArrayList<>();
    /**
     * May be changed at runtime: redoAllQuestions sets it back to answering.
     */
    protected int openType = OPEN_TYPE_ANSWER;
    /** Whether the report of this practice has been shown. */
    protected boolean isHasEverShowReport;
    protected boolean isStudyReport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. initDataParams must run first so questionIds and openType are set.
        // initContentView must set viewPager before setViewPagerAdapter and initListener use it.
        // loadQuestionData comes last so the adapter exists when the questions arrive.
        super.onCreate(savedInstanceState);
        initDataParams();
        initContentView();
        setViewPagerAdapter();
        initListener();
        createPresenter();
        handleInitLayout();
        loadQuestionData();
    }

    @SuppressWarnings("unchecked")
    protected void initDataParams() {
        // Only an ArrayList extra is taken, and its elements are treated as Long without a check;
        // any other value leaves questionIds empty.
        Object ids = getIntent().getSerializableExtra("questionIds");
        if (ids instanceof ArrayList) {
            questionIds.addAll((ArrayList<Long>) ids);
        }
        // A missing extra and an explicit 0 both end up as answering.
        openType = getIntent().getIntExtra("openType", OPEN_TYPE_ANSWER);
        if (openType == 0) {
            openType = OPEN_TYPE_ANSWER;
        }
    }

    /** Sets the content view; viewPager is its pager. */
    protected abstract void initContentView();

    protected abstract void requestQuestionList(ArrayList<Long> questionIds);

    protected abstract void submitAnswerAll();

    public abstract void setHomeworkTitle(String title);

    protected abstract void showEmptyView();

    protected void setViewPagerAdapter() {
        mAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
    }

    protected void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The base screen always passes page type 0 and only refreshes the title;
                // subclasses overriding onPageChange get the new position.
                onPageChange(0, position);
            }
        });
    }

    protected void createPresenter() {
    }

    protected void handleInitLayout() {
    }

    protected void loadQuestionData() {
        getQuestionDataFromServer();
    }

    protected void getQuestionDataFromServer() {
        // The loading view is shown before the request and hidden again by onGetHomeworkSuccess or
        // continueQuestion.
        showLoadingView();
        requestQuestionList(questionIds);
    }

    /** No record of an unfinished practice is kept on the device: the questions are asked for again. */
    protected void getLastQuestionRecord() {
        getQuestionDataFromServer();
    }

    protected void onGetQuestionRecordSuccess(DBQuestionRecord dbQuestionRecord) {
        // The TypeToken keeps the element type that erasure would lose, so Gson builds
        // QuestionInfo objects instead of maps.
        ArrayList<QuestionInfo> list = new Gson().fromJson(dbQuestionRecord.getRecordJson(), new TypeToken<ArrayList<QuestionInfo>>() {}.getType());
        continueQuestion(dbQuestionRecord, list);
    }

    protected void showContinueDialog(DBQuestionRecord dbQuestionRecord, List<QuestionInfo> list) {
        // Continue resumes the saved list; restart drops it and fetches the questions again.
        new AlertDialog.Builder(this).setMessage("是否继续上次的作答？")
                .setPositiveButton("继续", (d, w) -> continueQuestion(dbQuestionRecord, list))
                .setNegativeButton("重新开始", (d, w) -> getQuestionDataFromServer()).show();
    }

    protected void continueQuestion(DBQuestionRecord dbQuestionRecord, List<QuestionInfo> list) {
        // The saved list replaces the current one in place, because the adapter holds onto
        // homeworkList.
        homeworkList.clear();
        homeworkList.addAll(list);
        mAdapter.notifyDataSetChanged();
        hideLoadingView();
    }

    protected void onGetHomeworkSuccess(HomeworkListRes resultInfo) {
        homeworkList.clear();
        if (resultInfo != null && resultInfo.data != null) {
            for (Homework homework : resultInfo.data) {
                // Each question gets the response's answer time, its own index and the total. For
                // three homeworks the indexes are 0, 1 and 2, each with a max of 3.
                QuestionInfo info = new QuestionInfo(homework, resultInfo.answerTime);
                info.setQuestionIndex(homeworkList.size());
                info.setMaxQuestionIndex(resultInfo.data.size());
                homeworkList.add(info);
            }
        }
        // The loading view is hidden and the pages refreshed before the empty check, so the empty
        // view appears over an empty pager rather than a spinner.
        hideLoadingView();
        mAdapter.notifyDataSetChanged();
        if (homeworkList.isEmpty()) {
            onGetHomeWorkEmpty();
        } else {
            refreshTitle();
        }
    }

    protected void onGetHomeWorkEmpty() {
        showEmptyView();
    }

    protected void initOriginalHomeworkList() {
        // Copies the current list so the order can be compared later, while the question objects
        // stay shared.
        originalHomeworkList = new ArrayList<>(homeworkList);
    }

    public boolean isQuestionIdsEmpty() {
        return questionIds == null || questionIds.isEmpty();
    }

    public boolean needToShowContinueDialog() {
        return true;
    }

    public boolean needToAdjustMarginTopInit() {
        return false;
    }

    public boolean isViewOnlyOpenType() {
        return openType == 5;
    }

    public boolean isMixPractice() {
        return false;
    }

    public boolean isNormalPractice() {
        return true;
    }

    public boolean isOnlyHomework() {
        return true;
    }

    public boolean isOpenTypeReport() {
        return openType == OPEN_TYPE_REPORT;
    }

    public boolean isOpenTypeAnalyzeOrReport() {
        return openType == OPEN_TYPE_ANALYZE || isOpenTypeReport();
    }

    public boolean isEndPage() {
        // The current item is zero-based. With 4 questions, item 3 gives 4 >= 4, so it is the end
        // page; an empty list at item 0 also counts as the end.
        return viewPager.getCurrentItem() + 1 >= getFragmentCount();
    }

    /** No answer card page is built: the answers are handed in from the result of the last question. */
    public boolean isShowAnswerCardLastPage() {
        return false;
    }

    public int getFragmentCount() {
        return homeworkList.size();
    }

    public long getFragmentItemId(int position) {
        // The item id equals the position, so the adapter's tag map is keyed by position.
        return position;
    }

    public AppBaseFragment getItemFragment(int position) {
        // Builds a new page for the question; FragmentPagerAdapter only calls this when no
        // fragment for that item id is already attached.
        return BaseQuestionViewFragment.newInstance(homeworkList.get(position));
    }

    public int getCurrentQuestionPosition() {
        return viewPager.getCurrentItem();
    }

    public BaseQuestionViewFragment getCurrentQuestionFragment() {
        // Null when the current page was never instantiated, or its fragment is gone from the
        // manager.
        Fragment fragment = mAdapter.getFragment(viewPager.getCurrentItem());
        return fragment instanceof BaseQuestionViewFragment ? (BaseQuestionViewFragment) fragment : null;
    }

    public boolean isAnswerAnyQuestion() {
        // Returns at the first question with every topic answered; an empty list gives false.
        for (QuestionInfo info : homeworkList) {
            if (HomeworkDataManager.isQuestionUserAnswered(info)) {
                return true;
            }
        }
        return false;
    }

    /** The answer given on the current page: its analysis shows. */
    public void onConfirmAnswerClick(boolean isOnlyLookAnswer) {
        showCurrentPageAnalyze();
    }

    /** The user can't do the current question: it counts as done, its analysis shows. */
    public void onCanNotDoClick(boolean isShowDisclaimer) {
        // Marks the current page's question as cannot-do. With no current fragment nothing is
        // marked, and the analysis call below does nothing either.
        BaseQuestionViewFragment fragment = getCurrentQuestionFragment();
        if (fragment != null) {
            fragment.questionInfo.isCannotDo = true;
        }
        showCurrentPageAnalyze();
    }

    public void onShowAnswerTip(String msg, int tipType) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void onOptionBlankContentChange(String value) {
    }

    public void onHandleAnswerCardItemClick(int position) {
        // ViewPager clamps the position into the page range, so an out-of-range index lands on the
        // first or last page.
        viewPager.setCurrentItem(position);
    }

    protected void onPageChange(int pageType, int currentPosition) {
        refreshTitle();
    }

    protected void refreshTitle() {
    }

    protected void refreshQuestionPage() {
        BaseQuestionViewFragment fragment = getCurrentQuestionFragment();
        if (fragment != null) {
            fragment.render();
        }
    }

    protected void showCurrentPageAnalyze() {
        BaseQuestionViewFragment fragment = getCurrentQuestionFragment();
        if (fragment != null) {
            fragment.handleShowAnalyze();
        }
    }

    protected void showAllAnalyze() {
        // The flag is set on every question first, so pages that are built later also show their
        // analysis.
        for (QuestionInfo info : homeworkList) {
            info.isShowAnalyze = true;
        }
        // Only fragments the manager holds now re-render; the others pick up the flag when they
        // are built.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseQuestionViewFragment) {
                ((BaseQuestionViewFragment) fragment).render();
            }
        }
    }

    /** All the questions answered again from the first. */
    protected void redoAllQuestions() {
        // reset clears the analysis and cannot-do flags and the homework's answers on each
        // question, before the pages are rebuilt.
        for (QuestionInfo info : homeworkList) {
            info.reset();
        }
        openType = OPEN_TYPE_ANSWER;
        // The old fragments must be removed first; otherwise instantiateItem would find them by
        // tag and reuse them with their answered state.
        mAdapter.removeFragmentAll();
        mAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0);
    }

    protected void restartAnswer(boolean syncToServer) {
        redoAllQuestions();
    }

    protected boolean isSaveQuestionRecordWhenExit() {
        return false;
    }

    protected boolean isExitDirectly() {
        return false;
    }

    protected void showExitWithSaveRecordDialog() {
        showExitWithTipsDialog();
    }

    protected void showExitWithTipsDialog() {
        // Exit finishes the screen, while the negative button only dismisses the dialog.
        new AlertDialog.Builder(this).setMessage("还有题目未作答，确定退出吗？")
                .setPositiveButton("退出", (d, w) -> finish()).setNegativeButton("继续作答", null).show();
    }

    protected void onCloseActivity() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes through onCloseActivity, so a subclass can put a dialog or a save step in
        // front of finishing.
        onCloseActivity();
    }

    @Override
    public boolean isActive() {
        // False once finishing or destroyed, so late callbacks can tell that the screen is gone.
        return !isFinishing() && !isDestroyed();
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void hideLoading() {
        hideLoadingView();
    }

    /** The pages, one a question, kept by item id so a page can be found again. */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * Maps item id to the fragment tag the manager assigned. Entries are added as pages are
         * instantiated and cleared only in removeFragmentAll.
         */
        protected final HashMap<Long, String> mFragmentTags = new HashMap<>();

        public ViewPagerAdapter(FragmentManager fm) {
            // With this behavior, off-screen pages are resumed too, and visibility is signalled
            // through setUserVisibleHint.
            super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return getItemFragment(position);
        }

        @Override
        public int getCount() {
            return getFragmentCount();
        }

        @Override
        public long getItemId(int position) {
            return getFragmentItemId(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes every notifyDataSetChanged destroy and re-instantiate all pages,
            // so a list change at any position shows.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            // Records the tag of whichever fragment was returned, whether it was newly built or
            // reused.
            mFragmentTags.put(getItemId(position), ((Fragment) item).getTag());
            return item;
        }

        public Fragment getFragment(int position) {
            String tag = mFragmentTags.get(getItemId(position));
            // Null when the page was never instantiated or the manager no longer has that
            // fragment.
            return tag == null ? null : getSupportFragmentManager().findFragmentByTag(tag);
        }

        /** Drops the pages built, so each is built again from the questions as they are now. */
        public void removeFragmentAll() {
            // All removals go in one transaction, committed at once even after state is saved. The
            // tags are cleared so getFragment returns null until the pages are rebuilt.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (String tag : mFragmentTags.values()) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment != null) {
                    transaction.remove(fragment);
                }
            }
            transaction.commitNowAllowingStateLoss();
            mFragmentTags.clear();
        }
    }
}
