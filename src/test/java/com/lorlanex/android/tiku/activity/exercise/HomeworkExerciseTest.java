/*
 * Robolectric tests of the homework exercise, which takes a given list of question ids and a
 * source type. newUserOfSubject registers a user and writes subject 101, box 9, under second
 * category 11 into AppPrefs; open starts HomeworkQuestionExerciseActivity from a bare caller with
 * source 2002. The main test answers, hands in and checks the stub server's record, the EventBus
 * message caught by onEvent, the report's accuracy and the solutions. Other tests cover a skipped
 * question, the order of an unshuffled set fetched through the presenter directly, a favourite
 * toggled just before leaving a page, and the drawing of an answer card's ring.
 */
package com.lorlanex.android.tiku.activity.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.core.util.Pair;
import androidx.viewpager.widget.ViewPager;

import adapter.BaseAnswerCardPairAdapter;
import callback.DataCallback;
import callback.DataError;

import com.lorlanex.android.platform.AppMessage;
import com.lorlanex.android.platform.widgets.MessageDialog;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.activity.solution.HomeworkSolutionActivity;
import com.lorlanex.android.tiku.dataconverter.QuestionDataConverter;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.dataloader.DataLoader;
import com.lorlanex.android.tiku.model.view.IAnswerCard;
import com.lorlanex.android.tiku.model.wrapper.Homework;
import com.lorlanex.android.tiku.question.widget.CircularProgressView;
import com.lorlanex.android.tiku.storage.bean.QuestionBox;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.ui.report.ExerciseReportActivityV2;
import com.zaltenex.newclass.mall.goodsdetail.v2.GoodsDetailV2Test;
import com.zaltenex.newclass.studycenter.homework.bean.QuestionPostInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import homework.HomeworkQuestionContract;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;
import stubserver.QuestionBank;

import testsupport.AppTestRule;

