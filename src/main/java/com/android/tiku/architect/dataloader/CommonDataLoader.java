package com.android.tiku.architect.dataloader;

import android.content.Context;

import com.android.tiku.architect.dataloader.base.DataFailType;
import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.android.tiku.architect.model.BrushRankList;
import com.android.tiku.architect.model.BrushRecord;
import com.android.tiku.architect.model.Recommend;
import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.model.PaperInfo;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.net.NetManager;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.android.tiku.architect.storage.sp.EduPrefStore;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The older screens' loader of the server's data: each call asks the server and tells the handler
 * on the main thread (DATA_EMPTY when the answer holds no data, DATA_FAIL when the request failed).
 */
public class CommonDataLoader {

    private static final CommonDataLoader INSTANCE = new CommonDataLoader();

    public static CommonDataLoader getInstance() {
        return INSTANCE;
    }

    /** The brush challenge's ranking of a box: its first num users and the asking user's figures. */
    public void getBrushRankList(Context context, Object environment, IBaseLoadHandler handler, long boxId, int num) {
        deliver(api().getBrushRankList(UserHelper.getUserPassport(context), boxId, num), handler);
    }

    /** The user's brush challenges of a box, the latest first. */
    public void getBrushRecordList(Context context, Object environment, IBaseLoadHandler handler, long boxId) {
        deliver(api().getBrushRecordList(UserHelper.getUserPassport(context), boxId), handler);
    }

    /** The package papers (type 7) the student may do: those of the boxes the student bought. */
    public void getUserPaperList(Context context, Object environment, IBaseLoadHandler handler, String studentId) {
        deliver(api().getUserPaperList(UserHelper.getUserPassport(context), studentId), handler);
    }

    /** A course of the sales activities by its id (the course detail page). */
    public void loadData(Context context, Object environment, IBaseLoadHandler handler, String courseId) {
        deliver(api().getCourseDetail(courseId, UserHelper.getUserPassport(context)), handler);
    }

    /** Writes the user's evaluation (stars 1 to 5, text) of a goods bought in an order. */
    public void commitGoodsComment(Context context, Object environment, IBaseLoadHandler handler, long goodsId,
                                   long buyOrderId, int score, String content, String passport) {
        deliver(api().commitGoodsComment(passport, goodsId, buyOrderId, score, content), handler);
    }

    /** A page (offset, size) of the goods of the user's paid orders not evaluated yet. */
    public void loadGoodsComments(Context context, Object environment, IBaseLoadHandler handler, int type,
                                  String passport, int offset, int pageSize) {
        deliver(api().getGoodsToComment(passport, offset, pageSize), handler);
    }

    /**
     * The chapters of a teaching book of the subject the user practises; the server keys a box's chapters by its
     * subject (the current question category), as the current chapter list asks for them.
     */
    public void loadChapters(String boxId, String materialId, Context context, Object environment, IBaseLoadHandler handler) {
        int subjectId = Integer.parseInt(EduPrefStore.getInstance().getSubjectId(context));
        deliver(ApiFactory.getInstance().getJApi().getChapterList(subjectId, Long.parseLong(materialId), 0,
                UserHelper.getUserPassport(context)).map(res -> data(res, res.data)), handler);
    }

    /** The teaching books (materials) of a subject. */
    public void loadMaterials(Context context, Object environment, String subjectId, IBaseLoadHandler handler) {
        deliver(ApiFactory.getInstance().getJApi().loadMaterialList(UserHelper.getUserPassport(context),
                Integer.parseInt(subjectId)).map(res -> data(res, res.data)), handler);
    }

    /** The first banner of a subject at a place of the question bank (the chapter exercise's is place 2). */
    public void loadBanner(Context context, Object environment, String type, String subjectId, String position,
                           IBaseLoadHandler handler) {
        deliver(ApiFactory.getInstance().getJApi().getTikuBanner(Integer.parseInt(subjectId), Integer.parseInt(position))
                .map(res -> data(res, res.data == null || res.data.isEmpty() ? null : res.data.get(0))), handler);
    }

    /** A current answer as the older loaders' envelope: its status and the data taken from it. */
    private static <T> DataRes<T> data(BaseRes res, T data) {
        DataRes<T> out = new DataRes<>();
        out.mStatus = res.mStatus;
        out.data = data;
        return out;
    }

    static Api api() {
        return ApiFactory.newRetrofitCreate(NetManager.getInstance().getBaseUrl(), Api.class);
    }

    static <T> void deliver(Observable<? extends DataRes<T>> call, final IBaseLoadHandler handler) {
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(res -> {
            if (!res.isSuccessful()) {
                handler.onDataFail(DataFailType.DATA_FAIL.withErrorMessage(res.getMessageWithoutCode()));
            } else if (res.data == null) {
                handler.onDataFail(DataFailType.DATA_EMPTY);
            } else {
                handler.onDataBack(res.data);
            }
        }, e -> handler.onDataFail(e instanceof java.io.IOException ? DataFailType.DATA_NO_NET : DataFailType.DATA_FAIL));
    }

    static class DataRes<T> extends BaseRes {
        T data;
    }

    static class RecommendRes extends DataRes<Recommend> {
    }

    static class BrushRankListRes extends DataRes<BrushRankList> {
    }

    static class BrushRecordListRes extends DataRes<List<BrushRecord>> {
    }

    static class PaperListRes extends DataRes<List<PaperInfo>> {
    }

    static class CommentRes extends DataRes<Object> {
    }

    static class GoodsCommentsRes extends DataRes<java.util.List<com.android.tiku.architect.model.GoodsComment>> {
    }

    interface Api {
        @GET("/comment/v1/getGoodsToComment")
        Observable<GoodsCommentsRes> getGoodsToComment(@Query("passport") String passport, @Query("from") int from,
                                                       @Query("rows") int rows);


        @FormUrlEncoded
        @POST("/comment/v1/submit")
        Observable<CommentRes> commitGoodsComment(@Field("passport") String passport, @Field("goodsId") long goodsId,
                                                  @Field("orderId") long orderId, @Field("star") int star,
                                                  @Field("content") String content);


        @GET("/tiku/getCourseDetail")
        Observable<RecommendRes> getCourseDetail(@Query("id") String id, @Query("passport") String passport);

        @GET("/tiku/practice/getBrushRankList")
        Observable<BrushRankListRes> getBrushRankList(@Query("passport") String passport, @Query("boxId") long boxId,
                                                      @Query("num") int num);

        @GET("/tiku/practice/getBrushRecordList")
        Observable<BrushRecordListRes> getBrushRecordList(@Query("passport") String passport, @Query("boxId") long boxId);

        @GET("/tiku/box/getUserPaperList")
        Observable<PaperListRes> getUserPaperList(@Query("passport") String passport, @Query("studentId") String studentId);

        @GET("/tiku/box/getPaperList")
        Observable<PaperListRes> getPaperList(@Query("passport") String passport, @Query("boxId") String boxId,
                                              @Query("paperType") String paperType, @Query("from") String from,
                                              @Query("rows") String rows);
    }
}
