package com.lorlanex.android.tiku.presenter;

import com.lorlanex.android.tiku.storage.bean.Chapter;
import com.lorlanex.android.tiku.storage.bean.Knowledge;
import com.lorlanex.android.tiku.storage.bean.Materiale;
import com.lorlanex.android.tiku.ui.home.index.model.LastExerciseInfo;
import com.lorlanex.android.tiku.widgets.recyclertree.TreeNode;

import java.util.List;

/**
 * Contracts for the home screen's presenters and views, grouped in one interface so callers import
 * a single type.
 */
public interface HomeContracts {
    /**
     * 首页
     */
    interface HomeIndexView {

        void showHomeIndex(@qh.l_2 LastExerciseInfo result);
    }

    /**
     * Unlike the presenters below, this one does not extend MvpPresenter2, so it has no typed view
     * attached.
     */
    interface RecordPresenter {

        void loadRecords(@qh.l_2 String token, long techId, int resourceType, long categoryId);

    }

    /**
     * 试题
     */
    interface ExercisePresenter<V extends com.lorlanex.android.platform.mvp.MvpView> extends com
            .hqwx.android.platform.mvp.MvpPresenter2<V> {

        /**
         * techId is passed as a String here, while the other loaders take long ids.
         */
        void loadExercises(@qh.l_2 String techId, int userCourseId, long boxId, long categoryId, long directoryId);

        void loadExerciseResult(@qh.l_2 String token, int userCourseId, long boxId, long categoryId,
                                long directoryId);
    }

    /**
     * Both loaders take the same arguments and differ only in whether results are grouped by
     * category or by box.
     */
    interface PracticePresenter<V extends com.lorlanex.android.platform.mvp.MvpView> extends com.lorlanex.android.platform.mvp.MvpPresenter2<V> {

        void loadPracticeByCategory(@qh.l_2 String token, long techId, int boxId, int resourceType);

        void loadPracticeByBox(@qh.l_2 String token, long techId, int boxId, int resourceType);
    }


    interface ProgressPresenter<V extends com.lorlanex.android.platform.mvp.MvpView> extends com.lorlanex.android.platform.mvp.MvpPresenter2<V> {
        /**
         * 我的进度
         */
        void loadProgress(@qh.l_2 String token, int userCourseId);
    }


    /**
     * N is the payload type of each TreeNode; implementers receive either a flat chapter list or a
     * built tree.
     */
    interface ChapterView<N> extends ErrorView, HomeIndexView {
        void showChapters(@qh.l_2 List<? extends Chapter> result);

        void showChapterTree(@qh.l_2 List<? extends TreeNode<N>> result);
    }


    interface MaterialView extends ErrorView {
        void showMaterials(@qh.m_2 List<? extends Materiale> result);
    }

    /**
     * Load failures can arrive through showLoadError as well as the inherited onError, so both
     * need handling.
     */
    interface KnowledgeView<N> extends ErrorView {
        void showKnowledge(@qh.l_2 List<? extends Knowledge> result);
        void showKnowledgeTree(@qh.l_2 List<? extends TreeNode<N>> treeNodes);
        void showLoadError(@qh.l_2 Throwable e);
    }
}
