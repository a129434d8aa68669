/*
 * Drives the practice-paper flow in Robolectric against the stub server. A logged-in user is
 * routed to the paper brief and starts practice mode. Option answers are saved into the paper
 * screen's question wrappers, the paper is handed in, and the report's title and accuracy are
 * checked. The report tests instead hand a paper in through the app's API with handIn, then open
 * the report with openReport on the returned record id, checking its accuracy, head layout, trial
 * courses and the wrong-question solutions it opens. Each screen is built from the intent the
 * previous one recorded in its Robolectric shadow. The main looper is idled after setup so that
 * posted loads finish before any assertion.
 */
package com.lorlanex.android.tiku.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.activity.solution.PaperSolutionActivity;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.data.response.PaperUserAnswerBriefRes;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.lorlanex.android.tiku.dataconverter.QuestionDataConverter;
import com.lorlanex.android.tiku.frg.GroupHeaderFragment;
import com.lorlanex.android.tiku.frg.ReportQuestionFragment;
import com.lorlanex.android.tiku.model.view.ReportQuestionItem;
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper;
import com.lorlanex.android.tiku.ui.report.PaperReportActivityV2;
import com.zaltenex.newclass.address.AddressTest;
import app.cards.KnowledgeNumCard;
import app.cards.PracticeReportCard;
import app.cards.ReportTemplateHelper;
import poster.PosterInfoBuilder;
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import router.Router2;
import stubserver.QuestionBank;
import testsupport.AppTestRule;

/** Q9: a practice paper from its brief (/pagerBrief) to the paper screen, answered and handed in. */
@RunWith(RobolectricTestRunner.class)
public class PaperFlowTest {

    /**
     * Every test in the class runs under this rule; its static helper idleUntil is also used below
     * to wait on a condition.
     */
    @Rule
    public final AppTestRule rule = new AppTestRule();

