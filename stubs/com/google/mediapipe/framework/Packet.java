/* Stand-in for MediaPipe's Packet (its native code can't load here), as TaggedDelegate reads it. */
package com.google.mediapipe.framework;

public class Packet {
    public long timestamp;
    public boolean empty;
    public Object value;

    public boolean c() {
        return empty;
    }
}
