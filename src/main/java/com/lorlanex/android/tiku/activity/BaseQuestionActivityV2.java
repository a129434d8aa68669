/*
 * Base class for screens that page through questions in a ViewPager. onCreate builds the
 * subclass's binding, and setting it as the content view triggers onContentChanged, which takes
 * the pager from createViewPager. The subclass then reads its intent, sets up views and listeners,
 * and registers with EventBus. loadQuestions turns questions into QuestionWrapper entries in
 * wrappers, and setupViewPager attaches an adapter that builds one QuestionFragment per wrapper.
 * getAnswerMap collects the recorded answers, and an optional global-layout listener reports
 * keyboard show/hide until onDestroy removes it.
 */
package com.lorlanex.android.tiku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lorsato.utils.ListUtils;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.activity.adapter.WrapperPagerAdapter;
import com.lorlanex.android.tiku.common.base.BaseActivity;
import com.lorlanex.android.tiku.dataconverter.QuestionDataConverter;
import com.lorlanex.android.tiku.executor.TaskExecutor;
import com.lorlanex.android.tiku.frg.QuestionFragment;
import com.lorlanex.android.tiku.model.Question;
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper;

import de.greenrobot.event.EventBus;

import events.AnnounceReadEvent;

import androidx.viewbinding.ViewBinding;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 以ViewPager分页展示题目的抽象基类
 */
public abstract class BaseQuestionActivityV2<T extends ViewBinding> extends BaseActivity {

    private static final String TAG = "BaseQuestionActivityV2";

    /**
     * One entry per question; the adapter's page count and fragments come from this list, and
     * loadQuestions appends to it without clearing.
     */
    protected ArrayList<QuestionWrapper> wrappers = new ArrayList<>();
    protected ViewPager viewPager;

    protected long paperId;
    protected String paperName;

    protected long packageId;

    /**
     * Page selected by setupViewPager right after the adapter is attached.
     */
    protected int startPosition;

    protected com.lorlanex.android.platform.widgets.LoadingDataStatusView mLoadingDataStatusView;

    protected T binding;
    /**
     * Created in setupViewPager; until then getCurrentSolutionFragment returns null.
     */
    private BaseQuestionActivityV2<T>.QuestionsPagerAdapter pagerAdapter;

    protected abstract ViewPager createViewPager();

    protected abstract void initListener();

    protected abstract void initView();

    protected abstract T createBinding();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setContentView; setContentView triggers onContentChanged,
        // which assigns viewPager, so initView already sees a non-null pager.
        binding = createBinding();
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        if (intent != null) {
            handleIntent(intent);
        }

