/* Stand-in for appcompat's MenuBuilder, as TaggedDelegate receives it. */
package app.menu;

public class MenuBuilder {
}
