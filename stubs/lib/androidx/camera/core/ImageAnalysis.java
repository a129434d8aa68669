/* Stand-in for CameraX's frame analysis (androidx.camera, not served): with no camera, no frame comes. */
package androidx.camera.core;

import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;

    Analyzer analyzer;

    /**
     * Ignores the executor and never calls the analyzer; CameraX runs it on frames.
     */
    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.analyzer = analyzer;
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public static final class Builder extends UseCase.Builder<Builder, ImageAnalysis> {
        public Builder setBackpressureStrategy(int strategy) {
            return this;
        }

        @Override
        ImageAnalysis create() {
            return new ImageAnalysis();
        }
    }
}
