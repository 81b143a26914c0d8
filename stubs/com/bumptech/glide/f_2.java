/* Stand-in for core's TypefaceCompatUtil.mmap, as DispatchRunnable (kind 12) calls it under this renamed name; and for navigation's int-or-throw Bundle read, as NavEntry (back-stack state kind) calls it. */
package com.bumptech.glide;

import android.content.Context;
import android.net.Uri;

import java.nio.ByteBuffer;

public final class f_2 {
    public static ByteBuffer u(Context context, Uri uri) {
        return androidx.core.graphics.TypefaceCompatUtil.mmap(context, null, uri);
    }

    public static int o(String key, android.os.Bundle bundle) {
        if (!bundle.containsKey(key)) {
            throw new IllegalArgumentException("Missing key " + key);
        }
        return bundle.getInt(key);
    }
}
