/*
 * Wraps the goods_search screen layout, whose top element is a RelativeLayout, so callers get
 * typed fields for its search bar, tabs, pager, refreshable goods list, status view and toolbar.
 * inflate builds the layout and passes the root to bind, or bind can be called on a root that
 * already exists. bind resolves every child before anything is constructed, so a binding either
 * has all eighteen public views or is never created. The private field behind getRoot and the
 * public rootView field are two different views, which matters when choosing which one to attach,
 * hide or measure.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.zaltenex.edu.R;
import com.zaltenex.edu.module.goods.recommend.CustomViewTabLayout;
import com.zaltenex.edu.module.goods.recommend.GoodsListView;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class GoodsSearchBinding implements ViewBinding {
  /**
   * This is the view passed to bind, which getRoot returns. It is not the public rootView field
   * declared below.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView couponView;

  @NonNull
  public final RelativeLayout dialogView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ConstraintLayout goodsLayoutView;

  @NonNull
  public final TextView orderView;

  /**
   * This is a ConstraintLayout found under the root by R.id.root_view, not the binding's root.
   * Code that needs the top-level view must call getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView searchBackIv;

  @NonNull
  public final CanvasClipTextView searchBtn;

  @NonNull
  public final ImageView searchCloseIv;

  @NonNull
  public final ConstraintLayout searchLayoutView;

  @NonNull
  public final GoodsListView searchListView;

  @NonNull
  public final TextView searchTopView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final LoadingDataStatusView statusView;

  @NonNull
  public final CustomViewTabLayout tabLayout;

  @NonNull
  public final ImageView tabLayoutShadow;

  @NonNull
  public final LinearLayout toolBar;

  @NonNull
  public final ViewPager viewPager;

  private GoodsSearchBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView couponView,
      @NonNull RelativeLayout dialogView, @NonNull EditText etSearch,
      @NonNull ConstraintLayout goodsLayoutView, @NonNull TextView orderView,
      @NonNull ConstraintLayout rootView, @NonNull ImageView searchBackIv,
      @NonNull CanvasClipTextView searchBtn, @NonNull ImageView searchCloseIv,
      @NonNull ConstraintLayout searchLayoutView, @NonNull GoodsListView searchListView,
      @NonNull TextView searchTopView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull LoadingDataStatusView statusView, @NonNull CustomViewTabLayout tabLayout,
      @NonNull ImageView tabLayoutShadow, @NonNull LinearLayout toolBar,
      @NonNull ViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.couponView = couponView;
    this.dialogView = dialogView;
    this.etSearch = etSearch;
    this.goodsLayoutView = goodsLayoutView;
    this.orderView = orderView;
    this.rootView = rootView;
    this.searchBackIv = searchBackIv;
    this.searchBtn = searchBtn;
    this.searchCloseIv = searchCloseIv;
    this.searchLayoutView = searchLayoutView;
    this.searchListView = searchListView;
    this.searchTopView = searchTopView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statusView = statusView;
    this.tabLayout = tabLayout;
    this.tabLayoutShadow = tabLayoutShadow;
    this.toolBar = toolBar;
    this.viewPager = viewPager;
  }

  /**
   * The return type is narrowed to RelativeLayout, so callers can use layout-specific methods
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static GoodsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached, and the caller must add it to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own, so the value handed to bind is the layout root rather
    // than the parent. A true flag requires a non-null parent, or parent.addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.goods_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById matches the given view and any of its descendants, so an ID found anywhere below
   * the root satisfies a lookup. A view of the wrong class at an ID throws ClassCastException from
   * its cast, not the NullPointerException at the end.
   */
  @NonNull
  public static GoodsSearchBinding bind(@NonNull View view) {
    // Each required child is looked up in turn; the first missing one is named in the exception.
    String missingId;
    // A failed lookup breaks out of the labeled block, which skips the constructor call and lands
    // on the throw. missingId is set just before each lookup, so after a break it holds the name
    // of the lookup that failed.
    missingId: {
      missingId = "couponView";
      TextView couponView = (TextView) view.findViewById(R.id.coupon_view);
      if (couponView == null) {
        break missingId;
      }

      missingId = "dialogView";
      RelativeLayout dialogView = (RelativeLayout) view.findViewById(R.id.dialog_view);
      if (dialogView == null) {
        break missingId;
      }

      missingId = "etSearch";
      EditText etSearch = (EditText) view.findViewById(R.id.et_search);
      if (etSearch == null) {
        break missingId;
      }

      missingId = "goodsLayoutView";
      ConstraintLayout goodsLayoutView = (ConstraintLayout) view.findViewById(R.id.goods_layout_view);
      if (goodsLayoutView == null) {
        break missingId;
      }

      missingId = "orderView";
      TextView orderView = (TextView) view.findViewById(R.id.order_view);
      if (orderView == null) {
        break missingId;
      }

      missingId = "rootView";
      // A missing root_view child fails the bind even though the top-level view was supplied,
      // because the two are separate views.
      ConstraintLayout rootView = (ConstraintLayout) view.findViewById(R.id.root_view);
      if (rootView == null) {
        break missingId;
      }

      missingId = "searchBackIv";
      ImageView searchBackIv = (ImageView) view.findViewById(R.id.search_back_iv);
      if (searchBackIv == null) {
        break missingId;
      }

      missingId = "searchBtn";
      CanvasClipTextView searchBtn = (CanvasClipTextView) view.findViewById(R.id.search_btn);
      if (searchBtn == null) {
        break missingId;
      }

      missingId = "searchCloseIv";
      ImageView searchCloseIv = (ImageView) view.findViewById(R.id.search_close_iv);
      if (searchCloseIv == null) {
        break missingId;
      }

      missingId = "searchLayoutView";
      ConstraintLayout searchLayoutView =
          (ConstraintLayout) view.findViewById(R.id.search_layout_view);
      if (searchLayoutView == null) {
        break missingId;
      }

      missingId = "searchListView";
      GoodsListView searchListView = (GoodsListView) view.findViewById(R.id.search_list_view);
      if (searchListView == null) {
        break missingId;
      }

      missingId = "searchTopView";
      TextView searchTopView = (TextView) view.findViewById(R.id.search_top_view);
      if (searchTopView == null) {
        break missingId;
      }

      missingId = "smartRefreshLayout";
      SmartRefreshLayout smartRefreshLayout =
          (SmartRefreshLayout) view.findViewById(R.id.smart_refresh_layout);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      missingId = "statusView";
      LoadingDataStatusView statusView = (LoadingDataStatusView) view.findViewById(R.id.status_view);
      if (statusView == null) {
        break missingId;
      }

      missingId = "tabLayout";
      CustomViewTabLayout tabLayout = (CustomViewTabLayout) view.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "tabLayoutShadow";
      ImageView tabLayoutShadow = (ImageView) view.findViewById(R.id.tab_layout_shadow);
      if (tabLayoutShadow == null) {
        break missingId;
      }

      missingId = "toolBar";
      LinearLayout toolBar = (LinearLayout) view.findViewById(R.id.tool_bar);
      if (toolBar == null) {
        break missingId;
      }

      missingId = "viewPager";
      ViewPager viewPager = (ViewPager) view.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // The incoming view is cast to RelativeLayout for getRoot, so a root of another type throws
      // ClassCastException only after every child lookup has succeeded.
      return new GoodsSearchBinding((RelativeLayout) view, couponView, dialogView, etSearch,
          goodsLayoutView, orderView, rootView, searchBackIv, searchBtn, searchCloseIv,
          searchLayoutView, searchListView, searchTopView, smartRefreshLayout, statusView, tabLayout,
          tabLayoutShadow, toolBar, viewPager);
    }
    // This is reached only through a break. The message uses the field-style name rather than the
    // XML ID, for example "Missing required view with ID: tabLayout" when R.id.tab_layout is
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
