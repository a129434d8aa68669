/*
 * Gives typed access to the 17 named views of the course_evaluate layout, which has a
 * ConstraintLayout root. The one-argument inflate delegates to the three-argument form, which
 * inflates the layout and optionally adds it to a parent. Both forms end in bind, which resolves
 * every ID in the order of the fields and passes them to the private constructor. If any lookup
 * returns null, no binding is built and a NullPointerException names that ID. Because every field
 * is final and non-null once constructed, callers can use them without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.zaltenex.edu.R;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.ratingbar.AndRatingBar;
import com.lorlanex.android.platform.widgets.text.editText.MaxCountLimitEditText;

public final class CourseEvaluateBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout so
   * callers need no cast.
   */
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ConstraintLayout ccEvaluateContent;

  @androidx.annotation.NonNull
  public final ConstraintLayout ccInputContainer;

  @androidx.annotation.NonNull
  public final ImageView closeView;

  @androidx.annotation.NonNull
  public final ConstraintLayout courseEvaluateCommitTeacherRateLayout;

  /**
   * Typed as MaxCountLimitEditText, so the view under etEvaluateContent must be that class or a
   * subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @androidx.annotation.NonNull
  public final MaxCountLimitEditText etEvaluateContent;

  /**
   * Declared as plain View, so any view type under lineView passes bind; callers must cast it
   * themselves to use anything more specific.
   */
  @androidx.annotation.NonNull
  public final View lineView;

  /**
   * One of two AndRatingBar fields. Each is found by its own ID, so swapping the two IDs in the
   * layout swaps which bar each field points to, and no error is raised.
   */
  @androidx.annotation.NonNull
  public final AndRatingBar rbCourseEvaluate;

  @androidx.annotation.NonNull
  public final NestedScrollView scrollView;

  @androidx.annotation.NonNull
  public final LoadingDataStatusView statusView;

  /**
   * The second AndRatingBar; it is not tied to rbCourseEvaluate in any way here.
   */
  @androidx.annotation.NonNull
  public final AndRatingBar teacherEvaluateCommitActRatingBar;

  @androidx.annotation.NonNull
  public final TextView teacherEvaluateScore;

  @androidx.annotation.NonNull
  public final TextView textTeacherEvaluate;

  @androidx.annotation.NonNull
  public final TextView tvCommit;

  @androidx.annotation.NonNull
  public final TextView tvCourseEvaluateDesc;

  @androidx.annotation.NonNull
  public final TextView tvCourseEvaluateScore;

  @androidx.annotation.NonNull
  public final TextView tvEvaluateContentLimit;

  @androidx.annotation.NonNull
  public final TextView tvHeaderTitle;

  /**
   * Several parameters share a type: three ConstraintLayouts, seven TextViews and two
   * AndRatingBars. The compiler therefore cannot catch a swap among them in the call from bind, so
   * the argument order there must follow this parameter list exactly.
   */
  private CourseEvaluateBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ConstraintLayout ccEvaluateContent,
      @androidx.annotation.NonNull ConstraintLayout ccInputContainer,
      @androidx.annotation.NonNull ImageView closeView,
      @androidx.annotation.NonNull ConstraintLayout courseEvaluateCommitTeacherRateLayout,
      @androidx.annotation.NonNull MaxCountLimitEditText etEvaluateContent,
      @androidx.annotation.NonNull View lineView,
      @androidx.annotation.NonNull AndRatingBar rbCourseEvaluate,
      @androidx.annotation.NonNull NestedScrollView scrollView,
      @androidx.annotation.NonNull LoadingDataStatusView statusView,
      @androidx.annotation.NonNull AndRatingBar teacherEvaluateCommitActRatingBar,
      @androidx.annotation.NonNull TextView teacherEvaluateScore,
      @androidx.annotation.NonNull TextView textTeacherEvaluate,
      @androidx.annotation.NonNull TextView tvCommit,
      @androidx.annotation.NonNull TextView tvCourseEvaluateDesc,
      @androidx.annotation.NonNull TextView tvCourseEvaluateScore,
      @androidx.annotation.NonNull TextView tvEvaluateContentLimit,
      @androidx.annotation.NonNull TextView tvHeaderTitle) {
    this.rootView = rootView;
    this.ccEvaluateContent = ccEvaluateContent;
    this.ccInputContainer = ccInputContainer;
    this.closeView = closeView;
    this.courseEvaluateCommitTeacherRateLayout = courseEvaluateCommitTeacherRateLayout;
    this.etEvaluateContent = etEvaluateContent;
    this.lineView = lineView;
    this.rbCourseEvaluate = rbCourseEvaluate;
    this.scrollView = scrollView;
    this.statusView = statusView;
    this.teacherEvaluateCommitActRatingBar = teacherEvaluateCommitActRatingBar;
    this.teacherEvaluateScore = teacherEvaluateScore;
    this.textTeacherEvaluate = textTeacherEvaluate;
    this.tvCommit = tvCommit;
    this.tvCourseEvaluateDesc = tvCourseEvaluateDesc;
    this.tvCourseEvaluateScore = tvCourseEvaluateScore;
    this.tvEvaluateContentLimit = tvEvaluateContentLimit;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static CourseEvaluateBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static CourseEvaluateBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout params. Attaching is done by
    // hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.course_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static CourseEvaluateBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its ID name so the error reports the first missing view.
    String missingId;
    missingId: {
      // The first null lookup ends the block, so later IDs are not searched. For example, if
      // closeView is missing, the search stops there even if later views exist.
      missingId = "ccEvaluateContent";
      ConstraintLayout ccEvaluateContent = rootView.findViewById(R.id.ccEvaluateContent);
      if (ccEvaluateContent == null) {
        break missingId;
      }

      missingId = "ccInputContainer";
      ConstraintLayout ccInputContainer = rootView.findViewById(R.id.ccInputContainer);
      if (ccInputContainer == null) {
        break missingId;
      }

      missingId = "closeView";
      ImageView closeView = rootView.findViewById(R.id.closeView);
      if (closeView == null) {
        break missingId;
      }

      missingId = "courseEvaluateCommitTeacherRateLayout";
      // The lookup searches rootView and all its descendants, so this layout may sit at any depth
      // under the root.
      ConstraintLayout courseEvaluateCommitTeacherRateLayout =
          rootView.findViewById(R.id.courseEvaluateCommitTeacherRateLayout);
      if (courseEvaluateCommitTeacherRateLayout == null) {
        break missingId;
      }

      missingId = "etEvaluateContent";
      MaxCountLimitEditText etEvaluateContent = rootView.findViewById(R.id.etEvaluateContent);
      if (etEvaluateContent == null) {
        break missingId;
      }

      missingId = "lineView";
      View lineView = rootView.findViewById(R.id.lineView);
      if (lineView == null) {
        break missingId;
      }

      missingId = "rbCourseEvaluate";
      AndRatingBar rbCourseEvaluate = rootView.findViewById(R.id.rbCourseEvaluate);
      if (rbCourseEvaluate == null) {
        break missingId;
      }

      missingId = "scrollView";
      NestedScrollView scrollView = rootView.findViewById(R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      missingId = "statusView";
      // Typed as LoadingDataStatusView; as with every lookup here, a view of another class under
      // this ID throws ClassCastException before the null check.
      LoadingDataStatusView statusView = rootView.findViewById(R.id.statusView);
      if (statusView == null) {
        break missingId;
      }

      missingId = "teacherEvaluateCommitActRatingBar";
      AndRatingBar teacherEvaluateCommitActRatingBar =
          rootView.findViewById(R.id.teacherEvaluateCommitActRatingBar);
      if (teacherEvaluateCommitActRatingBar == null) {
        break missingId;
      }

      missingId = "teacherEvaluateScore";
      TextView teacherEvaluateScore = rootView.findViewById(R.id.teacherEvaluateScore);
      if (teacherEvaluateScore == null) {
        break missingId;
      }

      missingId = "textTeacherEvaluate";
      TextView textTeacherEvaluate = rootView.findViewById(R.id.textTeacherEvaluate);
      if (textTeacherEvaluate == null) {
        break missingId;
      }

      missingId = "tvCommit";
      TextView tvCommit = rootView.findViewById(R.id.tvCommit);
      if (tvCommit == null) {
        break missingId;
      }

      missingId = "tvCourseEvaluateDesc";
      TextView tvCourseEvaluateDesc = rootView.findViewById(R.id.tvCourseEvaluateDesc);
      if (tvCourseEvaluateDesc == null) {
        break missingId;
      }

      missingId = "tvCourseEvaluateScore";
      TextView tvCourseEvaluateScore = rootView.findViewById(R.id.tvCourseEvaluateScore);
      if (tvCourseEvaluateScore == null) {
        break missingId;
      }

      missingId = "tvEvaluateContentLimit";
      TextView tvEvaluateContentLimit = rootView.findViewById(R.id.tvEvaluateContentLimit);
      if (tvEvaluateContentLimit == null) {
        break missingId;
      }

      missingId = "tvHeaderTitle";
      // Last lookup; only when it succeeds does control fall through to the constructor call.
      TextView tvHeaderTitle = rootView.findViewById(R.id.tvHeaderTitle);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      // Reached only after all 17 lookups succeed. The cast throws ClassCastException if the view
      // passed to bind is not a ConstraintLayout.
      return new CourseEvaluateBinding((ConstraintLayout) rootView, ccEvaluateContent,
          ccInputContainer, closeView, courseEvaluateCommitTeacherRateLayout, etEvaluateContent,
          lineView, rbCourseEvaluate, scrollView, statusView, teacherEvaluateCommitActRatingBar,
          teacherEvaluateScore, textTeacherEvaluate, tvCommit, tvCourseEvaluateDesc,
          tvCourseEvaluateScore, tvEvaluateContentLimit, tvHeaderTitle);
    }
    // Reached only through a break, so missingId holds the ID whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
