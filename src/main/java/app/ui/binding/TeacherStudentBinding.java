/*
 * Binds the teacher_student layout, exposing its RelativeLayout root, an ImageView and a Space.
 * inflate builds the tree and hands it to bind, and bind can also be used on a tree created
 * elsewhere. bind looks up the ImageView before the Space.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

public final class TeacherStudentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView teacherAvatar;

  @NonNull
  public final Space studentPlaceholder;

  private TeacherStudentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView teacherAvatar, @NonNull Space studentPlaceholder) {
    this.rootView = rootView;
    this.teacherAvatar = teacherAvatar;
    this.studentPlaceholder = studentPlaceholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeacherStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeacherStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the layout root comes back. Attaching is done by hand
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.teacher_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeacherStudentBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "lcTeacherAvatar";
      ImageView teacherAvatar = rootView.findViewById(R.id.lc_teacher_avatar);
      if (teacherAvatar == null) {
        break missingId;
      }

      // Reached only after the avatar was found, so if both views are absent the error names
      // lcTeacherAvatar.
      missingId = "lcTeacherStudentPh";
      Space studentPlaceholder = rootView.findViewById(R.id.lc_teacher_student_ph);
      if (studentPlaceholder == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout.
      return new TeacherStudentBinding((RelativeLayout) rootView, teacherAvatar,
          studentPlaceholder);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
