package com.lorlanex.android.account.ui.city;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import java.util.List;

/** The city screen: cities matching the typed name, then the chosen one saved to the profile. */
public interface UpdateCityContract {

    interface CityView extends MvpView {

        /** The matching cities, or null when there are none or the search failed. */
        void showCities(List<String> cities);

        void onUpdateSucceeded();

        void onUpdateFailed(Throwable t);
    }

    interface CityPresenter<V extends CityView> extends MvpPresenter2<V> {

        void searchCity(String key);

        void updateCity(String token, String cityValue);
    }
}
