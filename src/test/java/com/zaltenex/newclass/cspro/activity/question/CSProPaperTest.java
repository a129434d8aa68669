/*
 * Robolectric tests drive a study-center paper screen against the stub server, through a minimal
 * concrete subclass of the paper-with-report activity. The main test answers the paper by tapping
 * rendered choice rows and hands it in from the last page, then reopens the handed-in record in
 * report mode by its userAnswerId and checks the report text and stored answers. The second test
 * opens the page with only a source type and checks that the paper still loads. Opening goes
 * through one Intent builder that fixes the paper and category, and taps wait for the choice row
 * before clicking it.
 */
package com.zaltenex.newclass.cspro.activity.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlanex.android.studycenter.R;
import com.zaltenex.newclass.address.AddressTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import paperkit.PaperReportHandler;
import testsupport.AppTestRule;

/** C6: a study-center paper with its report, through the paper screens' own classes. */
@RunWith(RobolectricTestRunner.class)
public class CSProPaperTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    /** The first commit holds no concrete paper page; this one adds only the report handler. */
    public static class PaperPage extends CSProBasePaperWithReportActivity {
        @Override
        public PaperReportHandler createReportHandler(ViewGroup viewContainer) {
            // Returns a plain handler over the given container; the test later reads the report
            // text from the container's first child.
            return new PaperReportHandler(viewContainer);
        }
    }

    private static PaperPage open(int openType, String userAnswerId) {
        // In the answer case userAnswerId is null, and it is put as an extra with a null value
        // rather than left out.
        return open(new Intent().putExtra("openType", openType).putExtra("userAnswerId", userAnswerId));
    }

    private static PaperPage open(Intent extras) {
        // The caller's extras are merged last, so an extra with the same key as paperId or
        // categoryId would replace the fixed value.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperPage.class)
                .putExtra("paperId", 8001L).putExtra("categoryId", 101).putExtras(extras);
        // setup() runs the activity through create, start and resume before get() returns it, so
        // the first load has already been started.
        return Robolectric.buildActivity(PaperPage.class, intent).setup().get();
    }

    /** Turns to the question and taps the choice whose row reads so, as the user would. */
    private static void tap(PaperPage page, int position, String row) {
        page.viewPager.setCurrentItem(position);
        // The page for a new position may not hold its views yet; without this wait find could
        // return null and the click below would fail.
        AppTestRule.idleUntil(() -> find(page.viewPager, row) != null);
        find(page.viewPager, row).performClick();
    }

    private static View find(View view, String text) {
        // contentEquals compares against any CharSequence, so styled text still matches, but only
        // on the whole text and not on a prefix.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // The search is depth-first in child order, so the first matching view wins if the
            // same text shows on a neighbouring page.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void paperWithReport_C6() {
        AddressTest.login("tiku_demo", "demo1234");
        PaperPage page = open(CSProBaseQuestionActivity.OPEN_TYPE_ANSWER, null);
        // Waits for all 4 questions before reading the header, because the title and countdown are
        // checked against the loaded paper.
        AppTestRule.idleUntil(() -> page.homeworkList.size() == 4);
        assertEquals("初级会计实务 模拟试卷一", page.binding.header.tvTitle.getText().toString());
        assertEquals("90:00", page.binding.header.tvCountDown.getText().toString());

        tap(page, 0, "A. 核算和监督");   // 7001: right
        tap(page, 2, "A. 可靠性");       // 7002: wrong (A,B,D)
        // The page at index 3 is left unanswered; the next button there hands in the paper and
        // brings up the report.
        page.viewPager.setCurrentItem(3);
        page.findViewById(R.id.tv_next_paper).performClick();
        AppTestRule.idleUntil(page::isReportLayoutVisible);
        String report = ((TextView) page.binding.reportContainer.getChildAt(0)).getText().toString();
        // 1 of 4 follows from the taps above: one right answer, one wrong, and indexes 1 and 3
        // unanswered.
        assertTrue(report, report.contains("答对 1 / 4 题"));
        assertEquals(2, page.homeworkList.get(0).homework.topicList.get(0).answerDetail.isRight);

        // The report of the handed-in record, opened again by its id.
        PaperPage reportPage = open(CSProBaseQuestionActivity.OPEN_TYPE_REPORT, page.userAnswerId);
        // Both parts are needed, because the report view can only reflect the record once its 4
        // questions have loaded.
        AppTestRule.idleUntil(() -> reportPage.homeworkList.size() == 4 && reportPage.isReportLayoutVisible());
        String again = ((TextView) reportPage.binding.reportContainer.getChildAt(0)).getText().toString();
        assertTrue(again, again.contains("初级会计实务 模拟试卷一") && again.contains("答对 1 / 4 题"));
        // The third question's stored answer is the single "A" tapped at position 2 in the first
        // session, read back from the server.
        assertEquals(Collections.singletonList("A"), reportPage.homeworkList.get(2).homework.topicList.get(0).userAnswer.answer);
        assertEquals(View.VISIBLE, reportPage.binding.reportContainer.getVisibility());
    }

    /** A review paper (source type 2032) comes through the chapter review's paper call. */
    @Test
    public void reviewPaperContent() {
        AddressTest.login("tiku_demo", "demo1234");
        PaperPage page = open(new Intent().putExtra("sourceType", 2032));
        AppTestRule.idleUntil(() -> page.homeworkList.size() == 4);
        assertEquals("初级会计实务 模拟试卷一", page.getPaperTitle());
    }
}
