/* Stand-in for the ads library's listener registration that TaggedDelegate forwards to PromotionManager (declared here under the renamed interface it implements). */
package com.google.android.material.button;

public interface a_2 {
    void setListener(app.ads.AdRequest adRequest);
}
