/*
 * Loads one live lesson's detail and prepares it for display. loadLiveDetail requests the detail
 * and then, on the io thread, fills a missing category name from the session, fetches the
 * teacher's author info with a blocking call, and rewrites the introduce HTML. The model or the
 * error reaches LiveDetailView on the main thread, bracketed by showing and hiding the loading
 * view.
 */
package com.zaltenex.newclass.mall.liveinfo.presenter;

import app.rx.functions.ThrowingConsumer;
import app.rx.functions.ThrowingFunction;

import android.text.TextUtils;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.discover.response.ArticleAuthorInfoResponse;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailModel;
import com.velrono.data.server.liveinfo.response.GoodsLiveDetailRes;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.platform.utils.NetSpeedFormatter;
import com.yy.android.educommon.log.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import session.UserSession;

public class LiveDetailPresenter extends BasePresenter<LiveDetailContract.LiveDetailView> implements LiveDetailContract {

    @Override
    public void loadLiveDetail(int liveGoodsId) {
        // The token is read once and used for both the detail call and the author info call.
        String token = UserSession.getAccount().getToken();
        getCompositeSubscription().add(DataApiFactory.getInstance()
                .getLiveInfoApi()
                .getGoodsLiveDetail(liveGoodsId, token)
                .flatMap(new ThrowingFunction<GoodsLiveDetailRes, Observable<GoodsLiveDetailModel>>() {
                    @Override
                    public Observable<GoodsLiveDetailModel> apply(GoodsLiveDetailRes res) throws Exception {
                        GoodsLiveDetailModel mModel = new GoodsLiveDetailModel();
                        // An unsuccessful response becomes the error from getSimpleHqException. A
                        // successful one always yields a model, whose bean is null if data was
                        // absent.
                        if (res.isSuccessful()) {
                            GoodsLiveDetailBean mGoodsLiveDetailBean = res.data;
                            if (mGoodsLiveDetailBean != null) {
                                int secondCategory = mGoodsLiveDetailBean.secondCategoryId;
                                if (TextUtils.isEmpty(mGoodsLiveDetailBean.secondCategoryName)) {
                                    // A blank category name is replaced with the session's name
                                    // for secondCategoryId.
                                    mGoodsLiveDetailBean.secondCategoryName = UserSession.getInstance().getCategoryName(secondCategory);
                                }
                                if (mGoodsLiveDetailBean.teacherId > 0) {
                                    try {
                                        //获取讲师信息
                                        ArticleAuthorInfoResponse authorInfoRes = DataApiFactory.getInstance().getCourseInfoApi()
                                                .getArticleAuthorInfoSyn(token, mGoodsLiveDetailBean.teacherId).execute().body();
                                        if (authorInfoRes != null && authorInfoRes.isSuccessful()
                                                && authorInfoRes.data != null) {
                                            mGoodsLiveDetailBean.articleAuthor = authorInfoRes.data;
                                        }
                                    } catch (Exception e) {
                                        // A failed author lookup is only logged; the detail is
                                        // still delivered, without articleAuthor.
                                        Logger.error(this, "keepon call getArticleAuthorInfoSyn failed " , e);
                                    }
                                }
                                mModel.mGoodsLiveDetailBean = mGoodsLiveDetailBean;
                            }
                            return Observable.just(mModel);
                        }
                        return Observable.error(res.getSimpleHqException());
                    }
                })
                .doOnNext(new ThrowingConsumer<GoodsLiveDetailModel>() {
                    @Override
                    public void accept(GoodsLiveDetailModel mModel) throws Exception {
                        GoodsLiveDetailBean mGoodsLiveDetailBean = mModel.mGoodsLiveDetailBean;
                        // Lessons with no introduce text are passed on unchanged.
                        if (mGoodsLiveDetailBean != null && !TextUtils.isEmpty(mGoodsLiveDetailBean.introduce)) {
                            String introducePost = NetSpeedFormatter.format(mModel.mGoodsLiveDetailBean.introduce);
                            // The prefix adds a style rule that makes images full width with auto
                            // height. It is written with &lt;/&gt; entities and goes through
                            // unescapeHtml together with the formatted introduce.
                            String imgPre = "&lt;head&gt;" +
                                    "&lt;style&gt;img{width:100%;height:auto !important;}&lt;/style&gt;&lt;/head&gt;";
                            String newIntroduce = imgPre + introducePost;
                            newIntroduce = NetSpeedFormatter.unescapeHtml(newIntroduce);
                            mModel.mGoodsLiveDetailBean.introduce = newIntroduce;
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getMvpView().showLoadingView();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<GoodsLiveDetailModel>() {
                    @Override
                    public void onComplete() {

                    }


                    @Override
                    public void onError(Throwable e) {
                        // Errors are logged even when the view is no longer active.
                        Logger.logError(this, e);
                        if (isActive()) {
                            getMvpView().hideLoadingView();
                            getMvpView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(GoodsLiveDetailModel model) {
                        if (isActive()) {
                            getMvpView().hideLoadingView();
                            getMvpView().showLiveDetail(model);
                        }
                    }
                }));
    }

}
