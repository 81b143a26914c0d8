/* Stand-in for appcompat's ActionBar description setter, as TaggedDelegate calls it under this renamed name. */
package androidx.appcompat.app;

public interface a_2 {
    void n(int resId);
}
