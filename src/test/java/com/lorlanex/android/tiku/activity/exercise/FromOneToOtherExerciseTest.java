package com.lorlanex.android.tiku.activity.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.utils.ActivityStack;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.activity.SelectExamActivity;
import com.lorlanex.android.tiku.activity.exercise.chapter.ChapterExerciseActivity;
import com.lorlanex.android.tiku.activity.exercise.chapter.SelectQueNumForChapterExerciseActivity;
import com.lorlanex.android.tiku.ui.chapterexercise.CategoryChapterExerciseActivity;
import com.lorlanex.android.tiku.ui.selectcategory.editsubject.EditSubjectActivity;
import com.zaltenex.newclass.mall.goodsdetail.v2.GoodsDetailV2Test;

import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.zaltenex.newclass.address.AddressTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTestRule;

/** Q19: the follow-up ("举一反三") exercise that a case question's answer page opens for its knowledge point. */
@RunWith(RobolectricTestRunner.class)
public class FromOneToOtherExerciseTest {

    @Rule
    public final AppTestRule rule = new AppTestRule();

    @Test
    public void caseQuestionFollowUp_Q19() {
        AddressTest.login("tiku_demo", "demo1234");
        Activity question = Robolectric.buildActivity(Activity.class).setup().get();
        AppPrefs.getInstance().setCurrentQuestionCategoryId(question, "101");
        // As the case answer page opens it: the knowledge point of the answered question (here chapter 5001), 5 questions.
        FromOneToOtherExerciseActivity.launch(question, 9, 5001, null, 2, "举一反三", 5);
        FromOneToOtherExerciseActivity screen = Robolectric.buildActivity(FromOneToOtherExerciseActivity.class,
                shadowOf(question).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The server's exercise: the three questions of that knowledge point, one page each.
        assertEquals(3, screen.getViewPager().getAdapter().getCount());
        assertNotNull(screen.getQuestionWrapperById(7003));
    }

    /** The case question of 一级建造师 / 建设工程经济, as the exam screens and its chapter list reach it. */
    @Test
    public void caseQuestionThroughTheExamScreens() {
        GoodsDetailV2Test.newUser("13800007019");
        ActivityStack.getInstance().register(RuntimeEnvironment.getApplication());
        SelectExamActivity exams = Robolectric.buildActivity(SelectExamActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ExpandableListView list = exams.findViewById(R.id.expandable_list_view);
        list.performItemClick(list.getChildAt(3), 3, list.getItemIdAtPosition(3));
        EditSubjectActivity subjects = Robolectric.buildActivity(EditSubjectActivity.class,
                shadowOf(exams).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView boxes = subjects.findViewById(R.id.list);
        boxes.measure(0, 0);
        boxes.layout(0, 0, 1000, 2000);
        boxes.findViewHolderForAdapterPosition(0).itemView.performClick();
        subjects.findViewById(R.id.save_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CategoryChapterExerciseActivity.start(home, "章节练习");
        CategoryChapterExerciseActivity chapters = Robolectric.buildActivity(CategoryChapterExerciseActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = ((HqwxRefreshLayout) chapters.findViewById(R.id.refresh_layout)).getRecyclerView();
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // Chapter 5201 of the subject's teaching book.
        assertNotNull(rows.getAdapter());
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SelectQueNumForChapterExerciseActivity count = Robolectric.buildActivity(SelectQueNumForChapterExerciseActivity.class,
                shadowOf(chapters).getNextStartedActivity()).setup().get();
        count.findViewById(R.id.tv_begin_exercise).performClick();
        ChapterExerciseActivity exercise = Robolectric.buildActivity(ChapterExerciseActivity.class,
                shadowOf(count).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The case question 7201, its page in the exercise.
        assertEquals(1, exercise.getViewPager().getAdapter().getCount());
        assertNotNull(exercise.getQuestionWrapperById(7201));
    }
}
