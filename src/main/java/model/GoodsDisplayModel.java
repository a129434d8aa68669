/*
 * Holds one goods line of the order page in plain fields filled through setters. Nothing is
 * derived or checked, so each getter returns what was last set, or null, 0 and 0.0 if nothing was.
 */
package model;

import com.zaltenex.newclass.pay.data.entity.CartGroupInfo.CartInfoBean.CartListBean.GoodsBean;

import java.util.List;

/**
 * What the order page shows of the goods bought: name, tags, amount, price, gifts. The display type
 * is 1 for a course group, 2 for a book bought alone (the amount shows), 3 for shipped goods.
 */
public class GoodsDisplayModel {
    /**
     * Read back through getGoodsName, not through a getter named after the field.
     */
    private String name;
    private List<String> tags;
    /**
     * Set by setAmount but read back by getCount.
     */
    private int amount;
    private double price;
    /**
     * getDisplayType and getGoodsType both return this one value, so setting it changes what
     * either reports.
     */
    private int displayType;
    /**
     * Gifts are kept in three separate lists: plain, activity and member. None of them is merged
     * into another here, and each is stored as the list handed in.
     */
    private List<GoodsBean> giftList;
    private List<GoodsBean> activityGiftGoodsList;
    private List<GoodsBean> memberGiftGoodsList;

    public String getGoodsName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public int getCount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getDisplayType() {
        return displayType;
    }

    public int getGoodsType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public List<GoodsBean> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<GoodsBean> giftList) {
        this.giftList = giftList;
    }

    public List<GoodsBean> getActivityGiftGoodsList() {
        return activityGiftGoodsList;
    }

    public void setActivityGiftGoodsList(List<GoodsBean> activityGiftGoodsList) {
        this.activityGiftGoodsList = activityGiftGoodsList;
    }

    public List<GoodsBean> getMemberGiftGoodsList() {
        return memberGiftGoodsList;
    }

    public void setMemberGiftGoodsList(List<GoodsBean> memberGiftGoodsList) {
        this.memberGiftGoodsList = memberGiftGoodsList;
    }
}
