/* Stand-in for core's ContentInfoCompat, as s_2.build() wraps the built ContentInfo's compat holder in it. */
package viewcompat;

public class ContentInfoWrapper {
    public final Object compat;

    public ContentInfoWrapper(Object compat) {
        this.compat = compat;
    }
}
