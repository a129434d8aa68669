/*
 * Binds the radio_button_item layout, a RelativeLayout root with three child views found by ID.
 * Callers reach bind through inflate or call it on an existing view. bind returns a populated
 * instance or throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

public final class RadioButtonItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView button;

  @NonNull
  public final ImageView redDot;

  @NonNull
  public final View rightHolder;

  private RadioButtonItemBinding(@NonNull RelativeLayout root, @NonNull ImageView button,
      @NonNull ImageView redDot, @NonNull View rightHolder) {
    this.root = root;
    this.button = button;
    this.redDot = redDot;
    this.rightHolder = rightHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static RadioButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. When attaching, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.radio_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioButtonItemBinding bind(@NonNull View rootView) {
    int id;
    // Name of the first required view that is missing
    String missingId;
    // Checked in the order lcRdbButton, lcRdbRedDot, lcRdbRightHolder. The first null ends the
    // search and is the ID reported.
    missingId: {
      id = R.id.lcRdbButton;
      missingId = "lcRdbButton";
      ImageView button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.lcRdbRedDot;
      missingId = "lcRdbRedDot";
      ImageView redDot = rootView.findViewById(id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.lcRdbRightHolder;
      missingId = "lcRdbRightHolder";
      View rightHolder = rootView.findViewById(id);
      if (rightHolder == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new RadioButtonItemBinding((RelativeLayout) rootView, button, redDot, rightHolder);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
