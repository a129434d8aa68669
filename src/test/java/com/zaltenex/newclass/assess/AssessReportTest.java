/*
 * Logs in a second user and answers subject 101's entrance assessment through the API, with one
 * answer that the test expects to be graded wrong. It then opens the report screen through its
 * start helper and checks the rows it shows. The activity is built from the intent that the
 * caller's shadow recorded. The test idles until the list is visible and filled, then lays the
 * list out by hand before reading its child views. Last, it clicks the re-assess control on the
 * third row and checks which activity starts next and the category extra that intent carries.
 */
package com.zaltenex.newclass.assess;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.data.JApi;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.zaltenex.newclass.address.AddressTest;
import com.zaltenex.newclass.assess.model.AssessReportParams;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppTestRule;

/** C9: the admission assessment's report of a goods, from the user's entrance assessment of its subject; assessing again. */
@RunWith(RobolectricTestRunner.class)
public class AssessReportTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    /**
     * Reads the text of one view inside the attached child at the given position. getChildAt
     * counts only laid-out children, so this works only after the list has been measured and laid
     * out.
     */
    private static String row(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void admissionAssessmentReport_C9() {
        AddressTest.login("tiku_second", "second5678");
        // subject 101 (under goods 301's second category 11) assessed: 7002 answered wrong
        JApi api = ApiFactory.getInstance().getJApi();
        // The authorization is read after login. The paper id comes from the first emitted
        // response, and blockingFirst waits for it before the submit below uses it.
        long paperId = api.getEntranceAssessmentPaper(UserHelper.getAuthorization(), 101).blockingFirst().data.getPaperId();
        // The answer list holds one entry: answer A for question 7002. The test expects this to be
        // graded wrong, so the report's first row should read 0%.
        api.submitEnterSchoolTestPaper(UserHelper.getAuthorization(), 101, 9, paperId, 7, 1, 0, 1000,
                "[{\"question_id\":7002,\"topic_id\":17002,\"answer\":[\"A\"]}]").blockingFirst();

        // the report is the goods' (301), not the assessment's id
        AssessReportParams params = new AssessReportParams();
        // The assess id 77 is not the paper id fetched above; the report is expected to be found
        // through goods 301 and category 101.
        params.setAssessId(77);
        params.setGoodsId(301);
        params.setCategoryId(101);
        // A plain activity serves only as the caller. start() records its intent on the caller's
        // shadow, and the next line builds the report activity from that intent.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AssessReportActivity.start(caller, params);
        AssessReportActivity page = Robolectric.buildActivity(AssessReportActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // idleUntil keeps draining until both conditions hold. Reading the adapter before the data
        // arrives would find zero items.
        AppTestRule.idleUntil(() -> page.findViewById(R.id.assess_report_list).getVisibility() == View.VISIBLE
                && ((RecyclerView) page.findViewById(R.id.assess_report_list)).getAdapter().getItemCount() > 0);
        RecyclerView list = page.findViewById(R.id.assess_report_list);
        // Measuring with unspecified specs and laying out into a 1080x1920 box creates the row
        // views. Without this, getChildAt would have no children to return.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Three rows are expected, and the reassess and resolve controls are looked up in the
        // third, at position 2.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("正确率", row(list, 0, R.id.assess_report_row_title));
        assertEquals("0%", row(list, 0, R.id.assess_report_row_value));
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.assess_report_view_resolve).getVisibility());

        // assessing again opens the subject's entrance assessment paper
        list.getChildAt(2).findViewById(R.id.assess_report_reassess).performClick();
        // Under Robolectric, starting an activity only records the intent on the page's shadow, so
        // the target can be checked without running it.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(StudyCenterAdmissionAssessmentActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 makes a missing extra fail against 101 instead of passing by chance.
        assertEquals(101, next.getIntExtra("extra_category_id", 0));
    }
}
