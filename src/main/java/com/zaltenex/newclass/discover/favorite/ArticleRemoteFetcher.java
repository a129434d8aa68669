/*
 * Glide data fetcher that downloads one article's raw response body as a String through the
 * course-info API, passing the current session token and the article id. loadData runs the
 * Retrofit call synchronously and reports through the Glide callback. cleanup cancels the stored
 * call and drops it.
 */
package com.zaltenex.newclass.discover.favorite;

import session.UserSession;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.velrono.data.DataApiFactory;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * 图文远程请求，包含参数
 */
public class ArticleRemoteFetcher implements DataFetcher<String> {

    private final long articleId;
    /**
     * Kept between loadData and cleanup so the request can be cancelled.
     */
    private Call<ResponseBody> call;

    public ArticleRemoteFetcher(long articleId) {
        this.articleId = articleId;
    }

    @Override
    public void loadData(Priority priority,
                         DataFetcher.DataCallback<? super String> callback) {
        String token = UserSession.getInstance().getToken();
        call = DataApiFactory.getInstance().getCourseInfoApi()
                .getArticleInfo(token, String.valueOf(articleId));
        try {
            // execute blocks until the response arrives, which relies on Glide calling loadData
            // from a background thread.
            Response<ResponseBody> bodyResponse = call.execute();
            Object responseBody = bodyResponse.body();
            // Retrofit leaves body null for non-success statuses, so a 404 is reported as
            // IOException("HTTP 404").
            if (responseBody == null) {
                callback.onLoadFailed(new IOException("HTTP " + bodyResponse.code()));
                return;
            }
            // string() reads the whole body and closes it; read errors fall into the catch below.
            String data = ((ResponseBody) responseBody).string();
            callback.onDataReady(data);
        } catch (IOException e) {
            callback.onLoadFailed(e);
        }
    }

    @Override
    public void cleanup() {
        if (call != null) {
            // Only an executed call is cancelled; the field is cleared either way, so a repeated
            // cleanup does nothing.
            if (call.isExecuted()) {
                call.cancel();
            }
            call = null;
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public Class<String> getDataClass() {
        return String.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
