/*
 * Binds the p_control_buttons layout, whose root is a LinearLayout, to ten typed final fields for
 * its child views. inflate builds the tree and delegates to bind. bind looks up each child by ID
 * in a fixed order and stops at the first missing one with a NullPointerException naming it;
 * otherwise it hands the root and all ten children to the private constructor. Every field name
 * here equals its ID, so an error message points straight at the field to check.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltenex.edu.R;

import androidx.viewbinding.ViewBinding;

public final class PControlButtonsBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot with the return type narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView lcPControlBtnCamWithGuide;

  @NonNull
  public final ImageView lcPControlBtnHandWithGuide;

  @NonNull
  public final TextView lcPControlBtnHasHandUp;

  @NonNull
  public final ImageView lcPControlBtnMicWithGuide;

  @NonNull
  public final ImageView lcPControlBtnSendCam;

  /**
   * Typed as plain View, so any widget class carrying this ID satisfies bind; only absence is
   * rejected. The same holds for lcPControlBtnSendPicDivider.
   */
  @NonNull
  public final View lcPControlBtnSendCamDivider;

  @NonNull
  public final LinearLayout lcPControlBtnSendCamLayout;

  @NonNull
  public final ImageView lcPControlBtnSendPic;

  @NonNull
  public final View lcPControlBtnSendPicDivider;

  @NonNull
  public final LinearLayout lcPControlBtnSendPicLayout;

  /**
   * Positional arguments with repeated types (five ImageView, two View, two LinearLayout) mean a
   * reordered call in bind would still compile but bind fields to the wrong views.
   */
  private PControlButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView lcPControlBtnCamWithGuide, @NonNull ImageView lcPControlBtnHandWithGuide,
      @NonNull TextView lcPControlBtnHasHandUp, @NonNull ImageView lcPControlBtnMicWithGuide,
      @NonNull ImageView lcPControlBtnSendCam, @NonNull View lcPControlBtnSendCamDivider,
      @NonNull LinearLayout lcPControlBtnSendCamLayout,
      @NonNull ImageView lcPControlBtnSendPic, @NonNull View lcPControlBtnSendPicDivider,
      @NonNull LinearLayout lcPControlBtnSendPicLayout) {
    this.rootView = rootView;
    this.lcPControlBtnCamWithGuide = lcPControlBtnCamWithGuide;
    this.lcPControlBtnHandWithGuide = lcPControlBtnHandWithGuide;
    this.lcPControlBtnHasHandUp = lcPControlBtnHasHandUp;
    this.lcPControlBtnMicWithGuide = lcPControlBtnMicWithGuide;
    this.lcPControlBtnSendCam = lcPControlBtnSendCam;
    this.lcPControlBtnSendCamDivider = lcPControlBtnSendCamDivider;
    this.lcPControlBtnSendCamLayout = lcPControlBtnSendCamLayout;
    this.lcPControlBtnSendPic = lcPControlBtnSendPic;
    this.lcPControlBtnSendPicDivider = lcPControlBtnSendPicDivider;
    this.lcPControlBtnSendPicLayout = lcPControlBtnSendPicLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PControlButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PControlButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the parent only shapes the root's layout params and
    // the inflater returns the layout root, not the parent.
    View root = inflater.inflate(R.layout.p_control_buttons, parent, false);
    // A true flag needs a non-null parent, since addView is invoked on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PControlButtonsBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is named in the exception.
    String id;
    missingId: {
      // findViewById matches the root itself as well as its descendants and returns the first view
      // with the ID, so duplicate IDs in the layout bind to whichever is met first.
      ImageView lcPControlBtnCamWithGuide = rootView.findViewById(R.id.lcPControlBtnCamWithGuide);
      if (lcPControlBtnCamWithGuide == null) {
        id = "lcPControlBtnCamWithGuide";
        break missingId;
      }

      ImageView lcPControlBtnHandWithGuide = rootView.findViewById(R.id.lcPControlBtnHandWithGuide);
      if (lcPControlBtnHandWithGuide == null) {
        id = "lcPControlBtnHandWithGuide";
        break missingId;
      }

      TextView lcPControlBtnHasHandUp = rootView.findViewById(R.id.lcPControlBtnHasHandUp);
      if (lcPControlBtnHasHandUp == null) {
        id = "lcPControlBtnHasHandUp";
        break missingId;
      }

      ImageView lcPControlBtnMicWithGuide = rootView.findViewById(R.id.lcPControlBtnMicWithGuide);
      if (lcPControlBtnMicWithGuide == null) {
        id = "lcPControlBtnMicWithGuide";
        break missingId;
      }

      ImageView lcPControlBtnSendCam = rootView.findViewById(R.id.lcPControlBtnSendCam);
      if (lcPControlBtnSendCam == null) {
        id = "lcPControlBtnSendCam";
        break missingId;
      }

      View lcPControlBtnSendCamDivider = rootView.findViewById(R.id.lcPControlBtnSendCamDivider);
      if (lcPControlBtnSendCamDivider == null) {
        id = "lcPControlBtnSendCamDivider";
        break missingId;
      }

      // The generic lookup casts its result to the declared type, so an ID placed on a widget that
      // is not a LinearLayout ends in ClassCastException here, not in the missing-view exception.
      LinearLayout lcPControlBtnSendCamLayout = rootView.findViewById(R.id.lcPControlBtnSendCamLayout);
      if (lcPControlBtnSendCamLayout == null) {
        id = "lcPControlBtnSendCamLayout";
        break missingId;
      }

      ImageView lcPControlBtnSendPic = rootView.findViewById(R.id.lcPControlBtnSendPic);
      if (lcPControlBtnSendPic == null) {
        id = "lcPControlBtnSendPic";
        break missingId;
      }

      View lcPControlBtnSendPicDivider = rootView.findViewById(R.id.lcPControlBtnSendPicDivider);
      if (lcPControlBtnSendPicDivider == null) {
        id = "lcPControlBtnSendPicDivider";
        break missingId;
      }

      LinearLayout lcPControlBtnSendPicLayout = rootView.findViewById(R.id.lcPControlBtnSendPicLayout);
      if (lcPControlBtnSendPicLayout == null) {
        id = "lcPControlBtnSendPicLayout";
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view tree with another root type throws
      // ClassCastException after all the child checks pass.
      return new PControlButtonsBinding((LinearLayout) rootView, lcPControlBtnCamWithGuide,
          lcPControlBtnHandWithGuide, lcPControlBtnHasHandUp, lcPControlBtnMicWithGuide,
          lcPControlBtnSendCam, lcPControlBtnSendCamDivider, lcPControlBtnSendCamLayout,
          lcPControlBtnSendPic, lcPControlBtnSendPicDivider, lcPControlBtnSendPicLayout);
    }
    // Only reachable through a break, each of which sets id just before it; for example, if
    // lcPControlBtnSendPic alone is missing, the message ends with that ID.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
