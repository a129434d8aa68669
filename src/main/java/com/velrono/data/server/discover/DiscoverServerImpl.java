/*
 * Wraps the discover-feed HTTP endpoints in RxJava Observables: followed-author feed, square and
 * recommended articles, article detail and comments, author pages and goods, follow state, like
 * and dislike marks, and comments. Each method builds a URL with buildApiUrl or buildGoodsUrl and
 * starts from the parameter table returned by the inherited getParams. It then adds its own keys
 * and calls the inherited hqDns requester synchronously inside Observable.create. So the request
 * runs on whichever scheduler the subscriber chooses, and it runs again for each subscription. A
 * successful response is emitted once and followed by completion, and any exception thrown while
 * building or sending goes to onError.
 */
package com.velrono.data.server.discover;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velrono.data.ApiConfig;
import com.velrono.data.server.CommonParamsProvider;
import com.velrono.data.server.discover.response.AddCommentRes;
import com.velrono.data.server.discover.response.AriticleAuthorArticleListResponse;
import com.velrono.data.server.discover.response.ArticleAuthorGoodsRes;
import com.velrono.data.server.discover.response.ArticleAuthorInfoResponse;
import com.velrono.data.server.discover.response.ArticleCommentListResponse;
import com.velrono.data.server.discover.response.ArticleDetailResponse;
import com.velrono.data.server.discover.response.AuthorCommentListResponse;
import com.velrono.data.server.discover.response.CommentDetailRes;
import com.velrono.data.server.discover.response.DiscoverAttentionNewRes;
import com.velrono.data.server.discover.response.HomeDiscoverArticleResponse;
import com.velrono.data.server.discover.response.HomeDiscoverFollowListResponse;
import com.zaltenex.android.hqdns.HttpRequester;
import com.lorlanex.android.platform.server.BaseRes;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;

import java.util.Hashtable;

public class DiscoverServerImpl extends CommonParamsProvider implements DiscoverApi {

    public static final int SORT_DEFAULT = 0;

    public static final int SORT_HOT = 1;

    public static final int SORT_LATEST = 1;

    /**
     * The requester, app id and version go to CommonParamsProvider. The hqDns field used by every
     * call below is inherited, not declared here.
     */
    public DiscoverServerImpl(HttpRequester hqDns,
                              String appId,
                              String version) {
        super(hqDns, appId, version);
    }

    /**
     * Hashtable rejects null values with a NullPointerException, so this helper drops a null value
     * and leaves the key absent. Boxed primitives are never null and are always added.
     * String.valueOf turns a long 42 into "42".
     */
    private void putParam(Hashtable<String, String> params, String key,
                          Object value) {
        if (value == null) {
            return;
        }
        params.put(key, String.valueOf(value));
    }

