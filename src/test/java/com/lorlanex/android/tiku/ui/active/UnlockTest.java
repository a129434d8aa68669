/*
 * Tests the chapter-practice unlock rule against the stubserver package's server. The first test
 * seeds an exam category and two question boxes, answers questions through the API and asks
 * ChapterExerciseActiveObserver whether practice may go on. Once five questions are answered, the
 * observer opens ActiveTikuActivityV3, whose check succeeds only after Home.BOUGHT_BOXES lists the
 * user's box. The second test checks that the observer holds no connectivity receiver after a
 * failed then good check. The third reaches the same limit through the real screens, using the
 * practise and answer helpers. Each test creates its own user with a distinct phone number.
 */
package com.lorlanex.android.tiku.ui.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.utils.ActivityStack;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.activity.PaperActivity;
import com.lorlanex.android.tiku.activity.PaperBriefActivity;
import com.lorlanex.android.tiku.activity.SelectExamActivity;
import com.lorlanex.android.tiku.activity.exercise.chapter.ChapterExerciseActivity;
import com.lorlanex.android.tiku.activity.exercise.chapter.SelectQueNumForChapterExerciseActivity;
import com.lorlanex.android.tiku.activity.active.ActiveTikuActivityV3;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.data.JApi;
import com.lorlanex.android.tiku.dataconverter.QuestionDataConverter;
import com.lorlanex.android.tiku.storage.QuestionBoxStore;
import com.lorlanex.android.tiku.storage.bean.QuestionBox;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.ui.chapterexercise.CategoryChapterExerciseActivity;
import com.lorlanex.android.tiku.ui.chapterexercise.ChapterExerciseFragmentV3;
import com.lorlanex.android.tiku.ui.chapterexercise.active.ChapterExerciseActiveObserver;
import com.lorlanex.android.tiku.ui.selectcategory.editsubject.EditSubjectActivity;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.zaltenex.newclass.mall.goodsdetail.v2.GoodsDetailV2Test;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import router.Router2;
import stubserver.Home;
import testsupport.AppTestRule;

/** U1: past the free questions the chapter practice asks to unlock the bank; the server alone decides when it is. */
@RunWith(RobolectricTestRunner.class)
public class UnlockTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void unlock_U1() {
        // newUser returns the uid, which is needed later to key the bought box as "uid/101".
        long uid = GoodsDetailV2Test.newUser("13800007001");
        Application context = RuntimeEnvironment.getApplication();
        // Second category "11" matches the setSecond_category(11) given to both saved boxes, so
        // both belong to the chosen exam.
        AppPrefs.getInstance().setSecondCategory(context, "11");
        QuestionBoxStore.getInstance().saveQuestionBoxes(Arrays.asList(box(101), box(102)));
        // A bare FragmentActivity is enough to host the observer, and addObserver lets its
        // lifecycle drive the observer.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChapterExerciseActiveObserver observer = new ChapterExerciseActiveObserver(home);
        home.getLifecycle().addObserver(observer);

        // Within the free questions the practice goes on.
        boolean[] asked = {true};
        // The flag starts true, so assertFalse proves that the callback both ran and reported
        // false. A one-element array lets the lambda write it.
        observer.onChapterExerciseClick(home, "章节练习", false, r -> asked[0] = r);
        assertFalse(asked[0]);
        // No started activity means no unlock page was opened.
        assertNull(shadowOf(home).getNextStartedActivity());

        // Five questions answered in the exam's boxes: the unlock page opens.
        answer(101, 5001, 7001, 7002, 7003);
        // Across the three answer calls five question ids are submitted: four in box 101 and one
        // in box 102, which reaches the limit.
        answer(101, 5002, 7004);
        answer(102, 5101, 7101);
        observer.onChapterExerciseClick(home, "章节练习", false, r -> asked[0] = r);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(ActiveTikuActivityV3.class.getName(), opened.getComponent().getClassName());
        // The unlock page is built from the intent the observer started, so it gets the extras the
        // observer chose.
        ActiveTikuActivityV3 unlock = Robolectric.buildActivity(ActiveTikuActivityV3.class, opened).setup().get();

        // Adding the teacher needs the chat app; checking again finds the bank still locked.
        unlock.binding.btnAddTeacher.performClick();
        // With no such app installed in the test, the press only shows this toast.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        // A check before any purchase shows the not-unlocked toast and leaves the page open.
        unlock.binding.btnCheckUnlock.performClick();
        assertEquals("未解锁成功，请添加老师解锁", ShadowToast.getTextOfLatestToast());
        assertFalse(unlock.isFinishing());

