/*
 * Gives typed, final references to the six required child views of the goods_buy_dialog layout
 * plus its ConstraintLayout root. The inflate overloads build the layout from resources and pass
 * the resulting root to bind. Bind searches that root for each child by ID, and only when all six
 * are found does it call the private constructor, so no instance exists with a missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

public final class GoodsBuyDialogBinding implements ViewBinding {
  /**
   * Private; callers reach the root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgBottomView;

  /**
   * Typed only as View, so bind accepts a view of any class under the bgView ID.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final TextView bottomBtn;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ConstraintLayout contentView;

  /**
   * Only the view is held here; the binding does not set an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private GoodsBuyDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgBottomView, @NonNull View bgView, @NonNull TextView bottomBtn,
      @NonNull ImageView btnClose, @NonNull ConstraintLayout contentView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bgBottomView = bgBottomView;
    this.bgView = bgView;
    this.bottomBtn = bottomBtn;
    this.btnClose = btnClose;
    this.contentView = contentView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsBuyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsBuyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater size root for that parent
    // but still return root itself; addView then attaches it only when asked, which needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.goods_buy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsBuyDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by name.
    String missingId;
    missingId: {
      // findViewById also checks rootView itself and returns null when no view in the tree has the
      // ID, which each null test catches.
      ImageView bgBottomView = rootView.findViewById(R.id.bgBottomView);
      if (bgBottomView == null) {
        missingId = "bgBottomView";
        break missingId;
      }

      View bgView = rootView.findViewById(R.id.bgView);
      if (bgView == null) {
        missingId = "bgView";
        break missingId;
      }

      TextView bottomBtn = rootView.findViewById(R.id.bottomBtn);
      if (bottomBtn == null) {
        missingId = "bottomBtn";
        break missingId;
      }

      ImageView btnClose = rootView.findViewById(R.id.btnClose);
      if (btnClose == null) {
        missingId = "btnClose";
        break missingId;
      }

      ConstraintLayout contentView = rootView.findViewById(R.id.contentView);
      if (contentView == null) {
        missingId = "contentView";
        break missingId;
      }

      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        missingId = "recyclerView";
        break missingId;
      }

      // rootView is cast only after every lookup succeeds, so a missing child is reported before a
      // wrong root type would raise ClassCastException.
      return new GoodsBuyDialogBinding((ConstraintLayout) rootView, bgBottomView, bgView, bottomBtn,
          btnClose, contentView, recyclerView);
    }
    // Example: a layout with every view except recyclerView passes the first five checks and
    // throws with the message ending in recyclerView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
