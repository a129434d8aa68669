/*
 * Glide data fetcher that loads one goods group for the current user and delivers the whole
 * response as a JSON String. loadData runs two synchronous requests on the calling thread. The
 * first fetches the goods group list; when that list has entries, a second VIP lookup may mark the
 * first group as having VIP goods. The response, possibly changed, is serialized with Gson and
 * passed to the callback. cleanup cancels and drops only the first call.
 */
package com.lorlanex.android.examchannel.loader.goods;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.response.GoodsGroupRes;
import com.velrono.data.server.vip.GoodsGroupVipRelativeInfoRes;
import com.velrono.data.server.vip.MallVIPRepository;
import com.velrono.data.server.vip.entity.GoodsGroupVIPRelativeInfo;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import session.UserSession;

public class GoodsGroupDataFetcher implements DataFetcher<String> {

    private final long goodsGroupId;

    /**
     * Only the goods group call is kept, so the VIP request cannot be cancelled through cleanup.
     */
    private retrofit2.Call<GoodsGroupRes> call;

    public GoodsGroupDataFetcher(long id) {
        this.goodsGroupId = id;
    }

    @Override
    public Class<String> getDataClass() {
        return String.class;
    }

    @Override
    public void cleanup() {
        if (call != null) {
            if (call.isExecuted()) {
                call.cancel();
            }
            call = null;
        }
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super String> callback) {
        try {
            call = DataApiFactory.getInstance().getStudyApi().getGoodsGroupList(String.valueOf
                    (goodsGroupId), UserSession.getInstance().getUserId(), 1);

            GoodsGroupRes res = call.execute().body();

            // Only a non-empty list gets the VIP lookup, and only its first entry is marked.
            // GoodsGroupTranscoder likewise uses only the first entry.
            if (res != null && res.data != null && res.data.size() > 0) {
                GoodsGroupListBean goodsGroupListBean = res.data.get(0);
                List<Integer> list = new ArrayList<>(1);
                // The id is narrowed to int for the VIP request, so an id above Integer.MAX_VALUE
                // wraps; for example, 2147483648 becomes -2147483648.
                list.add((int) goodsGroupId);
                // Mark the goods group when it contains VIP goods
                GoodsGroupVipRelativeInfoRes groupVip = MallVIPRepository.getInstance().getMallApi().getGoodsGroupVipFlagSyn
                        (UserSession.getInstance().getUserId(), list).execute().body();
                // The group is marked when the first VIP info has at least one goods group flag;
                // the flag values themselves are not inspected.
                if (groupVip!=null&&groupVip.getData()!=null&&groupVip.getData().size()>0){
                    GoodsGroupVIPRelativeInfo groupVIPRelativeInfo = groupVip.getData().get(0);
                    if (groupVIPRelativeInfo.getGoodsGroupsFlags()!=null&&groupVIPRelativeInfo.getGoodsGroupsFlags().size()>0){
                        goodsGroupListBean.setHasVipGoods(1);
                    }
                }
            }
            // A null response is reported as a failed load. An empty result is still serialized
            // and delivered. The transcoder returns no resource when the list is empty.
            if (res == null) {
                callback.onLoadFailed(new IOException("Goods group response has no body"));
            } else {
                // Serializing the whole GoodsGroupRes, including the VIP mark set above, produces
                // the shape that GoodsGroupFileDecoder parses back.
                callback.onDataReady(new Gson().toJson(res));
            }
        } catch (IOException e) {
            // An IOException from either request, including the VIP lookup, fails the whole load
            // even when the group list already arrived.
            callback.onLoadFailed(e);
        }
    }

    /**
     * Does nothing; the request is only cancelled in cleanup.
     */
    @Override
    public void cancel() {

    }

    @Override
    public com.bumptech.glide.load.DataSource getDataSource() {
        return com.bumptech.glide.load.DataSource.REMOTE;
    }
}
