/*
 * Robolectric tests for the mixed forgetting-review screen, in which memory cards come before
 * questions in a single ViewPager. Each test launches the activity through its static start method
 * with category 101, a review id, card ids and question ids, captures the Intent that start
 * issued, and builds the activity from that Intent. The tests grade cards with the reveal,
 * remembered, vague and forgot buttons, answer a question, and hand in either straight away or
 * from the result dialog, then read the report text. Because the pager keeps the pages on either
 * side of the current one, searches where two pages could show the same text are limited to the
 * current page's view.
 */
package com.zaltenex.newclass.cspro.v2.forgettingconsolidate.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.studycenter.R;
import com.zaltenex.newclass.address.AddressTest;
import com.zaltenex.newclass.cspro.entity.CSProParams;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import testsupport.AppTestRule;

@RunWith(RobolectricTestRunner.class)
public class ForgettingConsolidateReviewMixPracticeTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    /** The view under root whose text starts so, or null. */
    private static TextView find(View root, String text) {
        // Matches on a prefix, so a card's text can be found by its opening words both while the
        // answers are covered and after they are revealed.
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The page the pager shows (the pages beside it are kept too). */
    private static View current(ViewPager pager) {
        // The adapter is cast to the question activity's pager adapter, and the fragment at the
        // current index gives the view, which keeps the search off neighbouring pages.
        return ((com.zaltenex.newclass.studycenter.homework.activity.BaseQuestionActivity.ViewPagerAdapter) pager.getAdapter())
                .getFragment(pager.getCurrentItem()).getView();
    }

    /** The review of a memory card and a question: the card remembered, the question answered right, handed in, its report from the server. */
    @Test
    public void forgettingReviewMixPractice_C8() {
        AddressTest.login("tiku_second", "second5678");
        Application context = RuntimeEnvironment.getApplication();
        CSProParams params = new CSProParams();
        params.categoryId = 101;
        // start fires an Intent on the application; the next line takes that Intent back from the
        // shadow, so the activity gets exactly the extras start packed.
        CSProV7ForgettingConsolidateReviewMixPracticeActivity.start(context, params, 77, List.of(9101L), List.of(7001L));
        CSProV7ForgettingConsolidateReviewMixPracticeActivity page = Robolectric.buildActivity(
                CSProV7ForgettingConsolidateReviewMixPracticeActivity.class, shadowOf(context).getNextStartedActivity()).setup().get();
        ViewPager pager = page.findViewById(R.id.view_pager);
        // A count of 2 is one card plus one question, and waiting for the card text makes sure the
        // first page has been bound.
        AppTestRule.idleUntil(() -> pager.getAdapter().getCount() == 2 && find(pager, "会计的基本职能") != null);

        // the card first: its answers covered, then remembered
        assertTrue(find(pager, "会计的基本职能是").getText().toString().contains("　"));
        // Reveals the card, after which its text reads in full with no blank filler.
        find(pager, "显示答案").performClick();
        assertEquals("会计的基本职能是核算和监督。", find(pager, "会计的基本职能是").getText().toString());
        // Grading the card moves the pager on. The wait below checks both that the index has
        // become 1 and that the question row is present.
        find(pager, "记住了").performClick();
        AppTestRule.idleUntil(() -> pager.getCurrentItem() == 1 && find(pager, "A. 核算和监督") != null);
        // The header progress reads 1/1 after the only card has been graded.
        assertEquals("1/1", ((TextView) page.findViewById(R.id.memory_card_header).findViewById(R.id.tv_progress)).getText().toString());

        // the question answered right: the review is handed in and its report shown
        find(pager, "A. 核算和监督").performClick();
        // The report container belongs to the activity and not to the pager, so it is searched on
        // its own once it becomes visible.
        View report = page.findViewById(R.id.report_container);
        AppTestRule.idleUntil(() -> report.getVisibility() == View.VISIBLE && find(report, "记忆卡") != null);
        // One remembered card and one right question give counts of 1, 0, 0 and 1, 0.
        assertEquals("记忆卡 1 张：记住 1，模糊 0，忘记 0\n题目 1 道：答对 1，答错 0", find(report, "记忆卡").getText().toString());
    }

    /** A card forgotten, a card vague, the question answered wrong, handed in from the result dialog: each card counts in the report. */
    @Test
    public void forgottenCardCountsInTheReport() {
        AddressTest.login("tiku_second", "second5678");
        Application context = RuntimeEnvironment.getApplication();
        CSProParams params = new CSProParams();
        params.categoryId = 101;
        // Two cards and one question, so the pager count awaited below is 3.
        CSProV7ForgettingConsolidateReviewMixPracticeActivity.start(context, params, 78, List.of(9101L, 9102L), List.of(7004L));
        CSProV7ForgettingConsolidateReviewMixPracticeActivity page = Robolectric.buildActivity(
                CSProV7ForgettingConsolidateReviewMixPracticeActivity.class, shadowOf(context).getNextStartedActivity()).setup().get();
        ViewPager pager = page.findViewById(R.id.view_pager);
        AppTestRule.idleUntil(() -> pager.getAdapter().getCount() == 3 && find(pager, "会计的基本职能") != null);
        // Both cards carry the same grade buttons, so the search is limited to the current page to
        // avoid clicking the button on the neighbouring card.
        find(current(pager), "模糊").performClick();
        AppTestRule.idleUntil(() -> pager.getCurrentItem() == 1 && find(current(pager), "会计主体与法律主体") != null);
        find(current(pager), "忘记了").performClick();
        AppTestRule.idleUntil(() -> pager.getCurrentItem() == 2 && find(pager, "A. 负债") != null);
        // For question 7004 the FAQ in the video test gives C as the answer, so tapping A records
        // a wrong answer and brings up the result dialog.
        find(pager, "A. 负债").performClick();
        AppTestRule.idleUntil(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        // The positive button of the result dialog is what hands in the review in this path.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        View report = page.findViewById(R.id.report_container);
        AppTestRule.idleUntil(() -> report.getVisibility() == View.VISIBLE && find(report, "记忆卡") != null);
        // Each card counts once under its own grade, vague 1 and forgot 1, next to the single
        // wrong question.
        assertEquals("记忆卡 2 张：记住 0，模糊 1，忘记 1\n题目 1 道：答对 0，答错 1", find(report, "记忆卡").getText().toString());
    }

    /** The page recreated (e.g. on rotation) still shows the card. */
    @Test
    public void cardShownAgainAfterRecreation() {
        AddressTest.login("tiku_second", "second5678");
        Application context = RuntimeEnvironment.getApplication();
        CSProParams params = new CSProParams();
        params.categoryId = 101;
        CSProV7ForgettingConsolidateReviewMixPracticeActivity.start(context, params, 80, List.of(9101L), List.of(7001L));
        // The controller is kept rather than only its activity, because recreate() is called on it
        // later.
        org.robolectric.android.controller.ActivityController<CSProV7ForgettingConsolidateReviewMixPracticeActivity> controller =
                Robolectric.buildActivity(CSProV7ForgettingConsolidateReviewMixPracticeActivity.class,
                        shadowOf(context).getNextStartedActivity()).setup();
        AppTestRule.idleUntil(() -> find(controller.get().findViewById(R.id.view_pager), "会计的基本职能") != null);
        // recreate() replaces the activity instance, so the pager must be looked up again through
        // controller.get() and not reused from before.
        controller.recreate();
        ViewPager pager = controller.get().findViewById(R.id.view_pager);
        // Waiting for the card on the current page shows that the recreated instance rebuilt both
        // the adapter and the card.
        AppTestRule.idleUntil(() -> pager.getAdapter().getCount() == 2 && find(current(pager), "会计的基本职能") != null);
    }

    /** The question answered wrong first, then the only card remembered: the result dialog still counts the wrong question. */
    @Test
    public void lastCardAfterWrongQuestionShowsItInTheResult() {
        AddressTest.login("tiku_second", "second5678");
        Application context = RuntimeEnvironment.getApplication();
        CSProParams params = new CSProParams();
        params.categoryId = 101;
        CSProV7ForgettingConsolidateReviewMixPracticeActivity.start(context, params, 79, List.of(9101L), List.of(7004L));
        CSProV7ForgettingConsolidateReviewMixPracticeActivity page = Robolectric.buildActivity(
                CSProV7ForgettingConsolidateReviewMixPracticeActivity.class, shadowOf(context).getNextStartedActivity()).setup().get();
        ViewPager pager = page.findViewById(R.id.view_pager);
        AppTestRule.idleUntil(() -> pager.getAdapter().getCount() == 2 && find(pager, "A. 负债") != null);
        // Goes to the question first, so the card is graded last.
        pager.setCurrentItem(1);
        find(pager, "A. 负债").performClick();
        AppTestRule.idleUntil(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        // Dismissing the dialog closes it without handing in, which leaves the wrong answer
        // recorded while the card is still open.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().dismiss();

        pager.setCurrentItem(0);
        // Grading the only card last is the case under test; the result dialog that follows has to
        // count the earlier wrong question.
        find(current(pager), "记住了").performClick();
        View report = page.findViewById(R.id.report_container);
        // The wait stops on either outcome so it cannot hang. The assertion then needs the dialog,
        // with 0 cards left and 1 wrong question.
        AppTestRule.idleUntil(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing()
                || report.getVisibility() == View.VISIBLE);
        assertEquals("还有0张记忆卡未熟记，1道题未答对",
                shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
