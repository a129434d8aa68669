package com.lorlanex.android.tiku.common.ui.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.activity.brushquestion.WXApi;
import com.lorlanex.android.tiku.activity.exercise.chapter.ChapterExerciseActivity;
import com.lorlanex.android.tiku.activity.solution.HomeworkSolutionActivity;
import com.lorlanex.android.tiku.common.ui.QuestionLayout;
import com.lorlanex.android.tiku.dataconverter.QuestionDataConverter;
import com.lorlanex.android.tiku.frg.QuestionFragment;
import com.lorlanex.android.tiku.frg.SolutionFragment;
import com.lorlanex.android.tiku.model.Question;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.ui.report.ChapterExerciseReportActivity;
import com.zaltenex.newclass.address.AddressTest;
import com.zaltenex.newclass.mall.goodsdetail.v2.GoodsDetailV2Test;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import testsupport.AppTestRule;

/** Q4, a case question: its sub-questions answered one page each in the answer panel, then handed in. */
@RunWith(RobolectricTestRunner.class)
public class CaseQuestionTest {

    @Rule
    public final AppTestRule rule = new AppTestRule();

    @Test
    public void caseQuestionAnswer_Q4() {
        AddressTest.login("tiku_demo", "demo1234");
        Activity chapters = Robolectric.buildActivity(Activity.class).setup().get();
        // Chapter 5201 (exam 201) holds one case question, 7201, of two sub-questions.
        ChapterExerciseActivity.start(chapters, 9, 201, 3, 5201, 1, 2, "-1", 10, "章节练习·第一章", null, false);
        ChapterExerciseActivity screen = Robolectric.buildActivity(ChapterExerciseActivity.class,
                shadowOf(chapters).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        QuestionFragment question = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof QuestionFragment) {
                question = (QuestionFragment) f;
            }
        }
        ViewPager subQuestions = question.getQuestionLayout().getAnswerPanelViewPager();
        assertEquals(2, subQuestions.getAdapter().getCount());
        // The first sub-question's right option B; the second's A and C.
        options(subQuestions, 0).getChildAt(1).performClick();
        subQuestions.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        options(subQuestions, 1).getChildAt(0).performClick();
        options(subQuestions, 1).getChildAt(2).performClick();

        screen.onBottomBarSubmitClicked(null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(screen).getNextStartedActivity();
        ChapterExerciseReportActivity report = Robolectric.buildActivity(ChapterExerciseReportActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The case question counts right only with both of its sub-questions right.
        assertEquals("100%", report.getReportBinding().accuracyText.getText().toString());
    }

    /** Q4 on 7002, a question with sub-questions: after 看答案 its page's analysis, 纠错 and notes are reachable by scrolling. */
    @Test
    public void subQuestionAnswerShown_Q4() {
        GoodsDetailV2Test.newUser("13800007361");
        Activity chapters = Robolectric.buildActivity(Activity.class).setup().get();
        // Chapter 5001 (exam 101): 7001, then 7002 of one sub-question, then 7003.
        ChapterExerciseActivity.start(chapters, 9, 101, 3, 5001, 1, 2, "-1", 10, "章节练习·第一章", null, false);
        ChapterExerciseActivity screen = Robolectric.buildActivity(ChapterExerciseActivity.class,
                shadowOf(chapters).getNextStartedActivity()).setup().get();
        // To 7002's page, the one with sub-questions (the page on screen is the resumed one).
        ViewPager subQuestions = null;
        for (int i = 0; subQuestions == null; i++) {
            ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            subQuestions = screen.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof QuestionFragment && f.isResumed())
                    .map(f -> ((QuestionFragment) f).getQuestionLayout().getAnswerPanelViewPager())
                    .filter(pager -> pager != null).findFirst().orElse(null);
        }
        screen.findViewById(R.id.rlytSeeAnswer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The notes list (a RecyclerView) under the analysis and 纠错.
        for (View view : new View[] {subQuestions.findViewById(R.id.llytAnalysis), subQuestions.findViewById(R.id.tvRectify),
                find(subQuestions, RecyclerView.class)}) {
            assertTrue(view + " is 0 high", view.getHeight() > 0);
            ViewParent parent = view.getParent();
            while (!(parent instanceof ScrollView)) {
                assertNotEquals("no scroller between the view and the sub-question pager", subQuestions, parent);
                parent = parent.getParent();
            }
        }
    }

    /**
     * 全部解析 after chapter 5001, on 7002's page (a question with sub-questions), the one-time 小红书 guide a
     * second after the page opens builds the share poster of the page on screen: its stem panel's screenshot.
     */
    @Test
    public void subQuestionSharePoster() {
        HomeworkSolutionActivity solution = openAnalysis("13800007362");
        Application context = RuntimeEnvironment.getApplication();
        // To 7002's page (the exercise shuffles), before the guide's second is up.
        QuestionLayout page = null;
        ViewPager pages = solution.findViewById(R.id.view_pager);
        for (int i = 0; page == null && i < pages.getAdapter().getCount(); i++) {
            pages.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            page = solution.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof SolutionFragment && f.isResumed())
                    .map(f -> find(f.getView(), QuestionLayout.class))
                    .filter(layout -> layout.getAnswerPanelViewPager() != null).findFirst().orElse(null);
        }
        assertNotNull("no page with sub-questions", page);
        assertTrue(find(page, QuestionPanel.class).getHeight() > 0);

        // A failure on the main thread in the poster's making (the app would close).
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        AppTestRule.idleUntil(Duration.ofMillis(200), () -> !errors.isEmpty() || shadowOf(context).getLatestPopupWindow() != null);
        if (!errors.isEmpty()) {
            Throwable error = errors.get(0) instanceof CompositeException ? ((CompositeException) errors.get(0)).getExceptions().get(0) : errors.get(0);
            throw new AssertionError("the share poster was not built: " + error, error);
        }
        PopupWindow poster = shadowOf(context).getLatestPopupWindow();
        assertTrue(poster.isShowing());
        // The poster holds the stem panel's screenshot.
        ImageView shot = find(poster.getContentView(), ImageView.class, v -> v.getDrawable() instanceof BitmapDrawable);
        assertNotNull("no screenshot on the poster", shot);
    }

