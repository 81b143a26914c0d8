package app.ads.promotion

import policy.ShowPolicy

/** An application that promotes the maker's other apps supplies its own show policy. */
interface IAdsHelperConfig {
    fun createShowPolicy(): ShowPolicy
}
