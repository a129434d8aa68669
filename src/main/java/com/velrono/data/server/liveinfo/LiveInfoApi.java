/*
 * Contract for live-broadcast data: category lists, banners, live details, subscribing to a live,
 * and the full live list, each returned as an Observable that LiveInfoApiImpl fills from a request
 * it builds by hand.
 */
package com.velrono.data.server.liveinfo;

import retrofit2.http.Query;

import com.velrono.data.server.liveinfo.response.AllLiveListItemRes;
import com.velrono.data.server.liveinfo.response.CategoryLiveListItemRes;
import com.velrono.data.server.liveinfo.response.GoodsLiveDetailRes;
import com.velrono.data.server.liveinfo.response.GoodsLiveSubscribeResV1;
import com.velrono.data.server.liveinfo.response.LiveCategoryListRes;
import com.velrono.data.server.response.NewBannerRes;

import io.reactivex.Observable;

public interface LiveInfoApi {

    /**
     * from and rows page through the list. The token goes out as zaltenex_token.
     */
    Observable<CategoryLiveListItemRes> getCategoryLiveList(int secondCategoryId,
                                                            int from,
                                                            int rows,
                                                            String token);

    /**
     * LiveInfoApiImpl leaves a pageSize of 0 or less out of the request, and no token is sent for
     * banners.
     */
    Observable<NewBannerRes> getBannerList(int secondCategoryId,
                                           int pageSize);

    /**
     * Sends id together with the token; in LiveInfoApiImpl a null token ends the call in onError.
     */
    Observable<GoodsLiveDetailRes> getGoodsLiveDetail(int id, String token);

    /**
     * @param id                直播Id
     * @param token             用户认证信息
     * @param liveBelongPage    直播预约入口
     */
    Observable<GoodsLiveSubscribeResV1> subscribeGoodsLive(int id,
                                                         String token,
                                                         String liveBelongPage,
                                                         String seatNum);

    /**
     * 获取直播分类列表
     *
     * @param intentId 意向配置
     * @return 直播分类列表
     */
    Observable<LiveCategoryListRes> getLiveCategoryList(@Query("intentId") String intentId);

    /**
     * All five arguments are always sent, pageSize included even when it is 0.
     */
    Observable<AllLiveListItemRes> getAllLiveList(String intentId,
                                                  int from,
                                                  int rows,
                                                  int pageSize,
                                                  String token);

}
