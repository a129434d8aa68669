/*
 * Binds the gift_item layout. inflate builds the layout from its resource, and bind finds an
 * ImageView under giftType and a TextView under textGiftName, then stores both with the root. A
 * missing ID ends in a NullPointerException naming that ID, and the layout's root must be a
 * RelativeLayout.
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

import com.zaltenex.edu.R;

import androidx.viewbinding.ViewBinding;

public final class GiftItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final TextView giftNameText;

  private GiftItemBinding(@NonNull RelativeLayout root, @NonNull ImageView giftIcon,
      @NonNull TextView giftNameText) {
    this.root = root;
    this.giftIcon = giftIcon;
    this.giftNameText = giftNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static GiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gift_item, parent, false);
    if (attachToParent) {
      // Attaching happens here rather than inside inflate so that the returned root is the item
      // view itself. parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftItemBinding bind(@NonNull View rootView) {
    // Holds the ID name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "giftType";
      ImageView giftIcon = rootView.findViewById(R.id.giftType);
      if (giftIcon == null) {
        break missingId;
      }

      // giftType is checked first, so if both views are missing the message names giftType only.
      missingId = "textGiftName";
      TextView giftNameText = rootView.findViewById(R.id.textGiftName);
      if (giftNameText == null) {
        break missingId;
      }

      return new GiftItemBinding((RelativeLayout) rootView, giftIcon, giftNameText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
