/*
 * Turns a search key into a list of city names from the area API, and sends a city change through
 * the user update API. Each outcome is reported to the attached view. Both requests are registered
 * with compositeSubscription. Any failed or empty search reaches the view as showCities(null),
 * which the view treats as no match.
 */
package com.lorlanex.android.account.ui.city

import com.velrono.data.server.address.AreaApi
import com.lorlanex.android.account.repo.UserUpdateApi
import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.BasePresenter
import com.yy.android.educommon.log.Logger
import errors.ServerException

class UpdateCityMvpPresenterImpl<V : UpdateCityContract.CityView>(
    private val accountApi: UserUpdateApi,
    private val areaApi: AreaApi
) : BasePresenter<V>(), UpdateCityContract.CityPresenter<V> {

    override fun searchCity(key: String) {
        areaApi.getSysArea(3, key).subscribeNextOnly(compositeSubscription, mvpView,
            {
                // A successful reply with no data is handled like a failure, so the view gets null
                // here rather than an empty list.
                if (it.isSuccessful && !it.data.isNullOrEmpty()) {
                    val cities = mutableListOf<String>()
                    it.data.forEach { city ->
                        cities.add(city.name)
                    }
                    mvpView.showCities(cities)
                } else {
                    Logger.e(this, "searchCity: ", ServerException(it.message))
                    mvpView.showCities(null)
                }

            }, {
                mvpView.showCities(null)
                Logger.e(this, "searchCity: ", it)
            }
        )
    }

    override fun updateCity(token: String, cityValue: String) {
        // Only the token and the last argument, the city, are given values; every other field is
        // passed as null.
        val request = accountApi.updateUserInfo(
            token, null, null,
            null, null, null, null,
            null, cityValue
        )
        request.subscribeNextOnly(compositeSubscription, mvpView, {
            // A reply whose data is false counts as a failure and is reported with the server's
            // message.
            if (it.data) {
                mvpView.onUpdateSucceeded()
            } else {
                mvpView.onUpdateFailed(ServerException(it.message))
            }
        }, {
            mvpView.onUpdateFailed(it)
        })
    }


}
