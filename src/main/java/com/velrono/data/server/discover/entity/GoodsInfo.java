package com.velrono.data.server.discover.entity;

/** A goods (specification) picked in the goods detail's selection, with its price and what the user holds of it. */
public class GoodsInfo {
    private int goodsId;
    private String goodsName;
    private String goodsAlia;
    private float salePrice;
    private long startTime;
    private boolean haveAlreadyBought;
    private boolean showMemberDiscount;
    private boolean vipGoods;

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
}
