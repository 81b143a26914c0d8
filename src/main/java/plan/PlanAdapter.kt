package plan

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import idphoto.passport.portrait.R

/** The paywall's horizontal plan list; a tap selects a plan and tells the listener. */
class PlanAdapter(private val context: Context, private val items: List<PlanItem>) :
    RecyclerView.Adapter<PlanAdapter.Holder>() {

    var selectionListener: PlanSelectionListener? = null

    /** The selected plan type; "" selects none. */
    var selectedPlanType: String = ""

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.plan_title)
        val price: TextView = view.findViewById(R.id.plan_price)
        val averageCost: TextView = view.findViewById(R.id.plan_average_cost)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_subscription_plan, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.price.text = item.currencyCode + "%.2f".format(item.price)
        holder.averageCost.text =
            if (item.isSubscribed) context.getString(R.string.subscription_subscribed) else item.averageCost
        holder.itemView.isSelected = item.planId == selectedPlanType
        holder.itemView.setOnClickListener {
            selectedPlanType = item.planId
            notifyDataSetChanged()
            selectionListener?.onPlanSelected(item.planId)
        }
    }
}
