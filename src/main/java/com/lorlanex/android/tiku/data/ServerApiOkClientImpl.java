/*
 * Implements the server interface by handing each call to a Retrofit service that ApiFactory
 * creates. Question-bank calls go to tikuApi, free live-class data goes to hqwxApi, and kjApi is
 * built from its own URL. tikuApi is fixed at construction. hqwxApi starts on the base URL, and
 * initHQWXUrl and initKjApi swap in services for new URLs.
 */
package com.lorlanex.android.tiku.data;

import com.lorlanex.android.tiku.data.response.CategoryRes;
import com.lorlanex.android.tiku.data.response.CheckAuthorityRes;
import com.lorlanex.android.tiku.data.response.FreeOnLiveCourseResponse;
import com.lorlanex.android.tiku.data.response.HomeConfigurationRes;
import com.velrono.data.server.response.ShareInfoRes;

import io.reactivex.Observable;

/** {@link IServerApi} over the Retrofit services of the question-bank server and the live-class server. */
public class ServerApiOkClientImpl implements IServerApi {
    private final ITikuApi tikuApi;
    private IHqwxApi hqwxApi;
    private IRetrofitKjApi kjApi;

    public ServerApiOkClientImpl(String baseUrl, String kjUrl) {
        tikuApi = ApiFactory.newRetrofitCreate(baseUrl, ITikuApi.class);
        hqwxApi = ApiFactory.newRetrofitCreate(baseUrl, IHqwxApi.class);
        initKjApi(kjUrl);
    }

    @Override
    public Observable<CategoryRes> getCategory() {
        return tikuApi.getCategory();
    }

    @Override
    public Observable<FreeOnLiveCourseResponse> getFreeLiveClassRes(String examId, String passportCors) {
        return hqwxApi.getFreeLiveClassRes(examId, passportCors);
    }

    @Override
    public Observable<HomeConfigurationRes> getHomeConfiguration(long cateid) {
        return tikuApi.getHomeConfiguration(cateid);
    }

    @Override
    public Observable<CheckAuthorityRes> checkAuthority(int classId, String token) {
        return tikuApi.checkAuthority(classId, token);
    }

    @Override
    public Observable<ShareInfoRes> getShareInfo(String shareKey, String zaltenex_token) {
        return tikuApi.getShareInfo(shareKey);
    }

    @Override
    public void initHQWXUrl(String url) {
        // Calls made after this one use the new URL, while Observables returned earlier keep the
        // old service.
        hqwxApi = ApiFactory.newRetrofitCreate(url, IHqwxApi.class);
    }

    @Override
    public void initKjApi(String kjUrl) {
        kjApi = ApiFactory.newRetrofitCreate(kjUrl, IRetrofitKjApi.class);
    }
}
