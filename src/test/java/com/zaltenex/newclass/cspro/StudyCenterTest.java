/*
 * Exercises the study center screens against answers the tests first submit through presenters or
 * API clients, so each screen has the user's records to show. Presenters get proxy views that
 * return a default for every call and keep only the homework passed to onGetHomeworkSuccess, which
 * the knowledge test needs before it can submit. Screens are started through their launchers from
 * a plain caller activity, then built from the intent the caller's shadow recorded, and read after
 * the main looper idles. Lists are measured and laid out by hand before rows are read. The memory
 * card test calls the card API directly, and the two PDF tests wait for the download screen's web
 * view before checking the file it wrote to the cache directory.
 */
package com.zaltenex.newclass.cspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.model.QType;
import com.lorlanex.android.tiku.model.wrapper.Homework;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.lorlanex.android.studycenter.data.csprov7.memorycard.free.MemoryCardChapterTreeItem;
import com.lorlanex.android.studycenter.data.csprov7.memorycard.free.MemoryCardChapterTreeListRes;
import com.lorlanex.android.studycenter.repo.MemoryCardApi;
import com.velrono.data.ApiConfig;
import com.velrono.data.DataApiFactory;
import com.zaltenex.newclass.address.AddressTest;
import com.zaltenex.newclass.cspro.entity.CSProParams;
import com.zaltenex.newclass.cspro.report.secondpage.CSProCourseOverviewStageDetailListActivity;
import com.zaltenex.newclass.cspro.report.secondpage.CSProKnowledgeDetailListActivity;
import com.zaltenex.newclass.cspro.report.secondpage.CSProStudyMethodDetailListActivity;
import com.zaltenex.newclass.cspro.report.secondpage.entity.CourseOverViewStage;
import com.zaltenex.newclass.cspro.v2.reviewmode.CSProReviewModeHomeActivity;
import com.zaltenex.newclass.cspro.v2.reviewmode.studymethod.CSProStudyMethodDialogActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.exam.mvp.PaperSubmitPresenter;
import app.exam.mvp.UserAnswerContracts;
import com.zaltenex.newclass.cspro.questionset.v7.paperlist.CSProPaperListActivity;
import homework.presenter.ChapterPracticeContract;
import homework.presenter.ChapterPracticePresenter;
import homework.presenter.SubmitHomeworkContract;
import homework.presenter.SubmitHomeworkPresenter;
import testsupport.AppTestRule;
import com.zaltenex.newclass.cspro.questionset.v7.pdfdownload.QuestionPDFDownloadActivity;
import com.lorlanex.android.tiku.ui.pdf.PdfViewActivity;
import databinding.PdfDownloadBinding;

/**
 * The study center (CSPro): the course's papers with the user's records (C6), memory cards on their
 * forgetting curve (C8), and the knowledge detail
 * pages: knowledge points by mastery, a study method's and a stage's tasks, from the user's answers (C9).
 */
