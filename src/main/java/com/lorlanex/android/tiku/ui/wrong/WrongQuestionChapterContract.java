package com.lorlanex.android.tiku.ui.wrong;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.tiku.data.response.UnCategorizedQuestionIdsRes;
import com.lorlanex.android.tiku.storage.bean.Chapter;
import com.lorlanex.android.tiku.ui.wrong.model.WrongChapterTreeNodeModel;
import com.lorlanex.android.tiku.widgets.recyclertree.TreeNode;

import java.util.List;

/** The wrong-question book by chapter: the chapter tree, a node's knowledge points and a node's question ids. */
public interface WrongQuestionChapterContract {

    interface View2 extends MvpView {

        void onWrongChaptersLoaded(List<TreeNode<?>> wrongChapterNodes);

        /** The knowledge points under the node the user opened. */
        void onKnowledgeLoaded(List<TreeNode<WrongChapterTreeNodeModel>> list);

        void onGetKnowledgeFailure(Throwable throwable);

        /** Opens the question ids of a node, under its title. */
        void openCollection(long[] ids, String title);

        void onGetErrorQuestionFailure(Throwable throwable);

        void addQuestionIds(long chapterId, List<Long> ids);

        void onError(Throwable throwable);
    }

    interface Presenter<V extends View2> extends MvpPresenter2<V> {

        void loadChapterTree(List<Chapter> chapters, UnCategorizedQuestionIdsRes.DataBean bean);

        void loadUncategorizedWrongQuestions(String passport, int categoryId, long bookId);

        void loadErrorQuestions(String passport, long bookId, int categoryId, int objType, String objId,
                                int from, int rows, String title);

        void loadKnowledgeByChapterIds(String passport, int categoryId, long bookId, long chapterId, long mode);
    }
}
