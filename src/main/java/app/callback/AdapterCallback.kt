package app.callback

import app.specifications.adapter.SpecificListAdapter
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto

/** Kind 3: a new list of sizes goes to the home screen's size list. */
class AdapterCallback(val kind: Int, val target: Any) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        if (kind == 3) {
            (target as SpecificListAdapter).submitList(value as List<SpecificIDPhoto>?)
        }
    }
}
