/*
 * Declares the Retrofit GET call that pages through the apps related to an account, plus a static
 * helper that fills in a default page index and page size chosen by a bit mask.
 */
package com.lorlanex.android.account.presenter;

import retrofit2.http.GET;
import retrofit2.http.Query;

import com.lorlanex.android.account.response.HqRelationAppRes;

import io.reactivex.Observable;

import androidx.annotation.NonNull;

public interface RelationAppApi {

    /**
     * 获取账户关联应用列表接口
     *
     * @param token     用户 token
     * @param pageIndex 页码
     * @param pageSize  每页数量
     */
    @GET("cms-siteapp/app/v1/site-info/account-related-list")
    @NonNull
    Observable<HqRelationAppRes> getRelationAppList(
        @Query("zaltenex-token") @NonNull String token,
        @Query("pageIndex") int pageIndex,
        @Query("pageSize") int pageSize);

    public static final class RelationAppApiDefaults {

        public static Observable getRelationAppList$default(
            RelationAppApi api,
            String token,
            int pageIndex,
            int pageSize,
            int mask,
            Object handler) {
            if (!(handler == null)) {
                throw new UnsupportedOperationException(
                    "Super calls with default arguments not supported in this target, function: getRelationAppList");
            } else {
                // Bit 2 of mask replaces pageIndex with 1 and bit 4 replaces pageSize with 20,
                // while the token is always passed through unchanged; for example, mask 6 requests
                // page 1 with 20 entries, whatever page arguments were given.
                return api.getRelationAppList(token,
                    (2 & mask) != 0 ? 1 : pageIndex,
                    (4 & mask) != 0 ? 20 : pageSize);
            }
        }
    }
}
