/* Stand-in for CameraX's capture failure (androidx.camera, not served). */
package androidx.camera.core;

public class ImageCaptureException extends Exception {

    public ImageCaptureException(String message, Throwable cause) {
        super(message, cause);
    }
}
