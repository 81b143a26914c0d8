/* Stand-in for Google Mobile Ads' ResponseInfo (renamed in the code as feature.o_2): c is the responding adapter's info, or null. */
package feature;

public final class o_2 {
    public final l6.i_2 c;

    public o_2(r6.r0_2 info) {
        this.c = info == null || info.adSourceName == null ? null : new l6.i_2(info.adSourceName);
    }
}