    @Test
    public void paperPractice_Q9() {
        // Logs the demo account in before any screen is built, so the screens' requests go out for
        // a logged-in user.
        AddressTest.login("tiku_demo", "demo1234");
        Application app = RuntimeEnvironment.getApplication();
        // The route only records the start, so the intent is read back from the application's
        // shadow and the brief is built from it by hand. The paper id and box id travel as strings
        // under the route's extra names.
        Router2.build("/pagerBrief").withString("intent_paper_id", "8001").withString("intent_boxId", "101").navigate(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        PaperBriefActivity brief = Robolectric.buildActivity(PaperBriefActivity.class, started).setup().get();
        // Idles the main looper so the brief's load has posted its result before the title is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("初级会计实务 模拟试卷一", ((TextView) brief.findViewById(R.id.paper_brief_title)).getText().toString());

        // The brief starts the paper screen itself, so the intent is taken from the brief's shadow
        // rather than the application's.
        brief.findViewById(R.id.mode_practice_btn).performClick();
        Intent paperIntent = shadowOf(brief).getNextStartedActivity();
        PaperActivity paper = Robolectric.buildActivity(PaperActivity.class, paperIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The "8001" string given to the route reaches the paper screen as the long paperId.
        assertEquals(8001L, paper.paperId);

        // Options chosen by index, as the option panel keeps them: 7001 right (2 points), 7002
        // right (3 points), 7003 wrong, 7004 left.
        Map<Long, int[]> chosen = Map.of(7001L, new int[]{0}, 7002L, new int[]{3, 0, 1}, 7003L, new int[]{0});
        // Only wrappers of type 0 whose id is in the map get an answer. All others are left
        // untouched, which leaves 7004 unanswered.
        for (QuestionWrapper wrapper : paper.questionWrappers) {
            if (wrapper.type == 0 && chosen.containsKey(wrapper.questionId)) {
                // The int array is copied into a List<Integer> because saveAnswer takes a list;
                // 7002's indexes are passed in the order {3, 0, 1} as given.
                List<Integer> indexes = new ArrayList<>();
                for (int index : chosen.get(wrapper.questionId)) {
                    indexes.add(index);
                }
                // Writes the choice into the wrapper's first answer, which is what submitPaper
                // then hands in.
                QuestionDataConverter.saveAnswer(wrapper.answers.get(0), indexes);
            }
        }
        // Idling after the submit lets the hand-in response arrive, and only then is the report
        // screen started.
        paper.submitPaper();
        shadowOf(Looper.getMainLooper()).idle();

        Intent report = shadowOf(paper).getNextStartedActivity();
        // The started intent carries only a component, so the class is compared by name.
        assertEquals(PaperReportActivityV2.class.getName(), report.getComponent().getClassName());
        PaperReportActivityV2 screen = Robolectric.buildActivity(PaperReportActivityV2.class, report).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The report counts from the handed-in answers: 2 right of the 3 answered.
        assertEquals("初级会计实务 模拟试卷一", screen.getAchievementBinding().tvPaperTitle.getText().toString());
        // 2 right of the 3 answered is 66.7 %. The expected "66 %" shows the figure is cut to a
        // whole percent, not rounded, and that the unanswered 7004 is left out of the count.
        assertEquals("66 %", screen.getAchievementBinding().tvAccuracyRate.getText().toString());
    }

    @Test
    public void paperPractice_Q9_retryBuildsThePagesOnce() {
        AddressTest.login("tiku_demo", "demo1234");
        // Skips the brief and starts the paper screen directly; here the extras are the long
        // "paperId" and "extra_box_id", not the route's names.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperActivity.class)
                .putExtra("paperId", 8001L).putExtra("extra_box_id", "101");
        PaperActivity paper = Robolectric.buildActivity(PaperActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Keeps the page count from the first load to compare after the retry.
        int pages = paper.questionWrappers.size();
        assertTrue(pages > 0);
        // The retry of the error view, as after a failed question list.
        paper.onLoadingRetry();
        shadowOf(Looper.getMainLooper()).idle();
        // An equal size shows the reload replaces the pages instead of appending them, for example
        // 4 pages stay 4 rather than becoming 8.
        assertEquals(pages, paper.questionWrappers.size());
    }

    /** The first group's header page keeps its name and description when the screen is recreated (a rotation). */
    @Test
    public void paperPractice_Q9_groupHeaderAfterRecreation() {
        AddressTest.login("tiku_demo", "demo1234");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperActivity.class)
                .putExtra("paperId", 8001L).putExtra("extra_box_id", "101");
        ActivityController<PaperActivity> controller = Robolectric.buildActivity(PaperActivity.class, intent).setup();
        // The supplier calls controller.get() on each check because recreate puts a new activity
        // in place. It also requires getView() to be non-null, so the header must have its view
        // created and not just be added.
        BooleanSupplier headerShown = () -> controller.get().getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof GroupHeaderFragment && f.getView() != null);
        // Waits for the header before recreating; recreating earlier would test a fragment that
        // had never shown.
        AppTestRule.idleUntil(headerShown);
        // recreate destroys the activity and builds a new one from its saved state, as a rotation
        // does.
        controller.recreate();
        AppTestRule.idleUntil(headerShown);
        Fragment header = controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GroupHeaderFragment).findFirst().get();
        // The restored header must still show the group's title text.
        assertEquals("每题2分", ((TextView) header.requireView().findViewById(R.id.tv_title)).getText().toString());
    }

