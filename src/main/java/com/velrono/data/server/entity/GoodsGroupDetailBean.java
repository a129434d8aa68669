package com.velrono.data.server.entity;

import android.text.TextUtils;

import java.util.List;

/**
 * A goods group as its detail page shows it: the list bean's prices, activity and teachers, with
 * the pictures, texts, counts and flags of the detail.
 */
public class GoodsGroupDetailBean extends GoodsGroupListBean {
    /** The course type of a training camp. */
    public static final int COURSE_TYPE_TRAINING_CAMP = 3;
    public static final int COURSE_TYPE_PHYSICAL_GOODS = 4;

    public String goodsPic;
    public String goodsVideo;
    public String bigPic1;
    public String bigPic2;
    public String bigPic3;
    public String posterCover;
    public String content;
    /** content made into HTML by the app. */
    public String contentHtml;
    public String canObtain;
    public String suitablePeople;
    public String postDesc;
    public String courseTypeDesc;
    public int boughtCount;
    public int buyerCount;
    public int realNum;
    public int limit;
    public int lessonCount;
    public String hours;
    public int commentNum;
    public int hostRankNum;
    public int buyFlag;
    public int distribution;
    public int trainingCamp;
    /** 1 for a goods of the CS Pro (AI study) line. */
    public int cspro;
    public boolean haveAiContentAgent;
    public float originPrice;
    public float activityMinPrice;
    public float activityMaxPrice;
    public float minUserMemberPrice;
    public float maxUserMemberPrice;
    /** Members' discount in tenths (e.g. 8.5); 0 without one. */
    public float memberDiscount;
    public String courseCategory;
    public List<Integer> goodsList;
    public List<String> sellPointList;
    /** The teachers' names as the goods group answer lists them (the course card's title). */
    public List<String> teacherNames;
    public List<GoodsGroupContentBean> goodsGroupContentBeanList;
    public CircleAddInfoDto circleAddInfoDto;
    /** The group buy the goods is sold with, if any. */
    public GoodsActivity goodsActivity;

    public PromoteActivity promoteActivity;

    public PromoteActivity getPromoteActivity() {
        return promoteActivity;
    }

    /** Whether the goods' lessons come from the course schedule (schedule type 2 of its first content). */
    public boolean isScheduleType() {
        return goodsGroupContentBeanList != null && !goodsGroupContentBeanList.isEmpty()
                && goodsGroupContentBeanList.get(0).getScheduleType() == 2;
    }

    /** A group buy whose end is still to come: the page counts down to it. */
    public boolean isShowGroupBuyCountDown() {
        return isPinTuanActivity() && goodsActivity != null && goodsActivity.info != null
                && goodsActivity.info.endTime > System.currentTimeMillis();
    }

    public GoodsActivity getGoodsActivity() {
        return goodsActivity;
    }

    public float getOriginPrice() {
        return originPrice;
    }

    public float getActivityMinPrice() {
        return activityMinPrice;
    }

    public float getActivityMaxPrice() {
        return activityMaxPrice;
    }

    public float getMinUserMemberPrice() {
        return minUserMemberPrice;
    }

    public float getMaxUserMemberPrice() {
        return maxUserMemberPrice;
    }

    public String getCourseTypeDesc() {
        return courseTypeDesc;
    }

    public String getPosterCover() {
        return TextUtils.isEmpty(posterCover) ? goodsPic : posterCover;
    }

    public CircleAddInfoDto getCircleAddInfoDto() {
        return circleAddInfoDto;
    }

    public void setCourseCategory(String courseCategory) {
        this.courseCategory = courseCategory;
    }

    public boolean hasBought() {
        return buyFlag == 1;
    }

    public boolean isSellOut() {
        return isSaledFinish();
    }

    public boolean isPinTuanActivity() {
        return isGroupBuyActivity();
    }

    public boolean isDisCountActivity() {
        return isDiscountedLimit();
    }

    /** A limited-time discount that has not ended. */
    public boolean isShowDisCountInfo() {
        return isDiscountedLimit() && activityEndTime > System.currentTimeMillis();
    }

    public boolean isShowMemberDiscount() {
        return memberDiscount > 0;
    }

    public boolean isDistributionCourse() {
        return distribution == 1;
    }

    public boolean isCspro() {
        return cspro == 1;
    }

    public boolean isTrainingCampCourse() {
        return trainingCamp == 1;
    }

    /** A video or a big picture to show at the top. */
    public boolean isShowHeaderLayout() {
        return !TextUtils.isEmpty(goodsVideo) || !TextUtils.isEmpty(bigPic1);
    }

    public boolean hasTeachers() {
        return getTeachers() != null && !getTeachers().isEmpty();
    }

    /** The teachers' ids, comma-separated. */
    public String getTeacherIds() {
        if (!hasTeachers()) {
            return "";
        }
        StringBuilder ids = new StringBuilder();
        for (TeachersBean teacher : getTeachers()) {
            ids.append(ids.length() == 0 ? "" : ",").append(teacher.getId());
        }
        return ids.toString();
    }

    /** The teachers' names, comma-separated. */
    public String getTeacherNames() {
        if (!hasTeachers()) {
            return "";
        }
        StringBuilder names = new StringBuilder();
        for (TeachersBean teacher : getTeachers()) {
            names.append(names.length() == 0 ? "" : ",").append(teacher.getName());
        }
        return names.toString();
    }

    /** One goods of the group with whether it is still in effect. */
    public static class GoodsGroupContentBean {
        public int goodsId;
        public String name;
        public int effect;
        public int scheduleType = 1;

        public int getScheduleType() {
            return scheduleType;
        }

        public boolean isGoodsNotEffect() {
            return effect != 1;
        }
    }

    /** The community circle of the goods. */
    public static class CircleAddInfoDto {
        public int circleId;
        public int totalArticleNum;
        public int totalQuestionAnswerNum;
    }

    /** A group buy of the goods: how many buy together and until when. */
    public static class GoodsActivity {
        public ActivityInfo info;

        public ActivityInfo getInfo() {
            return info;
        }
    }

    public static class ActivityInfo {
        public int id;
        public int pintuanNum;
        public long endTime;

        public int getId() {
            return id;
        }

        public int getPintuanNum() {
            return pintuanNum;
        }

        public long getEndTime() {
            return endTime;
        }
    }

    /** What an ambassador earns promoting the goods, and the goods' price to promote. */
    public static class PromoteActivity {
        public float promoteFee;
        public float price;

        public String getPromoteFeeString() {
            return "¥" + new java.text.DecimalFormat("0.##").format(promoteFee);
        }

        public String getPriceString() {
            return "¥" + new java.text.DecimalFormat("0.##").format(price);
        }
    }
}
