package com.lorlanex.android.tiku.ui.material;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import java.util.List;

import download.DocumentDownloadItem;
import qh.l_2;

/**
 * Material list view and presenter; materials are loaded and cached per pack id.
 */
public interface MaterialContract {

    interface MaterialListView extends MvpView {
        void showMaterialList(@l_2 List<DocumentDownloadItem> materialList);
        void showLoadMoreError(@l_2 Throwable t);
        void onError(@l_2 Throwable t);

        void onRefresh();
    }

    /**
     * V is bound only to MvpView, not to MaterialListView.
     */
    interface MaterialListPresenter<V extends MvpView> extends MvpPresenter2<V> {
        void loadMaterialPack(long packId);

        void cacheMaterials(@l_2 List<DocumentDownloadItem> items, long packId);
    }

}
