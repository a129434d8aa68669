/*
 * Binds a dialog layout rooted in a LinearLayout that contains a close control, three share-target
 * containers and an inner body layout. inflate builds it, optionally attaches it to a parent, and
 * passes the root to bind. bind looks up the five children in order and throws a
 * NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

public final class ShareDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final LinearLayout keyContainer;

  @NonNull
  public final LinearLayout momentsContainer;

  @NonNull
  public final LinearLayout wechatContainer;

  @NonNull
  public final LinearLayout body;

  private ShareDialogBinding(@NonNull LinearLayout root, @NonNull TextView closeButton,
      @NonNull LinearLayout keyContainer, @NonNull LinearLayout momentsContainer,
      @NonNull LinearLayout wechatContainer, @NonNull LinearLayout body) {
    this.root = root;
    this.closeButton = closeButton;
    this.keyContainer = keyContainer;
    this.momentsContainer = momentsContainer;
    this.wechatContainer = wechatContainer;
    this.body = body;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; addView attaches afterwards if requested and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareDialogBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its view so a missing one can be reported.
    String missingId;
    missing: {
      missingId = "lcDlgShareClose";
      TextView closeButton = rootView.findViewById(R.id.lcDlgShareClose);
      if (closeButton == null) {
        break missing;
      }

      missingId = "lcDlgShareKey";
      LinearLayout keyContainer = rootView.findViewById(R.id.lcDlgShareKey);
      if (keyContainer == null) {
        break missing;
      }

      missingId = "lcDlgShareMoments";
      LinearLayout momentsContainer = rootView.findViewById(R.id.lcDlgShareMoments);
      if (momentsContainer == null) {
        break missing;
      }

      missingId = "lcDlgShareWechat";
      LinearLayout wechatContainer = rootView.findViewById(R.id.lcDlgShareWechat);
      if (wechatContainer == null) {
        break missing;
      }

      // findViewById also matches the view it is called on, so body is the root itself if the root
      // carries lcShareDialogRoot, and a descendant otherwise.
      missingId = "lcShareDialogRoot";
      LinearLayout body = rootView.findViewById(R.id.lcShareDialogRoot);
      if (body == null) {
        break missing;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException after the
      // lookups succeed.
      return new ShareDialogBinding((LinearLayout) rootView, closeButton, keyContainer,
          momentsContainer, wechatContainer, body);
    }
    // Only reached through a break, so missingId always names the first view that could not be
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
