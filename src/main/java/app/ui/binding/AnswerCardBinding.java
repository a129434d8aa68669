/*
 * Holds typed references to the views of the answer_card layout so callers need no repeated
 * lookups. Either inflate the layout through inflate, which ends in bind, or call bind on a root
 * that is already inflated. bind resolves six child views by ID, and the private constructor
 * stores them with the root. Every field is final and set once, so the binding reflects the view
 * tree as it was at bind time.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.edu.R;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipLine;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasImageView;

import androidx.viewbinding.ViewBinding;

public final class AnswerCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView answerCardRecyclerView;

  @NonNull
  public final CanvasClipLine answerCardView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final CanvasImageView expandIcon;

  /**
   * Resolved from the ID gl, so a failed lookup for this field is reported as gl, not guideline.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView submitView;

  private AnswerCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView answerCardRecyclerView, @NonNull CanvasClipLine answerCardView,
      @NonNull ImageView closeIcon, @NonNull CanvasImageView expandIcon,
      @NonNull Guideline guideline, @NonNull TextView submitView) {
    this.rootView = rootView;
    this.answerCardRecyclerView = answerCardRecyclerView;
    this.answerCardView = answerCardView;
    this.closeIcon = closeIcon;
    this.expandIcon = expandIcon;
    this.guideline = guideline;
    this.submitView = submitView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent and
   * is left for the caller to add.
   */
  @NonNull
  public static AnswerCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and parent only supplies layout params.
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.answer_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerCardBinding bind(@NonNull View rootView) {
    // missingId is reassigned before each lookup, so when a lookup returns null the break leaves
    // it naming that view. For example, an absent expandIcon gives "Missing required view with ID:
    // expandIcon". Only the first absent view is reported.
    String missingId;
    missing: {
      missingId = "answerCardRecyclerView";
      RecyclerView answerCardRecyclerView = rootView.findViewById(R.id.answerCardRecyclerView);
      if (answerCardRecyclerView == null) {
        break missing;
      }
      missingId = "answerCardView";
      CanvasClipLine answerCardView = rootView.findViewById(R.id.answerCardView);
      if (answerCardView == null) {
        break missing;
      }
      missingId = "closeIcon";
      ImageView closeIcon = rootView.findViewById(R.id.closeIcon);
      if (closeIcon == null) {
        break missing;
      }
      missingId = "expandIcon";
      CanvasImageView expandIcon = rootView.findViewById(R.id.expandIcon);
      if (expandIcon == null) {
        break missing;
      }
      missingId = "gl";
      Guideline guideline = rootView.findViewById(R.id.gl);
      if (guideline == null) {
        break missing;
      }
      missingId = "submitView";
      TextView submitView = rootView.findViewById(R.id.submitView);
      if (submitView == null) {
        break missing;
      }
      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // even when every child is found.
      return new AnswerCardBinding((ConstraintLayout) rootView, answerCardRecyclerView,
          answerCardView, closeIcon, expandIcon, guideline, submitView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
