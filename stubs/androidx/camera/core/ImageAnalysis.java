// Stand-in for CameraX (androidx.camera:camera-core 1.0), which Maven Central does not serve at the
// needed version; the camera is a device. Only the members the app calls.
package androidx.camera.core;

import android.util.Size;

import java.util.concurrent.Executor;

/** Frame analysis; this stand-in's camera sends no frames to the analyzer. */
public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    public static final int STRATEGY_BLOCK_PRODUCER = 1;

    private Analyzer analyzer;

    private ImageAnalysis(Size resolution) {
        super(resolution);
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.analyzer = analyzer;
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public static final class Builder {
        private Size resolution;

        public Builder setTargetResolution(Size resolution) {
            this.resolution = resolution;
            return this;
        }

        public Builder setBackpressureStrategy(int strategy) {
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(resolution);
        }
    }
}
