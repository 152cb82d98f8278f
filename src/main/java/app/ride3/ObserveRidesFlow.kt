/*
 * Feeds all trust updates to a RideFlowCollector built with 2, suspending while collecting.
 */
package app.ride3

public class ObserveRidesFlow(public val viewModel: RideViewModel) {
    public suspend operator fun invoke() {
        viewModel.trust.observeAll().collect(RideFlowCollector(viewModel, 2))
    }
}
