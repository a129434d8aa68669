/*
 * Ties the answer_result1 layout to typed references. inflate() builds the view tree and hands its
 * root to bind(). bind() looks up each required view by ID and either returns a binding holding
 * all of them or throws, naming the first one that is absent. The binding keeps no state beyond
 * these final references, so calling bind() again on the same root gives a new binding that points
 * at the same views.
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
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;
import com.zaltenex.edu.module.brushquestion.answerresult.CustomProgressBar;
import com.lorlanex.android.platform.widgets.CircleImageView;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;

/**
 * Typed handles to R.layout.answer_result1: a CanvasClipConst root and eleven required descendant
 * views, all checked by bind().
 */
public final class AnswerResultBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot(), which returns it with its concrete
   * CanvasClipConst type instead of plain View.
   */
  @NonNull
  private final CanvasClipConst rootView;

  @NonNull
  public final CustomProgressBar answerPercentView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView avatarBg;

  @NonNull
  public final LinearLayout llAnswerResult;

  @NonNull
  public final TextView rightPercent;

  @NonNull
  public final MediumBoldTextView tvAnswerResult;

  @NonNull
  public final TextView tvRightAnswer;

  @NonNull
  public final TextView tvRightAnswerTitle;

  @NonNull
  public final TextView tvUserAnswer;

  @NonNull
  public final TextView tvUserAnswerTitle;

  @NonNull
  public final TextView wrongPercent;

  /**
   * Private so that instances come only from bind() after every lookup has succeeded, which is why
   * no field here can be null.
   */
  private AnswerResultBinding(@NonNull CanvasClipConst rootView,
      @NonNull CustomProgressBar answerPercentView, @NonNull CircleImageView avatar,
      @NonNull ImageView avatarBg, @NonNull LinearLayout llAnswerResult,
      @NonNull TextView rightPercent, @NonNull MediumBoldTextView tvAnswerResult,
      @NonNull TextView tvRightAnswer, @NonNull TextView tvRightAnswerTitle,
      @NonNull TextView tvUserAnswer, @NonNull TextView tvUserAnswerTitle,
      @NonNull TextView wrongPercent) {
    this.rootView = rootView;
    this.answerPercentView = answerPercentView;
    this.avatar = avatar;
    this.avatarBg = avatarBg;
    this.llAnswerResult = llAnswerResult;
    this.rightPercent = rightPercent;
    this.tvAnswerResult = tvAnswerResult;
    this.tvRightAnswer = tvRightAnswer;
    this.tvRightAnswerTitle = tvRightAnswerTitle;
    this.tvUserAnswer = tvUserAnswer;
    this.tvUserAnswerTitle = tvUserAnswerTitle;
    this.wrongPercent = wrongPercent;
  }

  @Override
  @NonNull
  public CanvasClipConst getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for a detached tree: with no parent, the root's layout_* attributes get
   * no parent-derived layout params, and the caller must add the root somewhere.
   */
  @NonNull
  public static AnswerResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswerResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but always using false lets the inflater build the root's layout params from
    // the parent without attaching it. Attaching is left to the explicit addView below, so bind()
    // always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.answer_result1, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerResultBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingName;
    // missingName is set before each lookup, so a break leaves it holding the view just tried. For
    // example, if answerPercentView and avatar resolve but avatarBg does not, the block exits with
    // missingName "avatarBg" and the remaining eight lookups are skipped.
    missingId: {
      missingName = "answerPercentView";
      CustomProgressBar answerPercentView = rootView.findViewById(R.id.answerPercentView);
      if (answerPercentView == null) {
        break missingId;
      }

      missingName = "avatar";
      CircleImageView avatar = rootView.findViewById(R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      missingName = "avatarBg";
      ImageView avatarBg = rootView.findViewById(R.id.avatarBg);
      if (avatarBg == null) {
        break missingId;
      }

      missingName = "llAnswerResult";
      LinearLayout llAnswerResult = rootView.findViewById(R.id.llAnswerResult);
      if (llAnswerResult == null) {
        break missingId;
      }

      missingName = "rightPercent";
      TextView rightPercent = rootView.findViewById(R.id.rightPercent);
      if (rightPercent == null) {
        break missingId;
      }

      missingName = "tvAnswerResult";
      MediumBoldTextView tvAnswerResult = rootView.findViewById(R.id.tvAnswerResult);
      if (tvAnswerResult == null) {
        break missingId;
      }

      missingName = "tvRightAnswer";
      TextView tvRightAnswer = rootView.findViewById(R.id.tvRightAnswer);
      if (tvRightAnswer == null) {
        break missingId;
      }

      missingName = "tvRightAnswerTitle";
      TextView tvRightAnswerTitle = rootView.findViewById(R.id.tvRightAnswerTitle);
      if (tvRightAnswerTitle == null) {
        break missingId;
      }

      missingName = "tvUserAnswer";
      TextView tvUserAnswer = rootView.findViewById(R.id.tvUserAnswer);
      if (tvUserAnswer == null) {
        break missingId;
      }

      missingName = "tvUserAnswerTitle";
      TextView tvUserAnswerTitle = rootView.findViewById(R.id.tvUserAnswerTitle);
      if (tvUserAnswerTitle == null) {
        break missingId;
      }

      missingName = "wrongPercent";
      TextView wrongPercent = rootView.findViewById(R.id.wrongPercent);
      if (wrongPercent == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The root is cast only here, so a
      // root of another type fails with ClassCastException instead of the missing-view message.
      return new AnswerResultBinding((CanvasClipConst) rootView, answerPercentView, avatar, avatarBg,
          llAnswerResult, rightPercent, tvAnswerResult, tvRightAnswer, tvRightAnswerTitle,
          tvUserAnswer, tvUserAnswerTitle, wrongPercent);
    }
    // Reached only through a break, so the message names exactly one view, e.g. "Missing required
    // view with ID: avatarBg".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
