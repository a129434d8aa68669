/*
 * Base screen for a paper of questions. Subclasses supply the layout, the fetch of questions and
 * the hand-in, while the base runs the flow between them. onCreate calls its hooks in a fixed
 * order and then loads the questions. onGetHomeworkSuccess fills homeworkList, and an inner pager
 * adapter builds one plain view per question; taps on choices are written into each topic's
 * userAnswer. submitAnswer steps forward page by page and, on the last page, collects the answers
 * for submitAnswersToServer. showAllAnalyze then rebuilds the pages as read-only, with right or
 * wrong marks.
 */
package com.zaltenex.newclass.cspro.activity.question;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.studycenter.R;
import com.lorlanex.android.studycenter.response.PaperReportReadOverStatusData;
import com.velrono.data.db.entity.DBQuestionRecord;
import com.velrono.data.server.entity.Homework;
import com.velrono.data.server.entity.HomeworkAnswer;
import com.velrono.data.server.entity.PaperQuestionAnswerDetailList;
import com.velrono.data.server.response.HomeworkListRes;
import com.zaltenex.newclass.cspro.v2.widgets.CSProV7HomeworkMenuWindow;
import com.zaltenex.newclass.studycenter.homework.bean.QuestionInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import events.EventMessage;
import events.EventType;

/**
 * The study center's question pages: the paper's questions in a pager, answered by the user and
 * handed in, then shown with their analysis. Open types: answering (0), analysis (2), report (1),
 * handed in (5). The extras name the paper, the user's answer record and the study context.
 */
