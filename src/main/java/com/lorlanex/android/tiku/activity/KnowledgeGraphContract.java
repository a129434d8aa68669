package com.lorlanex.android.tiku.activity;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

/** The knowledge points of a wrong question, which removing it from the wrong book names. */
public interface KnowledgeGraphContract {

    interface View2 extends MvpView {
        void onDeleteQuestions(String[] kids);

        void showError(Throwable throwable);
    }

    interface Presenter<V extends View2> extends MvpPresenter2<V> {
        void loadKnowledgeGraph(String questionId, int subCategoryId);
    }
}
