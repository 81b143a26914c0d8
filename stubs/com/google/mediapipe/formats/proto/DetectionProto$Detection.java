/* Stand-in for MediaPipe's Detection proto, as TaggedDelegate asks for its parser. */
package com.google.mediapipe.formats.proto;

public final class DetectionProto$Detection {
    public static Object parser() {
        return DetectionProto$Detection.class;
    }
}
