/* Stand-in for a renamed lifecycle internal, as the merged library lambda DependencyProvider (kind 9) creates it. */
package androidx.lifecycle;

public final class l0_2 {
}
