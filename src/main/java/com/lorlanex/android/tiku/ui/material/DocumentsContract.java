package com.lorlanex.android.tiku.ui.material;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.tiku.ui.material.data.ActivityDetailRes;
import com.lorlanex.android.tiku.ui.material.data.DocumentsRes;

import java.util.List;

import qh.l_2;

public interface DocumentsContract {

    /**
     * Each request kind has its own error callback, so failures can be shown separately.
     */
    interface DocumentsView extends MvpView {
        void showDocuments(@l_2 List<? extends DocumentsRes.DataBean> documents);
        void showDocumentError(@l_2 Throwable t);
        void showDetailError(@l_2 Throwable t);
        void showActivityError(@l_2 Throwable t);
        void showEmptyView();
        void showActivityDetail(@l_2 ActivityDetailRes.DataBean res);
    }

    interface DocumentsPresenter<V extends MvpView> extends MvpPresenter2<V> {

        void loadDocuments(int page, @l_2 String type);

        void loadActivityDetail(long activityId);
        /**
         * Takes the type first and then a count, unlike loadDocuments, which takes a page first.
         */
        void loadDocumentPage(@l_2 String type, int count);
    }

}
