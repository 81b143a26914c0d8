/* Stand-in for CameraX (androidx.camera), a device that cannot run here: same API names, a plain camera that hands out frames drawn by FakeSensor. */
package androidx.camera.core.resolutionselector;

public final class ResolutionSelector {
    public static final class Builder {
        public Builder setAspectRatioStrategy(AspectRatioStrategy strategy) { return this; }
        public Builder setResolutionStrategy(ResolutionStrategy strategy) { return this; }
        public ResolutionSelector build() { return new ResolutionSelector(); }
    }
}
