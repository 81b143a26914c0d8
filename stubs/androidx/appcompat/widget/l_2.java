/* Stand-in for appcompat's ActionMenuPresenter overflow check, as TaggedDelegate calls it under this renamed name. */
package androidx.appcompat.widget;

public interface l_2 {
    boolean m();
}
