/*
 * Binds the title_bar layout, exposing a RelativeLayout root and sixteen child views: ImageViews,
 * TextViews, FrameLayouts, plain Views, an inner RelativeLayout and a SignalView. inflate creates
 * the tree without attaching it, adds it to a parent on request, then calls bind. bind fetches
 * each child by ID, in an order that differs from the field order, and stops at the first absent
 * one. The instance only stores the references, and getRoot returns the view bind was given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;
import com.zaltenex.edu.module.signal.widget.SignalView;

public final class TitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView classNameText;

  @NonNull
  public final FrameLayout consultationLayout;

  @NonNull
  public final View consultationRedDot;

  @NonNull
  public final ImageView coursewareButton;

  @NonNull
  public final View liveTimingDivider;

  @NonNull
  public final TextView liveTimingText;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final FrameLayout noticeLayout;

  @NonNull
  public final View noticeRedDot;

  @NonNull
  public final TextView onlineCountText;

  @NonNull
  public final SignalView signalView;

  @NonNull
  public final ImageView shareButton;

  /**
   * Found through lc_title_bar under the root. It is separate from the private rootView that
   * getRoot returns, unless the root itself carries that ID.
   */
  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageView teacherButton;

  @NonNull
  public final ImageView videoButton;

  /**
   * Arguments are matched by position, not by name. bind looks the views up in one order but
   * passes them in constructor order. With six ImageView parameters, a misplaced argument compiles
   * and silently binds the wrong view.
   */
  private TitleBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImage,
      @NonNull TextView classNameText, @NonNull FrameLayout consultationLayout,
      @NonNull View consultationRedDot, @NonNull ImageView coursewareButton,
      @NonNull View liveTimingDivider,
      @NonNull TextView liveTimingText, @NonNull ImageView moreButton,
      @NonNull FrameLayout noticeLayout, @NonNull View noticeRedDot,
      @NonNull TextView onlineCountText, @NonNull SignalView signalView,
      @NonNull ImageView shareButton, @NonNull RelativeLayout titleBar,
      @NonNull ImageView teacherButton, @NonNull ImageView videoButton) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.classNameText = classNameText;
    this.consultationLayout = consultationLayout;
    this.consultationRedDot = consultationRedDot;
    this.coursewareButton = coursewareButton;
    this.liveTimingDivider = liveTimingDivider;
    this.liveTimingText = liveTimingText;
    this.moreButton = moreButton;
    this.noticeLayout = noticeLayout;
    this.noticeRedDot = noticeRedDot;
    this.onlineCountText = onlineCountText;
    this.signalView = signalView;
    this.shareButton = shareButton;
    this.titleBar = titleBar;
    this.teacherButton = teacherButton;
    this.videoButton = videoButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root layout attributes that depend on a parent's LayoutParams
    // are not resolved at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so the layout root is returned, and a non-null parent only provides
    // layout params. The addView below needs parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    // Each lookup first records its ID name in missingId, so a break leaves the name of the
    // failing view. Lookups run in alphabetical order of those names. For example, if both
    // lcTitleShare and lcLTitleOnlineCount are absent, the error names lcLTitleOnlineCount because
    // it comes first.
    String missingId;
    missingId: {
      missingId = "lcLTitleLiveTiming";
      TextView liveTimingText = rootView.findViewById(R.id.lc_l_title_live_timing);
      if (liveTimingText == null) {
        break missingId;
      }

      missingId = "lcLTitleLiveTimingDivider";
      View liveTimingDivider = rootView.findViewById(R.id.lc_l_title_live_timing_divider);
      if (liveTimingDivider == null) {
        break missingId;
      }

      missingId = "lcLTitleOnlineCount";
      TextView onlineCountText = rootView.findViewById(R.id.lc_l_title_online_count);
      if (onlineCountText == null) {
        break missingId;
      }

      missingId = "lcTitleBack";
      ImageView backImage = rootView.findViewById(R.id.lc_title_back);
      if (backImage == null) {
        break missingId;
      }

      missingId = "lcTitleBar";
      RelativeLayout titleBar = rootView.findViewById(R.id.lc_title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "lcTitleBtnTeacher";
      ImageView teacherButton = rootView.findViewById(R.id.lc_title_btn_teacher);
      if (teacherButton == null) {
        break missingId;
      }

      missingId = "lcTitleBtnVideo";
      ImageView videoButton = rootView.findViewById(R.id.lc_title_btn_video);
      if (videoButton == null) {
        break missingId;
      }

      missingId = "lcTitleClassName";
      TextView classNameText = rootView.findViewById(R.id.lc_title_class_name);
      if (classNameText == null) {
        break missingId;
      }

      missingId = "lcTitleConsultation";
      FrameLayout consultationLayout = rootView.findViewById(R.id.lc_title_consultation);
      if (consultationLayout == null) {
        break missingId;
      }

      missingId = "lcTitleConsultationRedDot";
      View consultationRedDot = rootView.findViewById(R.id.lc_title_consultation_red_dot);
      if (consultationRedDot == null) {
        break missingId;
      }

      missingId = "lcTitleCourseware";
      ImageView coursewareButton = rootView.findViewById(R.id.lc_title_courseware);
      if (coursewareButton == null) {
        break missingId;
      }

      missingId = "lcTitleMore";
      ImageView moreButton = rootView.findViewById(R.id.lc_title_more);
      if (moreButton == null) {
        break missingId;
      }

      missingId = "lcTitleNotice";
      FrameLayout noticeLayout = rootView.findViewById(R.id.lc_title_notice);
      if (noticeLayout == null) {
        break missingId;
      }

      missingId = "lcTitleNoticeRedDot";
      View noticeRedDot = rootView.findViewById(R.id.lc_title_notice_red_dot);
      if (noticeRedDot == null) {
        break missingId;
      }

      missingId = "lcTitleShare";
      ImageView shareButton = rootView.findViewById(R.id.lc_title_share);
      if (shareButton == null) {
        break missingId;
      }

      missingId = "lcTitleSignal";
      // The view under lc_title_signal must be a SignalView; any other class throws
      // ClassCastException at this assignment.
      SignalView signalView = rootView.findViewById(R.id.lc_title_signal);
      if (signalView == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed, and the root cast requires a
      // RelativeLayout top view. Argument order follows the constructor, not the lookup sequence
      // above.
      return new TitleBarBinding((RelativeLayout) rootView, backImage, classNameText,
          consultationLayout, consultationRedDot, coursewareButton, liveTimingDivider,
          liveTimingText, moreButton, noticeLayout, noticeRedDot, onlineCountText, signalView,
          shareButton, titleBar, teacherButton, videoButton);
    }
    // Only the first missing view is reported, as Missing required view with ID: followed by the
    // recorded name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