/** Q18: a homework set of given questions, answered, handed in, its report and its solutions. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkExerciseTest {

    @Rule
    public final AppTestRule rule = new AppTestRule();

    /**
     * Holds the last AppMessage posted while this test object is registered on the EventBus.
     */
    private AppMessage posted;

    /**
     * The greenrobot EventBus finds subscriber methods named onEvent by reflection, which is why
     * this method is public.
     */
    public void onEvent(AppMessage message) {
        posted = message;
    }

    /** A new user of subject 101 (box 9). */
    private static void newUserOfSubject(String phone) {
        GoodsDetailV2Test.newUser(phone);
        Context context = RuntimeEnvironment.getApplication();
        // The box that newUserOfSubject saves as the subject's only edit box: id 9 under category
        // 101.
        QuestionBox box = new QuestionBox();
        box.setId(9L);
        box.setCategory_id(101);
        AppPrefs.getInstance().setSecondCategory(context, "11");
        AppPrefs.getInstance().saveEditSubjectBoxes(context, 11, List.of(box));
        AppPrefs.getInstance().setCurrentQuestionCategoryId(context, "101");
        AppPrefs.getInstance().setCurrentQuestionBoxId(context, "9");
    }

    private static HomeworkQuestionExerciseActivity open(long... ids) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The third argument is the source type; the hand-in test checks that 2002 reaches both
        // the server record and the posted message.
        HomeworkQuestionExerciseActivity.start(caller, ids, 2002, null);
        HomeworkQuestionExerciseActivity screen = Robolectric.buildActivity(HomeworkQuestionExerciseActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** A question favourited, then left for the next before the server's answer comes: it is kept as a favourite. */
    @Test
    public void homework_favoriteLeftBeforeTheAnswerStaysFavorite() {
        newUserOfSubject("13800007321");
        HomeworkQuestionExerciseActivity screen = open(7001, 7003);
        // The server's answer waits on the main thread, as on a device.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        // Toggles the favourite on the page shown first.
        screen.onBottomBarSecondClick();
        // Moves to the other page at once, with no animation and before any idle, so the move
        // comes before the reply.
        screen.getViewPager().setCurrentItem(1, false);
        // A one-element array lets the anonymous callback hand its result out.
        Map<?, ?>[] states = new Map[1];
        DataCallback read = new DataCallback() {
            @Override public void onDataBack(Object result) { states[0] = (Map<?, ?>) result; }
            @Override public void onDataFail(DataError error) { }
        };
        // The set comes shuffled: whichever was shown first is the one kept.
        AppTestRule.idleUntil(() -> {
            // Each round asks again for the favourite state of both ids and stops once either
            // shows as true.
            DataLoader.getInstance().queryCollectStatus(null, null, "9", "7001,7003", read);
            return states[0].containsValue(true);
        });
        // Boolean.TRUE.equals also covers a missing or null entry. The id that was favourited is
        // opened on its own in a fresh screen, whose bottom bar must show the favourite.
        View bar = open(Boolean.TRUE.equals(states[0].get(7001L)) ? 7001 : 7003).findViewById(R.id.bottom_bar);
        // The view tagged 2 in the bottom bar is the favourite toggle.
        assertEquals(true, ((CheckedTextView) bar.findViewWithTag(2)).isChecked());
    }

    @Test
    public void homework_Q18() {
        newUserOfSubject("13800007318");
        // Nothing in the app opens the set; it starts as its own start() starts it.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        HomeworkQuestionExerciseActivity.start(caller, new long[]{7001, 7003}, 2002, null);
        Intent opened = shadowOf(caller).getNextStartedActivity();
        HomeworkQuestionExerciseActivity screen = Robolectric.buildActivity(HomeworkQuestionExerciseActivity.class, opened)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.view_pager)).getAdapter().getCount());

        // Option A: right for 7001, wrong for 7003.
        QuestionDataConverter.saveAnswer(screen.getQuestionWrapperById(7001).answers.get(0), List.of(0));
        QuestionDataConverter.saveAnswer(screen.getQuestionWrapperById(7003).answers.get(0), List.of(0));
        // Registered only around the hand-in, so posted catches that hand-in's message and nothing
        // later.
        EventBus.getDefault().register(this);
        screen.onBottomBarSubmitClicked(null);
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(this);

        // Handed in to the study center (/homework/al/submit) with the set's objId and answers, and told.
        Map<String, Object> record = QuestionBank.records().stream()
                .filter(r -> r.containsKey("obj_id") && Long.valueOf(com.lorlanex.android.tiku.utils.UserHelper.getUserId()).equals(r.get("uid")))
                .findFirst().orElse(null);
        assertNotNull(record);
        assertEquals(0L, record.get("obj_id"));
        assertEquals("2002", record.get("done_source"));
        assertEquals(List.of(7001L), record.get("right_ids"));
        assertEquals(List.of(7003L), record.get("wrong_ids"));
        assertEquals("study_center_homework_submit", posted.getKey());
        assertEquals(2002, ((QuestionPostInfo) posted.getParam()).sourceType);

        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(ExerciseReportActivityV2.class.getName(), started.getComponent().getClassName());
        ExerciseReportActivityV2 report = Robolectric.buildActivity(ExerciseReportActivityV2.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // One right answer out of the two questions gives 50%.
        assertEquals("50%", report.getReportBinding().accuracyText.getText().toString());

        report.binding.layoutBottom.layoutBtnPaperAnalysis.performClick();
        Intent solutions = shadowOf(report).getNextStartedActivity();
        assertEquals(HomeworkSolutionActivity.class.getName(), solutions.getComponent().getClassName());
        HomeworkSolutionActivity solution = Robolectric.buildActivity(HomeworkSolutionActivity.class, solutions).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewPager) solution.findViewById(R.id.view_pager)).getAdapter().getCount());
    }
    /** A question left unanswered is handed in too: the report counts it and the solutions show it. */
    @Test
    public void homework_Q18_aSkippedQuestionStaysInTheHandIn() {
        newUserOfSubject("13800007319");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        HomeworkQuestionExerciseActivity.start(caller, new long[]{7001, 7003}, 2002, null);
        HomeworkQuestionExerciseActivity screen = Robolectric.buildActivity(HomeworkQuestionExerciseActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        QuestionDataConverter.saveAnswer(screen.getQuestionWrapperById(7001).answers.get(0), List.of(0));
        // Only 7001 is answered; 7003 is left empty, which is what triggers the confirm dialog.
        screen.onBottomBarSubmitClicked(null);
        // "还有题目未作答，确定要交卷吗？": handed in anyway.
        ((MessageDialog) ShadowDialog.getLatestDialog()).binding.btnConfirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ExerciseReportActivityV2 report = Robolectric.buildActivity(ExerciseReportActivityV2.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Adds up the cells of every group in the report's answer card; 2 means the skipped
        // question is counted alongside the answered one.
        int cells = 0;
        for (Pair<String, List<? extends IAnswerCard>> group
                : ((BaseAnswerCardPairAdapter) report.binding.answerCardRecyclerView.getAdapter()).getMPairs()) {
            cells += group.second.size();
        }
        assertEquals(2, cells);
        report.binding.layoutBottom.layoutBtnPaperAnalysis.performClick();
        HomeworkSolutionActivity solution = Robolectric.buildActivity(HomeworkSolutionActivity.class,
                shadowOf(report).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewPager) solution.findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    /** The set asked for unshuffled comes in the order of its ids. */
    @Test
    public void homework_unshuffledKeepsTheGivenOrder() {
        newUserOfSubject("13800007320");
        // Seven ids in an order that is not sorted, so order kept by the server can be told apart
        // from any sorting.
        List<Long> ids = List.of(7202L, 7001L, 7101L, 7004L, 7002L, 7201L, 7003L);
        Homework[] got = new Homework[1];
        // The presenter is driven directly, with the JApi from ApiFactory and a view stub that
        // only captures the homework.
        homework.HomeworkQuestionPresenter<HomeworkQuestionContract.View> presenter =
                new homework.HomeworkQuestionPresenter<>(ApiFactory.getInstance().getJApi());
        presenter.onAttach(new HomeworkQuestionContract.View() {
            @Override public void onGetHomeworkSuccess(Homework homework) { got[0] = homework; }
            @Override public void onGetHomeworkError(Throwable throwable) { }
            @Override public boolean isActive() { return true; }
            @Override public void showLoading() { }
            @Override public void hideLoading() { }
            @Override public void showLoadingView() { }
            @Override public void hideLoadingView() { }
        });
        // false asks for the set unshuffled.
        presenter.getQuestions(ids, false);
        AppTestRule.idleUntil(() -> got[0] != null);
        // The questions must come back in exactly the order the ids were given.
        assertEquals(ids, got[0].questionList.stream().map(q -> q.id).collect(java.util.stream.Collectors.toList()));
    }

    /** An answer card's ring given a white fill draws it. */
    @Test
    public void answerCardRingFilledWhite() {
        CircularProgressView ring = new CircularProgressView(RuntimeEnvironment.getApplication());
        ring.setFillColor(Color.WHITE);
        // Gives the ring a 48×48 size; the draw call below needs a laid-out view.
        ring.layout(0, 0, 48, 48);
        Canvas canvas = new Canvas();
        ring.draw(canvas);
        // The shadow canvas records draw calls, so the paint of the first circle drawn can be read
        // back and its colour compared.
        assertEquals(Color.WHITE, shadowOf(canvas).getDrawnCircle(0).paint.getColor());
    }
}