public abstract class CSProBaseQuestionActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Only these three values are named. Any other open type counts as answering in
     * isOpenTypeAnswerQuestion until showAllAnalyze runs.
     */
    public static final int OPEN_TYPE_ANSWER = 0, OPEN_TYPE_REPORT = 1, OPEN_TYPE_ANALYZE = 2;
    /**
     * Sent on the local broadcast manager by sendBroadCastAfterHomeworkFinish.
     */
    public static final String ACTION_HOMEWORK_FINISH = "action_cspro_homework_finish";

    protected long paperId;
    protected String userAnswerId;
    protected int openType;
    protected String questionIds;
    protected long productId;
    protected int mCategoryId;
    protected int goodsId;
    protected int chapterId;
    protected int sourceType;
    protected long answerStartTime;
    protected long answerEndTime;
    protected long relatedId;
    protected Integer relatedType;
    protected Integer relatedSubType;
    protected Integer answerUseTime;
    protected String initialTitle;
    protected boolean reportShown;
    protected long mLastRecordTime;
    protected View mRootView;
    protected ViewPager viewPager;
    protected PagerAdapter mAdapter;
    /**
     * Final, so the adapter always reads the same list; it is cleared and refilled, never
     * replaced.
     */
    protected final ArrayList<QuestionInfo> homeworkList = new ArrayList<>();
    /**
     * A copy of the list as loaded. It shares the QuestionInfo objects, so answers written into
     * them show in both lists.
     */
    protected ArrayList<QuestionInfo> originalHomeworkList;
    protected List<PaperQuestionAnswerDetailList.Knowledge> knowledgeFeedbackList;

    private TextView failedView;
    /**
     * Set only by showAllAnalyze and never cleared here. Once true, pages stop taking taps and
     * show right or wrong marks.
     */
    private boolean analyzeShown;
    /**
     * Registered in onCreate and unregistered in onDestroy; each intent goes to the
     * onBroadcastReceiver hook.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onBroadcastReceiver(context, intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first so every later hook sees the values from the extras.
        initDataParams();
        setContentView(getContentLayoutResourceId());
        initHeaderView();
        initViews();
        initListener();
        bindHomeworkMenuWindow(new CSProV7HomeworkMenuWindow());
        createPresenter();
        // Listens for a single action; its intents reach onBroadcastReceiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("action_case_show_weike_paper_analyse"));
        handleInitLayout();
        // Runs last, so the pager, the failure view and the presenter all exist before any data
        // can arrive.
        loadQuestionData();
    }

    protected void initDataParams() {
        Intent intent = getIntent();
        // Missing extras fall back to 0, to null, or to the answering open type.
        paperId = intent.getLongExtra("paperId", 0);
        userAnswerId = intent.getStringExtra("userAnswerId");
        openType = intent.getIntExtra("openType", OPEN_TYPE_ANSWER);
        questionIds = intent.getStringExtra("questionIds");
        productId = intent.getLongExtra("productId", 0);
        mCategoryId = intent.getIntExtra("categoryId", 0);
        goodsId = intent.getIntExtra("goodsId", 0);
        chapterId = intent.getIntExtra("chapterId", 0);
        sourceType = intent.getIntExtra("sourceType", 0);
        initialTitle = intent.getStringExtra("title");
    }

    protected void createPresenter() {
    }

    protected void detachPresenter() {
    }

    protected abstract int getContentLayoutResourceId();

    protected abstract void submitAnswersToServer(List<? extends HomeworkAnswer> submitUserAnswers);

    protected abstract void getQuestionDataFromServer();

    protected void initHeaderView() {
    }

    protected void initViews() {
        viewPager = findViewById(R.id.view_pager);
        failedView = findViewById(R.id.tv_failed);
        // The adapter reads homeworkList directly, so it has no pages until questions load.
        mAdapter = new QuestionPagerAdapter();
        viewPager.setAdapter(mAdapter);
        setHomeworkTitle(initialTitle);
    }

    protected void initListener() {
        findViewById(R.id.tv_next_paper).setOnClickListener(this);
        // Tapping the failure text runs the fetch again.
        failedView.setOnClickListener(v -> getQuestionDataFromServer());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // The previous position, starting at 0. Swiping from the first page to the second
            // calls onPageChange(0, 1), and then selected becomes 1.
            private int selected;

            @Override
            public void onPageSelected(int position) {
                onPageChange(selected, position);
                selected = position;
            }
        });
    }

    protected void bindHomeworkMenuWindow(CSProV7HomeworkMenuWindow csProHomeworkMenuWindow) {
    }

    /** The pages' layout for the open type; the answering layout has nothing to add. */
    protected void handleInitLayout() {
    }

    protected void loadQuestionData() {
        getQuestionDataFromServer();
    }

    /** A paper's saved record is not kept across screens: its questions are asked for again. */
    protected void getLastQuestionRecord() {
        getQuestionDataFromServer();
    }

    protected void onGetHomeworkSuccess(HomeworkListRes homeworkListRes) {
        // Cleared first, so a retry does not append to questions loaded earlier.
        homeworkList.clear();
        if (homeworkListRes.data != null) {
            for (Homework homework : homeworkListRes.data) {
                // Each question is paired with the response's answerTime.
                homeworkList.add(new QuestionInfo(homework, homeworkListRes.answerTime));
            }
        }
        // Taken before the empty check, so an empty load still leaves an empty copy.
        originalHomeworkList = new ArrayList<>(homeworkList);
        if (homeworkList.isEmpty()) {
            onGetHomeWorkEmpty();
            return;
        }
        // The pager is notified only when there are questions; with none, the empty text is shown
        // instead.
        mAdapter.notifyDataSetChanged();
        onGetQuestionDataSuccess();
    }

    protected void onGetQuestionDataSuccess() {
        // Timing starts when the questions arrive, and submitToServer measures the time used from
        // here.
        answerStartTime = System.currentTimeMillis();
        refreshPageView();
    }

    protected void afterQuestionDataLoaded() {
    }

    protected void onGetHomeWorkEmpty() {
        showFailedView();
        // showFailedView sets its retry text first, and that text is replaced here by the empty
        // text.
        failedView.setText("暂无题目");
    }

    public boolean isOpenTypeReport() {
        return openType == OPEN_TYPE_REPORT;
    }

    public boolean isOpenTypeAnalyze() {
        return openType == OPEN_TYPE_ANALYZE;
    }

    public boolean isOpenTypeAnalyzeOrReport() {
        return isOpenTypeAnalyze() || isOpenTypeReport();
    }

    public boolean isOpenTypeAnswerQuestion() {
        // True before hand-in for any type other than analysis or report; once analysis is shown,
        // it is false even for an answering screen.
        return !isOpenTypeAnalyzeOrReport() && !analyzeShown;
    }

    public String getQuestionIds() {
        // Ids from the extras take priority; otherwise the loaded questions' ids are joined, so
        // ids 11, 12 and 13 give "11,12,13".
        if (!TextUtils.isEmpty(questionIds)) {
            return questionIds;
        }
        StringBuilder ids = new StringBuilder();
        for (QuestionInfo info : homeworkList) {
            ids.append(ids.length() == 0 ? "" : ",").append(info.homework.id);
        }
        return ids.toString();
    }

    public QuestionInfo getQuestion(int position) {
        // A position out of range gives null instead of throwing.
        return position >= 0 && position < homeworkList.size() ? homeworkList.get(position) : null;
    }

    public boolean isEndPage() {
        // With no questions, size minus one is -1, so any page counts as the end.
        return viewPager.getCurrentItem() >= homeworkList.size() - 1;
    }

    /** [0] the questions not answered yet, [1] those answered. */
    public int[] getUnFinishedQuestionCount() {
        // A question counts as answered when any of its topics has a non-empty answer list. For
        // example, 10 questions with 3 answered give [7, 3].
        int notDone = 0;
        for (QuestionInfo info : homeworkList) {
            if (!isAnswered(info.homework)) {
                notDone++;
            }
        }
        return new int[]{notDone, homeworkList.size() - notDone};
    }

    /** A choice tapped: taken into the topic's answer, or out of it when it was there. */
    private static void choose(Homework.Topic topic, String seq) {
        // The first tap on a topic creates its answer with an empty list.
        if (topic.userAnswer == null) {
            topic.userAnswer = new HomeworkAnswer();
            topic.userAnswer.answer = new ArrayList<>();
        }
        // remove returns false when the choice was absent, so one call both clears a selected
        // choice and detects a new one. Added choices are kept sorted, so tapping C and then A
        // leaves [A, C].
        if (!topic.userAnswer.answer.remove(seq)) {
            topic.userAnswer.answer.add(seq);
            Collections.sort(topic.userAnswer.answer);
        }
    }

    private static boolean isAnswered(Homework homework) {
        if (homework.topicList == null) {
            return false;
        }
        for (Homework.Topic topic : homework.topicList) {
            if (topic != null && topic.userAnswer != null && topic.userAnswer.answer != null && !topic.userAnswer.answer.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public boolean isAnswerAnyQuestion() {
        // Index 1 holds the answered count.
        return getUnFinishedQuestionCount()[1] > 0;
    }

    /** Hands in from the last page; elsewhere goes to the next question. */
    protected void submitAnswer() {
        // Compared against the pager's current page, so the same action moves forward until the
        // last page.
        if (!isEndPage()) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            return;
        }
        submitToServer();
    }

    /** Hands in the answers given; an empty paper is not handed in. */
    protected void submitToServer() {
        List<HomeworkAnswer> answers = new ArrayList<>();
        for (QuestionInfo info : homeworkList) {
            if (info.homework.topicList == null) {
                continue;
            }
            for (Homework.Topic topic : info.homework.topicList) {
                // Topics that were never tapped have no answer and are left out.
                if (topic != null && topic.userAnswer != null) {
                    // choose creates answers without question or topic ids, so they are set here
                    // before sending.
                    topic.userAnswer.questionId = topic.qId;
                    topic.userAnswer.topicId = topic.id;
                    answers.add(topic.userAnswer);
                }
            }
        }
        // Checked after collecting the answers. When no question has a non-empty answer, the user
        // sees the prompt and nothing is sent.
        if (!isAnswerAnyQuestion()) {
            Toast.makeText(this, getNotDoneQuestionTips(), Toast.LENGTH_SHORT).show();
            return;
        }
        answerEndTime = System.currentTimeMillis();
        // Whole seconds from load to hand-in, so 95,400 ms gives 95.
        answerUseTime = (int) ((answerEndTime - answerStartTime) / 1000);
        submitAnswersToServer(answers);
    }

    protected String getNotDoneQuestionTips() {
        return "请先作答";
    }

    protected void submitAnswerSuccess() {
        Toast.makeText(this, "交卷成功", Toast.LENGTH_SHORT).show();
    }

    protected void onSubmitAnswerFailed() {
        Toast.makeText(this, "交卷失败，请重试", Toast.LENGTH_SHORT).show();
    }

    protected void sendBroadCastAfterHomeworkFinish() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_HOMEWORK_FINISH));
    }

    protected void postEventAfterSubmit(String userAnswerId) {
        // Posted on the default EventBus, carrying the answer id under "userAnswerId".
        EventBus.getDefault().post(EventMessage.obtain(EventType.ON_CS_PAPER_SUBMIT).put("userAnswerId", userAnswerId));
    }

    protected void afterPaperSubmitted() {
    }

    /** Each page shows its question with the user's answers and, once handed in, whether they were right. */
    protected void showAllAnalyze() {
        analyzeShown = true;
        // Every page is rebuilt, because getItemPosition returns POSITION_NONE, and the new pages
        // read analyzeShown.
        mAdapter.notifyDataSetChanged();
    }

    protected void refreshPageView() {
        refreshTitle();
    }

    protected void refreshTitle() {
        // The title comes from getHomeworkTitleString, which in the base is the title from the
        // extras.
        setHomeworkTitle(getHomeworkTitleString());
    }

    protected String getHomeworkTitleString() {
        return initialTitle;
    }

    public void setHomeworkTitle(String title) {
        // The base has no title view, so the title is dropped unless getTvHomeworkTitleTextView is
        // overridden.
        TextView titleView = getTvHomeworkTitleTextView();
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    protected TextView getTvHomeworkTitleTextView() {
        return null;
    }

    protected TextView getCountDownTimeView() {
        return null;
    }

    protected void showCountDownTimeViewVisible(boolean visible) {
        // The base returns no count-down view, so this does nothing unless getCountDownTimeView is
        // overridden.
        TextView view = getCountDownTimeView();
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected void showKnowledgeFeedback(List<PaperQuestionAnswerDetailList.Knowledge> knowledgeList) {
        knowledgeFeedbackList = knowledgeList;
    }

    /** The review of the subjective answers of a handed-in paper. */
    protected void getPaperAiReviewStatus(String userAnswerId) {
    }

    protected void onGetPaperAiReviewStatusSuccess(PaperReportReadOverStatusData paperAiReviewStatusData) {
        // Passes the summary text on to onStatusTextChanged, which the base ignores.
        onStatusTextChanged(paperAiReviewStatusData.getPaperReadOverSummary());
    }

    protected void onStatusTextChanged(String statusText) {
    }

    protected void showFailedView() {
        failedView.setVisibility(View.VISIBLE);
        failedView.setText("加载失败，点击重试");
    }

    protected void hideFailedView() {
        failedView.setVisibility(View.GONE);
    }

    protected boolean isFailedViewShow() {
        return failedView.getVisibility() == View.VISIBLE;
    }

    protected void handleAssistantLayoutVisible() {
    }

    protected void setStatusBarStyleMarginTopForQuestionType() {
    }

    protected void setStatusBarStyleMarginTopForReportType() {
    }

    protected void onPageChange(int oldSelectPosition, int newSelectPosition) {
        refreshPageView();
    }

    protected void onTimingStateChanged(boolean isPause) {
    }

    protected abstract DBQuestionRecord getDBQuestionRecord();

    protected boolean isSaveQuestionRecordWhenExit() {
        return false;
    }

    /** Keeps the state of the user's record of this paper (4: handed in). */
    protected void saveQuestionRecordState(long userAnswerId, int state) {
        // There is one entry per user and paper: the key is the record's user id, an underscore
        // and the paper id, and the value is the answer id, a colon and the state. Answer 42
        // handed in is stored as "42:4". A later save for the same paper overwrites it, and apply
        // writes in the background.
        getSharedPreferences("cspro_paper_records", MODE_PRIVATE).edit()
                .putString(getDBQuestionRecord().getUserId() + "_" + paperId, userAnswerId + ":" + state).apply();
    }

    protected boolean isUIFullScreen() {
        return true;
    }

    protected int getPaperPageType() {
        return 0;
    }

    protected String getAssistantEntryName() {
        return "";
    }

    protected String getCommonDialogTips() {
        return "提示";
    }

    protected void showExitWithSaveRecordDialog() {
        // Leaving finishes the activity; choosing to continue only closes the dialog.
        new AlertDialog.Builder(this).setMessage("还没交卷，确定退出吗？")
                .setPositiveButton("退出", (d, w) -> finish()).setNegativeButton("继续答题", null).show();
    }

    protected void showExitWithTipsDialog() {
        showExitWithSaveRecordDialog();
    }

    protected void onCloseActivity() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back is routed to onCloseActivity, which in the base finishes the activity.
        onCloseActivity();
    }

    protected boolean onBroadcastReceiver(Context context, Intent intent) {
        return false;
    }

    @Override
    public void onClick(View v) {
    }

    public boolean isActive() {
        // Counts as active until finish has been called.
        return !isFinishing();
    }

    public void showLoading() {
    }

    public void hideLoading() {
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered before the presenter is detached and before super runs.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        detachPresenter();
        super.onDestroy();
    }

    /** A page a question: its number, its topics' answers and, in analysis, whether each was right. */
    private class QuestionPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return homeworkList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes every notifyDataSetChanged destroy and rebuild all live pages,
            // which is how changes to answers and to analysis state reach them.
            return POSITION_NONE;
        }

        /** The question, then each topic's choices: tapped while answering, they make the user's answer. */
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            LinearLayout page = new LinearLayout(container.getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            Homework homework = homeworkList.get(position).homework;
            // The header is number/total, then the content; the second of ten questions starts
            // with 2/10.
            addText(page, (position + 1) + "/" + homeworkList.size() + "  " + homework.content);
            if (homework.topicList != null) {
                for (Homework.Topic topic : homework.topicList) {
                    if (topic.optionList == null) {
                        continue;
                    }
                    for (Homework.Topic.Option option : topic.optionList) {
                        TextView row = addText(page, option.seq + ". " + option.content);
                        // When a page is rebuilt, its selected look is restored from the answer
                        // that was kept.
                        row.setSelected(topic.userAnswer != null && topic.userAnswer.answer.contains(option.seq));
                        row.setOnClickListener(v -> {
                            // The check runs at tap time, so a page built earlier stops taking
                            // answers once analysis is shown.
                            if (isOpenTypeAnswerQuestion()) {
                                choose(topic, option.seq);
                                // The selected state follows whether the choice is in the answer
                                // after the toggle.
                                v.setSelected(topic.userAnswer.answer.contains(option.seq));
                            }
                        });
                    }
                    // The mark appears only outside answering and only when the server sent a
                    // detail. isRight 2 reads as right, and any other value as wrong.
                    if (!isOpenTypeAnswerQuestion() && topic.answerDetail != null) {
                        addText(page, topic.answerDetail.isRight == 2 ? "回答正确" : "回答错误");
                    }
                }
            }
            // The page must be added to the container here; it is also returned as the key that
            // isViewFromObject compares against.
            container.addView(page);
            return page;
        }

        private TextView addText(LinearLayout page, String text) {
            TextView view = new TextView(page.getContext());
            view.setText(text);
            page.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page view that instantiateItem returned as the key.
            container.removeView((View) object);
        }
    }
}
