/*
 * Declares liking and unliking a target identified by link type and id.
 */
package com.zaltenex.newclass.discover.presenter;

/**
 * 点赞接口
 */

public interface ArticleLikeContract {

    void like(String linkType, long targetId);

    void unlike(String linkType, long targetId);

}
