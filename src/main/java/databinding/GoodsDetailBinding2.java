/*
 * Inflates the second goods detail layout into a CoordinatorLayout and binds its views by id. The
 * title bar's and header's views are grouped into the nested TitleBar and Header holders. Both
 * holders are built from the same root as the other fields, so their lookups search the whole
 * tree, not a separate title or header subtree. The page is an app bar holding the header content,
 * a material TabLayout above a ViewPager, a loading status view, and a buy area with price texts,
 * a purchase mode tag and two coupon texts. All lookups run once in the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.tiku.R;

/** The views of goods_detail_v2: the title bar, the goods' header, the tabs and the buy bar. */
public final class GoodsDetailBinding2 implements ViewBinding {
    private final CoordinatorLayout rootView;
    /**
     * A grouped holder only; its fields are resolved against the whole root, so an id that also
     * appears elsewhere in the tree resolves to the first match findViewById finds.
     */
    public final TitleBar titleBar;
    public final Header header;
    public final AppBarLayout appBarLayout;
    public final View layoutHeaderContent;
    /**
     * The material components TabLayout, which can be linked to viewPager through
     * setupWithViewPager so that tabs follow the pages.
     */
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    public final LoadingDataStatusView loadingStatusView;
    public final TextView tvBuy;
    public final TextView tvActivityTip;
    public final TextView tvPrice;
    public final TextView tvOriginalPrice;
    public final TextView tvPurchaseModeTag;
    public final View layoutCoupon;
    public final View layoutCouponTips;
    public final View viewCouponPlaceholder;
    public final TextView tvCouponFirst;
    public final TextView tvCouponSecond;

    /** The title bar's views. */
    public static final class TitleBar {
        public final TextView tvTitle;
        public final ImageView ivBack;
        public final ImageView ivFavorite;
        public final ImageView ivShare;
        public final View ivTitleConsult;
        public final TextView tvUnreadCount;

        /**
         * Receives the page root, not a title bar subview, so each id here is searched across the
         * full layout.
         */
        TitleBar(View root) {
            tvTitle = root.findViewById(R.id.tv_title);
            ivBack = root.findViewById(R.id.iv_back);
            ivFavorite = root.findViewById(R.id.iv_favorite);
            ivShare = root.findViewById(R.id.iv_share);
            ivTitleConsult = root.findViewById(R.id.iv_title_consult);
            tvUnreadCount = root.findViewById(R.id.tv_unread_count);
        }
    }

    /** The goods' header: poster, name, selling points, enrolment, services and gifts. */
    public static final class Header {
        public final ImageView ivPoster;
        public final TextView tvGoodsName;
        public final TextView tvSellPoint;
        public final TextView tvEnrollCount;
        public final TextView tvHotRank;
        public final TextView tvAiAgent;
        public final TextView tvCircle;
        public final View layoutServiceGift;
        public final View layoutService;
        public final View layoutGift;
        public final View divider;
        public final TextView tvService;
        public final TextView tvGift;

        /**
         * Like TitleBar, this searches from the page root, so the thirteen ids it binds, including
         * the generic divider, must stay distinct from the rest of the page to resolve to header
         * views.
         */
        Header(View root) {
            ivPoster = root.findViewById(R.id.iv_poster);
            tvGoodsName = root.findViewById(R.id.tv_goods_name);
            tvSellPoint = root.findViewById(R.id.tv_sell_point);
            tvEnrollCount = root.findViewById(R.id.tv_enroll_count);
            tvHotRank = root.findViewById(R.id.tv_hot_rank);
            tvAiAgent = root.findViewById(R.id.tv_ai_agent);
            tvCircle = root.findViewById(R.id.tv_circle);
            layoutServiceGift = root.findViewById(R.id.layout_service_gift);
            layoutService = root.findViewById(R.id.layout_service);
            layoutGift = root.findViewById(R.id.layout_gift);
            divider = root.findViewById(R.id.divider);
            tvService = root.findViewById(R.id.tv_service);
            tvGift = root.findViewById(R.id.tv_gift);
        }
    }

    private GoodsDetailBinding2(CoordinatorLayout rootView) {
        this.rootView = rootView;
        // The holders are built before the other lookups; the order does not change any result,
        // because every lookup reads the same fully inflated tree.
        titleBar = new TitleBar(rootView);
        header = new Header(rootView);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
        layoutHeaderContent = rootView.findViewById(R.id.layout_header_content);
        tabLayout = rootView.findViewById(R.id.tab_layout);
        viewPager = rootView.findViewById(R.id.view_pager);
        loadingStatusView = rootView.findViewById(R.id.loading_status_view);
        tvBuy = rootView.findViewById(R.id.tv_buy);
        tvActivityTip = rootView.findViewById(R.id.tv_activity_tip);
        tvPrice = rootView.findViewById(R.id.tv_price);
        tvOriginalPrice = rootView.findViewById(R.id.tv_original_price);
        tvPurchaseModeTag = rootView.findViewById(R.id.tv_purchase_mode_tag);
        layoutCoupon = rootView.findViewById(R.id.layout_coupon);
        layoutCouponTips = rootView.findViewById(R.id.layout_coupon_tips);
        viewCouponPlaceholder = rootView.findViewById(R.id.view_coupon_placeholder);
        tvCouponFirst = rootView.findViewById(R.id.tv_coupon_first);
        tvCouponSecond = rootView.findViewById(R.id.tv_coupon_second);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static GoodsDetailBinding2 inflate(LayoutInflater inflater) {
        // Inflates detached with a null parent; the cast requires the goods_detail_v2 root to be a
        // CoordinatorLayout.
        return new GoodsDetailBinding2((CoordinatorLayout) inflater.inflate(R.layout.goods_detail_v2, null, false));
    }
}
