/* Stand-in for Play services' app set id client, as TaggedDelegate retries through it. */
package app.appsetid;

public interface AppSetIdStore {
    app.gmstasks.TaskHandle getAppSetIdInfo();
}
