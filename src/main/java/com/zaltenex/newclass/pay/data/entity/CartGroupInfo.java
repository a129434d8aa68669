package com.zaltenex.newclass.pay.data.entity;

import com.zaltenex.newclass.member.data.entity.MemberLevel;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart an order is confirmed from: its goods group, its goods with their cart details and
 * prices, the freight rule, the gifts and pair goods an activity adds, and the member price.
 */
public class CartGroupInfo {
    public GroupInfoBean groupInfo;
    public CartInfoBean cartInfo;
    public FreightInfoBean freightInfo;
    /** Goods that need a shipping address; above 0 the page asks for one. */
    public int realNun;
    public MemberLevel userMemberLevel;
    public Double userMemberPrice;
    public Double memberDiscountPrice;
    public List<CartInfoBean.CartListBean.GoodsBean> activityGiftGoodsList;
    public List<CartInfoBean.CartListBean.GoodsBean> memberGiftGoodsList;
    public List<CartInfoBean.CartListBean.GoodsBean> totalPairsList;
    public AddPriceActivityInfo addPriceActivityInfo;

    public List<CartInfoBean.CartListBean.GoodsBean> getActivityGiftGoodsList() {
        return activityGiftGoodsList;
    }

    public List<CartInfoBean.CartListBean.GoodsBean> getMemberGiftGoodsList() {
        return memberGiftGoodsList;
    }

    public List<CartInfoBean.CartListBean.GoodsBean> getTotalPairsList() {
        return totalPairsList;
    }

    public AddPriceActivityInfo getAddPriceActivityInfo() {
        return addPriceActivityInfo;
    }

    /** The goods group the cart was made from. */
    public static class GroupInfoBean {
        public int id;
        public String name;
        public int second_category;
        /** 1 for books and other goods that are shipped. */
        public int goodsType;

        public boolean isPhysicalGoods() {
            return goodsType == 1;
        }
    }

    /** The pair goods an add-price activity offers, under its name. */
    public static class AddPriceActivityInfo {
        public String name;

        public String getName() {
            return name;
        }
    }

    /** A book of the order and when it ships. */
    public static class BookInfoBean {
        public String name;
        public String deliverTips;
    }

    public static class CartInfoBean {
        public List<CartListBean> cartList;
        public PricesBean prices;
        public List<String> tags;
        public List<CartListBean.GoodsBean> giftList;
        /** 1 for a cart bought with a third party's card coupon. */
        public int cardCouponType;

        public boolean isCardCouponType() {
            return cardCouponType == 1;
        }

        public List<String> getTags() {
            return tags;
        }

        public List<CartListBean.GoodsBean> getGiftList() {
            return giftList;
        }

        /** The ids of the cart's rows, comma-separated. */
        public String getCartIds() {
            StringBuilder ids = new StringBuilder();
            if (cartList != null) {
                for (CartListBean cart : cartList) {
                    ids.append(ids.length() == 0 ? "" : ",").append(cart.id);
                }
            }
            return ids.toString();
        }

        /** The ids of the cart's goods, comma-separated. */
        public String getGoodsIds() {
            StringBuilder ids = new StringBuilder();
            if (cartList != null) {
                for (CartListBean cart : cartList) {
                    if (cart.goods != null) {
                        ids.append(ids.length() == 0 ? "" : ",").append(cart.goods.id);
                    }
                }
            }
            return ids.toString();
        }

        /** The cart's goods names, joined with "+", for the statistics. */
        public String getStatGoodsName() {
            StringBuilder names = new StringBuilder();
            if (cartList != null) {
                for (CartListBean cart : cartList) {
                    if (cart.goods != null) {
                        names.append(names.length() == 0 ? "" : "+").append(cart.goods.name);
                    }
                }
            }
            return names.toString();
        }

        /** What the cart's goods cost, each times its amount. */
        public double getGoodsPrice() {
            double price = 0;
            if (cartList != null) {
                for (CartListBean cart : cartList) {
                    if (cart.goods != null) {
                        price += cart.goods.price * Math.max(1, cart.amount);
                    }
                }
            }
            return price;
        }

        /** The proxy-registration services bought on their own (not as a goods' pair). */
        public List<CartListBean.GoodsBean> getAloneProxySignGoodsList() {
            List<CartListBean.GoodsBean> list = new ArrayList<>();
            if (cartList != null) {
                for (CartListBean cart : cartList) {
                    if (cart.goods != null && cart.goods.isSignProxyServiceGoods() && cart.goods.parentGoodsId == 0) {
                        list.add(cart.goods);
                    }
                }
            }
            return list;
        }

        /** The same services, to ask for each one's registration form. */
        public List<CartListBean.GoodsBean> getAloneSignProxyHashmap() {
            return getAloneProxySignGoodsList();
        }

        /** The cart details that carry a saved registration form. */
        public List<CartListBean.CartDetailBean> getProxySignCartDetailBeanList() {
            List<CartListBean.CartDetailBean> list = new ArrayList<>();
            if (cartList != null) {
                for (CartListBean cart : cartList) {
                    if (cart.cartDetailList != null) {
                        for (CartListBean.CartDetailBean detail : cart.cartDetailList) {
                            if (detail.paramContainer != null) {
                                list.add(detail);
                            }
                        }
                    }
                }
            }
            return list;
        }

        /** The prices of the cart: what is paid, what is saved, the credits it earns. */
        public static class PricesBean {
            public double payPrice;
            public double savePrice;
            public double originalPrice;
            public double totalWeight;
            public int credit;

            public int getCredit() {
                return credit;
            }

            public double getOriginalPrice() {
                return originalPrice;
            }
        }

        public static class CartListBean {
            public int id;
            public int amount;
            public GoodsBean goods;
            public List<CartDetailBean> cartDetailList;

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
                /** 1 for goods a member buys at the member price. */
                public int isMemberSales;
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
        public double freightMoney;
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
