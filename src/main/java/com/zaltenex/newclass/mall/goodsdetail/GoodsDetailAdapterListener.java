package com.zaltenex.newclass.mall.goodsdetail;

/** What the goods detail's lists hand back to their page. */
public interface GoodsDetailAdapterListener {

    /** A tap on an evaluation's like. */
    interface ThumbUpListener {
        void thumbUp(long commentId, boolean isThumbUp);
    }

    /** A tap on a named item, e.g. a teacher: its name and id. */
    interface OnItemActionListener {
        void onItemAction(String name, long id);
    }

    /** The course row's measured height, for the page's scrolling tabs. */
    interface HeightListener {
        void onHeightMeasured(int height);
    }

    /** A tap on "all evaluations". */
    interface EvaluateCountListener {
        void onEvaluateMoreClick();
    }

    /** An evaluation row: its style and a tap on its like (id, liked). */
    interface EvaluateListener {
        boolean isTransparentStyle();

        void onEvaluateLikeClick(long id, boolean isLike);
    }

    /** A tap on a recommended goods: its id, name and position. */
    interface OnRecommendItemClickListener {
        void onRecommendItemClick(long id, String name, int position);
    }

    /** A tap on the banner: its picture. */
    interface BannerCallback {
        void onBannerClick(String url);
    }

    /** A tap on a goods of the package. */
    interface PackageCallback {
        void onPackageClick(int goodsId);
    }

    /** A tap on an open group buy to join it. */
    interface GroupBuyCallback {
        void onJoinGroupBuy(long groupId);
    }

    /** A tap on the coupons row: the coupons the goods offers. */
    interface OnCouponClickListener {
        void onCouponClick(java.util.List<com.velrono.data.server.entity.UserCouponBean> data);
    }

    /** A tap on the gifts or the services row. */
    interface OnGiftServiceClickListener {
        void onGiftClick(java.util.List<com.velrono.data.server.goodsdetail.entity.GoodsGiftInfo> courseGiftList,
                         java.util.List<com.velrono.data.server.goodsdetail.entity.GoodsGiftInfo> linkGiftList);

        void onServiceClick(java.util.List<com.velrono.data.server.goodsdetail.entity.GoodsServiceInfo> data);
    }

    /** A row the visit's analytics count as a behaviour. */
    interface OnBehaviorListener {
        void onBehavior();
    }
}
