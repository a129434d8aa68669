/*
 * Maps the im_message_content layout to typed fields. The root is a CanvasClipConst holding a
 * UrlClickableTextView for content, an image area with mask, error icon and progress bar, a status
 * RelativeLayout and a placeholder view. inflate produces the view tree and delegates to bind,
 * which looks up the eight children by ID in declaration order and throws on the first one not
 * found. The five image-area IDs are the same R.id constants that ChatMessageItemBinding2 looks
 * up, but each binding searches only inside its own root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;
import com.zaltenex.edu.component.message.widget.UrlClickableTextView;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;

public final class ImMessageContentBinding implements ViewBinding {
  /**
   * Typed as CanvasClipConst, so getRoot returns that type and bind requires the root to be one.
   */
  @androidx.annotation.NonNull
  private final CanvasClipConst rootView;

  @androidx.annotation.NonNull
  public final UrlClickableTextView contentTv;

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
  public final RelativeLayout statusLayout;

  @androidx.annotation.NonNull
  public final View placeholderView;

  /**
   * Reached only from bind once every lookup has returned non-null.
   */
  private ImMessageContentBinding(@androidx.annotation.NonNull CanvasClipConst rootView,
      @androidx.annotation.NonNull UrlClickableTextView contentTv,
      @androidx.annotation.NonNull ImageView contentPicIv,
      @androidx.annotation.NonNull View contentPicMask,
      @androidx.annotation.NonNull ImageView errIv,
      @androidx.annotation.NonNull RelativeLayout imageContainer,
      @androidx.annotation.NonNull ProgressBar loadingBar,
      @androidx.annotation.NonNull RelativeLayout statusLayout,
      @androidx.annotation.NonNull View placeholderView) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.contentPicIv = contentPicIv;
    this.contentPicMask = contentPicMask;
    this.errIv = errIv;
    this.imageContainer = imageContainer;
    this.loadingBar = loadingBar;
    this.statusLayout = statusLayout;
    this.placeholderView = placeholderView;
  }

  @Override
  @androidx.annotation.NonNull
  public CanvasClipConst getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ImMessageContentBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the result is a detached tree the caller adds itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ImMessageContentBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate is always told not to attach so that its return value is this layout's root; with
    // attachToRoot true it would return the parent, and bind would receive the wrong view.
    View root = inflater.inflate(R.layout.im_message_content, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ImMessageContentBinding bind(@androidx.annotation.NonNull View rootView) {
    // Name of the first required view that is not found.
    String missingId;
    // missingId is written before each search, so the break carries the ID of the failed view. For
    // example, with every view present except placeholderView, seven checks pass and the message
    // ends in "placeholderView".
    missingId: {
      missingId = "lcListItemImMessageContent";
      UrlClickableTextView contentTv = rootView.findViewById(R.id.lcListItemImMessageContent);
      if (contentTv == null) {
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

      missingId = "lcListItemImMessageStatus";
      RelativeLayout statusLayout = rootView.findViewById(R.id.lcListItemImMessageStatus);
      if (statusLayout == null) {
        break missingId;
      }

      missingId = "placeholderView";
      View placeholderView = rootView.findViewById(R.id.placeholderView);
      if (placeholderView == null) {
        break missingId;
      }

      // Casting here throws ClassCastException if the root is not a CanvasClipConst, even with all
      // eight children found.
      return new ImMessageContentBinding((CanvasClipConst) rootView, contentTv, contentPicIv,
          contentPicMask, errIv, imageContainer, loadingBar, statusLayout, placeholderView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
