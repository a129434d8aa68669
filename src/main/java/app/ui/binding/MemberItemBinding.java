/*
 * Binds the member_item layout. inflate builds it from its resource, and bind finds an ImageView
 * under iconMember and a TextView under textName. It keeps both with the ConstraintLayout root in
 * final fields. A missing ID stops bind with a NullPointerException naming that ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zaltenex.edu.R;

import androidx.viewbinding.ViewBinding;

public final class MemberItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView memberIcon;

  @NonNull
  public final TextView memberNameText;

  private MemberItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView memberIcon,
      @NonNull TextView memberNameText) {
    this.root = root;
    this.memberIcon = memberIcon;
    this.memberNameText = memberNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.member_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true. The root is added after inflating
      // so that bind still receives the item's own root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberItemBinding bind(@NonNull View rootView) {
    // Holds the ID name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "iconMember";
      ImageView memberIcon = rootView.findViewById(R.id.iconMember);
      if (memberIcon == null) {
        break missingId;
      }

      // Reached only if iconMember was found. If both IDs are missing, the message names
      // iconMember.
      missingId = "textName";
      TextView memberNameText = rootView.findViewById(R.id.textName);
      if (memberNameText == null) {
        break missingId;
      }

      // The layout's top view must be a ConstraintLayout, or this cast throws ClassCastException.
      return new MemberItemBinding((ConstraintLayout) rootView, memberIcon, memberNameText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
