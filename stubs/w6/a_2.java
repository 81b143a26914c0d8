/* Stand-in for Google Mobile Ads' InterstitialAd (renamed in the code as w6.a_2), the type H9_2 implements. */
package w6;

public abstract class a_2 {
}
