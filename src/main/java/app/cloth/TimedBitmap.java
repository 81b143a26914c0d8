/*
 * Pairs a bitmap with a timestamp. Equality needs the same bitmap by Bitmap.equals and the same
 * timestamp. The hash is 31 times the bitmap's hash plus the timestamp's hash, so equal pairs hash
 * alike.
 */
package app.cloth;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

public final class TimedBitmap {
    public final Bitmap bitmap;
    public final long timestamp;

    public TimedBitmap(long timestamp, Bitmap bitmap) {
        // A null bitmap throws NullPointerException here, so the bitmap field is never null
        // afterwards.
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        this.bitmap = bitmap;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || ((other instanceof TimedBitmap) && Intrinsics.areEqual(this.bitmap, ((TimedBitmap) other).bitmap) && this.timestamp == ((TimedBitmap) other).timestamp);
    }

    @Override
    public final int hashCode() {
        return (this.bitmap.hashCode() * 31) + Long.hashCode(this.timestamp);
    }

    @Override
    public final String toString() {
        return "BitmapWrapper(bitmap=" + this.bitmap + ", timestamp=" + this.timestamp + ')';
    }
}
