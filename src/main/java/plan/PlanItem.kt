package plan

/** One plan in the paywall's list; order sorts weekly (1), yearly (2), one-time (3). */
class PlanItem(
    val order: Int,
    val planId: String,
    val title: String,
    val currencyCode: String,
    val price: Double,
    val averageCost: String,
    val isSubscribed: Boolean
)
