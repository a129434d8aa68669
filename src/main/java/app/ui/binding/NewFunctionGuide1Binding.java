/*
 * Holds typed references into the new_function_guide1 layout: its root FrameLayout and one
 * ImageView. Either inflate builds the view tree and passes it to bind, or bind is called on a
 * tree inflated elsewhere. bind looks the image up once, and the instance only stores what it
 * found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

public final class NewFunctionGuide1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView guideImage1;

  private NewFunctionGuide1Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView guideImage1) {
    this.rootView = rootView;
    this.guideImage1 = guideImage1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewFunctionGuide1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFunctionGuide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the layout root and not the parent. A given
    // parent only supplies layout params here, and attaching happens below, which throws
    // NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.new_function_guide1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewFunctionGuide1Binding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "lcDialogNewFunctionGuideIv1";
      ImageView guideImage1 = rootView.findViewById(R.id.lc_dialog_new_function_guide_iv1);
      if (guideImage1 == null) {
        break missingId;
      }

      return new NewFunctionGuide1Binding((FrameLayout) rootView, guideImage1);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
