/*
 * Stand-in for CameraX's still capture (androidx.camera, not served): there is no camera, so a
 * picture taken is a placeholder, a plain grey image of the target's aspect written to the file asked for.
 */
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    public static final int FLASH_MODE_AUTO = 0;
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;
    public static final int CAPTURE_MODE_MAXIMIZE_QUALITY = 0;

    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        // Writes a grey 64×48 JPEG, or 72×48 for 16:9, in place of a camera frame; CameraX
        // captures from the bound camera.
        Bitmap picture = Bitmap.createBitmap(aspectRatio == AspectRatio.RATIO_16_9 ? 72 : 64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GRAY);
        try (OutputStream out = new FileOutputStream(options.file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            executor.execute(() -> callback.onImageSaved(new OutputFileResults(Uri.fromFile(options.file))));
        } catch (IOException e) {
            executor.execute(() -> callback.onError(new ImageCaptureException("Failed to write the picture", e)));
        }
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults output);

        void onError(ImageCaptureException exception);
    }

    public static final class Metadata {
        private boolean reversedHorizontal;

        public void setReversedHorizontal(boolean reversedHorizontal) {
            this.reversedHorizontal = reversedHorizontal;
        }

        public boolean isReversedHorizontal() {
            return reversedHorizontal;
        }
    }

    public static final class OutputFileOptions {
        final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            /**
             * Drops the metadata; CameraX keeps it, for example to mirror the saved image.
             */
            public Builder setMetadata(Metadata metadata) {
                return this;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public static final class Builder extends UseCase.Builder<Builder, ImageCapture> {
        public Builder setCaptureMode(int captureMode) {
            return this;
        }

        public Builder setFlashMode(int flashMode) {
            return this;
        }

        @Override
        ImageCapture create() {
            return new ImageCapture();
        }
    }
}
