/*
 * Gives typed access to the coupon_dialog_2 layout: a RelativeLayout root with a close image, a
 * CouponWebView and a loading text view. inflate creates the views and hands the root to bind,
 * which checks the three children in order and throws a NullPointerException naming the first
 * absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;
import com.zaltenex.edu.module.coupon.widget.CouponWebView;

public final class CouponDialogBinding2 implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView closeIv;

  @androidx.annotation.NonNull
  public final CouponWebView webView;

  @androidx.annotation.NonNull
  public final TextView loadingView;

  private CouponDialogBinding2(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull ImageView closeIv,
      @androidx.annotation.NonNull CouponWebView webView,
      @androidx.annotation.NonNull TextView loadingView) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.webView = webView;
    this.loadingView = loadingView;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static CouponDialogBinding2 inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static CouponDialogBinding2 inflate(
      @androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view equal to the layout root, which bind
    // then casts; attachment is done manually afterwards.
    View root = inflater.inflate(R.layout.coupon_dialog_2, parent, false);
    // Requires a non-null parent whenever attachment is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static CouponDialogBinding2 bind(@androidx.annotation.NonNull View rootView) {
    // Name of the first required view that is not found.
    String missingId;
    // Checks run close button, then web view, then loading view. For example, if
    // lcDialogCouponWebview is absent, missingId holds that name at the break and lcPLoadingView
    // is never looked up.
    missingId: {
      missingId = "lcDialogCouponCloseP";
      ImageView closeIv = rootView.findViewById(R.id.lcDialogCouponCloseP);
      if (closeIv == null) {
        break missingId;
      }

      missingId = "lcDialogCouponWebview";
      CouponWebView webView = rootView.findViewById(R.id.lcDialogCouponWebview);
      if (webView == null) {
        break missingId;
      }

      missingId = "lcPLoadingView";
      TextView loadingView = rootView.findViewById(R.id.lcPLoadingView);
      if (loadingView == null) {
        break missingId;
      }

      // Construction happens only after all three lookups succeed, and the root must be a
      // RelativeLayout for the cast.
      return new CouponDialogBinding2((RelativeLayout) rootView, closeIv, webView, loadingView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
