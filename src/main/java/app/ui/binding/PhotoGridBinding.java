/*
 * Binds the photo_grid layout, whose FrameLayout root must contain a RecyclerView with ID
 * lcPhotoGrid. inflate builds the tree and passes its root to bind. bind either returns a binding
 * holding both views or throws a NullPointerException naming lcPhotoGrid.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.edu.R;

import androidx.viewbinding.ViewBinding;

public final class PhotoGridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final RecyclerView photoGrid;

  private PhotoGridBinding(@NonNull FrameLayout root, @NonNull RecyclerView photoGrid) {
    this.root = root;
    this.photoGrid = photoGrid;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PhotoGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.photo_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoGridBinding bind(@NonNull View rootView) {
    // Holds the ID name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "lcPhotoGrid";
      // The typed assignment throws ClassCastException if the view under lcPhotoGrid is not a
      // RecyclerView.
      RecyclerView photoGrid = rootView.findViewById(R.id.lcPhotoGrid);
      if (photoGrid == null) {
        break missingId;
      }

      // The root cast needs the layout's top view to be a FrameLayout.
      return new PhotoGridBinding((FrameLayout) rootView, photoGrid);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
