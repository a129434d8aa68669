/*
 * Checks the answer analysis panels. The first test walks from the chapter list through the
 * question-count page into ChapterExerciseActivity, finds question 7001's page and reveals its
 * analysis from the bottom bar. The other tests reuse one SolutionChoicePanel or
 * SolutionBlankPanel across topics made by topic. They check that the rows follow each topic's
 * option count and that a previous topic's blank answers are not carried over.
 */
package com.lorlanex.android.tiku.common.ui.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.platform.utils.ActivityStack;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.activity.exercise.chapter.ChapterExerciseActivity;
import com.lorlanex.android.tiku.activity.exercise.chapter.SelectQueNumForChapterExerciseActivity;
import com.android.tiku.architect.common.ui.question.SolutionAnalyzeTextView;
import com.lorlanex.android.tiku.common.ui.flowlayout.KnowledgeFlowLayout;
import com.lorlanex.android.tiku.model.Question;
import com.lorlanex.android.tiku.model.TopicAnswer;
import com.lorlanex.android.tiku.storage.QuestionBoxStore;
import com.lorlanex.android.tiku.storage.bean.QuestionBox;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.ui.chapterexercise.CategoryChapterExerciseActivity;
import com.zaltenex.newclass.mall.goodsdetail.v2.GoodsDetailV2Test;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import testsupport.AppTestRule;

/** The answer shown from the exercise's bottom bar: the question's panel shows its analysis, with its knowledge points. */
@RunWith(RobolectricTestRunner.class)
public class SolutionAnalysisTest {

    @Rule
    public final AppTestRule rule = new AppTestRule();

    @Test
    public void bottomBarShowsTheAnalysis() {
        GoodsDetailV2Test.newUser("13800007303");
        Context context = RuntimeEnvironment.getApplication();
        ActivityStack.getInstance().register(RuntimeEnvironment.getApplication());
        // A box with id 101, category 101 and second category 11 is stored, and the prefs are set
        // to the same ids, so the chapter list has a current subject to load.
        QuestionBox box = new QuestionBox();
        box.setId(101L);
        box.setCategory_id(101);
        box.setSecond_category(11);
        AppPrefs.getInstance().setSecondCategory(context, "11");
        AppPrefs.getInstance().setCurrentQuestionCategoryId(context, "101");
        QuestionBoxStore.getInstance().saveQuestionBoxes(List.of(box));
        AppPrefs.getInstance().saveEditSubjectBoxes(context, 11, List.of(box));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CategoryChapterExerciseActivity.start(home, "章节练习");
        CategoryChapterExerciseActivity chapters = Robolectric.buildActivity(CategoryChapterExerciseActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = ((HqwxRefreshLayout) chapters.findViewById(R.id.refresh_layout)).getRecyclerView();
        // Measure specs of 0 mean UNSPECIFIED. The layout to 1080 by 1920 then gives adapter
        // position 0 a view holder that findViewHolderForAdapterPosition can return.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // tv_action on the first chapter row opens the question-count page, whose begin button
        // starts the exercise.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SelectQueNumForChapterExerciseActivity count = Robolectric.buildActivity(SelectQueNumForChapterExerciseActivity.class,
                shadowOf(chapters).getNextStartedActivity()).setup().get();
        count.findViewById(R.id.tv_begin_exercise).performClick();
        ChapterExerciseActivity screen = Robolectric.buildActivity(ChapterExerciseActivity.class,
                shadowOf(count).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Question 7001's page (the exercise shuffles its questions).
        ViewPager pager = screen.getViewPager();
        QuestionPanel panel = null;
        // Moves page by page without animation until a page's panel model has questionId 7001.
        // instantiateItem hands back the fragment the adapter already holds for that position.
        for (int i = 0; panel == null; i++) {
            pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            QuestionPanel shown = find(((Fragment) pager.getAdapter().instantiateItem(pager, i)).getView(), QuestionPanel.class);
            panel = shown.mModel.questionId == 7001 ? shown : null;
        }
        // The analysis is hidden before the answer is revealed, so the VISIBLE check after the
        // click shows the bottom bar caused it.
        assertEquals(View.GONE, panel.rlytAnswerAnalysisLayout.getVisibility());

        // The bottom bar's 显示答案 on question 7001: its panel shows the analysis and the knowledge point.
        screen.onBottomBarThirdClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, panel.rlytAnswerAnalysisLayout.getVisibility());
        SolutionAnalyzeTextView analysis = panel.mAnalysisView.findViewById(R.id.llyt_analysis);
        assertEquals("会计的基本职能是核算和监督。",
                ((TextView) analysis.findViewById(R.id.tv_right_answer)).getText().toString());
        KnowledgeFlowLayout points = panel.mAnalysisView.findViewById(R.id.kflyt_knowledges);
        assertEquals("会计的基本职能", ((TextView) points.getChildAt(0)).getText().toString());
    }

