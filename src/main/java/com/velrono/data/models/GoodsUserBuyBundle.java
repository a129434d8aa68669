/*
 * Carries two separate lists of bought goods, those in use and the expired ones, with plain
 * accessors and no logic; either list stays null until set, and the setters keep the caller's list
 * objects.
 */
package com.velrono.data.models;

import com.velrono.data.server.entity.GoodsUserBuyerItemBean;

import java.util.List;

/** The user's bought goods: those in use and the expired ones. */
public class GoodsUserBuyBundle {
    private List<GoodsUserBuyerItemBean> userGoodsList;
    private List<GoodsUserBuyerItemBean> expiredGoodsList;

    public List<GoodsUserBuyerItemBean> getUserGoodsList() {
        return userGoodsList;
    }

    public void setUserGoodsList(List<GoodsUserBuyerItemBean> userGoodsList) {
        this.userGoodsList = userGoodsList;
    }

    public List<GoodsUserBuyerItemBean> getExpiredGoodsList() {
        return expiredGoodsList;
    }

    public void setExpiredGoodsList(List<GoodsUserBuyerItemBean> expiredGoodsList) {
        this.expiredGoodsList = expiredGoodsList;
    }
}
