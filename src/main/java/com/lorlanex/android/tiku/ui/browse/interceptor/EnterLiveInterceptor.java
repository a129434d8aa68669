/*
 * Intercepts live-course links carrying a cid. It fetches the live detail for that id with the
 * user's authorization on an io thread. Back on the main thread, it launches the live room from
 * the returned fields. The URL is consumed as soon as the request starts, so the WebView never
 * loads it, whatever the response.
 */
package com.lorlanex.android.tiku.ui.browse.interceptor;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.velrono.data.server.liveinfo.response.GoodsLiveDetailRes;
import com.velrono.data.DataApiFactory;
import com.lorlanex.android.liveplatform.LiveRoomLauncher;
import com.lorlanex.android.platform.utils.UrlParamUtils;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.yy.android.educommon.log.Logger;

/**
 * 进入直播间
 */
public class EnterLiveInterceptor implements WebInterceptor {

    @Override
    public boolean intercept(Context context, WebView view, String url) {
        if (url.contains("v.learning.example/course/m")) {
            int cid = UrlParamUtils.getIntParameter(Uri.parse(url), "cid");
            // Only a positive cid starts a request; otherwise the link is left to the WebView.
            if (cid > 0) {
                DataApiFactory.getInstance().getLiveInfoApi().getGoodsLiveDetail(cid, UserHelper.getAuthorization())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeWith(new io.reactivex.observers.DisposableObserver<GoodsLiveDetailRes>() {
                            @Override
                            public void onNext(GoodsLiveDetailRes res) {
                                // Several cases end silently with no screen opened: a null or
                                // unsuccessful response, a null data body, or a context that is
                                // not an Activity.
                                if (res != null && res.isSuccessful()) {
                                    GoodsLiveDetailBean data = res.data;
                                    if (data != null) {
                                        if (context instanceof Activity) {
                                            // Positional arguments follow the data fields in
                                            // order. The zero slots are fixed values, and the
                                            // link's cid is passed last.
                                            LiveRoomLauncher.enterLiveRoom((Activity) context, 0, 0,
                                                    data.lessonId,
                                                    data.liveTheme,
                                                    data.roomId,
                                                    data.liveLessonId,
                                                    data.secondCategoryId,
                                                    data.secondCategoryName,
                                                    data.liveLessonName,
                                                    data.goodsId,
                                                    data.liveProductId,
                                                    0,
                                                    cid
                                            );
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Network or parse failures are only logged, so the user stays on
                                // the page with no feedback.
                                Logger.e(this, "HttpEnterLiveInterceptor: ", e);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                // Returned before the response arrives, since the request runs asynchronously.
                return true;
            }
        }
        return false;
    }
}
