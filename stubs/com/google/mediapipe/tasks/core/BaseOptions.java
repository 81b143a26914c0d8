/* Stand-in for MediaPipe face detection (its native model cannot load here): it reports the box of the skin-coloured pixels of the frame it is given. */
package com.google.mediapipe.tasks.core;

public final class BaseOptions {
    public final String modelAssetPath;

    BaseOptions(String modelAssetPath) { this.modelAssetPath = modelAssetPath; }

    public static Builder builder() { return new Builder(); }

    public static final class Builder {
        private String modelAssetPath;
        public Builder setModelAssetPath(String path) { this.modelAssetPath = path; return this; }
        public BaseOptions build() { return new BaseOptions(modelAssetPath); }
    }
}
