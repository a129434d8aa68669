/*
 * Binds the question camera layout: a CameraX PreviewView, an ImageView and a backing view for a
 * covering image, a result panel, and the capture, retake, close, flash and back controls. inflate
 * creates the tree with no parent, and the constructor resolves every id once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.activity_question_camera: the preview, the taken picture over it, and the camera's buttons. */
public final class ActivityQuestionCameraBinding implements ViewBinding {

    private final View rootView;
    /**
     * The ids carry a question_camera_ prefix that the field names drop, so looking these views up
     * in the layout means using the ids, not the field names.
     */
    public final PreviewView preview;
    public final ImageView coverPreview;
    public final View coverPreviewBg;
    /**
     * Held as a plain View, like all five controls, so only View methods such as visibility and
     * click listeners are available without a cast.
     */
    public final View resultPanel;
    public final View captureButton;
    public final View retakeButton;
    public final View closeButton;
    public final View flashButton;
    public final View backButton;

    /**
     * Each field is null if its id is missing; the lookups are independent.
     */
    private ActivityQuestionCameraBinding(View rootView) {
        this.rootView = rootView;
        preview = rootView.findViewById(R.id.question_camera_preview);
        coverPreview = rootView.findViewById(R.id.question_camera_cover);
        coverPreviewBg = rootView.findViewById(R.id.question_camera_cover_bg);
        resultPanel = rootView.findViewById(R.id.question_camera_result);
        captureButton = rootView.findViewById(R.id.question_camera_capture);
        retakeButton = rootView.findViewById(R.id.question_camera_retake);
        closeButton = rootView.findViewById(R.id.question_camera_close);
        flashButton = rootView.findViewById(R.id.question_camera_flash);
        backButton = rootView.findViewById(R.id.question_camera_back);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityQuestionCameraBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root's layout_ attributes take effect only once the caller
        // attaches it.
        return new ActivityQuestionCameraBinding(inflater.inflate(R.layout.activity_question_camera, null, false));
    }
}
