/* Stand-in for Play services' OnCompleteListener, as TaggedDelegate implements it. */
package app.gmstasks;

public interface CompletionListener {
    void onComplete(TaskHandle task);
}
