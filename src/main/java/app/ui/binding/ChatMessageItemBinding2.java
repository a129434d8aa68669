/*
 * Wraps the views of the chat_message_item_2 layout in typed fields: a RelativeLayout root holding
 * an avatar, a name label and an image area with a mask, an error icon and a progress bar. Both
 * inflate methods end in bind, and bind can also take a root inflated elsewhere. bind searches for
 * all seven child views by ID and builds the object only when every one is found, so each public
 * field stays non-null for the life of the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;
import com.lorlanex.android.platform.widgets.CircleImageView;

public final class ChatMessageItemBinding2 implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final CircleImageView avatarIv;

  @androidx.annotation.NonNull
  public final ImageView contentPicIv;

  @androidx.annotation.NonNull
  public final View contentPicMask;

  @androidx.annotation.NonNull
  public final ImageView errIv;

  @androidx.annotation.NonNull
  public final RelativeLayout imageContainer;

  @androidx.annotation.NonNull
  public final ProgressBar loadingBar;

  @androidx.annotation.NonNull
  public final TextView nameTv;

  /**
   * Private and called only from bind after all seven lookups succeed, which is what makes the
   * NonNull annotations on these fields hold.
   */
  private ChatMessageItemBinding2(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull CircleImageView avatarIv,
      @androidx.annotation.NonNull ImageView contentPicIv,
      @androidx.annotation.NonNull View contentPicMask,
      @androidx.annotation.NonNull ImageView errIv,
      @androidx.annotation.NonNull RelativeLayout imageContainer,
      @androidx.annotation.NonNull ProgressBar loadingBar,
      @androidx.annotation.NonNull TextView nameTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.contentPicIv = contentPicIv;
    this.contentPicMask = contentPicMask;
    this.errIv = errIv;
    this.imageContainer = imageContainer;
    this.loadingBar = loadingBar;
    this.nameTv = nameTv;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the new row is not attached anywhere and the caller must add
   * getRoot to a hierarchy itself.
   */
  @androidx.annotation.NonNull
  public static ChatMessageItemBinding2 inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ChatMessageItemBinding2 inflate(
      @androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the layout's own root, which bind must
    // receive; a true value would return the parent instead.
    View root = inflater.inflate(R.layout.chat_message_item_2, parent, false);
    // When this is true the parent must be non-null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ChatMessageItemBinding2 bind(@androidx.annotation.NonNull View rootView) {
    // Name of the first required view that is not found.
    String missingId;
    // missingId is set before each lookup, so a break leaves it naming the view that failed, and
    // lookups stop at the first miss. For example, if the avatar is found but
    // lcListItemImMessageContentPic is absent, the message is "Missing required view with ID:
    // lcListItemImMessageContentPic" and the five later IDs are never searched.
    missingId: {
      missingId = "lcAvatarIv";
      CircleImageView avatarIv = rootView.findViewById(R.id.lcAvatarIv);
      if (avatarIv == null) {
        break missingId;
      }

      missingId = "lcListItemImMessageContentPic";
      ImageView contentPicIv = rootView.findViewById(R.id.lcListItemImMessageContentPic);
      if (contentPicIv == null) {
        break missingId;
      }

      missingId = "lcListItemImMessageContentPicMask";
      View contentPicMask = rootView.findViewById(R.id.lcListItemImMessageContentPicMask);
      if (contentPicMask == null) {
        break missingId;
      }

      missingId = "lcListItemImMessageErr";
      ImageView errIv = rootView.findViewById(R.id.lcListItemImMessageErr);
      if (errIv == null) {
        break missingId;
      }

      missingId = "lcListItemImMessageImageContainer";
      RelativeLayout imageContainer = rootView.findViewById(R.id.lcListItemImMessageImageContainer);
      if (imageContainer == null) {
        break missingId;
      }

      missingId = "lcListItemImMessageLoading";
      ProgressBar loadingBar = rootView.findViewById(R.id.lcListItemImMessageLoading);
      if (loadingBar == null) {
        break missingId;
      }

      missingId = "lcListItemNameTv";
      TextView nameTv = rootView.findViewById(R.id.lcListItemNameTv);
      if (nameTv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a root of another type throws
      // ClassCastException even after every child was found.
      return new ChatMessageItemBinding2((RelativeLayout) rootView, avatarIv, contentPicIv,
          contentPicMask, errIv, imageContainer, loadingBar, nameTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
