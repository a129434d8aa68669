/* Stand-in for CameraX's camera control (androidx.camera, not served): there is no torch to light. */
package androidx.camera.core;

public interface CameraControl {

    void enableTorch(boolean torch);
}
