/*
 * Binds the camera panel layout: a RelativeLayout root holding an avatar, a name row, a volume
 * indicator, a display frame and three separate video views, one each of AgoraPlayView,
 * BigoPlayView and TRTCPlayView. bind resolves all nine child views by id in one pass, and the
 * inflate overloads create the tree and delegate to it, so every instance has all nine references
 * set. Because each play view is required, the layout must contain all three surfaces even if a
 * caller uses only one; removing any of them from the layout makes bind throw.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;
import com.zaltenex.edu.app.AppHolder;
import com.zaltenex.edu.app.camera.view.AgoraPlayView;
import com.zaltenex.edu.app.camera.view.BigoPlayView;
import com.zaltenex.edu.app.camera.view.TRTCPlayView;
import com.zaltenex.edu.app.camera.widget.VolumeWave;
import com.lorlanex.android.platform.widgets.CircleImageView;

/**
 * 摄像头画面
 */
public final class CameraPanelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * 头像
   */
  @NonNull
  public final CircleImageView ivAvatar;

  /**
   * agora 展示区域
   */
  @NonNull
  public final AgoraPlayView agoraPlayView;

  /**
   * bigo 展示区域
   */
  @NonNull
  public final BigoPlayView bigoPlayView;

  /**
   * 展示区域总框架
   */
  @NonNull
  public final RelativeLayout displayLayout;

  /**
   * Typed as AppHolder and found under lcAppCameraHolder; nothing in this class reads or
   * configures it beyond the lookup.
   */
  @NonNull
  public final AppHolder nameDecInfoHolder;

  /**
   * 昵称信息布局
   */
  @NonNull
  public final LinearLayout layoutInfo;

  /**
   * 昵称
   */
  @NonNull
  public final TextView tvName;

  /**
   * 腾讯 云展示区域
   */
  @NonNull
  public final TRTCPlayView txPlayView;

  /**
   * 音量波动
   */
  @NonNull
  public final VolumeWave rlyVideoBg;

  /**
   * Parameters arrive in the order bind looks them up, which follows the alphabetical order of the
   * ids rather than the field order; each is assigned to its field by name.
   */
  private CameraPanelBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView ivAvatar,
                             @NonNull AgoraPlayView agoraPlayView, @NonNull BigoPlayView bigoPlayView,
                             @NonNull RelativeLayout displayLayout, @NonNull AppHolder nameDecInfoHolder,
                             @NonNull LinearLayout layoutInfo, @NonNull TextView tvName,
                             @NonNull TRTCPlayView txPlayView, @NonNull VolumeWave rlyVideoBg) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.agoraPlayView = agoraPlayView;
    this.bigoPlayView = bigoPlayView;
    this.displayLayout = displayLayout;
    this.nameDecInfoHolder = nameDecInfoHolder;
    this.layoutInfo = layoutInfo;
    this.tvName = tvName;
    this.txPlayView = txPlayView;
    this.rlyVideoBg = rlyVideoBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent gives the root layout params suited to the parent's type, while false leaves
    // attaching to the addView below.
    View root = inflater.inflate(R.layout.camera_panel, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraPanelBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // ivAvatar is found under the id lcAppAudioName; the assignment casts to CircleImageView, so
      // a view of another class with that id throws ClassCastException here, not the missing-id
      // exception below.
      CircleImageView ivAvatar = rootView.findViewById(R.id.lcAppAudioName);
      if (ivAvatar == null) {
        missingId = "lcAppAudioName";
        break missingId;
      }

      AgoraPlayView agoraPlayView = rootView.findViewById(R.id.lcAppCameraAgora);
      if (agoraPlayView == null) {
        missingId = "lcAppCameraAgora";
        break missingId;
      }

      BigoPlayView bigoPlayView = rootView.findViewById(R.id.lcAppCameraBigo);
      if (bigoPlayView == null) {
        missingId = "lcAppCameraBigo";
        break missingId;
      }

      // findViewById also tests the view it is called on, so displayLayout is a different object
      // from the root unless the root itself carries lcAppCameraDisplay.
      RelativeLayout displayLayout = rootView.findViewById(R.id.lcAppCameraDisplay);
      if (displayLayout == null) {
        missingId = "lcAppCameraDisplay";
        break missingId;
      }

      AppHolder nameDecInfoHolder = rootView.findViewById(R.id.lcAppCameraHolder);
      if (nameDecInfoHolder == null) {
        missingId = "lcAppCameraHolder";
        break missingId;
      }

      LinearLayout layoutInfo = rootView.findViewById(R.id.lcAppCameraInfoLayout);
      if (layoutInfo == null) {
        missingId = "lcAppCameraInfoLayout";
        break missingId;
      }

      TextView tvName = rootView.findViewById(R.id.lcAppCameraName);
      if (tvName == null) {
        missingId = "lcAppCameraName";
        break missingId;
      }

      TRTCPlayView txPlayView = rootView.findViewById(R.id.lcAppCameraTx);
      if (txPlayView == null) {
        missingId = "lcAppCameraTx";
        break missingId;
      }

      VolumeWave rlyVideoBg = rootView.findViewById(R.id.lcAppCameraVolume);
      if (rlyVideoBg == null) {
        missingId = "lcAppCameraVolume";
        break missingId;
      }

      // The root must be a RelativeLayout; another root type throws ClassCastException even after
      // all nine ids were found.
      return new CameraPanelBinding((RelativeLayout) rootView, ivAvatar, agoraPlayView, bigoPlayView,
          displayLayout, nameDecInfoHolder, layoutInfo, tvName, txPlayView, rlyVideoBg);
    }
    // Only the first missing id in lookup order is reported; for example, a layout lacking both
    // the Bigo and TRTC views names only lcAppCameraBigo.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
