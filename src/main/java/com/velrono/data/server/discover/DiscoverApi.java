/*
 * Declares the discover calls: feeds, article and comment reads, author pages, and follow, like,
 * dislike and comment actions. Every call but getAttentionList returns an RxJava Observable of its
 * response type; getAttentionList returns its response directly and may throw, and buildApiUrl
 * turns an api name into a URL string.
 */
package com.velrono.data.server.discover;

import androidx.annotation.NonNull;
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
import com.lorlanex.android.platform.server.BaseRes;
import io.reactivex.Observable;

public interface DiscoverApi {

    Observable<HomeDiscoverFollowListResponse> getAttentionListAsync(String intendId, String token, int from, int rows);

    /**
     * The one call here that hands back the response itself; it declares throws Exception, so a
     * caller needs a try block or must rethrow.
     */
    HomeDiscoverFollowListResponse getAttentionList(String intendId, String token, int page, int from) throws Exception ;

    Observable<HomeDiscoverArticleResponse> getSquareArticles(int from, int rows, long systime, int direction, String token);

    Observable<HomeDiscoverArticleResponse> getStickRecommendArticles(String intendId, String token);

    Observable<HomeDiscoverArticleResponse> getRecommendArticles(String intendId, String token, long systime);

    Observable<HomeDiscoverArticleResponse> getRecommendArticlesPage(String intendId, String token, int from, int rows, long sysTime);

    Observable<ArticleDetailResponse> getArticleDetail(String token, long articleId);

    Observable<ArticleCommentListResponse> getArticleCommentList(long articleId, int from, int rows, String token);

    /**
     * Unlike the article reads, this call and getAuthorGoods take no token or passport.
     */
    Observable<AuthorCommentListResponse> getTeacherCommentList(long teacherId, int from, int rows);

    Observable<AriticleAuthorArticleListResponse> getAuthorArticles(long authorId, int from, int rows, String token);

    Observable<ArticleAuthorInfoResponse> getAuthorInfo(String token, long authorId);

    Observable<ArticleAuthorGoodsRes> getAuthorGoods(long teacherId, int from, int rows);

    /**
     * Follow, unfollow, like, dislike and their cancels all answer with a bare BaseRes, carrying
     * no data of a type of their own.
     */
    Observable<BaseRes> unfollowAuthor(String token, long authorId);

    Observable<BaseRes> followAuthor(String token, long authorId);

    Observable<DiscoverAttentionNewRes> hasNewAttention(long uid, String token);

    /**
     * The like, dislike and comment calls take a passport string where the reads take a token.
     */
    Observable<BaseRes> cancelArticleLike(String passport, long articleId);

    Observable<BaseRes> likeArticle(String passport, long articleId);

    Observable<BaseRes> cancelArticleDislike(String passport, long articleId);

    Observable<BaseRes> dislikeArticle(String passport, long articleId);

    Observable<AddCommentRes> addComment(String passport, long commentId, String content);

    Observable<AddCommentRes> addGoodsComment(String passport, long commentId, String content);

    Observable<CommentDetailRes> getCommentDetail(String passport, long commentId, int pageNo, int pageSize);

    String buildApiUrl(@NonNull String api);
}
