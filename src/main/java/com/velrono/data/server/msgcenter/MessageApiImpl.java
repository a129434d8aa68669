/*
 * Implements the message-center calls. Each call builds an endpoint URL under one fixed base and
 * starts from a fresh table filled by getCommonParams. It adds its own fields, then passes both to
 * the inherited hqDns.request, which returns a typed response. Every call except queryMsgBody is
 * wrapped in Observable.create, so nothing is sent until subscription, and each subscription sends
 * a new request with a new "_t" timestamp. A success emits one item and then completes, while an
 * exception becomes onError. queryMsgBody is the synchronous form, and queryMsgBodyObservable
 * wraps it. Apart from the constructor's fields, no state is kept between calls.
 */
package com.velrono.data.server.msgcenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velrono.data.server.CommonParamsProvider;
import com.zaltenex.android.hqdns.HttpRequester;
import com.lorlanex.android.platform.utils.CollectionUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Hashtable;

public class MessageApiImpl extends CommonParamsProvider implements MessageApi {
    /**
     * Sent as the "platform" value in every request's common parameters.
     */
    private static final String PLATFORM = "and"; //平台固定值

    /**
     * hqDns and appId, used throughout this class, are inherited from CommonParamsProvider and set
     * through this constructor.
     */
    public MessageApiImpl(HttpRequester hqDns, String appId, String channelName) {
        super(hqDns, appId, channelName);
    }

    @Override
    public String buildUrl(@NonNull String apiName) {
        // apiName is appended with no separator, so callers pass it with a leading slash:
        // "/queryMsgBody" yields ".../umsgcenter/queryMsgBody".
        return "https://msg.example/v1/umsgcenter" + apiName;
    }

    @Override
    public Hashtable<String, String> getCommonParams() {
        // A new table per call, so the fields one request adds never leak into another. Hashtable
        // rejects null values, so a null appId here, or a null token put by a caller, throws
        // NullPointerException, which the Observable wrappers turn into onError.
        Hashtable<String, String> paramMap = new Hashtable<>();
        paramMap.put("_os", "1");
        paramMap.put("platform", PLATFORM);
        paramMap.put("appid", appId);
        // Read when the params are built, which for the Observable methods is at subscribe time,
        // so resubscribing sends a different value.
        paramMap.put("_t", String.valueOf(System.currentTimeMillis()));
        return paramMap;
    }


    @Override
    public Observable<UnReadMsgRes> queryUnReadMsg(final long uid,
                                                   final String uToken,
                                                   final int... mTypeArray) {
        // Deferred: the body runs on each subscription, on whatever scheduler the subscriber uses.
        return Observable.create(new ObservableOnSubscribe<UnReadMsgRes>() {
            @Override
            public void subscribe(ObservableEmitter<UnReadMsgRes> e) throws Exception {
                try {
                    String url = buildUrl("/checkUserNewMsg");
                    Hashtable<String, String> params = getCommonParams();
                    params.put("uid", String.valueOf(uid));
                    params.put("token", uToken);
                    // Sends all requested types as one comma-separated value.
                    params.put("mtypelist", CollectionUtils.join(",", mTypeArray));
                    UnReadMsgRes result = hqDns.request(url,
                            params,
                            UnReadMsgRes.class);

                    // Exactly one item, the parsed response as returned, followed by completion.
                    e.onNext(result);
                    e.onComplete();
                } catch (Exception ex) {
                    // Network, parsing and null-parameter failures reach the subscriber as onError
                    // instead of escaping subscribe.
                    e.onError(ex);
                }
            }
        });
    }

    @Override
    public Observable<MessageGongGaoRes> queryBulletin(final long uid, final String uToken, final int gid) {
        return Observable.create(new ObservableOnSubscribe<MessageGongGaoRes>() {
            @Override
            public void subscribe(ObservableEmitter<MessageGongGaoRes> e) throws Exception {
                try {
                    String url = buildUrl("/userBulletin");
                    Hashtable<String, String> params = getCommonParams();
                    params.put("uid", String.valueOf(uid));
                    params.put("token", uToken);
                    params.put("gid", String.valueOf(gid));
                    MessageGongGaoRes result = hqDns.request(url, params, MessageGongGaoRes.class);
                    e.onNext(result);
                    e.onComplete();
                } catch (Exception exception) {
                    // Skips onError once the subscriber has disposed, so a late failure is dropped
                    // instead of being routed to RxJava's global error handler.
                    if (!e.isDisposed()) {
                        e.onError(exception);
                    }
                }
            }
        });
    }

