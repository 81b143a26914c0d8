/* Stand-in for the ads SDK's AdMob mediation adapter class, whose name keys the network extras in DelegateHolder.addAdMobExtras. */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
