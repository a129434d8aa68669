/*
 * Binds the rank_web_view layout: a RelativeLayout root with two close ImageViews and a
 * WebViewExt, which bind looks up by id in that order. Both inflate methods go through bind. bind
 * returns the binding only when all three views are present; otherwise it throws, naming the first
 * missing id. The fields are final and are set once by the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltenex.ghost.widget.webview.WebViewExt;

import androidx.viewbinding.ViewBinding;

public final class RankWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeLeftView;

  @NonNull
  public final ImageView closeRightView;

  @NonNull
  public final WebViewExt rankWebView;

  private RankWebViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeLeftView,
      @NonNull ImageView closeRightView, @NonNull WebViewExt rankWebView) {
    this.rootView = rootView;
    this.closeLeftView = closeLeftView;
    this.closeRightView = closeRightView;
    this.rankWebView = rankWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without container layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the inflater never attaches the view, and
    // attaching happens through addView below.
    View root = inflater.inflate(com.zaltenex.edu.R.layout.rank_web_view, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankWebViewBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup, for the error message.
    String missingId;
    // A failed lookup breaks out of this block and skips the return, so the throw reports the
    // first missing id. For example, if only the web view is absent, both close icons are found
    // first and the message ends with lcRankWebview.
    missingId: {
      missingId = "lcRankCloseL";
      ImageView closeLeftView = rootView.findViewById(com.zaltenex.edu.R.id.lcRankCloseL);
      if (closeLeftView == null) {
        break missingId;
      }

      missingId = "lcRankCloseP";
      ImageView closeRightView = rootView.findViewById(com.zaltenex.edu.R.id.lcRankCloseP);
      if (closeRightView == null) {
        break missingId;
      }

      missingId = "lcRankWebview";
      WebViewExt rankWebView = rootView.findViewById(com.zaltenex.edu.R.id.lcRankWebview);
      if (rankWebView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException after all three
      // lookups have succeeded.
      return new RankWebViewBinding((RelativeLayout) rootView, closeLeftView, closeRightView,
          rankWebView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
