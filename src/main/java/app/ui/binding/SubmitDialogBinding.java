/*
 * Binds the submit_dialog layout, whose root is a ConstraintLayout, to seven typed child views.
 * inflate builds the layout detached, optionally adds it to a parent, and passes it to bind. bind
 * looks up each view by ID in a fixed order and builds the instance only when all are present.
 * Otherwise it throws, naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;

public final class SubmitDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * In field order, these fields map to lcBgIv, lcDialogClose, lcIconIv, lcIconLayout,
   * lcSubTitleTv, lcSubmitBtn and lcTitleTv. Failures report these IDs.
   */
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final CanvasClipConst iconLayout;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final CanvasClipTextView submitButton;

  @NonNull
  public final MediumBoldTextView titleText;

  private SubmitDialogBinding(@NonNull ConstraintLayout root, @NonNull ImageView backgroundImage,
      @NonNull ImageView closeButton, @NonNull ImageView iconImage,
      @NonNull CanvasClipConst iconLayout, @NonNull TextView subTitleText,
      @NonNull CanvasClipTextView submitButton, @NonNull MediumBoldTextView titleText) {
    this.root = root;
    this.backgroundImage = backgroundImage;
    this.closeButton = closeButton;
    this.iconImage = iconImage;
    this.iconLayout = iconLayout;
    this.subTitleText = subTitleText;
    this.submitButton = submitButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SubmitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the dialog root itself and can be bound
    // directly.
    View root = inflater.inflate(R.layout.submit_dialog, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmitDialogBinding bind(@NonNull View rootView) {
    int id;
    // Name of the first required view that is missing
    String missingId;
    // Each failed lookup leaves the block with missingId set to that view's ID name. Views after
    // it are never looked up.
    missingId: {
      id = R.id.lcBgIv;
      missingId = "lcBgIv";
      ImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.lcDialogClose;
      missingId = "lcDialogClose";
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.lcIconIv;
      missingId = "lcIconIv";
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.lcIconLayout;
      missingId = "lcIconLayout";
      CanvasClipConst iconLayout = rootView.findViewById(id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.lcSubTitleTv;
      missingId = "lcSubTitleTv";
      TextView subTitleText = rootView.findViewById(id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.lcSubmitBtn;
      missingId = "lcSubmitBtn";
      // If a view with this ID has another type, the typed assignment throws ClassCastException
      // instead of producing the missing-view error.
      CanvasClipTextView submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.lcTitleTv;
      missingId = "lcTitleTv";
      MediumBoldTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new SubmitDialogBinding((ConstraintLayout) rootView, backgroundImage, closeButton,
          iconImage, iconLayout, subTitleText, submitButton, titleText);
    }
    // Reported as a NullPointerException naming the first missing ID, for example "Missing
    // required view with ID: lcSubmitBtn".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
