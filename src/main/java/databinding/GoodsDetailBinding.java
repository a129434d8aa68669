/*
 * Inflates the goods detail page into a ConstraintLayout root and binds its views by id, once,
 * into final fields for the page's controller to drive. The page holds an app bar with a header
 * view and a tab row, a list, and a title bar over its own background view. On top of these sit
 * overlays such as the countdown, the roll view, the float button and the notice view, plus a
 * loading status view. At the bottom is a buy area with a ViewGroup container that can serve as
 * the parent argument of another binding's inflate. Inflation has no parent, so the caller must
 * attach getRoot itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.ui.home.index.widget.FloatButtonView;
import com.zaltenex.newclass.integration.widget.InterceptTouchLayout;
import com.zaltenex.newclass.mall.goodsdetail.header.GoodsDetailHeaderLayout;
import com.zaltenex.newclass.mall.goodsdetail.widget.DistributionRollView;
import com.zaltenex.newclass.mall.goodsdetail.widget.GoodsCountDownView;
import com.zaltenex.newclass.mall.goodsdetail.widget.GoodsDetailTitleBar;
import com.zaltenex.newclass.mall.goodsdetail.widget.GoodsNoticeView;

/** Binds R.layout.goods_detail, the goods detail page: header, sectioned list, tabs, title bar and the bottom bar's container. */
public final class GoodsDetailBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final InterceptTouchLayout contentLayout;
    public final AppBarLayout appBarLayout;
    public final GoodsDetailHeaderLayout goodsHeaderView;
    public final View headerLayout;
    /**
     * Two separate tab layouts are bound under different ids, header_tab_layout and
     * top_tab_layout; this binding does not keep them in step.
     */
    public final TabLayout headerTabLayout;
    public final TabLayout topTabLayout;
    public final RecyclerView recyclerView;
    public final View titleBackground;
    public final GoodsDetailTitleBar titleBar;
    public final GoodsCountDownView countDownView;
    public final DistributionRollView distributionRollView;
    public final View ambassadorEntryView;
    public final FloatButtonView floatButton;
    public final GoodsNoticeView noticeView;
    public final LoadingDataStatusView loadingStatusView;
    public final View bottomDivider;
    public final View bottomBuyLayout;
    /**
     * Declared as ViewGroup so it can be passed as parent to another binding's inflate, which
     * calls addView on it when attachToParent is true.
     */
    public final ViewGroup bottomBarContainer;

    private GoodsDetailBinding(ConstraintLayout root) {
        rootView = root;
        contentLayout = root.findViewById(R.id.content_layout);
        appBarLayout = root.findViewById(R.id.app_bar_layout);
        goodsHeaderView = root.findViewById(R.id.goods_header_view);
        headerLayout = root.findViewById(R.id.header_layout);
        headerTabLayout = root.findViewById(R.id.header_tab_layout);
        topTabLayout = root.findViewById(R.id.top_tab_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
        titleBackground = root.findViewById(R.id.title_background);
        titleBar = root.findViewById(R.id.title_bar);
        countDownView = root.findViewById(R.id.count_down_view);
        distributionRollView = root.findViewById(R.id.distribution_roll_view);
        ambassadorEntryView = root.findViewById(R.id.ambassador_entry_view);
        floatButton = root.findViewById(R.id.float_button);
        noticeView = root.findViewById(R.id.notice_view);
        loadingStatusView = root.findViewById(R.id.loading_status_view);
        bottomDivider = root.findViewById(R.id.bottom_divider);
        bottomBuyLayout = root.findViewById(R.id.bottom_buy_layout);
        bottomBarContainer = root.findViewById(R.id.bottom_bar_container);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static GoodsDetailBinding inflate(LayoutInflater inflater) {
        // Inflates with a null parent; a layout root that is not a ConstraintLayout fails the cast
        // with ClassCastException.
        return new GoodsDetailBinding((ConstraintLayout) inflater.inflate(R.layout.goods_detail, null, false));
    }
}
