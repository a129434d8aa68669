/*
 * Binds the teacher_info4 layout: a ConstraintLayout root with a CircleImageView avatar and a
 * MediumBoldTextView name. inflate loads it and delegates to bind. bind looks up both children and
 * returns the holder, or throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;
import com.lorlanex.android.platform.widgets.CircleImageView;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;

public final class TeacherInfoBinding4 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Bound from ivTeacherAvatar; the field drops the iv prefix, while tvTeacherName keeps its id
     * name.
     */
    @NonNull
    public final CircleImageView teacherAvatar;
    @NonNull
    public final MediumBoldTextView tvTeacherName;

    private TeacherInfoBinding4(@NonNull ConstraintLayout rootView,
                                @NonNull CircleImageView teacherAvatar,
                                @NonNull MediumBoldTextView tvTeacherName) {
        this.rootView = rootView;
        this.teacherAvatar = teacherAvatar;
        this.tvTeacherName = tvTeacherName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TeacherInfoBinding4 inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached and without parent-generated layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TeacherInfoBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root, which bind then casts.
        // Attaching, if asked for, is done by addView below.
        View root = inflater.inflate(R.layout.teacher_info4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TeacherInfoBinding4 bind(@NonNull View view) {
        // Look up every required child view; the first one missing is reported by its id name.
        String missingId;
        missingId:
        {
            CircleImageView teacherAvatar = view.findViewById(R.id.ivTeacherAvatar);
            if (teacherAvatar == null) {
                missingId = "ivTeacherAvatar";
                break missingId;
            }
            MediumBoldTextView tvTeacherName = view.findViewById(R.id.tvTeacherName);
            // Checked only after ivTeacherAvatar is found; if both are absent, the message names
            // ivTeacherAvatar.
            if (tvTeacherName == null) {
                missingId = "tvTeacherName";
                break missingId;
            }
            // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException
            // once both lookups have passed.
            return new TeacherInfoBinding4((ConstraintLayout) view, teacherAvatar, tvTeacherName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
