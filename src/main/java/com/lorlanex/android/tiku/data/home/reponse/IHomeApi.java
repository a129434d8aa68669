package com.lorlanex.android.tiku.data.home.reponse;

import Bi.f_2;
import Bi.t_2;

import io.reactivex.Observable;

public interface IHomeApi {
    /**
     * secondCategory is a primitive int, so a caller cannot leave it unset.
     */
    @f_2("/mobile/v2/goods/getTikuRecommendClass")
    Observable<GoodsGroupRecommendRes> getHomeRecommendGoods(@t_2("secondCategory") int secondCategory, @t_2("terminalType") String terminalType);
}
