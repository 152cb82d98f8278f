/*
 * Holds the screen's callbacks in one value. RideActionListener calls the share, open, reschedule,
 * dismiss, delete and leave entries for a single ride item.
 */
package app.ride5

internal data class RidesActions(
    val onSelectTab: (RideMode) -> Unit,
    val onQueryChange: (String) -> Unit,
    val onOpenRide: (RideListItem) -> Unit,
    val onJoinRide: (RideListItem) -> Unit,
    val onPlanRide: () -> Unit,
    val onRideScanned: (String) -> Unit,
    val onOpenHistory: () -> Unit,
    val onDismissRide: (RideListItem) -> Unit,
    val onRescheduleRide: (RideListItem) -> Unit,
    val onShareRide: (String) -> Unit,
    val onDeleteRide: (RideListItem) -> Unit,
    val onLeaveRide: (RideListItem) -> Unit,
    val onRefresh: () -> Unit,
)
