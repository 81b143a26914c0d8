/* Stand-in for a renamed CameraX internal (camera-core is not in the build) (a use case and the features applied to it), as TaggedHolder's feature-combination branch sets its features while checking. */
package app.capture;

import java.util.HashSet;
import java.util.Set;

public class UseCaseSession {
    public Set features = new HashSet();
}
