package com.zaltenex.edu.module.goods.recommend.entity;

/**
 * A goods group recommended in the live room: the mall's goods group with what the room's card
 * shows besides (cover, member price, place in the list, whether the user bought it).
 */
public class GoodsGroupListBean extends com.velrono.data.server.entity.GoodsGroupListBean {
    public String liveCoursePic;
    public float memberDiscount;
    public float minMemberPrice;
    public int listIndex;
    /** 1 once the user bought a goods of the group. */
    public int buyStatus;
    /** 1 for a training camp course, which is signed up for rather than bought. */
    public int trainingCamp;

    public boolean isLoadDataSuccess() {
        return name != null;
    }

    public boolean isRangePriceOriginal() {
        return minPrice != maxPrice;
    }

    public boolean isShowMemberDiscount() {
        return memberDiscount > 0;
    }

    public boolean hasBought() {
        return buyStatus == 1;
    }

    public boolean isTrainingCampCourse() {
        return trainingCamp == 1;
    }
}
