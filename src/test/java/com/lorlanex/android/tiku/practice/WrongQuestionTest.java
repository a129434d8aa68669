/*
 * Tests the wrong-question book end to end. Each test first answers question 7004 with option A in
 * a chapter exercise built by presenters, and some then answer it with option C in the destroy
 * exercise. Only after that does a test open the book's screens and read their rows, dialogs and
 * started intents. Shared helpers lay out RecyclerViews at a fixed size, find pages by fragment
 * type and click dialog rows by their text. Every presenter is attached to the one WrongView, and
 * results are read from it right after each call, so attach, load and read must come in that
 * order. The print test swaps the computation scheduler for a TestScheduler and clears the
 * opened-card set in finally.
 */
package com.lorlanex.android.tiku.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.activity.CollectionActivityV2;
import com.lorlanex.android.tiku.activity.exercise.WrongQuestionExerciseActivity;
import com.lorlanex.android.tiku.dataconverter.QuestionDataConverter;
import com.lorlanex.android.tiku.ui.wrong.DestroyQuestionActivity;
import com.lorlanex.android.tiku.ui.wrong.MyWrongQuestionActivity;
import com.lorlanex.android.tiku.ui.wrong.WrongQuestionChapterFragmentV2;
import com.lorlanex.android.tiku.ui.wrong.WrongQuestionTypesFragment;

import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.data.response.WrongQuestionTypeListRes;
import com.lorlanex.android.tiku.model.QType;
import com.lorlanex.android.tiku.model.wrapper.Homework;
import com.lorlanex.android.tiku.ui.wrong.WrongQuestionTypePresenter;
import com.lorlanex.android.tiku.ui.wrong.WrongTypeContract;
import com.lorlanex.android.tiku.ui.wrong.destroy.WrongDestroyQuestionActivity;
import com.lorlanex.android.tiku.ui.wrong.destroy.WrongDestroyQuestionTypesFragment;
import com.lorlanex.android.tiku.ui.wrong.destroy.WrongDestroyQuestionTypePresenter;

import com.lorlanex.android.tiku.print.PrintQuestionPdfViewActivity;
import com.lorlanex.android.tiku.print.PrintQuestionSelectActivity;
import com.lorlanex.android.tiku.print.adapter.QuestionSelectAdapter;
import com.lorlanex.android.tiku.print.pdf.PdfGenerateService;
import com.lorlanex.android.tiku.ui.equitycard.utils.EquityCardStore;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.zaltenex.newclass.mall.goodsdetail.v2.GoodsDetailV2Test;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PRTokeniser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Home;
import io.reactivex.schedulers.TestScheduler;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.concurrent.TimeUnit;
import testsupport.AppTestRule;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;

import homework.presenter.ChapterPracticePresenter;
import homework.presenter.DestroyErrorQuestionsPresenter;
import homework.presenter.SubmitHomeworkPresenter;

/** W1, W2, W4: questions answered wrong land in the wrong-question book, by type and by chapter; answered right in its exercise, they are mastered. */
@RunWith(RobolectricTestRunner.class)
public class WrongQuestionTest {

    /**
     * Adds the type list to ChapterExerciseTest's exercise view, so one object serves the chapter,
     * submit and type presenters. types holds only the latest list delivered.
     */
    static class WrongView extends ChapterExerciseTest.ExerciseView implements WrongTypeContract.WrongTypeView {
        List<? extends WrongQuestionTypeListRes.DataBean> types;

        @Override public void showWrongTypes(List<? extends WrongQuestionTypeListRes.DataBean> data) { types = data; }
    }

    /**
     * JUnit makes a new instance for each test, so each test gets a fresh view shared by all the
     * presenters its helpers attach.
     */
    private final WrongView view = new WrongView();

    @Rule
    public final AppTestRule app = new AppTestRule();

    /**
     * Each test sets this before calling any helper, and every helper sends it with its requests.
     */
    private String passport;

