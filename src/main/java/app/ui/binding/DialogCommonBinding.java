/*
 * Binds the seven views of the dialog_common layout, title, subtitle, message, a line view, a
 * button row and its left and right buttons, to fields of a single object. Creation goes through
 * inflate or bind; both reach bind, which looks the views up beneath the root and constructs the
 * instance only when all seven are found. The private constructor together with the checks in bind
 * means every field of a created instance is set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lcDlgCommonButtonLayout;

  @NonNull
  public final TextView lcDlgCommonLeftBtn;

  /**
   * Declared as plain View, so bind accepts any view type under this ID, unlike the TextView and
   * LinearLayout fields, where a view of another type makes the assignment in bind throw a
   * ClassCastException.
   */
  @NonNull
  public final View lcDlgCommonLine;

  @NonNull
  public final TextView lcDlgCommonMessage;

  @NonNull
  public final TextView lcDlgCommonRightBtn;

  @NonNull
  public final TextView lcDlgCommonSubtitle;

  @NonNull
  public final TextView lcDlgCommonTitle;

  private DialogCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout lcDlgCommonButtonLayout, @NonNull TextView lcDlgCommonLeftBtn,
      @NonNull View lcDlgCommonLine, @NonNull TextView lcDlgCommonMessage,
      @NonNull TextView lcDlgCommonRightBtn, @NonNull TextView lcDlgCommonSubtitle,
      @NonNull TextView lcDlgCommonTitle) {
    this.rootView = rootView;
    this.lcDlgCommonButtonLayout = lcDlgCommonButtonLayout;
    this.lcDlgCommonLeftBtn = lcDlgCommonLeftBtn;
    this.lcDlgCommonLine = lcDlgCommonLine;
    this.lcDlgCommonMessage = lcDlgCommonMessage;
    this.lcDlgCommonRightBtn = lcDlgCommonRightBtn;
    this.lcDlgCommonSubtitle = lcDlgCommonSubtitle;
    this.lcDlgCommonTitle = lcDlgCommonTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached afterwards only on request, so bind receives
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by name.
    String missingId;
    missingId: {
      // Lookups run in the order of the constructor arguments; when more than one view is absent,
      // only the first in this order is named, for example lcDlgCommonButtonLayout if both it and
      // lcDlgCommonTitle are missing.
      missingId = "lcDlgCommonButtonLayout";
      LinearLayout lcDlgCommonButtonLayout = rootView.findViewById(R.id.lcDlgCommonButtonLayout);
      if (lcDlgCommonButtonLayout == null) {
        break missingId;
      }

      missingId = "lcDlgCommonLeftBtn";
      TextView lcDlgCommonLeftBtn = rootView.findViewById(R.id.lcDlgCommonLeftBtn);
      if (lcDlgCommonLeftBtn == null) {
        break missingId;
      }

      missingId = "lcDlgCommonLine";
      View lcDlgCommonLine = rootView.findViewById(R.id.lcDlgCommonLine);
      if (lcDlgCommonLine == null) {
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

      missingId = "lcDlgCommonSubtitle";
      TextView lcDlgCommonSubtitle = rootView.findViewById(R.id.lcDlgCommonSubtitle);
      if (lcDlgCommonSubtitle == null) {
        break missingId;
      }

      missingId = "lcDlgCommonTitle";
      TextView lcDlgCommonTitle = rootView.findViewById(R.id.lcDlgCommonTitle);
      if (lcDlgCommonTitle == null) {
        break missingId;
      }

      return new DialogCommonBinding((RelativeLayout) rootView, lcDlgCommonButtonLayout,
          lcDlgCommonLeftBtn, lcDlgCommonLine, lcDlgCommonMessage, lcDlgCommonRightBtn,
          lcDlgCommonSubtitle, lcDlgCommonTitle);
    }
    // Reached only through a break, since the block otherwise ends in a return; concat appends the
    // last assigned name to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
