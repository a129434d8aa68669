/*
 * Binds a toast layout whose LinearLayout root holds one required message TextView. inflate builds
 * the view and optionally attaches it, then bind looks up the message.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

public final class ToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView message;

  private ToastBinding(@NonNull LinearLayout root, @NonNull TextView message) {
    this.root = root;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false only sets layout params; addView attaches when asked
    // and fails on a null parent.
    View root = inflater.inflate(R.layout.toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastBinding bind(@NonNull View rootView) {
    // With a single view to find, no labelled block is needed, and the id is named directly in the
    // exception.
    TextView message = rootView.findViewById(R.id.lcToastTvToastMsg);
    if (message == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("lcToastTvToastMsg"));
    }
    return new ToastBinding((LinearLayout) rootView, message);
  }
}
