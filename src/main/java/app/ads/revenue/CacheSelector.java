/*
 * Returns a shared, prebuilt instance for type 4 and otherwise looks the type up in the inherited
 * collection a, yielding null when it is absent.
 */
package app.ads.revenue;

public final class CacheSelector extends R5.a_2 {
    public static final C5.a_2 defaultCache;

    static {
        C5.a_2 cache = new C5.a_2(0);
        C5.d_2 handler = new C5.d_2();
        cache.b.put(500, handler);
        defaultCache = cache;
    }

    @Override
    public final K5.a_2 a(final int type) {
        if (type == 4) {
            return defaultCache;
        }
        return (K5.a_2) this.a.get(type, null);
    }
}
