/*
 * Binds the teacher_info3 layout: a ConstraintLayout root with a CircleImageView avatar and three
 * text views, teacherName, teacherIntroduce and lcMoreView. inflate builds the tree, optionally
 * adds it to a parent, and passes it to bind. bind looks up the four children and stores them with
 * the root in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zaltenex.edu.R;
import com.lorlanex.android.platform.widgets.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class TeacherInfoBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lcMoreView;

  @NonNull
  public final CircleImageView teacherAvatar;

  @NonNull
  public final TextView teacherIntroduce;

  @NonNull
  public final TextView teacherName;

  private TeacherInfoBinding3(@NonNull ConstraintLayout rootView, @NonNull TextView lcMoreView,
      @NonNull CircleImageView teacherAvatar, @NonNull TextView teacherIntroduce,
      @NonNull TextView teacherName) {
    this.rootView = rootView;
    this.lcMoreView = lcMoreView;
    this.teacherAvatar = teacherAvatar;
    this.teacherIntroduce = teacherIntroduce;
    this.teacherName = teacherName;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeacherInfoBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Inflates the root detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeacherInfoBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. When attachToParent is true, the root is added with
    // addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.teacher_info3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeacherInfoBinding3 bind(@NonNull View rootView) {
    // missingId tracks the ID currently being looked up, so the thrown message names the first
    // absent child. For example, a layout without teacherAvatar fails with "Missing required view
    // with ID: teacherAvatar", and teacherIntroduce is never looked up.
    String missingId;
    missing: {
      missingId = "lcMoreView";
      TextView lcMoreView = rootView.findViewById(R.id.lcMoreView);
      if (lcMoreView == null) {
        break missing;
      }
      missingId = "teacherAvatar";
      CircleImageView teacherAvatar = rootView.findViewById(R.id.teacherAvatar);
      if (teacherAvatar == null) {
        break missing;
      }
      missingId = "teacherIntroduce";
      TextView teacherIntroduce = rootView.findViewById(R.id.teacherIntroduce);
      if (teacherIntroduce == null) {
        break missing;
      }
      missingId = "teacherName";
      TextView teacherName = rootView.findViewById(R.id.teacherName);
      if (teacherName == null) {
        break missing;
      }
      // A root of any type other than ConstraintLayout throws ClassCastException here.
      return new TeacherInfoBinding3((ConstraintLayout) rootView, lcMoreView, teacherAvatar,
          teacherIntroduce, teacherName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
