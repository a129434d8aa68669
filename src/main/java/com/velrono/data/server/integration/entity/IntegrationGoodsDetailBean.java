package com.velrono.data.server.integration.entity;

/**
 * A goods that credits buy, as its detail page shows it: its price in credits (creditPrice) and in
 * money (price), its pictures, the detail (content) and exchange notes (extContent) as HTML, and
 * the sale state. The page fills the detailHtml* fields from the HTML before it shows them.
 */
public class IntegrationGoodsDetailBean {
    public long id;
    public String name;
    public String goodsPic;
    public String goodsCardPic;
    public String content;
    public String extContent;
    public float price;
    public float creditPrice;
    /** How often one user may exchange it; 0 or less, no limit. */
    public int exchangeTimes;
    public long saleStartTime;
    public int goodsCategory;
    /** Shipped goods in stock (realNum) need an address, so they go through an order. */
    public int realNum;
    public boolean isOnlyMember;
    public boolean isSellout;
    public boolean isNeedSubscribe;
    public boolean isSubscribed;
    public boolean isSupportSellDirect;
    public boolean isExchangeOnlyCreditPrice;
    public boolean isCardCouponThirdType;
    public boolean currentUserAllHasExchange;
    public String detailHtmlData;
    public boolean detailHtmlDataStartWithImage;
    public String exchangeDetailHtmlData;
    public boolean exchangeDetailHtmlDataWithImage;

    public boolean hasRealNum() {
        return realNum > 0;
    }

    public int getGoodsTypeByGoodsCategory() {
        return goodsCategory;
    }

    public void setDetailHtmlDataStartWithImage(boolean startWithImage) {
        detailHtmlDataStartWithImage = startWithImage;
    }

    public void setExchangeDetailHtmlData(String html) {
        exchangeDetailHtmlData = html;
    }

    public void setExchangeDetailHtmlDataWithImage(boolean startWithImage) {
        exchangeDetailHtmlDataWithImage = startWithImage;
    }

    /** The user has asked to be reminded when the sale starts. */
    public void setSubscribedToRemind(boolean subscribed) {
        isSubscribed = subscribed;
        isNeedSubscribe = !subscribed && isNeedSubscribe;
    }

    public void setCurrentUserAllHasExchange(boolean allHasExchange) {
        currentUserAllHasExchange = allHasExchange;
    }
}
