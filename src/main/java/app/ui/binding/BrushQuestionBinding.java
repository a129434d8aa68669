/*
 * Wraps a layout that is inflated straight into a caller-supplied parent, and binds that parent,
 * so the parent itself serves as the root of the binding. inflate adds the layout's views to the
 * parent. bind then looks up three required views under it and throws a NullPointerException
 * naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;

public final class BrushQuestionBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final CanvasClipTextView rankCount;

  @NonNull
  public final CanvasClipTextView renviNix;

  @NonNull
  public final Space space;

  private BrushQuestionBinding(@NonNull View root, @NonNull CanvasClipTextView rankCount,
      @NonNull CanvasClipTextView renviNix, @NonNull Space space) {
    this.root = root;
    this.rankCount = rankCount;
    this.renviNix = renviNix;
    this.space = space;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static BrushQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Unlike the other bindings, the parent is required here: the layout is added into it and it
    // becomes the root, so a null parent fails at this point with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, which is why bind is handed
    // parent rather than a separate inflated root.
    inflater.inflate(R.layout.brush_question, parent);
    return bind(parent);
  }

  @NonNull
  public static BrushQuestionBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its view so a missing one can be reported.
    String missingId;
    missing: {
      missingId = "lcBrushQuestionRankCount";
      CanvasClipTextView rankCount = rootView.findViewById(R.id.lcBrushQuestionRankCount);
      if (rankCount == null) {
        break missing;
      }

      missingId = "lcBrushQuestionRenviNix";
      CanvasClipTextView renviNix = rootView.findViewById(R.id.lcBrushQuestionRenviNix);
      if (renviNix == null) {
        break missing;
      }

      missingId = "space";
      Space space = rootView.findViewById(R.id.space);
      if (space == null) {
        break missing;
      }

      return new BrushQuestionBinding(rootView, rankCount, renviNix, space);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
