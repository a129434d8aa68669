/*
 * Binds the app_wb layout to fields for two image views, a RelativeLayout display area, a
 * GloveView and an AppHolder. inflate creates the tree from R.layout.app_wb, detached unless
 * attachment is requested, and passes it to bind, which is also usable on a tree inflated
 * elsewhere. bind returns a new instance only when all five lookups succeed; otherwise it throws a
 * NullPointerException naming the first missing ID.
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
import com.zaltenex.edu.app.AppHolder;
import com.zaltenex.glove.GloveView;

public final class LiveWatermarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView lcAppLiveWatermark;

  @NonNull
  public final RelativeLayout lcAppWbDisplay;

  @NonNull
  public final GloveView lcAppWbGlove;

  @NonNull
  public final AppHolder lcAppWbHolder;

  /**
   * The view under this ID must be an ImageView; any other type makes the assignment in bind fail
   * with a ClassCastException.
   */
  @NonNull
  public final ImageView lcAppWbInfoLayout;

  private LiveWatermarkBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView lcAppLiveWatermark, @NonNull RelativeLayout lcAppWbDisplay,
      @NonNull GloveView lcAppWbGlove, @NonNull AppHolder lcAppWbHolder,
      @NonNull ImageView lcAppWbInfoLayout) {
    this.rootView = rootView;
    this.lcAppLiveWatermark = lcAppLiveWatermark;
    this.lcAppWbDisplay = lcAppWbDisplay;
    this.lcAppWbGlove = lcAppWbGlove;
    this.lcAppWbHolder = lcAppWbHolder;
    this.lcAppWbInfoLayout = lcAppWbInfoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is app_wb; the parent only supplies layout parameters here, and
    // attachment happens on the next lines when requested.
    View root = inflater.inflate(R.layout.app_wb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveWatermarkBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by name.
    String missingId;
    missingId: {
      missingId = "lcAppLiveWatermark";
      ImageView lcAppLiveWatermark = rootView.findViewById(R.id.lcAppLiveWatermark);
      if (lcAppLiveWatermark == null) {
        break missingId;
      }

      missingId = "lcAppWbDisplay";
      RelativeLayout lcAppWbDisplay = rootView.findViewById(R.id.lcAppWbDisplay);
      if (lcAppWbDisplay == null) {
        break missingId;
      }

      missingId = "lcAppWbGlove";
      GloveView lcAppWbGlove = rootView.findViewById(R.id.lcAppWbGlove);
      if (lcAppWbGlove == null) {
        break missingId;
      }

      missingId = "lcAppWbHolder";
      AppHolder lcAppWbHolder = rootView.findViewById(R.id.lcAppWbHolder);
      if (lcAppWbHolder == null) {
        break missingId;
      }

      missingId = "lcAppWbInfoLayout";
      ImageView lcAppWbInfoLayout = rootView.findViewById(R.id.lcAppWbInfoLayout);
      if (lcAppWbInfoLayout == null) {
        break missingId;
      }

      // The cast is reached only after all five lookups succeed, so a wrong root type surfaces as
      // a ClassCastException instead of the missing-view exception.
      return new LiveWatermarkBinding((RelativeLayout) rootView, lcAppLiveWatermark,
          lcAppWbDisplay, lcAppWbGlove, lcAppWbHolder, lcAppWbInfoLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
