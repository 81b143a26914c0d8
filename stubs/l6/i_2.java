/* Stand-in for Google Mobile Ads' AdapterResponseInfo (renamed in the code as l6.i_2): a.p0 is the ad source name. */
package l6;

public final class i_2 {
    public static final class Parcel {
        public final String p0;

        Parcel(String adSourceName) {
            this.p0 = adSourceName;
        }
    }

    public final Parcel a;

    public i_2(String adSourceName) {
        this.a = new Parcel(adSourceName);
    }
}
