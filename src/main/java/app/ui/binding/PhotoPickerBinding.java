/*
 * Binds the photo_picker layout. Its FrameLayout root must contain a FrameLayout with ID
 * lcPhotoActivityPickerRoot. inflate builds the tree and hands the root to bind, which looks up
 * that single ID. bind returns a binding holding both views, or throws a NullPointerException
 * naming the ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltenex.edu.R;

import androidx.viewbinding.ViewBinding;

public final class PhotoPickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Kept separate from root. root is the layout's top view, while pickerRoot is the view found by
   * ID. findViewById also matches rootView itself, so both can refer to the same view if the top
   * view carries that ID.
   */
  @NonNull
  public final FrameLayout pickerRoot;

  private PhotoPickerBinding(@NonNull FrameLayout root, @NonNull FrameLayout pickerRoot) {
    this.root = root;
    this.pickerRoot = pickerRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PhotoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.photo_picker, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoPickerBinding bind(@NonNull View rootView) {
    // Holds the ID name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "lcPhotoActivityPickerRoot";
      FrameLayout pickerRoot = rootView.findViewById(R.id.lcPhotoActivityPickerRoot);
      if (pickerRoot == null) {
        break missingId;
      }

      return new PhotoPickerBinding((FrameLayout) rootView, pickerRoot);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
