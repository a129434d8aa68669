package com.lorlanex.android.tiku.practice;

import static org.junit.Assert.assertEquals;

import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.model.QType;
import com.lorlanex.android.tiku.presenter.ChapterListPresenter;
import com.lorlanex.android.tiku.presenter.HomeContracts;
import com.lorlanex.android.tiku.storage.bean.Chapter;
import com.lorlanex.android.tiku.ui.chapterexercise.model.ChapterExerciseRecord;
import com.lorlanex.android.tiku.ui.home.index.model.LastExerciseInfo;
import com.lorlanex.android.tiku.widgets.recyclertree.TreeNode;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import homework.presenter.ChapterPracticePresenter;
import homework.presenter.SubmitHomeworkPresenter;
import testsupport.AppTestRule;

/** Q1: the chapter tree of a category with the user's progress in each chapter. */
@RunWith(RobolectricTestRunner.class)
public class ChapterTreeTest {

    static class TreeView extends ChapterExerciseTest.ExerciseView implements HomeContracts.ChapterView<ChapterExerciseRecord> {
        List<? extends TreeNode<ChapterExerciseRecord>> tree;

        @Override public void showChapters(List<? extends Chapter> result) { }
        @Override public void showChapterTree(List<? extends TreeNode<ChapterExerciseRecord>> result) { tree = result; }
        @Override public void showHomeIndex(LastExerciseInfo result) { }
    }

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void chapterTree_Q1() throws Exception {
        String passport = PracticeServer.login();
        TreeView view = new TreeView();
        // Chapter 5002 of category 101: its one question answered wrong.
        ChapterPracticePresenter<TreeView> load = new ChapterPracticePresenter<>(ApiFactory.getInstance().getJApi());
        load.onAttach(view);
        load.loadQuestions(passport, 101, 5002, null, "-1", 0, QType.getAllQuestionTypeString(), 0, 10);
        SubmitHomeworkPresenter<TreeView> submit = new SubmitHomeworkPresenter<>(ApiFactory.getInstance().getJApi());
        submit.onAttach(view);
        submit.submitHomework2(passport, 0, 101, 5002, view.homework.exerciseInfo.id, 0L, 1000L,
                "[{\"question_id\":7004,\"topic_id\":17004,\"answer\":[\"B\"]}]", view.homework.exerciseInfo.name, null);

        ChapterListPresenter<TreeView> chapters = new ChapterListPresenter<>(ApiFactory.getInstance().getJApi());
        chapters.onAttach(view);
        // As ChapterExerciseFragmentV3 loads: material (box) 0, mode 0, category 101.
        chapters.loadPracticeByBox(passport, 0L, 0, 101);
        assertEquals(2, view.tree.size());
        ChapterExerciseRecord second = view.tree.get(1).getContent();
        assertEquals("第二章 资产", second.getSectionTitle());
        assertEquals(1, second.getDoneCount());
    }
}
