/* Stand-in for Tink's renamed per-thread Mac holder, as NavEntry (merged library lambda, HMAC kind) builds it. */
package com.google.android.gms.internal.ads;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class xA extends ThreadLocal<Mac> {
    private final Object owner;

    public xA(int kind, Object owner) {
        this.owner = owner;
    }

    @Override
    protected Mac initialValue() {
        app.ads.promotion.NavEntry entry = (app.ads.promotion.NavEntry) owner;
        try {
            Mac mac = Mac.getInstance((String) entry.extra);
            mac.init((SecretKeySpec) entry.lock);
            return mac;
        } catch (NoSuchAlgorithmException | java.security.InvalidKeyException e) {
            throw new IllegalStateException(e);
        }
    }
}
