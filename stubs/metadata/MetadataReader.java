/* Stand-in for emoji2's metadata list reader, as DispatchRunnable (kind 12) calls it. */
package metadata;

import java.nio.ByteBuffer;

public final class MetadataReader {
    public static Object read(ByteBuffer buffer) {
        return buffer;
    }
}
