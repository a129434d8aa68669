/*
 * Binds the views of the app_webshare layout to typed fields so callers reach them without their
 * own lookups. Callers either inflate through one of the two inflate methods, which both end in
 * bind, or pass an already inflated tree to bind directly. bind resolves three views by ID under
 * the given root, wraps them with the root in a new instance, and throws if any is absent, so an
 * instance exists only once all its fields are non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;
import com.zaltenex.edu.app.AppHolder;
import com.zaltenex.ghost.widget.webview.WebViewExt;

public final class AppWebshareBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the passed view to RelativeLayout, so a layout whose top
   * element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout lcAppWebshareDisplay;

  @NonNull
  public final AppHolder lcAppWebshareHolder;

  @NonNull
  public final WebViewExt lcAppWebshareWeb;

  private AppWebshareBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout lcAppWebshareDisplay, @NonNull AppHolder lcAppWebshareHolder,
      @NonNull WebViewExt lcAppWebshareWeb) {
    this.rootView = rootView;
    this.lcAppWebshareDisplay = lcAppWebshareDisplay;
    this.lcAppWebshareHolder = lcAppWebshareHolder;
    this.lcAppWebshareWeb = lcAppWebshareWeb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWebshareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWebshareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent so the root's layout parameters can be generated for that
    // parent type, but attaching is done separately; with attachToParent true and a null parent,
    // the addView call below throws a NullPointerException.
    View root = inflater.inflate(R.layout.app_webshare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWebshareBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by name.
    String missingId;
    missingId: {
      missingId = "lcAppWebshareDisplay";
      RelativeLayout lcAppWebshareDisplay = rootView.findViewById(R.id.lcAppWebshareDisplay);
      if (lcAppWebshareDisplay == null) {
        break missingId;
      }

      missingId = "lcAppWebshareHolder";
      AppHolder lcAppWebshareHolder = rootView.findViewById(R.id.lcAppWebshareHolder);
      if (lcAppWebshareHolder == null) {
        break missingId;
      }

      missingId = "lcAppWebshareWeb";
      WebViewExt lcAppWebshareWeb = rootView.findViewById(R.id.lcAppWebshareWeb);
      if (lcAppWebshareWeb == null) {
        break missingId;
      }

      return new AppWebshareBinding((RelativeLayout) rootView, lcAppWebshareDisplay,
          lcAppWebshareHolder, lcAppWebshareWeb);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
