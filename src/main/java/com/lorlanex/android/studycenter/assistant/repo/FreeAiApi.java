/*
 * Two GET lookups for free-AI data, a category list and a goods group list, both keyed by passport
 * and an always-sent secondCategory int. The second path sits under /course rather than
 * /al/assistant.
 */
package com.lorlanex.android.studycenter.assistant.repo;

import retrofit2.http.GET;
import retrofit2.http.Query;

import com.lorlanex.android.studycenter.assistant.data.response.free.CSProCategoryRes;
import com.lorlanex.android.studycenter.assistant.data.response.goods.GoodsGroupListRes;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FreeAiApi {
    /**
     * passport is nullable here. When it is null, only secondCategory is sent, for example
     * ?secondCategory=0.
     */
    @GET("/al/assistant/v2/freeAiCategoryList")
    @NotNull
    Observable<CSProCategoryRes> getCategoryList(
            @Query("passport") @Nullable String passport,
            @Query("secondCategory") int secondCategory
    );

    @GET("/course/freeAiGoodsGroupList")
    @NotNull
    Observable<GoodsGroupListRes> getGoodsGroupList(
            @Query("passport") @Nullable String passport,
            @Query("secondCategory") int secondCategory
    );
}
