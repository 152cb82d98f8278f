/*
 * Feeds all flag updates to a RideFlowCollector built with 1, suspending while collecting.
 */
package app.ride3

public class ObserveStateFlow(public val viewModel: RideViewModel) {
    public suspend operator fun invoke() {
        viewModel.flags.observeAll().collect(RideFlowCollector(viewModel, 1))
    }
}
