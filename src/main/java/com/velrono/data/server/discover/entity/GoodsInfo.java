/*
 * Holds a goods' sale data as private fields behind plain getters and setters, with no checks or
 * logic between them. A new instance has enable true, its numbers at zero, its other flags false
 * and its strings and lists null, so readers must allow for nulls until the matching setter has
 * run.
 */
package com.velrono.data.server.discover.entity;

import com.velrono.data.server.goodsdetail.entity.GoodsGiftInfo;
import com.velrono.data.server.goodsdetail.entity.GoodsServiceInfo;

import java.util.List;

/** A goods (specification) picked in the goods detail's selection, with its price and what the user holds of it. */
public class GoodsInfo {
    private int goodsId;
    private String goodsName;
    private String goodsAlia;
    /**
     * Prices are float, so a price such as 19.9 is held only approximately; round when displaying
     * or comparing.
     */
    private float salePrice;
    private long startTime;
    private boolean haveAlreadyBought;
    private boolean showMemberDiscount;
    private boolean vipGoods;
    private long endTime;
    private float originalPrice;
    private int isMemberSales;
    /**
     * Starts true, so a goods counts as enabled unless setEnable(false) is called.
     */
    private boolean enable = true;
    /**
     * Null until set; getServiceList and getGiftList return these same list objects, so changes
     * made through them alter this goods.
     */
    private List<GoodsServiceInfo> serviceList;
    private List<GoodsGiftInfo> giftList;

    public int getGoodsId() { return goodsId; }
    public void setGoodsId(int goodsId) { this.goodsId = goodsId; }
    public String getGoodsName() { return goodsName; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
    public String getGoodsAlia() { return goodsAlia; }
    public void setGoodsAlia(String goodsAlia) { this.goodsAlia = goodsAlia; }
    public float getSalePrice() { return salePrice; }
    public void setSalePrice(float salePrice) { this.salePrice = salePrice; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public boolean isHaveAlreadyBought() { return haveAlreadyBought; }
    public void setHaveAlreadyBought(boolean haveAlreadyBought) { this.haveAlreadyBought = haveAlreadyBought; }
    public boolean isShowMemberDiscount() { return showMemberDiscount; }
    public void setShowMemberDiscount(boolean showMemberDiscount) { this.showMemberDiscount = showMemberDiscount; }
    public boolean isVIPGoods() { return vipGoods; }
    public void setVIPGoods(boolean vipGoods) { this.vipGoods = vipGoods; }
    public long getEndTime() { return endTime; }
    public void setEndTime(long endTime) { this.endTime = endTime; }
    public float getOriginalPrice() { return originalPrice; }
    public void setOriginalPrice(float originalPrice) { this.originalPrice = originalPrice; }
    public int getIsMemberSales() { return isMemberSales; }
    public void setIsMemberSales(int isMemberSales) { this.isMemberSales = isMemberSales; }
    public boolean isEnable() { return enable; }
    public void setEnable(boolean enable) { this.enable = enable; }
    public List<GoodsServiceInfo> getServiceList() { return serviceList; }
    /**
     * Stores the caller's list itself; later edits to that list show up here.
     */
    public void setServiceList(List<GoodsServiceInfo> serviceList) { this.serviceList = serviceList; }
    public List<GoodsGiftInfo> getGiftList() { return giftList; }
    public void setGiftList(List<GoodsGiftInfo> giftList) { this.giftList = giftList; }
}
