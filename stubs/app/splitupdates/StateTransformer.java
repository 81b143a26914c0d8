/* Stand-in for Play feature delivery's fake-session state step, as TaggedDelegate implements it. */
package app.splitupdates;

public interface StateTransformer {
    app.splitinstall.SessionState createState(app.splitinstall.SessionState state);
}
