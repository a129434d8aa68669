/*
 * Binds a HqwxRefreshLayout and a LoadingDataStatusView that share one FrameLayout root. inflate
 * builds R.layout.refresh_status_list and passes its root to bind. bind fetches both views by id,
 * so every instance holds both of them, or construction fails with the id of the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;

/**
 * Binds R.layout.refresh_status_list (refresh_status is the teacher panel's, with its button): a FrameLayout root over the refresh layout and the status view.
 * Both are required.
 */
public final class RefreshStatusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * 刷新 视图
   */
  @NonNull
  public final HqwxRefreshLayout smartRefreshLayout;

  /**
   * 状态信息显示view
   */
  @NonNull
  public final LoadingDataStatusView statusView;

  private RefreshStatusBinding(@NonNull FrameLayout rootView,
                               @NonNull HqwxRefreshLayout smartRefreshLayout, @NonNull LoadingDataStatusView statusView) {
    this.rootView = rootView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent gives the root matching layout params, while false defers attaching to the
    // explicit addView.
    View root = inflater.inflate(R.layout.refresh_status_list, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshStatusBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // The assignment casts to HqwxRefreshLayout, so a view of another class at
      // smartRefreshLayout throws ClassCastException rather than the missing-id exception.
      HqwxRefreshLayout smartRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
      if (smartRefreshLayout == null) {
        missingId = "smartRefreshLayout";
        break missingId;
      }

      LoadingDataStatusView statusView = rootView.findViewById(R.id.statusView);
      if (statusView == null) {
        missingId = "statusView";
        break missingId;
      }

      // The root must be a FrameLayout; another root type throws ClassCastException even after
      // both views were found.
      return new RefreshStatusBinding((FrameLayout) rootView, smartRefreshLayout, statusView);
    }
    // If both views are absent, only smartRefreshLayout is named, because it is looked up first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
