/*
 * Wraps the canvas_clip_text layout, whose root view is itself a CanvasClipTextView and which
 * binds no child views, so the binding holds only that root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;

import androidx.viewbinding.ViewBinding;

public final class CanvasClipTextBinding implements ViewBinding {
  @NonNull
  private final CanvasClipTextView rootView;

  private CanvasClipTextBinding(@NonNull CanvasClipTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CanvasClipTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CanvasClipTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CanvasClipTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.zaltenex.edu.R.layout.canvas_clip_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CanvasClipTextBinding bind(@NonNull View rootView) {
    // No child lookup runs here to dereference rootView, so null is rejected explicitly, and the
    // NullPointerException message is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must itself be a CanvasClipTextView, or the cast throws ClassCastException.
    return new CanvasClipTextBinding((CanvasClipTextView) rootView);
  }
}
