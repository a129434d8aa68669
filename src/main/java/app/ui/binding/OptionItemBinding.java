/*
 * Binds a layout whose root is a single TextView and exposes it both as the root and as
 * optionView. inflate builds the view, optionally attaches it to a parent, and hands it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

public final class OptionItemBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView optionView;

  private OptionItemBinding(@NonNull TextView root, @NonNull TextView optionView) {
    this.root = root;
    this.optionView = optionView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static OptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; with attachToParent true, parent must
    // not be null or addView throws.
    View root = inflater.inflate(R.layout.option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionItemBinding bind(@NonNull View rootView) {
    // A TextView has no children, so this finds a view only when the root carries the id
    // optionView. In that case optionView is the root itself.
    TextView optionView = rootView.findViewById(R.id.optionView);
    if (optionView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("optionView"));
    }
    // After the lookup succeeds, rootView is cast to TextView, so a root of any other type throws
    // ClassCastException here.
    return new OptionItemBinding((TextView) rootView, optionView);
  }
}
