/* Stand-in for Play feature delivery's session counter, as TaggedDelegate reads it. */
package app.splitupdates;

public final class UpdateRegistry {
    public static int counter;
}
