package com.velrono.data.server.entity;

import java.util.List;

/** A goods group (a course for sale) as lists show it: prices, teachers, selling points. */
public class GoodsGroupListBean {
    public int secondCategory;
    private String secondCategoryName;
    private int goodsId;
    private int type;
    private boolean physicalGoods;
    public float minPrice;
    public float maxPrice;
    private float maxSalePrice;
    private String promotion;
    private String remark;
    private List<String> sellPoint;
    public List<TeachersBean> teachers;

    public int getSecondCategory() {
        return secondCategory;
    }

    public void setSecondCategory(int secondCategory) {
        this.secondCategory = secondCategory;
    }

    public String getSecondCategoryName() {
        return secondCategoryName;
    }

    public void setSecondCategoryName(String secondCategoryName) {
        this.secondCategoryName = secondCategoryName;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(float minPrice) {
        this.minPrice = minPrice;
    }

    public float getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(float maxPrice) {
        this.maxPrice = maxPrice;
    }

    public float getMaxSalePrice() {
        return maxSalePrice;
    }

    public void setMaxSalePrice(float maxSalePrice) {
        this.maxSalePrice = maxSalePrice;
    }

    public String getPromotion() {
        return promotion;
    }

    public void setPromotion(String promotion) {
        this.promotion = promotion;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<String> getSellPoint() {
        return sellPoint;
    }

    public void setSellPoint(List<String> sellPoint) {
        this.sellPoint = sellPoint;
    }

    public List<TeachersBean> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<TeachersBean> teachers) {
        this.teachers = teachers;
    }

    public int id;
    /** 0 a course, 1 a membership (VIP). */
    public int courseType;
    public String bigPic;
    /** Set on the goods a report offers as trial courses. */
    public boolean isTrialCourse;
    public String name;
    public float minSalePrice;
    /** 1 while the goods can be bought; 0 once it is off sale. */
    public int effect;
    /** 1 when every place is sold. */
    public int saledFinish;

    public float getMinSalePrice() {
        return minSalePrice;
    }

    public boolean isGoodsEffect() {
        return effect == 1;
    }

    public boolean isSaledFinish() {
        return saledFinish == 1;
    }

    /** The sale price lies between a lowest and a highest one. */
    public boolean isRangePrice() {
        return minSalePrice != maxSalePrice;
    }

    /** The sale price is below the list price. */
    public boolean isDiscountPrice() {
        return minSalePrice < minPrice;
    }

    public boolean isFree() {
        return maxSalePrice == 0;
    }

    /** The sales activity on the goods until activityEndTime: 1 a limited-time discount, 2 a group buy. */
    public int activityType;
    public long activityEndTime;

    public boolean isDiscountedLimit() {
        return activityType == 1;
    }

    public boolean hasTimeLimitActivity() {
        return isDiscountedLimit() && activityEndTime > System.currentTimeMillis();
    }

    /** Set to 1 by the app when the group holds a VIP goods. */
    public int hasVipGoods;
    public String alias;
    public String recommendSentence;
    public boolean showRecommend;

    public String getAlias() {
        return alias;
    }

    public String getRecommendSentence() {
        return recommendSentence;
    }

    public boolean isShowRecommend() {
        return showRecommend;
    }

    /** The first teacher's picture, or null. */
    public String getTeacherAvatar() {
        return teachers != null && !teachers.isEmpty() ? teachers.get(0).getPic() : null;
    }

    public void setHasVipGoods(int hasVipGoods) {
        this.hasVipGoods = hasVipGoods;
    }

    public boolean isGroupBuyActivity() {
        return activityType == 2;
    }

    public static class TeachersBean implements java.io.Serializable {
        private long id;
        private String name;
        private String pic;
        private Long teacherAuthorId;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        /** The teacher's author page: null for none, 0 or less for one without more details. */
        public Long getTeacherAuthorId() {
            return teacherAuthorId;
        }
    }


    public int getId() {
        return id;
    }

    public boolean isPhysicalGoods() {
        return physicalGoods;
    }
}
