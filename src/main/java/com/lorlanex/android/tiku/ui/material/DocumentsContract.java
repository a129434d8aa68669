/*
 * Declares the MVP pair for a documents screen that also shows one activity's detail. The
 * presenter loads documents either by page or by type and count, and loads a detail by activity
 * id. The view gets the results, an empty state, or a separate error callback for each kind of
 * load.
 */
package com.lorlanex.android.tiku.ui.material;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.tiku.ui.material.data.ActivityDetailRes;
import com.lorlanex.android.tiku.ui.material.data.DocumentsRes;

import java.util.List;

import androidx.annotation.NonNull;

public interface DocumentsContract {

    interface DocumentsView extends MvpView {
        void showDocuments(@NonNull List<? extends DocumentsRes.DataBean> documents);
        void showDocumentError(@NonNull Throwable t);
        void showDetailError(@NonNull Throwable t);
        void showActivityError(@NonNull Throwable t);
        void showEmptyView();
        void showActivityDetail(@NonNull ActivityDetailRes.DataBean res);
    }

    interface DocumentsPresenter<V extends MvpView> extends MvpPresenter2<V> {

        void loadDocuments(int page, @NonNull String type);

        void loadActivityDetail(long activityId);
        void loadDocumentPage(@NonNull String type, int count);
    }

}
