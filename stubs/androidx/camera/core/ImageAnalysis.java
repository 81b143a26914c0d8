/* Stand-in for CameraX (androidx.camera), a device that cannot run here: same API names, a plain camera that hands out frames drawn by FakeSensor. */
package androidx.camera.core;

import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    public static final int OUTPUT_IMAGE_FORMAT_RGBA_8888 = 2;
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public Executor executor;
    public Analyzer analyzer;

    public void setAnalyzer(Executor executor, Analyzer analyzer) { this.executor = executor; this.analyzer = analyzer; }

    /** Hands the analyzer one frame of the bound lens. */
    public void deliverFrame() {
        if (sensor != null && analyzer != null) {
            ImageProxy frame = ImageProxy.of(sensor.frame());
            executor.execute(() -> analyzer.analyze(frame));
        }
    }

    public static final class Builder {
        public Builder setOutputImageFormat(int format) { return this; }
        public Builder setTargetAspectRatio(int ratio) { return this; }
        public Builder setTargetRotation(int rotation) { return this; }
        public Builder setBackpressureStrategy(int strategy) { return this; }
        public ImageAnalysis build() { return new ImageAnalysis(); }
    }
}
