/* Stand-in for CameraX's preview (androidx.camera, not served): with no camera, no frame is drawn. */
package androidx.camera.core;

public final class Preview extends UseCase {

    SurfaceProvider surfaceProvider;

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public interface SurfaceProvider {
    }

    public static final class Builder extends UseCase.Builder<Builder, Preview> {
        @Override
        Preview create() {
            return new Preview();
        }
    }
}
