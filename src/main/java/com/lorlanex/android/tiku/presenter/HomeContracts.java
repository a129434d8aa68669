/*
 * Groups the view and presenter contracts used by the home, exercise, practice, progress, chapter,
 * material and knowledge screens. Presenter contracts other than RecordPresenter extend
 * MvpPresenter2 with a generic view type, so each presenter is tied to whatever view it is given.
 * The views combine ErrorView with content callbacks. Tree-based views take a node payload type N,
 * which is passed through to TreeNode.
 */
package com.lorlanex.android.tiku.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lorlanex.android.tiku.storage.bean.Chapter;
import com.lorlanex.android.tiku.storage.bean.Knowledge;
import com.lorlanex.android.tiku.storage.bean.Materiale;
import com.lorlanex.android.tiku.ui.home.index.model.LastExerciseInfo;
import com.lorlanex.android.tiku.widgets.recyclertree.TreeNode;

import java.util.List;

public interface HomeContracts {
    /**
     * 首页
     */
    interface HomeIndexView {

        void showHomeIndex(@NonNull LastExerciseInfo result);
    }

    /**
     * Unlike the other presenter contracts, this one does not extend MvpPresenter2, so it carries
     * no view binding.
     */
    interface RecordPresenter {

        void loadRecords(@NonNull String token, long techId, int resourceType, long categoryId);

    }

    /**
     * 试题
     */
    interface ExercisePresenter<V extends com.lorlanex.android.platform.mvp.MvpView> extends com
            .lorlanex.android.platform.mvp.MvpPresenter2<V> {

        /**
         * Takes a String techId, while loadExerciseResult takes a token in that position;
         * implementers must pass the matching value.
         */
        void loadExercises(@NonNull String techId, int userCourseId, long boxId, long categoryId, long directoryId);

        void loadExerciseResult(@NonNull String token, int userCourseId, long boxId, long categoryId,
                                long directoryId);
    }

    /**
     * Offers two load entry points with the same parameters, one keyed by category and one keyed
     * by box.
     */
    interface PracticePresenter<V extends com.lorlanex.android.platform.mvp.MvpView> extends com.lorlanex.android.platform.mvp.MvpPresenter2<V> {

        void loadPracticeByCategory(@NonNull String token, long techId, int boxId, int resourceType);

        void loadPracticeByBox(@NonNull String token, long techId, int boxId, int resourceType);
    }


    interface ProgressPresenter<V extends com.lorlanex.android.platform.mvp.MvpView> extends com.lorlanex.android.platform.mvp.MvpPresenter2<V> {
        /**
         * 我的进度
         */
        void loadProgress(@NonNull String token, int userCourseId);
    }


    /**
     * Joins chapter lists, chapter trees and the home index summary with error reporting, so one
     * screen implements all three.
     */
    interface ChapterView<N> extends ErrorView, HomeIndexView {
        void showChapters(@NonNull List<? extends Chapter> result);

        void showChapterTree(@NonNull List<? extends TreeNode<N>> result);
    }


    /**
     * The only view here whose list may be null, so implementers must handle a missing result.
     */
    interface MaterialView extends ErrorView {
        void showMaterials(@Nullable List<? extends Materiale> result);
    }

    interface KnowledgeView<N> extends ErrorView {
        void showKnowledge(@NonNull List<? extends Knowledge> result);
        void showKnowledgeTree(@NonNull List<? extends TreeNode<N>> treeNodes);
        /**
         * A second failure callback alongside the inherited onError, so implementers receive
         * errors through two separate methods.
         */
        void showLoadError(@NonNull Throwable e);
    }
}
