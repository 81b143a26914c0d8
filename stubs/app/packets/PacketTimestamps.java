/* Stand-in for MediaPipe's packet timestamp helper, as TaggedDelegate calls it. */
package app.packets;

public final class PacketTimestamps {
    public static long fromPacket(Object options, com.google.mediapipe.framework.Packet packet) {
        return packet.timestamp / 1000L;
    }
}
