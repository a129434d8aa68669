/*
 * Robolectric tests for the mock-exam pages, each running against the server's mock data for the
 * exam stored with setSecondCategory. The helper row lays the list out and returns the first row
 * view that holds a given id, so assertions can reach views in the header, area and subject rows.
 * The tests cover the current mock with applying and changing area, booking a live lesson, the
 * error view when the exam has no mock, and the report after a paper is submitted through the API.
 * One test drives MockExamPresenterImpl directly through the minimal PageView, which only keeps
 * the model given to showExamInfo. Every screen is built, then the main looper is idled before any
 * view is read.
 */
package com.lorlanex.android.tiku.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.util.UserConverter;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.data.mockexam.bean.MockSubjectListDataBean;
import com.lorlanex.android.tiku.data.mockexam.response.MockSysAreaRes;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.ui.mockexam.area.MockAreaActivity;
import com.lorlanex.android.tiku.ui.mockexam.detail.MockExamActivity;
import com.lorlanex.android.tiku.ui.mockexam.detail.MockExamContract;
import com.lorlanex.android.tiku.ui.mockexam.detail.MockExamPresenterImpl;
import com.lorlanex.android.tiku.ui.mockexam.detail.model.MockHeaderModel;
import com.lorlanex.android.tiku.ui.mockexam.detail.model.MockModel;
import com.lorlanex.android.tiku.ui.mockexam.mymock.MyMockListActivity;
import com.lorlanex.android.tiku.ui.mockexam.report.MockReportActivity;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.velrono.data.DataApiFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import stubserver.MockExams;
import testsupport.AppTestRule;

