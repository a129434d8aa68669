/*
 * Binds the toolbar_list layout, a ConstraintLayout root holding btnView, a back icon and back
 * text, a title, a RecyclerView and a LoadingDataStatusView. inflate builds the views and forwards
 * the root to bind, which looks up the six children and returns a binding only when all of them
 * exist. Each ID here equals its field name, so the failure message names the field directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;

public final class ToolbarListBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final TextView btnView;

  @androidx.annotation.NonNull
  public final ImageView iconBack;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  @androidx.annotation.NonNull
  public final LoadingDataStatusView statusView;

  @androidx.annotation.NonNull
  public final MediumBoldTextView title;

  @androidx.annotation.NonNull
  public final TextView tvBack;

  private ToolbarListBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull TextView btnView,
      @androidx.annotation.NonNull ImageView iconBack,
      @androidx.annotation.NonNull RecyclerView recyclerView,
      @androidx.annotation.NonNull LoadingDataStatusView statusView,
      @androidx.annotation.NonNull MediumBoldTextView title,
      @androidx.annotation.NonNull TextView tvBack) {
    this.rootView = rootView;
    this.btnView = btnView;
    this.iconBack = iconBack;
    this.recyclerView = recyclerView;
    this.statusView = statusView;
    this.title = title;
    this.tvBack = tvBack;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ToolbarListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ToolbarListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the return value as the ConstraintLayout root that bind
    // casts; attaching, if wanted, follows.
    View root = inflater.inflate(R.layout.toolbar_list, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ToolbarListBinding bind(@androidx.annotation.NonNull View rootView) {
    // Name of the first required view that is not found.
    String missingId;
    // Lookups run in field order and the first null ends them. For example, with recyclerView
    // missing, btnView and iconBack pass, the break leaves missingId as "recyclerView", and
    // statusView, title and tvBack go unchecked.
    missingId: {
      missingId = "btnView";
      TextView btnView = rootView.findViewById(R.id.btnView);
      if (btnView == null) {
        break missingId;
      }

      missingId = "iconBack";
      ImageView iconBack = rootView.findViewById(R.id.iconBack);
      if (iconBack == null) {
        break missingId;
      }

      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "statusView";
      LoadingDataStatusView statusView = rootView.findViewById(R.id.statusView);
      if (statusView == null) {
        break missingId;
      }

      missingId = "title";
      MediumBoldTextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missingId = "tvBack";
      TextView tvBack = rootView.findViewById(R.id.tvBack);
      if (tvBack == null) {
        break missingId;
      }

      // Every field is non-null at this point; the root must be a ConstraintLayout or the cast
      // throws.
      return new ToolbarListBinding((ConstraintLayout) rootView, btnView, iconBack, recyclerView,
          statusView, title, tvBack);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
