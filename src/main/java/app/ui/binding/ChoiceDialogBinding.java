/*
 * Gives typed access to the views of the choice_dialog layout, whose root is a ConstraintLayout.
 * Callers build it with one of the inflate overloads or wrap an existing tree with bind. bind
 * resolves seven IDs in a fixed order and throws a NullPointerException naming the first one it
 * cannot find. A layout edit that drops or renames one of these IDs therefore fails when the
 * binding is built, not when the field is first used.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zaltenex.edu.R;

public final class ChoiceDialogBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView closeIcon;

  @androidx.annotation.NonNull
  public final ImageView iconView;

  /**
   * Declared as CheckBox, so the view under lcRadioBtn must be a CheckBox or a subclass; any other
   * type makes the assignment in bind throw ClassCastException.
   */
  @androidx.annotation.NonNull
  public final CheckBox radioButton;

  @androidx.annotation.NonNull
  public final Button submitButton;

  @androidx.annotation.NonNull
  public final TextView subtitleText;

  @androidx.annotation.NonNull
  public final FrameLayout titleLayout;

  @androidx.annotation.NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private ChoiceDialogBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ImageView closeIcon,
      @androidx.annotation.NonNull ImageView iconView,
      @androidx.annotation.NonNull CheckBox radioButton,
      @androidx.annotation.NonNull Button submitButton,
      @androidx.annotation.NonNull TextView subtitleText,
      @androidx.annotation.NonNull FrameLayout titleLayout,
      @androidx.annotation.NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.iconView = iconView;
    this.radioButton = radioButton;
    this.submitButton = submitButton;
    this.subtitleText = subtitleText;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ChoiceDialogBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ChoiceDialogBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout params; attaching happens
    // below. If attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.choice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ChoiceDialogBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its ID name so the error reports the first missing view.
    String missingId;
    missingId: {
      // The order of the lookups decides only which ID the error reports: if lcIconIv and
      // lcTitleTv are both absent, the message names lcIconIv.
      missingId = "lcDialogClose";
      ImageView closeIcon = rootView.findViewById(R.id.lcDialogClose);
      if (closeIcon == null) {
        break missingId;
      }

      missingId = "lcIconIv";
      ImageView iconView = rootView.findViewById(R.id.lcIconIv);
      if (iconView == null) {
        break missingId;
      }

      missingId = "lcRadioBtn";
      CheckBox radioButton = rootView.findViewById(R.id.lcRadioBtn);
      if (radioButton == null) {
        break missingId;
      }

      missingId = "lcSubmitBtn";
      // Each lookup's result is cast to the declared local type, so a view of the wrong class
      // under an existing ID throws ClassCastException rather than reaching the null check.
      Button submitButton = rootView.findViewById(R.id.lcSubmitBtn);
      if (submitButton == null) {
        break missingId;
      }

      missingId = "lcSubtitleTv";
      TextView subtitleText = rootView.findViewById(R.id.lcSubtitleTv);
      if (subtitleText == null) {
        break missingId;
      }

      missingId = "lcTitleLayout";
      FrameLayout titleLayout = rootView.findViewById(R.id.lcTitleLayout);
      if (titleLayout == null) {
        break missingId;
      }

      missingId = "lcTitleTv";
      TextView titleText = rootView.findViewById(R.id.lcTitleTv);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast requires the root passed to bind to
      // be a ConstraintLayout.
      return new ChoiceDialogBinding((ConstraintLayout) rootView, closeIcon, iconView, radioButton,
          submitButton, subtitleText, titleLayout, titleText);
    }
    // Reached only through a break, so missingId holds the ID whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
