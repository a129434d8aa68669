/*
 * Pairs an area view and presenter on the MVP base types: loadAreas takes a Context and answers
 * through onAreasLoaded with three nested lists, or through onAreaLoadError.
 */
package com.zaltenex.newclass.address;

import android.content.Context;

import com.velrono.data.server.entity.AreaBean;
import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import java.util.List;

public interface AreaSelectContract {
    interface AreaView extends MvpView {

        /**
         * cities.get(p) holds province p's cities and counties.get(p).get(c) holds city c's
         * counties, the indexing the address picker relies on.
         */
        void onAreasLoaded(List<AreaBean> provinces, List<List<AreaBean>> cities, List<List<List<AreaBean>>> counties);

        void onAreaLoadError(Throwable throwable);
    }

    interface AreaPresenter<V extends AreaView> extends MvpPresenter2<V> {

        void loadAreas(Context context);
    }
}
