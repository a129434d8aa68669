package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;
import com.lorlanex.android.tiku.R;
import com.zaltenex.newclass.integration.widget.IntegrationTitleBar;
import com.zaltenex.newclass.integration.widget.InterceptTouchLayout;
import com.zaltenex.newclass.mall.goodsdetail.header.GoodsDetailHeaderLayout;

/** The views of activity_integration_goods_detail_v2: goods that credits buy, its tabs and the bar to exchange it. */
public final class ActivityIntegrationGoodsDetailV2Binding implements ViewBinding {
    private final FrameLayout rootView;
    public final InterceptTouchLayout contentLayout;
    public final AppBarLayout appBarLayout;
    public final LinearLayout placeholderView;
    public final GoodsDetailHeaderLayout goodsDetailHeaderLayout;
    public final TextView nameText;
    public final MemberTag memberTag;
    public final TextView priceText;
    public final TextView originalPriceText;
    public final TextView exchangeLimitText;
    public final TabLayout tabLayout;
    public final View singleTabView;
    public final ViewPager viewPager;
    public final BottomBar bottomBar;
    public final View titleBackground;
    public final IntegrationTitleBar titleBar;
    public final LoadingDataStatusView loadingStatusView;

    /** integration_member_tag: the members-only tag. */
    public static final class MemberTag {
        private final View root;

        MemberTag(View root) {
            this.root = root;
        }

        public View getRoot() {
            return root;
        }
    }

    /** integration_goods_detail_bottom_bar: price, the user's credits and the exchange button. */
    public static final class BottomBar {
        private final View root;
        public final TextView tipText;
        public final TextView myTaskView;
        public final TextView flashSaleText;
        public final LinearLayout purchaseLayout;
        public final TextView bottomPriceText;
        public final TextView creditText;
        public final CanvasClipTextView buyButton;

        BottomBar(View root) {
            this.root = root;
            tipText = root.findViewById(R.id.tip_text);
            myTaskView = root.findViewById(R.id.my_task_view);
            flashSaleText = root.findViewById(R.id.flash_sale_text);
            purchaseLayout = root.findViewById(R.id.purchase_layout);
            bottomPriceText = root.findViewById(R.id.bottom_price_text);
            creditText = root.findViewById(R.id.credit_text);
            buyButton = root.findViewById(R.id.buy_button);
        }

        public View getRoot() {
            return root;
        }
    }

    private ActivityIntegrationGoodsDetailV2Binding(FrameLayout rootView) {
        this.rootView = rootView;
        contentLayout = rootView.findViewById(R.id.content_layout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
        placeholderView = rootView.findViewById(R.id.placeholder_view);
        goodsDetailHeaderLayout = rootView.findViewById(R.id.goods_detail_header_layout);
        nameText = rootView.findViewById(R.id.name_text);
        memberTag = new MemberTag(rootView.findViewById(R.id.member_tag));
        priceText = rootView.findViewById(R.id.price_text);
        originalPriceText = rootView.findViewById(R.id.original_price_text);
        exchangeLimitText = rootView.findViewById(R.id.exchange_limit_text);
        tabLayout = rootView.findViewById(R.id.integration_tab_layout);
        singleTabView = rootView.findViewById(R.id.single_tab_view);
        viewPager = rootView.findViewById(R.id.integration_view_pager);
        bottomBar = new BottomBar(rootView.findViewById(R.id.bottom_bar));
        titleBackground = rootView.findViewById(R.id.title_background);
        titleBar = rootView.findViewById(R.id.title_bar);
        loadingStatusView = rootView.findViewById(R.id.loading_status_view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityIntegrationGoodsDetailV2Binding inflate(LayoutInflater inflater) {
        return new ActivityIntegrationGoodsDetailV2Binding((FrameLayout) inflater.inflate(R.layout.activity_integration_goods_detail_v2, null, false));
    }
}