    /** A choice panel reused for a topic with more, then fewer options shows one row per option. */
    @Test
    public void choicePanelFollowsTheOptionCount() {
        SolutionChoicePanel panel = new SolutionChoicePanel(Robolectric.buildActivity(Activity.class).setup().get());
        // Growing from 2 to 4 options, then shrinking to 3, checks that rows are both added and
        // removed on reuse: 4 children, then 3.
        panel.setModel(topic(0, 2), null, false);
        panel.setModel(topic(0, 4), null, true);
        assertEquals(4, panel.getChildCount());
        panel.setModel(topic(0, 3), null, false);
        assertEquals(3, panel.getChildCount());
    }

    /** A blank panel reused for a topic with more, then fewer blanks shows one row per blank. */
    @Test
    public void blankPanelFollowsTheBlankCount() {
        SolutionBlankPanel panel = new SolutionBlankPanel(Robolectric.buildActivity(Activity.class).setup().get());
        // Topics of qtype 4 get one BlankView per option, so 1, 3 and then 2 options must leave 3
        // and then 2 children.
        panel.setModel(topic(4, 1), null, false);
        panel.setModel(topic(4, 3), null, true);
        assertEquals(3, panel.getChildCount());
        panel.setModel(topic(4, 2), null, false);
        assertEquals(2, panel.getChildCount());
    }

    /** A blank panel reused for an unanswered topic shows no answer from the topic before. */
    @Test
    public void blankPanelDropsTheLastTopicsAnswers() {
        SolutionBlankPanel panel = new SolutionBlankPanel(Robolectric.buildActivity(Activity.class).setup().get());
        TopicAnswer answer = new TopicAnswer();
        answer.answer = List.of("借", "贷");
        // The answer list fills blank 0 with 借 and blank 1 with 贷.
        panel.setModel(topic(4, 2), answer, true);
        assertEquals("借", ((BlankView) panel.getChildAt(0)).getAnswer());
        // With a null answer, blank 0 must read an empty string and not the 借 left from the
        // previous setModel.
        panel.setModel(topic(4, 2), null, true);
        assertEquals("", ((BlankView) panel.getChildAt(0)).getAnswer());
        panel.setModel(topic(4, 2), answer, true);
        // The same check with the last argument false looks at blank 1, which held 贷 one call
        // earlier.
        panel.setModel(topic(4, 2), null, false);
        assertEquals("", ((BlankView) panel.getChildAt(1)).getAnswer());
    }

    /**
     * Builds a topic of the given qtype with answer A and one option per count, whose contents are
     * 选项0 up to 选项(n-1).
     */
    private static Question.Topic topic(int qtype, int options) {
        Question.Topic topic = new Question.Topic();
        topic.qtype = qtype;
        topic.answer_option = "A";
        topic.option_list = new ArrayList<>();
        for (int i = 0; i < options; i++) {
            Question.Option option = new Question.Option();
            option.content = "选项" + i;
            topic.option_list.add(option);
        }
        return topic;
    }

    /**
     * Searches depth-first and returns the first view that is an instance of type, or null. A
     * match at view itself is returned without looking at its children.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
