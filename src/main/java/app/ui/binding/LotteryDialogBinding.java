/*
 * Binds the lottery_dialog layout, whose root must be a RelativeLayout. Both inflate overloads end
 * in bind, which looks up eight views by ID in a fixed order. It stops with a NullPointerException
 * naming the first ID it cannot find. If all eight are found, it passes them to the private
 * constructor, and the final fields keep them for the life of the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltenex.edu.R;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;

import androidx.viewbinding.ViewBinding;

public final class LotteryDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView lotteryEmptyIcon;

  @NonNull
  public final ImageView lotteryResultIcon;

  @NonNull
  public final LinearLayout lotteryResultLayout;

  @NonNull
  public final TextView lotteryResultNameText;

  @NonNull
  public final CanvasClipTextView lotterySubmitButton;

  /**
   * Typed TextView. The view with ID lcTitleIv must be a TextView or a subclass, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final TextView titleIcon;

  /**
   * Arguments are positional and match bind's call. descText, lotteryResultNameText and titleIcon
   * are all TextView, and the three icons are all ImageView, so reordering them still compiles.
   */
  private LotteryDialogBinding(@NonNull RelativeLayout root, @NonNull ImageView closeIcon,
      @NonNull TextView descText, @NonNull ImageView lotteryEmptyIcon,
      @NonNull ImageView lotteryResultIcon, @NonNull LinearLayout lotteryResultLayout,
      @NonNull TextView lotteryResultNameText,
      @NonNull CanvasClipTextView lotterySubmitButton,
      @NonNull TextView titleIcon) {
    this.root = root;
    this.closeIcon = closeIcon;
    this.descText = descText;
    this.lotteryEmptyIcon = lotteryEmptyIcon;
    this.lotteryResultIcon = lotteryResultIcon;
    this.lotteryResultLayout = lotteryResultLayout;
    this.lotteryResultNameText = lotteryResultNameText;
    this.lotterySubmitButton = lotterySubmitButton;
    this.titleIcon = titleIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LotteryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LotteryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root, not the parent, is returned. The parent,
    // when given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.lottery_dialog, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LotteryDialogBinding bind(@NonNull View rootView) {
    // Holds the ID name of the view being looked up, reported if it is missing.
    String missingId;
    // A failed lookup breaks out of this block and falls through to the throw with missingId
    // unchanged.
    missingId: {
      missingId = "lcCloseIv";
      ImageView closeIcon = rootView.findViewById(R.id.lcCloseIv);
      if (closeIcon == null) {
        break missingId;
      }

      missingId = "lcDescTv";
      TextView descText = rootView.findViewById(R.id.lcDescTv);
      if (descText == null) {
        break missingId;
      }

      missingId = "lcLotteryEmptyIv";
      ImageView lotteryEmptyIcon = rootView.findViewById(R.id.lcLotteryEmptyIv);
      if (lotteryEmptyIcon == null) {
        break missingId;
      }

      missingId = "lcLotteryResultIv";
      ImageView lotteryResultIcon = rootView.findViewById(R.id.lcLotteryResultIv);
      if (lotteryResultIcon == null) {
        break missingId;
      }

      missingId = "lcLotteryResultLayout";
      LinearLayout lotteryResultLayout = rootView.findViewById(R.id.lcLotteryResultLayout);
      if (lotteryResultLayout == null) {
        break missingId;
      }

      missingId = "lcLotteryResultNameTv";
      TextView lotteryResultNameText = rootView.findViewById(R.id.lcLotteryResultNameTv);
      if (lotteryResultNameText == null) {
        break missingId;
      }

      missingId = "lcLotterySubmitBtn";
      CanvasClipTextView lotterySubmitButton = rootView.findViewById(R.id.lcLotterySubmitBtn);
      if (lotterySubmitButton == null) {
        break missingId;
      }

      missingId = "lcTitleIv";
      TextView titleIcon = rootView.findViewById(R.id.lcTitleIv);
      if (titleIcon == null) {
        break missingId;
      }

      // Runs only when all eight lookups find a view. The cast needs the layout's top view to be a
      // RelativeLayout.
      return new LotteryDialogBinding((RelativeLayout) rootView, closeIcon, descText,
          lotteryEmptyIcon, lotteryResultIcon, lotteryResultLayout, lotteryResultNameText,
          lotterySubmitButton, titleIcon);
    }
    // Example: if lcCloseIv and lcDescTv are found but lcLotteryEmptyIv is not, the message is
    // Missing required view with ID: lcLotteryEmptyIv, and the five later IDs are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
