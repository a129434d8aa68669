/*
 * Binds the five views of the comment_item layout, an avatar image, a rating bar and three text
 * views, to public final fields. inflate builds the tree from the layout and hands it to bind;
 * bind can also take a tree inflated elsewhere. Each lookup runs in declaration order and the
 * first null stops it, so no instance is built with a missing field.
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
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;
import com.lorlanex.android.platform.widgets.ratingbar.AndRatingBar;

public final class CommentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCommentAvatar;

  @NonNull
  public final AndRatingBar rbCommentStar;

  @NonNull
  public final TextView tvCommentContent;

  @NonNull
  public final TextView tvCommentDaytime;

  @NonNull
  public final TextView tvCommentName;

  private CommentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCommentAvatar, @NonNull AndRatingBar rbCommentStar,
      @NonNull TextView tvCommentContent, @NonNull TextView tvCommentDaytime,
      @NonNull TextView tvCommentName) {
    this.rootView = rootView;
    this.ivCommentAvatar = ivCommentAvatar;
    this.rbCommentStar = rbCommentStar;
    this.tvCommentContent = tvCommentContent;
    this.tvCommentDaytime = tvCommentDaytime;
    this.tvCommentName = tvCommentName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflated root gets no layout parameters from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the inflater returns the
    // inflated root itself, not the parent, and that root is what bind receives; adding it by hand
    // afterwards keeps that.
    View root = inflater.inflate(R.layout.comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentItemBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by name.
    String missingId;
    missingId: {
      // missingId is set before each lookup so that a break carries the name of the view that
      // failed; for example, if the tree has no tvCommentDaytime, the first three lookups pass and
      // the exception message ends in tvCommentDaytime.
      missingId = "ivCommentAvatar";
      ImageView ivCommentAvatar = rootView.findViewById(R.id.ivCommentAvatar);
      if (ivCommentAvatar == null) {
        break missingId;
      }

      missingId = "rbCommentStar";
      AndRatingBar rbCommentStar = rootView.findViewById(R.id.rbCommentStar);
      if (rbCommentStar == null) {
        break missingId;
      }

      missingId = "tvCommentContent";
      TextView tvCommentContent = rootView.findViewById(R.id.tvCommentContent);
      if (tvCommentContent == null) {
        break missingId;
      }

      missingId = "tvCommentDaytime";
      TextView tvCommentDaytime = rootView.findViewById(R.id.tvCommentDaytime);
      if (tvCommentDaytime == null) {
        break missingId;
      }

      missingId = "tvCommentName";
      TextView tvCommentName = rootView.findViewById(R.id.tvCommentName);
      if (tvCommentName == null) {
        break missingId;
      }

      return new CommentItemBinding((ConstraintLayout) rootView, ivCommentAvatar, rbCommentStar,
          tvCommentContent, tvCommentDaytime, tvCommentName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
