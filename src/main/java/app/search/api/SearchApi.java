/*
 * Declares Retrofit endpoints for search: a temporary uid, history and hot keywords, a course
 * search by name, and clearing the history. Each endpoint returns an RxJava Observable of its
 * response type. DefaultImpls provides static helpers that take the same arguments plus a bit mask
 * and a handler. Each helper replaces every argument flagged in the mask with a fixed default,
 * then calls the matching endpoint on the given api. If the handler is anything other than null,
 * the helper throws before any request is built.
 */
package app.search.api;

import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Query;

import search.SearchKeywordRes;
import search.TempUidRes;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.repository.mall.response.AllCourseRes;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// 搜索相关接口
public interface SearchApi {

    // 生成用户 ID
    @NotNull
    @GET("/search/genTempUid")
    Observable<TempUidRes> genTempUid(@Query("salt") @NotNull String salt);

    // 获取搜索历史关键字
    @NotNull
    @GET("/search/getHisSearchKeyword")
    Observable<SearchKeywordRes> getSearchHistoryKeywords(@Query("from") @Nullable Integer from,
                                                          @Query("rows") @Nullable Integer size,
                                                          @Query("uuid") @Nullable String uuid);

    // 获取热搜关键字
    @NotNull
    @GET("/search/getHotSearchKeyword")
    Observable<SearchKeywordRes> getSearchHotKeywords(@Query("from") @Nullable Integer from,
                                                      @Query("rows") @Nullable Integer size);

    /**
     * Course search by name; every argument becomes a query parameter, and Retrofit leaves out
     * each nullable one that is passed as null.
     */
    @NotNull
    @GET("/course/searchCourseByName")
    Observable<AllCourseRes> getSearchResult(@Query("pageSize") int pageSize,
                                             @Query("pageNo") int pageNo,
                                             @Query("courseTypeList") @Nullable String courseTypeList,
                                             @Query("orderByList") @Nullable String orderByList,
                                             @Query("searchConditionList") @Nullable String searchConditionList,
                                             @Query("searchMode") @Nullable String searchMode,
                                             @Query("searchKeyword") @Nullable String searchKeyword,
                                             @Query("passport") @Nullable String passport,
                                             @Query("uuid") @Nullable String uuid);

    @NotNull
    @HTTP(method = "DELETE", path = "/search/clearHisSearchKeyword", hasBody = true)
    Observable<BaseRes> clearSearchHistoryKeywords(@Query("uuid") @Nullable String uuid);

    // Fills in default arguments; each bit of mask marks a parameter that takes its default value
    final class DefaultImpls {
        public static Observable clearSearchHistoryKeywords$default(SearchApi api, String uuid, int mask, Object handler) {
            // A non-null handler means a super call, which these helpers refuse with
            // UnsupportedOperationException before the api is touched; the same check opens every
            // helper below.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: clearSearchHistoryKeywords");
            }
            // With mask 1 the uuid is sent as null whatever was passed, so Retrofit drops the
            // query; with mask 0 the given uuid is sent.
            return api.clearSearchHistoryKeywords((mask & 1) != 0 ? null : uuid);
        }

        /**
         * Defaults are from 0 for bit 1, size 10 for bit 2, and uuid null for bit 4.
         */
        public static Observable getSearchHistoryKeywords$default(SearchApi api, Integer from, Integer size, String uuid,
                                                                  int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSearchHistoryKeywords");
            }
            // Example: mask 3 with from 5 and size 50 calls getSearchHistoryKeywords(0, 10, uuid),
            // whereas mask 4 keeps from and size and sends uuid as null.
            return api.getSearchHistoryKeywords((mask & 1) != 0 ? Integer.valueOf(0) : from,
                    (mask & 2) != 0 ? Integer.valueOf(10) : size,
                    (mask & 4) != 0 ? null : uuid);
        }

        /**
         * Same scheme with two parameters: bit 1 sets from to 0 and bit 2 sets size to 10.
         */
        public static Observable getSearchHotKeywords$default(SearchApi api, Integer from, Integer size, int mask,
                                                              Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSearchHotKeywords");
            }
            // Example: mask 2 with from 30 and size 5 requests from 30 with 10 rows.
            return api.getSearchHotKeywords((mask & 1) != 0 ? Integer.valueOf(0) : from,
                    (mask & 2) != 0 ? Integer.valueOf(10) : size);
        }

        /**
         * Bits 1 and 2 give pageSize 20 and pageNo 1. The mask is never tested for courseTypeList,
         * orderByList or searchConditionList, so those three pass through as given.
         */
        public static Observable getSearchResult$default(SearchApi api, int pageSize, int pageNo, String courseTypeList,
                                                         String orderByList, String searchConditionList, String searchMode,
                                                         String searchKeyword, String passport, String uuid, int mask,
                                                         Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSearchResult");
            }
            // Bits 0x20, 0x40, 0x80 and 0x100 null out searchMode, searchKeyword, passport and
            // uuid in turn. Example: mask 0x43 gives pageSize 20, pageNo 1 and a null keyword,
            // while the other arguments are kept.
            return api.getSearchResult((mask & 1) != 0 ? 20 : pageSize, (mask & 2) != 0 ? 1 : pageNo, courseTypeList,
                    orderByList, searchConditionList, (mask & 0x20) != 0 ? null : searchMode,
                    (mask & 0x40) != 0 ? null : searchKeyword, (mask & 0x80) != 0 ? null : passport,
                    (mask & 0x100) != 0 ? null : uuid);
        }
    }

}
