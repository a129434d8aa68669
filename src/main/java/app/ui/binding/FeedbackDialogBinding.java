/*
 * Binds the children of the feedback_dialog layout to typed final fields, so callers reach each
 * one without repeated lookups. Either inflate overload builds the view tree and passes its root
 * to bind. bind looks up twelve children by ID; it either throws a NullPointerException naming the
 * first absent ID or passes all twelve plus the root to the private constructor. The fields are
 * final, so a binding points at the same views for its whole lifetime.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltenex.edu.R;

import androidx.viewbinding.ViewBinding;

public final class FeedbackDialogBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and exposed only through getRoot, which narrows the
   * ViewBinding return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout feedBackLinearlayout;

  @NonNull
  public final TextView contentHint;

  @NonNull
  public final ImageView exitButton;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final EditText sendContent;

  @NonNull
  public final EditText telephone;

  @NonNull
  public final EditText telephoneOperators;

  @NonNull
  public final TextView titleBar;

  @NonNull
  public final TextView feedbackType;

  @NonNull
  public final TextView feedbackTypeLabel;

  /**
   * Arguments are positional and several share a type (three EditText, three TextView), so
   * swapping two at the call in bind would compile yet attach the wrong view to a field.
   */
  private FeedbackDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout feedBackLinearlayout, @NonNull TextView contentHint,
      @NonNull ImageView exitButton, @NonNull LinearLayout inputLayout,
      @NonNull ScrollView scrollView, @NonNull Button sendButton,
      @NonNull EditText sendContent, @NonNull EditText telephone,
      @NonNull EditText telephoneOperators, @NonNull TextView titleBar,
      @NonNull TextView feedbackType, @NonNull TextView feedbackTypeLabel) {
    this.rootView = rootView;
    this.feedBackLinearlayout = feedBackLinearlayout;
    this.contentHint = contentHint;
    this.exitButton = exitButton;
    this.inputLayout = inputLayout;
    this.scrollView = scrollView;
    this.sendButton = sendButton;
    this.sendContent = sendContent;
    this.telephone = telephone;
    this.telephoneOperators = telephoneOperators;
    this.titleBar = titleBar;
    this.feedbackType = feedbackType;
    this.feedbackTypeLabel = feedbackTypeLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to build layout params for the
    // root, and the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, even when attaching, so the parent only supplies layout
    // params for the root; attaching through addView afterwards keeps root as the layout's own top
    // view rather than the parent the inflater would return.
    View root = inflater.inflate(R.layout.feedback_dialog, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackDialogBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is named in the exception.
    String id;
    missingId: {
      // The order of these lookups decides which ID is reported: if both the exit button and the
      // title bar were absent, lcDialogFeedbackExit is checked first and is the one named.
      RelativeLayout feedBackLinearlayout = rootView.findViewById(R.id.feedBackLinearlayout);
      if (feedBackLinearlayout == null) {
        id = "feedBackLinearlayout";
        break missingId;
      }

      // The message carries the XML ID, not the field name, so a failure for contentHint reads
      // lcDialogFeedbackContentHint.
      TextView contentHint = rootView.findViewById(R.id.lcDialogFeedbackContentHint);
      if (contentHint == null) {
        id = "lcDialogFeedbackContentHint";
        break missingId;
      }

      ImageView exitButton = rootView.findViewById(R.id.lcDialogFeedbackExit);
      if (exitButton == null) {
        id = "lcDialogFeedbackExit";
        break missingId;
      }

      LinearLayout inputLayout = rootView.findViewById(R.id.lcDialogFeedbackInputLayout);
      if (inputLayout == null) {
        id = "lcDialogFeedbackInputLayout";
        break missingId;
      }

      ScrollView scrollView = rootView.findViewById(R.id.lcDialogFeedbackScrollview);
      if (scrollView == null) {
        id = "lcDialogFeedbackScrollview";
        break missingId;
      }

      Button sendButton = rootView.findViewById(R.id.lcDialogFeedbackSendBtn);
      if (sendButton == null) {
        id = "lcDialogFeedbackSendBtn";
        break missingId;
      }

      EditText sendContent = rootView.findViewById(R.id.lcDialogFeedbackSendContent);
      if (sendContent == null) {
        id = "lcDialogFeedbackSendContent";
        break missingId;
      }

      EditText telephone = rootView.findViewById(R.id.lcDialogFeedbackTelephone);
      if (telephone == null) {
        id = "lcDialogFeedbackTelephone";
        break missingId;
      }

      EditText telephoneOperators = rootView.findViewById(R.id.lcDialogFeedbackTelephoneOperators);
      if (telephoneOperators == null) {
        id = "lcDialogFeedbackTelephoneOperators";
        break missingId;
      }

      TextView titleBar = rootView.findViewById(R.id.lcDialogFeedbackTitleBar);
      if (titleBar == null) {
        id = "lcDialogFeedbackTitleBar";
        break missingId;
      }

      TextView feedbackType = rootView.findViewById(R.id.lcDialogFeedbackType);
      if (feedbackType == null) {
        id = "lcDialogFeedbackType";
        break missingId;
      }

      TextView feedbackTypeLabel = rootView.findViewById(R.id.lcDialogFeedbackTypeLabel);
      if (feedbackTypeLabel == null) {
        id = "lcDialogFeedbackTypeLabel";
        break missingId;
      }

      // The cast requires the bound view's root to be a RelativeLayout; any other root type ends
      // in ClassCastException even when every child is found.
      return new FeedbackDialogBinding((RelativeLayout) rootView, feedBackLinearlayout, contentHint,
          exitButton, inputLayout, scrollView, sendButton, sendContent, telephone,
          telephoneOperators, titleBar, feedbackType, feedbackTypeLabel);
    }
    // Reached only by a break from the labeled block, and every break assigns id first; the
    // success path returns inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
