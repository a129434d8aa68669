/*
 * Declares the calls that ApiFactory.initServerApi backs with a ServerApiOkClientImpl. Its five
 * request methods return RxJava Observables and share their names with Retrofit methods in
 * ITikuApi and IHqwxApi, and two void initializers each take a URL string.
 */
package com.lorlanex.android.tiku.data;

import com.velrono.data.server.response.ShareInfoRes;
import com.lorlanex.android.tiku.data.response.CategoryRes;
import com.lorlanex.android.tiku.data.response.CheckAuthorityRes;
import com.lorlanex.android.tiku.data.response.FreeOnLiveCourseResponse;
import com.lorlanex.android.tiku.data.response.HomeConfigurationRes;

import io.reactivex.Observable;

public interface IServerApi {

    Observable<CategoryRes> getCategory();

    Observable<FreeOnLiveCourseResponse> getFreeLiveClassRes(String examId, String passportCors);

    Observable<HomeConfigurationRes> getHomeConfiguration(long cateid);

    Observable<CheckAuthorityRes> checkAuthority(int classId, String token);

    Observable<ShareInfoRes> getShareInfo(String shareKey, String zaltenex_token);

    void initHQWXUrl(String url);

    void initKjApi(String kjUrl);
}