    /** The solutions' answer card (all questions, type 1) still lists them when its screen is recreated. */
    @Test
    public void paperSolutions_R3_answerCardAfterRecreation() {
        // A bare FragmentActivity hosts the answer card, so this test depends on neither the
        // report screen nor the server.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        ArrayList<ReportQuestionItem> items = new ArrayList<>(List.of(new ReportQuestionItem(), new ReportQuestionItem()));
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ReportQuestionFragment.newInstance(items, "A", 5, 1, true), "card").commitNow();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        ReportQuestionFragment card = (ReportQuestionFragment) controller.get().getSupportFragmentManager().findFragmentByTag("card");
        // Both items passed to newInstance must still be counted after the recreation.
        assertEquals(2, card.adapter.getCount());
        // The title joins a fixed prefix with the name "A" passed to newInstance.
        assertEquals("试卷·A", ((TextView) card.requireView().findViewById(R.id.title_text)).getText().toString());
    }

    /** Hands paper 8001 in through the app's API as the paper screen does: 7001 right, 7003 wrong; the record's id. */
    private static String handIn() throws Exception {
        // Uses paper 8001, the paper the report tests open by default.
        return handIn(8001);
    }

    private static String handIn(long paperId) throws Exception {
        AddressTest.login("tiku_demo", "demo1234");
        // The passport is read back after login and sent with both requests, so the hand-in and
        // the lookup are made for the same user.
        String passport = UserHelper.getUserPassport(RuntimeEnvironment.getApplication());
        // blockingFirst waits for the submit's response, so the answer record exists before it is
        // looked up. The JSON answers only 7001 and 7003, both with option "A".
        ApiFactory.getInstance().getJApi().submitPaper(passport, 101, 101, paperId, 1, 1, 1000L, 61000L,
                "[{\"question_id\":7001,\"topic_id\":17001,\"answer\":[\"A\"]},"
                        + "{\"question_id\":7003,\"topic_id\":17003,\"answer\":[\"A\"]}]").blockingFirst();
        // execute() runs the call synchronously on the test thread. The brief's id is the
        // user-answer record that the report is opened with.
        PaperUserAnswerBriefRes res = ApiFactory.getInstance().getTikuApi().getPaperUserAnswerDetailSyn(passport, "101", String.valueOf(paperId)).execute().body();
        // The id is turned into a string because openReport passes it as a string extra.
        return String.valueOf(res.data.paperUserAnswerBrief.id);
    }

    private static PaperReportActivityV2 openReport(String userAnswerId) {
        // Defaults to paper "8001", the paper the no-argument handIn hands in.
        return openReport("8001", userAnswerId);
    }

    private static PaperReportActivityV2 openReport(String paperId, String userAnswerId) {
        // The extras launchInternal puts, as the exercise records open a report.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperReportActivityV2.class)
                .putExtra("extra_paper_id", paperId).putExtra("extra_user_answer_id", userAnswerId);
        // setup() runs the activity through its start lifecycle, and the idle that follows lets
        // the report's requests complete.
        PaperReportActivityV2 screen = Robolectric.buildActivity(PaperReportActivityV2.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void paperReport_R2() throws Exception {
        // The report is opened on the record handIn returns, not on the latest answer.
        PaperReportActivityV2 screen = openReport(handIn());
        // 1 right, 1 wrong, 2 left; the forecast score (the paper's 2 points) is kept on the server.
        assertEquals("50 %", screen.getAchievementBinding().tvAccuracyRate.getText().toString());
        // Checks the stub server's store and not the screen: some forecast of 2.0 must have been
        // recorded.
        assertTrue(QuestionBank.FORECASTS.containsValue(2.0));
        // With one wrong answer (7003), the wrong-question button is expected to be enabled.
        assertTrue(screen.binding.layoutBottom.tvWornQuestionBook.isEnabled());
        // The knowledge section: the paper's questions by knowledge point, with the right ones of each.
        screen.binding.knowledgeRecyclerView.measure(0, 0);
        screen.binding.knowledgeRecyclerView.layout(0, 0, 1080, 1920);
        // Row 1's expected text is the point's name, then 0 right of 2 questions and 0%.
        assertEquals("会计基本假设与信息质量要求  0/2  0%",
                ((TextView) screen.binding.knowledgeRecyclerView.findViewHolderForAdapterPosition(1).itemView).getText().toString());
    }

    /** The report's head: the paper title and the accuracy below the title bar, not behind it. */
    @Test
    public void paperReportHead_R2() throws Exception {
        PaperReportActivityV2 screen = openReport(handIn());
        View root = screen.getWindow().getDecorView();
        // Measures and lays out the whole decor view at an exact 1080 by 1920, so the title bar
        // and the texts have real positions.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        int bar = screen.baseReportBinding.topBar.getBottom();
        int[] title = new int[2];
        int[] accuracy = new int[2];
        screen.getAchievementBinding().tvPaperTitle.getLocationInWindow(title);
        screen.getAchievementBinding().tvAccuracyRate.getLocationInWindow(accuracy);
        // Index 1 of each location is the y coordinate; both texts must start at or below the
        // bar's bottom edge.
        assertTrue(title[1] >= bar && accuracy[1] >= bar);
    }

    /** A past paper's report (8002) shows the advice's trial courses, the mall's goods groups of the exam; a tap opens one. */
    @Test
    public void paperReportTrialCourses_R2() throws Exception {
        // Hands in paper 8002, so this report is opened on 8002's record.
        String answerId = handIn(8002);
        // The exam chosen: 初级会计, whose trial courses the report asks for.
        AppPrefs.getInstance().setSecondCategory(RuntimeEnvironment.getApplication(), "11");
        PaperReportActivityV2 screen = openReport("8002", answerId);
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText appends to found on each check, so the wait ends on the first check
        // that finds the text.
        AppTestRule.idleUntil(() -> {
            screen.binding.paperSuggestView.findViewsWithText(found, "初级会计 全程套餐", View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        assertEquals(View.VISIBLE, screen.binding.paperSuggestView.getVisibility());
        // Taps the first view that matched the course text.
        found.get(0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The group id arrives as an int extra; the default of 0 would mark a missing extra.
        assertEquals(201, detail.getIntExtra("extra_group_id", 0));
    }

    @Test
    public void paperSolutions_R3() throws Exception {
        PaperReportActivityV2 report = openReport(handIn());
        // The wrong-question button starts the solution screen from the report, so the intent is
        // read from the report's shadow.
        report.binding.layoutBottom.tvWornQuestionBook.performClick();
        Intent started = shadowOf(report).getNextStartedActivity();
        assertEquals(PaperSolutionActivity.class.getName(), started.getComponent().getClassName());
        PaperSolutionActivity solutions = Robolectric.buildActivity(PaperSolutionActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The wrong questions only: 7003, with the user's answer.
        assertEquals(List.of(7003L), solutions.getSelectedIds());
        QuestionWrapper wrong = solutions.getQuestionWrapperMap().get(7003L);
        assertEquals(7003L, wrong.question.id);
        // The user's answer "A" comes from the handIn JSON.
        assertEquals(List.of("A"), wrong.answers.get(0).optionAnswers);
    }

    @Test
    public void reportPoster_practiceCardKeyIsItsStyle() {
        // the report adds this card for the poster style "PracticeScreenShot"; the knowledge card has its own key
        assertEquals("PracticeScreenShot", new PracticeReportCard(new PosterInfoBuilder()).getCardKey());
    }

    @Test
    public void reportPoster_noteKeepsTheNumberAfterAnEscape() {
        // the report fills the note's template, then decodes its escapes; a five-digit escape is an emoji
        ReportTemplateHelper helper = ReportTemplateHelper.INSTANCE;
        // fillReportTemplate puts 12, its third argument, in place of the $...$ placeholder. The
        // escapes are decoded only after the fill, giving "还有12天".
        assertEquals("还有12天", helper.decodeUnicodeExtended(helper.fillReportTemplate("\\u8fd8\\u6709$考试倒计时天数$", null, 12)));
        // The expected value is written as a surrogate pair because the decoded character lies
        // outside the 16-bit range.
        assertEquals("\uD83D\uDE00", helper.decodeUnicodeExtended("\\u1F600"));
    }

    @Test
    public void reportPoster_knowledgeCardShowsTheHeadlineNumberAndText() {
        // The builder's done count and phrase are the only inputs the knowledge card is checked
        // against.
        PosterInfoBuilder info = new PosterInfoBuilder();
        info.setTodayDoneCount(12);
        info.setInspiringPhrase("坚持就是胜利");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The card view is created with a set-up activity and an empty FrameLayout as its parent.
        View card = new KnowledgeNumCard(info).getView(activity, new FrameLayout(activity));
        // The count 12 is shown as the text "12".
        assertEquals("12", ((TextView) card.findViewById(R.id.headline_num_tv)).getText().toString());
        assertEquals("坚持就是胜利", ((TextView) card.findViewById(R.id.headline_tv)).getText().toString());
    }
}
