/*
 * Binds the chat_msg_pic_item layout, which uses the same content and icon IDs as chat_msg_item
 * plus an image view under lcListItemChatMsgPic. inflate builds the tree without attaching it
 * through the inflater and adds it to the parent only on request. It then passes the root to bind,
 * which resolves the three children and keeps them with the RelativeLayout root.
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

public final class ChatMsgPicItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UrlClickableTextView chatContent;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView pic;

  private ChatMsgPicItemBinding(@NonNull RelativeLayout rootView,
      @NonNull UrlClickableTextView chatContent, @NonNull ImageView icon,
      @NonNull ImageView pic) {
    this.rootView = rootView;
    this.chatContent = chatContent;
    this.icon = icon;
    this.pic = pic;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMsgPicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMsgPicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.chat_msg_pic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMsgPicItemBinding bind(@NonNull View rootView) {
    // If all three lookups succeed, the binding is returned. If only pic is missing, missingId is
    // lcListItemChatMsgPic and the exception names it.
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
      missingId = "lcListItemChatMsgPic";
      ImageView pic = rootView.findViewById(R.id.lcListItemChatMsgPic);
      if (pic == null) {
        break missing;
      }
      // A root that is not a RelativeLayout throws ClassCastException here.
      return new ChatMsgPicItemBinding((RelativeLayout) rootView, chatContent, icon, pic);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
