/*
 * Serializable model of one goods entry, with public fields plus derived checks on business type
 * and VIP flag. It declares goods-type constants to compare with goodsType and can hold a list of
 * extra and gift goods of the same class.
 */
package com.velrono.data.server.sc.entity;

import java.io.Serializable;
import java.util.List;

public class SCGoodsBean implements Serializable {

    /**
     * 商品类型 - 全部商品
     */
    public static final int GOODS_TYPE_ALL = 0;

    public static final int GOODS_TYPE_ZS = 1;

    public static final int GOODS_TYPE_GK = 2;

    public static final int GOODS_TYPE_XLY = 3;

    /**
     * 商品类型 - 资源商品
     */
    public static final int GOODS_TYPE_SOURCE = 4;

    /**
     * Nested entries of this same class. Serialization walks into each one, and the list may be
     * null when nothing was set.
     */
    private List<SCGoodsBean> extraAndGiftGoodsList; // 赠品

    public long uid;

    public int categoryId;
    public int firstCategory;
    public int secondCategory;
    public String secondCategoryName;
    public int goodsType;
    public String goodsTypeName;
    public String goodsName;
    public int goodsId;
    public int status;  // 开通状态
    public int newFlag;
    public long createTime;
    public long endTime;
    public int goodsGroupId; // 商品类别id

    public int isTop;
    /**
     * 商品关联商品圈id
     */
    public int goodsCircleId;
    /**
     * Separate from authFlag; isVIP never reads this flag.
     */
    public boolean isVIPEffect = false;

    public String resource;//例："1:1:50104976,1:1:50107050,2:1:50104976,2:1:50107050"
    public int isCproV7; // 是否V7商品 1：是，0：不是

    public int buyType;
    public long buyOrderId; //购买订单id

    public long lastStudyTime;//商品最后学习时间
    public long learningTime;//商品累计学习时长
    public int viewStatus;
    public BrandBean brand;

    public int authFlag; //是否vip 1-是 0-否
    public int goodsBusinessType; //商品业务类型
    public String goodsBusinessTypeName;//商品过滤展示类型名称
    public int salesType;
    public int scheduleType;
    public int weight;

    public long startTime;//商品开通时间

    /**
     * True only when goodsBusinessType is exactly 1.
     */
    public boolean isStudyPro() {
        return goodsBusinessType == 1;
    }

    /**
     * Reads authFlag alone: authFlag 1 gives true even when isVIPEffect is false.
     */
    public boolean isVIP() {
        return authFlag == 1;
    }


    /**
     * Static nested holder for teacher name, id and two images, Serializable so it can be written
     * with goods data.
     */
    public static class TeachersBean implements Serializable {
        public String teacherName;
        public long teacherId;
        public String teacherImg;//老师图片 - 头像
        public String teacherLiveImg;//老师图片 - 封面图
    }

    public List<SCGoodsBean> getExtraAndGiftGoodsList() {
        return extraAndGiftGoodsList;
    }

    public void setExtraAndGiftGoodsList(List<SCGoodsBean> extraAndGiftGoodsList) {
        this.extraAndGiftGoodsList = extraAndGiftGoodsList;
    }
}
