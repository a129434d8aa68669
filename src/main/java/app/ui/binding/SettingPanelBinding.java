/*
 * Collects the controls of the settings panel: camera facing choices, microphone and camera toggle
 * buttons with their note texts, three picture-quality choices, an exit button and a blank spacer
 * view. bind resolves all eleven ids in one pass, in alphabetical order of the ids, and passes
 * them to the private constructor in that same order, which differs from the field order. inflate
 * builds R.layout.setting_panel and funnels into bind, so an instance exists only when every
 * control is present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

/**
 * 设置
 */
public final class SettingPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * 摄像头后置
   */
  @NonNull
  public final RadioButton backCamera;

  /**
   * 前置摄像头
   */
  @NonNull
  public final RadioButton frontCamera;

  /**
   * 摄像头 备注信息
   */
  @NonNull
  public final TextView tvCameraNote;

  /**
   * 麦克风开关
   */
  @NonNull
  public final Button btnStopVoice;

  /**
   * 摄像头开关
   */
  @NonNull
  public final Button btnStopVideo;

  /**
   * 麦克风 备注信息
   */
  @NonNull
  public final TextView tvVoiceNote;

  /**
   * 图像质量 高清
   */
  @NonNull
  public final RadioButton qualityHigh;

  /**
   * 图像质量 标清
   */
  @NonNull
  public final RadioButton qualityStand;

  /**
   * 图像质量 原画
   */
  @NonNull
  public final RadioButton qualityOrigin;

  /**
   * 下课
   */
  @NonNull
  public final Button btnExitRoom;

  /**
   * 空白占位 view
   */
  @NonNull
  public final View weightView;

  /**
   * Parameters follow bind's lookup order; five RadioButtons, three Buttons and two TextViews
   * share types, so reordered arguments such as qualityOrigin and qualityStand would compile and
   * silently bind the wrong control.
   */
  private SettingPanelBinding(@NonNull LinearLayout rootView, @NonNull RadioButton backCamera,
                              @NonNull Button btnStopVideo, @NonNull TextView tvCameraNote, @NonNull View weightView,
                              @NonNull Button btnExitRoom, @NonNull RadioButton frontCamera,
                              @NonNull Button btnStopVoice, @NonNull TextView tvVoiceNote,
                              @NonNull RadioButton qualityHigh, @NonNull RadioButton qualityOrigin,
                              @NonNull RadioButton qualityStand) {
    this.rootView = rootView;
    this.backCamera = backCamera;
    this.frontCamera = frontCamera;
    this.tvCameraNote = tvCameraNote;
    this.btnStopVoice = btnStopVoice;
    this.btnStopVideo = btnStopVideo;
    this.tvVoiceNote = tvVoiceNote;
    this.qualityHigh = qualityHigh;
    this.qualityStand = qualityStand;
    this.qualityOrigin = qualityOrigin;
    this.btnExitRoom = btnExitRoom;
    this.weightView = weightView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only; attaching is done, if asked, by the addView below.
    View root = inflater.inflate(R.layout.setting_panel, parent, false);
    // A null parent with attachToParent true throws at addView, so callers asking for attachment
    // must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingPanelBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      RadioButton backCamera = rootView.findViewById(R.id.lcSettingBackCamera);
      if (backCamera == null) {
        missingId = "lcSettingBackCamera";
        break missingId;
      }

      // btnStopVideo comes from lcSettingCamera and btnStopVoice from lcSettingMic; the ids do not
      // follow the field names.
      Button btnStopVideo = rootView.findViewById(R.id.lcSettingCamera);
      if (btnStopVideo == null) {
        missingId = "lcSettingCamera";
        break missingId;
      }

      TextView tvCameraNote = rootView.findViewById(R.id.lcSettingCameraNote);
      if (tvCameraNote == null) {
        missingId = "lcSettingCameraNote";
        break missingId;
      }

      // weightView is typed as plain View, so a view of any class under lcSettingEmpty satisfies
      // bind; only its absence fails.
      View weightView = rootView.findViewById(R.id.lcSettingEmpty);
      if (weightView == null) {
        missingId = "lcSettingEmpty";
        break missingId;
      }

      Button btnExitRoom = rootView.findViewById(R.id.lcSettingExit);
      if (btnExitRoom == null) {
        missingId = "lcSettingExit";
        break missingId;
      }

      RadioButton frontCamera = rootView.findViewById(R.id.lcSettingFrontCamera);
      if (frontCamera == null) {
        missingId = "lcSettingFrontCamera";
        break missingId;
      }

      Button btnStopVoice = rootView.findViewById(R.id.lcSettingMic);
      if (btnStopVoice == null) {
        missingId = "lcSettingMic";
        break missingId;
      }

      TextView tvVoiceNote = rootView.findViewById(R.id.lcSettingMicNote);
      if (tvVoiceNote == null) {
        missingId = "lcSettingMicNote";
        break missingId;
      }

      // The three quality buttons are bound independently; bind does not check that they share a
      // RadioGroup, and RadioButtons are mutually exclusive only within one.
      RadioButton qualityHigh = rootView.findViewById(R.id.lcSettingQualityHigh);
      if (qualityHigh == null) {
        missingId = "lcSettingQualityHigh";
        break missingId;
      }

      RadioButton qualityOrigin = rootView.findViewById(R.id.lcSettingQualityOrigin);
      if (qualityOrigin == null) {
        missingId = "lcSettingQualityOrigin";
        break missingId;
      }

      RadioButton qualityStand = rootView.findViewById(R.id.lcSettingQualityStand);
      if (qualityStand == null) {
        missingId = "lcSettingQualityStand";
        break missingId;
      }

      // The root must be a LinearLayout; otherwise ClassCastException follows eleven successful
      // lookups.
      return new SettingPanelBinding((LinearLayout) rootView, backCamera, btnStopVideo, tvCameraNote,
          weightView, btnExitRoom, frontCamera, btnStopVoice, tvVoiceNote, qualityHigh, qualityOrigin,
          qualityStand);
    }
    // Only the first missing id in alphabetical lookup order is named; for example, lacking both
    // lcSettingMic and lcSettingExit reports lcSettingExit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
