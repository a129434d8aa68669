/*
 * Holds typed references to the views of the course_pop_window layout so callers reach them as
 * fields instead of looking each one up by ID. Both inflate overloads build the view tree from the
 * layout resource and pass its root to bind. bind finds twenty views under that root and stops at
 * the first one it cannot find. If all twenty are found, it hands them with the root to the
 * private constructor. Every field is final and set once, so a binding never changes after it is
 * built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.edu.R;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.PriceView;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasImageView;
import com.lorlanex.android.platform.widgets.flowlayout.TagFlowLayout;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Implements the AndroidX ViewBinding contract, which asks only for getRoot. The constructor is
 * private, so instances come only from the static inflate and bind factories.
 */
public final class CoursePopWindowBinding implements ViewBinding {
  /**
   * The layout's top view, which is the same view that was passed to bind. It is private and
   * exposed through getRoot, which narrows the return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout courseContainsGoodsLayout;

  @NonNull
  public final TagFlowLayout courseContainsServiceLayout;

  @NonNull
  public final MediumBoldTextView coursePopWindowBuyText;

  @NonNull
  public final RecyclerView coursePopWindowFlowList;

  @NonNull
  public final NestedScrollView coursePopWindowScrollView;

  @NonNull
  public final View coursePopWindowSelectNoticeDivider;

  @NonNull
  public final MediumBoldTextView coursePopWindowSelectNoticeText;

  @NonNull
  public final RecyclerView giftRecyclerView;

  /**
   * Bound to the ID goodsAmount, while goodsAmountLayout below is bound to goodsAmountView.
   */
  @NonNull
  public final AppCompatEditText goodsAmountEdit;

  @NonNull
  public final ConstraintLayout goodsAmountLayout;

  @NonNull
  public final ImageView iconIncrease;

  @NonNull
  public final ImageView iconReduce;

  /**
   * Found under the ID ivTeacherAvatar. Several fields here are named differently from their
   * layout IDs, and the missing-view message in bind always uses the ID, not the field name.
   */
  @NonNull
  public final CanvasImageView teacherAvatarView;

  @NonNull
  public final LoadingDataStatusView statusView;

  @NonNull
  public final MediumBoldTextView courseNameText;

  @NonNull
  public final PriceView priceFinalView;

  @NonNull
  public final TextView priceOriginalText;

  @NonNull
  public final LinearLayout giftContentLayout;

  @NonNull
  public final LinearLayout serviceContentLayout;

  /**
   * Takes the views by position, in the same order bind passes them. Several parameters share a
   * type: three MediumBoldTextView, three LinearLayout, two RecyclerView and two ConstraintLayout.
   * Swapping two of these arguments still compiles but stores the wrong view in a field.
   */
  private CoursePopWindowBinding(@NonNull FrameLayout root,
      @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayout courseContainsGoodsLayout,
      @NonNull TagFlowLayout courseContainsServiceLayout,
      @NonNull MediumBoldTextView coursePopWindowBuyText,
      @NonNull RecyclerView coursePopWindowFlowList,
      @NonNull NestedScrollView coursePopWindowScrollView,
      @NonNull View coursePopWindowSelectNoticeDivider,
      @NonNull MediumBoldTextView coursePopWindowSelectNoticeText,
      @NonNull RecyclerView giftRecyclerView, @NonNull AppCompatEditText goodsAmountEdit,
      @NonNull ConstraintLayout goodsAmountLayout, @NonNull ImageView iconIncrease,
      @NonNull ImageView iconReduce, @NonNull CanvasImageView teacherAvatarView,
      @NonNull LoadingDataStatusView statusView,
      @NonNull MediumBoldTextView courseNameText, @NonNull PriceView priceFinalView,
      @NonNull TextView priceOriginalText, @NonNull LinearLayout giftContentLayout,
      @NonNull LinearLayout serviceContentLayout) {
    // Only stores references. No listener, text or visibility is set here, so callers configure
    // the views after binding.
    this.root = root;
    this.contentLayout = contentLayout;
    this.courseContainsGoodsLayout = courseContainsGoodsLayout;
    this.courseContainsServiceLayout = courseContainsServiceLayout;
    this.coursePopWindowBuyText = coursePopWindowBuyText;
    this.coursePopWindowFlowList = coursePopWindowFlowList;
    this.coursePopWindowScrollView = coursePopWindowScrollView;
    this.coursePopWindowSelectNoticeDivider = coursePopWindowSelectNoticeDivider;
    this.coursePopWindowSelectNoticeText = coursePopWindowSelectNoticeText;
    this.giftRecyclerView = giftRecyclerView;
    this.goodsAmountEdit = goodsAmountEdit;
    this.goodsAmountLayout = goodsAmountLayout;
    this.iconIncrease = iconIncrease;
    this.iconReduce = iconReduce;
    this.teacherAvatarView = teacherAvatarView;
    this.statusView = statusView;
    this.courseNameText = courseNameText;
    this.priceFinalView = priceFinalView;
    this.priceOriginalText = priceOriginalText;
    this.giftContentLayout = giftContentLayout;
    this.serviceContentLayout = serviceContentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static CoursePopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the root gets no LayoutParams from a parent. The
    // caller must add the returned root to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoursePopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that inflate returns the layout's own root rather
    // than the parent. When a parent is given, LayoutInflater uses it only to build matching
    // LayoutParams for that root.
    View root = inflater.inflate(R.layout.course_pop_window, parent, false);
    // parent must be non-null whenever attachToParent is true; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root in both cases, so a layout missing any required ID fails here
    // with bind's exception.
    return bind(root);
  }

