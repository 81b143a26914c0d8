/* Stand-in for a renamed lifecycle view model, as DependencyProvider (kind 10) registers its initializer. */
package p1;

public final class b_2 extends androidx.lifecycle.ViewModel {
}
