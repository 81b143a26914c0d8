/* Stand-in for a renamed CameraX internal (camera-core is not in the build) (the camera info), as TaggedHolder's feature-combination branch asks it whether a use-case set is supported. */
package app.camera;

import java.util.List;

public interface CameraInfoInternal {
    boolean isUseCaseCombinationSupported(List useCases);
}
