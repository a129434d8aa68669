/*
 * Binds the image_preview layout to two typed views plus its RelativeLayout root. inflate()
 * creates the tree and passes it to bind(), which stops at the first ID it cannot find.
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
import com.zaltenex.edu.common.widget.PinchImageView;

/**
 * Typed handles to R.layout.image_preview, whose root must be a RelativeLayout.
 */
public final class ImagePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final PinchImageView image;

  private ImagePreviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView downloadIcon,
      @NonNull PinchImageView image) {
    this.rootView = rootView;
    this.downloadIcon = downloadIcon;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. Attaching is done explicitly below, where a null
    // parent with attachToParent true would fail on addView.
    View root = inflater.inflate(R.layout.image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePreviewBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingName;
    // The names recorded here are the resource ID names, not the field names, so a missing
    // download icon is reported as "lcDlgImagePreviewDownload" rather than "downloadIcon".
    missingId: {
      missingName = "lcDlgImagePreviewDownload";
      ImageView downloadIcon = rootView.findViewById(R.id.lcDlgImagePreviewDownload);
      if (downloadIcon == null) {
        break missingId;
      }

      missingName = "lcDlgImagePreviewImg";
      PinchImageView image = rootView.findViewById(R.id.lcDlgImagePreviewImg);
      if (image == null) {
        break missingId;
      }

      // Reached only when both views resolve; a root that is not a RelativeLayout then fails with
      // ClassCastException.
      return new ImagePreviewBinding((RelativeLayout) rootView, downloadIcon, image);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