  /**
   * Each lookup uses findViewById, which searches rootView and its descendants, including rootView
   * itself. Assigning the result to a typed local casts it, so a view of another class under a
   * matching ID throws ClassCastException.
   */
  @NonNull
  public static CoursePopWindowBinding bind(@NonNull View rootView) {
    // Holds the ID name of the view being looked up, reported if it is missing.
    String missingId;
    // Each failed lookup breaks out of this labeled block. That skips the return and reaches the
    // throw below, with missingId still naming the ID that failed.
    missingId: {
      // missingId is set just before each lookup, so it names the lookup in progress. For example,
      // if contentView is found but courseContainsGoodsView is not, the message ends with
      // courseContainsGoodsView.
      missingId = "contentView";
      ConstraintLayout contentLayout = rootView.findViewById(R.id.contentView);
      if (contentLayout == null) {
        break missingId;
      }

      missingId = "courseContainsGoodsView";
      LinearLayout courseContainsGoodsLayout = rootView.findViewById(R.id.courseContainsGoodsView);
      if (courseContainsGoodsLayout == null) {
        break missingId;
      }

      missingId = "courseContainsService";
      TagFlowLayout courseContainsServiceLayout = rootView.findViewById(R.id.courseContainsService);
      if (courseContainsServiceLayout == null) {
        break missingId;
      }

      missingId = "coursePopWindowBuyView";
      MediumBoldTextView coursePopWindowBuyText = rootView.findViewById(R.id.coursePopWindowBuyView);
      if (coursePopWindowBuyText == null) {
        break missingId;
      }

      missingId = "coursePopWindowFlowlayout";
      RecyclerView coursePopWindowFlowList = rootView.findViewById(R.id.coursePopWindowFlowlayout);
      if (coursePopWindowFlowList == null) {
        break missingId;
      }

      missingId = "coursePopWindowScrollView";
      NestedScrollView coursePopWindowScrollView = rootView.findViewById(R.id.coursePopWindowScrollView);
      if (coursePopWindowScrollView == null) {
        break missingId;
      }

      missingId = "coursePopWindowSelectNoticeDivideView";
      View coursePopWindowSelectNoticeDivider =
          rootView.findViewById(R.id.coursePopWindowSelectNoticeDivideView);
      if (coursePopWindowSelectNoticeDivider == null) {
        break missingId;
      }

      missingId = "coursePopWindowSelectNoticeView";
      MediumBoldTextView coursePopWindowSelectNoticeText =
          rootView.findViewById(R.id.coursePopWindowSelectNoticeView);
      if (coursePopWindowSelectNoticeText == null) {
        break missingId;
      }

      missingId = "giftRecyclerView";
      RecyclerView giftRecyclerView = rootView.findViewById(R.id.giftRecyclerView);
      if (giftRecyclerView == null) {
        break missingId;
      }

      missingId = "goodsAmount";
      AppCompatEditText goodsAmountEdit = rootView.findViewById(R.id.goodsAmount);
      if (goodsAmountEdit == null) {
        break missingId;
      }

      missingId = "goodsAmountView";
      ConstraintLayout goodsAmountLayout = rootView.findViewById(R.id.goodsAmountView);
      if (goodsAmountLayout == null) {
        break missingId;
      }

      missingId = "iconIncrease";
      ImageView iconIncrease = rootView.findViewById(R.id.iconIncrease);
      if (iconIncrease == null) {
        break missingId;
      }

      missingId = "iconReduce";
      ImageView iconReduce = rootView.findViewById(R.id.iconReduce);
      if (iconReduce == null) {
        break missingId;
      }

      missingId = "ivTeacherAvatar";
      CanvasImageView teacherAvatarView = rootView.findViewById(R.id.ivTeacherAvatar);
      if (teacherAvatarView == null) {
        break missingId;
      }

      missingId = "statusView";
      LoadingDataStatusView statusView = rootView.findViewById(R.id.statusView);
      if (statusView == null) {
        break missingId;
      }

      missingId = "tvCourseName";
      MediumBoldTextView courseNameText = rootView.findViewById(R.id.tvCourseName);
      if (courseNameText == null) {
        break missingId;
      }

      missingId = "tvPriceFinal";
      PriceView priceFinalView = rootView.findViewById(R.id.tvPriceFinal);
      if (priceFinalView == null) {
        break missingId;
      }

      missingId = "tvPriceOriginal";
      TextView priceOriginalText = rootView.findViewById(R.id.tvPriceOriginal);
      if (priceOriginalText == null) {
        break missingId;
      }

      missingId = "viewGiftContent";
      LinearLayout giftContentLayout = rootView.findViewById(R.id.viewGiftContent);
      if (giftContentLayout == null) {
        break missingId;
      }

      missingId = "viewServiceContent";
      LinearLayout serviceContentLayout = rootView.findViewById(R.id.viewServiceContent);
      if (serviceContentLayout == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. The cast requires the layout's top view to
      // be a FrameLayout; any other type throws ClassCastException.
      return new CoursePopWindowBinding((FrameLayout) rootView, contentLayout,
          courseContainsGoodsLayout, courseContainsServiceLayout, coursePopWindowBuyText,
          coursePopWindowFlowList, coursePopWindowScrollView, coursePopWindowSelectNoticeDivider,
          coursePopWindowSelectNoticeText, giftRecyclerView, goodsAmountEdit, goodsAmountLayout,
          iconIncrease, iconReduce, teacherAvatarView, statusView, courseNameText, priceFinalView,
          priceOriginalText, giftContentLayout, serviceContentLayout);
    }
    // Reports only the first missing ID, because the later IDs are never looked up. Fixing one
    // missing view can therefore reveal another on the next run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
