/* Stand-in for kotlinx.coroutines' CompletableDeferred, as TaggedDelegate completes it. */
package app.coroutines;

public class CompletableResult extends JobBase {
}
