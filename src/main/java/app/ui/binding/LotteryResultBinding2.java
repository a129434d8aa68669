/*
 * Binds the lottery_result2 layout: the inflate() overloads create the tree, and bind() resolves
 * the result icon, result name and submit button under a LinearLayout root and stores them as
 * final fields. Lookups run in a fixed order and stop at the first view that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;

/**
 * Typed handles to R.layout.lottery_result2: a LinearLayout root with three required children.
 */
public final class LotteryResultBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView resultIcon;

  @NonNull
  public final TextView resultName;

  @NonNull
  public final CanvasClipTextView submitButton;

  private LotteryResultBinding2(@NonNull LinearLayout rootView, @NonNull ImageView resultIcon,
      @NonNull TextView resultName, @NonNull CanvasClipTextView submitButton) {
    this.rootView = rootView;
    this.resultIcon = resultIcon;
    this.resultName = resultName;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LotteryResultBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LotteryResultBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but never attaching here keeps the returned View as the layout's root,
    // which bind() relies on. Attaching, when requested, follows through addView and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.lottery_result2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LotteryResultBinding2 bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingName;
    // Each reported name is the resource ID rather than the field name. For example, if resultIcon
    // is found but resultName is not, the exception reads "Missing required view with ID:
    // lcLotteryResultNameTv" and the submit button is not looked up.
    missingId: {
      missingName = "lcLotteryResultIv";
      ImageView resultIcon = rootView.findViewById(R.id.lcLotteryResultIv);
      if (resultIcon == null) {
        break missingId;
      }

      missingName = "lcLotteryResultNameTv";
      TextView resultName = rootView.findViewById(R.id.lcLotteryResultNameTv);
      if (resultName == null) {
        break missingId;
      }

      missingName = "lcLotterySubmitBtn";
      CanvasClipTextView submitButton = rootView.findViewById(R.id.lcLotterySubmitBtn);
      if (submitButton == null) {
        break missingId;
      }

      // The LinearLayout cast is evaluated only after all three lookups succeed, so a wrong root
      // type fails with ClassCastException.
      return new LotteryResultBinding2((LinearLayout) rootView, resultIcon, resultName,
          submitButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
