/*
 * Binds the closeable_dialog layout by resolving nine children of a LinearLayout root. These are
 * the title and content containers, an icon, title and message text, a close image, and left and
 * right Button views inside a button container. inflate either leaves the tree detached or adds it
 * to the given parent, then calls bind, and bind can also wrap a tree inflated elsewhere. The
 * views are stored in final fields, so a binding stays tied to the one tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltenex.edu.R;

import androidx.viewbinding.ViewBinding;

public final class CloseableDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView icon;

  /**
   * The result of findViewById is cast to Button on assignment, so a view of another type under
   * lcDlgCommonLeftBtn or lcDlgCommonRightBtn throws ClassCastException.
   */
  @NonNull
  public final Button leftButton;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  private CloseableDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull ImageView closeButton,
      @NonNull RelativeLayout contentLayout, @NonNull ImageView icon,
      @NonNull Button leftButton, @NonNull TextView message, @NonNull Button rightButton,
      @NonNull TextView title, @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.icon = icon;
    this.leftButton = leftButton;
    this.message = message;
    this.rightButton = rightButton;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloseableDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloseableDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the inflater uses parent only for layout params. Attaching,
    // when asked, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.closeable_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloseableDialogBinding bind(@NonNull View rootView) {
    // Each lookup first records its ID in missingId, and a null result breaks out of the labeled
    // block so the exception reports that ID. The order only decides which ID is named: if both
    // title views are absent, lcDlgCommonTitle is reported, not lcDlgCommonTitleLayout.
    String missingId;
    missing: {
      missingId = "lcDlgCommonButtonLayout";
      LinearLayout buttonLayout = rootView.findViewById(R.id.lcDlgCommonButtonLayout);
      if (buttonLayout == null) {
        break missing;
      }
      missingId = "lcDlgCommonCloseBtn";
      ImageView closeButton = rootView.findViewById(R.id.lcDlgCommonCloseBtn);
      if (closeButton == null) {
        break missing;
      }
      missingId = "lcDlgCommonContentLayout";
      RelativeLayout contentLayout = rootView.findViewById(R.id.lcDlgCommonContentLayout);
      if (contentLayout == null) {
        break missing;
      }
      missingId = "lcDlgCommonIcon";
      ImageView icon = rootView.findViewById(R.id.lcDlgCommonIcon);
      if (icon == null) {
        break missing;
      }
      missingId = "lcDlgCommonLeftBtn";
      Button leftButton = rootView.findViewById(R.id.lcDlgCommonLeftBtn);
      if (leftButton == null) {
        break missing;
      }
      missingId = "lcDlgCommonMessage";
      TextView message = rootView.findViewById(R.id.lcDlgCommonMessage);
      if (message == null) {
        break missing;
      }
      missingId = "lcDlgCommonRightBtn";
      Button rightButton = rootView.findViewById(R.id.lcDlgCommonRightBtn);
      if (rightButton == null) {
        break missing;
      }
      missingId = "lcDlgCommonTitle";
      TextView title = rootView.findViewById(R.id.lcDlgCommonTitle);
      if (title == null) {
        break missing;
      }
      missingId = "lcDlgCommonTitleLayout";
      RelativeLayout titleLayout = rootView.findViewById(R.id.lcDlgCommonTitleLayout);
      if (titleLayout == null) {
        break missing;
      }
      // rootView is cast to LinearLayout, which matches the return type of getRoot.
      return new CloseableDialogBinding((LinearLayout) rootView, buttonLayout, closeButton,
          contentLayout, icon, leftButton, message, rightButton, title, titleLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
