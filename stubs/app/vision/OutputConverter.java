/* Stand-in for MediaPipe's output converter, as TaggedDelegate implements it. */
package app.vision;

public interface OutputConverter {
    TaskResult detect(java.util.List packets);
}
