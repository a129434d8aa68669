/*
 * Covers the score estimate flow under Robolectric against the stub server. One test opens the
 * category list from an app url and books a paper. Others open the first subject's first paper,
 * mark its questions from the bottom bar, and then either hand it in and read the report or leave
 * and resume from the device. openFirstPaper and mark hold the shared steps: building each screen
 * from the intent Robolectric recorded and idling the main looper after clicks so results land. A
 * last test binds the list adapter directly to check each row's status button against combinations
 * of paper flags.
 */
package com.lorlanex.android.tiku.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.estimatescore.categorylist.EstimateCategoryActivity;
import com.lorlanex.android.tiku.estimatescore.categorylist.EstimateListAdapter;
import com.lorlanex.android.tiku.estimatescore.data.entity.EstimatePaperInfo;
import com.lorlanex.android.tiku.estimatescore.paper.EstimatePaperActivity;
import com.lorlanex.android.tiku.estimatescore.report.EstimateReportActivity;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.utils.AppRedirecter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import testsupport.AppTestRule;

/**
 * Q13: the estimate's subjects and papers, opened from its app url; a paper not open yet is
 * booked, an open one is estimated, handed in and its report shows the score the server computed.
 */
@RunWith(RobolectricTestRunner.class)
public class EstimateTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void estimateCategory_Q13() {
        PracticeServer.signIn();
        Application context = RuntimeEnvironment.getApplication();
        // The exam is set to 11 first, because the url names only the subject, 102.
        AppPrefs.getInstance().setSecondCategory(context, "11");
        // The list screen is started from the application context, so the intent is taken from the
        // application's shadow.
        AppRedirecter.redirect(context, "app://estimate/categorylist?categoryId=102", "", "", "", "");
        Intent next = shadowOf(context).getNextStartedActivity();
        EstimateCategoryActivity screen = Robolectric.buildActivity(EstimateCategoryActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Both subjects of the exam's estimate; the url's subject is shown.
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        // Subject 102 from the url is the second tab, index 1.
        assertEquals(1, tabs.getSelectedTabPosition());
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The subject has one paper, not open yet, so its button offers booking.
        assertEquals(1, list.getAdapter().getItemCount());
        TextView button = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_status);
        assertEquals("预约", button.getText().toString());

        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Laying out again rebinds the changed row, and the holder is looked up afresh rather than
        // reusing the earlier button.
        list.layout(0, 0, 1080, 1920);
        button = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_status);
        assertEquals("已预约", button.getText().toString());

        // The server keeps the booking: the subject's list read again shows it booked.
        tabs.getTabAt(0).select();
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        list.layout(0, 0, 1080, 1920);
        button = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_status);
        assertEquals("已预约", button.getText().toString());
    }

    @Test
    public void estimatePaper_Q13() {
        PracticeServer.signIn();
        AppPrefs.getInstance().setSecondCategory(RuntimeEnvironment.getApplication(), "11");
        EstimatePaperActivity paper = openFirstPaper(null);
        ViewPager pager = paper.findViewById(R.id.practices_view_pager);
        // The first paper has four questions, one page each.
        assertEquals(4, pager.getAdapter().getCount());
        // Single choice (2 points) right, single choice wrong, multiple choice (3) partly right
        // with 1.5, true or false (1) right.
        ViewGroup bottom = paper.findViewById(R.id.bottom_layout);
        mark(pager, bottom, 0, 0);
        mark(pager, bottom, 1, 1);
        mark(pager, bottom, 2, 2);
        // Marking partly right opens an alert whose custom view holds the score field as its first
        // child. Typing 1.5 and pressing the positive button confirms it before the next page is
        // marked.
        EditText score = (EditText) ((ViewGroup) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.custom)).getChildAt(0);
        score.setText("1.5");
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        mark(pager, bottom, 3, 0);
        ViewGroup header = paper.findViewById(R.id.header);
        // 2 + 0 + 1.5 + 1 = 4.5, the running estimate shown in the header's second child.
        assertEquals("估分：4.5分", ((TextView) header.getChildAt(1)).getText().toString());
        // The header's fourth child hands the paper in, after which the report screen is started.
        header.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(paper).getNextStartedActivity();
        assertEquals(EstimateReportActivity.class.getName(), next.getComponent().getClassName());
        EstimateReportActivity report = Robolectric.buildActivity(EstimateReportActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The report's 4.5 matches the local sum, and this user is the one participant counted.
        assertEquals("4.5", ((TextView) report.findViewById(R.id.tv_score)).getText().toString());
        assertEquals("1人已参与", ((TextView) report.findViewById(R.id.tv_join_count)).getText().toString());
    }

    /** The page on screen gives its question fragment (whose answer panel steps to a question's next topic). */
    @Test
    public void estimatePaper_givesThePageOnScreen() {
        PracticeServer.signIn();
        AppPrefs.getInstance().setSecondCategory(RuntimeEnvironment.getApplication(), "11");
        // A null status skips the check of the button's label.
        assertNotNull(openFirstPaper(null).getCurrentSolutionFragment());
    }

    /** The report's paper name and score start below the title bar, not behind it. */
    @Test
    public void estimateReportHead_belowTitleBar() {
        PracticeServer.signIn();
        AppPrefs.getInstance().setSecondCategory(RuntimeEnvironment.getApplication(), "11");
        EstimatePaperActivity paper = openFirstPaper(null);
        ViewPager pager = paper.findViewById(R.id.practices_view_pager);
        ViewGroup bottom = paper.findViewById(R.id.bottom_layout);
        // Each page is marked right before the paper is handed in.
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            mark(pager, bottom, page, 0);
        }
        ((ViewGroup) paper.findViewById(R.id.header)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EstimateReportActivity report = Robolectric.buildActivity(EstimateReportActivity.class,
                shadowOf(paper).getNextStartedActivity()).setup().get();
        TextView score = report.findViewById(R.id.tv_score);
        // The score text is filled later, so the looper is idled until it is non-empty; before
        // that, positions would come from an empty view.
        AppTestRule.idleUntil(() -> score.getText().length() > 0);
        View root = report.getWindow().getDecorView();
        // The whole window is measured at an exact 1080x1920 so that screen positions come from a
        // real layout of the report.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        int[] at = new int[2];
        report.findViewById(R.id.top_bar).getLocationOnScreen(at);
        // The bar's bottom edge is its top y plus its height; both texts must start at or below
        // it.
        int barBottom = at[1] + report.findViewById(R.id.top_bar).getHeight();
        score.getLocationOnScreen(at);
        assertTrue("tv_score top " + at[1] + " above the title bar's bottom " + barBottom, at[1] >= barBottom);
        report.findViewById(R.id.tv_paper_name).getLocationOnScreen(at);
        assertTrue("tv_paper_name top " + at[1] + " above the title bar's bottom " + barBottom, at[1] >= barBottom);
    }

    @Test
    public void estimatePaperKept_resumesWithItsMarks() {
        PracticeServer.signIn();
        AppPrefs.getInstance().setSecondCategory(RuntimeEnvironment.getApplication(), "11");
        // The label checked here is the fresh start label, the same one the adapter test expects
        // for an open paper with no record.
        EstimatePaperActivity paper = openFirstPaper("开始估分");
        mark(paper.findViewById(R.id.practices_view_pager), paper.findViewById(R.id.bottom_layout), 0, 0);
        // Leaving asks what to do; the first choice keeps the estimate on the device.
        paper.onBackPressed();
        ViewGroup choices = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // The third child from the end of the dialog's choice row is taken as the keep choice.
        choices.getChildAt(choices.getChildCount() - 3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Keeping the estimate closes the paper screen.
        assertEquals(true, paper.isFinishing());

        // Reopened, the row shows the continue label, and the header restores the 2 points from
        // the one question marked right.
        paper = openFirstPaper("继续估分");
        ViewGroup header = paper.findViewById(R.id.header);
        assertEquals("估分：2分", ((TextView) header.getChildAt(1)).getText().toString());
    }

    /** Opens the list of the exam's first subject and its first paper, whose button reads as given (if given). */
    private static EstimatePaperActivity openFirstPaper(String status) {
        Application context = RuntimeEnvironment.getApplication();
        EstimateCategoryActivity.start(context, 11);
        EstimateCategoryActivity list = Robolectric.buildActivity(EstimateCategoryActivity.class,
                shadowOf(context).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView papers = list.findViewById(R.id.recycler_view);
        papers.measure(0, 0);
        papers.layout(0, 0, 1080, 1920);
        TextView button = papers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_status);
        if (status != null) {
            assertEquals(status, button.getText().toString());
        }
        button.performClick();
        EstimatePaperActivity paper = Robolectric.buildActivity(EstimatePaperActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return paper;
    }

    /** Marks the question on the page by the bottom bar's button (0 right, 1 wrong, 2 partly right). */
    private static void mark(ViewPager pager, ViewGroup bottom, int page, int button) {
        // Jumps to the page without animation and idles so the bottom bar acts on it. After the
        // click it idles again, so the mark and running score are applied before the next call.
        pager.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
        bottom.getChildAt(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a bare paper info with only the four status flags set; other fields keep their
     * defaults.
     */
    private static EstimatePaperInfo paper(boolean opened, boolean localRecord, boolean submitted, boolean booked) {
        EstimatePaperInfo info = new EstimatePaperInfo();
        info.isOpened = opened;
        info.isHasLocalRecord = localRecord;
        info.isSubmited = submitted;
        info.isSubscribed = booked;
        return info;
    }

    @Test
    public void estimatePaperStatus_followsOpenRecordSubmitBooking() {
        // The adapter is used without a RecyclerView; each row is created and bound by hand.
        EstimateListAdapter adapter = new EstimateListAdapter(RuntimeEnvironment.getApplication());
        // An open paper with answers kept on the device continues even when handed in.
        adapter.setData(Arrays.asList(paper(true, true, true, false), paper(true, false, false, false),
                paper(true, false, true, false), paper(false, false, false, true), paper(false, false, false, false)));
        // By row: open with a local record continues; open without one starts; open and handed in
        // shows the report; closed and booked reads booked; closed and not booked offers booking.
        String[] expected = {"继续估分", "开始估分", "查看报告", "已预约", "预约"};
        // The list's rows sit in the page, under the app's theme.
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        for (int i = 0; i < expected.length; i++) {
            // Every row gets a fresh holder, with view type 0 passed each time.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, i);
            assertEquals(expected[i], ((TextView) holder.itemView.findViewById(R.id.btn_status)).getText().toString());
            // The last row has no divider under it.
            assertEquals(i == expected.length - 1 ? View.GONE : View.VISIBLE, holder.itemView.findViewById(R.id.divider).getVisibility());
        }
    }
}
