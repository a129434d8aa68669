/*
 * Binds the video_player layout: a RelativeLayout root with a close image and an IjkVideoView.
 * inflate produces the views and calls bind, which finds both children by ID, closeIv first, and
 * throws a NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;
import com.zaltenex.edu.common.media.IjkVideoView;

public final class VideoPlayerBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView closeIv;

  @androidx.annotation.NonNull
  public final IjkVideoView videoView;

  private VideoPlayerBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull ImageView closeIv,
      @androidx.annotation.NonNull IjkVideoView videoView) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.videoView = videoView;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static VideoPlayerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static VideoPlayerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root; attachment, if requested, follows
    // through addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static VideoPlayerBinding bind(@androidx.annotation.NonNull View rootView) {
    // Name of the first required view that is not found.
    String missingId;
    // If closeIv is missing, the break happens before videoView is searched, so only "closeIv" is
    // reported even when both are absent.
    missingId: {
      missingId = "closeIv";
      ImageView closeIv = rootView.findViewById(R.id.closeIv);
      if (closeIv == null) {
        break missingId;
      }

      missingId = "videoView";
      IjkVideoView videoView = rootView.findViewById(R.id.videoView);
      if (videoView == null) {
        break missingId;
      }

      // Both children exist here; the root must be a RelativeLayout.
      return new VideoPlayerBinding((RelativeLayout) rootView, closeIv, videoView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