@RunWith(RobolectricTestRunner.class)
public class StudyCenterTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    /**
     * Set by the proxy when the chapter practice presenter reports homework. If loadQuestions
     * never reports success, it stays null, and reading its exercise info in the submit step
     * throws.
     */
    private Homework homework;

    @SuppressWarnings("unchecked")
    private <V> V view(Class<V> type) {
        // Unlike the coupon test's proxy, this one records nothing except the homework. Boolean
        // methods get true, since a null return for a primitive return type would throw.
        return (V) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getName().equals("onGetHomeworkSuccess")) {
                homework = (Homework) args[0];
            }
            return method.getReturnType() == boolean.class ? true : null;
        });
    }

    /**
     * Lays the list out on every read, so a list read after a page switch still has attached
     * children; position counts attached children.
     */
    private static String row(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void paperRecords_C6() {
        AddressTest.login("tiku_second", "second5678");
        // The passport of the logged-in user keys every submission and API call in the test.
        String passport = UserHelper.getUserPassport(RuntimeEnvironment.getApplication());
        // the mock paper handed in: 7001 right (2 points), the rest unanswered
        PaperSubmitPresenter<UserAnswerContracts.UserAnswerView> submit =
                new PaperSubmitPresenter<>(ApiFactory.getInstance().getTikuApi(), ApiFactory.getInstance().getJApi());
        submit.onAttach(view(UserAnswerContracts.UserAnswerView.class));
        // One answer is sent: answer A for question 7001, which the test expects to be right for 2
        // points. The record row below therefore expects a score of 2 out of 8 and one attempt.
        submit.submitUserAnswer(passport, 101, 101, 8001, 1, 1000L, 61000L,
                "[{\"question_id\":7001,\"topic_id\":17001,\"answer\":[\"A\"]}]");

        CSProParams params = new CSProParams();
        params.categoryId = 101;
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // TYPE_MOCK selects the mock paper list. The started intent is captured from the caller's
        // shadow and used to build the page on the next line.
        CSProPaperListActivity.start(caller, CSProPaperListActivity.TYPE_MOCK, params);
        CSProPaperListActivity page = Robolectric.buildActivity(CSProPaperListActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // my records first, then all the course's mock papers
        RecyclerView records = (RecyclerView) page.getSupportFragmentManager()
                .findFragmentByTag(CSProPaperListActivity.recordListTag).getView();
        assertEquals("初级会计实务 模拟试卷一", row(records, 0, R.id.paper_name));
        assertEquals("最近得分2/8 · 已做1次", row(records, 0, R.id.paper_score));
        page.findViewById(R.id.tv_title_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView papers = (RecyclerView) page.getSupportFragmentManager()
                .findFragmentByTag(CSProPaperListActivity.paperListTag).getView();
        // Course 101 is expected to have exactly one mock paper, the same one the user's record
        // names.
        assertEquals(1, papers.getAdapter().getItemCount());
        assertEquals("初级会计实务 模拟试卷一", row(papers, 0, R.id.paper_name));
    }

    @Test
    public void memoryCards_C8() {
        AddressTest.login("tiku_second", "second5678");
        String passport = UserHelper.getUserPassport(RuntimeEnvironment.getApplication());
        // The card API is created directly against the configured server, without going through
        // any screen.
        MemoryCardApi api = DataApiFactory.createApi(ApiConfig.getServer(), MemoryCardApi.class);
        MemoryCardChapterTreeItem chapter = api.getMemoryCardChapterTree(passport, 101, 0).blockingFirst()
                .getData().getUserMemoryCardChapterTreeList().get(0);
        // Before any result is submitted, both cards are in the first chapter's study list.
        assertEquals(List.of(9101L, 9102L), chapter.getStudyList());

        // one card remembered, one forgotten: only the remembered one counts as studied
        api.submitCardResult(passport, 0, 101, 9101, 0, 5001, 30, 3, null).blockingFirst();
        api.submitCardResult(passport, 0, 101, 9102, 0, 5001, 30, 1, null).blockingFirst();
        MemoryCardChapterTreeListRes.ChapterTreeInfo tree = api.getMemoryCardChapterTree(passport, 101, 0).blockingFirst().getData();
        assertEquals(1, tree.getMemorizeCardNum());
        assertEquals(1, tree.getForgetCardNum());
        // The remembered card 9101 leaves the study list, so only the forgotten 9102 remains to
        // study.
        assertEquals(List.of(9102L), tree.getUserMemoryCardChapterTreeList().get(0).getStudyList());

        // the forgetting-curve review: the forgotten card is due at once, the remembered one in a day
        assertEquals(List.of(9102L), api.getForgetReviewDetailIds(passport, 1).blockingFirst().getData().getMemoryCardIds());
    }

    @Test
    public void knowledgeReport_C9() {
        AddressTest.login("tiku_second", "second5678");
        String passport = UserHelper.getUserPassport(RuntimeEnvironment.getApplication());
        // chapter 5001 practised: 7001 right, 7002 wrong; chapter 5002 not yet
        ChapterPracticePresenter<ChapterPracticeContract.ChapterPracticeContractView> practice =
                new ChapterPracticePresenter<>(ApiFactory.getInstance().getJApi());
        practice.onAttach(view(ChapterPracticeContract.ChapterPracticeContractView.class));
        // Loads chapter 5001's questions. On success the presenter passes the homework to the
        // proxy, and its exercise id and name are needed for the submit call.
        practice.loadQuestions(passport, 101, 5001, null, "-1", 0, QType.getAllQuestionTypeString(), 0, 10);
        SubmitHomeworkPresenter<SubmitHomeworkContract.SubmitHomeworkContractView> submit =
                new SubmitHomeworkPresenter<>(ApiFactory.getInstance().getJApi());
        submit.onAttach(view(SubmitHomeworkContract.SubmitHomeworkContractView.class));
        // Both questions are answered A. The test expects 7001 to be right and 7002 wrong, so this
        // chapter becomes half right and the improve tab below expects "答对1/2题".
        submit.submitHomework2(passport, 0, 101, 5001, homework.exerciseInfo.id, 1000L, 31000L,
                "[{\"question_id\":7001,\"topic_id\":17001,\"answer\":[\"A\"]},"
                        + "{\"question_id\":7002,\"topic_id\":17002,\"answer\":[\"A\"]}]", homework.exerciseInfo.name, null);

        CSProParams params = new CSProParams();
        params.categoryId = 101;
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CSProKnowledgeDetailListActivity.Launcher.start(caller, params);
        CSProKnowledgeDetailListActivity page = Robolectric.buildActivity(CSProKnowledgeDetailListActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("知识点明细", ((TextView) page.findViewById(R.id.cspro_detail_title)).getText().toString());

        // not mastered: the chapter not practised; to improve: the one half right
        ViewPager pager = page.findViewById(R.id.cspro_detail_pager);
        // Fragment 0's root view is the list of chapters not mastered. Only chapter 5002, which
        // was never practised, is expected there.
        RecyclerView unMastered = (RecyclerView) page.getPagerAdapter().getFragment(0).getView();
        assertEquals(1, unMastered.getAdapter().getItemCount());
        assertEquals("第二章 资产", row(unMastered, 0, R.id.knowledge_name));
        // Switching the page and then idling lets the second fragment create its view before it is
        // read.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView improve = (RecyclerView) page.getPagerAdapter().getFragment(1).getView();
        assertEquals("第一章 会计概述", row(improve, 0, R.id.knowledge_name));
        assertEquals("答对1/2题", row(improve, 0, R.id.knowledge_answers));

        // the study method's page: both chapters' practice not done yet (7003 and 7004 unanswered)
        CSProStudyMethodDetailListActivity.Launcher.start(caller, params, 1, "章节练习");
        CSProStudyMethodDetailListActivity method = Robolectric.buildActivity(CSProStudyMethodDetailListActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("章节练习", ((TextView) method.findViewById(R.id.cspro_detail_title)).getText().toString());
        RecyclerView undone = (RecyclerView) method.getPagerAdapter().getFragment(0).getView();
        assertEquals(2, undone.getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) method.getPagerAdapter().getFragment(1).getView()).getAdapter().getItemCount());

        // the course overview, one tab a stage, opened at the stage asked
        ArrayList<CourseOverViewStage> stages = new ArrayList<>(List.of(new CourseOverViewStage(1, "基础阶段"), new CourseOverViewStage(2, "冲刺阶段")));
        // The requested stage 2 is at index 1 in the list, so the pager is expected to open on
        // item 1. Fragment 0, the first stage, still has a view because a view pager keeps the
        // page next to the current one.
        CSProCourseOverviewStageDetailListActivity.Launcher.start(caller, params, stages, 2);
        CSProCourseOverviewStageDetailListActivity overview = Robolectric.buildActivity(CSProCourseOverviewStageDetailListActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, overview.binding.viewPager.getCurrentItem());
        RecyclerView basics = (RecyclerView) overview.getPagerAdapter().getFragment(0).getView();
        assertEquals("第一章 会计概述 练习", row(basics, 0, R.id.task_name));
        // The task row pairs the study method with its state; the task is still undone because
        // this test's practice answers never opened the paper itself.
        assertEquals("章节练习 · 未完成", row(basics, 0, R.id.task_info));
    }

    @Test
    public void studyMethodReviewMode_C9() {
        AddressTest.login("tiku_second", "second5678");
        CSProParams params = new CSProParams();
        params.categoryId = 101;
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // the second way of study goes back to the caller as the result
        CSProStudyMethodDialogActivity.start(caller, params);
        CSProStudyMethodDialogActivity dialog = Robolectric.buildActivity(CSProStudyMethodDialogActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // Choosing the second method sets RESULT_OK with extra_type 2, which the caller reads back
        // as the chosen way of study.
        dialog.findViewById(R.id.cspro_study_method_second).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertEquals(2, shadowOf(dialog).getResultIntent().getIntExtra("extra_type", 0));

        // review mode opens the course's knowledge points to review: nothing answered, both chapters
        CSProStudyMethodDialogActivity.start(caller, params);
        dialog = Robolectric.buildActivity(CSProStudyMethodDialogActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        dialog.findViewById(R.id.cspro_study_method_review).performClick();
        // Review mode is launched from the dialog, so its intent is taken from the dialog's
        // shadow, not from the caller's.
        CSProReviewModeHomeActivity review = Robolectric.buildActivity(CSProReviewModeHomeActivity.class,
                shadowOf(dialog).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("复习模式", ((TextView) review.findViewById(R.id.cspro_detail_title)).getText().toString());
        assertEquals(2, ((RecyclerView) review.getPagerAdapter().getFragment(0).getView()).getAdapter().getItemCount());
    }
    /** Questions to print: the server makes their PDF, the screen fetches it and shows it (C7). */
    @Test
    public void questionPdf_C7() throws Exception {
        AddressTest.login("tiku_demo", "demo1234");
        android.app.Application context = RuntimeEnvironment.getApplication();
        // Starts the download screen with two question ids; the screen asks for their PDF and
        // fetches it.
        QuestionPDFDownloadActivity.launchQuestionList(context, 1, 1L, new ArrayList<>(java.util.Arrays.asList(7001L, 7002L)), null, false, 0);
        QuestionPDFDownloadActivity page = Robolectric.buildActivity(QuestionPDFDownloadActivity.class,
                shadowOf(context).getNextStartedActivity()).setup().get();
        PdfDownloadBinding binding = page.getViewBinding();
        // Polls up to 400 times at 100 ms each, so at most 40 seconds of looper time, and stops
        // once the web view is visible. idleFor advances the clock, so delayed posts also run.
        for (int i = 0; i < 400 && binding.wvContent.getVisibility() != android.view.View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        // Progress at 100 shows the download ran to completion, not only that the view was shown.
        assertEquals(100, binding.progressHorizontal.getProgress());
        assertEquals(android.view.View.VISIBLE, binding.wvContent.getVisibility());
        // The cached file is read as ASCII. The check needs only the %PDF header and plain text
        // lines, so any other bytes do not matter.
        String pdf = new String(java.nio.file.Files.readAllBytes(new java.io.File(context.getCacheDir(), "错题打印.pdf").toPath()), "US-ASCII");
        // Passing the file content as the message prints the whole PDF text if the check fails.
        assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains("Question 7001  Answer: A") && pdf.contains("Question 7002  Answer: A,B,D"));
        // Clicking the percent label is expected to open the PDF viewer.
        binding.tvPercent.performClick();
        assertEquals(PdfViewActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** The PDF of three questions of two subjects opens in the viewer with its one page (C7). */
    @Test
    public void questionPdfOpensWithItsPages() {
        AddressTest.login("tiku_demo", "demo1234");
        android.app.Application context = RuntimeEnvironment.getApplication();
        QuestionPDFDownloadActivity.launchQuestionList(context, 1, 1L, new ArrayList<>(java.util.Arrays.asList(7003L, 7004L, 7101L)), null, false, 0);
        QuestionPDFDownloadActivity page = Robolectric.buildActivity(QuestionPDFDownloadActivity.class,
                shadowOf(context).getNextStartedActivity()).setup().get();
        PdfDownloadBinding binding = page.getViewBinding();
        // idleUntil with a 100 ms step plays the same role as the polling loop in the test above.
        AppTestRule.idleUntil(java.time.Duration.ofMillis(100), () -> binding.wvContent.getVisibility() == android.view.View.VISIBLE);
        // A null latest toast means no message was shown while the PDF loaded.
        assertEquals(null, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Three questions from two subjects are expected to fit on a single page.
        assertEquals(1, binding.wvContent.getPageCount());
    }
}
