/*
 * Collects this POI's flag sets into the selection state through PoiFlowCollector with kind 1.
 */
package app.map2

internal suspend fun collectFlagsCoroutine(
    viewModel: PoiMapViewModel,
    poi: Poi
) {
    viewModel.flags.observeForKey(PoiTrust.keyFor(poi)).collect(PoiFlowCollector(viewModel, poi, 1))
}
