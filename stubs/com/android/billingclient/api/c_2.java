/* Stand-in for Play Billing's BillingResult, as TaggedDelegate passes it on. */
package com.android.billingclient.api;

public class c_2 {
}
