package billing

/**
 * What the paywall shows: the plans on sale keyed by plan type ("monthly", "weekly", "yearly",
 * "one_time_purchase") and the plan the user owns, filled from the billing service by
 * IabViewModel.refresh.
 */
object BillingState {
    @Volatile
    var subscribed: Boolean = false

    /** The owned plan type, "" when none. */
    @Volatile
    var selectedType: String = ""

    /** When the owned plan was bought or last renewed, epoch milliseconds. */
    @Volatile
    var expiryTime: Long = 0L

    @Volatile
    var subscriptions: Map<String, Subscription> = emptyMap()

    class Phase(val currency: String, val price: Double, val billingPeriod: String)

    class BasePlan(val phases: List<Phase>)

    class Subscription(val planId: String, val basePlans: List<BasePlan>) {
        /** Days of a free first phase ("P3D" gives 3, "P1W" 7), 0 without one. */
        fun trialDays(): Int {
            val first = basePlans[0].phases.firstOrNull() ?: return 0
            if (first.price > 0.0) return 0
            val match = Regex("P(\\d+)([DW])").matchEntire(first.billingPeriod) ?: return 0
            val count = match.groupValues[1].toInt()
            return if (match.groupValues[2] == "W") count * 7 else count
        }
    }
}
