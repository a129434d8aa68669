/*
 * Holds one evaluation's display fields and keeps its like count in step with the like flag.
 */
package com.velrono.data.server.entity;

import com.velrono.data.server.discover.entity.IRefreshLikeState;

/** A user's evaluation of a goods. */
public class EvaluateBean implements IRefreshLikeState {
    public long id;
    public String nickName;
    public String faceUrl;
    public String loginAddr;
    public long createDate;
    public String content;
    public int score;
    public int likeNum;
    public boolean isLikeComment;

    @Override
    public void refreshLikeState(boolean isThumb) {
        // Only a change of state moves the count. For example, liked with 5 likes,
        // refreshLikeState(false) gives unliked with 4, and a second call does nothing.
        if (isThumb != isLikeComment) {
            isLikeComment = isThumb;
            likeNum += isThumb ? 1 : -1;
        }
    }
}
