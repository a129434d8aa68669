/*
 * Binds the dialog_common_full layout, whose root is a LinearLayout, to eight typed child fields:
 * title and content areas, the title and message text, a divider, and a button row with left and
 * right buttons. The two inflate overloads produce the view tree and pass it to bind; bind may
 * also be called with a tree obtained elsewhere. bind finds each view by ID under the root, builds
 * the instance once all eight lookups succeed, and otherwise throws naming the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

public final class DialogCommonFullBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with the LinearLayout type
   * instead of plain View, so callers can use it as a LinearLayout without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view type under this ID satisfies bind.
   */
  @NonNull
  public final View lcDlgCommonButtonDivider;

  @NonNull
  public final LinearLayout lcDlgCommonButtonLayout;

  @NonNull
  public final LinearLayout lcDlgCommonContentLayout;

  @NonNull
  public final TextView lcDlgCommonLeftBtn;

  @NonNull
  public final TextView lcDlgCommonMessage;

  @NonNull
  public final TextView lcDlgCommonRightBtn;

  @NonNull
  public final TextView lcDlgCommonTitle;

  @NonNull
  public final LinearLayout lcDlgCommonTitleLayout;

  private DialogCommonFullBinding(@NonNull LinearLayout rootView,
      @NonNull View lcDlgCommonButtonDivider, @NonNull LinearLayout lcDlgCommonButtonLayout,
      @NonNull LinearLayout lcDlgCommonContentLayout, @NonNull TextView lcDlgCommonLeftBtn,
      @NonNull TextView lcDlgCommonMessage, @NonNull TextView lcDlgCommonRightBtn,
      @NonNull TextView lcDlgCommonTitle, @NonNull LinearLayout lcDlgCommonTitleLayout) {
    this.rootView = rootView;
    this.lcDlgCommonButtonDivider = lcDlgCommonButtonDivider;
    this.lcDlgCommonButtonLayout = lcDlgCommonButtonLayout;
    this.lcDlgCommonContentLayout = lcDlgCommonContentLayout;
    this.lcDlgCommonLeftBtn = lcDlgCommonLeftBtn;
    this.lcDlgCommonMessage = lcDlgCommonMessage;
    this.lcDlgCommonRightBtn = lcDlgCommonRightBtn;
    this.lcDlgCommonTitle = lcDlgCommonTitle;
    this.lcDlgCommonTitleLayout = lcDlgCommonTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonFullBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller then places getRoot
    // wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common_full, parent, false);
    // Attaching here instead of through the inflater keeps the inflated root as the value that
    // bind receives; a true flag with a null parent fails with a NullPointerException on this
    // call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonFullBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by name.
    String missingId;
    missingId: {
      // Each step stores the name before searching, so after a break missingId holds the ID that
      // returned null; if the layout lacked only lcDlgCommonTitleLayout, seven lookups would pass
      // and the message would end in that name.
      missingId = "lcDlgCommonButtonDivider";
      View lcDlgCommonButtonDivider = rootView.findViewById(R.id.lcDlgCommonButtonDivider);
      if (lcDlgCommonButtonDivider == null) {
        break missingId;
      }

      missingId = "lcDlgCommonButtonLayout";
      LinearLayout lcDlgCommonButtonLayout = rootView.findViewById(R.id.lcDlgCommonButtonLayout);
      if (lcDlgCommonButtonLayout == null) {
        break missingId;
      }

      missingId = "lcDlgCommonContentLayout";
      LinearLayout lcDlgCommonContentLayout = rootView.findViewById(R.id.lcDlgCommonContentLayout);
      if (lcDlgCommonContentLayout == null) {
        break missingId;
      }

      missingId = "lcDlgCommonLeftBtn";
      TextView lcDlgCommonLeftBtn = rootView.findViewById(R.id.lcDlgCommonLeftBtn);
      if (lcDlgCommonLeftBtn == null) {
        break missingId;
      }

      missingId = "lcDlgCommonMessage";
      TextView lcDlgCommonMessage = rootView.findViewById(R.id.lcDlgCommonMessage);
      if (lcDlgCommonMessage == null) {
        break missingId;
      }

      missingId = "lcDlgCommonRightBtn";
      TextView lcDlgCommonRightBtn = rootView.findViewById(R.id.lcDlgCommonRightBtn);
      if (lcDlgCommonRightBtn == null) {
        break missingId;
      }

      missingId = "lcDlgCommonTitle";
      TextView lcDlgCommonTitle = rootView.findViewById(R.id.lcDlgCommonTitle);
      if (lcDlgCommonTitle == null) {
        break missingId;
      }

      missingId = "lcDlgCommonTitleLayout";
      LinearLayout lcDlgCommonTitleLayout = rootView.findViewById(R.id.lcDlgCommonTitleLayout);
      if (lcDlgCommonTitleLayout == null) {
        break missingId;
      }

      return new DialogCommonFullBinding((LinearLayout) rootView, lcDlgCommonButtonDivider,
          lcDlgCommonButtonLayout, lcDlgCommonContentLayout, lcDlgCommonLeftBtn, lcDlgCommonMessage,
          lcDlgCommonRightBtn, lcDlgCommonTitle, lcDlgCommonTitleLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
