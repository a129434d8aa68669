/*
 * Wraps the notice_banner layout, whose top element is a LinearLayout, so callers get typed access
 * to its close button and pager. inflate builds the layout and hands the root to bind. bind finds
 * both children and the private constructor stores them. Either both views are present or no
 * binding is made.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.zaltenex.edu.R;

public final class NoticeBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView lcNoticeClose;

  @NonNull
  public final ViewPager lcNoticeViewpager;

  private NoticeBannerBinding(@NonNull LinearLayout rootView, @NonNull ImageView lcNoticeClose,
      @NonNull ViewPager lcNoticeViewpager) {
    this.rootView = rootView;
    this.lcNoticeClose = lcNoticeClose;
    this.lcNoticeViewpager = lcNoticeViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the banner is built detached, without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached manually after inflation so bind sees the banner root. A true flag
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.notice_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeBannerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is named in the exception.
    String missingId;
    // A missing child breaks to the throw below. For example, if lc_notice_close is found but
    // lc_notice_viewpager is absent, missingId ends as "lcNoticeViewpager".
    missingId: {
      missingId = "lcNoticeClose";
      ImageView lcNoticeClose = (ImageView) rootView.findViewById(R.id.lc_notice_close);
      if (lcNoticeClose == null) {
        break missingId;
      }

      missingId = "lcNoticeViewpager";
      ViewPager lcNoticeViewpager = (ViewPager) rootView.findViewById(R.id.lc_notice_viewpager);
      if (lcNoticeViewpager == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new NoticeBannerBinding((LinearLayout) rootView, lcNoticeClose, lcNoticeViewpager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
