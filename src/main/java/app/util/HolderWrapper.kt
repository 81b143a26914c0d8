package app.util

import androidx.recyclerview.widget.DiffUtil
import io.reactivex.rxjava3.core.Observable

/**
 * The differences between an old and a new list, as a stream: (old item, -1) for one that is gone,
 * (null, new position) for one that is new, (old item, new position) for one whose contents changed.
 */
class HolderWrapper<T : Any>(
    private val oldList: List<T>,
    private val newList: List<T>,
    private val differ: DiffUtil.ItemCallback<T>
) {
    fun toObservable(): Observable<Pair<T?, Int>> = Observable.fromCallable {
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldList.size
            override fun getNewListSize() = newList.size
            override fun areItemsTheSame(o: Int, n: Int) = differ.areItemsTheSame(oldList[o], newList[n])
            override fun areContentsTheSame(o: Int, n: Int) = differ.areContentsTheSame(oldList[o], newList[n])
        }, true)
        val changes = mutableListOf<Pair<T?, Int>>()
        oldList.forEachIndexed { o, old ->
            val n = result.convertOldPositionToNew(o)
            if (n == DiffUtil.DiffResult.NO_POSITION) changes.add(old to -1)
            else if (!differ.areContentsTheSame(old, newList[n])) changes.add(old to n)
        }
        newList.indices.filter { result.convertNewPositionToOld(it) == DiffUtil.DiffResult.NO_POSITION }
            .forEach { changes.add(null to it) }
        changes
    }.flatMapIterable { it }
}
