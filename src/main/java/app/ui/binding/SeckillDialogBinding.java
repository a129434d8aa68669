/*
 * Binds the seckill_dialog layout. Its RelativeLayout root must contain a SeckillWebView with ID
 * lcDialogSeckillWebview. inflate builds the tree and passes its root to bind. bind returns a
 * binding holding the root and that web view, or throws a NullPointerException naming the ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltenex.edu.R;
import com.zaltenex.edu.module.seckill.widget.SeckillWebView;

import androidx.viewbinding.ViewBinding;

public final class SeckillDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Found under lcDialogSeckillWebview. The typed assignment in bind throws ClassCastException if
   * that view is not a SeckillWebView.
   */
  @NonNull
  public final SeckillWebView seckillWebView;

  private SeckillDialogBinding(@NonNull RelativeLayout root,
      @NonNull SeckillWebView seckillWebView) {
    this.root = root;
    this.seckillWebView = seckillWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SeckillDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeckillDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.seckill_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise addView is called on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeckillDialogBinding bind(@NonNull View rootView) {
    // Holds the ID name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "lcDialogSeckillWebview";
      SeckillWebView seckillWebView = rootView.findViewById(R.id.lcDialogSeckillWebview);
      if (seckillWebView == null) {
        break missingId;
      }

      return new SeckillDialogBinding((RelativeLayout) rootView, seckillWebView);
    }
    // Reached only when the single lookup fails, so the message always names
    // lcDialogSeckillWebview.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