    /**
     * Delegates to the blocking getAttentionList on subscription. The positional arguments map
     * from to its page parameter and rows to its from parameter, which it then sends as "from" and
     * "rows".
     */
    @Override
    public Observable<HomeDiscoverFollowListResponse> getAttentionListAsync(final String intendId,
                                                                            final String token,
                                                                            final int from,
                                                                            final int rows) {
        return Observable.create(new ObservableOnSubscribe<HomeDiscoverFollowListResponse>() {
            @Override
            public void subscribe(ObservableEmitter<HomeDiscoverFollowListResponse> emitter)
                    throws Exception {
                // If the request throws, nothing is emitted before onError. On success exactly one
                // onNext precedes onComplete. The same pattern repeats in every method below.
                try {
                    HomeDiscoverFollowListResponse response =
                            getAttentionList(intendId, token, from, rows);
                    emitter.onNext(response);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Blocking variant that throws directly to the caller. Despite their names, page is sent under
     * "from" and from under "rows". For example, a call (id, token, 0, 20) sends from=0 and
     * rows=20.
     */
    @Override
    public HomeDiscoverFollowListResponse getAttentionList(String intendId, String token, int page,
                                                           int from) throws Exception {
        String url = buildApiUrl("/mobile/v2/article/attention_list");
        Hashtable<String, String> params = getParams();
        // These are direct Hashtable puts, so a null intendId or token throws a
        // NullPointerException. Through getAttentionListAsync that exception becomes onError.
        params.put("intend_id", intendId);
        params.put("zaltenex_token", token);
        params.put("from", String.valueOf(page));
        params.put("rows", String.valueOf(from));

        return hqDns.get(url, params, HomeDiscoverFollowListResponse.class);
    }

    /**
     * from, rows and direction are always sent.
     */
    @Override
    public Observable<HomeDiscoverArticleResponse> getSquareArticles(final int from,
                                                                     final int rows,
                                                                     final long systime,
                                                                     final int direction,
                                                                     final String token) {
        return Observable.create(new ObservableOnSubscribe<HomeDiscoverArticleResponse>() {
            @Override
            public void subscribe(ObservableEmitter<HomeDiscoverArticleResponse> emitter)
                    throws Exception {
                try {
                    String url = buildApiUrl("/mobile/v2/article/square");
                    Hashtable<String, String> params = getParams();
                    params.put("from", String.valueOf(from));
                    params.put("rows", String.valueOf(rows));
                    // systime is sent only when positive. A value of 0 omits the key, so the
                    // request carries no time anchor.
                    if (systime > 0) {
                        params.put("systime", String.valueOf(systime));
                    }
                    params.put("direction", String.valueOf(direction));
                    // The token is optional here. Null or empty skips it, which also avoids the
                    // Hashtable null rejection.
                    if (!TextUtils.isEmpty(token)) {
                        params.put("zaltenex_token", token);
                    }
                    HomeDiscoverArticleResponse response =
                            hqDns.get(url, params, HomeDiscoverArticleResponse.class);
                    emitter.onNext(response);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Asks recommend_list for pinned items only with is_stick=1 and sends no paging keys. The two
     * methods below use the same endpoint, with direction 0 and 1.
     */
    @Override
    public Observable<HomeDiscoverArticleResponse> getStickRecommendArticles(final String intendId,
                                                                             final String token) {
        return Observable.create(new ObservableOnSubscribe<HomeDiscoverArticleResponse>() {
            @Override
            public void subscribe(ObservableEmitter<HomeDiscoverArticleResponse> emitter)
                    throws Exception {
                try {
                    String url = buildApiUrl("/mobile/v2/article/recommend_list");
                    Hashtable<String, String> params = getParams();
                    params.put("intend_id", intendId);
                    params.put("is_stick", String.valueOf(1));

                    if (!TextUtils.isEmpty(token)) {
                        params.put("zaltenex_token", token);
                    }
                    HomeDiscoverArticleResponse response =
                            hqDns.get(url, params, HomeDiscoverArticleResponse.class);
                    emitter.onNext(response);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Sends direction 0 together with systime, which is sent as given even when 0, unlike
     * getSquareArticles.
     */
    @Override
    public Observable<HomeDiscoverArticleResponse> getRecommendArticles(final String intendId,
                                                                        final String token,
                                                                        final long systime) {
        return Observable.create(new ObservableOnSubscribe<HomeDiscoverArticleResponse>() {
            @Override
            public void subscribe(ObservableEmitter<HomeDiscoverArticleResponse> emitter)
                    throws Exception {
                try {
                    String url = buildApiUrl("/mobile/v2/article/recommend_list");
                    Hashtable<String, String> params = getParams();
                    params.put("intend_id", intendId);
                    params.put("direction", String.valueOf(0));
                    params.put("systime", String.valueOf(systime));
                    if (!TextUtils.isEmpty(token)) {
                        params.put("zaltenex_token", token);
                    }
                    HomeDiscoverArticleResponse response =
                            hqDns.get(url, params, HomeDiscoverArticleResponse.class);
                    emitter.onNext(response);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Pages recommend_list by offset with direction 1 plus from and rows. The sysTime argument is
     * not added to the parameters.
     */
    @Override
    public Observable<HomeDiscoverArticleResponse> getRecommendArticlesPage(final String intendId,
                                                                            final String token,
                                                                            final int from,
                                                                            final int rows,
                                                                            final long sysTime) {
        return Observable.create(new ObservableOnSubscribe<HomeDiscoverArticleResponse>() {
            @Override
            public void subscribe(ObservableEmitter<HomeDiscoverArticleResponse> emitter)
                    throws Exception {
                try {
                    String url = buildApiUrl("/mobile/v2/article/recommend_list");
                    Hashtable<String, String> params = getParams();
                    params.put("intend_id", intendId);
                    params.put("direction", String.valueOf(1));
                    params.put("from", String.valueOf(from));
                    params.put("rows", String.valueOf(rows));

                    if (!TextUtils.isEmpty(token)) {
                        params.put("zaltenex_token", token);
                    }
                    HomeDiscoverArticleResponse response =
                            hqDns.get(url, params, HomeDiscoverArticleResponse.class);
                    emitter.onNext(response);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * putParam skips a null token, so the detail request goes out without it rather than failing.
     */
    @Override
    public Observable<ArticleDetailResponse> getArticleDetail(final String token,
                                                              final long articleId) {
        return Observable.create(new ObservableOnSubscribe<ArticleDetailResponse>() {
            @Override
            public void subscribe(ObservableEmitter<ArticleDetailResponse> emitter)
                    throws Exception {
                try {
                    String url = buildApiUrl("/mobile/v2/article/detail");
                    Hashtable<String, String> params = getParams();
                    putParam(params, "article_id", articleId);
                    putParam(params, "zaltenex_token", token);

                    ArticleDetailResponse response =
                            hqDns.get(url, params, ArticleDetailResponse.class);
                    emitter.onNext(response);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Pages an article's comments by offset. The token is added only when non-empty.
     */
    @Override
    public Observable<ArticleCommentListResponse> getArticleCommentList(final long articleId,
                                                                        final int from,
                                                                        final int rows,
                                                                        final String token) {
        return Observable.create(new ObservableOnSubscribe<ArticleCommentListResponse>() {
            @Override
            public void subscribe(ObservableEmitter<ArticleCommentListResponse> emitter)
                    throws Exception {
                try {
                    String url = buildApiUrl("/mobile/v2/article/comment_list");
                    Hashtable<String, String> params = getParams();
                    putParam(params, "article_id", articleId);
                    putParam(params, "from", from);
                    putParam(params, "rows", rows);
                    if (!TextUtils.isEmpty(token)) {
                        putParam(params, "zaltenex_token", token);
                    }

                    ArticleCommentListResponse response =
                            hqDns.get(url, params, ArticleCommentListResponse.class);
                    emitter.onNext(response);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Uses camelCase keys (teacherId) on a different path family and sends no token.
     */
    @Override
    public Observable<AuthorCommentListResponse> getTeacherCommentList(final long teacherId,
                                                                       final int from,
                                                                       final int rows) {
        return Observable.create(new ObservableOnSubscribe<AuthorCommentListResponse>() {
            @Override
            public void subscribe(ObservableEmitter<AuthorCommentListResponse> emitter)
                    throws Exception {
                try {
                    String url = buildApiUrl("/teacher/comment/teacherCommentList");
                    Hashtable<String, String> params = getParams();
                    putParam(params, "teacherId", teacherId);
                    putParam(params, "from", from);
                    putParam(params, "rows", rows);
                    AuthorCommentListResponse response =
                            hqDns.get(url, params, AuthorCommentListResponse.class);
                    emitter.onNext(response);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Lists an author's published articles by offset. The token is optional and is added only when
     * non-empty.
     */
    @Override
    public Observable<AriticleAuthorArticleListResponse> getAuthorArticles(final long authorId,
                                                                           final int from,
                                                                           final int rows,
                                                                           final String token) {
        return Observable.create(new ObservableOnSubscribe<AriticleAuthorArticleListResponse>() {
            @Override
            public void subscribe(ObservableEmitter<AriticleAuthorArticleListResponse> emitter)
                    throws Exception {
                try {
                    String url = buildApiUrl("/mobile/v2/article/published");
                    Hashtable<String, String> params = getParams();
                    if (!TextUtils.isEmpty(token)) {
                        putParam(params, "zaltenex_token", token);
                    }
                    putParam(params, "author_id", authorId);
                    putParam(params, "from", from);
                    putParam(params, "rows", rows);

                    AriticleAuthorArticleListResponse response =
                            hqDns.get(url, params, AriticleAuthorArticleListResponse.class);
                    emitter.onNext(response);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Fetches an author's profile by author_id. The token is attached only when non-empty.
     */
    @Override
    public Observable<ArticleAuthorInfoResponse> getAuthorInfo(final String token,
                                                               final long authorId) {
        return Observable.create(new ObservableOnSubscribe<ArticleAuthorInfoResponse>() {
            @Override
            public void subscribe(ObservableEmitter<ArticleAuthorInfoResponse> emitter)
                    throws Exception {
                try {
                    String url = buildApiUrl("/mobile/v2/article/author");
                    Hashtable<String, String> params = getParams();
                    putParam(params, "author_id", authorId);

                    if (!TextUtils.isEmpty(token)) {
                        putParam(params, "zaltenex_token", token);
                    }

                    ArticleAuthorInfoResponse response =
                            hqDns.get(url, params, ArticleAuthorInfoResponse.class);
                    emitter.onNext(response);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Pages a teacher's courses. terminalType is fixed to the Android app value on every call.
     */
    @Override
    public Observable<ArticleAuthorGoodsRes> getAuthorGoods(final long teacherId, final int from,
                                                            final int rows) {
        return Observable.create(new ObservableOnSubscribe<ArticleAuthorGoodsRes>() {
            @Override
            public void subscribe(ObservableEmitter<ArticleAuthorGoodsRes> emitter)
                    throws Exception {
                try {
                    String url = buildApiUrl("/web/goods/getCourseJson");
                    Hashtable<String, String> params = getParams();
                    putParam(params, "teacherId", teacherId);
                    putParam(params, "from", from);
                    putParam(params, "rows", rows);
                    putParam(params, "terminalType", "terminal_app_android");
                    ArticleAuthorGoodsRes response =
                            hqDns.get(url, params, ArticleAuthorGoodsRes.class);
                    emitter.onNext(response);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Shares the follow endpoint with followAuthor. state=0 clears the follow and state=1 sets it,
     * and both are sent as GET.
     */
    @Override
    public Observable<BaseRes> unfollowAuthor(final String token, final long authorId) {
        return Observable.create(new ObservableOnSubscribe<BaseRes>() {
            @Override
            public void subscribe(ObservableEmitter<BaseRes> emitter) throws Exception {
                try {
                    String url = buildApiUrl("/mobile/v2/article/follow");
                    Hashtable<String, String> params = getParams();
                    putParam(params, "author_id", authorId);
                    putParam(params, "zaltenex_token", token);
                    putParam(params, "state", 0);

                    BaseRes response =
                            hqDns.get(url, params, BaseRes.class);
                    emitter.onNext(response);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Same endpoint as unfollowAuthor, with state=1.
     */
    @Override
    public Observable<BaseRes> followAuthor(final String token, final long authorId) {
        return Observable.create(new ObservableOnSubscribe<BaseRes>() {
            @Override
            public void subscribe(ObservableEmitter<BaseRes> emitter) throws Exception {
                try {
                    String url = buildApiUrl("/mobile/v2/article/follow");
                    Hashtable<String, String> params = getParams();
                    putParam(params, "author_id", authorId);
                    putParam(params, "zaltenex_token", token);
                    putParam(params, "state", 1);

                    BaseRes response =
                            hqDns.get(url, params, BaseRes.class);
                    emitter.onNext(response);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Goes to the goods base URL. uid and token use direct puts, so a null token throws inside
     * subscribe and reaches onError.
     */
    @Override
    public Observable<DiscoverAttentionNewRes> hasNewAttention(final long uid,
                                                               final String token) {
        return Observable.create(new ObservableOnSubscribe<DiscoverAttentionNewRes>() {
            @Override
            public void subscribe(ObservableEmitter<DiscoverAttentionNewRes> emitter)
                    throws Exception {
                try {
                    String url = buildGoodsUrl("/goodsController/attentionHasNew");
                    Hashtable<String, String> params = getParams();
                    params.put("uid", String.valueOf(uid));
                    params.put("zaltenex_token", token);

                    DiscoverAttentionNewRes response =
                            hqDns.get(url, params, DiscoverAttentionNewRes.class);
                    emitter.onNext(response);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * The four mark methods all POST to /content/point. isPoint 1 sets a mark and 0 clears it.
     * type 1 is the like and type 2 the dislike, so this call sends isPoint=0, type=1.
     */
    @Override
    public Observable<BaseRes> cancelArticleLike(final String passport,
                                                 final long articleId) {
        return Observable.create(new ObservableOnSubscribe<BaseRes>() {
            @Override
            public void subscribe(ObservableEmitter<BaseRes> emitter) throws Exception {
                try {
                    String url = buildGoodsUrl("/content/point");
                    Hashtable<String, String> params = getParams();
                    putParam(params, "articleId", articleId);
                    putParam(params, "passport", passport);
                    putParam(params, "isPoint", 0);
                    putParam(params, "type", 1);

                    BaseRes response =
                            hqDns.post(url, params, BaseRes.class);
                    emitter.onNext(response);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Sends isPoint=1, type=1.
     */
    @Override
    public Observable<BaseRes> likeArticle(final String passport,
                                           final long articleId) {
        return Observable.create(new ObservableOnSubscribe<BaseRes>() {
            @Override
            public void subscribe(ObservableEmitter<BaseRes> emitter) throws Exception {
                try {
                    String url = buildGoodsUrl("/content/point");
                    Hashtable<String, String> params = getParams();
                    putParam(params, "articleId", articleId);
                    putParam(params, "passport", passport);
                    putParam(params, "isPoint", 1);
                    putParam(params, "type", 1);

                    BaseRes response =
                            hqDns.post(url, params, BaseRes.class);
                    emitter.onNext(response);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Sends isPoint=0, type=2.
     */
    @Override
    public Observable<BaseRes> cancelArticleDislike(final String passport,
                                                    final long articleId) {
        return Observable.create(new ObservableOnSubscribe<BaseRes>() {
            @Override
            public void subscribe(ObservableEmitter<BaseRes> emitter) throws Exception {
                try {
                    String url = buildGoodsUrl("/content/point");
                    Hashtable<String, String> params = getParams();
                    putParam(params, "articleId", articleId);
                    putParam(params, "passport", passport);
                    putParam(params, "isPoint", 0);
                    putParam(params, "type", 2);

                    BaseRes response =
                            hqDns.post(url, params, BaseRes.class);
                    emitter.onNext(response);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Sends isPoint=1, type=2.
     */
    @Override
    public Observable<BaseRes> dislikeArticle(final String passport,
                                              final long articleId) {
        return Observable.create(new ObservableOnSubscribe<BaseRes>() {
            @Override
            public void subscribe(ObservableEmitter<BaseRes> emitter) throws Exception {
                try {
                    String url = buildGoodsUrl("/content/point");
                    Hashtable<String, String> params = getParams();
                    putParam(params, "articleId", articleId);
                    putParam(params, "passport", passport);
                    putParam(params, "isPoint", 1);
                    putParam(params, "type", 2);

                    BaseRes response =
                            hqDns.post(url, params, BaseRes.class);
                    emitter.onNext(response);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Shares the endpoint with addGoodsComment and differs only by type "2" against "1". content
     * and passport use direct puts, so a null value throws and reaches onError.
     */
    @Override
    public Observable<AddCommentRes> addComment(final String passport,
                                                final long commentId,
                                                final String content) {
        return Observable.create(new ObservableOnSubscribe<AddCommentRes>() {
            @Override
            public void subscribe(ObservableEmitter<AddCommentRes> emitter) throws Exception {
                try {
                    String url = buildGoodsUrl("/goodsController/addComment");
                    Hashtable<String, String> params = getParams();
                    params.put("commentId", commentId + "");
                    params.put("content", content);
                    params.put("passport", passport);
                    params.put("type", "2");

                    AddCommentRes response =
                            hqDns.get(url, params, AddCommentRes.class);
                    emitter.onNext(response);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Same request as addComment with type "1".
     */
    @Override
    public Observable<AddCommentRes> addGoodsComment(final String passport,
                                                     final long commentId,
                                                     final String content) {
        return Observable.create(new ObservableOnSubscribe<AddCommentRes>() {
            @Override
            public void subscribe(ObservableEmitter<AddCommentRes> emitter) throws Exception {
                try {
                    String url = buildGoodsUrl("/goodsController/addComment");
                    Hashtable<String, String> params = getParams();
                    params.put("commentId", commentId + "");
                    params.put("content", content);
                    params.put("passport", passport);
                    params.put("type", "1");

                    AddCommentRes response =
                            hqDns.get(url, params, AddCommentRes.class);
                    emitter.onNext(response);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Pages a comment's detail by pageNo and pageSize, which are converted by string
     * concatenation. The passport is put directly and cannot be null.
     */
    @Override
    public Observable<CommentDetailRes> getCommentDetail(final String passport,
                                                         final long commentId,
                                                         final int pageNo,
                                                         final int pageSize) {
        return Observable.create(new ObservableOnSubscribe<CommentDetailRes>() {
            @Override
            public void subscribe(ObservableEmitter<CommentDetailRes> emitter) throws Exception {
                try {
                    String url = buildGoodsUrl("/goodsController/getCommentDetail");
                    Hashtable<String, String> params = getParams();
                    params.put("commentId", commentId + "");
                    params.put("pageNo", pageNo + "");
                    params.put("pageSize", pageSize + "");
                    params.put("passport", passport);

                    CommentDetailRes response =
                            hqDns.get(url, params, CommentDetailRes.class);
                    emitter.onNext(response);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Plain concatenation with no separator added, so api must begin with "/". For example,
     * "/mobile/v2/article/detail" is appended to API_BASE_URL.
     */
    @Override
    public String buildApiUrl(@NonNull String api) {
        return ApiConfig.API_BASE_URL + api;
    }

    /**
     * Same concatenation on GOODS_BASE_URL, used by the follow-update check, mark and comment
     * calls.
     */
    public String buildGoodsUrl(@NonNull String api) {
        return ApiConfig.GOODS_BASE_URL + api;
    }
}
