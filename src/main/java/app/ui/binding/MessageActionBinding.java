/*
 * Binds the message_action layout, a LinearLayout root with one required TextView that is found
 * under the lcMessageActionCopy id and exposed as copyText. The inflate methods build the layout
 * and hand its root to bind. bind either returns a binding holding both references or throws.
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

public final class MessageActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView copyText;

  private MessageActionBinding(@NonNull LinearLayout rootView, @NonNull TextView copyText) {
    this.rootView = rootView;
    this.copyText = copyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.zaltenex.edu.R.layout.message_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageActionBinding bind(@NonNull View rootView) {
    // With only one view there is no labeled block; if the view is missing, bind throws at once
    // with that id in the message.
    TextView copyText = rootView.findViewById(com.zaltenex.edu.R.id.lcMessageActionCopy);
    if (copyText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("lcMessageActionCopy"));
    }

    // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
    return new MessageActionBinding((LinearLayout) rootView, copyText);
  }
}
