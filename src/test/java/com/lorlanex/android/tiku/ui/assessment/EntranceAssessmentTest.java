/*
 * Tests the entrance-assessment flow against server data. In the first test a logged-in user with
 * a chosen subject starts the paper from the select screen, answers its one question and submits,
 * then follows the started intents to the report and solution screens. The second test submits
 * directly through JApi and checks how the report's knowledge rows expand. The third feeds
 * showReport a report without knowledge points. findText locates views by their exact text.
 */
package com.lorlanex.android.tiku.ui.assessment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.util.UserConverter;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.data.assessment.entity.EntranceAssessmentPaperReport;
import com.lorlanex.android.tiku.data.JApi;
import com.lorlanex.android.tiku.utils.UserHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import reportmodel.KnowledgeReportItem;
import testsupport.AppTestRule;
import toggle.ExpandToggleItem;

/** Q14: a chosen subject's entrance assessment paper, assembled by the server, answered and handed in; its report and solutions. */
@RunWith(RobolectricTestRunner.class)
public class EntranceAssessmentTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void entranceAssessment_Q14() {
        Application context = RuntimeEnvironment.getApplication();
        // Logging in and saving the user lets UserHelper supply authorization to the screens and
        // API calls.
        UserHelper.saveUser(context, UserConverter.convert(AccountRepositoryProvider.getInstance().getAccountApi()
                .loginByAccount("tiku_second", "second5678").blockingFirst().data));
        // The subject name passed here is the one the select screen's button must show below.
        AppTestRule.chooseSubject("11", 102L, 102, "经济法基础");

        EntranceAssessmentSelectActivity select = Robolectric.buildActivity(EntranceAssessmentSelectActivity.class).setup().get();
        // The start buttons share a parent with the skip view, and index 1 is the chosen subject's
        // button.
        ViewGroup buttons = (ViewGroup) select.findViewById(R.id.entrance_assessment_skip).getParent();
        Button subject = (Button) buttons.getChildAt(1);
        assertEquals("开始测评 经济法基础", subject.getText().toString());
        subject.performClick();
        Intent started = shadowOf(select).getNextStartedActivity();
        // The paper screen is built from the intent the subject button started.
        EntranceAssessmentPaperActivity paper = Robolectric.buildActivity(EntranceAssessmentPaperActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The subject's one question.
        ViewPager pager = paper.findViewById(R.id.view_pager);
        // A pager count of one means the server assembled one question for this subject.
        assertEquals(1, pager.getAdapter().getCount());

        // Answer D ("程序"), the right one.
        View option = findText(paper.getWindow().getDecorView(), "程序");
        ((View) option.getParent()).performClick();
        // The option's parent row is clicked, and the idle lets the selection settle before
        // submitting.
        shadowOf(Looper.getMainLooper()).idle();
        // submitPaper is called directly. After the idle, the paper has started the report and
        // finished itself.
        paper.submitPaper();
        shadowOf(Looper.getMainLooper()).idle();
        Intent report = shadowOf(paper).getNextStartedActivity();
        assertTrue(paper.isFinishing());

        // The report, computed by the server from the answer: 1 of 1 right, its knowledge point.
        EntranceAssessmentReportActivity reportPage = Robolectric.buildActivity(EntranceAssessmentReportActivity.class, report).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // One right answer out of one reads as 100%.
        assertEquals("100%", reportPage.getBinding().tvRightRate.getText().toString());
        // The knowledge row is found by its name, and its rate view is read from the same row
        // through the parent.
        assertEquals("1/1 正确率100%", ((TextView) ((View) findText(reportPage.getBinding().recyclerView, "法律关系")
                .getParent()).findViewById(R.id.tv_knowledge_rate)).getText().toString());

        // All the solutions, with the paper's questions.
        reportPage.getBinding().bottomLayout.tvAllSolution.performClick();
        // The solution screen comes from the report's started intent, and its pager shows the
        // paper's one question.
        EntranceAssessmentSolutionActivity solutions = Robolectric.buildActivity(EntranceAssessmentSolutionActivity.class,
                shadowOf(reportPage).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) solutions.findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    /** A report shows two knowledge points; the toggle under them shows the rest after them. */
    @Test
    public void reportKnowledgePointsExpand() {
        Application context = RuntimeEnvironment.getApplication();
        UserHelper.saveUser(context, UserConverter.convert(AccountRepositoryProvider.getInstance().getAccountApi()
                .loginByAccount("tiku_second", "second5678").blockingFirst().data));
        // These calls go straight through JApi with the saved user's authorization, without the
        // paper screen.
        JApi api = ApiFactory.getInstance().getJApi();
        // Category 101's questions cover three knowledge points.
        long paperId = api.getEntranceAssessmentPaper(UserHelper.getAuthorization(), 101).blockingFirst().data.getPaperId();
        // An empty answer list "[]" is submitted. The returned answer id and the paper id are all
        // the report screen receives in its intent.
        long answerId = api.submitEnterSchoolTestPaper(UserHelper.getAuthorization(), 101, 9, paperId, 7, 1, 0, 1000, "[]").blockingFirst().getData();
        EntranceAssessmentReportActivity page = Robolectric.buildActivity(EntranceAssessmentReportActivity.class, new Intent(context, EntranceAssessmentReportActivity.class)
                .putExtra(EntranceAssessmentReportActivity.EXTRA_PAPER_ID, paperId).putExtra(EntranceAssessmentReportActivity.EXTRA_USER_ANSWER_ID, answerId)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.getBinding().recyclerView;
        AssessmentSolutionAdapter rows = (AssessmentSolutionAdapter) list.getAdapter();
        // Three items at first: two knowledge points and the toggle.
        assertEquals(3, rows.getItemCount());

        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The toggle row is reached through the parent of its "展开更多" text, and that row also holds
        // toggle_icon.
        View toggle = (View) findText(list, "展开更多").getParent();
        assertNotNull(((ImageView) toggle.findViewById(R.id.toggle_icon)).getDrawable());
        toggle.performClick();
        // Expanding inserts the hidden point before the toggle, so 2 points plus the toggle (3)
        // becomes 3 points plus the toggle (4). The third point is then at index 2 and the toggle
        // at index 3.
        assertEquals(4, rows.getItemCount());
        assertEquals("库存现金", ((KnowledgeReportItem) rows.getItem(2)).bean.getKnowledgeName());
        assertTrue(rows.getItem(3) instanceof ExpandToggleItem);
    }

    /** A report with no knowledge points (null) but its questions shows, without the knowledge block. */
    @Test
    public void reportWithoutKnowledgePoints() {
        // Built without extras, so the screen has no paper or answer id, and the report is passed
        // in by hand after idling.
        EntranceAssessmentReportActivity page = Robolectric.buildActivity(EntranceAssessmentReportActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EntranceAssessmentPaperReport report = new EntranceAssessmentPaperReport();
        // Only the question id list is set, so the knowledge points stay null.
        report.allQuestionIdList = new ArrayList<>(List.of(7001L));
        page.showReport(report);
        assertEquals(View.GONE, page.getBinding().knowledgeLayout.getVisibility());
    }

    /**
     * Searches depth-first and returns the first TextView whose text equals the string exactly, or
     * null when none matches. contentEquals compares against the CharSequence directly.
     */
    private static View findText(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        // Children are searched in order, so the earliest match in the tree wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
