/*
 * Binds the list_item layout, whose root is a CanvasClipConst, to seven typed child views. Both
 * inflate overloads inflate the layout detached, optionally add it to a parent, and then call
 * bind. bind resolves each child by ID. It either returns an instance with every field set or
 * throws naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;
import com.zaltenex.edu.component.message.widget.UrlClickableTextView;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;

public final class ListItemBinding implements ViewBinding {
  /**
   * bind fills this by casting the inflated root, so the layout's top view must be a
   * CanvasClipConst.
   */
  @NonNull
  private final CanvasClipConst root;

  @NonNull
  public final TextView appendContentText;

  @NonNull
  public final LinearLayout appendView;

  @NonNull
  public final UrlClickableTextView messageContent;

  @NonNull
  public final ImageView messageError;

  @NonNull
  public final ProgressBar messageLoading;

  @NonNull
  public final RelativeLayout messageStatus;

  /**
   * Bound to the ID placeholderView. Like every other field, it must be present or bind fails.
   */
  @NonNull
  public final View placeholderView;

  private ListItemBinding(@NonNull CanvasClipConst root,
      @NonNull TextView appendContentText, @NonNull LinearLayout appendView,
      @NonNull UrlClickableTextView messageContent, @NonNull ImageView messageError,
      @NonNull ProgressBar messageLoading, @NonNull RelativeLayout messageStatus,
      @NonNull View placeholderView) {
    this.root = root;
    this.appendContentText = appendContentText;
    this.appendView = appendView;
    this.messageContent = messageContent;
    this.messageError = messageError;
    this.messageLoading = messageLoading;
    this.messageStatus = messageStatus;
    this.placeholderView = placeholderView;
  }

  @NonNull
  @Override
  public CanvasClipConst getRoot() {
    return root;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when the caller asked to attach. The returned view is therefore
    // the row itself, not the parent, and can go straight to bind.
    View root = inflater.inflate(R.layout.list_item, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    int id;
    // Name of the first required view that is missing
    String missingId;
    // Lookups run in a fixed order. The first null result breaks to the throw with missingId
    // naming that view, and the later views are not searched.
    missingId: {
      id = R.id.lcListItemImAppendMessageContent;
      missingId = "lcListItemImAppendMessageContent";
      TextView appendContentText = rootView.findViewById(id);
      if (appendContentText == null) {
        break missingId;
      }

      id = R.id.lcListItemImAppendMessageView;
      missingId = "lcListItemImAppendMessageView";
      LinearLayout appendView = rootView.findViewById(id);
      if (appendView == null) {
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

      id = R.id.placeholderView;
      missingId = "placeholderView";
      View placeholderView = rootView.findViewById(id);
      if (placeholderView == null) {
        break missingId;
      }

      // Runs only when all seven lookups returned non-null.
      return new ListItemBinding((CanvasClipConst) rootView, appendContentText, appendView,
          messageContent, messageError, messageLoading, messageStatus, placeholderView);
    }
    // The message is the fixed prefix plus the failed view's ID name, for example "Missing
    // required view with ID: placeholderView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
