/*
 * Holds direct references to the views of the answer_result layout, whose root is a
 * ConstraintLayout, so callers can read and set the result, right answer and user answer texts and
 * their titles without repeated lookups. Both inflate methods build the layout and pass its root
 * to bind, which resolves eight child views in a fixed order and only then calls the private
 * constructor. A binding therefore exists only when every one of those views was found. Each field
 * is final and set once, and the instance keeps no other state.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;

import androidx.viewbinding.ViewBinding;

public final class AnswerResultBinding2 implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns the same view that was handed to
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasClipConst bgView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout answerResultLayout;

  @NonNull
  public final TextView tvAnswerResult;

  @NonNull
  public final TextView tvRightAnswer;

  @NonNull
  public final TextView rightAnswerTitleText;

  @NonNull
  public final TextView tvUserAnswer;

  @NonNull
  public final TextView tvUserAnswerTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null here.
   */
  private AnswerResultBinding2(@NonNull ConstraintLayout rootView,
      @NonNull CanvasClipConst bgView, @NonNull ImageView iconView,
      @NonNull LinearLayout answerResultLayout, @NonNull TextView tvAnswerResult,
      @NonNull TextView tvRightAnswer, @NonNull TextView rightAnswerTitleText,
      @NonNull TextView tvUserAnswer, @NonNull TextView tvUserAnswerTitle) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.iconView = iconView;
    this.answerResultLayout = answerResultLayout;
    this.tvAnswerResult = tvAnswerResult;
    this.tvRightAnswer = tvRightAnswer;
    this.rightAnswerTitleText = rightAnswerTitleText;
    this.tvUserAnswer = tvUserAnswer;
    this.tvUserAnswerTitle = tvUserAnswerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerResultBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswerResultBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it, but the inflater
    // never attaches the view itself; attaching happens only through addView below.
    View root = inflater.inflate(com.zaltenex.edu.R.layout.answer_result, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerResultBinding2 bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup, for the error message.
    String missingId;
    // A failed lookup breaks out of this labeled block and skips the return, so the throw after
    // the block runs only with missingId naming the first view not found. For example, if both
    // icon and tvUserAnswer are absent, the message ends with icon, because icon is looked up
    // second and the lookups stop there.
    missingId: {
      missingId = "bg";
      CanvasClipConst bgView = rootView.findViewById(com.zaltenex.edu.R.id.bg);
      if (bgView == null) {
        break missingId;
      }

      missingId = "icon";
      ImageView iconView = rootView.findViewById(com.zaltenex.edu.R.id.icon);
      if (iconView == null) {
        break missingId;
      }

      missingId = "llAnswerResult";
      LinearLayout answerResultLayout = rootView.findViewById(com.zaltenex.edu.R.id.llAnswerResult);
      if (answerResultLayout == null) {
        break missingId;
      }

      missingId = "tvAnswerResult";
      TextView tvAnswerResult = rootView.findViewById(com.zaltenex.edu.R.id.tvAnswerResult);
      if (tvAnswerResult == null) {
        break missingId;
      }

      missingId = "tvRightAnswer";
      TextView tvRightAnswer = rootView.findViewById(com.zaltenex.edu.R.id.tvRightAnswer);
      if (tvRightAnswer == null) {
        break missingId;
      }

      missingId = "tvRightAnswerTitle";
      TextView rightAnswerTitleText = rootView.findViewById(com.zaltenex.edu.R.id.tvRightAnswerTitle);
      if (rightAnswerTitleText == null) {
        break missingId;
      }

      missingId = "tvUserAnswer";
      TextView tvUserAnswer = rootView.findViewById(com.zaltenex.edu.R.id.tvUserAnswer);
      if (tvUserAnswer == null) {
        break missingId;
      }

      missingId = "tvUserAnswerTitle";
      TextView tvUserAnswerTitle = rootView.findViewById(com.zaltenex.edu.R.id.tvUserAnswerTitle);
      if (tvUserAnswerTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException, but only after all eight lookups have succeeded.
      return new AnswerResultBinding2((ConstraintLayout) rootView, bgView, iconView,
          answerResultLayout, tvAnswerResult, tvRightAnswer, rightAnswerTitleText, tvUserAnswer,
          tvUserAnswerTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
