/*
 * Wraps the live_class layout, whose top element is a RelativeLayout, so callers get typed fields
 * for its toolbars, app containers, masks, cover view, landscape toggle and goods card. inflate
 * builds the layout and forwards the root to bind. bind checks every child in a fixed order and
 * only then calls the private constructor, so a binding holds all of the views or is never
 * created. Each field is final and set once, so a new binding is needed whenever the view tree is
 * rebuilt.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;
import com.zaltenex.edu.module.goods.recommend.ExplainGoodsCardViewV2;

public final class LiveClassBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is typed as a plain View, so bind performs no cast and any view class at
   * bottom_bar_guide is accepted.
   */
  @NonNull
  public final View bottomBarGuide;

  @NonNull
  public final FrameLayout bottomToolBar;

  @NonNull
  public final ImageView btnToggleLandscape;

  /**
   * The cast in bind requires the element at lc_explain_goods_card_view to be exactly this custom
   * class or a subclass of it; otherwise binding throws ClassCastException.
   */
  @NonNull
  public final ExplainGoodsCardViewV2 lcExplainGoodsCardView;

  @NonNull
  public final FrameLayout lcHorizontalVideoToolBar;

  @NonNull
  public final FrameLayout lcLiveclassApps;

  @NonNull
  public final FrameLayout lcLiveclassAppsFront;

  /**
   * This view is found by ID under the root. findViewById also checks the view it is called on, so
   * it is the same object as the private root only if the layout gives its top element this ID.
   */
  @NonNull
  public final RelativeLayout lcLiveclassRoot;

  @NonNull
  public final FrameLayout lcPTop;

  @NonNull
  public final RelativeLayout lcPortraitMaskLayout;

  @NonNull
  public final RelativeLayout lcTopCoverView;

  /**
   * Only bind calls this constructor, after all eleven lookups have succeeded, so no stored field
   * is null.
   */
  private LiveClassBinding(@NonNull RelativeLayout rootView, @NonNull View bottomBarGuide,
      @NonNull FrameLayout bottomToolBar, @NonNull ImageView btnToggleLandscape,
      @NonNull ExplainGoodsCardViewV2 lcExplainGoodsCardView,
      @NonNull FrameLayout lcHorizontalVideoToolBar, @NonNull FrameLayout lcLiveclassApps,
      @NonNull FrameLayout lcLiveclassAppsFront, @NonNull RelativeLayout lcLiveclassRoot,
      @NonNull FrameLayout lcPTop, @NonNull RelativeLayout lcPortraitMaskLayout,
      @NonNull RelativeLayout lcTopCoverView) {
    this.rootView = rootView;
    this.bottomBarGuide = bottomBarGuide;
    this.bottomToolBar = bottomToolBar;
    this.btnToggleLandscape = btnToggleLandscape;
    this.lcExplainGoodsCardView = lcExplainGoodsCardView;
    this.lcHorizontalVideoToolBar = lcHorizontalVideoToolBar;
    this.lcLiveclassApps = lcLiveclassApps;
    this.lcLiveclassAppsFront = lcLiveclassAppsFront;
    this.lcLiveclassRoot = lcLiveclassRoot;
    this.lcPTop = lcPTop;
    this.lcPortraitMaskLayout = lcPortraitMaskLayout;
    this.lcTopCoverView = lcTopCoverView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveClassBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and left detached; the caller must add it to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached manually after inflation so that bind receives the layout root and not
    // the parent. A true flag with a null parent throws NullPointerException at parent.addView.
    View root = inflater.inflate(R.layout.live_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveClassBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is named in the exception.
    String missingId;
    // Breaking from this labeled block skips the return and reaches the throw. missingId is
    // updated before each lookup, so at the throw it names the lookup that came back null.
    missingId: {
      missingId = "bottomBarGuide";
      // This lookup needs no cast because the field is a plain View.
      View bottomBarGuide = rootView.findViewById(R.id.bottom_bar_guide);
      if (bottomBarGuide == null) {
        break missingId;
      }

      missingId = "bottomToolBar";
      FrameLayout bottomToolBar = (FrameLayout) rootView.findViewById(R.id.bottom_tool_bar);
      if (bottomToolBar == null) {
        break missingId;
      }

      missingId = "btnToggleLandscape";
      ImageView btnToggleLandscape = (ImageView) rootView.findViewById(R.id.btn_toggle_landscape);
      if (btnToggleLandscape == null) {
        break missingId;
      }

      missingId = "lcExplainGoodsCardView";
      ExplainGoodsCardViewV2 lcExplainGoodsCardView =
          (ExplainGoodsCardViewV2) rootView.findViewById(R.id.lc_explain_goods_card_view);
      if (lcExplainGoodsCardView == null) {
        break missingId;
      }

      missingId = "lcHorizontalVideoToolBar";
      FrameLayout lcHorizontalVideoToolBar =
          (FrameLayout) rootView.findViewById(R.id.lc_horizontal_video_tool_bar);
      if (lcHorizontalVideoToolBar == null) {
        break missingId;
      }

      missingId = "lcLiveclassApps";
      FrameLayout lcLiveclassApps = (FrameLayout) rootView.findViewById(R.id.lc_liveclass_apps);
      if (lcLiveclassApps == null) {
        break missingId;
      }

      missingId = "lcLiveclassAppsFront";
      FrameLayout lcLiveclassAppsFront =
          (FrameLayout) rootView.findViewById(R.id.lc_liveclass_apps_front);
      if (lcLiveclassAppsFront == null) {
        break missingId;
      }

      missingId = "lcLiveclassRoot";
      RelativeLayout lcLiveclassRoot = (RelativeLayout) rootView.findViewById(R.id.lc_liveclass_root);
      if (lcLiveclassRoot == null) {
        break missingId;
      }

      missingId = "lcPTop";
      FrameLayout lcPTop = (FrameLayout) rootView.findViewById(R.id.lc_p_top);
      if (lcPTop == null) {
        break missingId;
      }

      missingId = "lcPortraitMaskLayout";
      RelativeLayout lcPortraitMaskLayout =
          (RelativeLayout) rootView.findViewById(R.id.lc_portrait_mask_layout);
      if (lcPortraitMaskLayout == null) {
        break missingId;
      }

      missingId = "lcTopCoverView";
      RelativeLayout lcTopCoverView = (RelativeLayout) rootView.findViewById(R.id.lc_top_cover_view);
      if (lcTopCoverView == null) {
        break missingId;
      }

      // The supplied root must be a RelativeLayout, or this cast throws ClassCastException after
      // every child lookup has passed.
      return new LiveClassBinding((RelativeLayout) rootView, bottomBarGuide, bottomToolBar,
          btnToggleLandscape, lcExplainGoodsCardView, lcHorizontalVideoToolBar, lcLiveclassApps,
          lcLiveclassAppsFront, lcLiveclassRoot, lcPTop, lcPortraitMaskLayout, lcTopCoverView);
    }
    // This is reached only by a break, with a message such as "Missing required view with ID:
    // lcPTop" when R.id.lc_p_top is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
