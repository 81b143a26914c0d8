package plan

interface PlanSelectionListener {
    fun onPlanSelected(planType: String)
}
