/*
 * Binds the teacher_info layout, whose root is a CanvasClipLine holding a LiveClassDetailInfoView.
 * inflate passes the inflated root to bind. bind finds the info view under teacherInfoFragment and
 * the CanvasClipLine under teacherInfoRootView, and throws a NullPointerException naming the first
 * ID not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;
import com.zaltenex.edu.module.teacherinfo.detail.LiveClassDetailInfoView;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipLine;

/**
 * View binding for teacher info
 */
public final class TeacherInfoBinding implements ViewBinding {
    @NonNull
    private final CanvasClipLine root;

    @NonNull
    public final LiveClassDetailInfoView teacherInfoView;

    /**
     * Found by the ID teacherInfoRootView. Because findViewById also matches the view it is called
     * on, this field is the root itself when the root carries that ID.
     */
    @NonNull
    public final CanvasClipLine clipLine;

    private TeacherInfoBinding(@NonNull CanvasClipLine root,
            @NonNull LiveClassDetailInfoView teacherInfoView, @NonNull CanvasClipLine clipLine) {
        this.root = root;
        this.teacherInfoView = teacherInfoView;
        this.clipLine = clipLine;
    }

    @Override
    @NonNull
    public CanvasClipLine getRoot() {
        return root;
    }

    @NonNull
    public static TeacherInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TeacherInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching is done by addView below, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.teacher_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TeacherInfoBinding bind(@NonNull View rootView) {
        String missingId;
        LiveClassDetailInfoView teacherInfoView = rootView.findViewById(R.id.teacherInfoFragment);
        if (teacherInfoView != null) {
            CanvasClipLine clipLine = rootView.findViewById(R.id.teacherInfoRootView);
            if (clipLine != null) {
                // rootView is cast to CanvasClipLine, so binding a tree whose root is another type
                // throws ClassCastException.
                return new TeacherInfoBinding((CanvasClipLine) rootView, teacherInfoView, clipLine);
            } else {
                missingId = "teacherInfoRootView";
            }
        } else {
            missingId = "teacherInfoFragment";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
