/*
 * Declares the MVP pair for a material pack list. The presenter loads a pack's items by pack id
 * and can cache a list of download items under that id. The view shows the items, a load-more
 * error, a general error, or a refresh.
 */
package com.lorlanex.android.tiku.ui.material;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import java.util.List;

import download.DocumentDownloadItem;
import androidx.annotation.NonNull;

public interface MaterialContract {

    interface MaterialListView extends MvpView {
        void showMaterialList(@NonNull List<DocumentDownloadItem> materialList);
        void showLoadMoreError(@NonNull Throwable t);
        void onError(@NonNull Throwable t);

        void onRefresh();
    }

    interface MaterialListPresenter<V extends MvpView> extends MvpPresenter2<V> {
        void loadMaterialPack(long packId);

        void cacheMaterials(@NonNull List<DocumentDownloadItem> items, long packId);
    }

}
