package com.velrono.data.server.msgcenter;

import io.reactivex.Observable;

/**
 * Every Observable method sends its request only when subscribed, and again on each new
 * subscription. Request failures arrive through onError. queryMsgBody is the one blocking call: it
 * runs on the caller's thread and throws instead of emitting.
 */
public interface MessageApi {

    /**
     * 获取未读消息数量
     *
     * @param uid        用户ID
     * @param token      用户token
     * @param mTypeArray 消息类型
     * @return 未读消息数量
     */
    Observable<UnReadMsgRes> queryUnReadMsg(long uid, String token, int... mTypeArray);

    /**
     * 查询公告
     */
    Observable<MessageGongGaoRes> queryBulletin(long uid, String token, int gid);

    /**
     * 标记全部已读
     */
    Observable<BaseResponse> markAllMsgRead(long uid, String token);

    /**
     * 根据消息ID获取消息内容
     */
    MessageListRes queryMsgBody(long msgId, long uid, String token) throws Exception;

    /**
     * 获取弹窗消息列表
     */
    Observable<MessageListRes> queryPopMsgList(long uid, String token);

    /**
     * 查询会话消息
     *
     * @param uid    用户ID
     * @param uToken 用户Token
     * @param mType  消息类型
     * @param gMsgId 游标，大于0时才传
     * @param rows   返回数，大于0时才传
     */
    Observable<MessageListRes> queryUserMsgList(long uid, String uToken, int mType, long gMsgId, int rows);

    /**
     * 根据消息ID查询消息内容
     *
     * @param msgId 消息ID
     * @param uid   用户ID
     * @param token 用户Token
     */
    Observable<MessageListRes> queryMsgBodyObservable(long msgId, long uid, String token);

    /**
     * 标记消息已读
     *
     * @param uid       用户ID
     * @param uToken    用户Token
     * @param msgIdList 消息ID串
     */
    Observable<BaseResponse> markMsgRead(long uid, String uToken, String msgIdList);
}
