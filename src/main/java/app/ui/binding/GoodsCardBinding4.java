/*
 * Wraps the goods_card layout so callers get typed references to its avatar, sell-point and title
 * views instead of looking them up repeatedly. An instance comes from inflate, which builds the
 * layout and hands the root to bind, or from bind called directly on a root that was already
 * inflated. bind resolves each child by ID and the private constructor only stores them. All
 * fields are final and set once, so a binding stays tied to the view tree it was made from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasImageView;

public final class GoodsCardBinding4 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasImageView gcvStAvatar;

  @NonNull
  public final View gcvStSellPoint;

  @NonNull
  public final View gcvStTitle;

  private GoodsCardBinding4(@NonNull ConstraintLayout rootView,
      @NonNull CanvasImageView gcvStAvatar, @NonNull View gcvStSellPoint,
      @NonNull View gcvStTitle) {
    this.rootView = rootView;
    this.gcvStAvatar = gcvStAvatar;
    this.gcvStSellPoint = gcvStSellPoint;
    this.gcvStTitle = gcvStTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsCardBinding4 inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is built detached and the inflater has no container to generate
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsCardBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand after inflation so that bind always receives the inflated root
    // itself. A true flag with a null parent fails at parent.addView with a NullPointerException.
    View root = inflater.inflate(R.layout.goods_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsCardBinding4 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is named in the exception.
    String missingId;
    missingId: {
      missingId = "gcvStAvatar";
      CanvasImageView gcvStAvatar = (CanvasImageView) rootView.findViewById(R.id.gcv_st_avatar);
      if (gcvStAvatar == null) {
        break missingId;
      }

      missingId = "gcvStSellPoint";
      View gcvStSellPoint = rootView.findViewById(R.id.gcv_st_sell_point);
      if (gcvStSellPoint == null) {
        break missingId;
      }

      missingId = "gcvStTitle";
      View gcvStTitle = rootView.findViewById(R.id.gcv_st_title);
      if (gcvStTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other type throws
      // ClassCastException even though every child was found.
      return new GoodsCardBinding4((ConstraintLayout) rootView, gcvStAvatar, gcvStSellPoint,
          gcvStTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