        initView();
        initListener();
        startTaskExecutor();
        applyTheme();
        // Paired with unregister in onDestroy; the empty onEventMainThread handler gives this
        // class the event method EventBus looks for when registering.
        EventBus.getDefault().register(this);
    }

    protected void startTaskExecutor() {
        TaskExecutor.init();
    }

    protected abstract void handleIntent(@NonNull Intent intent);

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Shuts down the executor started by startTaskExecutor.
        TaskExecutor.getInstance().shutdown();
        // rootLayout is assigned only by listenForKeyboard, so removal is attempted only after
        // that has run.
        if (keyboardListenerAdded) {
            rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardLayoutListener);
        }
        super.onDestroy();
    }

    public void onEventMainThread(final AnnounceReadEvent event) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        clearState();
    }

    private void clearState() {
    }

    /**
     * Returns null only when wrappers is null; otherwise it maps questionId to answers for
     * wrappers whose answer list is non-empty and whose hasAnswers() is true. A repeated
     * questionId keeps the later wrapper's answers.
     */
    protected Map<Long, List<QuestionWrapper.Answer>> getAnswerMap() {
        if (wrappers != null) {
            Map<Long, List<QuestionWrapper.Answer>> answerMap = new HashMap<>();
            for (QuestionWrapper questionWrapper : wrappers) {
                if (questionWrapper.answers != null && questionWrapper.answers.size() > 0) {
                    if (questionWrapper.hasAnswers()) {
                        answerMap.put(questionWrapper.questionId, questionWrapper.answers);
                    }
                }
            }
            Log.i(TAG, "getAnswerMap: save answer size: " + answerMap.size());
            return answerMap;
        }
        return null;
    }

    /**
     * 将题目列表转换为QuestionWrapper并加入wrappers
     */
    protected void loadQuestions(List<Question> questions) {
        if (questions != null && questions.size() > 0) {
            //题目总数
            int testQuestionTotal = questions.size();

            // i counts questions and sets startTopicIndex, while questionIndex counts topics
            // across all questions. With questions of 2 and 3 topics, startTopicIndex is 1 and 2,
            // answer indexes are 1, 2 and 3, 4, 5, and createWrapper receives 1 and then 3.
            int i = 1;
            int questionIndex = 1;
            for (Question question : questions) {
                QuestionWrapper questionWrapper = createWrapper(questionIndex, question);
                QuestionDataConverter.normalizeQuestion(question);
                questionWrapper.question = question;
                questionWrapper.questionId = question.id;
                questionWrapper.startTopicIndex = i;
                questionWrapper.answers = new ArrayList<>();
                // Total number of questions, not topics.
                questionWrapper.topicTotalCount = testQuestionTotal;
                questionWrapper.setIsShowAnswer(isShowAnswer() ? 1 : 0);

                if (question.topic_list != null && question.topic_list.size() > 0) {
                    for (Question.Topic topic : question.topic_list) {
                        QuestionWrapper.Answer answer = new QuestionWrapper.Answer();
                        answer.topicId = topic.id;
                        answer.questionId = question.id;
                        answer.questionIndex = questionIndex;
                        answer.qtype = topic.qtype;

                        answer.optionAnswers = new ArrayList<>();
                        // One blank per option, or a single blank when a topic has no options;
                        // blankAnswers is sized from this count.
                        int blankCount = 1;
                        if (topic.option_list != null && topic.option_list.size() != 0) {
                            blankCount = topic.option_list.size();
                        }
                        answer.blankAnswers = ListUtils.createList(blankCount);
                        questionWrapper.answers.add(answer);
                        // Advances only per topic, so a question without topics leaves the
                        // numbering unchanged.
                        questionIndex++;
                    }
                }
                i++;
                // Subclass hook that sees the wrapper with its answers built, before it is added
                // to the list.
                onWrapperCreated(questionWrapper);
                wrappers.add(questionWrapper);
            }
        }
    }

    /**
     * Subclasses can return their own wrapper type; the default ignores both arguments.
     */
    protected QuestionWrapper createWrapper(int questionIndex, Question question) {
        return new QuestionWrapper();
    }

    protected boolean isShowAnswer() {
        return false;
    }

    protected void onWrapperCreated(QuestionWrapper wrapper) {

    }

    /**
     * Returns the fragment on the current page, or null when no adapter exists yet or the current
     * item is not a QuestionFragment.
     */
    public QuestionFragment getCurrentSolutionFragment() {
        WrapperPagerAdapter pagerAdapter = this.pagerAdapter;
        if (pagerAdapter == null) {
            return null;
        }
        Object object = pagerAdapter.getCurrentItemObject();

        return object instanceof QuestionFragment ? (QuestionFragment) object : null;
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        if (viewPager != null) {
            this.getThemePlugin()
                    .applyBackground(viewPager, 2131099733);
        }
    }

    private ViewGroup rootLayout;
    /**
     * Treats the difference between the root view height and the layout height, minus the content
     * area's top offset, as the keyboard height. For example, with root 2000, layout 1200 and
     * content top 80, the difference is 800 and the keyboard is 720.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new ViewTreeObserver
            .OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            int heightDiff = rootLayout.getRootView().getHeight() - rootLayout.getHeight();
            int contentViewTop =
                    getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();

            // A difference no larger than the content top is only system decoration, so the
            // keyboard is reported hidden.
            if (heightDiff <= contentViewTop) {
                onKeyboardHidden();
            } else {
                int keyboardHeight = heightDiff - contentViewTop;
                onKeyboardShown(keyboardHeight);
            }
        }
    };
    private boolean keyboardListenerAdded = false;

    protected void onKeyboardHidden() {

    }

    protected void onKeyboardShown(int keyboardHeight) {

    }

    /**
     * Registers the layout listener at most once; the flag also tells onDestroy to remove it.
     */
    protected void listenForKeyboard() {
        if (keyboardListenerAdded) {
            return;
        }
        rootLayout = findViewById(R.id.printTemplate);

        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        keyboardListenerAdded = true;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        // Runs each time the content view is set; a subclass returning no pager stops the activity
        // with an exception.
        viewPager = createViewPager();

        if (viewPager == null) {
            throw new RuntimeException("Your content must have a ViewPager! ");
        }
        this.getThemePlugin()
                .applyBackground(viewPager, 2131099733);
    }

    /**
     * The adapter reads wrappers for both count and pages, so questions loaded before this call
     * are shown immediately.
     */
    protected void setupViewPager() {
        pagerAdapter = new QuestionsPagerAdapter(getSupportFragmentManager(), paperName);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(startPosition);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Any pager scroll hides the soft keyboard.
                hideKeyboard();
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 在Activity中隐藏键盘
     */
    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getRootView().getWindowToken(), 0);
        }
    }

    private class QuestionsPagerAdapter extends WrapperPagerAdapter {

        private final String title;

        public QuestionsPagerAdapter(FragmentManager fragmentManager, String title) {
            super(fragmentManager);
            this.title = title;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            // An absent list counts as zero pages.
            return wrappers != null ? wrappers.size() : 0;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so changed
            // wrappers are shown again.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            QuestionWrapper questionWrapper = wrappers.get(position);
            // Overwrites each question's title with the paper name given to the adapter before the
            // fragment is created.
            questionWrapper.question.title = title;
            return QuestionFragment.newInstance(questionWrapper);
        }
    }
}
