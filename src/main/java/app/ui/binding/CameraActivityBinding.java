/*
 * Wraps the lc_camera_activity layout, whose root must be a FrameLayout that contains a
 * FrameLayout with ID lcCameraActivityCameraRoot. Both inflate overloads delegate to bind. bind
 * throws a NullPointerException naming that ID when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltenex.edu.R;
import androidx.viewbinding.ViewBinding;

public final class CameraActivityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout cameraRoot;

    private CameraActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cameraRoot) {
        this.rootView = rootView;
        this.cameraRoot = cameraRoot;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CameraActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CameraActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent
    ) {
        // Attaching by hand after inflation keeps the value passed to bind the layout's own root.
        // Parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.lc_camera_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CameraActivityBinding bind(@NonNull View rootView) {
        FrameLayout cameraRoot = rootView.findViewById(R.id.lcCameraActivityCameraRoot);
        if (cameraRoot == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    "lcCameraActivityCameraRoot"
            ));
        }
        // The cast throws ClassCastException if the root view is not a FrameLayout.
        return new CameraActivityBinding((FrameLayout) rootView, cameraRoot);
    }
}
