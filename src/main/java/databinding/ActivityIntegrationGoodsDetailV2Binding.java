/*
 * Holds direct references to the views of the credits goods detail layout, so callers can reach
 * them without repeated lookups. The static inflate builds the view tree with no parent, casts its
 * root to FrameLayout and passes it to the private constructor. The constructor resolves every id
 * once and wraps the two included sections in the nested MemberTag and BottomBar holders. getRoot
 * hands back that same root for the caller to install.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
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

/** Binds R.layout.activity_integration_goods_detail_v2, the credits goods' page: header, prices, tabs and the exchange bar. */
public final class ActivityIntegrationGoodsDetailV2Binding implements ViewBinding {
    /**
     * The inflated FrameLayout; getRoot returns it unchanged, and every other field is a
     * descendant found under it.
     */
    private final FrameLayout rootView;
    public final InterceptTouchLayout contentLayout;
    public final AppBarLayout appBarLayout;
    public final View placeholderView;
    public final GoodsDetailHeaderLayout goodsDetailHeaderLayout;
    public final TextView nameText;
    /**
     * Holds only the include's root view; none of the tag's children are looked up.
     */
    public final MemberTag memberTag;
    public final TextView priceText;
    public final TextView originalPriceText;
    public final TextView exchangeLimitText;
    public final TabLayout tabLayout;
    public final View singleTabView;
    public final ViewPager viewPager;
    /**
     * Wraps the included bottom bar, whose text and button fields are resolved inside that include
     * rather than across the whole page.
     */
    public final BottomBar bottomBar;
    public final View titleBackground;
    public final IntegrationTitleBar titleBar;
    public final LoadingDataStatusView loadingStatusView;

    /** The included member tag (R.layout.integration_member_tag). */
    public static final class MemberTag {
        public final View root;

        /**
         * Package-private, so only the enclosing binding creates it; root is stored as given and
         * may be null if the page layout lacks R.id.member_tag.
         */
        MemberTag(View root) {
            this.root = root;
        }
    }

    /** The included exchange bar (R.layout.integration_goods_detail_bottom_bar). */
    public static final class BottomBar {
        public final View root;
        public final TextView tipText;
        public final TextView myTaskView;
        public final TextView flashSaleText;
        public final View purchaseLayout;
        public final TextView bottomPriceText;
        public final TextView creditText;
        public final CanvasClipTextView buyButton;

        /**
         * Looks up each child within root only, so these ids resolve to views inside this bar;
         * root must be non-null or the first findViewById throws NullPointerException.
         */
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
    }

    /**
     * Resolves each id once by searching root's subtree; a missing id leaves its field null,
     * except bottom_bar, whose absence makes the BottomBar constructor throw.
     */
    private ActivityIntegrationGoodsDetailV2Binding(FrameLayout root) {
        rootView = root;
        contentLayout = root.findViewById(R.id.content_layout);
        appBarLayout = root.findViewById(R.id.app_bar_layout);
        placeholderView = root.findViewById(R.id.placeholder_view);
        goodsDetailHeaderLayout = root.findViewById(R.id.goods_detail_header_layout);
        nameText = root.findViewById(R.id.name_text);
        memberTag = new MemberTag(root.findViewById(R.id.member_tag));
        priceText = root.findViewById(R.id.price_text);
        originalPriceText = root.findViewById(R.id.original_price_text);
        exchangeLimitText = root.findViewById(R.id.exchange_limit_text);
        tabLayout = root.findViewById(R.id.tab_layout);
        singleTabView = root.findViewById(R.id.single_tab_view);
        viewPager = root.findViewById(R.id.view_pager);
        bottomBar = new BottomBar(root.findViewById(R.id.bottom_bar));
        titleBackground = root.findViewById(R.id.title_background);
        titleBar = root.findViewById(R.id.title_bar);
        loadingStatusView = root.findViewById(R.id.loading_status_view);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityIntegrationGoodsDetailV2Binding inflate(LayoutInflater inflater) {
        // With a null parent the root's own layout_ attributes get no LayoutParams until it is
        // attached; the cast throws ClassCastException if the layout's root element is not a
        // FrameLayout.
        return new ActivityIntegrationGoodsDetailV2Binding((FrameLayout) inflater.inflate(R.layout.activity_integration_goods_detail_v2, null, false));
    }
}
