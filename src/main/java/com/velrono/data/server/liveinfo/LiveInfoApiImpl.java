/*
 * Implements LiveInfoApi by turning each call into a cold Observable that, on subscription, builds
 * a URL through buildUrl, fills the common parameters from CommonParamsProvider with call-specific
 * keys, and makes a blocking request through the inherited hqDns requester, which parses the reply
 * into the response class. A result arrives as one onNext followed by onComplete, and any
 * exception thrown while building or sending becomes onError. Nothing is sent until a subscriber
 * attaches, and the request runs on the subscribing thread, so callers choose the thread with
 * subscribeOn.
 */
package com.velrono.data.server.liveinfo;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velrono.data.ApiConfig;
import com.velrono.data.server.CommonParamsProvider;
import com.velrono.data.server.liveinfo.response.AllLiveListItemRes;
import com.velrono.data.server.liveinfo.response.CategoryLiveListItemRes;
import com.velrono.data.server.liveinfo.response.GoodsLiveDetailRes;
import com.velrono.data.server.liveinfo.response.GoodsLiveSubscribeResV1;
import com.velrono.data.server.liveinfo.response.LiveCategoryListRes;
import com.velrono.data.server.response.NewBannerRes;
import com.zaltenex.android.hqdns.HttpRequester;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Hashtable;

public class LiveInfoApiImpl extends CommonParamsProvider implements LiveInfoApi {

    /**
     * appId and businessId are passed unchanged to CommonParamsProvider along with the requester;
     * this class declares no fields of its own.
     */
    public LiveInfoApiImpl(HttpRequester httpRequester, String appId, String businessId) {
        super(httpRequester, appId, businessId);
    }

    @Override
    public Observable<CategoryLiveListItemRes> getCategoryLiveList(int secondCategoryId, int from, int rows, String token) {
        // from and rows are sent as decimal strings; for example, from 20 and rows 10 go out as
        // "20" and "10".
        return Observable.create(new ObservableOnSubscribe<CategoryLiveListItemRes>() {
            @Override
            public void subscribe(ObservableEmitter<CategoryLiveListItemRes> e) throws Exception {
                try {
                    String url = buildUrl("/live/getLive");

                    Hashtable<String, String> hashtableParams = getCommonParams();
                    hashtableParams.put("from", String.valueOf(from));
                    hashtableParams.put("rows", String.valueOf(rows));
                    // The key is spelled "SecondCategoryId" with a capital S, while getBannerList
                    // sends "secondCategoryId"; the request carries exactly the spelling written
                    // here.
                    hashtableParams.put("SecondCategoryId", String.valueOf(secondCategoryId));
                    // Hashtable rejects null values, so a null token makes this put throw
                    // NullPointerException, which the catch below turns into onError before any
                    // request is made.
                    hashtableParams.put("zaltenex_token", token);
                    CategoryLiveListItemRes res = hqDns.request(url, hashtableParams, CategoryLiveListItemRes.class);
                    // Emit the single parsed response and complete right away, so a subscriber
                    // sees exactly one item per successful call.
                    e.onNext(res);
                    e.onComplete();
                } catch (Exception ex) {
                    // URL building, parameter filling and the network request all sit inside this
                    // try, so transport or parsing failures reach the subscriber through onError
                    // rather than escaping subscribe.
                    e.onError(ex);
                }
            }
        });
    }

    @Override
    public Observable<GoodsLiveDetailRes> getGoodsLiveDetail(int id, String token) {
        return Observable.create(new ObservableOnSubscribe<GoodsLiveDetailRes>() {
            @Override
            public void subscribe(ObservableEmitter<GoodsLiveDetailRes> e) throws Exception {
                try {
                    String url = buildUrl("/live/getLiveDetail");

                    Hashtable<String, String> hashtableParams = getCommonParams();
                    hashtableParams.put("id", String.valueOf(id));
                    hashtableParams.put("zaltenex_token", token);
                    GoodsLiveDetailRes res = hqDns.request(url, hashtableParams, GoodsLiveDetailRes.class);
                    e.onNext(res);
                    e.onComplete();
                } catch (Exception ex) {
                    e.onError(ex);
                }
            }
        });
    }

