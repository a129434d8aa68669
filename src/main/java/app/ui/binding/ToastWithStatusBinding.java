/*
 * Binds a toast layout with a status image and a message, rooted in a RelativeLayout. inflate
 * builds the view and optionally attaches it. bind looks up both children in order and reports the
 * first missing one by name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

public final class ToastWithStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  private ToastWithStatusBinding(@NonNull RelativeLayout root, @NonNull ImageView icon,
      @NonNull TextView message) {
    this.root = root;
    this.icon = icon;
    this.message = message;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ToastWithStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastWithStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params at this point; addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.toast_with_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastWithStatusBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its view so a missing one can be reported.
    String missingId;
    missing: {
      missingId = "ivToastStatus";
      ImageView icon = rootView.findViewById(R.id.ivToastStatus);
      if (icon == null) {
        break missing;
      }

      missingId = "tvToastMsg";
      // This layout's message id is tvToastMsg, not the lcToastTvToastMsg used by ToastBinding, so
      // each binding works only with its own layout.
      TextView message = rootView.findViewById(R.id.tvToastMsg);
      if (message == null) {
        break missing;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new ToastWithStatusBinding((RelativeLayout) rootView, icon, message);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
