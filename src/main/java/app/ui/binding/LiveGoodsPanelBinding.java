/*
 * Binds the live_goods_panel layout to nineteen typed, final view fields plus a private
 * ConstraintLayout root. Callers either inflate the layout through one of the two inflate
 * overloads or call bind on a view they already have. In both paths bind looks up every child by
 * ID and either builds the instance from the complete set or throws naming the first absent ID.
 * Once built, the fields never change, so the binding stays tied to the one view tree it was given
 * and holds no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zaltenex.edu.R;
import com.zaltenex.edu.module.toolbar.view.LiveAnimatorView;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;

public final class LiveGoodsPanelBinding implements ViewBinding {
  /**
   * Returned by getRoot; every other view below is a descendant of it, or the root itself if an ID
   * happened to match it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView goodsBuyIcon;

  @NonNull
  public final ImageView goodsBuyIconBg;

  /**
   * A Lottie animation view; the binding only holds it and starts no animation itself.
   */
  @NonNull
  public final LottieAnimationView goodsIconAnimationView;

  /**
   * Declared as plain View, so any view class carrying the guideView ID is accepted.
   */
  @NonNull
  public final View guideView;

  @NonNull
  public final TextView lcPBtnGoodsText;

  @NonNull
  public final FrameLayout lcPBtnGoodsView;

  @NonNull
  public final ImageView lcPBtnTeacher;

  @NonNull
  public final ImageView lcPBtnVideo;

  @NonNull
  public final ImageView lcPClearScreenBtn;

  @NonNull
  public final TextView lcPDiscussInputMsg;

  @NonNull
  public final ImageView lcPDiscussMsgIcon;

  @NonNull
  public final LinearLayout lcPDiscussMsgLayout;

  @NonNull
  public final ImageView lcPDiscussSmilingFace;

  @NonNull
  public final ImageView lcPLikeBtn;

  /**
   * LiveAnimatorView and CanvasClipTextView below come from outside this class; bind only casts to
   * their types and calls none of their methods.
   */
  @NonNull
  public final LiveAnimatorView lcPLiveAnimatorView;

  @NonNull
  public final ImageView lcPMoreBtn;

  @NonNull
  public final ImageView lcPShaeBtn;

  /**
   * Also plain View, like guideView, so its concrete class is not checked beyond being a view.
   */
  @NonNull
  public final View remainWidthFillingView;

  @NonNull
  public final CanvasClipTextView textLikeCount;

  /**
   * Called only from bind after every argument has passed its null check; the arguments map one to
   * one onto the fields in declaration order, so adding a view means adding it to the fields, this
   * signature, bind and the final constructor call together.
   */
  private LiveGoodsPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView goodsBuyIcon, @NonNull ImageView goodsBuyIconBg,
      @NonNull LottieAnimationView goodsIconAnimationView, @NonNull View guideView,
      @NonNull TextView lcPBtnGoodsText, @NonNull FrameLayout lcPBtnGoodsView,
      @NonNull ImageView lcPBtnTeacher, @NonNull ImageView lcPBtnVideo,
      @NonNull ImageView lcPClearScreenBtn, @NonNull TextView lcPDiscussInputMsg,
      @NonNull ImageView lcPDiscussMsgIcon, @NonNull LinearLayout lcPDiscussMsgLayout,
      @NonNull ImageView lcPDiscussSmilingFace, @NonNull ImageView lcPLikeBtn,
      @NonNull LiveAnimatorView lcPLiveAnimatorView, @NonNull ImageView lcPMoreBtn,
      @NonNull ImageView lcPShaeBtn, @NonNull View remainWidthFillingView,
      @NonNull CanvasClipTextView textLikeCount) {
    this.rootView = rootView;
    this.goodsBuyIcon = goodsBuyIcon;
    this.goodsBuyIconBg = goodsBuyIconBg;
    this.goodsIconAnimationView = goodsIconAnimationView;
    this.guideView = guideView;
    this.lcPBtnGoodsText = lcPBtnGoodsText;
    this.lcPBtnGoodsView = lcPBtnGoodsView;
    this.lcPBtnTeacher = lcPBtnTeacher;
    this.lcPBtnVideo = lcPBtnVideo;
    this.lcPClearScreenBtn = lcPClearScreenBtn;
    this.lcPDiscussInputMsg = lcPDiscussInputMsg;
    this.lcPDiscussMsgIcon = lcPDiscussMsgIcon;
    this.lcPDiscussMsgLayout = lcPDiscussMsgLayout;
    this.lcPDiscussSmilingFace = lcPDiscussSmilingFace;
    this.lcPLikeBtn = lcPLikeBtn;
    this.lcPLiveAnimatorView = lcPLiveAnimatorView;
    this.lcPMoreBtn = lcPMoreBtn;
    this.lcPShaeBtn = lcPShaeBtn;
    this.remainWidthFillingView = remainWidthFillingView;
    this.textLikeCount = textLikeCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root passed to bind, already cast to ConstraintLayout there.
    return rootView;
  }

  @NonNull
  public static LiveGoodsPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated panel detached; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveGoodsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives root layout parameters for parent while keeping
    // root as the returned view; attachment then happens only through addView.
    View root = inflater.inflate(R.layout.live_goods_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is the single place that checks the tree, whichever path created it.
    return bind(root);
  }

  @NonNull
  public static LiveGoodsPanelBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by name.
    String missingId;
    missingId: {
      // Each lookup searches rootView and all its descendants; the assignment also casts to the
      // declared type, so a view of the wrong class under this ID throws ClassCastException rather
      // than reporting it as missing.
      ImageView goodsBuyIcon = rootView.findViewById(R.id.goodsBuyIcon);
      if (goodsBuyIcon == null) {
        missingId = "goodsBuyIcon";
        break missingId;
      }

      ImageView goodsBuyIconBg = rootView.findViewById(R.id.goodsBuyIconBg);
      if (goodsBuyIconBg == null) {
        missingId = "goodsBuyIconBg";
        break missingId;
      }

      // Found the same way as the plain image views; its type must be LottieAnimationView or a
      // subclass for the assignment to succeed.
      LottieAnimationView goodsIconAnimationView = rootView.findViewById(R.id.goodsIconAnimationView);
      if (goodsIconAnimationView == null) {
        missingId = "goodsIconAnimationView";
        break missingId;
      }

      View guideView = rootView.findViewById(R.id.guideView);
      if (guideView == null) {
        missingId = "guideView";
        break missingId;
      }

      TextView lcPBtnGoodsText = rootView.findViewById(R.id.lcPBtnGoodsText);
      if (lcPBtnGoodsText == null) {
        missingId = "lcPBtnGoodsText";
        break missingId;
      }

      // A FrameLayout here, while its sibling lcPBtnGoodsText is a TextView; each ID must map to
      // the type declared for it.
      FrameLayout lcPBtnGoodsView = rootView.findViewById(R.id.lcPBtnGoodsView);
      if (lcPBtnGoodsView == null) {
        missingId = "lcPBtnGoodsView";
        break missingId;
      }

      ImageView lcPBtnTeacher = rootView.findViewById(R.id.lcPBtnTeacher);
      if (lcPBtnTeacher == null) {
        missingId = "lcPBtnTeacher";
        break missingId;
      }

      ImageView lcPBtnVideo = rootView.findViewById(R.id.lcPBtnVideo);
      if (lcPBtnVideo == null) {
        missingId = "lcPBtnVideo";
        break missingId;
      }

      ImageView lcPClearScreenBtn = rootView.findViewById(R.id.lcPClearScreenBtn);
      if (lcPClearScreenBtn == null) {
        missingId = "lcPClearScreenBtn";
        break missingId;
      }

      TextView lcPDiscussInputMsg = rootView.findViewById(R.id.lcPDiscussInputMsg);
      if (lcPDiscussInputMsg == null) {
        missingId = "lcPDiscussInputMsg";
        break missingId;
      }

      ImageView lcPDiscussMsgIcon = rootView.findViewById(R.id.lcPDiscussMsgIcon);
      if (lcPDiscussMsgIcon == null) {
        missingId = "lcPDiscussMsgIcon";
        break missingId;
      }

      LinearLayout lcPDiscussMsgLayout = rootView.findViewById(R.id.lcPDiscussMsgLayout);
      if (lcPDiscussMsgLayout == null) {
        missingId = "lcPDiscussMsgLayout";
        break missingId;
      }

      ImageView lcPDiscussSmilingFace = rootView.findViewById(R.id.lcPDiscussSmilingFace);
      if (lcPDiscussSmilingFace == null) {
        missingId = "lcPDiscussSmilingFace";
        break missingId;
      }

      ImageView lcPLikeBtn = rootView.findViewById(R.id.lcPLikeBtn);
      if (lcPLikeBtn == null) {
        missingId = "lcPLikeBtn";
        break missingId;
      }

      // Lookups continue strictly in field order, so with several IDs absent the message names
      // only the earliest one, for example goodsBuyIcon before textLikeCount.
      LiveAnimatorView lcPLiveAnimatorView = rootView.findViewById(R.id.lcPLiveAnimatorView);
      if (lcPLiveAnimatorView == null) {
        missingId = "lcPLiveAnimatorView";
        break missingId;
      }

      ImageView lcPMoreBtn = rootView.findViewById(R.id.lcPMoreBtn);
      if (lcPMoreBtn == null) {
        missingId = "lcPMoreBtn";
        break missingId;
      }

      ImageView lcPShaeBtn = rootView.findViewById(R.id.lcPShaeBtn);
      if (lcPShaeBtn == null) {
        missingId = "lcPShaeBtn";
        break missingId;
      }

      View remainWidthFillingView = rootView.findViewById(R.id.remainWidthFillingView);
      if (remainWidthFillingView == null) {
        missingId = "remainWidthFillingView";
        break missingId;
      }

      // The last of the nineteen checks; passing it means every field is non-null.
      CanvasClipTextView textLikeCount = rootView.findViewById(R.id.textLikeCount);
      if (textLikeCount == null) {
        missingId = "textLikeCount";
        break missingId;
      }

      // The root is cast here, after all lookups, so a complete tree on a non-ConstraintLayout
      // root fails with ClassCastException instead of the missing-view message.
      return new LiveGoodsPanelBinding((ConstraintLayout) rootView, goodsBuyIcon, goodsBuyIconBg,
          goodsIconAnimationView, guideView, lcPBtnGoodsText, lcPBtnGoodsView, lcPBtnTeacher,
          lcPBtnVideo, lcPClearScreenBtn, lcPDiscussInputMsg, lcPDiscussMsgIcon,
          lcPDiscussMsgLayout, lcPDiscussSmilingFace, lcPLikeBtn, lcPLiveAnimatorView, lcPMoreBtn,
          lcPShaeBtn, remainWidthFillingView, textLikeCount);
    }
    // Only a break reaches this line, so missingId is set; a tree lacking lcPMoreBtn, for example,
    // gives "Missing required view with ID: lcPMoreBtn".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