/** Q10: the exam's current mock, its area and subjects; applying for a subject and the area chosen are kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class MockExamTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    /**
     * Searches the list's rows in adapter order and returns the first match, e.g. row(list,
     * R.id.tv_area) gives the area text of the head rows. measure(0, 0) uses an UNSPECIFIED spec,
     * and the 10000-pixel-tall layout makes the list bind view holders for every row. A position
     * left unlaid would give a null holder and a NullPointerException here, not the assertion
     * error below.
     */
    private static View row(RecyclerView list, int viewId) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View found = list.findViewHolderForAdapterPosition(i).itemView.findViewById(viewId);
            if (found != null) {
                return found;
            }
        }
        // Reached when no bound row contains the id, which names the missing view in the failure.
        throw new AssertionError("no row with view " + viewId);
    }

    @Test
    public void mockExam_Q10() {
        PracticeServer.signIn();
        Application context = RuntimeEnvironment.getApplication();
        // Sets the exam whose current mock the page loads; no mock id extra is passed.
        AppPrefs.getInstance().setSecondCategory(context, "11");
        // As the home grid opens it: no mock id, the exam's current mock.
        MockExamActivity screen = Robolectric.buildActivity(MockExamActivity.class,
                new Intent(context, MockExamActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.recycler_view);

        // The head shows the mock and its first subject (sat now); the area is the first one.
        assertEquals("初级会计职称万人模考", ((TextView) row(list, R.id.tv_mock_name)).getText().toString());
        assertEquals("考区：北京市", ((TextView) row(list, R.id.tv_area)).getText().toString());
        assertEquals("初级会计 全程班", ((TextView) row(list, R.id.tv_name)).getText().toString());
        // The second subject begins tomorrow: the user applies for it.
        TextView apply = (TextView) ((View) row(list, R.id.tv_subject_name).getParent()).findViewById(R.id.btn_apply);
        assertEquals("立即报名", apply.getText().toString());
        apply.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Checks the application for subject 3012 reached the server, not only the button text.
        assertTrue(MockExams.applied(10001, 3012));
        // Looked up again after the apply, because the list may have rebound its rows and the
        // earlier view can be stale.
        apply = (TextView) ((View) row(list, R.id.tv_subject_name).getParent()).findViewById(R.id.btn_apply);
        assertEquals("已报名", apply.getText().toString());

        // Choosing another area: the page asks the area screen and shows the mock there.
        ((View) row(list, R.id.tv_area).getParent()).performClick();
        Intent areaScreen = shadowOf(screen).getNextStartedActivity();
        assertEquals(MockAreaActivity.class.getName(), areaScreen.getComponent().getClassName());
        // Only the id is set on the returned area, yet the page then shows the full area name, so
        // the page must fetch that name itself by the id.
        MockSysAreaRes.DataBean shanghai = new MockSysAreaRes.DataBean();
        shanghai.setId(2);
        // Delivers onActivityResult to the page as if the area screen had finished with RESULT_OK
        // and the chosen area as a serializable "area" extra.
        shadowOf(screen).receiveResult(areaScreen, Activity.RESULT_OK, new Intent().putExtra("area", shanghai));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("考区：上海市", ((TextView) row(list, R.id.tv_area)).getText().toString());
    }

    @Test
    public void mockExam_bookItsLiveLesson() {
        Application context = RuntimeEnvironment.getApplication();
        // Signs in as a different account through the account API and saves the converted user,
        // instead of the PracticeServer seed user used elsewhere.
        UserHelper.saveUser(context, UserConverter.convert(AccountRepositoryProvider.getInstance().getAccountApi()
                .loginByAccount("tiku_buyer", "buyer9012").blockingFirst().data));
        // Exam 4's mock has no goods group: the page offers the exam's coming live lesson instead.
        AppPrefs.getInstance().setSecondCategory(context, "4");
        MockExamActivity screen = Robolectric.buildActivity(MockExamActivity.class,
                new Intent(context, MockExamActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        TextView book = (TextView) row(list, R.id.btn_book);
        assertEquals("预约", book.getText().toString());

        book.performClick();
        // Confirms the booking in the dialog that the book button opens.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已预约", ((TextView) row(list, R.id.btn_book)).getText().toString());
        // The server keeps it: the page loaded again shows the lesson booked.
        screen = Robolectric.buildActivity(MockExamActivity.class, new Intent(context, MockExamActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已预约", ((TextView) row(screen.findViewById(R.id.recycler_view), R.id.btn_book)).getText().toString());
    }

    @Test
    public void mockExam_noMockForTheExamShowsTheErrorView() {
        PracticeServer.signIn();
        Application context = RuntimeEnvironment.getApplication();
        // No mock is held for exam 12.
        AppPrefs.getInstance().setSecondCategory(context, "12");
        MockExamActivity screen = Robolectric.buildActivity(MockExamActivity.class,
                new Intent(context, MockExamActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The loading status view stays shown as the error state, and the list gets no items.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.loading_status_view).getVisibility());
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void mockExam_reportAfterSitting() {
        // signIn returns the passport needed for the direct API calls below.
        String passport = PracticeServer.signIn();
        // Sitting subject 3011 (paper 9001) of mock 301: the single choices half right, the multiple choice right.
        ApiFactory.getInstance().getJApi().submitPaper(passport, 101, 101, 9001, 4, 1, 0L, 600_000L,
                "[{\"question_id\":7001,\"topic_id\":17001,\"answer\":[\"A\"]},"
                        + "{\"question_id\":7002,\"topic_id\":17002,\"answer\":[\"A\",\"B\",\"D\"]}]").blockingFirst();
        // As the paper screen opens it when the paper is handed in.
        Activity paper = Robolectric.buildActivity(MyMockListActivity.class).setup().get();
        // MyMockListActivity is only the host whose shadow records the report intent that start
        // fires.
        MockReportActivity.start(paper, 101, 301L, 0L, true);
        Intent intent = shadowOf(paper).getNextStartedActivity();
        MockReportActivity screen = Robolectric.buildActivity(MockReportActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The head line joins the subject name and the scored and full marks.
        assertEquals("初级会计实务  5分 / 7分", ((TextView) screen.findViewById(R.id.tv_score)).getText().toString());
        LinearLayout rows = screen.findViewById(R.id.paper_container);
        // Two child rows in the container, one per question type of the paper, the second of them
        // for multiple choice.
        assertEquals(2, rows.getChildCount());
        assertEquals("答对 1/2", ((TextView) rows.getChildAt(0).findViewById(R.id.report_paper_score_view)).getText().toString());
        assertEquals("多选题", ((TextView) rows.getChildAt(1).findViewById(R.id.report_paper_type_view)).getText().toString());
    }

    /**
     * Minimal presenter view: only showExamInfo keeps anything, the latest model, and isActive
     * returns true on every call.
     */
    static class PageView implements MockExamContract.MockExamView {
        MockModel model;

        @Override public void showExamInfo(MockModel mockModel) { model = mockModel; }
        @Override public void showSubjectDetail(MockSubjectListDataBean.MockSubjectListBean detailBean) { }
        @Override public void showSubjectError(Throwable e) { }
        @Override public void showListError(Throwable e) { }
        @Override public boolean isActive() { return true; }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public void showLoadingView() { }
        @Override public void hideLoadingView() { }
    }

    @Test
    public void mockExam_subjectOfTheAskedCategoryShownFirst() {
        String passport = PracticeServer.signIn();
        PageView view = new PageView();
        // The presenter is built with the application and both APIs, bypassing the activity, so
        // the order of the items can be read directly.
        MockExamPresenterImpl<PageView> presenter = new MockExamPresenterImpl<>(RuntimeEnvironment.getApplication(),
                ApiFactory.getInstance().getJApi(), DataApiFactory.getInstance().getOtherjApi());
        presenter.onAttach(view);
        // view.model is read right after this call with no looper idling, so the test relies on
        // the result reaching showExamInfo before submitExam returns; otherwise the next line
        // throws a NullPointerException.
        presenter.submitExam(passport, 11, null, null, 102);

        // The head carries the subject of category 102; the other subject is listed below it.
        MockHeaderModel header = (MockHeaderModel) view.model.getItems().get(0).second.get(0);
        assertEquals(3012, header.getData().id);
        // The group keyed 2 holds the subjects below the head; 3012 is in the head, so only 3011
        // is left here.
        List<?> subjects = view.model.getItems().stream().filter(p -> p.first == 2).findFirst().get().second;
        assertEquals(1, subjects.size());
        assertEquals(3011, ((MockSubjectListDataBean.MockSubjectListBean) subjects.get(0)).id);
    }
}
