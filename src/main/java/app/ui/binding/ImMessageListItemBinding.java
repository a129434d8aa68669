/*
 * Wraps the im_message_list_item layout in typed references to its 17 child views. Both inflate
 * overloads and direct callers end in bind, which looks up every child by ID and builds an
 * instance only when all of them are found. The constructor fills each field once and no field is
 * reassigned, so one instance stays tied to one inflated row. The views fall into two parallel
 * groups: a plain set (avatar, content, error, loading, status) and a set with the same roles
 * under a my prefix.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;
import com.lorlanex.android.platform.widgets.CircleImageView;
import com.zaltenex.edu.component.message.widget.UrlClickableTextView;

public final class ImMessageListItemBinding implements ViewBinding {
  /**
   * Readable only through getRoot. bind fills it by casting the inflated root to RelativeLayout.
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
  public final UrlClickableTextView messageContent;

  @NonNull
  public final ImageView messageError;

  @NonNull
  public final TextView messageIcon;

  @NonNull
  public final ProgressBar messageLoading;

  @NonNull
  public final RelativeLayout messageStatus;

  @NonNull
  public final TextView nameText;

  /**
   * The fields from here through myMessageStatus match the earlier avatar, content, error, loading
   * and status fields. Each is bound to its own lcMy… ID.
   */
  @NonNull
  public final CircleImageView myAvatar;

  @NonNull
  public final RelativeLayout myLayout;

  @NonNull
  public final UrlClickableTextView myMessageContent;

  @NonNull
  public final ImageView myMessageError;

  @NonNull
  public final ProgressBar myMessageLoading;

  @NonNull
  public final RelativeLayout myMessageStatus;

  /**
   * bind fills this from the ID lcMyListItemNameTv. teacherLayout below is the only field bound to
   * lcTeacherLayout.
   */
  @NonNull
  public final TextView teacherText;

  @NonNull
  public final RelativeLayout teacherLayout;

  private ImMessageListItemBinding(@NonNull RelativeLayout root, @NonNull CircleImageView avatar,
      @NonNull TextView appendContent, @NonNull View appendLine,
      @NonNull UrlClickableTextView messageContent, @NonNull ImageView messageError,
      @NonNull TextView messageIcon, @NonNull ProgressBar messageLoading,
      @NonNull RelativeLayout messageStatus, @NonNull TextView nameText,
      @NonNull CircleImageView myAvatar, @NonNull RelativeLayout myLayout,
      @NonNull UrlClickableTextView myMessageContent, @NonNull ImageView myMessageError,
      @NonNull ProgressBar myMessageLoading, @NonNull RelativeLayout myMessageStatus,
      @NonNull TextView teacherText, @NonNull RelativeLayout teacherLayout) {
    this.root = root;
    this.avatar = avatar;
    this.appendContent = appendContent;
    this.appendLine = appendLine;
    this.messageContent = messageContent;
    this.messageError = messageError;
    this.messageIcon = messageIcon;
    this.messageLoading = messageLoading;
    this.messageStatus = messageStatus;
    this.nameText = nameText;
    this.myAvatar = myAvatar;
    this.myLayout = myLayout;
    this.myMessageContent = myMessageContent;
    this.myMessageError = myMessageError;
    this.myMessageLoading = myMessageLoading;
    this.myMessageStatus = myMessageStatus;
    this.teacherText = teacherText;
    this.teacherLayout = teacherLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and never attaches. The inflater has no parent to build the root's
   * layout params from.
   */
  @NonNull
  public static ImMessageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImMessageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. The returned
    // view is the row itself, and that row is what bind receives; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.im_message_list_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImMessageListItemBinding bind(@NonNull View rootView) {
    // id follows the current lookup's resource ID alongside missingId. Only missingId reaches the
    // exception message.
    int id;
    // Name of the first required view that is missing
    String missingId;
    // Labeled block. Each failed lookup breaks out to the throw below while missingId still names
    // that view. The message therefore reports the first missing ID in lookup order: if both
    // lcAvatarIv and lcMyLayout are absent, only lcAvatarIv is named.
    missingId: {
      id = R.id.lcAvatarIv;
      missingId = "lcAvatarIv";
      // findViewById searches rootView and its descendants. If a view has this ID but is not a
      // CircleImageView, the typed assignment throws ClassCastException before the null check
      // runs.
      CircleImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.lcListItemImAppendMessageContent;
      missingId = "lcListItemImAppendMessageContent";
      TextView appendContent = rootView.findViewById(id);
      if (appendContent == null) {
        break missingId;
      }

      id = R.id.lcListItemImAppendMessageLine;
      missingId = "lcListItemImAppendMessageLine";
      View appendLine = rootView.findViewById(id);
      if (appendLine == null) {
        break missingId;
      }

      id = R.id.lcListItemImMessageContent;
      missingId = "lcListItemImMessageContent";
      UrlClickableTextView messageContent = rootView.findViewById(id);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.lcListItemImMessageErr;
      missingId = "lcListItemImMessageErr";
      ImageView messageError = rootView.findViewById(id);
      if (messageError == null) {
        break missingId;
      }

      id = R.id.lcListItemImMessageIcon;
      missingId = "lcListItemImMessageIcon";
      TextView messageIcon = rootView.findViewById(id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.lcListItemImMessageLoading;
      missingId = "lcListItemImMessageLoading";
      ProgressBar messageLoading = rootView.findViewById(id);
      if (messageLoading == null) {
        break missingId;
      }

      id = R.id.lcListItemImMessageStatus;
      missingId = "lcListItemImMessageStatus";
      RelativeLayout messageStatus = rootView.findViewById(id);
      if (messageStatus == null) {
        break missingId;
      }

      id = R.id.lcListItemNameTv;
      missingId = "lcListItemNameTv";
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.lcMyAvatarIv;
      missingId = "lcMyAvatarIv";
      CircleImageView myAvatar = rootView.findViewById(id);
      if (myAvatar == null) {
        break missingId;
      }

      id = R.id.lcMyLayout;
      missingId = "lcMyLayout";
      RelativeLayout myLayout = rootView.findViewById(id);
      if (myLayout == null) {
        break missingId;
      }

      id = R.id.lcMyListItemImMessageContent;
      missingId = "lcMyListItemImMessageContent";
      UrlClickableTextView myMessageContent = rootView.findViewById(id);
      if (myMessageContent == null) {
        break missingId;
      }

      id = R.id.lcMyListItemImMessageErr;
      missingId = "lcMyListItemImMessageErr";
      ImageView myMessageError = rootView.findViewById(id);
      if (myMessageError == null) {
        break missingId;
      }

      id = R.id.lcMyListItemImMessageLoading;
      missingId = "lcMyListItemImMessageLoading";
      ProgressBar myMessageLoading = rootView.findViewById(id);
      if (myMessageLoading == null) {
        break missingId;
      }

      id = R.id.lcMyListItemImMessageStatus;
      missingId = "lcMyListItemImMessageStatus";
      RelativeLayout myMessageStatus = rootView.findViewById(id);
      if (myMessageStatus == null) {
        break missingId;
      }

      id = R.id.lcMyListItemNameTv;
      missingId = "lcMyListItemNameTv";
      TextView teacherText = rootView.findViewById(id);
      if (teacherText == null) {
        break missingId;
      }

      id = R.id.lcTeacherLayout;
      missingId = "lcTeacherLayout";
      RelativeLayout teacherLayout = rootView.findViewById(id);
      if (teacherLayout == null) {
        break missingId;
      }

      // Reached only after all 17 lookups returned non-null. The cast requires the layout's root
      // to be a RelativeLayout, otherwise it throws ClassCastException.
      return new ImMessageListItemBinding((RelativeLayout) rootView, avatar, appendContent,
          appendLine, messageContent, messageError, messageIcon, messageLoading, messageStatus,
          nameText, myAvatar, myLayout, myMessageContent, myMessageError, myMessageLoading,
          myMessageStatus, teacherText, teacherLayout);
    }
    // Reachable only through a break. It throws NullPointerException even though nothing was
    // dereferenced, with the failed ID's name appended to the prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