    /** 全部解析's share posters that cannot be had (the network down): the share window opens without them. */
    @Test
    public void sharePosterWithoutPosters() {
        HomeworkSolutionActivity solution = openAnalysis("13800007364");
        solution.onGetPostersFailure(new IOException("no network"));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    /**
     * 全部解析 after chapter 5001, the header's share icon shares the page's question to WeChat as a web
     * page, with the solution screen's question icon as its thumbnail (the WeChat stand-in answers not installed).
     */
    @Test
    @Config(shadows = SeenWXApi.class)
    public void analysisHeaderShare() {
        HomeworkSolutionActivity solution = openAnalysis("13800007363");

        SeenWXApi.thumb = null;
        View share = solution.findViewById(R.id.iv_share);
        assertTrue(share.isShown());
        share.performClick();
        assertTrue("no thumbnail reached the WeChat share", SeenWXApi.thumb != null && SeenWXApi.thumb.length > 0);
        assertTrue(SeenWXApi.page, SeenWXApi.page.startsWith("pages/appQuestionParser/appQuestionParser?qid=700"));
        assertEquals("WeChat is not installed", Boolean.FALSE, SeenWXApi.answer);
    }

    /**
     * Sees what reaches the WeChat share and what the stand-in answers: its only effect is that answer (not
     * installed), which the caller drops.
     */
    @Implements(WXApi.class)
    public static class SeenWXApi {
        static byte[] thumb;
        static String page;
        static Boolean answer;
        @RealObject
        private WXApi real;

        @Implementation
        protected boolean shareToWebPage(String url, String miniProgramPath, byte[] thumb, String title) {
            SeenWXApi.thumb = thumb;
            page = miniProgramPath;
            answer = real.isWXAppInstalled();
            return answer;
        }
    }

    /** An option panel that showed a two-option question's answer shows a four-option one's, then a three-option one's. */
    @Test
    public void optionPanelShowsTheAnswerOfAQuestionWithMoreOptions() {
        OptionPanel panel = new OptionPanel(Robolectric.buildActivity(Activity.class).setup().get());
        panel.setAnswerShowMode(topic(2), null, null);
        panel.setAnswerShowMode(topic(4), null, null);
        assertEquals(4, panel.getChildCount());
        panel.setAnswerShowMode(topic(3), null, null);
        assertEquals(3, panel.getChildCount());
    }

    /** A single-choice topic of the given number of options, A right. */
    private static Question.Topic topic(int options) {
        Question.Topic topic = new Question.Topic();
        topic.answer_option = "A";
        topic.option_list = new ArrayList<>();
        for (int i = 0; i < options; i++) {
            Question.Option option = new Question.Option();
            option.seq = String.valueOf((char) ('A' + i));
            option.content = "选项" + option.seq;
            topic.option_list.add(option);
        }
        return topic;
    }

    /** A new user's 全部解析 after answering chapter 5001's three questions (the first option each) and handing in. */
    private static HomeworkSolutionActivity openAnalysis(String phone) {
        GoodsDetailV2Test.newUser(phone);
        AppPrefs.getInstance().setSecondCategory(RuntimeEnvironment.getApplication(), "11");
        Activity chapters = Robolectric.buildActivity(Activity.class).setup().get();
        ChapterExerciseActivity.start(chapters, 9, 101, 3, 5001, 1, 2, "-1", 10, "章节练习·第一章", null, false);
        ChapterExerciseActivity screen = Robolectric.buildActivity(ChapterExerciseActivity.class,
                shadowOf(chapters).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (long id : new long[] {7001, 7002, 7003}) {
            QuestionDataConverter.saveAnswer(screen.getQuestionWrapperById(id).answers.get(0), List.of(0));
        }
        screen.onBottomBarSubmitClicked(null);
        shadowOf(Looper.getMainLooper()).idle();
        ChapterExerciseReportActivity report = Robolectric.buildActivity(ChapterExerciseReportActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        report.binding.layoutBottom.layoutBtnPaperAnalysis.performClick();
        HomeworkSolutionActivity solution = Robolectric.buildActivity(HomeworkSolutionActivity.class,
                shadowOf(report).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return solution;
    }

    /** The option list of the sub-question page at index. */
    private static ViewGroup options(ViewPager pager, int index) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (find(page, QuestionPanel.class).getIndex() == index) {
                return find(page, OptionPanel.class);
            }
        }
        throw new AssertionError("no page " + index);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        return find(view, type, v -> true);
    }

    private static <T extends View> T find(View view, Class<T> type, Predicate<T> test) {
        if (type.isInstance(view) && test.test(type.cast(view))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
