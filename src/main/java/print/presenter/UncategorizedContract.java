package print.presenter;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.tiku.data.response.UnCategorizedQuestionIdsRes;
import com.lorlanex.android.tiku.storage.bean.Chapter;
import com.lorlanex.android.tiku.widgets.recyclertree.TreeNode;

import java.util.List;

import qh.l_2;
import qh.m_2;
import result.UncategorizedResult;
import tree.TreeItemData;

public interface UncategorizedContract {
    /**
     * The presenter is typed to UncategorizedView through MvpPresenter2, so it can only drive this
     * contract's view.
     */
    interface UncategorizedPresenter extends MvpPresenter2<UncategorizedView> {
        void loadChapters(@l_2 String knowledgePointIdGroup,
                          int projectId,
                          long limit, long offset,
                          long total);

        void processChapters(@l_2 List<? extends Chapter> chapters,
                          @m_2 UnCategorizedQuestionIdsRes.DataBean dataBean);

        void saveQuestion(@l_2 String tikuId,
                          long examId,
                          int paperId,
                          int count,
                          int type);


        /**
         * Accepts nodes of any payload type, while showTree on the view requires TreeItemData
         * nodes.
         */
        void refreshTree(@l_2 List<? extends TreeNode<?>> tree,
                         long total, int projectId);

        /**
         * offset and total are int here but long in loadChapters and refreshTree, so callers may
         * need to narrow them.
         */
        void updateQuestion(@l_2 String remark,
                            long examId,
                            int paperId,
                            int count,
                            @m_2 String preData,
                            int offset,
                            int total,
                            @l_2 String tikuId);
    }

    interface UncategorizedView extends MvpView {
        void showResult(@l_2 UncategorizedResult result);

        void showLoadError(@l_2 Throwable e);
        void showQuestionIds(@l_2 List<Long> questionIds);

        void showSelected(@l_2 long[] type, @l_2 String index);

        void showTree(@l_2 List<? extends TreeNode<TreeItemData>> tree);

        /**
         * Separate error callbacks let the view react to load, delete, save and general failures
         * differently.
         */
        void onError(@l_2 Throwable e);

        void showDeleteError(@l_2 Throwable e);

        void showSaveError(@l_2 Throwable e);

        void showChapters(@l_2 List<? extends TreeNode<?>> tree);
    }
}
