/*
 * Links a live detail view, which receives a GoodsLiveDetailModel or an error, with a loader keyed
 * by live id.
 */
package com.zaltenex.newclass.mall.liveinfo.presenter;

import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailModel;
import com.lorlanex.android.platform.mvp.ErrorHandlerView;

public interface LiveDetailContract {

    interface LiveDetailView extends ErrorHandlerView {

        void showLiveDetail(GoodsLiveDetailModel data);

    }

    void loadLiveDetail(int liveId);
}
