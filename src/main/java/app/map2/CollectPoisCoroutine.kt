/*
 * Collects this POI's trust values into the selection state through PoiFlowCollector with kind 0.
 */
package app.map2

internal suspend fun collectPoisCoroutine(
    viewModel: PoiMapViewModel,
    poi: Poi
) {
    viewModel.trust.observeForKey(PoiTrust.keyFor(poi)).collect(PoiFlowCollector(viewModel, poi, 0))
}
