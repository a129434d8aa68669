/*
 * Binds the notice_item layout's icon and text views to fields of one object. Both inflate
 * overloads create the tree detached from any parent, attach it only when asked, and pass it to
 * bind. bind looks up the two views under the root and returns a new instance, or throws naming
 * the first ID not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

public final class NoticeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView lcItemNoticeIcon;

  @NonNull
  public final TextView lcItemNoticeText;

  private NoticeItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView lcItemNoticeIcon,
      @NonNull TextView lcItemNoticeText) {
    this.rootView = rootView;
    this.lcItemNoticeIcon = lcItemNoticeIcon;
    this.lcItemNoticeText = lcItemNoticeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null; the flag is not passed to the inflater,
    // so the call returns the item root that bind expects.
    View root = inflater.inflate(R.layout.notice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeItemBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by name.
    String missingId;
    missingId: {
      missingId = "lcItemNoticeIcon";
      ImageView lcItemNoticeIcon = rootView.findViewById(R.id.lcItemNoticeIcon);
      if (lcItemNoticeIcon == null) {
        break missingId;
      }

      // Reached only when lcItemNoticeIcon was found, so a break here reports lcItemNoticeText.
      missingId = "lcItemNoticeText";
      TextView lcItemNoticeText = rootView.findViewById(R.id.lcItemNoticeText);
      if (lcItemNoticeText == null) {
        break missingId;
      }

      return new NoticeItemBinding((RelativeLayout) rootView, lcItemNoticeIcon, lcItemNoticeText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
