/* Stand-in for Play feature delivery's local-testing config parser, as TaggedHolder reads a split-install-error element with it. */
package app.splitinstall;

import org.xmlpull.v1.XmlPullParser;

public class SplitInstallParser {
    /** What the parse fills in. */
    public static class State {
        public Object errorCodeByModule;
    }

    public final XmlPullParser xmlParser;
    public final State state;

    public SplitInstallParser(XmlPullParser xmlParser, State state) {
        this.xmlParser = xmlParser;
        this.state = state;
    }
}