    @Override
    public Observable<BaseResponse> markAllMsgRead(final long uid, final String uToken) {
        return Observable.create(new ObservableOnSubscribe<BaseResponse>() {
            @Override
            public void subscribe(ObservableEmitter<BaseResponse> e) throws Exception {
                try {
                    // Marks everything read for the user; no message ids or types are sent.
                    String url = buildUrl("/updateUserAllMsgRead");
                    Hashtable<String, String> params = getCommonParams();
                    params.put("uid", String.valueOf(uid));
                    params.put("token", uToken);
                    BaseResponse result = hqDns.request(url,
                            params,
                            BaseResponse.class);
                    e.onNext(result);
                    e.onComplete();
                } catch (Exception ex) {
                    e.onError(ex);
                }
            }
        });
    }

    @Override
    public MessageListRes queryMsgBody(long msgId, long uid, String token) throws Exception {
        // Runs on the calling thread and lets any exception propagate to the caller;
        // queryMsgBodyObservable is the deferred form.
        String url = buildUrl("/queryMsgBody");
        Hashtable<String, String> params = getCommonParams();
        params.put("uid", String.valueOf(uid));
        params.put("token", token);
        params.put("msgid", String.valueOf(msgId));
        return hqDns.request(url, params, MessageListRes.class);
    }

    @Override
    public Observable<MessageListRes> queryPopMsgList(final long uid, final String uToken) {
        return Observable.create(new ObservableOnSubscribe<MessageListRes>() {
            @Override
            public void subscribe(ObservableEmitter<MessageListRes> e) throws Exception {
                try {
                    String url = buildUrl("/queryPopMsgList");
                    Hashtable<String, String> params = getCommonParams();
                    // Both are optional here only: uid is sent only when positive and the token
                    // only when non-empty. A call with (0, null) sends just the common parameters,
                    // and the null token never reaches Hashtable.put.
                    if (uid > 0) {
                        params.put("uid", String.valueOf(uid));
                    }
                    if (!TextUtils.isEmpty(uToken)) {
                        params.put("token", uToken);
                    }
                    MessageListRes result = hqDns.request(url, params, MessageListRes.class);
                    e.onNext(result);
                    e.onComplete();
                } catch (Exception ex) {
                    e.onError(ex);
                }
            }
        });
    }

    @Override
    public Observable<MessageListRes> queryUserMsgList(final long uid,
                                                       final String uToken,
                                                       final int mType,
                                                       final long gMsgId, final int rows) {
        return Observable.create(new ObservableOnSubscribe<MessageListRes>() {
            @Override
            public void subscribe(ObservableEmitter<MessageListRes> e) throws Exception {
                try {
                    String url = buildUrl("/queryUserMsgList");
                    Hashtable<String, String> params = getCommonParams();
                    params.put("uid", String.valueOf(uid));
                    params.put("token", uToken);
                    params.put("msgtype", String.valueOf(mType));
                    // Cursor and page size are each omitted unless positive. For example, gMsgId 0
                    // with rows 20 adds only "rows=20".
                    if (gMsgId > 0) {
                        params.put("lmsgid", String.valueOf(gMsgId));
                    }
                    if (rows > 0) {
                        params.put("rows", String.valueOf(rows));
                    }

                    MessageListRes result = hqDns.request(url, params, MessageListRes.class);
                    e.onNext(result);
                    e.onComplete();
                } catch (Exception ex) {
                    e.onError(ex);
                }
            }
        });
    }


    @Override
    public Observable<MessageListRes> queryMsgBodyObservable(final long msgId, final long uid, final String token) {
        return Observable.create(new ObservableOnSubscribe<MessageListRes>() {
            @Override
            public void subscribe(ObservableEmitter<MessageListRes> e) throws Exception {
                try {
                    // Reuses the synchronous query, so the request runs at subscribe time on the
                    // subscriber's thread.
                    e.onNext(queryMsgBody(msgId, uid, token));
                    e.onComplete();
                } catch (Exception ex) {
                    e.onError(ex);
                }
            }
        });
    }

    @Override
    public Observable<BaseResponse> markMsgRead(final long uid,
                                                final String uToken,
                                                final String msgIdList) {
        return Observable.create(new ObservableOnSubscribe<BaseResponse>() {
            @Override
            public void subscribe(ObservableEmitter<BaseResponse> e) throws Exception {
                try {
                    String url = buildUrl("/updateUserMsgRead");
                    Hashtable<String, String> params = getCommonParams();
                    params.put("uid", String.valueOf(uid));
                    params.put("token", uToken);
                    // Sent exactly as given; the caller builds the id string.
                    params.put("msgidlist", msgIdList);
                    BaseResponse result = hqDns.request(url,
                            params,
                            BaseResponse.class);
                    e.onNext(result);
                    e.onComplete();
                } catch (Exception ex) {
                    e.onError(ex);
                }
            }
        });
    }
}
