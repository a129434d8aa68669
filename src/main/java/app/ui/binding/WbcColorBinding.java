/*
 * Binds the wbc_color layout, a LinearLayout root with four ImageViews found by the IDs
 * lcWbcColor1 to lcWbcColor4. Callers inflate it through inflate, which forwards the root to bind,
 * or pass an existing root to bind directly. bind checks the four IDs in numeric order and builds
 * the binding only when all are present. Otherwise it throws a NullPointerException naming the
 * first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

public final class WbcColorBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView wbcColor1Iv;

  @androidx.annotation.NonNull
  public final ImageView wbcColor2Iv;

  @androidx.annotation.NonNull
  public final ImageView wbcColor3Iv;

  @androidx.annotation.NonNull
  public final ImageView wbcColor4Iv;

  private WbcColorBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull ImageView wbcColor1Iv,
      @androidx.annotation.NonNull ImageView wbcColor2Iv,
      @androidx.annotation.NonNull ImageView wbcColor3Iv,
      @androidx.annotation.NonNull ImageView wbcColor4Iv) {
    this.rootView = rootView;
    this.wbcColor1Iv = wbcColor1Iv;
    this.wbcColor2Iv = wbcColor2Iv;
    this.wbcColor3Iv = wbcColor3Iv;
    this.wbcColor4Iv = wbcColor4Iv;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static WbcColorBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static WbcColorBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's LinearLayout root, which bind
    // casts.
    View root = inflater.inflate(R.layout.wbc_color, parent, false);
    // Needs a non-null parent when set, as addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static WbcColorBinding bind(@androidx.annotation.NonNull View rootView) {
    // Name of the first required view that is not found.
    String missingId;
    // missingId tracks the ID about to be searched. For example, with lcWbcColor3 absent, the
    // first two checks pass and the exception ends with "lcWbcColor3", leaving lcWbcColor4
    // unsearched.
    missingId: {
      missingId = "lcWbcColor1";
      ImageView wbcColor1Iv = rootView.findViewById(R.id.lcWbcColor1);
      if (wbcColor1Iv == null) {
        break missingId;
      }

      missingId = "lcWbcColor2";
      ImageView wbcColor2Iv = rootView.findViewById(R.id.lcWbcColor2);
      if (wbcColor2Iv == null) {
        break missingId;
      }

      missingId = "lcWbcColor3";
      ImageView wbcColor3Iv = rootView.findViewById(R.id.lcWbcColor3);
      if (wbcColor3Iv == null) {
        break missingId;
      }

      missingId = "lcWbcColor4";
      ImageView wbcColor4Iv = rootView.findViewById(R.id.lcWbcColor4);
      if (wbcColor4Iv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root type throws ClassCastException
      // here.
      return new WbcColorBinding((LinearLayout) rootView, wbcColor1Iv, wbcColor2Iv, wbcColor3Iv,
          wbcColor4Iv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
