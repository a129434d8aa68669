/*
 * Binds the common_dialog2 layout by resolving nine children of a LinearLayout root. These are a
 * divider, the button, content and title containers, an icon, title and message text, and left and
 * right buttons typed as TextView. inflate creates the tree, attaches it to the parent only on
 * request and then calls bind, and bind also accepts a tree inflated elsewhere. The IDs match
 * those of closeable_dialog, except that this layout has lcDlgCommonButtonDivider and no close
 * button, and its content and title containers are LinearLayout.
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

import com.zaltenex.edu.R;

import androidx.viewbinding.ViewBinding;

public final class CommonDialogBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class can sit under lcDlgCommonButtonDivider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleLayout;

  private CommonDialogBinding2(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull LinearLayout buttonLayout, @NonNull LinearLayout contentLayout,
      @NonNull ImageView icon, @NonNull TextView leftButton, @NonNull TextView message,
      @NonNull TextView rightButton, @NonNull TextView title,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.buttonLayout = buttonLayout;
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
  public static CommonDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. addView then attaches when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.common_dialog2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogBinding2 bind(@NonNull View rootView) {
    // The labeled block lets one throw serve all nine checks. missingId is set before each lookup,
    // and a null result jumps past the return. If the divider is missing, lookups stop there and
    // the message ends with lcDlgCommonButtonDivider.
    String missingId;
    missing: {
      missingId = "lcDlgCommonButtonDivider";
      View divider = rootView.findViewById(R.id.lcDlgCommonButtonDivider);
      if (divider == null) {
        break missing;
      }
      missingId = "lcDlgCommonButtonLayout";
      LinearLayout buttonLayout = rootView.findViewById(R.id.lcDlgCommonButtonLayout);
      if (buttonLayout == null) {
        break missing;
      }
      missingId = "lcDlgCommonContentLayout";
      LinearLayout contentLayout = rootView.findViewById(R.id.lcDlgCommonContentLayout);
      if (contentLayout == null) {
        break missing;
      }
      missingId = "lcDlgCommonIcon";
      ImageView icon = rootView.findViewById(R.id.lcDlgCommonIcon);
      if (icon == null) {
        break missing;
      }
      missingId = "lcDlgCommonLeftBtn";
      // Assigning to TextView also accepts subclasses such as Button, so either kind of view works
      // under lcDlgCommonLeftBtn and lcDlgCommonRightBtn.
      TextView leftButton = rootView.findViewById(R.id.lcDlgCommonLeftBtn);
      if (leftButton == null) {
        break missing;
      }
      missingId = "lcDlgCommonMessage";
      TextView message = rootView.findViewById(R.id.lcDlgCommonMessage);
      if (message == null) {
        break missing;
      }
      missingId = "lcDlgCommonRightBtn";
      TextView rightButton = rootView.findViewById(R.id.lcDlgCommonRightBtn);
      if (rightButton == null) {
        break missing;
      }
      missingId = "lcDlgCommonTitle";
      TextView title = rootView.findViewById(R.id.lcDlgCommonTitle);
      if (title == null) {
        break missing;
      }
      missingId = "lcDlgCommonTitleLayout";
      LinearLayout titleLayout = rootView.findViewById(R.id.lcDlgCommonTitleLayout);
      if (titleLayout == null) {
        break missing;
      }
      // The cast requires a LinearLayout root, which is the type getRoot returns.
      return new CommonDialogBinding2((LinearLayout) rootView, divider, buttonLayout, contentLayout,
          icon, leftButton, message, rightButton, title, titleLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
