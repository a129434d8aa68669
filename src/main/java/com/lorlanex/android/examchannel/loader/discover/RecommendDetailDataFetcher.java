/*
 * Glide data fetcher that downloads one page of recommendation detail for a data id as a raw
 * String. The request runs synchronously on the calling thread. loadData builds the Retrofit call,
 * executes it and hands the response body text to the callback. Glide then calls cleanup, which
 * cancels the stored call and drops it.
 */
package com.lorlanex.android.examchannel.loader.discover;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.velrono.data.DataApiFactory;
import com.yy.android.educommon.log.Logger;

import java.io.IOException;

import okhttp3.ResponseBody;

import session.UserSession;

public class RecommendDetailDataFetcher implements DataFetcher<String> {

    private final long dataId;
    private final int page;

    /**
     * Set in loadData and kept only so cleanup can cancel it.
     */
    private retrofit2.Call<ResponseBody> call;

    public RecommendDetailDataFetcher(long dataId, int page) {
        this.dataId = dataId;
        this.page = page;
    }

    @Override
    public Class<String> getDataClass() {
        return String.class;
    }

    @Override
    public void cleanup() {
        if (call != null) {
            // Only an executed call is cancelled, but the reference is cleared either way.
            if (call.isExecuted()) {
                call.cancel();
            }
            call = null;
        }
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super String> callback) {

        try{
            // Building the call is guarded on its own, so an exception from the API factory or the
            // session is reported through the callback instead of escaping into Glide.
            call = DataApiFactory.getInstance().getStudyApi().getRecommendDetail(
                    UserSession.getInstance().getUserId(), String.valueOf(dataId), page);
        }catch (Exception e){
            Logger.e(this, "RecommendDetailDataFetcher#loadData: ", e);
            callback.onLoadFailed(e);
            return;
        }

        try {
            ResponseBody body = call.execute().body();
            // A null body becomes an IOException, so Glide sees a failure rather than null data.
            if (body == null) {
                callback.onLoadFailed(new IOException("Empty response body"));
                return;
            }
            String res = body.string();
            callback.onDataReady(res);
        } catch (IOException e) {
            callback.onLoadFailed(e);
        }
    }

    /**
     * Does nothing, so an in-flight request runs to completion and only cleanup cancels it.
     */
    @Override
    public void cancel() {
    }

    @Override
    public com.bumptech.glide.load.DataSource getDataSource() {
        return com.bumptech.glide.load.DataSource.REMOTE;
    }
}