    @Override
    public Observable<GoodsLiveSubscribeResV1> subscribeGoodsLive(int id, String token, String liveBelongPage, String seatNum) {
        return Observable.create(new ObservableOnSubscribe<GoodsLiveSubscribeResV1>() {
            @Override
            public void subscribe(ObservableEmitter<GoodsLiveSubscribeResV1> e) throws Exception {
                try {
                    String url = buildUrl("/live/subscribe");
                    Hashtable<String, String> hashtableParams = getCommonParams();
                    hashtableParams.put("id", String.valueOf(id));
                    hashtableParams.put("zaltenex_token", token);
                    // Optional keys are added only when non-empty, which also keeps a null
                    // liveBelongPage or seatNum out of the Hashtable, where it would throw; token,
                    // by contrast, is put unconditionally.
                    if (!TextUtils.isEmpty(liveBelongPage)) {
                        hashtableParams.put("belongPage", liveBelongPage);
                    }
                    if (!TextUtils.isEmpty(seatNum)) {
                        hashtableParams.put("seatNum", seatNum);
                    }
                    GoodsLiveSubscribeResV1 res = hqDns.request(url, hashtableParams, GoodsLiveSubscribeResV1.class);
                    e.onNext(res);
                    e.onComplete();
                } catch (Exception ex) {
                    e.onError(ex);
                }
            }
        });
    }

    @Override
    public Observable<LiveCategoryListRes> getLiveCategoryList(String intentId) {
        return Observable.create(new ObservableOnSubscribe<LiveCategoryListRes>() {
            @Override
            public void subscribe(ObservableEmitter<LiveCategoryListRes> e) throws Exception {
                try {
                    String url = buildUrl("/live/getLiveCategoryList");

                    Hashtable<String, String> hashtableParams = getCommonParams();
                    // intentId is the only call-specific key and is put without a check, so a null
                    // intentId fails with NullPointerException and surfaces as onError.
                    hashtableParams.put("intentId", intentId);
                    LiveCategoryListRes res = hqDns.request(url, hashtableParams, LiveCategoryListRes.class);
                    e.onNext(res);
                    e.onComplete();
                } catch (Exception ex) {
                    e.onError(ex);
                }
            }
        });
    }

    @Override
    public Observable<NewBannerRes> getBannerList(int secondCategoryId, int pageSize) {
        return Observable.create(new ObservableOnSubscribe<NewBannerRes>() {
            @Override
            public void subscribe(ObservableEmitter<NewBannerRes> e) throws Exception {
                try {
                    String url = buildUrl("/live/getBannerList");

                    Hashtable<String, String> hashtableParams = getCommonParams();
                    hashtableParams.put("secondCategoryId", String.valueOf(secondCategoryId));
                    // A pageSize of 0 or below leaves the key out entirely; for example, 10 sends
                    // pageSize "10", while 0 sends no pageSize key.
                    if (pageSize > 0) {
                        hashtableParams.put("pageSize", String.valueOf(pageSize));
                    }
                    NewBannerRes res = hqDns.request(url, hashtableParams, NewBannerRes.class);
                    e.onNext(res);
                    e.onComplete();
                } catch (Exception ex) {
                    e.onError(ex);
                }
            }
        });
    }

    /**
     * Prefixes every path with BASE_URL and "/live"; because callers pass paths that already start
     * with "/live/", getGoodsLiveDetail, for instance, resolves to BASE_URL +
     * "/live/live/getLiveDetail".
     */
    @Override
    public String buildUrl(@NonNull String apiUrl) {
        return ApiConfig.BASE_URL + "/live" + apiUrl;
    }

    @Override
    public Observable<AllLiveListItemRes> getAllLiveList(String intentId, int from, int rows, int pageSize, String token) {
        return Observable.create(new ObservableOnSubscribe<AllLiveListItemRes>() {
            @Override
            public void subscribe(ObservableEmitter<AllLiveListItemRes> e) throws Exception {
                try {
                    String url = buildUrl("/live/getAll");

                    Hashtable<String, String> hashtableParams = getCommonParams();
                    hashtableParams.put("intentId", intentId);
                    hashtableParams.put("from", String.valueOf(from));
                    hashtableParams.put("rows", String.valueOf(rows));
                    // Unlike getBannerList, pageSize is sent unconditionally here, so a pageSize
                    // of 0 goes out as "0".
                    hashtableParams.put("pageSize", String.valueOf(pageSize));
                    hashtableParams.put("zaltenex_token", token);
                    AllLiveListItemRes res = hqDns.request(url, hashtableParams, AllLiveListItemRes.class);
                    e.onNext(res);
                    e.onComplete();
                } catch (Exception ex) {
                    e.onError(ex);
                }
            }
        });
    }
}
