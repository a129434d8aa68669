/* Stand-in for CameraX's use case (androidx.camera, not served): its target rotation. */
package androidx.camera.core;

public abstract class UseCase {

    int targetRotation;
    /**
     * Only stored in this stub; in CameraX the target aspect ratio steers the output size picked
     * at binding.
     */
    int aspectRatio;

    public int getTargetRotation() {
        return targetRotation;
    }

    public void setTargetRotation(int rotation) {
        targetRotation = rotation;
    }

    /** The builders' shared settings. */
    @SuppressWarnings("unchecked")
    abstract static class Builder<B extends Builder<B, U>, U extends UseCase> {
        int rotation;
        int aspectRatio;

        public B setTargetRotation(int rotation) {
            this.rotation = rotation;
            return (B) this;
        }

        public B setTargetAspectRatio(int aspectRatio) {
            this.aspectRatio = aspectRatio;
            return (B) this;
        }

        abstract U create();

        public U build() {
            U useCase = create();
            useCase.targetRotation = rotation;
            useCase.aspectRatio = aspectRatio;
            return useCase;
        }
    }
}
