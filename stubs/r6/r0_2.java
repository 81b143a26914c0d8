/* Stand-in for Google Mobile Ads' response info parcel (renamed in the code as r6.r0_2): which ad source answered. */
package r6;

public final class r0_2 {
    public final String adSourceName;

    public r0_2(String adSourceName) {
        this.adSourceName = adSourceName;
    }
}
