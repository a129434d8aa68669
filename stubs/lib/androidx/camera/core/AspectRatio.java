/*
 * Stand-in for CameraX (androidx.camera, not served by the registries here): a camera is a device,
 * so nothing here opens one. Only the members the app calls.
 */
package androidx.camera.core;

public final class AspectRatio {
    public static final int RATIO_4_3 = 0;
    public static final int RATIO_16_9 = 1;

    private AspectRatio() {
    }
}
