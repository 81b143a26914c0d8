/*
 * Suspends while collecting the view model's strokeWidthFlow, handing each emission to a
 * CollectorLambda that holds the adapter.
 */
package app.search

import app.datastore.CollectorLambda
import app.specifications.adapter.SpecificationAdapter

suspend fun HistoryCollector(fragment: SearchFragment2, adapter: SpecificationAdapter) {
    fragment.viewModel.strokeWidthFlow.collect(CollectorLambda(7, adapter))
}
