/*
 * Binds the loading_view layout's progress bar and text view, using the caller's parent as the
 * root. inflate adds the layout's views straight into parent and then binds parent itself. getRoot
 * therefore returns that container, not a view created from the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;

public final class LoadingViewBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final CanvasClipTextView textView;

  private LoadingViewBinding(@NonNull View root, @NonNull ProgressBar loadingProgressBar,
      @NonNull CanvasClipTextView textView) {
    this.root = root;
    this.loadingProgressBar = loadingProgressBar;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Run-time guard: the @NonNull annotation alone does not stop a null argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the two-argument inflate attaches the inflated
    // content to parent.
    inflater.inflate(R.layout.loading_view, parent);
    // Because parent is bound, the lookups search everything under it, not only the views just
    // added.
    return bind(parent);
  }

  @NonNull
  public static LoadingViewBinding bind(@NonNull View rootView) {
    int id;
    // Name of the first required view that is missing
    String missingId;
    missingId: {
      id = R.id.loadingProgressBar;
      missingId = "loadingProgressBar";
      ProgressBar loadingProgressBar = rootView.findViewById(id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.textView;
      missingId = "textView";
      CanvasClipTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // rootView is stored without a cast, so a root of any View type is accepted.
      return new LoadingViewBinding(rootView, loadingProgressBar, textView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
