/*
 * Holds typed references to the views of one chat list row whose root is a RelativeLayout. Either
 * inflate overload builds the row from its layout and passes the new root to bind. bind looks up
 * nine required child views in a fixed order and wraps them together with the root. bind can also
 * be called alone on a row that already exists, and it fails with a NullPointerException naming
 * the first view it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;
import com.lorlanex.android.platform.widgets.CircleImageView;

public final class ChatAppendItemBinding implements ViewBinding {
  /**
   * Kept as RelativeLayout so getRoot can return that narrower type instead of View.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView appendContent;

  @NonNull
  public final View appendLine;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final ImageView contentPic;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final TextView icon;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final TextView nameText;

  private ChatAppendItemBinding(@NonNull RelativeLayout root,
      @NonNull CircleImageView avatar, @NonNull TextView appendContent,
      @NonNull View appendLine, @NonNull RelativeLayout contentContainer,
      @NonNull ImageView contentPic, @NonNull LinearLayout errorView,
      @NonNull TextView icon, @NonNull RelativeLayout imageContainer,
      @NonNull TextView nameText) {
    this.root = root;
    this.avatar = avatar;
    this.appendContent = appendContent;
    this.appendLine = appendLine;
    this.contentContainer = contentContainer;
    this.contentPic = contentPic;
    this.errorView = errorView;
    this.icon = icon;
    this.imageContainer = imageContainer;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatAppendItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row is detached and the layout parameters on its root in
    // the layout file are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatAppendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets the root get layout params
    // suited to parent; attaching is then done by hand with addView below.
    View root = inflater.inflate(R.layout.chat_append_item, parent, false);
    // Setting attachToParent to true with a null parent ends in a NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatAppendItemBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its view so a missing one can be reported.
    String missingId;
    // A break jumps past the return to the throw, with missingId still holding the name set just
    // before the failing lookup, and the later views are not searched.
    missing: {
      missingId = "lcAvatarIv";
      CircleImageView avatar = rootView.findViewById(R.id.lcAvatarIv);
      if (avatar == null) {
        break missing;
      }

      missingId = "lcListItemImAppendMessageContent";
      TextView appendContent = rootView.findViewById(R.id.lcListItemImAppendMessageContent);
      if (appendContent == null) {
        break missing;
      }

      missingId = "lcListItemImAppendMessageLine";
      View appendLine = rootView.findViewById(R.id.lcListItemImAppendMessageLine);
      if (appendLine == null) {
        break missing;
      }

      missingId = "lcListItemImMessageContentLayout";
      RelativeLayout contentContainer = rootView.findViewById(R.id.lcListItemImMessageContentLayout);
      if (contentContainer == null) {
        break missing;
      }

      missingId = "lcListItemImMessageContentPic";
      ImageView contentPic = rootView.findViewById(R.id.lcListItemImMessageContentPic);
      if (contentPic == null) {
        break missing;
      }

      missingId = "lcListItemImMessageErr";
      LinearLayout errorView = rootView.findViewById(R.id.lcListItemImMessageErr);
      if (errorView == null) {
        break missing;
      }

      missingId = "lcListItemImMessageIcon";
      TextView icon = rootView.findViewById(R.id.lcListItemImMessageIcon);
      if (icon == null) {
        break missing;
      }

      missingId = "lcListItemImMessageImageContainer";
      RelativeLayout imageContainer = rootView.findViewById(R.id.lcListItemImMessageImageContainer);
      if (imageContainer == null) {
        break missing;
      }

      missingId = "lcListItemNameTv";
      TextView nameText = rootView.findViewById(R.id.lcListItemNameTv);
      if (nameText == null) {
        break missing;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when every
      // child was found.
      return new ChatAppendItemBinding((RelativeLayout) rootView, avatar, appendContent, appendLine,
          contentContainer, contentPic, errorView, icon, imageContainer, nameText);
    }
    // Example: if lcAvatarIv is present but lcListItemImAppendMessageContent is not, the message
    // ends with lcListItemImAppendMessageContent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
