/*
 * Binds the comment_section_title layout, whose ConstraintLayout root holds one
 * MediumBoldTextView, tvCommentSectionTitle. inflate builds the tree, optionally adds it to a
 * parent, and passes it to bind, which finds the title and returns the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zaltenex.edu.R;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;

import androidx.viewbinding.ViewBinding;

public final class CommentSectionTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MediumBoldTextView tvCommentSectionTitle;

  private CommentSectionTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediumBoldTextView tvCommentSectionTitle) {
    this.rootView = rootView;
    this.tvCommentSectionTitle = tvCommentSectionTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentSectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from one and is left for the
    // caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentSectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comment_section_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentSectionTitleBinding bind(@NonNull View rootView) {
    // There is only one lookup, so missingId is always tvCommentSectionTitle when the exception is
    // thrown.
    String missingId;
    missing: {
      missingId = "tvCommentSectionTitle";
      MediumBoldTextView tvCommentSectionTitle = rootView.findViewById(R.id.tvCommentSectionTitle);
      if (tvCommentSectionTitle == null) {
        break missing;
      }
      // A root that is not a ConstraintLayout throws ClassCastException in this cast.
      return new CommentSectionTitleBinding((ConstraintLayout) rootView, tvCommentSectionTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
