/* Stand-in for Google Mobile Ads' AdValue (renamed in the code as G.D_2): Y precision type, Z value in micros, o0 currency code. */
package G;

public final class D_2 {
    public final int Y;
    public final long Z;
    public final Object o0;

    public D_2(int precisionType, long valueMicros, String currencyCode) {
        this.Y = precisionType;
        this.Z = valueMicros;
        this.o0 = currencyCode;
    }
}
