/*
 * Holds typed references to the views of the gesture_view layout so callers reach them without
 * repeated lookups. Either inflate overload builds the layout and hands the new root to bind. Bind
 * finds the three required child views and passes them with the root to the private constructor;
 * it can also be called directly on an already inflated view. The fields are final, so a binding
 * always points at the views found when it was made.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;
import com.zaltenex.edu.module.gesture.view.GestureViewV2;

public final class GestureViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it already typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GestureViewV2 gestureView;

  @NonNull
  public final ImageView lcBtbClose;

  @NonNull
  public final ConstraintLayout portraitScreenParentView;

  private GestureViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull GestureViewV2 gestureView, @NonNull ImageView lcBtbClose,
      @NonNull ConstraintLayout portraitScreenParentView) {
    this.rootView = rootView;
    this.gestureView = gestureView;
    this.lcBtbClose = lcBtbClose;
    this.portraitScreenParentView = portraitScreenParentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GestureViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout parameters from any container and
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GestureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for root, while false keeps
    // inflate returning root itself rather than the parent; addView below does the attaching, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.gesture_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GestureViewBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by name.
    String missingId;
    missingId: {
      GestureViewV2 gestureView = rootView.findViewById(R.id.gestureView);
      if (gestureView == null) {
        missingId = "gestureView";
        break missingId;
      }

      ImageView lcBtbClose = rootView.findViewById(R.id.lcBtbClose);
      if (lcBtbClose == null) {
        missingId = "lcBtbClose";
        break missingId;
      }

      ConstraintLayout portraitScreenParentView = rootView.findViewById(R.id.portraitScreenParentView);
      if (portraitScreenParentView == null) {
        missingId = "portraitScreenParentView";
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // all three children were found.
      return new GestureViewBinding((ConstraintLayout) rootView, gestureView, lcBtbClose,
          portraitScreenParentView);
    }
    // Reached only through a break, so missingId is always assigned here; a layout lacking
    // lcBtbClose, for example, yields "Missing required view with ID: lcBtbClose".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
