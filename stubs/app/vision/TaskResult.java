/* Stand-in for MediaPipe's task result, as TaggedDelegate returns it. */
package app.vision;

public interface TaskResult {
}
