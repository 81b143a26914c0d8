/*
 * Suspends while collecting selectedBackgroundFlow into a CollectorLambda that holds the fragment.
 */
package app.search

import app.datastore.CollectorLambda

suspend fun SuggestionCollector(fragment: SearchFragment2) {
    fragment.viewModel.selectedBackgroundFlow.collect(CollectorLambda(8, fragment))
}
