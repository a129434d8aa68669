/*
 * Binds the chat_msg_item layout. inflate creates the tree and hands it to bind, which finds the
 * message text view and the icon by ID and wraps them with the RelativeLayout root. Callers that
 * already hold an inflated view can call bind directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltenex.edu.R;
import com.zaltenex.edu.component.message.widget.UrlClickableTextView;

import androidx.viewbinding.ViewBinding;

public final class ChatMsgItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UrlClickableTextView chatContent;

  @NonNull
  public final ImageView icon;

  private ChatMsgItemBinding(@NonNull RelativeLayout rootView,
      @NonNull UrlClickableTextView chatContent, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.chatContent = chatContent;
    this.icon = icon;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Attaching happens through addView only when requested, and that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_msg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMsgItemBinding bind(@NonNull View rootView) {
    // Lookups run in field order, and the first null breaks out with missingId naming that ID. For
    // example, when only the icon is absent the ID is lcListItemChatMsgIcon, and the
    // NullPointerException below carries it.
    String missingId;
    missing: {
      missingId = "lcListItemChatMsgContent";
      UrlClickableTextView chatContent = rootView.findViewById(R.id.lcListItemChatMsgContent);
      if (chatContent == null) {
        break missing;
      }
      missingId = "lcListItemChatMsgIcon";
      ImageView icon = rootView.findViewById(R.id.lcListItemChatMsgIcon);
      if (icon == null) {
        break missing;
      }
      // Casting to RelativeLayout fails with ClassCastException if the root is another view type.
      return new ChatMsgItemBinding((RelativeLayout) rootView, chatContent, icon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
