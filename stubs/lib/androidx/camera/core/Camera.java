/* Stand-in for CameraX's bound camera (androidx.camera, not served): no device behind it. */
package androidx.camera.core;

public interface Camera {

    CameraControl getCameraControl();
}
