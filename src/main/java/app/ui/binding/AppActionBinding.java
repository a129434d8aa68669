/*
 * Holds typed references to the three child views of R.layout.app_action under its RelativeLayout
 * root, so callers reach them without their own lookups. Both inflate overloads build the view
 * tree and pass it to bind. bind looks each id up once, in a fixed order, and either returns a
 * fully populated instance or throws. The constructor is private and reached only from bind after
 * every null check, so no public field of an instance is ever null.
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

public final class AppActionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * 关闭
   */
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView showLeftBtn;

  /**
   * A FrameLayout container rather than an image, found under lcAppActionShowRight; views placed
   * inside it at runtime are not tracked by this binding.
   */
  @NonNull
  public final FrameLayout showRightFl;

  private AppActionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeBtn,
                           @NonNull ImageView showLeftBtn, @NonNull FrameLayout showRightFl) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.showLeftBtn = showLeftBtn;
    this.showRightFl = showRightFl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from the parent's type,
    // while false leaves attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.app_action, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActionBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      ImageView closeBtn = rootView.findViewById(R.id.lcAppActionClose);
      if (closeBtn == null) {
        missingId = "lcAppActionClose";
        break missingId;
      }

      ImageView showLeftBtn = rootView.findViewById(R.id.lcAppActionShowLeft);
      if (showLeftBtn == null) {
        missingId = "lcAppActionShowLeft";
        break missingId;
      }

      FrameLayout showRightFl = rootView.findViewById(R.id.lcAppActionShowRight);
      if (showRightFl == null) {
        missingId = "lcAppActionShowRight";
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with ClassCastException even when all three ids were found.
      return new AppActionBinding((RelativeLayout) rootView, closeBtn, showLeftBtn, showRightFl);
    }
    // Reached only through a break, so missingId always holds the first absent id, and ids after
    // it are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
