/*
 * Feeds rider identity updates to a RideFlowCollector built with 3, suspending while collecting.
 */
package app.ride3

public class ObserveSettingsFlow(public val viewModel: RideViewModel) {
    public suspend operator fun invoke() {
        viewModel.identityRepository.observeRiderIdentity().collect(RideFlowCollector(viewModel, 3))
    }
}
