/*
 * Binds the dialog layout, a LinearLayout root with a title, a message, a close image and two
 * CanvasClipTextView buttons, into one object with direct fields. The inflate overloads build the
 * tree from R.layout.dialog and hand its root to bind. bind checks the five ids in a fixed order
 * and either returns a complete instance or throws a NullPointerException naming the first absent
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;

/**
 * 弹框
 */
public final class DialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * 关闭 按钮
   */
  @NonNull
  public final ImageView closeBtn;

  /**
   * 左边按钮
   */
  @NonNull
  public final CanvasClipTextView leftBtn;

  @NonNull
  public final TextView message;

  /**
   * 右边按钮
   */
  @NonNull
  public final CanvasClipTextView rightBtn;

  /**
   * 信息 主标题
   */
  @NonNull
  public final TextView title;

  /**
   * leftBtn and rightBtn share a type, as do message and title, so arguments swapped at the call
   * in bind would still compile and bind the wrong views.
   */
  private DialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn,
                        @NonNull CanvasClipTextView leftBtn, @NonNull TextView message,
                        @NonNull CanvasClipTextView rightBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.leftBtn = leftBtn;
    this.message = message;
    this.rightBtn = rightBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens, if asked, through the
    // addView below.
    View root = inflater.inflate(R.layout.dialog, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // These ids are plain names such as closeBtn and title; the search covers the whole subtree,
      // so the first view found with a given id is the one bound.
      ImageView closeBtn = rootView.findViewById(R.id.closeBtn);
      if (closeBtn == null) {
        missingId = "closeBtn";
        break missingId;
      }

      CanvasClipTextView leftBtn = rootView.findViewById(R.id.leftBtn);
      if (leftBtn == null) {
        missingId = "leftBtn";
        break missingId;
      }

      TextView message = rootView.findViewById(R.id.message);
      if (message == null) {
        missingId = "message";
        break missingId;
      }

      CanvasClipTextView rightBtn = rootView.findViewById(R.id.rightBtn);
      if (rightBtn == null) {
        missingId = "rightBtn";
        break missingId;
      }

      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        missingId = "title";
        break missingId;
      }

      // Fails with ClassCastException if the inflated root is not a LinearLayout, even when all
      // five children were found.
      return new DialogBinding((LinearLayout) rootView, closeBtn, leftBtn, message, rightBtn, title);
    }
    // missingId is set just before each break, so it always names the first lookup that returned
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
