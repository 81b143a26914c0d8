/* Stand-in for MediaPipe's PacketGetter, as TaggedDelegate calls it. */
package com.google.mediapipe.framework;

import java.util.List;

public final class PacketGetter {
    public static List j(Packet packet, Object parser) {
        return (List) packet.value;
    }
}
