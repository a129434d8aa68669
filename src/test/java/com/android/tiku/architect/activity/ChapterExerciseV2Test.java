/*
 * Robolectric tests for ChapterExerciseActivityV2 that log in through the account API and save the
 * user, set the question box (and category) in AppPrefs, then launch the activity with a title and
 * permission extra. Loading is asynchronous, so each test polls with AppTestRule.idleUntil until
 * the fragment fields it reads (chapterFragment, treeAdapter, the essence list adapter) are
 * filled. The first test switches to the second teaching book through the title's drop-down list
 * and follows a chapter's practice button to the started count intent. The second test sends the
 * paper-list update broadcast and checks that the essence list still holds one paper afterwards.
 */
package com.android.tiku.architect.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.ui.tree.Node;
import com.android.tiku.architect.model.view.ExerciseTreeModel;
import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.util.UserConverter;
import com.lorlanex.android.tiku.activity.exercise.chapter.SelectQueNumForChapterExerciseActivity;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.utils.UserHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTestRule;

/** Q1 on the older chapter exercise: the subject's teaching books to choose from, a book's chapters, a chapter's exercise. */
@RunWith(RobolectricTestRunner.class)
public class ChapterExerciseV2Test {

    @Rule
    public final AppTestRule app = new AppTestRule();

    /**
     * Tree rows are Node objects wrapping ChapterOrKnowledge models, so the chapter name is read
     * from the model rather than from a row view.
     */
    private static String chapterName(ListView tree, int row) {
        return ((ExerciseTreeModel.ChapterOrKnowledge) ((Node) tree.getAdapter().getItem(row)).getObj()).name;
    }

    @Test
    public void chapterExerciseV2_Q1_offersTheSubjectsBooksAndOpensAChaptersCount() {
        // blockingFirst waits for the login response, so the user is saved before the activity
        // starts and reads it.
        UserHelper.saveUser(RuntimeEnvironment.getApplication(), UserConverter.convert(AccountRepositoryProvider.getInstance()
                .getAccountApi().loginByAccount("tiku_demo", "demo1234").blockingFirst().data));
        // Subject 101 (box 9) has two teaching books, 301 and 302.
        AppPrefs.getInstance().setCurrentQuestionCategoryId(RuntimeEnvironment.getApplication(), "101");
        // Both prefs must be set before the activity is built, because its fragments read them
        // during their first load.
        AppPrefs.getInstance().setCurrentQuestionBoxId(RuntimeEnvironment.getApplication(), "9");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChapterExerciseActivityV2.class)
                .putExtra("arrow_title", "章节练习").putExtra("permission", 1);
        ChapterExerciseActivityV2 screen = Robolectric.buildActivity(ChapterExerciseActivityV2.class, intent).setup().get();
        // The chapter fragment and its tree adapter appear only after asynchronous loading, so the
        // test polls until the tree has at least one row.
        AppTestRule.idleUntil(() -> screen.chapterFragment != null && screen.chapterFragment.treeAdapter != null
                && screen.chapterFragment.treeAdapter.getCount() > 0);
        ChapterExerciseActivityV2.ChapterExerciseFragmentV2 chapters = screen.chapterFragment;
        ListView tree = chapters.getView().findViewById(R.id.treeNodeView);

        // The subject's banner over the first book's chapters; the title offers both books.
        AppTestRule.idleUntil(() -> chapters.getView().findViewById(R.id.ivBanner).getVisibility() == android.view.View.VISIBLE);
        assertEquals("初级会计实务", ((TextView) chapters.getView().findViewById(R.id.title)).getText().toString());
        // materialAdapter holds the book choices: two entries, books 301 and 302.
        assertEquals(2, chapters.materialAdapter.getCount());
        // The tree starts on the first book, which has two chapters.
        assertEquals(2, tree.getAdapter().getCount());
        assertEquals("第二章 资产", chapterName(tree, 1));

        // Choosing the second book shows its chapters.
        chapters.getView().findViewById(R.id.checkTitle).performClick();
        // The book list only exists after the title click above opens the filter.
        ListView books = findBooks(chapters);
        // Position 1, with id 1, selects the second book (302); no row view is needed for this
        // call.
        books.performItemClick(null, 1, 1);
        // Switching books reloads the tree asynchronously, so the test waits for the single
        // chapter of book 302.
        AppTestRule.idleUntil(() -> tree.getAdapter().getCount() == 1 && "第一章 经济法概述".equals(chapterName(tree, 0)));
        assertEquals("经济法基础", ((TextView) chapters.getView().findViewById(R.id.title)).getText().toString());

        // Its 练习 opens the chapter's question count page.
        tree.getAdapter().getView(0, null, tree).findViewById(R.id.tv_chapter_practice).performClick();
        // Robolectric records the started intent without launching the activity, so the intent's
        // target and extras can be checked directly.
        Intent count = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectQueNumForChapterExerciseActivity.class.getName(), count.getComponent().getClassName());
        // tech_id must be the chosen book, 302, and obj_id the id that the stub data gives this
        // chapter.
        assertEquals(302L, count.getLongExtra("tech_id", 0));
        assertEquals(5004, count.getIntExtra("obj_id", 0));
        // Building the count page from the recorded intent checks that the page starts with these
        // extras.
        Robolectric.buildActivity(SelectQueNumForChapterExerciseActivity.class, count).setup();
    }

    @Test
    public void chapterExerciseV2_Q1_essencePapersShowOnceAfterAReload() {
        UserHelper.saveUser(RuntimeEnvironment.getApplication(), UserConverter.convert(AccountRepositoryProvider.getInstance()
                .getAccountApi().loginByAccount("tiku_demo", "demo1234").blockingFirst().data));
        // Box 101 holds one explained-chapter paper (type 5).
        AppPrefs.getInstance().setCurrentQuestionBoxId(RuntimeEnvironment.getApplication(), "101");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChapterExerciseActivityV2.class)
                .putExtra("arrow_title", "章节练习").putExtra("permission", 1);
        ChapterExerciseActivityV2 screen = Robolectric.buildActivity(ChapterExerciseActivityV2.class, intent).setup().get();
        // essence returns null until the fragment has a view, so the null check comes before the
        // adapter is read.
        AppTestRule.idleUntil(() -> essence(screen) != null && essence(screen).listview.getAdapter() != null
                && essence(screen).listview.getAdapter().getCount() == 1);

        // A handed-in paper asks the lists to reload from the start: the paper still shows once.
        screen.sendBroadcast(new Intent("com.android.tiku.action.UPDATE_PAPER_LIST"));
        // Idling runs the broadcast receiver and the reload it triggers.
        shadowOf(Looper.getMainLooper()).idle();
        // A reload that appended to the existing list instead of starting over would make this
        // count 2.
        assertEquals(1, essence(screen).listview.getAdapter().getCount());
    }

    /**
     * Returns the first EssenceChapterFragment whose view has been created, or null, so it can be
     * polled safely.
     */
    private static ChapterExerciseActivityV2.EssenceChapterFragment essence(ChapterExerciseActivityV2 screen) {
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChapterExerciseActivityV2.EssenceChapterFragment && f.getView() != null) {
                return (ChapterExerciseActivityV2.EssenceChapterFragment) f;
            }
        }
        return null;
    }

    private static ListView findBooks(ChapterExerciseActivityV2.ChapterExerciseFragmentV2 chapters) {
        android.view.ViewGroup filter = chapters.getView().findViewById(R.id.cfprv);
        // The book list is taken to be child 1 of the cfprv container.
        return (ListView) filter.getChildAt(1);
    }
}
