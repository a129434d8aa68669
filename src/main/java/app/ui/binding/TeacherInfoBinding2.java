/*
 * Binds the teacher_info_guest layout, a LinearLayout root holding one RecyclerView, to a single
 * typed field. inflate builds the tree and passes it to bind, and bind can also take a tree
 * inflated elsewhere. bind finds the RecyclerView by ID, returns a new instance holding it and the
 * root, and throws a NullPointerException naming rvTeacherInfoGuestTeacher if the view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

public final class TeacherInfoBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * No adapter or layout manager is set here; whoever holds the binding must set them before the
   * list shows items.
   */
  @NonNull
  public final RecyclerView rvTeacherInfoGuestTeacher;

  private TeacherInfoBinding2(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvTeacherInfoGuestTeacher) {
    this.rootView = rootView;
    this.rvTeacherInfoGuestTeacher = rvTeacherInfoGuestTeacher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeacherInfoBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeacherInfoBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.teacher_info_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeacherInfoBinding2 bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by name.
    String missingId;
    missingId: {
      missingId = "rvTeacherInfoGuestTeacher";
      RecyclerView rvTeacherInfoGuestTeacher = rootView.findViewById(R.id.rvTeacherInfoGuestTeacher);
      if (rvTeacherInfoGuestTeacher == null) {
        break missingId;
      }

      return new TeacherInfoBinding2((LinearLayout) rootView, rvTeacherInfoGuestTeacher);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