        // The box's goods, none unlocked while no order is paid.
        Intent goods = new Intent(context, ActiveActivity.class).putExtra("extra_box_id", 101L);
        // ActiveActivity lists the goods of box 101. The looper is idled so the server's response
        // fills the list.
        ActiveActivity list = Robolectric.buildActivity(ActiveActivity.class, goods).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // A RecyclerView lays out no children until it is measured and laid out, so without these
        // calls getChildAt(0) would be null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        // Two goods come back for the box. The first row's active_button stays enabled because no
        // order is paid.
        assertEquals(2, rows.getAdapter().getItemCount());
        TextView name = rows.getChildAt(0).findViewById(R.id.name_view);
        assertEquals("初级会计 全程班", name.getText().toString());
        TextView button = rows.getChildAt(0).findViewById(R.id.active_button);
        assertTrue(button.isEnabled());

        // Once the server holds the box as bought, the check unlocks and the page closes.
        Home.BOUGHT_BOXES.add(uid + "/101");
        // With the box now marked bought for this uid, the same check finishes the page.
        unlock.binding.btnCheckUnlock.performClick();
        assertTrue(unlock.isFinishing());
    }

    /** An activation check that failed (offline) and then went through leaves the screen free to close. */
    @Test
    public void failedThenGoodCheck_screenCloses_U1() {
        // The controller is kept so the host can be destroyed, which ends the observer's
        // lifecycle.
        ActivityController<FragmentActivity> home = Robolectric.buildActivity(FragmentActivity.class).setup();
        ChapterExerciseActiveObserver observer = new ChapterExerciseActiveObserver(home.get());
        home.get().getLifecycle().addObserver(observer);
        // The failure is reported before the success, and after the host is destroyed
        // getConnectivityReceiver must be null.
        observer.onActiveCheckFailed(new java.io.IOException("offline"));
        observer.onActiveCheckSuccess(false);
        home.destroy();
        assertNull(observer.getConnectivityReceiver());
    }

    /** U1 as a user meets it: the exam and both its subjects picked, the five free questions answered on the paper and exercise screens. */
    @Test
    public void unlockAfterFreeQuestionsOnScreens() {
        // The returned uid is not needed here, since no box is marked bought in this test.
        GoodsDetailV2Test.newUser("13800007002");
        ActivityStack.getInstance().register(RuntimeEnvironment.getApplication());
        SelectExamActivity exams = Robolectric.buildActivity(SelectExamActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ExpandableListView examList = exams.findViewById(R.id.expandable_list_view);
        // Clicking flat position 1 with the child view at index 1 picks the exam listed there. The
        // list was filled by idling the looper above.
        examList.performItemClick(examList.getChildAt(1), 1, examList.getItemIdAtPosition(1));
        ActivityController<EditSubjectActivity> edit = Robolectric.buildActivity(EditSubjectActivity.class,
                shadowOf(exams).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView subjects = edit.get().findViewById(R.id.list);
        subjects.measure(0, 0);
        // Laying out the list gives findViewHolderForAdapterPosition holders, so positions 0 and 1
        // can be clicked to select both subjects before saving.
        subjects.layout(0, 0, 1000, 2000);
        subjects.findViewHolderForAdapterPosition(0).itemView.performClick();
        subjects.findViewHolderForAdapterPosition(1).itemView.performClick();
        edit.get().findViewById(R.id.save_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The editor is destroyed only after save and an idle, so the choice is in place for the
        // screens below.
        edit.destroy();

        // Subject 101: its four questions in its practice paper 8001; subject 102: chapter 5101 (one).
        Application app = RuntimeEnvironment.getApplication();
        // Router2 navigates from the application, so the brief's intent is read from the
        // application's started activities.
        Router2.build("/pagerBrief").withString("intent_paper_id", "8001").withString("intent_boxId", "101").navigate(app);
        PaperBriefActivity brief = Robolectric.buildActivity(PaperBriefActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Practice mode starts PaperActivity, which is built from the brief's started intent.
        brief.findViewById(R.id.mode_practice_btn).performClick();
        ActivityController<PaperActivity> paper = Robolectric.buildActivity(PaperActivity.class, shadowOf(brief).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Each of the four questions gets option 0 of its first answer saved directly through
        // QuestionDataConverter, instead of through tapped options.
        for (long q : new long[]{7001, 7002, 7003, 7004}) {
            QuestionDataConverter.saveAnswer(paper.get().getQuestionWrapperById(q).answers.get(0), List.of(0));
        }
        // Submitting with a null view hands in the four answers, and the idle lets the submit
        // complete.
        paper.get().onBottomBarSubmitClicked(null);
        shadowOf(Looper.getMainLooper()).idle();
        paper.destroy();
        // With four questions answered, the first row of tab 0 still opens the question-count
        // screen.
        assertEquals(SelectQueNumForChapterExerciseActivity.class.getName(), practise(0, 0));
        // Tab 1 row 0 is opened and question 7101 is answered and handed in. This brings the count
        // to five, so the next press on tab 0 reaches the unlock page.
        assertEquals(SelectQueNumForChapterExerciseActivity.class.getName(), practise(1, 0, 7101));
        // Every free question answered: the row's practice asks to unlock the bank.
        assertEquals(ActiveTikuActivityV3.class.getName(), practise(0, 0));
    }

    /** Opens the chapter list, presses the practice of a row of a subject's tab and, if given, answers its questions and hands them in; what the row opened. */
    private static String practise(int tab, int row, long... questions) {
        // A plain host activity only serves to start the chapter list, whose started intent builds
        // CategoryChapterExerciseActivity.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CategoryChapterExerciseActivity.start(home, "章节练习");
        ActivityController<CategoryChapterExerciseActivity> list = Robolectric.buildActivity(
                CategoryChapterExerciseActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ChapterExerciseFragmentV3 page = null;
        for (Fragment fragment : list.get().getSupportFragmentManager().getFragments()) {
            // Tabs are matched by category id 101 + tab, so tab 0 is subject 101 and tab 1 is
            // subject 102. If no fragment matches, page stays null and the next line throws.
            if (fragment instanceof ChapterExerciseFragmentV3 && ((ChapterExerciseFragmentV3) fragment).getCategoryId() == 101 + tab) {
                page = (ChapterExerciseFragmentV3) fragment;
            }
        }
        // The RecyclerView is taken from inside HqwxRefreshLayout and laid out so that row holders
        // exist.
        RecyclerView rows = ((HqwxRefreshLayout) page.getView().findViewById(R.id.refresh_layout)).getRecyclerView();
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // The row's tv_action button starts either the count screen or the unlock page, and that
        // started intent is what the method returns.
        rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(list.get()).getNextStartedActivity();
        // Only when questions are given does the method go on through the count screen, whose
        // begin button starts ChapterExerciseActivity.
        if (questions.length > 0) {
            ActivityController<SelectQueNumForChapterExerciseActivity> count = Robolectric.buildActivity(
                    SelectQueNumForChapterExerciseActivity.class, opened).setup();
            count.get().findViewById(R.id.tv_begin_exercise).performClick();
            ActivityController<ChapterExerciseActivity> exercise = Robolectric.buildActivity(ChapterExerciseActivity.class,
                    shadowOf(count.get()).getNextStartedActivity()).setup();
            shadowOf(Looper.getMainLooper()).idle();
            for (long q : questions) {
                // Answers are saved as option 0 of each question's first answer, the same as on
                // the paper.
                QuestionDataConverter.saveAnswer(exercise.get().getQuestionWrapperById(q).answers.get(0), List.of(0));
            }
            exercise.get().onBottomBarSubmitClicked(null);
            shadowOf(Looper.getMainLooper()).idle();
            // Screens are destroyed in reverse order of opening, and the returned class name comes
            // from the intent read earlier.
            exercise.destroy();
            count.destroy();
        }
        list.destroy();
        return opened.getComponent().getClassName();
    }

    /**
     * Builds a QuestionBox whose id and category id are both the subject number, under second
     * category 11.
     */
    private static QuestionBox box(int subject) {
        QuestionBox box = new QuestionBox();
        box.setId((long) subject);
        box.setCategory_id(subject);
        box.setSecond_category(11);
        return box;
    }

    /**
     * Fetches the chapter practice for the subject and chapter to get its homework id. It then
     * submits every given question as answered "A", with topic_id set to the question id plus
     * 10000.
     */
    private static void answer(int subject, long chapter, long... questions) {
        String passport = UserHelper.getUserPassport(RuntimeEnvironment.getApplication());
        JApi api = ApiFactory.getInstance().getJApi();
        long homework = api.getChapterPractice(passport, subject, chapter, 0, null, null, "", 0, 10)
                .blockingFirst().data.exerciseInfo.id;
        StringBuilder answers = new StringBuilder("[");
        for (long q : questions) {
            // A comma is added only once the builder holds more than "[". So 7001 and 7002 give
            // [{…7001…},{…7002…}], and no questions give "[]".
            answers.append(answers.length() > 1 ? "," : "").append("{\"question_id\":").append(q)
                    .append(",\"topic_id\":").append(q + 10000).append(",\"answer\":[\"A\"]}");
        }
        // blockingFirst waits for the submit, so the server has counted the answers before the
        // observer is asked again.
        api.submitHomework(passport, subject, chapter, homework, 1, 0L, 1000L, answers + "]", "", null).blockingFirst();
    }
}
