/* Stand-in for arch core's Function, as TaggedDelegate calls it. */
package app.arch;

public interface Function {
    Object apply(Object input);
}
