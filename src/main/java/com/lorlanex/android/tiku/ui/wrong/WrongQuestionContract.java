/*
 * Defines the MVP contract for a wrong-question screen. The presenter loads questions by knowledge
 * point, chapter or question type, starts practice with given settings and fetches done questions.
 * The view receives materials, chapters, question results, id arrays or errors.
 */
package com.lorlanex.android.tiku.ui.wrong;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.tiku.storage.bean.Chapter;
import com.lorlanex.android.tiku.storage.bean.Materiale;

import java.util.List;

import model.WrongQuestionCategoryModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface WrongQuestionContract
{

    interface WrongQuestionView extends MvpView
    {

        void showMaterials(@NonNull List<? extends Materiale> materials);

        void showChapters(@NonNull List<? extends Chapter> chapters);

        void showLoadFailure(@NonNull Throwable tr);

        void showQuestionListResult(@NonNull WrongQuestionCategoryModel questionListResult);

        /**
         * Along with the ids, the view gets the package type and whether to replace the current
         * data rather than set it.
         */
        void showQuestionIds(@NonNull long[] ids, int packageType, boolean replaceData);

        void onError(@NonNull Throwable tr);

    }

    interface WrongQuestionPresenter<V extends MvpView> extends MvpPresenter2<V>
    {

        void loadKnowledgeQuestions(@NonNull String boxId, long techId, int categoryId, int knowledgeId);

        void loadQuestionTypes(@NonNull String boxId, int categoryId);

        /**
         * Practice settings arrive as plain ints and a switch flag, together with the box, tech,
         * category and knowledge ids and an optional box name.
         */
        void startPracticeWithSettings(@NonNull String boxId, long techId, int categoryId,
                                       int knowledgeId, @Nullable String boxName, int randomMode,
                                       int recordAnalysis, int limitTime, boolean isSwitchOn);

        void getDoneErrorQuestion(@NonNull String boxId, long techId, int categoryId,
                                  int knowledgeId, @Nullable String boxName);

        void loadChapterQuestions(@NonNull String boxId, long techId, int categoryId, int knowledgeId, int questionType);
    }

}
