package com.zaltenex.newclass.pay.data.entity;

import java.util.List;

/** The cart an order is confirmed from: its goods with their cart details, and the freight rule. */
public class CartGroupInfo {
    public CartInfoBean cartInfo;
    public FreightInfoBean freightInfo;

    public static class CartInfoBean {
        public List<CartListBean> cartList;

        public static class CartListBean {
            public int amount;
            public GoodsBean goods;

            /** One goods of the cart: a course, a pair goods or the proxy exam-registration service. */
            public static class GoodsBean {
                public int id;
                public int parentGoodsId;
                public int cartId;
                public String name;
                public String alias;
                public String tag;
                public double price;
                public double oldPrice;
                /** 1 for goods a sales activity adds. */
                public int source;
                /** 0 when bought with a study card. */
                public int isCardBuy;
                public long couponGoodsSettingId;
                public boolean proxySignService;
                public boolean isProxySignMessageSubmit;
                /** The title over the pair goods this one heads, set by the list. */
                public String pairsTitle;
                private boolean isBuy;

                public boolean isBuy() {
                    return isBuy;
                }

                public void setIsBuy(boolean isBuy) {
                    this.isBuy = isBuy;
                }

                public boolean isSignProxyServiceGoods() {
                    return proxySignService;
                }

                public String getTag() {
                    return tag;
                }
            }

            /** A goods' detail in the cart, with the registration form saved on it. */
            public static class CartDetailBean {
                public int cartId;
                public GoodsBean goods;
                public ParamContainerBean paramContainer;
            }
        }
    }

    public static class FreightInfoBean {
        public FreightWeightPricingBean freightWeightPricing;

        /** cost up to weight (kg), and overCost for each overWeight (kg) beyond it. */
        public static class FreightWeightPricingBean {
            public double weight;
            public double cost;
            public double overWeight;
            public double overCost;
        }
    }
}
