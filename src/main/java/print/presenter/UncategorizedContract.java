/*
 * Defines the presenter and view pair for sorting uncategorized questions into a chapter tree. The
 * presenter loads chapters, turns chapter lists and their question-id data into tree nodes,
 * rebuilds the tree, and saves or updates questions. The view receives the resulting model,
 * question ids, selection, tree or chapters. Failures in loading, deleting and saving, and general
 * failures, each have their own error callback.
 */
package print.presenter;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.tiku.data.response.UnCategorizedQuestionIdsRes;
import com.lorlanex.android.tiku.storage.bean.Chapter;
import com.lorlanex.android.tiku.widgets.recyclertree.TreeNode;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lorlanex.android.tiku.ui.wrong.model.WrongChapterTreeNodeModel;
import model.WrongQuestionCategoryModel;

public interface UncategorizedContract {
    interface UncategorizedPresenter extends MvpPresenter2<UncategorizedView> {
        /**
         * Paging values limit, offset and total come as longs alongside the knowledge point group
         * and the project.
         */
        void loadChapters(@NonNull String knowledgePointIdGroup,
                          int projectId,
                          long limit, long offset,
                          long total);

        /**
         * Chapters are required, while the question-id data may be null.
         */
        void processChapters(@NonNull List<? extends Chapter> chapters,
                          @Nullable UnCategorizedQuestionIdsRes.DataBean dataBean);

        void saveQuestion(@NonNull String tikuId,
                          long examId,
                          int paperId,
                          int count,
                          int type);


        void refreshTree(@NonNull List<? extends TreeNode<?>> tree,
                         long total, int projectId);

        /**
         * preData is the only nullable argument; offset and total are ints here, unlike the longs
         * used for loading.
         */
        void updateQuestion(@NonNull String remark,
                            long examId,
                            int paperId,
                            int count,
                            @Nullable String preData,
                            int offset,
                            int total,
                            @NonNull String tikuId);
    }

    interface UncategorizedView extends MvpView {
        void showResult(@NonNull WrongQuestionCategoryModel result);

        void showLoadError(@NonNull Throwable e);
        void showQuestionIds(@NonNull List<Long> questionIds);

        /**
         * Receives an array of primitive longs together with a string index.
         */
        void showSelected(@NonNull long[] type, @NonNull String index);

        void showTree(@NonNull List<? extends TreeNode<WrongChapterTreeNodeModel>> tree);

        void onError(@NonNull Throwable e);

        void showDeleteError(@NonNull Throwable e);

        void showSaveError(@NonNull Throwable e);

        void showChapters(@NonNull List<? extends TreeNode<?>> tree);
    }
}