    /** Answers 7004 (chapter 5002) with the given option in an exercise built by the presenter. */
    private void answer7004(ChapterPracticePresenter<WrongView> load, String option) {
        // The presenter passed in decides the kind of exercise: a chapter exercise in one test, a
        // destroy exercise in another. Its loaded homework is read from the view at once.
        load.onAttach(view);
        load.loadQuestions(passport, 101, 5002, null, "-1", 0, QType.getAllQuestionTypeString(), 0, 10);
        Homework homework = view.homework;
        SubmitHomeworkPresenter<WrongView> submit = new SubmitHomeworkPresenter<>(ApiFactory.getInstance().getJApi());
        submit.onAttach(view);
        // The exercise id and name come from the homework just loaded. The answer JSON sends
        // question 7004, topic 17004, with the given option.
        submit.submitHomework2(passport, 0, 101, 5002, homework.exerciseInfo.id, 0L, 1000L,
                "[{\"question_id\":7004,\"topic_id\":17004,\"answer\":[\"" + option + "\"]}]", homework.exerciseInfo.name, null);
    }

    private List<Long> types(WrongTypeContract.WrongTypePresenter<WrongView> presenter) {
        // Cleared first so a list from an earlier call is never read. If no reply arrives, the
        // loop below throws on null.
        view.types = null;
        presenter.onAttach(view);
        presenter.loadTypeQuestions(passport, 101, 0L);
        shadowOf(Looper.getMainLooper()).idle();
        List<Long> ids = new java.util.ArrayList<>();
        for (WrongQuestionTypeListRes.DataBean type : view.types) {
            // Each type's total must match the number of ids it lists. For example, a type with
            // ids [7004] must report total 1.
            assertEquals(type.questionIds.size(), type.total);
            ids.addAll(type.questionIds);
        }
        return ids;
    }

    /** Opens the book as the me tab does, on the subject box 9 (category 101) of the exam. */
    private MyWrongQuestionActivity openBook(String exam) {
        Context context = RuntimeEnvironment.getApplication();
        // Stores subject box 9 under category 101 as the studied subject before the book is built.
        AppTestRule.chooseSubject(exam, 9L, 101, "初级会计");
        // Answers reach the screen through the main looper, after its pages are laid out, as on a device.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> s);
        MyWrongQuestionActivity book = Robolectric.buildActivity(MyWrongQuestionActivity.class,
                new Intent(context, MyWrongQuestionActivity.class)).setup().get();
        // idleFor also runs posts delayed by up to a second, not only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return book;
    }

    private static RecyclerView list(Fragment fragment) {
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        // EXACTLY specs fix the size at 1000 by 2000 whatever the rows ask for, so the rows near
        // the top get holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private static String text(RecyclerView list, int position, int id) {
        // Throws NullPointerException if the position was not laid out or the row lacks that view.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Clicks the row of the latest dialog that reads the given text. */
    private static void choose(String item) {
        // The first child of the dialog's content is taken as the row container, with each row a
        // TextView. Every row whose text matches is clicked; with no match, nothing happens and
        // the test fails later.
        ViewGroup rows = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (item.equals(((TextView) rows.getChildAt(i)).getText().toString())) {
                rows.getChildAt(i).performClick();
            }
        }
    }

