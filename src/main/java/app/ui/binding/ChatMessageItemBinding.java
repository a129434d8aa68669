/*
 * Holds typed references to the views of a chat message row rooted in a LinearLayout. inflate
 * builds the row, optionally adds it to a parent, and hands the root to bind. bind looks up five
 * required views in order and throws a NullPointerException naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;
import com.zaltenex.edu.component.message.widget.UrlClickableTextView;

public final class ChatMessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final UrlClickableTextView content;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout container;

  private ChatMessageItemBinding(@NonNull LinearLayout root,
      @NonNull UrlClickableTextView content, @NonNull ImageView errorIcon,
      @NonNull ProgressBar loadingBar, @NonNull TextView nameText,
      @NonNull LinearLayout container) {
    this.root = root;
    this.content = content;
    this.errorIcon = errorIcon;
    this.loadingBar = loadingBar;
    this.nameText = nameText;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params here. Attachment happens afterwards
    // through addView when attachToParent is set, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageItemBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its view so a missing one can be reported.
    String missingId;
    missing: {
      missingId = "lcListItemImMessageContent";
      UrlClickableTextView content = rootView.findViewById(R.id.lcListItemImMessageContent);
      if (content == null) {
        break missing;
      }

      // The error view is bound as an ImageView here, while ChatAppendItemBinding binds the same
      // id as a LinearLayout, so each binding works only with its own layout.
      missingId = "lcListItemImMessageErr";
      ImageView errorIcon = rootView.findViewById(R.id.lcListItemImMessageErr);
      if (errorIcon == null) {
        break missing;
      }

      missingId = "lcListItemImMessageLoading";
      ProgressBar loadingBar = rootView.findViewById(R.id.lcListItemImMessageLoading);
      if (loadingBar == null) {
        break missing;
      }

      missingId = "lcListItemImMessageName";
      TextView nameText = rootView.findViewById(R.id.lcListItemImMessageName);
      if (nameText == null) {
        break missing;
      }

      // findViewById also tests the view it is called on. If the root carries the id rootView,
      // container is the same object as the root; otherwise it is a descendant with that id.
      missingId = "rootView";
      LinearLayout container = rootView.findViewById(R.id.rootView);
      if (container == null) {
        break missing;
      }

      // The root must be a LinearLayout; any other type makes this cast throw ClassCastException
      // after all lookups succeed.
      return new ChatMessageItemBinding((LinearLayout) rootView, content, errorIcon, loadingBar,
          nameText, container);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
