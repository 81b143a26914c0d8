/* Stand-in for Play feature delivery's session state, as TaggedDelegate builds it. */
package app.splitinstall;

import java.util.ArrayList;

public class SessionState {
    public int sessionId;
    public int status;

    public static SessionState create(int sessionId, int status, int errorCode, long downloaded, long total, ArrayList modules, ArrayList languages) {
        SessionState state = new SessionState();
        state.sessionId = sessionId;
        state.status = status;
        return state;
    }
}