    /**
     * Returns the first fragment of the requested type. A missing page becomes an AssertionError
     * naming the type instead of a null.
     */
    private static <T extends Fragment> T page(FragmentManager parent, Class<T> type) {
        for (Fragment fragment : parent.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @Test
    public void wrongBook_W1() throws Exception {
        passport = PracticeServer.signIn();
        // The shared sign-in user may carry wrong questions from other tests, so the assertions
        // below allow for more than 7004.
        answer7004(new ChapterPracticePresenter<>(ApiFactory.getInstance().getJApi()), "A");

        MyWrongQuestionActivity book = openBook("11");
        // The first fragment is the category page, and the type and chapter pages sit in its child
        // fragment manager.
        Fragment category = book.getSupportFragmentManager().getFragments().get(0);
        // Other tests may have left wrong questions of the same user; 7004 is one of them.
        assertNotEquals("0", ((TextView) category.getView().findViewById(R.id.wrong_card).findViewById(R.id.count_text)).getText().toString());
        RecyclerView types = list(page(category.getChildFragmentManager(), WrongQuestionTypesFragment.class));
        assertEquals("单选题", text(types, 0, R.id.title_view));
        RecyclerView chapters = list(page(category.getChildFragmentManager(), WrongQuestionChapterFragmentV2.class));
        // Row 1 is expected to be the chapter holding 7004, with a count of 1.
        assertEquals("第二章 资产", text(chapters, 1, R.id.title_view));
        assertEquals("1", text(chapters, 1, R.id.count_view));
        // A chapter's wrong questions open for reading: only that chapter's.
        chapters.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The row click opens a choice dialog, and this picks the reading option from it.
        choose("查看错题");
        shadowOf(Looper.getMainLooper()).idle();
        Intent questions = shadowOf(book).getNextStartedActivity();
        assertEquals(CollectionActivityV2.class.getName(), questions.getComponent().getClassName());
        assertEquals(7004L, questions.getLongArrayExtra("extra_question_ids")[0]);
        assertEquals(1, questions.getLongArrayExtra("extra_question_ids").length);
    }

    /** Runs the main looper until the condition holds (the answers come from other threads). */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        AppTestRule.idleUntil(Duration.ofMillis(100), condition);
    }

    @Test
    public void printWrongQuestions_W5() throws Exception {
        passport = PracticeServer.signIn();
        answer7004(new ChapterPracticePresenter<>(ApiFactory.getInstance().getJApi()), "A");
        // Printing is for the holder of the exam's opened equity card.
        Home.OPENED_CARDS.add(UserHelper.getUserId() + "/11");
        // As a closed home leaves the card store: its requests cancelled, later ones still answered.
        EquityCardStore.Companion.getInstance().release();
        // The TestScheduler stands in for the computation scheduler, so time passes only when the
        // test advances the clock; the button's one-click-a-second limit depends on that.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            MyWrongQuestionActivity book = openBook("11");
            View entry = book.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.print_entry);
            // The entry appears only once the card check answers, so the test polls rather than
            // idling once.
            idleUntil(() -> entry.getVisibility() == View.VISIBLE);
            entry.performClick();
            PrintQuestionSelectActivity select = Robolectric.buildActivity(PrintQuestionSelectActivity.class,
                    shadowOf(book).getNextStartedActivity()).setup().get();
            Fragment page = select.getSupportFragmentManager().getFragments().get(0);
            QuestionSelectAdapter adapter = (QuestionSelectAdapter) ((RecyclerView) page.getView().findViewById(R.id.recycler_view)).getAdapter();
            idleUntil(() -> adapter.getItemCount() > 0);
            RecyclerView questions = list(page);
            // With nothing chosen the page says so and writes nothing.
            page.getView().findViewById(R.id.create_pdf).performClick();
            assertEquals("请选择题目", ShadowToast.getTextOfLatestToast());
            // A null from getNextStartedService means the empty click started no service.
            assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
            // The button takes one click a second.
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            for (int i = 0; i < adapter.getItemCount(); i++) {
                // Only 7004's row is clicked, so exactly one item is selected whatever else the
                // list holds.
                if (adapter.getDatas().get(i).getItemInfo().questionId == 7004L) {
                    View row = questions.findViewHolderForAdapterPosition(i).itemView;
                    // The row is the question's print panel: its stem and its four options.
                    assertEquals(4, ((ViewGroup) row.findViewById(R.id.option_panel)).getChildCount());
                    row.performClick();
                }
            }
            assertEquals(1, adapter.getSelectedItems().size());

            page.getView().findViewById(R.id.create_pdf).performClick();
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(PdfGenerateService.class.getName(), service.getComponent().getClassName());
            // startCommand runs the service in the test thread. The test then polls until the
            // service has started the viewer.
            Robolectric.buildService(PdfGenerateService.class, service).create().startCommand(0, 1);
            idleUntil(() -> shadowOf(select).peekNextStartedActivity() != null);
            Intent view = shadowOf(select).getNextStartedActivity();
            assertEquals(PrintQuestionPdfViewActivity.class.getName(), view.getComponent().getClassName());
            // The file is named after the subject printed.
            assertTrue(view.getStringExtra("extra_file_path").endsWith("/初级会计.pdf"));

            // A real PDF: its pages show the question, then the answers with the analysis (the
            // CJK font's strings are UCS-2).
            byte[] bytes = Files.readAllBytes(Paths.get(view.getStringExtra("extra_file_path")));
            assertEquals("%PDF", new String(bytes, 0, 4, StandardCharsets.ISO_8859_1));
            PdfReader reader = new PdfReader(bytes);
            StringBuilder shown = new StringBuilder();
            for (int i = 1; i <= reader.getNumberOfPages(); i++) {
                PRTokeniser tokens = new PRTokeniser(reader.getPageContent(i));
                while (tokens.nextToken()) {
                    if (tokens.getTokenType() == PRTokeniser.TK_STRING) {
                        shown.append(tokens.getStringValue());
                    }
                }
            }
            // ISO_8859_1 turns each char back into its one byte, and UTF_16BE then reads the bytes
            // in pairs, so bytes 0x4F and 0x01 become one character.
            String text = new String(shown.toString().getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_16BE);
            assertTrue(text.matches("(?s).*企业的库存现金属于.*答案解析.*库存现金是流动资产.*"));

            PrintQuestionPdfViewActivity viewer = Robolectric.buildActivity(PrintQuestionPdfViewActivity.class, view).setup().get();
            assertEquals(View.VISIBLE, viewer.findViewById(R.id.share_layout).getVisibility());
            // The viewer shows the file's pages.
            assertEquals(reader.getNumberOfPages(), ((com.github.barteksc.pdfviewer.PDFView) viewer.findViewById(R.id.pdfView)).getPageCount());
        } finally {
            // Cleared in finally so the opened card does not carry over into other tests, even
            // when an assertion fails.
            Home.OPENED_CARDS.clear();
        }
    }

    @Test
    public void wrongQuestionPractice_W2() throws Exception {
        // A new user, whose one wrong question is 7004.
        GoodsDetailV2Test.newUser("13800007302");
        passport = UserHelper.getUserPassport(RuntimeEnvironment.getApplication());
        answer7004(new ChapterPracticePresenter<>(ApiFactory.getInstance().getJApi()), "A");

        // The book's single choices start their exercise; 7004 answered right there is mastered.
        MyWrongQuestionActivity book = openBook("11");
        Fragment category = book.getSupportFragmentManager().getFragments().get(0);
        list(page(category.getChildFragmentManager(), WrongQuestionTypesFragment.class))
                .findViewHolderForAdapterPosition(0).itemView.performClick();
        choose("消灭错题");
        shadowOf(Looper.getMainLooper()).idle();
        WrongQuestionExerciseActivity exercise = Robolectric.buildActivity(WrongQuestionExerciseActivity.class,
                shadowOf(book).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Stores option index 2 as the answer to 7004's first answer slot before the submit button
        // is pressed.
        QuestionDataConverter.saveAnswer(exercise.getQuestionWrapperById(7004).answers.get(0), List.of(2));
        exercise.onBottomBarSubmitClicked(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // After mastering, the book's type lists hold no ids, while the mastered lists hold just
        // 7004.
        assertEquals(List.of(), types(new WrongQuestionTypePresenter<>(ApiFactory.getInstance().getJApi())));
        assertEquals(List.of(7004L), types(new WrongDestroyQuestionTypePresenter<>(ApiFactory.getInstance().getJApi())));
    }

    @Test
    public void masteredQuestions_W4() throws Exception {
        passport = PracticeServer.signIn();
        answer7004(new ChapterPracticePresenter<>(ApiFactory.getInstance().getJApi()), "A");
        // Option C, answered in the destroy exercise, moves 7004 into the mastered questions.
        answer7004(new DestroyErrorQuestionsPresenter<>(ApiFactory.getInstance().getJApi()), "C");

        MyWrongQuestionActivity book = openBook("11");
        Fragment category = book.getSupportFragmentManager().getFragments().get(0);
        // The mastered card's item layout starts the mastered-questions screen, which is built
        // from the recorded intent.
        category.getView().findViewById(R.id.destroyed_card).findViewById(R.id.item_layout).performClick();
        WrongDestroyQuestionActivity mastered = Robolectric.buildActivity(WrongDestroyQuestionActivity.class,
                shadowOf(book).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView types = list(page(mastered.getSupportFragmentManager(), WrongDestroyQuestionTypesFragment.class));
        assertEquals("单选题", text(types, 0, R.id.name_text));
        // The last type's row is shown too (only its divider is dropped).
        assertEquals(View.VISIBLE, types.findViewHolderForAdapterPosition(types.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.root_view).getVisibility());

        // All mastered questions open for reading.
        mastered.findViewById(R.id.btn_do_wrong).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent questions = shadowOf(mastered).getNextStartedActivity();
        assertEquals(CollectionActivityV2.class.getName(), questions.getComponent().getClassName());
        long[] ids = questions.getLongArrayExtra("extra_question_ids");
        // anyMatch, because the shared user may have mastered other questions in earlier tests.
        assertTrue(java.util.Arrays.stream(ids).anyMatch(id -> id == 7004L));
    }

    /** W4 on the older mastered-questions screen: the chapters holding mastered questions, counted; a chapter and 'all' open them. */
    @Test
    public void masteredQuestionTree_W4() throws Exception {
        passport = PracticeServer.signIn();
        answer7004(new ChapterPracticePresenter<>(ApiFactory.getInstance().getJApi()), "A");
        answer7004(new DestroyErrorQuestionsPresenter<>(ApiFactory.getInstance().getJApi()), "C");

        Intent start = new Intent(RuntimeEnvironment.getApplication(), DestroyQuestionActivity.class)
                .putExtra("extra_box_id", "101").putExtra("extra_category_id", 101);
        DestroyQuestionActivity screen = Robolectric.buildActivity(DestroyQuestionActivity.class, start).setup().get();
        ListView tree = screen.findViewById(R.id.lv_exercise);
        idleUntil(() -> tree.getVisibility() == View.VISIBLE);
        assertEquals("1", ((TextView) screen.findViewById(R.id.question_count)).getText().toString());
        int header = tree.getHeaderViewsCount();
        // Exactly one chapter row follows the header rows: the chapter holding 7004.
        assertEquals(header + 1, tree.getAdapter().getCount());
        assertEquals("第二章 资产", ((TextView) tree.getAdapter().getView(header, null, tree)).getText().toString());

        // The click passes a null view and the row's adapter position, counting the headers.
        tree.performItemClick(null, header, 0);
        assertEquals(List.of(7004L), openedQuestions(screen));
        screen.findViewById(R.id.review_all_layout).performClick();
        assertEquals(List.of(7004L), openedQuestions(screen));
    }

    /**
     * Polls until an activity start is recorded, then takes it off the queue, so a second call
     * waits for the next start.
     */
    private static List<Long> openedQuestions(DestroyQuestionActivity screen) throws InterruptedException {
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent questions = shadowOf(screen).getNextStartedActivity();
        assertEquals(CollectionActivityV2.class.getName(), questions.getComponent().getClassName());
        return java.util.Arrays.stream(questions.getLongArrayExtra("extra_question_ids")).boxed().toList();
    }
}
