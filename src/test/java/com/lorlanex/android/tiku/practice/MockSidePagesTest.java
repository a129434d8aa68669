/*
 * Robolectric tests for the pages around a mock exam: the area list, the per-subject ranking, the
 * user's own mocks and the recreation of that list. Screens are built with the extras they read,
 * the main looper is idled, and each list is laid out before its view holders are read. Two tests
 * first change server state through JApi, a paper submission or a mock application, so the screen
 * then shows what the server derived from it. Results leave each screen either as an activity
 * result or as a started intent, and both are read from the screen's shadow.
 */
package com.lorlanex.android.tiku.practice;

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
import com.lorlanex.android.tiku.data.mockexam.response.MockSysAreaRes;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.ui.mockexam.area.MockAreaActivity;
import com.lorlanex.android.tiku.ui.mockexam.detail.MockExamActivity;
import com.lorlanex.android.tiku.ui.mockexam.mymock.MyMockListActivity;
import com.lorlanex.android.tiku.ui.mockexam.rank.MockExamRankDetailActivity;

import androidx.viewpager.widget.ViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import testsupport.AppTestRule;

/** Q11: the mock exam's side pages, served by the stand-in server's mock exams. */
@RunWith(RobolectricTestRunner.class)
public class MockSidePagesTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void mockArea_Q11() {
        // The exam to list areas for and the id of the area currently chosen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MockAreaActivity.class)
                .putExtra("secondCategoryId", 11).putExtra("selectedId", 2);
        MockAreaActivity screen = Robolectric.buildActivity(MockAreaActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Without a measure and layout pass no view holders exist, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        // The areas of the mocks held for the exam; choosing one hands it back to the caller.
        assertEquals(3, list.getAdapter().getItemCount());
        TextView second = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_area);
        assertEquals("上海", second.getText().toString());
        // setResult is recorded at once, so the result can be read without idling the looper.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        MockSysAreaRes.DataBean area = (MockSysAreaRes.DataBean) shadowOf(screen).getResultIntent().getSerializableExtra("area");
        assertEquals("北京市", area.getFullName());
    }

    @Test
    public void mockRankDetail_Q11() {
        String passport = PracticeServer.signIn();
        // The user sits the first subject's paper of mock 301: two of its three questions right.
        ApiFactory.getInstance().getJApi().submitPaper(passport, 101, 101, 9001, 4, 1, 1000L, 61000L,
                "[{\"question_id\":7001,\"topic_id\":17001,\"answer\":[\"A\"]},"
                        + "{\"question_id\":7002,\"topic_id\":17002,\"answer\":[\"A\",\"B\",\"D\"]}]").blockingFirst();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MockExamRankDetailActivity.class).putExtra("examId", 301L);
        MockExamRankDetailActivity screen = Robolectric.buildActivity(MockExamRankDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // One tab per subject; the first lists the user with the score the server computed.
        ViewPager pager = screen.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("经济法", pager.getAdapter().getPageTitle(1));
        // findViewById returns the first list in the view tree, the one under the first tab.
        RecyclerView list = screen.findViewById(R.id.rv_mock_ranking_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(3, list.getAdapter().getItemCount());
        // The first item's root view is itself a TextView holding the rank and score line.
        assertEquals("第1名  5分", ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        TextView name = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_rank_name);
        assertEquals("题库学员", name.getText().toString());

        // The title bar's right text opens the mock's award rules.
        ArrayList<View> rules = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view under the title bar whose text contains the given
        // text, ignoring case; rules.get(0) takes the first match.
        screen.findViewById(R.id.title_bar).findViewsWithText(rules, "奖励规则", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(View.VISIBLE, rules.get(0).getVisibility());
        rules.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The rules dialog shows its text in the tv_loading_message view.
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_loading_message);
        assertEquals("前十名赠送课程一门。", message.getText().toString());
    }

    @Test
    public void myMocks_Q11() {
        String passport = PracticeServer.signIn();
        AppPrefs.getInstance().setSecondCategory(RuntimeEnvironment.getApplication(), "11");
        // The user applies for a subject of mock 301, as its page does.
        ApiFactory.getInstance().getJApi().updateMockApply(passport, 101, 3011, 301, 11, 1, 0, null, null, null).blockingFirst();

        MyMockListActivity screen = Robolectric.buildActivity(MyMockListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView mock = screen.findViewById(R.id.tv_bottom_title);
        assertEquals("初级会计职称万人模考", mock.getText().toString());
        mock.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MockExamActivity.class.getName(), next.getComponent().getClassName());
        // 0 is the fallback if the extra is missing, so getting 301 shows the started intent
        // carries the mock id.
        assertEquals(301L, next.getLongExtra("extra_mock_id", 0));
    }

    /** My mocks, turned (recreated from its saved state), show one list, not a second one over it. */
    @Test
    public void myMocks_recreatedShowsOneList() {
        PracticeServer.signIn();
        // recreate() destroys the activity and builds it again from its saved state, which
        // restores its fragments; a size of 1 shows the restored list is not joined by a newly
        // added one.
        MyMockListActivity screen = Robolectric.buildActivity(MyMockListActivity.class).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.getSupportFragmentManager().getFragments().size());
    }
}
